package GarsaBex;

public class ConfigEntry {
    @annotations.PropertyName("")
    public String id;

    @annotations.PropertyName("")
    public String name;

    @annotations.PropertyName("")
    public String type;

    @annotations.PropertyName("")
    public String value;
}
