package model;

import java.util.List;
import java.util.Map;

public class TrackConfigResponse extends Response<AdSettingsResponse.Data> {

    public static class ThirdParty {
        @annotations.PropertyName("")
        public List<Provider> primary;
        @annotations.PropertyName("")
        public List<Provider> fallback;

    }
    public static class Provider {
        @annotations.PropertyName("")
        public String type;
        @annotations.PropertyName("")
        public String name;
    }

    public static class ConfigHolder {
        @annotations.PropertyName("")
        public String content = null;
        @annotations.PropertyName("")
        public TrackConfig trackConfig = null;
    }


    public class TrackConfig {
        @annotations.PropertyName("")
        public Map<String, List<UrlRule>> conversionRules;
        @annotations.PropertyName("")
        public Map<String, List<TrackTarget>> eventTargets;
        @annotations.PropertyName("")
        public Map<String, List<TrackTarget>> tagTargets;
        @annotations.PropertyName("")
        public Sampling sampling;
        @annotations.PropertyName("")
        public Map<String, List<TrackTarget>> appTargets;
        @annotations.PropertyName("")
        public Map<String, Frequency> frequencies;
        @annotations.PropertyName("")
        public Map<String, Object> options = null;
        @annotations.PropertyName("")
        public Map<String, Object> settings = null;
        @annotations.PropertyName("")
        public Map<String, Object> properties = null;
        @annotations.PropertyName("")
        public ThirdParty thirdParty;
        @annotations.PropertyName("")
        public Map<String, Object> extras;
        @annotations.PropertyName("")
        public String version;

        @annotations.PropertyName("")
        public Map<String, Map<String, String>> mappings = null;


    }

    public class UrlRule {

        @annotations.PropertyName("")
        public String url;


        @annotations.PropertyName("")
        public int rate;


        @annotations.PropertyName("")
        public int mode;
    }

    public class TrackTarget {

        @annotations.PropertyName("")
        public String url;


        @annotations.PropertyName("")
        public int rate;


        @annotations.PropertyName("")
        public int limit;
    }


    public class Sampling {
        @annotations.PropertyName("")
        public float rate = 0F;

    }

    public class Frequency {
        @annotations.PropertyName("")
        public int count;

        @annotations.PropertyName("")
        public long period;
    }
}
