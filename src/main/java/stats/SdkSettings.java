package stats;

/** The app key the stats SDK is started with. */
public class SdkSettings {
    private static String appKey;

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }
}
