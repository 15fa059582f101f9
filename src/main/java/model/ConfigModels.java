/*
 * Plain data holders for the remote config. Config pairs the Settings with a version string.
 * Settings holds mostly loosely typed maps, plus a Layout scale and the billing section that
 * BillingManager reads. Every field carries a PropertyName annotation.
 */
package model;

import java.util.Map;

/**
 * The remote config that config.ConfigManager keeps: the display (ad SDK) settings, the waterfall
 * policies, the tracking tokens and the typed params.
 */
public class ConfigModels {

    public static class Config {
        @annotations.PropertyName("")
        public Settings settings;
        @annotations.PropertyName("")
        public String version;
    }

    public static class Settings {
        @annotations.PropertyName("")
        public Map<String, Object> displayConfig;
        @annotations.PropertyName("")
        public Map<String, Object> primaryPolicies;
        @annotations.PropertyName("")
        public Map<String, Object> secondaryPolicies;
        @annotations.PropertyName("")
        public Map<String, Object> extraPolicies;
        /**
         * Each key maps to its own map of string tracking values.
         */
        @annotations.PropertyName("")
        public Map<String, Map<String, String>> trackingParams;
        @annotations.PropertyName("")
        public Map<String, Object> params;
        @annotations.PropertyName("")
        public Layout layout;
        @annotations.PropertyName("")
        public Map<String, Object> extras;
        @annotations.PropertyName("")
        public Map<String, Object> defaultExtras;
        /**
         * BillingManager.loadConfig binds product ids only when this section is present; when it
         * is null, nothing is bound.
         */
        @annotations.PropertyName("")
        public RemoteConfig.BillingConfig billing;
    }

    public static class Layout {
        @annotations.PropertyName("")
        public float scale;
    }
}
