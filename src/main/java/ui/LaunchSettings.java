package ui;

/** Where the update dialog sends the player: the store app that installed this build. */
public class LaunchSettings {
    private static final LaunchSettings INSTANCE = new LaunchSettings();

    public static LaunchSettings getInstance() {
        return INSTANCE;
    }

    public String getStorePackage() {
        return "com.android.vending";
    }
}
