/*
 * Wraps the Adjust SDK for an Android app and reports attribution data to a separate stats SDK.
 * init starts the shared app state and the stats SDK, then configures and starts Adjust, choosing
 * the environment by whether the app is debuggable. It also attaches a listener that stores the
 * attributed network, reports a first install source once, forwards to an optional caller listener
 * and tracks the attribution details together with the elapsed time. After that, init reports the
 * stored or current install source, replays the attribution details when an elapsed time was
 * stored earlier, and sends two fixed track events. The event methods look up an Adjust token in
 * the name-to-token map given to setParameters, then send it with optional revenue and order ID.
 */
package GarsaBex;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdjustHelper {
    private static String TAG = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
    /**
     * Optional caller listener; null means nothing is forwarded. The callback reads it when
     * attribution arrives, so a listener set after init still receives later changes.
     */
    private static OnAttributionChangedListener onAttributionChangedListener = null;

    /**
     * 初始化Adjust
     */
    public static void init(Application app,String appToken) {
        // Start time for the elapsed-milliseconds value the attribution callback computes, so that
        // value measures time from this init call to attribution delivery.
        long t0 = System.currentTimeMillis();
        // Must run before anything calls AppState.getContext(), which the callback and
        // getStoredNetwork both rely on.
        common.AppState.init(app);
        stats.StatsSdk.init(app);
        // With a null token Adjust is never configured or started, yet the rest of init still runs
        // its reports and calls Adjust.getAttribution.
        if (appToken != null) {
            boolean b_debug = common.Prefs.isDebuggable(app);
            String env;
            // The environment string depends on the debuggable flag, and verbose SDK logging is
            // switched on only for debuggable builds.
            if(b_debug)
                env = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
            else
                env = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");

            AdjustConfig config = new AdjustConfig(app, appToken, env);
            if(b_debug)
                config.setLogLevel(LogLevel.VERBOSE);

            // The two try blocks are independent, so a failure while storing the network does not
            // stop the detail report that follows.
            config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
                @Override
                public void onAttributionChanged(AdjustAttribution attribution) {
                    Log.v(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + attribution.network);

                    try {
                        // An empty or null network skips storing and first-install tracking, but
                        // forwarding and the detail report still run.
                        if(!TextUtils.isEmpty(attribution.network))
                        {
                            Log.v(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + attribution.network);
                            // Overwritten on every callback with a non-empty network, so the
                            // stored value is the latest network reported.
                            common.Prefs.putAndCommitKey(common.AppState.getContext(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), attribution.network);

                            // Lowercased so the comparison with the single excluded network name
                            // ignores case.
                            String store_name = attribution.network.toLowerCase();

                            if(!TextUtils.isEmpty(store_name) &&
                                    !TextUtils.equals(store_name, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")))
                            {
                                // 追踪第一安装来源
                                String v = common.Prefs.getByKey(common.AppState.getContext(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""),"");
                                // The first-install key is written only while it is empty, so the
                                // first accepted network sticks and this event fires once for as
                                // long as the preferences persist.
                                if(TextUtils.isEmpty(v))
                                {
                                    common.Prefs.putAndCommitKey(common.AppState.getContext(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), attribution.network);
                                    stats.StatsSdk.onEvent(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), attribution.network, true);
                                }
                            }
                        }

                        // Forwarding sits inside the first try, so if an earlier step throws, the
                        // caller's listener is not called for this attribution.
                        if (onAttributionChangedListener != null) {
                            onAttributionChangedListener.onAttributionChanged(attribution);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Collects every attribution field into one JSON object for the stats
                        // report.
                        JSONObject props = new JSONObject();
                        common.Prefs.putJson(props, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), attribution.trackerToken);
                        common.Prefs.putJson(props, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), attribution.trackerName);
                        common.Prefs.putJson(props, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), attribution.network);
                        common.Prefs.putJson(props, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), attribution.campaign);
                        common.Prefs.putJson(props, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), attribution.adgroup);
                        common.Prefs.putJson(props, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), attribution.creative);
                        common.Prefs.putJson(props, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), attribution.clickLabel);
                        common.Prefs.putJson(props, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), attribution.adid);
                        common.Prefs.putJson(props, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), attribution.costType);
                        common.Prefs.putJson(props, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), attribution.costAmount);
                        common.Prefs.putJson(props, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), attribution.costCurrency);

                        // Example: init at 1000 ms and the callback at 4500 ms give t = 3500. That
                        // value is stored and sent, and the replay block in init later reads it.
                        long t = System.currentTimeMillis() - t0;
                        // Stored only when positive; the replay in init treats 0 as "not yet
                        // stored" and skips.
                        if(t > 0)
                            common.Prefs.putAndCommitKey(common.AppState.getContext(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), t);

                        JSONObject jb = new JSONObject();
                        common.Prefs.putJson(jb, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), t);
                        common.Prefs.putJson(jb, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), props);
                        stats.StatsSdk.trackJson(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), jb, true);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Starts Adjust with the finished config, so the listener and log level must be set
            // before this call.
            Adjust.onCreate(config);
        }

        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));

        // 安装来源
        String installSource = getStoredNetwork();
        // 追踪安装来源
        if(!TextUtils.isEmpty(installSource))
            stats.StatsSdk.onEvent(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), installSource, true);
        else
        {
            try {
                // Fallback when nothing is stored yet. Adjust may return null before it has an
                // attribution, which leaves installSource empty and sends no event.
                AdjustAttribution attribution = Adjust.getAttribution();
                // Reset from the empty stored value so that a null attribution still leaves a
                // non-null string for the checks below.
                installSource = "";
                if(attribution != null)
                    installSource = attribution.network;
                Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")+installSource);
                if(!TextUtils.isEmpty(installSource))
                {
                    // Skips the same excluded network that the callback skips, compared in
                    // lowercase.
                    if(!TextUtils.equals(installSource.toLowerCase(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")))
                        stats.StatsSdk.onEvent(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), installSource, true);
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // Replays the attribution details on later runs, using the elapsed time stored by the
        // first callback. It needs a non-empty network and a positive stored time.
        try {
            AdjustAttribution attribution = Adjust.getAttribution();
            // Default 0L means the callback has not yet stored an elapsed time, so nothing is
            // sent.
            long t = common.Prefs.getByKey(common.AppState.getContext(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""),0L);
            if(attribution != null && !TextUtils.isEmpty(attribution.network) && t > 0)
            {
                JSONObject props = new JSONObject();
                common.Prefs.putJson(props, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), attribution.trackerToken);
                common.Prefs.putJson(props, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), attribution.trackerName);
                common.Prefs.putJson(props, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), attribution.network);
                common.Prefs.putJson(props, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), attribution.campaign);
                common.Prefs.putJson(props, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), attribution.adgroup);
                common.Prefs.putJson(props, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), attribution.creative);
                common.Prefs.putJson(props, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), attribution.clickLabel);
                common.Prefs.putJson(props, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), attribution.adid);
                common.Prefs.putJson(props, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), attribution.costType);
                common.Prefs.putJson(props, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), attribution.costAmount);
                common.Prefs.putJson(props, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), attribution.costCurrency);

                JSONObject jb = new JSONObject();
                common.Prefs.putJson(jb, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), t);
                common.Prefs.putJson(jb, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), props);
                stats.StatsSdk.trackJson(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), jb, true);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // Double-brace initialisation builds a map of two fixed key-value pairs for the first
        // track call.
        HashMap<String, Object> extra_obj = new HashMap<String, Object>(){{
            put(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            put(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        }};
        stats.StatsSdk.track(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), extra_obj);

        HashMap<String, Object> extra_obj2 = new HashMap<String, Object>(){{
            put(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            // Sends the Adjust SDK version string reported at runtime.
            put(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), Adjust.getSdkVersion());
        }};
        stats.StatsSdk.track(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), extra_obj2);

    }

    /**
     * Reads a stored network string from preferences and returns "" when the key is absent. Needs
     * AppState to be initialised first.
     */
    public static String getStoredNetwork()
    {
        return common.Prefs.getByKey(common.AppState.getContext(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""),"");
    }

    /**
     * Reads another stored preference string, with "" as the default when it is missing.
     */
    public static String getStoredAttribution()
    {
        return common.Prefs.getByKey(common.AppState.getContext(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""),"");
    }

    /**
     * Passes the lifecycle call straight through to Adjust.
     */
    public static void onResume() {
        Adjust.onResume();
    }

    public static void onPause() {
        Adjust.onPause();
    }

    /**
     * Replaces any previous listener, and null clears it.
     */
    public static void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        onAttributionChangedListener = listener;
    }

    /**
     * 发送事件,可传入revenue和currency,没有可填-1
     *
     * @param eventName   事件名称 ，比如 "登录"
     * @param eventToken  事件token ，比如"abcde1"
     * @param revenue     产生的费用,比如 5.1
     * @param currency    费用货币类型 ， 比如 "USD"
     * @param orderID     订单号
     */
    private static boolean sendEvent(String eventName, String eventToken, double revenue, String currency, String orderID) {
        // A new event is built for each call, using the token from the name-to-token map.
        AdjustEvent event = new AdjustEvent(eventToken);

        // Revenue is attached only when revenue >= 0 and the currency is non-empty. For example,
        // (5.1, "USD") and (0, "USD") attach revenue, while (-1, "USD") and (5.1, null) do not.
        if(revenue >= 0 && !TextUtils.isEmpty(currency))
            event.setRevenue(revenue, currency);

        if (!TextUtils.isEmpty(orderID)) {
            event.setOrderId(orderID);
        }

        // The method returns true once the event is handed to Adjust, whatever the SDK later does
        // with it.
        Adjust.trackEvent(event);

        // Detailed event logging happens only in debuggable builds.
        if(common.Prefs.isDebuggable(common.AppState.getContext()))
            Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + eventName + b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + eventToken + b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + revenue + b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + currency + b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + orderID);

        return true;
    }

    /**
     * 记录事件埋点。
     * @param eventName 传入的事件名称为key,查找不传入的话，会找不到指定事件的id
     * @param revenue 产生的广告费用 大于或等于0,不传可填-1
     * @param currency 费用类型(USD)，不穿可null
     * @param orderID 订单号
     * @return true 发送了事件，false 没有这个事件或者其他错误
     */
    public static boolean trackEvent(String eventName, double revenue, String currency, String orderID) {
        // Looks the name up in the map installed by setParameters; the name must match a key
        // exactly.
        if (common.AppState.getCacheMap().containsKey(eventName)) {
            String eventId = common.AppState.getCacheMap().get(eventName);
            return sendEvent(eventName, eventId, revenue, currency, orderID);
        } else {
            // An unknown name is logged at debug level and returns false without calling Adjust.
            Log.d(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + eventName);
            return false;
        }
    }

    /**
     * 记录事件埋点
     * @param eventName 传入的事件名称为key,查找不传入的话，会找不到指定事件的id
     * @param revenue 产生的广告费用 大于或等于0,不传可填-1
     * @param currency 费用类型(USD)，不穿可null
     * @return true 发送了事件，false 没有这个事件或者其他错误
     */
    public static boolean trackEvent(String eventName, double revenue, String currency) {
        // Sends no order ID.
        return trackEvent(eventName, revenue, currency, null);
    }

    /**
     * 记录事件埋点
     * @param eventName 传入的事件名称为key,查找不传入的话，会找不到指定事件的id
     * @return true 发送了事件，false 没有这个事件或者其他错误
     */
    public static boolean trackEvent(String eventName) {
        // Passes revenue -1 and a null currency, so no revenue is attached.
        return trackEvent(eventName, -1, null, null);
    }

    /**
     * 设置键值对
     */
    public static void setParameters(Map<String, String> map) {
        // A null map is replaced by an empty one, so later lookups still work but every event name
        // is unknown and returns false.
        if(map==null)
            map = new HashMap<String, String>();
        common.AppState.setCacheMap(map);
    }

    /**
     * 记录事件埋点，找不到事件时以info级别输出日志
     * @param eventName 传入的事件名称为key
     * @param revenue 产生的费用 大于或等于0,不传可填-1
     * @param currency 费用类型(USD)，可null
     * @param orderID 订单号
     * @return true 发送了事件，false 没有这个事件
     */
    public static boolean recordEvent(String eventName, double revenue, String currency, String orderID) {
        // Same lookup and send as trackEvent; only the log level for an unknown name differs.
        if (common.AppState.getCacheMap().containsKey(eventName)) {
            String eventId = common.AppState.getCacheMap().get(eventName);
            return sendEvent(eventName, eventId, revenue, currency, orderID);
        } else {
            Log.i(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + eventName);
            return false;
        }
    }

    /**
     * Sends no order ID.
     */
    public static boolean recordEvent(String eventName, double revenue, String currency) {
        return recordEvent(eventName, revenue, currency, null);
    }

    /**
     * Passes revenue -1 with no currency and no order ID.
     */
    public static boolean recordEvent(String eventName) {
        return recordEvent(eventName, -1, null, null);
    }

}
