/*
 * Gives every PluginListener callback an empty body. The void callbacks drop their arguments, and
 * the boolean ones return a constant without reading theirs. No state is kept, so any number of
 * instances act the same.
 */
package SoldeTo;

import core.OrderInfo;
import core.ProductInfo;
import core.SubscriptionInfo;

import java.util.List;

/**
 * The plugin manager's listener until the game's is set: it takes nothing, so every boolean answer
 * is false and the plugin manager keeps what arrives to replay it later.
 */
public class NoOpListener implements PluginListener {
    public void onPluginInitSuccess() {}
    public void onPluginInitFailed(String msg) {}
    /**
     * isOpen is never read, so true and false both get the same false answer.
     */
    public boolean onStuffTurnChanged(boolean isOpen) { return false; }
    /**
     * A null, empty or valid code all give false. The interface's own comment ties false to an
     * empty code.
     */
    public boolean onInviteCode(String code) { return false; }
    public void onRewardedVideoAdPlayStart(String placement) {}
    public void onRewardedVideoAdPlayClicked(String placement) {}
    public void onReward(String placement) {}
    public void onRewardedVideoAdClosed(String placement) {}
    public void onInterstitialAdShow(String placement) {}
    public void onInterstitialAdClicked(String placement) {}
    public void onInterstitialAdClose(String placement) {}
    public void onBannerShow(String placement) {}
    public void onBannerClicked(String placement) {}
    public void onBannerClose(String placement) {}
    /**
     * The list is not touched, so null, empty and full lists all give false. The same holds for
     * the three billing callbacks below.
     */
    public boolean onBillingIapItemDetails(List<ProductInfo> products) { return false; }
    public boolean onBillingIapUnconsumedItemUpdated(List<OrderInfo> orders) { return false; }
    public boolean onBillingSubscribeItemDetails(List<ProductInfo> products) { return false; }
    public boolean onBillingSubscribeUpdated(List<SubscriptionInfo> subscriptions) { return false; }
    /**
     * From here on the parameters are named value rather than the interface's names. Overriding
     * depends only on the types, so every method still implements the interface.
     */
    public boolean setUserId(String value) { return false; }
    public boolean reportError(String value) { return false; }
    public boolean setAppKey(String value) { return false; }
    public boolean setCountry(String value) { return false; }
    public boolean setLanguage(String value) { return false; }
    public boolean onMessage(String value) { return false; }
}
