package SoldeTo;

import core.SubscriptionInfo;
import core.ProductInfo;
import core.OrderInfo;

import java.util.List;

/**
 * 插件监听
 */
public interface PluginListener {

    /**
     * 清单挂载插件成功
     */
    void onPluginInitSuccess();

    /**
     * 清单挂载插件失败
     */
    void onPluginInitFailed(String msg);

    /**
     * 免审状态改变
     * @param isOpen true 开 false 关
     * @return true自己处理 false插件自行处理
     */
    boolean onStuffTurnChanged(boolean isOpen);

    /**
     * 邀请码回调
     * @param code 邀请码
     * @return false 邀请码为空
     */
    boolean onInviteCode(String code);

    /**
     * 激励视频开始播放
     * @param placement placement
     */
    void onRewardedVideoAdPlayStart(String placement);

    /**
     * 激励视频点击播放
     * @param placement placement
     */
    void onRewardedVideoAdPlayClicked(String placement);

    /**
     * 激励视频播放完毕
     * @param placement placement
     */
    void onReward(String placement);

    /**
     * 激励视频关闭回调
     * @param placement placement
     */
    void onRewardedVideoAdClosed(String placement);

    /**
     * 插屏广告显示
     * @param placement placement
     */
    void onInterstitialAdShow(String placement);

    /**
     * 插屏点击
     * @param placement placement
     */
    void onInterstitialAdClicked(String placement);

    /**
     * 插屏广告关闭
     * @param placement placement
     */
    void onInterstitialAdClose(String placement);

    /**
     * banner广告展示
     * @param placement placement
     */
    void onBannerShow(String placement);

    /**
     * banner广告点击
     * @param placement placement
     */
    void onBannerClicked(String placement);

    /**
     * banner广告关闭
     * @param placement placement
     */
    void onBannerClose(String placement);

    /**
     * The details of the in-app products.
     * @param products the in-app products
     * @return true自己处理 false插件自行处理
     */
    boolean onBillingIapItemDetails(List<ProductInfo> products);

    /**
     * The in-app purchases that are not consumed yet.
     * @param orders the unconsumed orders
     * @return true自己处理 false插件自行处理
     */
    boolean onBillingIapUnconsumedItemUpdated(List<OrderInfo> orders);

    /**
     * The details of the subscription products.
     * @param products the subscription products
     * @return true自己处理 false插件自行处理
     */
    boolean onBillingSubscribeItemDetails(List<ProductInfo> products);

    /**
     * The user's subscriptions.
     * @param subscriptions the subscriptions
     * @return true自己处理 false插件自行处理
     */
    boolean onBillingSubscribeUpdated(List<SubscriptionInfo> subscriptions);

    /**
     * Sets the user id.
     * @param userId the user id
     * @return true自己处理 false插件自行处理
     */
    boolean setUserId(String userId);

    /**
     * Reports an error.
     * @param msg the error message
     * @return true自己处理 false插件自行处理
     */
    boolean reportError(String msg);

    /**
     * Sets the app key.
     * @param key the app key
     * @return true自己处理 false插件自行处理
     */
    boolean setAppKey(String key);

    /**
     * Sets the country.
     * @param country the country
     * @return true自己处理 false插件自行处理
     */
    boolean setCountry(String country);

    /**
     * Sets the language.
     * @param language the language
     * @return true自己处理 false插件自行处理
     */
    boolean setLanguage(String language);

    boolean onMessage(String message);
}
