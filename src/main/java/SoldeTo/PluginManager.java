/*
 * Relays plugin events to a replaceable PluginListener and keeps values the listener did not
 * accept. The boolean callbacks return the listener's result; on false the value goes into
 * PendingState, and a later true clears it. init runs only when ActivityHost is ready. It logs app
 * open, reports success, pushes the current stuff-turn flag and invite code, then replays each
 * non-null pending value through the same methods. Values the listener now accepts are cleared;
 * rejected ones stay stored. If ActivityHost is not ready, init only reports failure.
 */
package SoldeTo;

import stats.StatsSdk;

import core.ProductInfo;
import core.OrderInfo;
import core.SubscriptionInfo;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class PluginManager implements PluginListener{
    /**
     * Eager singleton, so pending values from every caller collect in one PendingState.
     */
    private static PluginManager instance = new PluginManager();

    public static PluginManager getInstance(){
        return instance;
    }

    private final String TAG = Strings.Decoder.decode(new byte[]{}, "");

    private PluginListener listener;
    private final PendingState pending;
    private PluginManager(){
        pending = new PendingState();
        // Starts with a NoOpListener, so callbacks that arrive before setListener reach an object
        // instead of a null field.
        listener = new NoOpListener();
    }

    /**
     * The argument must be non-null, because every callback dereferences listener with no check.
     * Values left in pending are not replayed here, only by a later init.
     */
    public void setListener(final PluginListener listener){
        this.listener = listener;
    }

    @Override
    public void onPluginInitSuccess() {
        listener.onPluginInitSuccess();
    }

    @Override
    public void onPluginInitFailed(String error) {
        listener.onPluginInitFailed(error);
    }

    @Override
    public boolean onStuffTurnChanged(boolean turn) {
        // Stored whatever the listener returns, unlike the billing and settings callbacks, which
        // keep values only on rejection.
        pending.stuffTurn = turn;
        return listener.onStuffTurnChanged(turn);
    }

    @Override
    public boolean onInviteCode(final String code) {
        pending.inviteCode = code;
        return listener.onInviteCode(code);
    }

    @Override
    public void onRewardedVideoAdPlayStart(final String placement) {
        listener.onRewardedVideoAdPlayStart(placement);
    }

    @Override
    public void onRewardedVideoAdClosed(final String placement) {
        listener.onRewardedVideoAdClosed(placement);
    }

    @Override
    public void onRewardedVideoAdPlayClicked(final String placement) {
        listener.onRewardedVideoAdPlayClicked(placement);
    }

    @Override
    public void onReward(final String placement) {
        listener.onReward(placement);
    }

    @Override
    public void onInterstitialAdClicked(final String placement) {
        listener.onInterstitialAdClicked(placement);
    }

    @Override
    public void onInterstitialAdShow(final String placement) {
        listener.onInterstitialAdShow(placement);
    }

    @Override
    public void onInterstitialAdClose(final String placement) {
        listener.onInterstitialAdClose(placement);
    }

    @Override
    public void onBannerClicked(final String placement) {
        listener.onBannerClicked(placement);
    }

    @Override
    public void onBannerShow(final String placement) {
        listener.onBannerShow(placement);
    }

    @Override
    public void onBannerClose(final String placement) {
        listener.onBannerClose(placement);
    }

    @Override
    public boolean onBillingIapItemDetails(final List<ProductInfo> products) {
        // Example: a listener that is not ready returns false for a product list, so the list is
        // kept. A later init passes that same list back in. If the listener now returns true, the
        // field is reset to null and the list is not replayed again.
        if (!listener.onBillingIapItemDetails(products)) {
            pending.iapProducts = products;
            return false;
        }
        pending.iapProducts = null;
        return true;
    }

    @Override
    public boolean onBillingIapUnconsumedItemUpdated(final List<OrderInfo> orders) {
        if (!listener.onBillingIapUnconsumedItemUpdated(orders)) {
            pending.unconsumedOrders = orders;
            return false;
        }
        pending.unconsumedOrders = null;
        return true;
    }

    @Override
    public boolean onBillingSubscribeItemDetails(final List<ProductInfo> products) {
        if (!listener.onBillingSubscribeItemDetails(products)) {
            pending.subsProducts = products;
            return false;
        }
        pending.subsProducts = null;
        return true;
    }

    @Override
    public boolean onBillingSubscribeUpdated(final List<SubscriptionInfo> subscriptions) {
        if (!listener.onBillingSubscribeUpdated(subscriptions)) {
            pending.subscriptions = subscriptions;
            return false;
        }
        pending.subscriptions = null;
        return true;
    }

    @Override
    public boolean setUserId(final String userId) {
        if (!listener.setUserId(userId)) {
            pending.userId = userId;
            return false;
        }
        pending.userId = null;
        return true;
    }

    @Override
    public boolean reportError(final String msg) {
        // Errors are never buffered: a rejected message is dropped, and the listener's result is
        // returned as is.
        if (!listener.reportError(msg)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean setAppKey(final String key) {
        if (!listener.setAppKey(key)) {
            pending.appKey = key;
            return false;
        }
        pending.appKey = null;
        return true;
    }

    @Override
    public boolean setCountry(final String country) {
        if (!listener.setCountry(country)) {
            pending.country = country;
            return false;
        }
        pending.country = null;
        return true;
    }

    @Override
    public boolean setLanguage(final String language) {
        if (!listener.setLanguage(language)) {
            pending.language = language;
            return false;
        }
        pending.language = null;
        return true;
    }

    @Override
    public boolean onMessage(final String message) {
        if (!listener.onMessage(message)) {
            pending.message = message;
            return false;
        }
        pending.message = null;
        return true;
    }

    /**
     * Holds the latest rejected value for each callback. A newer rejected value overwrites the
     * older one, and null means nothing is pending.
     */
    public static class PendingState {
        boolean stuffTurn;
        String inviteCode;
        List<ProductInfo> iapProducts = null;

        List<OrderInfo> unconsumedOrders = null;

        List<ProductInfo> subsProducts = null;

        List<SubscriptionInfo> subscriptions = null;

        String userId = null;
        String appKey = null;
        String country = null;
        String language = null;
        String message = null;
    }

    public void init() {
        // Without a ready ActivityHost, nothing is logged or replayed and pending values stay for
        // a later init.
        if (ActivityHost.getInstance().ready){
            Log.v(TAG, Strings.Decoder.decode(new byte[]{}, ""));

            TeltaBex.SdkFacade.getInstance().logAppOpen();

            // getInstance() is this same object, so success goes through the relay to the current
            // listener.
            getInstance().onPluginInitSuccess();

            final boolean stuffTurn = TeltaBex.SdkFacade.getInstance().isStuffTurnOn();
            // The event value is picked by the flag, and the flag is then pushed to the listener
            // so it always gets the current state at init.
            StatsSdk.onEvent(Strings.Decoder.decode(new byte[]{}, ""), stuffTurn? Strings.Decoder.decode(new byte[]{5}, "" ):Strings.Decoder.decode(new byte[]{86}, ""),true);
            onStuffTurnChanged(stuffTurn);

            // 获取邀请码
            if (!TextUtils.isEmpty(TeltaBex.SdkFacade.getInstance().getInviteCode())) {
                onInviteCode(TeltaBex.SdkFacade.getInstance().getInviteCode());
            }

            // in-app products
            if (pending.iapProducts != null) {
                // Replaying through the public method either clears the field or sets it back to
                // the same list, depending on the listener's answer.
                onBillingIapItemDetails(pending.iapProducts);
            }

            if (pending.unconsumedOrders !=null){
                Log.v(TAG, Strings.Decoder.decode(new byte[]{}, ""));
                onBillingIapUnconsumedItemUpdated(pending.unconsumedOrders);
            }
            // subscription products
            if (pending.subsProducts != null){
                onBillingSubscribeItemDetails(pending.subsProducts);
            }

            if (pending.subscriptions != null){
                onBillingSubscribeUpdated(pending.subscriptions);
            }

            // 设置用户 ID
            if (pending.userId != null) {
                // Settings are replayed after the billing data in a fixed order: user id, app key,
                // country, language, then message.
                setUserId(pending.userId);

            }
            if (pending.appKey != null){
                setAppKey(pending.appKey);
            }
            if (pending.country != null){
                setCountry(pending.country);
            }
            if (pending.language != null){
                setLanguage(pending.language);
            }
            if (pending.message != null){
                onMessage(pending.message);
            }

        } else {
            getInstance().onPluginInitFailed(Strings.Decoder.decode(new byte[]{}, ""));
        }
    }
}
