/*
 * Static facade that routes app analytics calls into one shared StatsDelegate. init stores the app
 * key, records a start time in preferences, hooks a session tracker whose callbacks report
 * foreground, pause, heartbeat and session-end values, then creates the delegate and sends startup
 * events. Each tracking method checks that the delegate exists, and most drop an empty event id
 * and may pass the event through EventFilter. The data is then wrapped in a command object and
 * given to send, which forwards it with a method name and a send-now flag. Login and
 * user-identification calls post their preference writes to the app handler and then tell the
 * delegate the user changed.
 */
package stats;

import common.LogUtil;
import common.Prefs;
import telbeRio.AppContext;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StatsSdk {
    /**
     * Log tag shared by every Log and LogUtil call in this class.
     */
    private static String TAG = cipher.StringCipher.decrypt(new byte[]{}, "");

    /**
     * The single shared delegate. It stays null until init creates it, and once it is set,
     * repeated init calls skip the whole setup.
     */
    private static StatsDelegate delegate;

    /**
     * Forwards the event id to the secondary tracker; failures are only printed.
     */
    private static void trackEvent(String event_id) {
        try {
            GarsaBex.AdjustHelper.trackEvent(event_id);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public static void init(Application application) {
        // Falls back to a built-in key when the settings hold a null or empty key, then continues
        // in the two-argument init.
        String key = SdkSettings.getAppKey();
        if (TextUtils.isEmpty(key)) {
            key = cipher.StringCipher.decrypt(new byte[]{}, "");
        }
        init(application, key);
    }

    public static void init(Application application, String appKey) {
        // AppContext is initialised on every call, before the delegate check, so getContext and
        // getHandler work even when the SDK was already set up.
        AppContext.init(application);
        
        // If delegate creation below throws, delegate stays null and the next init repeats this
        // whole block, including registering another session tracker.
        if (delegate == null) {
            SdkSettings.setAppKey(appKey);
            Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, "") + appKey);
            // Records the current time in milliseconds under a preference key at each first-time
            // setup.
            Prefs.putAndCommitKey(AppContext.getContext(), cipher.StringCipher.decrypt(new byte[]{}, ""), System.currentTimeMillis());

            try {
                // Session tracker failures are swallowed so that delegate creation below still
                // runs.
                session.SessionTracker sessionTracker = new session.SessionTracker();
                sessionTracker.init(application, new session.SessionListener() {
                    @Override
                    public void onSessionStart() {
                        // Session callbacks can arrive before the delegate is assigned further
                        // down, so this guards against null.
                        if (delegate != null) {
                            delegate.onForeground();
                        }
                    }

                    @Override
                    public void onPauseDone() {
                        // Goes through the private onPause, which logs an error instead of
                        // forwarding when no delegate exists.
                        StatsSdk.onPause();
                    }

                    @Override
                    public void onSessionEnd(String sessionId, long sessionBase, long durationMs) {
                        try {
                            // The duration is cast from long to int milliseconds, so a value above
                            // Integer.MAX_VALUE (about 24.8 days) wraps around.
                            util.Analytics.onEventValue(AppContext.getContext(), cipher.StringCipher.decrypt(new byte[]{}, ""), new HashMap<>(), (int) durationMs);
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }

                    @Override
                    public void onHeartbeat(final String sessionId, long sessionBase, final long lastTick, final long durationMs) {
                        try {
                            util.Analytics.onEventValue(AppContext.getContext(), cipher.StringCipher.decrypt(new byte[]{}, ""), new HashMap<>(), (int) durationMs);
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }

                        try {
                            // A plain count event on each heartbeat; any failure here is ignored
                            // without printing.
                            util.Analytics.onEvent(AppContext.getContext(), cipher.StringCipher.decrypt(new byte[]{}, ""));
                        } catch (Exception ee) {
                        }

                        try {
                            // Builds a nested JSON holding the session id, session base, last tick
                            // and the duration in seconds, e.g. 90500 ms becomes 90.5, then stores
                            // it under one property key.
                            Map<String, Object> properties = new HashMap<String, Object>();
                            JSONObject json = new JSONObject();
                            json.put(cipher.StringCipher.decrypt(new byte[]{}, ""), sessionId);
                            json.put(cipher.StringCipher.decrypt(new byte[]{}, ""), sessionBase);
                            json.put(cipher.StringCipher.decrypt(new byte[]{}, ""), lastTick);
                            json.put(cipher.StringCipher.decrypt(new byte[]{}, ""), durationMs / 1000.0);
                            properties.put(cipher.StringCipher.decrypt(new byte[]{}, ""), json);
                            // Sent immediately with should_check false, so EventFilter cannot drop
                            // the heartbeat.
                            StatsSdk.track(cipher.StringCipher.decrypt(new byte[]{}, ""), properties, true, false);
                            Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, "") + (durationMs / 1000.0));
                        } catch (Exception ee) {
                        }
                    }

                    @Override
                    public void onActivityDuration(String sessionId, long sessionBase, String activityName, long startTime, long durationMs) {

                    }

                    @Override
                    public void onActivityResumed(Activity activity) 
                    { }

                    @Override
                    public void onActivityPaused(Activity activity) 
                    { }
                });
            } catch (Exception ee) 
            { }

            try {
                if (useNewImpl()) {
                    // The delegate is assigned here; only from this point on can the tracking
                    // methods send anything.
                    delegate = new logsync.LogUploader();
                    Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, "") + appKey);
                } else {
                    delegate = new logsync.LogUploader();
                    Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, "") + appKey);
                }
            } catch (Exception ee) 
            { }

            try {
                // Double-brace initialisation creates an anonymous HashMap subclass holding two
                // fixed entries.
                Map<String, Object> properties = new HashMap<String, Object>() {{
                    put(cipher.StringCipher.decrypt(new byte[]{}, ""), cipher.StringCipher.decrypt(new byte[]{}, ""));
                    put(cipher.StringCipher.decrypt(new byte[]{}, ""), cipher.StringCipher.decrypt(new byte[]{}, ""));
                }};
                // Queued rather than forced, and sent without the filter check.
                StatsSdk.track(cipher.StringCipher.decrypt(new byte[]{}, ""), properties, false, false);
            } catch (Exception ee) {
                ee.printStackTrace();
            }

            // A startup event with null properties, sent immediately and unfiltered; it sits
            // outside any try, so an exception from track would leave init.
            StatsSdk.track(cipher.StringCipher.decrypt(new byte[]{}, ""), null, true, false);

            try {
                util.Analytics.onEvent(AppContext.getContext(), cipher.StringCipher.decrypt(new byte[]{}, ""));
                Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * Logs an ad event without the four optional fields.
     */
    public static void logAd(String adType, String provider, String placementId, String creativeId, String adFormat, double revenue) {
        logAd(adType, provider, placementId, creativeId, adFormat, revenue, null, null, null, null);
    }

    /**
     * Logs an ad event without the four optional fields; the revenue is widened to double.
     */
    public static void logAd(String adType, String provider, String placementId, String creativeId, String adFormat, float revenue) {
        logAd(adType, provider, placementId, creativeId, adFormat, revenue, null, null, null, null);
    }

    /**
     * Logs an ad event both as a JSON event and as an ad command.
     */
    public static void logAd(String adType, String provider, String placementId, String creativeId, String adFormat, double revenue, String additionalInfo1, String additionalInfo2, String additionalInfo3, String additionalInfo4) {
        // Checked before logging so nothing is sent when init has not created a delegate.
        if (delegate == null) {
            Log.e(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, "") + adType + cipher.StringCipher.decrypt(new byte[]{}, "") + provider + cipher.StringCipher.decrypt(new byte[]{}, "") + adFormat + cipher.StringCipher.decrypt(new byte[]{}, "") + revenue);

        // Each ad event goes out twice: first as a JSON event through sendAdLog, with the last two
        // fields null, then as an AdCommand through the two-argument send, which forces sending
        // now.
        sendAdLog(provider, adFormat, revenue, additionalInfo1, additionalInfo2, additionalInfo3, additionalInfo4, null, null);

        send(cipher.StringCipher.decrypt(new byte[]{}, ""), new command.AdCommand(adType, provider, placementId, creativeId, adFormat, revenue, additionalInfo1, additionalInfo2, additionalInfo3, additionalInfo4));
    }

    /**
     * Logs an ad event with two more optional fields.
     */
    public static void logAd(String adType, String provider, String placementId, String creativeId, String adFormat, double revenue, String additionalInfo1, String additionalInfo2, String additionalInfo3, String additionalInfo4, String additionalInfo5, String additionalInfo6) {
        if (delegate == null) {
            Log.e(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, "") + adType + cipher.StringCipher.decrypt(new byte[]{}, "") + provider + cipher.StringCipher.decrypt(new byte[]{}, "") + adFormat + cipher.StringCipher.decrypt(new byte[]{}, "") + revenue + cipher.StringCipher.decrypt(new byte[]{}, "") + additionalInfo1 + cipher.StringCipher.decrypt(new byte[]{}, "") + additionalInfo5);

        // Same two-step path as the ten-argument overload, now passing the fifth and sixth fields.
        sendAdLog(provider, adFormat, revenue, additionalInfo1, additionalInfo2, additionalInfo3, additionalInfo4, additionalInfo5, additionalInfo6);

        send(cipher.StringCipher.decrypt(new byte[]{}, ""), new command.AdCommand(adType, provider, placementId, creativeId, adFormat, revenue, additionalInfo1, additionalInfo2, additionalInfo3, additionalInfo4, additionalInfo5, additionalInfo6));
    }

    /**
     * Packs the ad fields into a props object nested inside an event object with one fixed key and
     * value, then hands it to sendJson, which queues it. JSONObject.put with a null value removes
     * the key, so absent optional fields are left out. Exceptions are only printed.
     */
    private static void sendAdLog(String provider, String adFormat, double revenue, String additionalInfo1, String additionalInfo2, String additionalInfo3, String additionalInfo4, String additionalInfo5, String additionalInfo6) {
        try {
            JSONObject event = new JSONObject();
            JSONObject props = new JSONObject();
            
            props.put(cipher.StringCipher.decrypt(new byte[]{}, ""), adFormat);
            props.put(cipher.StringCipher.decrypt(new byte[]{}, ""), provider);
            props.put(cipher.StringCipher.decrypt(new byte[]{}, ""), additionalInfo1);
            props.put(cipher.StringCipher.decrypt(new byte[]{}, ""), additionalInfo2);
            props.put(cipher.StringCipher.decrypt(new byte[]{}, ""), additionalInfo3);
            props.put(cipher.StringCipher.decrypt(new byte[]{}, ""), additionalInfo4);
            props.put(cipher.StringCipher.decrypt(new byte[]{}, ""), revenue);
            props.put(cipher.StringCipher.decrypt(new byte[]{}, ""), additionalInfo5);
            props.put(cipher.StringCipher.decrypt(new byte[]{}, ""), additionalInfo6);
            
            event.put(cipher.StringCipher.decrypt(new byte[]{}, ""), cipher.StringCipher.decrypt(new byte[]{}, ""));
            event.put(cipher.StringCipher.decrypt(new byte[]{}, ""), props);
            
            sendJson(cipher.StringCipher.decrypt(new byte[]{}, ""), event);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Convenience overload that queues the count event instead of forcing it out.
     */
    public static void track(String event_id, int instances) {
        track(event_id, instances, false);
    }

    /**
     * instances goes unchanged into CountEventCommand; there is no range check.
     */
    public static void track(String event_id, int instances, boolean force_send_now) {
        if (delegate == null) {
            Log.e(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));
            return;
        }
        // Logging happens before the empty-id check, so empty ids still appear in the log.
        Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, "") + event_id);
        if (TextUtils.isEmpty(event_id)) {
            return;
        }

        send(cipher.StringCipher.decrypt(new byte[]{}, ""), new command.CountEventCommand(event_id, instances), force_send_now);
        
        // Count events also reach the secondary tracker, after the main send.
        trackEvent(event_id);
    }

    public static void onEvent(String event_id, String label) {
        onEvent(event_id, label, false);
    }

    public static void onEvent(String event_id, String label, boolean force_send_now) {
        if (delegate == null) {
            Log.e(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, "") + event_id);
        if (TextUtils.isEmpty(event_id)) {
            return;
        }

        send(cipher.StringCipher.decrypt(new byte[]{}, ""), new command.LabelEventCommand(event_id, label), force_send_now);
        
        // Only event ids that end with a fixed suffix are forwarded to the secondary tracker.
        if (event_id.endsWith(cipher.StringCipher.decrypt(new byte[]{}, ""))) {
            trackEvent(event_id);
        }
    }

    public static void track(String event_id, Map<String, Object> properties) {
        track(event_id, properties, false);
    }

    public static void track(String event_id, Map<String, Object> properties, boolean force_send_now) {
        // Public callers default to should_check true, so their map events pass through
        // EventFilter. The heartbeat and startup calls in init pass false.
        track(event_id, properties, force_send_now, true);
    }

    public static void track(String event_id, Map<String, Object> properties, boolean force_send_now, boolean should_check) {
        if (delegate == null) {
            Log.e(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));
        if (TextUtils.isEmpty(event_id)) {
            return;
        }

        if (should_check) {
            // A rejected event is logged with its id and dropped before reaching the delegate.
            if (!filter.EventFilter.getInstance().accept(event_id, properties)) {
                Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, "") + event_id);
                return;
            }
        }

        send(cipher.StringCipher.decrypt(new byte[]{}, ""), new command.MapEventCommand(event_id, properties), force_send_now);
    }

    /**
     * Wraps event_id and the optional prop in an outer JSON object sent under a fixed event id via
     * sendJson, so the caller's id becomes a field rather than the event name. A null prop leaves
     * that field out.
     */
    public static void trackJson(String event_id, JSONObject prop) {
        try {
            JSONObject _json = new JSONObject();
            _json.put(cipher.StringCipher.decrypt(new byte[]{}, ""), event_id);
            if (prop != null) {
                _json.put(cipher.StringCipher.decrypt(new byte[]{}, ""), prop);
            }

            sendJson(cipher.StringCipher.decrypt(new byte[]{}, ""), _json);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Calls the three-argument trackJson with force_send_now false, so the JSON is queued.
     */
    public static void sendJson(String event_id, JSONObject prop) {
        trackJson(event_id, prop, false);
    }

    /**
     * Unlike the other track methods, there is no empty-id check and no filter here; the JSON goes
     * straight into a JsonEventCommand.
     */
    public static void trackJson(String event_id, JSONObject prop, boolean force_send_now) {
        if (delegate == null) {
            Log.e(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));

        send(cipher.StringCipher.decrypt(new byte[]{}, ""), new command.JsonEventCommand(event_id, prop), force_send_now);
    }

    public static void trackPage(String pageId, String params) {
        trackPage(pageId, params, false);
    }

    public static void trackPage(String pageId, String params, boolean force_send_now) {
        if (delegate == null) {
            Log.e(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));
        if (TextUtils.isEmpty(pageId)) {
            return;
        }

        // Pages are always filtered; no flag skips acceptPage.
        if (!filter.EventFilter.getInstance().acceptPage(pageId, params)) {
            Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, "") + pageId);
            return;
        }

        send(cipher.StringCipher.decrypt(new byte[]{}, ""), new command.PageCommand(pageId, params), force_send_now);
    }

    public static void trackJsonString(String event_id, String prop) {
        trackJsonString(event_id, prop, false);
    }

    public static void trackJsonString(String event_id, String prop, boolean force_send_now) {
        if (delegate == null) {
            Log.e(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));
            return;
        }
        
        Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));
        try {
            // A string that JSONObject cannot parse throws; the exception is printed and nothing
            // is sent.
            trackJson(event_id, new JSONObject(prop), force_send_now);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public static void trackSpecial(String event_id, String prop) {
        if (delegate == null) {
            Log.e(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, "") + event_id);
        if (TextUtils.isEmpty(event_id)) {
            return;
        }

        // Special events are always sent immediately, with no filter.
        send(cipher.StringCipher.decrypt(new byte[]{}, ""), new command.SpecialEventCommand(event_id, prop), true);
    }

    public static void trackEntry(String event_id, String prop) {
        if (delegate == null) {
            Log.e(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, "") + event_id);
        if (TextUtils.isEmpty(event_id)) {
            return;
        }

        // Entry events, like special events, are always forced out and never filtered.
        send(cipher.StringCipher.decrypt(new byte[]{}, ""), new command.EntryEventCommand(event_id, prop), true);
    }

    public static void flushAll() {
        if (delegate == null) {
            Log.e(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));

        // A FlushCommand is always sent with force_send_now true.
        send(cipher.StringCipher.decrypt(new byte[]{}, ""), new command.FlushCommand(), true);
    }

    /**
     * This form always forces sending now; only the logAd overloads use it.
     */
    private static void send(String method, command.Command cmd) {
        send(method, cmd, true);
    }

    private static void send(String method, command.Command cmd, boolean force_send_now) {
        // Reads the static field once into a local so the null check and the call act on the same
        // object.
        StatsDelegate delegate_now = delegate;
        if (delegate_now == null) {
            Log.e(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));
            return;
        }

        delegate_now.send(method, cmd, force_send_now);
    }

    /**
     * Returns silently without a delegate, where most methods here log an error.
     */
    public static void sync() {
        StatsDelegate delegate_now = delegate;
        if (delegate_now == null) {
            return;
        }

        delegate_now.sync();
    }

    public static void onLoginSuccess(final String uid, final String apiHost) {
        if (delegate == null) {
            Log.e(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));
            return;
        }

        // Both values must be non-empty. This also guarantees that the charAt on the last
        // character below has a character to read.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(apiHost)) {
            Log.e(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));
            return;
        }

        Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));
        // The preference writes and onUserChanged run later on the handler's thread. This method
        // returns before they happen.
        AppContext.getHandler().post(new Runnable() {
            @Override
            public void run() {
                LogUtil.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, "") + uid + cipher.StringCipher.decrypt(new byte[]{}, "") + apiHost);
                
                String _host = apiHost;
                // Strips one trailing slash, e.g. "api/" becomes "api", while "api//" becomes
                // "api/".
                if (_host.charAt(_host.length() - 1) == '/') {
                    _host = _host.substring(0, _host.length() - 1);
                }
                
                // Stores the trimmed host, while the log line and the analytics event below use
                // the raw apiHost.
                Prefs.putAndCommitKey(AppContext.getContext(), cipher.StringCipher.decrypt(new byte[]{}, ""), _host);
                LogUtil.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, "") + apiHost);
                
                Prefs.putAndCommitKey(AppContext.getContext(), cipher.StringCipher.decrypt(new byte[]{}, ""), uid);
                // Called after both writes, so the delegate sees the new host and uid.
                delegate.onUserChanged();
                
                try {
                    util.Analytics.onEvent(AppContext.getContext(), cipher.StringCipher.decrypt(new byte[]{}, ""), apiHost);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void onUserIdentified(final long userId, final String authToken, final String apiHost) {
        if (delegate == null) {
            Log.e(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));
            return;
        }

        // userId must be positive, and the token and host must be non-empty.
        if (userId <= 0 || TextUtils.isEmpty(authToken) || TextUtils.isEmpty(apiHost)) {
            Log.e(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));
            return;
        }

        Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));
        AppContext.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // the auth token is kept out of the log
                LogUtil.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, "") + userId + cipher.StringCipher.decrypt(new byte[]{}, "") + apiHost);
                
                String _host = apiHost;
                if (_host.charAt(_host.length() - 1) == '/') {
                    _host = _host.substring(0, _host.length() - 1);
                }
                // After the slash is trimmed, two fixed replacements run in order: the first
                // removes a substring, the second swaps one substring for another.
                _host = _host.replace(cipher.StringCipher.decrypt(new byte[]{}, ""), "")
                        .replace(cipher.StringCipher.decrypt(new byte[]{}, ""), cipher.StringCipher.decrypt(new byte[]{}, ""));
                
                LogUtil.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, "") + _host);
                
                Prefs.putAndCommitKey(AppContext.getContext(), cipher.StringCipher.decrypt(new byte[]{}, ""), _host);
                // The user id is stored twice, once as a long and once as its decimal string under
                // a different key, then the token goes under a fourth key.
                Prefs.putAndCommitKey(AppContext.getContext(), cipher.StringCipher.decrypt(new byte[]{}, ""), userId);
                Prefs.putAndCommitKey(AppContext.getContext(), cipher.StringCipher.decrypt(new byte[]{}, ""), "" + userId);
                Prefs.putAndCommitKey(AppContext.getContext(), cipher.StringCipher.decrypt(new byte[]{}, ""), authToken);
                // Notified only after all four writes have been committed.
                delegate.onUserChanged();
            }
        });
    }

    public static void setEnabled(boolean enabled) {
        // Logs the requested value even when there is no delegate to apply it.
        Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, "") + enabled);

        StatsDelegate delegate_now = delegate;
        if (delegate_now == null) {
            Log.e(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));
            return;
        }
        delegate_now.setEnabled(enabled);
    }

    public static void setDebug(boolean debug) {
        // Only toggles LogUtil's debug flag; the android.util.Log calls in this class do not
        // depend on it.
        LogUtil.setIsDebug(debug);
    }

    private static void onResume() {
        Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));

        StatsDelegate delegate_now = delegate;
        if (delegate_now != null) {
            // Forwards only if a delegate exists, and logs no error when none does.
            delegate_now.onResume();
        }
    }

    /**
     * Reached from the session tracker's onPauseDone callback.
     */
    private static void onPause() {
        Log.v(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));
        StatsDelegate delegate_now = delegate;
        if (delegate_now == null) {
            Log.e(TAG, cipher.StringCipher.decrypt(new byte[]{}, ""));
            return;
        }
        delegate_now.onPause();
    }

    public static boolean useNewImpl() {
        // The result comes only from AppConfig.isEnabled.
        return core.AppConfig.isEnabled();
    }

    public static void saveValue(String value) {
        // saveValue and loadValue share one preference key.
        Prefs.putAndCommitKey(AppContext.getContext(), cipher.StringCipher.decrypt(new byte[]{}, ""), value);
    }

    public static String loadValue() {
        // Returns an empty string when nothing has been saved.
        return Prefs.getByKey(AppContext.getContext(), cipher.StringCipher.decrypt(new byte[]{}, ""), "");
    }

    public static String getUid() {
        // Delegates directly to UidProvider and does not need init or a delegate.
        return UidProvider.getUid();
    }

    public static void configure(boolean enabled) 
    { }

    public static void init() 
    { }
}
