/*
 * Stand-in for the AppLovin SDK (com.applovin.sdk.AppLovinSdk): called members only. Nothing leaves
 * this machine: the start completes once the main looper runs, and each call is written to the log
 * (tag "AppLovinSdk").
 */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppLovinSdk {
    public static final String VERSION = "stand-in";
    private static final String TAG = "AppLovinSdk";
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i(TAG, "initialized");
            listener.onSdkInitialized(new AppLovinSdkConfiguration() {
            });
        });
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public void setMediationProvider(String provider) {
        Log.i(TAG, "mediation provider " + provider);
    }

    public void setUserIdentifier(String userIdentifier) {
        Log.i(TAG, "user " + userIdentifier);
    }

    public void showMediationDebugger() {
        Log.i(TAG, "mediation debugger");
    }
}
