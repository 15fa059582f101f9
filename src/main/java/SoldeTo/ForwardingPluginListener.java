package SoldeTo;

import core.SubscriptionInfo;
import core.ProductInfo;
import core.OrderInfo;
import common.GsonProvider;

import java.util.List;

/**
 * 插件监听
 */
public abstract class ForwardingPluginListener implements PluginListener {

    /**
     * 清单挂载插件成功
     */
    @Override
    public void onPluginInitSuccess() {
        send(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""),
                b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * 清单挂载插件失败
     */
    @Override
    public void onPluginInitFailed(String msg) {
        send(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), ""+msg);
    }

    /**
     * 免审状态改变
     * @param isOpen true 开 false 关
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean onStuffTurnChanged(boolean isOpen) {
        return send(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), ""+isOpen);
    }

    /**
     * 邀请码回调
     * @param code 邀请码
     * @return false 邀请码为空
     */
    @Override
    public boolean onInviteCode(String code) {
        return send(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), code);
    }

    /**
     * 激励视频开始播放
     * @param placement placement
     */
    @Override
    public void onRewardedVideoAdPlayStart(String placement) {
        send(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    /**
     * 激励视频点击播放
     * @param placement placement
     */
    @Override
    public void onRewardedVideoAdPlayClicked(String placement) {
        send(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), placement);
    }


    /**
     * 激励视频播放完毕
     * @param placement placement
     */
    @Override
    public void onReward(String placement) {
        send(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    /**
     * 激励视频关闭回调
     * @param placement placement
     */
    @Override
    public void onRewardedVideoAdClosed(String placement) {
        send(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    /**
     * 插屏广告显示
     * @param placement placement
     */
    @Override
    public void onInterstitialAdShow(String placement) {
        send(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    /**
     * 插屏点击
     * @param placement placement
     */
    @Override
    public void onInterstitialAdClicked(String placement) {
        send(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    /**
     * 插屏广告关闭
     * @param placement placement
     */
    @Override
    public void onInterstitialAdClose(String placement) {
        send(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    /**
     * banner广告展示
     *
     * @param placement placement
     */
    @Override
    public void onBannerShow(String placement) {
        send(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    /**
     * banner广告点击
     *
     * @param placement placement
     */
    @Override
    public void onBannerClicked(String placement) {
        send(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    /**
     * banner广告关闭
     *
     * @param placement placement
     */
    @Override
    public void onBannerClose(String placement) {
        send(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    /**
     * The details of the in-app products.
     * @param products the in-app products
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean onBillingIapItemDetails(List<ProductInfo> products) {
        return send(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), GsonProvider.getGson().toJson(products));
    }

    /**
     * The in-app purchases that are not consumed yet.
     * @param orders the unconsumed orders
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean onBillingIapUnconsumedItemUpdated(List<OrderInfo> orders) {
        return send(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), GsonProvider.getGson().toJson(orders));
    }

    /**
     * The details of the subscription products.
     * @param products the subscription products
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean onBillingSubscribeItemDetails(List<ProductInfo> products) {
        return send(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), GsonProvider.getGson().toJson(products));
    }

    /**
     * The user's subscriptions.
     * @param subscriptions the subscriptions
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean onBillingSubscribeUpdated(List<SubscriptionInfo> subscriptions) {
        return send(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), GsonProvider.getGson().toJson(subscriptions));
    }

    /**
     * Sets the user id.
     * @param userId the user id
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean setUserId(String userId) {
        return send(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), userId);
    }

    /**
     * Reports an error.
     * @param msg the error message
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean reportError(String msg) {
        return send(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), msg);
    }

    /**
     * Sets the app key.
     * @param key the app key
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean setAppKey(String key) {
        return send(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), key);
    }

    /**
     * Sets the country.
     * @param country the country
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean setCountry(String country) {
        return send(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), country);
    }

    /**
     * Sets the language.
     * @param language the language
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean setLanguage(String language) {
        return send(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), language);
    }

    @Override
    public boolean onMessage(String message) {
        return send(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), message);
    }

    protected abstract boolean send(String method, String message);
}
