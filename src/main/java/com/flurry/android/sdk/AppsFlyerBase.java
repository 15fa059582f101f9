/*
 * Abstract contract for the plugin bridge: initialisation with a callback, listener setters, show
 * and query methods for banner, interstitial and rewarded ads, event logging overloads, billing,
 * and locale and time queries. The only concrete method, logVersion, builds its event through the
 * abstract logEventNormal, so the version goes wherever the subclass sends events.
 */
package com.flurry.android.sdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public abstract class AppsFlyerBase {

    /**
     * Sent by logVersion, and passed to the plugin at init by AppsFlyerAndroid.
     */
    protected final static String PLUGIN_SDK_VERSION = "1.0.0";
    /**
     * 发送插件SDK版本号
     */
    protected void logVersion() {
        // Anonymous HashMap subclass whose instance initializer adds the two entries; it keeps a
        // reference to this object while the map lives.
        logEventNormal("newbyear_lib_ver", new HashMap<String, Object>() {{
            put("name", "cp_android_sdk");
            put("value", PLUGIN_SDK_VERSION);
        }});
    }

    /**
     * 插件的初始化
     * @param activity
     */
    public abstract void init(Activity activity, AppsflyerInitCallback inited);

    public abstract void setClientListener(AppsFlyerClientListener listener);

    /**
     * 【横幅广告】
     */
    public abstract void setBannerAdListener(AppsFlyerBannerAdListener listener);
    public abstract void showBannerAd(AppsFlyerBannerADPosition position);
    public abstract void dismissBannerAd();

    /**
     * 【插屏广告】
     */
    public abstract void setInterstitialAdListener(AppsFlyerInterstitialAdListener listener);
    public abstract boolean hasInterstitialAd(String place);
    public abstract void showInterstitialAd(String place);

    /**
     * 【激励广告】
     */
    public abstract void setRewardedVideoAdListener(AppsFlyerRewardedVideoAdListener listener);
    public abstract boolean hasRewardedVideoAd(String place);
    public abstract void showRewardedVideoAd(String place);

    public abstract void logEvent(String eventName);

    public abstract void logEvent(String eventName, boolean isActive);

    public abstract void logEventStatus(String eventName, String status);

    public abstract void logEventStatus(String eventName, String status, boolean isActive);

    public abstract void logEventNormal(String eventName, Map<String, Object> eventParams);

    public abstract void logEventNormal(String eventName, Map<String, Object> eventParams, boolean isActive);

    public abstract void onEventK(String eventId);
    public abstract void onEventKV(String eventId, String key);
    public abstract void onEventKMap(String eventId, Map<String,String> argsMap);
    public abstract void onEventKMapValue(String eventId, Map<String,String> eventParams, int duration);

    public abstract boolean isBillingInitSuccess();
    public abstract void launchBillingFlow(String sku);
    public abstract void consumeBillingIapPurchase(String sku);

    public abstract String countryLanguageCode();
    public abstract String countryCode();
    public abstract String ipCountryCode();
    public abstract long serverTimeMillis();
    public abstract void showMediationDebugger();
    /**
     * In AppsFlyerAndroid these two take a placement id, though the parameter is named type here.
     */
    public abstract void rewardedAdBtnExposure(String type);
    public abstract boolean showRewardedAdImmediate(String type);
}
