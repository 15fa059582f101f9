/*
 * Eager singleton of AppsFlyerAndroid; the callback manager sends its status event through it.
 */
package com.flurry.android.sdk;

public class AppsFlyerSDK extends AppsFlyerAndroid {
    private static final AppsFlyerSDK INSTANCE = new AppsFlyerSDK();

    public static AppsFlyerSDK getInstance() {
        return INSTANCE;
    }
}
