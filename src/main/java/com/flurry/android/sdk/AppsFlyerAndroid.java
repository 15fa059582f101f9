/*
 * Android implementation of AppsFlyerBase that forwards each call to the static
 * FlurryAndroidPlugin methods. Activity lifecycle, ads, event logging, billing and locale queries
 * pass straight through. Listeners and the init callback are kept in static fields of
 * AppsFlyerCallbackManager, and init registers AppsFlyerAndroidPluginApiImpl as the receiver
 * through which the plugin reports back.
 */
package com.flurry.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.flurry.plugin.android.FlurryAndroidPlugin;

import java.util.Map;

public class AppsFlyerAndroid extends AppsFlyerBase {

    /**
     * Lifecycle methods hand the host Activity's callbacks to the plugin, which sees only those
     * the host forwards here.
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        FlurryAndroidPlugin.onCreate(activity, savedInstanceState);
    }

    public void onStart(Activity activity) {
        FlurryAndroidPlugin.onStart(activity);
    }

    public void onResume(Activity activity) {
        FlurryAndroidPlugin.onResume(activity);
    }

    public void onPause(Activity activity) {
        FlurryAndroidPlugin.onPause(activity);
    }

    public void onStop(Activity activity) {
        FlurryAndroidPlugin.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        FlurryAndroidPlugin.onDestroy(activity);
    }

    /**
     * Forwards every activity result whatever its requestCode, with no filtering here.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        FlurryAndroidPlugin.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void init(Activity activity, AppsflyerInitCallback inited) {
        // Stored before plugin init, so a callback raised during init can already find it.
        AppsFlyerCallbackManager.appsflyerInitCallback = inited;
        // The plugin reports init results and ad, billing and other events through this receiver,
        // and is given PLUGIN_SDK_VERSION.
        FlurryAndroidPlugin.init(activity, new AppsFlyerAndroidPluginApiImpl(),
                                  PLUGIN_SDK_VERSION);
        Log.v("[AppsFlyerAndroid]", "_init...");
        // Sends the version through this class's own logEventNormal once init has been requested.
        logVersion();
    }

    @Override
    public void setClientListener(AppsFlyerClientListener listener) {
        // Listeners live in static fields of the callback manager, so a later call replaces the
        // earlier listener for every instance.
        AppsFlyerCallbackManager.SetAppsFlyerClientListener(listener);
    }

    @Override
    public void setBannerAdListener(AppsFlyerBannerAdListener listener) {
        AppsFlyerCallbackManager.AppsFlyerBannerAdListener = listener;
    }

    @Override
    public void showBannerAd(AppsFlyerBannerADPosition position) {
        // Any other value, including null, keeps the default 1; for example topCenter becomes 2
        // and bottomCenter stays 1.
        int pos = 1; // 1 bottomCenter ; 2 topCenter
        if (position == AppsFlyerBannerADPosition.bottomCenter){
            pos = 1;
        }else if (position == AppsFlyerBannerADPosition.topCenter){
            pos = 2;
        }
        FlurryAndroidPlugin.showBannerAd(pos);
    }

    @Override
    public void dismissBannerAd() {
        FlurryAndroidPlugin.dismissBannerAd();
    }

    @Override
    public void setInterstitialAdListener(AppsFlyerInterstitialAdListener listener) {
        AppsFlyerCallbackManager.AppsFlyerInterstitialAdListener = listener;
    }

    @Override
    public boolean hasInterstitialAd(String place) {
        // Placement names pass through unchanged; availability is answered by the plugin.
        return FlurryAndroidPlugin.hasInterstitialAd(place);
    }

    @Override
    public void showInterstitialAd(String place) {
        FlurryAndroidPlugin.showInterstitialAd(place);
    }

    @Override
    public void setRewardedVideoAdListener(AppsFlyerRewardedVideoAdListener listener) {
        AppsFlyerCallbackManager.AppsFlyerRewardedVideoAdListener = listener;
    }

    @Override
    public boolean hasRewardedVideoAd(String place) {
        return FlurryAndroidPlugin.hasRewardedVideoAd(place);
    }

    @Override
    public void showRewardedVideoAd(String place) {
        FlurryAndroidPlugin.showRewardedVideoAd(place);
    }


    /**
     * Each logging overload maps one to one onto the plugin method of the same name, with isActive
     * passed along as given.
     */
    @Override
    public void logEvent(final String eventName) {
        FlurryAndroidPlugin.logEvent(eventName);
    }


    @Override
    public void logEvent(String eventName, boolean isActive) {
        FlurryAndroidPlugin.logEvent(eventName, isActive);
    }

    @Override
    public void logEventStatus(String eventName, String status) {
        FlurryAndroidPlugin.logEventStatus(eventName, status);
    }

    @Override
    public void logEventStatus(String eventName, String status, boolean isActive) {
        FlurryAndroidPlugin.logEventStatus(eventName, status, isActive);
    }

    @Override
    public void logEventNormal(String eventName, Map<String, Object> eventParams) {
        FlurryAndroidPlugin.logEventNormal(eventName, eventParams);
    }

    @Override
    public void logEventNormal(String eventName, Map<String, Object> eventParams, boolean isActive) {
        FlurryAndroidPlugin.logEventNormal(eventName, eventParams, isActive);
    }

    /**
     * onEventK, onEventKV, onEventKMap and onEventKMapValue all land on the plugin's onEvent
     * overloads, chosen by argument count.
     */
    @Override
    public void onEventK(String eventId) {
        FlurryAndroidPlugin.onEvent(eventId);
    }

    @Override
    public void onEventKV(String eventId, String key) {
        FlurryAndroidPlugin.onEvent(eventId, key);
    }

    @Override
    public void onEventKMap(String eventId, Map<String, String> eventParams) {
        FlurryAndroidPlugin.onEvent(eventId,eventParams);
    }

    @Override
    public void onEventKMapValue(String eventId, Map<String, String> eventParams, int duration) {
        FlurryAndroidPlugin.onEvent(eventId,eventParams, duration);
    }

    @Override
    public boolean isBillingInitSuccess() {
        // Billing state and item ids pass straight through to the plugin.
        return FlurryAndroidPlugin.isBillingInitSuccess();
    }

    @Override
    public void launchBillingFlow(String item) {
        FlurryAndroidPlugin.launchBillingFlow(item);
    }

    @Override
    public void consumeBillingIapPurchase(String item) {
        FlurryAndroidPlugin.consumeBillingIapPurchase(item);
    }


    @Override
    public String countryLanguageCode() {
        // Locale, country and server time values are returned from the plugin unchanged.
        return FlurryAndroidPlugin.countryLanguageCode();
    }

    @Override
    public String countryCode() {
        return FlurryAndroidPlugin.countryCode();
    }

    @Override
    public String ipCountryCode() {
        return FlurryAndroidPlugin.ipCountryCode();
    }

    @Override
    public long serverTimeMillis() {
        return FlurryAndroidPlugin.serverTimeMillis();
    }

    @Override
    public void showMediationDebugger() {
        FlurryAndroidPlugin.showMediationDebugger();
    }

    @Override
    public void rewardedAdBtnExposure(String placementId) {
        FlurryAndroidPlugin.rewardedAdBtnExposure(placementId);
    }

    @Override
    public boolean showRewardedAdImmediate(String placementId) {
        return FlurryAndroidPlugin.showRewardedAdImmediate(placementId);
    }
}
