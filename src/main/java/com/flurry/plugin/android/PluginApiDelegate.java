/*
 * Acts as the single SoldeTo.PluginListener and relays its callbacks to a swappable
 * FlurryAndroidPluginApi. It starts with the no-op implementation and switches to whatever setApi
 * supplies, so the target is never unset unless null is passed in. Plain callbacks pass their
 * arguments through and return the api's answer; billing callbacks first turn their typed lists
 * into JSON strings, so the api only ever sees text. The last six listener methods answer false
 * here and never reach the api.
 */
package com.flurry.plugin.android;

import core.SubscriptionInfo;
import core.ProductInfo;
import core.OrderInfo;
import common.GsonProvider;

import java.util.List;

public class PluginApiDelegate implements SoldeTo.PluginListener {
    /**
     * Every forwarding method dereferences this field, so a null passed to setApi would make the
     * next callback throw NullPointerException.
     */
    private FlurryAndroidPluginApi api;
    /**
     * Created once when the class loads and never reassigned in this class, so getInstance always
     * hands out this same object.
     */
    private static PluginApiDelegate instance = new PluginApiDelegate();

    public static PluginApiDelegate getInstance() {
        return instance;
    }

    /**
     * Private, so instances come only from getInstance; the no-op default keeps api non-null from
     * the start.
     */
    private PluginApiDelegate() {
        api = new NoOpFlurryAndroidPluginApi();
    }

    /**
     * Replaces the target for all later callbacks; callbacks already delivered are not replayed to
     * the new api.
     */
    public void setApi(FlurryAndroidPluginApi api) {
        this.api = api;
    }

    @Override
    public void onPluginInitSuccess() {
        api.onPluginInitSuccess();
    }

    @Override
    public void onPluginInitFailed(String msg) {
        api.onPluginInitFailed(msg);
    }

    @Override
    public boolean onStuffTurnChanged(boolean on) {
        return api.onStuffTurnChanged(on);
    }

    @Override
    public boolean onInviteCode(String code) {
        return api.onInviteCode(code);
    }

    @Override
    public void onRewardedVideoAdPlayStart(String adTag) {
        api.onRewardedVideoAdPlayStart(adTag);
    }

    @Override
    public void onRewardedVideoAdPlayClicked(String adTag) {
        api.onRewardedVideoAdPlayClicked(adTag);
    }

    @Override
    public void onReward(String adTag) {
        api.onReward(adTag);
    }

    @Override
    public void onRewardedVideoAdClosed(String adTag) {
        api.onRewardedVideoAdClosed(adTag);
    }

    @Override
    public void onInterstitialAdShow(String adTag) {
        api.onInterstitialAdShow(adTag);
    }

    @Override
    public void onInterstitialAdClicked(String adTag) {
        api.onInterstitialAdClicked(adTag);
    }

    @Override
    public void onInterstitialAdClose(String adTag) {
        api.onInterstitialAdClose(adTag);
    }

    @Override
    public void onBannerShow(String adTag) {
        api.onBannerShow(adTag);
    }

    @Override
    public void onBannerClicked(String adTag) {
        api.onBannerClicked(adTag);
    }

    @Override
    public void onBannerClose(String adTag) {
        api.onBannerClose(adTag);
    }

    @Override
    public boolean onBillingSubscribeItemDetails(List<ProductInfo> productDetailsInfoList) {
        // Serializes the product list with the shared Gson before forwarding, e.g. an empty list
        // reaches the api as the JSON text [] , and the api's boolean is returned to the
        // listener's caller.
        return api.onBillingSubscribeItemDetails(GsonProvider.getGson().toJson(productDetailsInfoList));
    }

    @Override
    public boolean onBillingSubscribeUpdated(List<SubscriptionInfo> purchaseInfoList) {
        // Same conversion as above, applied to subscription records.
        return api.onBillingSubscribeUpdated(GsonProvider.getGson().toJson(purchaseInfoList));
    }

    @Override
    public boolean onBillingIapItemDetails(List<ProductInfo> productDetailsInfoList) {
        return api.onBillingIapItemDetails(GsonProvider.getGson().toJson(productDetailsInfoList));
    }

    @Override
    public boolean onBillingIapUnconsumedItemUpdated(List<OrderInfo> purchaseInfoList) {
        // Unconsumed purchase orders are sent as JSON too, matching the string-based api
        // signature.
        return api.onBillingIapUnconsumedItemUpdated(GsonProvider.getGson().toJson(purchaseInfoList));
    }

    /**
     * This and the following payload callbacks return false directly; the payload is ignored and
     * the api is not consulted.
     */
    @Override
    public boolean setLanguage(String payload) {
        return false;
    }

    @Override
    public boolean setCountry(String payload) {
        return false;
    }

    @Override
    public boolean reportError(String payload) {
        return false;
    }

    @Override
    public boolean setUserId(String payload) {
        return false;
    }

    @Override
    public boolean onMessage(String payload) {
        return false;
    }

    @Override
    public boolean setAppKey(String payload) {
        return false;
    }
}
