/*
 * Implements every FlurryAndroidPluginApi callback as a do-nothing method, with each boolean
 * callback returning false. PluginApiDelegate installs it as its default target, so callbacks
 * arriving before setApi are dropped instead of hitting a null reference.
 */
package com.flurry.plugin.android;

public class NoOpFlurryAndroidPluginApi implements FlurryAndroidPluginApi {
    @Override
    public void onPluginInitSuccess() {

    }

    @Override
    public void onPluginInitFailed(String msg) {

    }

    /**
     * Answers false without looking at the argument; the void callbacks around it likewise ignore
     * their ad tag.
     */
    @Override
    public boolean onStuffTurnChanged(boolean on) {
        return false;
    }

    @Override
    public boolean onInviteCode(String code) {
        return false;
    }

    @Override
    public void onRewardedVideoAdPlayStart(String adTag) {

    }

    @Override
    public void onRewardedVideoAdPlayClicked(String adTag) {

    }

    @Override
    public void onReward(String adTag) {

    }

    @Override
    public void onRewardedVideoAdClosed(String adTag) {

    }

    @Override
    public void onInterstitialAdShow(String adTag) {

    }

    @Override
    public void onInterstitialAdClicked(String adTag) {

    }

    @Override
    public void onInterstitialAdClose(String adTag) {

    }

    @Override
    public void onBannerShow(String adTag) {

    }

    @Override
    public void onBannerClicked(String adTag) {

    }

    @Override
    public void onBannerClose(String adTag) {

    }

    /**
     * The four billing callbacks receive JSON strings and all return false, so a caller relying on
     * a true answer gets none until a real api is set.
     */
    @Override
    public boolean onBillingSubscribeItemDetails(String json) {
        return false;
    }

    @Override
    public boolean onBillingSubscribeUpdated(String json) {
        return false;
    }

    @Override
    public boolean onBillingIapItemDetails(String json) {
        return false;
    }

    @Override
    public boolean onBillingIapUnconsumedItemUpdated(String json) {
        return false;
    }
}
