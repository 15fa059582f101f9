/*
 * Configuration entry record: name, tag and value strings plus count and priority ints, each
 * marked for serialization.
 */
package config;

import serialization.SerializedField;

/**
 * 配置项实体
 *
 */
public class ConfigEntry {
    @SerializedField("")
    public String name;
    @SerializedField("")
    public String tag;
    @SerializedField("")
    public String value;
    @SerializedField("")
    public int count;
    @SerializedField("")
    public int priority;
}
