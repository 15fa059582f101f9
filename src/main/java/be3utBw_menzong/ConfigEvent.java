package be3utBw_menzong;

/** The config event that obviDex.ConfigManager handles: its data carries the config bean. */
public class ConfigEvent {
    public Object data;

    public static class Data {
        public solraTra.ConfigModels.Config config;
    }
}
