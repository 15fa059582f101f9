/*
 * Stand-in for the Adjust attribution SDK (com.adjust.sdk.Adjust): called members only.
 * Nothing leaves this machine: the device id is made here, events are written to the log
 * (tag "Adjust"), and attribution arrives only when a run or a test plays the attribution
 * server's answer through attributionChanged.
 */
package com.adjust.sdk;

import android.util.Log;

import java.util.UUID;

public class Adjust {
    private static final String TAG = "Adjust";
    private static String adid;
    private static AdjustConfig config;
    private static AdjustAttribution attribution;

    public static synchronized String getAdid() {
        if (adid == null) {
            adid = UUID.randomUUID().toString().replace("-", "");
        }
        return adid;
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        Log.i(TAG, "start " + adjustConfig.appToken + " " + adjustConfig.environment);
    }

    public static AdjustAttribution getAttribution() {
        return attribution;
    }

    public static String getSdkVersion() {
        return "stand-in";
    }

    public static void onResume() {
        Log.i(TAG, "resume");
    }

    public static void onPause() {
        Log.i(TAG, "pause");
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i(TAG, "event " + event.eventToken + " " + event.revenue + " " + event.currency + " " + event.orderId);
    }

    /** The attribution server's answer: kept, and handed to the listener of the started config. */
    public static void attributionChanged(AdjustAttribution newAttribution) {
        attribution = newAttribution;
        if (config != null && config.listener != null) {
            config.listener.onAttributionChanged(newAttribution);
        }
    }
}
