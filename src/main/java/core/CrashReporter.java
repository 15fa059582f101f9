/*
 * Routes startup, analytics events and crash diagnostics to two back ends: StatsSdk for events,
 * and FirebaseCrashlytics for logs, exceptions and the user id. init must run first, because it
 * sets up PreferenceHelper and ContextHolder. The single-argument reportError reads both of them
 * to suppress a repeated message.
 */
package core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

import crypto.StringCrypto;

public class CrashReporter {

    private static String TAG = "";

    static {
        TAG = StringCrypto.decrypt(new byte[]{}, "");
    }

    /**
     * Sets up the helpers and StatsSdk and stores 0 under a preference key. It then logs and
     * tracks a startup event with two fixed attributes, and passes the stats uid to Crashlytics;
     * setUserId skips an empty uid.
     */
    public static void init(final Application application, String channelName) {
        telbeRio.PreferenceHelper.init(application);
        telbeRio.ContextHolder.init(application);
        stats.StatsSdk.init(application);
        telbeRio.PreferenceHelper.putAndCommitKey(application, StringCrypto.decrypt(new byte[]{}, ""), 0);

        Log.v(TAG, StringCrypto.decrypt(new byte[]{}, ""));
        HashMap<String, Object> hashMap = new HashMap<String, Object>() {{
            put(StringCrypto.decrypt(new byte[]{}, ""),
                    StringCrypto.decrypt(new byte[]{}, ""));
            put(StringCrypto.decrypt(new byte[]{}, ""),
                    StringCrypto.decrypt(new byte[]{}, ""));
        }};
        stats.StatsSdk.track(StringCrypto.decrypt(new byte[]{}, ""), hashMap);
        CrashReporter.setUserId(stats.StatsSdk.getUid());
    }

    public static void onEvent(Context context, String eventId) {
        stats.StatsSdk.track(eventId, 1);
    }

    public static void onEvent(Context context, String eventId, String label) {
        stats.StatsSdk.onEvent(eventId, label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        stats.StatsSdk.track(eventId, new HashMap<String, Object>(attributes));
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int duration) {
        stats.StatsSdk.track(eventId, duration);
    }

    public static void onPause(Activity activity) {

    }

    public static void onResume(Activity activity) {

    }

    /**
     * Sends the message only if the hash of version code plus message differs from the last stored
     * hash, then stores the new hash. So the same message sent twice in a row under one version
     * goes out once, while messages A, B, A are each sent. Any exception, including one from a
     * missing context, is printed and not thrown.
     */
    public static void reportError(String message) {

        try {
            int hashCode = (telbeRio.PreferenceHelper.getVerCode(telbeRio.ContextHolder.getContext()) + message).hashCode();
            if (hashCode != telbeRio.PreferenceHelper.getByKey(telbeRio.ContextHolder.getContext(), StringCrypto.decrypt(new byte[]{}, ""), 0)) {
                reportError(telbeRio.ContextHolder.getContext(), message);
                telbeRio.PreferenceHelper.putAndCommitKey(telbeRio.ContextHolder.getContext(), StringCrypto.decrypt(new byte[]{}, ""), hashCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Crashlytics errors are caught and dropped, so a reporting failure does not propagate to the
     * caller.
     */
    public static void reportError(Context context, String message) {
        try {
            FirebaseCrashlytics.getInstance().log(message);
        } catch (Exception e) {
        }
    }

    public static void reportError(Context context, Throwable throwable) {
        try {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        } catch (Exception e) {
        }
    }

    public static void setUserId(String uid) {
        try {
            if (!TextUtils.isEmpty(uid)) {
                FirebaseCrashlytics.getInstance().setUserId(uid);
            }
        } catch (Exception e) {
        }
    }
}
