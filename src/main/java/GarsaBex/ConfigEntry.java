/*
 * Holds one configuration entry, with JsonName annotations mapping its four public string fields
 * to JSON properties.
 */
package GarsaBex;

public class ConfigEntry {
    @rD6PXap_menzong.JsonName("")
    public String id;

    @rD6PXap_menzong.JsonName("")
    public String name;

    @rD6PXap_menzong.JsonName("")
    public String type;

    @rD6PXap_menzong.JsonName("")
    public String value;
}
