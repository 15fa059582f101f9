package model;

/**
 * The remote config response: the settings with their version, and the update notice.
 */
public class ConfigResponse extends Response<ConfigResponse.Data> {

    public static class Data {
        @annotations.PropertyName("")
        public ConfigModels.Settings settings;
        @annotations.PropertyName("")
        public String configVersion;
        @annotations.PropertyName("")
        public UpdateInfo updateInfo;
    }

    public static class UpdateInfo {
        @annotations.PropertyName("")
        public String version;
        @annotations.PropertyName("")
        public String content;
    }
}
