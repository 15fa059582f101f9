package solraTra;

import java.util.Map;

/** The models of the old SDK's remote config (read and written by Gson under their field names). */
public class ConfigModels {

    /** The config: version, tracking tokens, ad SDK settings, waterfall policies, layout and params. */
    public static class Config {
        public String version;
        public Map<String, Map<String, String>> hWJX82w_menzong;
        public Map<String, Object> KSzagXq_menzong;
        public Map<String, Object> iZJ5EPp_menzong;
        public Map<String, Object> NsZGhDQ_menzong;
        public Map<String, Object> ghxuItd_menzong;
        public Map<String, Object> HT6mE2T_menzong;
        public Layout jm0Kpmh_menzong;
        public Map<String, Object> y0HK9ao_menzong;
        public Map<String, Object> Za7rk5d_menzong;
        public Map<String, Object> VtDafYz_menzong;
    }

    public static class Layout {
        public float qwMfO2C_menzong;
    }
}
