/*
 * Forwards app lifecycle, billing, remote config, session and analytics calls to one of two back
 * ends, chosen by `useNewSdk()`. It is a single eagerly built instance. `useNewSdk()` reads
 * `core.AppConfig.isEnabled()` again on every routed call, so a change to that flag takes effect
 * on the next call. A resume and the matching pause can then reach different back ends. The
 * analytics helpers skip the flag: they build a JSON payload in the private `logEvent` and send it
 * through `StatsSdk.trackJson`. Several methods call the same target in both branches, so for them
 * the flag changes nothing.
 */
package TeltaBex;

import stats.StatsSdk;

import GarsaBex.AdSdkHelper;
import GarsaBex.AppState;
import core.CrashReporter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import billing.BillingSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o54OTkl_menzong.BillingSettings;

import org.json.JSONObject;

// ============================================================================
// SDK Facade - routes each call to one of two implementations,
// selected by useNewSdk()
// ============================================================================

public class SdkFacade {
    /**
     * Built when the class loads; with the private constructor, `getInstance()` is the only way to
     * reach it.
     */
    private static final SdkFacade INSTANCE = new SdkFacade();
    private long startTime = System.currentTimeMillis();
    /**
     * Incremented by `logLaunch` and never reset in this class.
     */
    private int counter = 0;

    public static SdkFacade getInstance() {
        return INSTANCE;
    }

    private SdkFacade() {}

    // ==================== Helpers ====================

    private boolean isNewDay() {
        // The result is passed to `logEvent` as its `active` argument.
        return AppState.getIsNewDay();
    }

