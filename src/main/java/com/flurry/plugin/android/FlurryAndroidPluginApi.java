package com.flurry.plugin.android;

/**
 * What the plugin reports to the app: init, the stuff-turn switch and invite code, ad events, and the
 * billing lists as JSON. A boolean answer tells whether the app took the value.
 */
public interface FlurryAndroidPluginApi {
    void onPluginInitSuccess();

    void onPluginInitFailed(String msg);

    boolean onStuffTurnChanged(boolean on);

    boolean onInviteCode(String code);

    void onRewardedVideoAdPlayStart(String adTag);

    void onRewardedVideoAdPlayClicked(String adTag);

    void onReward(String adTag);

    void onRewardedVideoAdClosed(String adTag);

    void onInterstitialAdShow(String adTag);

    void onInterstitialAdClicked(String adTag);

    void onInterstitialAdClose(String adTag);

    void onBannerShow(String adTag);

    void onBannerClicked(String adTag);

    void onBannerClose(String adTag);

    boolean onBillingSubscribeItemDetails(String json);

    boolean onBillingSubscribeUpdated(String json);

    boolean onBillingIapItemDetails(String json);

    boolean onBillingIapUnconsumedItemUpdated(String json);
}
