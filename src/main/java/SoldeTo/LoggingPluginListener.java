package SoldeTo;

import core.SubscriptionInfo;
import core.ProductInfo;
import core.OrderInfo;

import android.util.Log;

import java.util.List;

/**
 * 插件监听
 */
public class LoggingPluginListener implements PluginListener {

    private static String TAG = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
    /**
     * 清单挂载插件成功
     */
    @Override
    public void onPluginInitSuccess() {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * 清单挂载插件失败
     */
    @Override
    public void onPluginInitFailed(String msg) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * 免审状态改变
     * @param isOpen true 开 false 关
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean onStuffTurnChanged(boolean isOpen) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")+isOpen);
        return true;
    }

    /**
     * 邀请码回调
     * @param code 邀请码
     * @return false 邀请码为空
     */
    @Override
    public boolean onInviteCode(String code) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")+code);
        return true;
    }

    /**
     * 激励视频开始播放
     * @param placement placement
     */
    @Override
    public void onRewardedVideoAdPlayStart(String placement) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")+placement);
    }

    /**
     * 激励视频关闭回调
     * @param placement placement
     */
    @Override
    public void onRewardedVideoAdClosed(String placement) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")+placement);
    }

    /**
     * 激励视频点击播放
     * @param placement placement
     */
    @Override
    public void onRewardedVideoAdPlayClicked(String placement) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")+placement);
    }


    /**
     * 激励视频播放完毕
     * @param placement placement
     */
    @Override
    public void onReward(String placement) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")+placement);
    }

    /**
     * 插屏点击
     * @param placement placement
     */
    @Override
    public void onInterstitialAdClicked(String placement) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")+placement);
    }

    /**
     * 插屏广告显示
     * @param placement placement
     */
    @Override
    public void onInterstitialAdShow(String placement) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")+placement);
    }

    /**
     * 插屏广告关闭
     * @param placement placement
     */
    @Override
    public void onInterstitialAdClose(String placement) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")+placement);
    }

    /**
     * banner广告点击
     *
     * @param placement placement
     */
    @Override
    public void onBannerClicked(String placement) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * banner广告展示
     *
     * @param placement placement
     */
    @Override
    public void onBannerShow(String placement) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * banner广告关闭
     *
     * @param placement placement
     */
    @Override
    public void onBannerClose(String placement) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
    }
    /**
     * The details of the in-app products.
     * @param products the in-app products
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean onBillingIapItemDetails(List<ProductInfo> products) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    /**
     * The in-app purchases that are not consumed yet.
     * @param orders the unconsumed orders
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean onBillingIapUnconsumedItemUpdated(List<OrderInfo> orders) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    /**
     * The details of the subscription products.
     * @param products the subscription products
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean onBillingSubscribeItemDetails(List<ProductInfo> products) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    /**
     * The user's subscriptions.
     * @param subscriptions the subscriptions
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean onBillingSubscribeUpdated(List<SubscriptionInfo> subscriptions) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    /**
     * Sets the user id.
     * @param userId the user id
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean setUserId(String userId) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    /**
     * Reports an error.
     * @param msg the error message
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean reportError(String msg) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    /**
     * Sets the app key.
     * @param key the app key
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean setAppKey(String key) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    /**
     * Sets the country.
     * @param country the country
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean setCountry(String country) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    /**
     * Sets the language.
     * @param language the language
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean setLanguage(String language) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean onMessage(String message) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        return true;
    }
}
