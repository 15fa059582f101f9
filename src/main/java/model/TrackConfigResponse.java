/*
 * Models a tracking configuration: TrackConfig groups URL rules and target lists by string key,
 * and holds sampling, per-key frequencies, untyped option maps and a ThirdParty split into primary
 * and fallback provider lists. ConfigHolder pairs a raw content string with a parsed TrackConfig.
 * UrlRule and TrackTarget each pair a url with an integer rate, plus a mode or a limit.
 */
package model;

import java.util.List;
import java.util.Map;

public class TrackConfigResponse extends Response<AdSettingsResponse.Data> {

    public static class ThirdParty {
        @annotation.JsonKey("")
        public List<Provider> primary;
        @annotation.JsonKey("")
        public List<Provider> fallback;

    }
    public static class Provider {
        @annotation.JsonKey("")
        public String type;
        @annotation.JsonKey("")
        public String name;
    }

    /**
     * Both fields start null, so the raw string, the parsed config, both or neither may be
     * present.
     */
    public static class ConfigHolder {
        @annotation.JsonKey("")
        public String content = null;
        @annotation.JsonKey("")
        public TrackConfig trackConfig = null;
    }


    /**
     * Every map here is null until set, so a lookup needs a null check before get.
     */
    public class TrackConfig {
        @annotation.JsonKey("")
        public Map<String, List<UrlRule>> conversionRules;
        @annotation.JsonKey("")
        public Map<String, List<TrackTarget>> eventTargets;
        @annotation.JsonKey("")
        public Map<String, List<TrackTarget>> tagTargets;
        @annotation.JsonKey("")
        public Sampling sampling;
        @annotation.JsonKey("")
        public Map<String, List<TrackTarget>> appTargets;
        @annotation.JsonKey("")
        public Map<String, Frequency> frequencies;
        @annotation.JsonKey("")
        public Map<String, Object> options = null;
        @annotation.JsonKey("")
        public Map<String, Object> settings = null;
        @annotation.JsonKey("")
        public Map<String, Object> properties = null;
        @annotation.JsonKey("")
        public ThirdParty thirdParty;
        @annotation.JsonKey("")
        public Map<String, Object> extras;
        @annotation.JsonKey("")
        public String version;

        /**
         * mappings nests two levels: an outer key picks a map of string-to-string entries.
         */
        @annotation.JsonKey("")
        public Map<String, Map<String, String>> mappings = null;


    }

    public class UrlRule {

        @annotation.JsonKey("")
        public String url;


        @annotation.JsonKey("")
        public int rate;


        @annotation.JsonKey("")
        public int mode;
    }

    public class TrackTarget {

        @annotation.JsonKey("")
        public String url;


        @annotation.JsonKey("")
        public int rate;


        @annotation.JsonKey("")
        public int limit;
    }


    /**
     * Sampling rate starts at 0F when no value is assigned.
     */
    public class Sampling {
        @annotation.JsonKey("")
        public float rate = 0F;

    }

    /**
     * Frequency pairs a count with a period stored as long.
     */
    public class Frequency {
        @annotation.JsonKey("")
        public int count;

        @annotation.JsonKey("")
        public long period;
    }
}
