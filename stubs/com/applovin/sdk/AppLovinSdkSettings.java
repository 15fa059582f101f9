/* Stand-in for the AppLovin SDK (com.applovin.sdk.AppLovinSdkSettings): called members only. */
package com.applovin.sdk;

import android.util.Log;

public class AppLovinSdkSettings {
    public void setVerboseLogging(boolean verbose) {
        Log.i("AppLovinSdk", "verbose " + verbose);
    }
}
