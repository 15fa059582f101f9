package GarsaBex;

public class ConfigEntry {
    @rD6PXap_menzong.GarsaBex_2("")
    public String id;

    @rD6PXap_menzong.GarsaBex_2("")
    public String name;

    @rD6PXap_menzong.GarsaBex_2("")
    public String type;

    @rD6PXap_menzong.GarsaBex_2("")
    public String value;
}
