package config;

import annotations.PropertyName;

/**
 * 配置项实体
 *
 */
public class ConfigEntry {
    @PropertyName("")
    public String name;
    @PropertyName("")
    public String tag;
    @PropertyName("")
    public String value;
    @PropertyName("")
    public int count;
    @PropertyName("")
    public int priority;
}
