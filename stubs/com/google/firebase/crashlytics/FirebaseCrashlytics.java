/*
 * Stand-in for Firebase Crashlytics: called members only. Nothing is sent anywhere; each report
 * is written to the log under the tag "FirebaseCrashlytics".
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, "log: " + message);
    }

    public void recordException(Throwable throwable) {
        Log.i(TAG, "exception: " + throwable);
    }

    public void setUserId(String userId) {
        Log.i(TAG, "user: " + userId);
    }
}
