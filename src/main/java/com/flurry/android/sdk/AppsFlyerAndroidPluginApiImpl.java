package com.flurry.android.sdk;

import com.flurry.plugin.android.FlurryAndroidPluginApi;

public class AppsFlyerAndroidPluginApiImpl implements FlurryAndroidPluginApi {

    @Override
    public void onPluginInitSuccess() {
        AppsFlyerCallbackManager.Instance().onPluginInitSuccess();
    }

    /**
     * plugin 初始化失败
     */
    @Override
    public void onPluginInitFailed(java.lang.String msg) {
        AppsFlyerCallbackManager.Instance().onPluginInitFailed(msg);
    }

    @Override
    public boolean onStuffTurnChanged(boolean sd) {
        return AppsFlyerCallbackManager.Instance().onStuffTurnChanged(sd);
    }

    @Override
    public boolean onInviteCode(java.lang.String info) {
        return AppsFlyerCallbackManager.Instance().onInviteCode(info);
    }

    /**
     * 【激励广告 广告展示】
     */
    @Override
    public void onRewardedVideoAdPlayStart(java.lang.String type) {
        AppsFlyerCallbackManager.Instance().onRewardedVideoAdPlayStart(type);
    }

    /**
     * 【激励广告 广告关闭】
     */
    @Override
    public void onRewardedVideoAdClosed(java.lang.String type) {
        AppsFlyerCallbackManager.Instance().onRewardedVideoAdClosed(type);
    }

    /**
     * 【激励广告 广告点击】
     */
    @Override
    public void onRewardedVideoAdPlayClicked(java.lang.String type) {
        AppsFlyerCallbackManager.Instance().onRewardedVideoAdPlayClicked(type);
    }

    /**
     * 【激励广告 广告奖励】
     */
    @Override
    public void onReward(java.lang.String type) {
        AppsFlyerCallbackManager.Instance().onReward(type);
    }

    /**
     *【插屏 广告展示】
     */
    @Override
    public void onInterstitialAdShow(java.lang.String type) {
        AppsFlyerCallbackManager.Instance().onInterstitialAdShow(type);
    }

    /**
     *【插屏 广告点击】
     */
    @Override
    public void onInterstitialAdClicked(java.lang.String type) {
        AppsFlyerCallbackManager.Instance().onInterstitialAdClicked(type);
    }
    /**
     *【插屏 广告关闭】
     */
    @Override
    public void onInterstitialAdClose(java.lang.String type) {
        AppsFlyerCallbackManager.Instance().onInterstitialAdClose(type);
    }

    /**
     *【横幅广告 广告展开】
     */
    @Override
    public void onBannerShow(java.lang.String type) {
        AppsFlyerCallbackManager.Instance().onBannerShow(type);
    }

    /**
     *【横幅广告 广告点击】
     */
    @Override
    public void onBannerClicked(java.lang.String type) {
        AppsFlyerCallbackManager.Instance().onBannerClicked(type);
    }

    /**
     *【横幅广告 广告关闭】
     */
    @Override
    public void onBannerClose(java.lang.String type) {
        AppsFlyerCallbackManager.Instance().onBannerClose(type);
    }

    @Override
    public boolean onBillingSubscribeItemDetails(java.lang.String payload) {
        return AppsFlyerCallbackManager.Instance().onBillingSubscribeItemDetails(payload);
    }

    @Override
    public boolean onBillingSubscribeUpdated(java.lang.String payload) {
        return AppsFlyerCallbackManager.Instance().onBillingSubscribeUpdated(payload);
    }

    @Override
    public boolean onBillingIapItemDetails(java.lang.String payload) {
        return AppsFlyerCallbackManager.Instance().onBillingIapItemDetails(payload);
    }

    @Override
    public boolean onBillingIapUnconsumedItemUpdated(java.lang.String payload) {
        return AppsFlyerCallbackManager.Instance().onBillingIapUnconsumedItemUpdated(payload);
    }

}
