package be3utBw_menzong;

/** The config event that obviDex.ConfigManager handles: its data carries the config bean. */
public class talviVio_2 {
    public Object data;

    public static class GarsaBex_2 {
        public solraTra.ConfigModels.Config m3FBEHy_menzong;
    }
}
