/*
 * Receiver that the plugin calls for init results, switch and invite-code notices, ad events and
 * billing updates. Every method forwards to the AppsFlyerCallbackManager singleton. The boolean
 * methods return the manager's answer to the plugin unchanged, so the manager decides whether each
 * notice is handled.
 */
package com.flurry.android.sdk;

import com.flurry.plugin.android.FlurryAndroidPluginApi;

public class AppsFlyerAndroidPluginApiImpl implements FlurryAndroidPluginApi {

    @Override
    public void onPluginInitSuccess() {
        // The manager also holds the init callback that AppsFlyerAndroid.init stored in its static
        // field.
        AppsFlyerCallbackManager.Instance().onPluginInitSuccess();
    }

    /**
     * plugin 初始化失败
     */
    @Override
    public void onPluginInitFailed(String msg) {
        AppsFlyerCallbackManager.Instance().onPluginInitFailed(msg);
    }

    @Override
    public boolean onStuffTurnChanged(boolean on) {
        // The on flag and the manager's boolean result both pass through untouched.
        return AppsFlyerCallbackManager.Instance().onStuffTurnChanged(on);
    }

    @Override
    public boolean onInviteCode(String code) {
        return AppsFlyerCallbackManager.Instance().onInviteCode(code);
    }

    /**
     * 【激励广告 广告展示】
     */
    @Override
    public void onRewardedVideoAdPlayStart(String adTag) {
        // Rewarded, interstitial and banner events carry the plugin's adTag string unchanged; the
        // listener interfaces name that parameter networkName.
        AppsFlyerCallbackManager.Instance().onRewardedVideoAdPlayStart(adTag);
    }

    /**
     * 【激励广告 广告关闭】
     */
    @Override
    public void onRewardedVideoAdClosed(String adTag) {
        AppsFlyerCallbackManager.Instance().onRewardedVideoAdClosed(adTag);
    }

    /**
     * 【激励广告 广告点击】
     */
    @Override
    public void onRewardedVideoAdPlayClicked(String adTag) {
        AppsFlyerCallbackManager.Instance().onRewardedVideoAdPlayClicked(adTag);
    }

    /**
     * 【激励广告 广告奖励】
     */
    @Override
    public void onReward(String adTag) {
        AppsFlyerCallbackManager.Instance().onReward(adTag);
    }

    /**
     *【插屏 广告展示】
     */
    @Override
    public void onInterstitialAdShow(String adTag) {
        AppsFlyerCallbackManager.Instance().onInterstitialAdShow(adTag);
    }

    /**
     *【插屏 广告点击】
     */
    @Override
    public void onInterstitialAdClicked(String adTag) {
        AppsFlyerCallbackManager.Instance().onInterstitialAdClicked(adTag);
    }
    /**
     *【插屏 广告关闭】
     */
    @Override
    public void onInterstitialAdClose(String adTag) {
        AppsFlyerCallbackManager.Instance().onInterstitialAdClose(adTag);
    }

    /**
     *【横幅广告 广告展开】
     */
    @Override
    public void onBannerShow(String adTag) {
        AppsFlyerCallbackManager.Instance().onBannerShow(adTag);
    }

    /**
     *【横幅广告 广告点击】
     */
    @Override
    public void onBannerClicked(String adTag) {
        AppsFlyerCallbackManager.Instance().onBannerClicked(adTag);
    }

    /**
     *【横幅广告 广告关闭】
     */
    @Override
    public void onBannerClose(String adTag) {
        AppsFlyerCallbackManager.Instance().onBannerClose(adTag);
    }

    @Override
    public boolean onBillingSubscribeItemDetails(String payload) {
        // Billing payloads arrive as strings, and the manager's boolean result goes straight back
        // to the plugin.
        return AppsFlyerCallbackManager.Instance().onBillingSubscribeItemDetails(payload);
    }

    @Override
    public boolean onBillingSubscribeUpdated(String payload) {
        return AppsFlyerCallbackManager.Instance().onBillingSubscribeUpdated(payload);
    }

    @Override
    public boolean onBillingIapItemDetails(String payload) {
        return AppsFlyerCallbackManager.Instance().onBillingIapItemDetails(payload);
    }

    @Override
    public boolean onBillingIapUnconsumedItemUpdated(String payload) {
        return AppsFlyerCallbackManager.Instance().onBillingIapUnconsumedItemUpdated(payload);
    }

}
