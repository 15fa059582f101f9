package model;

import java.util.Map;

public class InitResponse extends Response<InitResponse.Data> {

    public static class Data {
        @annotations.PropertyName("")
        public String packageName;
        @annotations.PropertyName("")
        public String hostPackage;
        @annotations.PropertyName("")
        public String targetPackage;
        @annotations.PropertyName("")
        public String appName;
        @annotations.PropertyName("")
        public int appId;
        @annotations.PropertyName("")
        public String channel;
        @annotations.PropertyName("")
        public String host;
        @annotations.PropertyName("")
        public String link;
        @annotations.PropertyName("")
        public TrackConfigResponse.TrackConfig trackConfig;
        @annotations.PropertyName("")
        public Object attachment;
        @annotations.PropertyName("")
        public int timestamp;
        @annotations.PropertyName("")
        public String tag;
        @annotations.PropertyName("")
        public int state;
        @annotations.PropertyName("")
        public int userType;
        @annotations.PropertyName("")
        public float rate;
        @annotations.PropertyName("")
        public int level;
        @annotations.PropertyName("")
        public boolean enabled;
        @annotations.PropertyName("")
        public Object payload;
        @annotations.PropertyName("")
        public int minVersion;
        @annotations.PropertyName("")
        public int versionCode;
        @annotations.PropertyName("")
        public Object extra;
        @annotations.PropertyName("")
        public Map<String, Object> params;
        @annotations.PropertyName("")
        public DownloadInfo downloadInfo;

        @annotations.PropertyName("")
        public String country;
        @annotations.PropertyName("")
        public String language;
        @annotations.PropertyName("")
        public Notice notice;
        @annotations.PropertyName("")
        public AdSettingsResponse.Settings adSettings = null;
        @annotations.PropertyName("")
        public String token = null;
    }

    public static class DownloadInfo {
        @annotations.PropertyName("")
        public String versionName;
        @annotations.PropertyName("")
        public String description;
        @annotations.PropertyName("")
        public boolean enabled;
        @annotations.PropertyName("")
        public boolean silent;
        @annotations.PropertyName("")
        public String md5;
        @annotations.PropertyName("")
        public String url;
        @annotations.PropertyName("")
        public boolean forced;
        @annotations.PropertyName("")
        public String fileName;
    }

    public static class Notice {
        @annotations.PropertyName("")
        public String title;
        @annotations.PropertyName("")
        public int id;
        @annotations.PropertyName("")
        public int mode;
        @annotations.PropertyName("")
        public String content;
    }
}