    /**
     * Builds one JSON object holding the event name, plus an optional duration and an optional
     * active marker, and passes it to `StatsSdk.trackJson`. Any exception from building or sending
     * is caught and printed, so callers never see a failure.
     */
    private void logEvent(String eventName, long duration, boolean active) {
        try {
            JSONObject data = new JSONObject();
            data.put(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), eventName);
            // duration is only attached when it lies strictly between 0 and 120000
            if (duration > 0 && duration < 120000) {
                // For example, a duration of -1 (from `logAppOpen`) or 0 adds nothing, 30000 ms is
                // added, and 120000 ms or more is dropped.
                data.put(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), duration);
            }
            // A false `active` leaves the field out rather than writing false.
            if (active) data.put(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), true);
            StatsSdk.trackJson(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==================== Lifecycle ====================

    public void init(Application app) {
        // Only the referrer manager is set up here; analytics start separately in `initAnalytics`.
        melveLia.InstallReferrerManager.getInstance().init(app);
    }

    public boolean useNewSdk() {
        // Not cached, so each facade call picks its branch from the flag's value at that moment.
        return core.AppConfig.isEnabled();
    }

    // ==================== Activity Lifecycle ====================

    public void onActivityCreated(Activity act, Bundle savedInstance) {
        if (useNewSdk()) {
            // Later `onResume`, `onPause` and `isBillingInitSuccess` calls reach this same manager
            // only if the flag has not changed since.
            o54OTkl_menzong.BillingManager.getInstance().register(act);
        } else {
            S4HRg3J_menzong.BillingManager.getInstance().register(act);
        }
    }

    public void onActivityResumed(Activity act) {
        if (useNewSdk()) {
            // The new path posts its own event type and also calls `BillingSdk.onResume`, which
            // the old path does not.
            NorreLia.EventBus.getInstance().post(NorreLia.EventType.YfzvXlc_menzong, null);
            CrashReporter.onResume(act);
            GarsaBex.AdjustHelper.onResume();
            BillingSdk.onResume(act);
            AdSdkHelper.onResume(act);
            o54OTkl_menzong.BillingManager.getInstance().onResume(act);
        } else {
            NorreLia.EventBus.getInstance().post(NorreLia.EventType.xmsuhRI_menzong, null);
            CrashReporter.onResume(act);
            GarsaBex.AdjustHelper.onResume();
            AdSdkHelper.onResume(act);
            S4HRg3J_menzong.BillingManager.getInstance().onResume(act);
        }
    }

    public void onActivityPaused(Activity act) {
        if (useNewSdk()) {
            // Mirrors resume, but neither path calls a `BillingSdk` pause hook.
            NorreLia.EventBus.getInstance().post(NorreLia.EventType.rnBqtKf_menzong, null);
            CrashReporter.onPause(act);
            GarsaBex.AdjustHelper.onPause();
            AdSdkHelper.onPause(act);
            o54OTkl_menzong.BillingManager.getInstance().onPause(act);
        } else {
            NorreLia.EventBus.getInstance().post(NorreLia.EventType.TTGZj7Z_menzong, null);
            CrashReporter.onPause(act);
            GarsaBex.AdjustHelper.onPause();
            AdSdkHelper.onPause(act);
            S4HRg3J_menzong.BillingManager.getInstance().onPause(act);
        }
    }

    public void onActivityDestroyed(Activity act) {
        if (useNewSdk()) {
            // Both branches make the same call, so the flag has no effect on destroy.
            BillingSdk.onDestroy(act);
        } else {
            BillingSdk.onDestroy(act);
        }
    }

    public void initAnalytics(Application app) {
        if (useNewSdk()) {
            StatsSdk.init(app);
        } else {
            // The old path uses the two-argument `init` overload with an extra string.
            StatsSdk.init(app, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        }
    }

    // ==================== Network ====================

    public void onNetworkChanged() {
        if (useNewSdk()) {
            // Both branches post the current availability from the `AppState` context, but to
            // different buses and event types. Listeners must subscribe on the bus of the active
            // back end to receive it.
            NorreLia.EventBus.getInstance().post(NorreLia.EventType.xbk43ri_menzong,
                ElveVia.DeviceUtil.isNetworkAvailable(AppState.getContext()));
        } else {
            event.EventBus.getInstance().post(event.EventType.NETWORK_CHANGED,
                ElveVia.DeviceUtil.isNetworkAvailable(AppState.getContext()));
        }
    }

    // ==================== Events ====================

    public void refreshTurnStatus() {
        // Both branches are identical here and in the turn, invite-code and ratio getters below,
        // so their results do not depend on the flag.
        if (useNewSdk()) {
            account.TurnManager.getInstance().refreshStatus();
        } else {
            account.TurnManager.getInstance().refreshStatus();
        }
    }

    public boolean isStuffTurnOn() {
        if (useNewSdk()) {
            return account.TurnManager.getInstance().isEnabled();
        } else {
            return account.TurnManager.getInstance().isEnabled();
        }
    }

    /**
     * Returns whatever `TurnManager` holds, without a null or empty check here.
     */
    public String getInviteCode() {
        if (useNewSdk()) {
            return account.TurnManager.getInstance().getInviteCode();
        } else {
            return account.TurnManager.getInstance().getInviteCode();
        }
    }

    public float getInterstitialHitRatio() {
        if (useNewSdk()) {
            // The hit ratio comes from `TurnManager`, not from the config managers used by the
            // interval getter.
            return account.TurnManager.getInstance().getRatio();
        } else {
            return account.TurnManager.getInstance().getRatio();
        }
    }

    public float getInterstitialInterval() {
        if (useNewSdk()) {
            // Reads `getScale` from the selected back end's config manager, the same managers that
            // serve `getBoolean`, `getFloat` and `getString`.
            return config.ConfigManager.getInstance().getScale();
        } else {
            return obviDex.ConfigManager.getInstance().getScale();
        }
    }

    public String getIpCountry() {
        if (useNewSdk()) {
            // Country and token come from the shared `SessionHolder` on both paths.
            return account.SessionHolder.getInstance().getCountry();
        } else {
            return account.SessionHolder.getInstance().getCountry();
        }
    }

    public long getServerTime() {
        if (useNewSdk()) {
            // The two back ends use different clock classes and method names; the caller receives
            // the raw value from whichever one is active.
            return o54OTkl_menzong.TimeProvider.getInstance().currentTimeMillis();
        } else {
            return S4HRg3J_menzong.ServerClock.getInstance().currentTime();
        }
    }

    public void setBillingProductIds(List<Integer> productIds) {
        if (useNewSdk()) {
            // The list is passed through as given.
            BillingSettings.getInstance().setBillingProductIds(productIds);
        } else {
            S4HRg3J_menzong.BillingSettings.getInstance().setBillingProductIds(productIds);
        }
    }

    public void sendBillingInfo(int gearId, String orderInfo, String extraInfo) {
        if (useNewSdk()) {
            // Puts the order info under one key and adds the extra info only when it is neither
            // null nor "", as `TextUtils.isEmpty` decides. Both branches build the same map.
            Map<String, String> info = new HashMap<>();
            info.put(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), orderInfo);
            if (!TextUtils.isEmpty(extraInfo)) {
                info.put(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), extraInfo);
            }
            // The map overload checks the flag again, so a flip between the two checks can route
            // the map to the other back end.
            sendBillingInfo(gearId, info);
        } else {
            Map<String, String> info = new HashMap<>();
            info.put(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), orderInfo);
            if (!TextUtils.isEmpty(extraInfo)) {
                info.put(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), extraInfo);
            }
            sendBillingInfo(gearId, info);
        }
    }

    public void sendBillingInfo(int gearId, Map<String, String> info) {
        if (useNewSdk()) {
            // The map reaches the billing settings unchanged.
            BillingSettings.getInstance().sendBillingInfo(gearId, info);
        } else {
            S4HRg3J_menzong.BillingSettings.getInstance().sendBillingInfo(gearId, info);
        }
    }

    public void setCustomInt(int channelNo, String userId) {
        if (useNewSdk()) {
            // The channel number and user id are forwarded together in one call.
            BillingSettings.getInstance().setCustomInt(channelNo, userId);
        } else {
            S4HRg3J_menzong.BillingSettings.getInstance().setCustomInt(channelNo, userId);
        }
    }

    public void restoreBilling() {
        if (useNewSdk()) {
            BillingSettings.getInstance().restoreBilling();
        } else {
            S4HRg3J_menzong.BillingSettings.getInstance().restoreBilling();
        }
    }

    public void setBillingKey(String billingKey) {
        if (useNewSdk()) {
            // The key goes only to the active back end's settings; the other back end keeps
            // whatever it had.
            BillingSettings.getInstance().setBillingKey(billingKey);
        } else {
            S4HRg3J_menzong.BillingSettings.getInstance().setBillingKey(billingKey);
        }
    }

    public void setUserId(String userId) {
        if (useNewSdk()) {
            BillingSettings.getInstance().setUserId(userId);
        } else {
            S4HRg3J_menzong.BillingSettings.getInstance().setUserId(userId);
        }
    }

    // ==================== Analytics ====================

    public void logAppOpen() {
        // The new-day flag is read once so both events agree; passing -1 means neither event
        // carries a duration.
        boolean active = isNewDay();
        logEvent(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), -1, active);
        logEvent(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), -1, active);
    }

    public void logSessionEnd() {
        // Elapsed time above the limit is dropped, not clamped; for example, 180000 ms is sent
        // with no duration field.
        long dur = AppState.getElapsedTime();
        logEvent(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), dur, isNewDay());
    }

    public void logSessionStart() {
        long dur = AppState.getElapsedTime();
        logEvent(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), dur, isNewDay());
    }

    public void logHeartbeat() {
        long dur = AppState.getElapsedTime();
        logEvent(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), dur, isNewDay());
    }

    public void logLaunch() {
        // Counted before the event is sent, so a failed send still raises the counter.
        counter++;
        long dur = AppState.getElapsedTime();
        logEvent(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), dur, isNewDay());
    }

    public void logBackground() {
        long dur = AppState.getElapsedTime();
        logEvent(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), dur, isNewDay());
    }

    public void logEvent(String name, boolean isForeground, String value, String params) {
        // A public overload separate from the private three-argument one. It goes to `EventLogger`
        // instead of `StatsSdk` and never checks the flag.
        EventLogger.getInstance().log(name, isForeground, value, params);
    }

    public void refreshLogin() {
        if (useNewSdk()) {
            // On the new path a login refresh opens the socket connection; on the old path it
            // refreshes `LoginState`.
            connection.WebSocketConnection.getInstance().connect();
        } else {
            IbGeamh_menzong.LoginState.getInstance().refresh();
        }
    }

    public boolean getBoolean(String key) {
        if (useNewSdk()) {
            // Without a default, the result for a missing key is left to the config manager.
            return config.ConfigManager.getInstance().getBoolean(key);
        } else {
            return obviDex.ConfigManager.getInstance().getBoolean(key);
        }
    }

    public boolean getBoolean(String key, boolean def) {
        if (useNewSdk()) {
            // The default is passed through; this class does not apply it.
            return config.ConfigManager.getInstance().getBoolean(key, def);
        } else {
            return obviDex.ConfigManager.getInstance().getBoolean(key, def);
        }
    }

    public float getFloat(String key, float def) {
        if (useNewSdk()) {
            return config.ConfigManager.getInstance().getFloat(key, def);
        } else {
            return obviDex.ConfigManager.getInstance().getFloat(key, def);
        }
    }

    public String getString(String key, String def) {
        if (useNewSdk()) {
            return config.ConfigManager.getInstance().getString(key, def);
        } else {
            return obviDex.ConfigManager.getInstance().getString(key, def);
        }
    }

    /**
     * Has an empty body, so calling it changes nothing.
     */
    public void clear() {
        // no-op
    }

    // ==================== Billing ====================

    public boolean isBillingInitSuccess() {
        if (useNewSdk()) {
            // Reports the manager of the current back end, which may not be the one registered in
            // `onActivityCreated`.
            return o54OTkl_menzong.BillingManager.getInstance().isBillingInitSuccess();
        } else {
            return S4HRg3J_menzong.BillingManager.getInstance().isBillingInitSuccess();
        }
    }

    public void launchBillingFlow(String productId) {
        if (useNewSdk()) {
            // The new path launches through the static `BillingSdk` but consumes through its
            // manager; the old path uses its manager for both.
            BillingSdk.launchBillingFlow(productId);
        } else {
            S4HRg3J_menzong.BillingManager.getInstance().launchBillingFlow(productId);
        }
    }

    public void consumeBillingIapPurchase(String token) {
        if (useNewSdk()) {
            // The token is forwarded unchecked.
            o54OTkl_menzong.BillingManager.getInstance().consumeBillingIapPurchase(token);
        } else {
            S4HRg3J_menzong.BillingManager.getInstance().consumeBillingIapPurchase(token);
        }
    }

    public String getToken() {
        if (useNewSdk()) {
            return account.SessionHolder.getInstance().getToken();
        } else {
            return account.SessionHolder.getInstance().getToken();
        }
    }

    /**
     * Has an empty body; it releases nothing that `init` or `initAnalytics` set up.
     */
    public void stop() {
        // no-op
    }
}
