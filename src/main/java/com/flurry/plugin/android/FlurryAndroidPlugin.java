/*
 * Exposes the plugin as one static facade with no logic of its own. Activity lifecycle calls are
 * passed unchanged to the ActivityHost singleton, and ad, event-logging, billing, locale and time
 * calls are passed to static AdBridge methods, returning their results directly. init ties the two
 * sides together: it stores the caller's callback object in the PluginApiDelegate singleton, hands
 * that delegate to ActivityHost as its listener, and only then starts ads with the given ua
 * string.
 */
package com.flurry.plugin.android;

import SoldeTo.ActivityHost;
import SoldeTo.AdBridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public class FlurryAndroidPlugin {
    private static String TAG = "";

    static {
        // The tag is decoded when the class is loaded
        TAG = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Passes the activity and its saved state straight to the host; the lifecycle methods below
     * follow the same pattern, one host method per Activity callback.
     */
    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        ActivityHost.getInstance().onActivityCreated(activity, savedInstanceState);
    }

    public static void onStart(Activity activity) {
        ActivityHost.getInstance().onActivityStarted(activity);
    }

    public static void onResume(Activity activity) {
        ActivityHost.getInstance().onActivityResumed(activity);
    }

    public static void onPause(Activity activity) {
        ActivityHost.getInstance().onActivityPaused(activity);
    }

    public static void onStop(Activity activity) {
        ActivityHost.getInstance().onActivityStopped(activity);
    }

    public static void onDestroy(Activity activity) {
        ActivityHost.getInstance().onActivityDestroyed(activity);
    }

    /**
     * Request code, result code and intent are forwarded untouched, so any filtering by request
     * code happens inside ActivityHost.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityHost.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * The order of the three steps matters for routing callbacks to the caller's object.
     */
    public static void init(Activity activity, FlurryAndroidPluginApi api, String ua) {
        // The api is set first because the delegate forwards each callback to whatever api it
        // holds at that moment; any callback raised during the host's init therefore reaches the
        // caller's object rather than the built-in no-op one.
        PluginApiDelegate.getInstance().setApi(api);
        // The third argument is passed as null on purpose of this call; the delegate, not the
        // caller's api, is registered as the listener.
        ActivityHost.getInstance().init(activity, PluginApiDelegate.getInstance(), null);
        // Ads start only after the host holds its listener, with ua passed through as given.
        AdBridge.initAds(ua);
    }

    public static void onLoginSuccess(String uid, String channel) {
        AdBridge.onLoginSuccess(uid, channel);
    }

    /**
     * Returns AdBridge's answer unchanged; it is not cached here, so each call asks again.
     */
    public static boolean hasRewardedVideoAd(String tag) {
        return AdBridge.hasRewardedVideoAd(tag);
    }

    public static void showRewardedVideoAd(String tag) {
        AdBridge.showRewardedVideoAd(tag);
    }

    public static void preLoadRewardedAd(String tag) {
        AdBridge.preLoadRewardedAd(tag);
    }

    public static void rewardedAdBtnExposure(String tag) {
        AdBridge.rewardedAdBtnExposure(tag);
    }

    /**
     * Unlike showRewardedVideoAd, this variant reports a boolean from AdBridge back to the caller.
     */
    public static boolean showRewardedAdImmediate(String tag) {
        return AdBridge.showRewardedAdImmediate(tag);
    }

    public static boolean hasInterstitialAd(String tag) {
        return AdBridge.hasInterstitialAd(tag);
    }

    public static void showInterstitialAd(String tag) {
        AdBridge.showInterstitialAd(tag);
    }

    public static void showBannerAd(int style) {
        AdBridge.showBannerAd(style);
    }

    public static void dismissBannerAd() {
        AdBridge.dismissBannerAd();
    }

    public static void logEvent(String event) {
        AdBridge.logEvent(event);
    }

    public static void logEvent(String event, boolean timed) {
        AdBridge.logEvent(event, timed);
    }

    public static void logEventStatus(String event, String status) {
        AdBridge.logEventStatus(event, status);
    }

    public static void logEventStatus(String event, String status, boolean timed) {
        AdBridge.logEventStatus(event, status, timed);
    }

    public static void logEventNormal(String event, Map<String, Object> params) {
        AdBridge.logEventNormal(event, params);
    }

    public static void logEventNormal(String event, Map<String, Object> params, boolean timed) {
        AdBridge.logEventNormal(event, params, timed);
    }

    public static void onEvent(String eventId) {
        AdBridge.onEvent(eventId);
    }

    public static void onEvent(String eventId, String param) {
        AdBridge.onEvent(eventId, param);
    }

    /**
     * The map overload is routed to the separately named onEventMap, so overload resolution here
     * picks the bridge method.
     */
    public static void onEvent(String eventId, Map<String, String> params) {
        AdBridge.onEventMap(eventId, params);
    }

    /**
     * Adding maxEventCount routes to onEventValueMap instead; the count is passed through without
     * checks.
     */
    public static void onEvent(String eventId, Map<String, String> params, int maxEventCount) {
        AdBridge.onEventValueMap(eventId, params, maxEventCount);
    }

    public static boolean isBillingInitSuccess() {
        return AdBridge.isBillingInitSuccess();
    }

    public static void launchBillingFlow(String productId) {
        AdBridge.launchBillingFlow(productId);
    }

    /**
     * The token is handed over as given; this method neither checks nor stores it.
     */
    public static void consumeBillingIapPurchase(String purchaseToken) {
        AdBridge.consumeBillingIapPurchase(purchaseToken);
    }

    public static String countryLanguageCode() {
        return AdBridge.countryLanguageCode();
    }

    public static String countryCode() {
        return AdBridge.countryCode();
    }

    public static String ipCountryCode() {
        return AdBridge.ipCountryCode();
    }

    /**
     * Maps to AdBridge.getTimeLong, whose name differs from this method's, and returns its long
     * value as is.
     */
    public static long serverTimeMillis() {
        return AdBridge.getTimeLong();
    }

    public static void showMediationDebugger() {
        AdBridge.showMediationDebugger();
    }

    /**
     * extra is typed Object and passed through, so its accepted types are whatever AdBridge
     * handles.
     */
    public static void logAd(String event, String type, Object extra) {
        AdBridge.logAd(event, type, extra);
    }
}
