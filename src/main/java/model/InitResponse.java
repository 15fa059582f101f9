/*
 * Typed response for an initialization payload: Data bundles app identity, host and link, version
 * numbers, flags and free-form objects, plus nested DownloadInfo, Notice, ad settings and a track
 * configuration. The nested types reuse AdSettingsResponse.Settings and
 * TrackConfigResponse.TrackConfig, so a Settings built here starts with the same unset markers
 * that merge checks.
 */
package model;

import java.util.Map;

public class InitResponse extends Response<InitResponse.Data> {

    public static class Data {
        @annotation.JsonKey("")
        public String packageName;
        @annotation.JsonKey("")
        public String hostPackage;
        @annotation.JsonKey("")
        public String targetPackage;
        @annotation.JsonKey("")
        public String appName;
        @annotation.JsonKey("")
        public int appId;
        @annotation.JsonKey("")
        public String channel;
        @annotation.JsonKey("")
        public String host;
        @annotation.JsonKey("")
        public String link;
        @annotation.JsonKey("")
        public TrackConfigResponse.TrackConfig trackConfig;
        /**
         * attachment, payload and extra are typed Object, so callers must check the runtime type
         * before casting.
         */
        @annotation.JsonKey("")
        public Object attachment;
        @annotation.JsonKey("")
        public int timestamp;
        @annotation.JsonKey("")
        public String tag;
        @annotation.JsonKey("")
        public int state;
        @annotation.JsonKey("")
        public int userType;
        @annotation.JsonKey("")
        public float rate;
        @annotation.JsonKey("")
        public int level;
        @annotation.JsonKey("")
        public boolean enabled;
        @annotation.JsonKey("")
        public Object payload;
        @annotation.JsonKey("")
        public int minVersion;
        @annotation.JsonKey("")
        public int versionCode;
        @annotation.JsonKey("")
        public Object extra;
        /**
         * params maps names to untyped values and stays null unless filled in.
         */
        @annotation.JsonKey("")
        public Map<String, Object> params;
        @annotation.JsonKey("")
        public DownloadInfo downloadInfo;

        @annotation.JsonKey("")
        public String country;
        @annotation.JsonKey("")
        public String language;
        @annotation.JsonKey("")
        public Notice notice;
        /**
         * adSettings and token start null, so readers must handle a payload that lacks them.
         */
        @annotation.JsonKey("")
        public AdSettingsResponse.Settings adSettings = null;
        @annotation.JsonKey("")
        public String token = null;
    }

    /**
     * DownloadInfo describes a downloadable package by version name, description, md5, url and
     * file name, with enabled, silent and forced flags that all default to false.
     */
    public static class DownloadInfo {
        @annotation.JsonKey("")
        public String versionName;
        @annotation.JsonKey("")
        public String description;
        @annotation.JsonKey("")
        public boolean enabled;
        @annotation.JsonKey("")
        public boolean silent;
        @annotation.JsonKey("")
        public String md5;
        @annotation.JsonKey("")
        public String url;
        @annotation.JsonKey("")
        public boolean forced;
        @annotation.JsonKey("")
        public String fileName;
    }

    /**
     * Notice carries a titled message with an integer id and mode.
     */
    public static class Notice {
        @annotation.JsonKey("")
        public String title;
        @annotation.JsonKey("")
        public int id;
        @annotation.JsonKey("")
        public int mode;
        @annotation.JsonKey("")
        public String content;
    }
}
