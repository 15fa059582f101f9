package com.flurry.plugin.android;

import SoldeTo.ZentaVex_2;
import SoldeTo.GarsaBex_2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public class FlurryAndroidPlugin {
    private static String TAG = "";

    static {
        // The tag is decoded when the class is loaded
        TAG = b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");
    }

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        ZentaVex_2.J4j1VQY_menzong().onActivityCreated(activity, savedInstanceState);
    }

    public static void onStart(Activity activity) {
        ZentaVex_2.J4j1VQY_menzong().onActivityStarted(activity);
    }

    public static void onResume(Activity activity) {
        ZentaVex_2.J4j1VQY_menzong().onActivityResumed(activity);
    }

    public static void onPause(Activity activity) {
        ZentaVex_2.J4j1VQY_menzong().onActivityPaused(activity);
    }

    public static void onStop(Activity activity) {
        ZentaVex_2.J4j1VQY_menzong().onActivityStopped(activity);
    }

    public static void onDestroy(Activity activity) {
        ZentaVex_2.J4j1VQY_menzong().onActivityDestroyed(activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ZentaVex_2.J4j1VQY_menzong().onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void init(Activity activity, FlurryAndroidPluginApi api, String ua) {
        PluginApiDelegate.getInstance().setApi(api);
        ZentaVex_2.J4j1VQY_menzong().b2BXgCw_menzong(activity, PluginApiDelegate.getInstance(), null);
        GarsaBex_2.g1HBGJC_menzong(ua);
    }

    public static void onLoginSuccess(String uid, String channel) {
        GarsaBex_2.onLoginSuccess(uid, channel);
    }

    public static boolean hasRewardedVideoAd(String tag) {
        return GarsaBex_2.hasRewardedVideoAd(tag);
    }

    public static void showRewardedVideoAd(String tag) {
        GarsaBex_2.showRewardedVideoAd(tag);
    }

    public static void preLoadRewardedAd(String tag) {
        GarsaBex_2.preLoadRewardedAd(tag);
    }

    public static void rewardedAdBtnExposure(String tag) {
        GarsaBex_2.rewardedAdBtnExposure(tag);
    }

    public static boolean showRewardedAdImmediate(String tag) {
        return GarsaBex_2.showRewardedAdImmediate(tag);
    }

    public static boolean hasInterstitialAd(String tag) {
        return GarsaBex_2.hasInterstitialAd(tag);
    }

    public static void showInterstitialAd(String tag) {
        GarsaBex_2.showInterstitialAd(tag);
    }

    public static void showBannerAd(int style) {
        GarsaBex_2.showBannerAd(style);
    }

    public static void dismissBannerAd() {
        GarsaBex_2.dismissBannerAd();
    }

    public static void logEvent(String event) {
        GarsaBex_2.logEvent(event);
    }

    public static void logEvent(String event, boolean timed) {
        GarsaBex_2.logEvent(event, timed);
    }

    public static void logEventStatus(String event, String status) {
        GarsaBex_2.logEventStatus(event, status);
    }

    public static void logEventStatus(String event, String status, boolean timed) {
        GarsaBex_2.logEventStatus(event, status, timed);
    }

    public static void logEventNormal(String event, Map<String, Object> params) {
        GarsaBex_2.logEventNormal(event, params);
    }

    public static void logEventNormal(String event, Map<String, Object> params, boolean timed) {
        GarsaBex_2.logEventNormal(event, params, timed);
    }

    public static void onEvent(String eventId) {
        GarsaBex_2.onEvent(eventId);
    }

    public static void onEvent(String eventId, String param) {
        GarsaBex_2.onEvent(eventId, param);
    }

    public static void onEvent(String eventId, Map<String, String> params) {
        GarsaBex_2.GarsaBex(eventId, params);
    }

    public static void onEvent(String eventId, Map<String, String> params, int maxEventCount) {
        GarsaBex_2.b2BXgCw_menzong(eventId, params, maxEventCount);
    }

    public static boolean isBillingInitSuccess() {
        return GarsaBex_2.isBillingInitSuccess();
    }

    public static void launchBillingFlow(String productId) {
        GarsaBex_2.launchBillingFlow(productId);
    }

    public static void consumeBillingIapPurchase(String purchaseToken) {
        GarsaBex_2.consumeBillingIapPurchase(purchaseToken);
    }

    public static String countryLanguageCode() {
        return GarsaBex_2.countryLanguageCode();
    }

    public static String countryCode() {
        return GarsaBex_2.countryCode();
    }

    public static String ipCountryCode() {
        return GarsaBex_2.ipCountryCode();
    }

    public static long serverTimeMillis() {
        return GarsaBex_2.nGsAqIv_menzong();
    }

    public static void showMediationDebugger() {
        GarsaBex_2.showMediationDebugger();
    }

    public static void logAd(String event, String type, Object extra) {
        GarsaBex_2.logAd(event, type, extra);
    }
}
