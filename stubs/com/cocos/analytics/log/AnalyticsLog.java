/*
 * Stand-in for the Cocos Analytics SDK's logger (com.cocos.analytics.log.AnalyticsLog): Android's log
 * under the tag "CocosAnalytics".
 */
package com.cocos.analytics.log;

import android.util.Log;

public final class AnalyticsLog {
    private static final String TAG = "CocosAnalytics";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void logException(Exception e) {
        Log.e(TAG, "exception", e);
    }
}
