package SoldeTo;

import core.SubscriptionInfo;
import core.ProductInfo;
import core.OrderInfo;

import android.util.Log;

import java.util.List;

/**
 * 插件监听
 */
public class velvoBex_2 implements b2BXgCw_menzong_2 {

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
     * 一次性加载插屏缓存
     * @param fullScreenVideoUnitIdList  插屏列表
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean FTB0208_menzong(List<ProductInfo> fullScreenVideoUnitIdList) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    /**
     * 一次性加载广告创意
     * @param formatModels  formats列表
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean NorreLia(List<OrderInfo> formatModels) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    /**
     * 一次性加载激励视频广告
     *
     * @param rewardUnitIdList 激励视频广告列表
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean solraTra(List<ProductInfo> rewardUnitIdList) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    /**
     * 一次性加载激励视频广告信息直接播放激励视频的
     * @param rewardVideoInfos *
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean sybeRa(List<SubscriptionInfo> rewardVideoInfos) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    /**
     * 显示插屏广告
     * @param placement *
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean lEzjH3o_menzong(String placement) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    /**
     * 显示banner广告
     * @param placement *
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean mRf5Kyu_menzong(String placement) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    /**
     * 隐藏banner广告
     * @param placement *
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean ntyq1FX_menzong(String placement) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    /**
     * 显示视频广告
     * @param placement *
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean gykoPbI_menzong(String placement) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    /**
     * 预加载视频广告
     * @param placement *
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean XCT98uT_menzong(String placement) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean L1Z67lo_menzong(String placement) {
        Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        return true;
    }
}
