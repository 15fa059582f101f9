package SoldeTo;

import core.SubscriptionInfo;
import core.ProductInfo;
import core.OrderInfo;
import common.GsonProvider;

import java.util.List;

/**
 * 插件监听
 */
public abstract class jUpvC8L_menzong_2 implements b2BXgCw_menzong_2 {

    /**
     * 清单挂载插件成功
     */
    @Override
    public void onPluginInitSuccess() {
        fTEexZW_menzong(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""),
                b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * 清单挂载插件失败
     */
    @Override
    public void onPluginInitFailed(String msg) {
        fTEexZW_menzong(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), ""+msg);
    }

    /**
     * 免审状态改变
     * @param isOpen true 开 false 关
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean onStuffTurnChanged(boolean isOpen) {
        return fTEexZW_menzong(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), ""+isOpen);
    }

    /**
     * 邀请码回调
     * @param code 邀请码
     * @return false 邀请码为空
     */
    @Override
    public boolean onInviteCode(String code) {
        return fTEexZW_menzong(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), code);
    }

    /**
     * 激励视频开始播放
     * @param placement placement
     */
    @Override
    public void onRewardedVideoAdPlayStart(String placement) {
        fTEexZW_menzong(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    /**
     * 激励视频点击播放
     * @param placement placement
     */
    @Override
    public void onRewardedVideoAdPlayClicked(String placement) {
        fTEexZW_menzong(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), placement);
    }


    /**
     * 激励视频播放完毕
     * @param placement placement
     */
    @Override
    public void onReward(String placement) {
        fTEexZW_menzong(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    /**
     * 激励视频关闭回调
     * @param placement placement
     */
    @Override
    public void onRewardedVideoAdClosed(String placement) {
        fTEexZW_menzong(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    /**
     * 插屏广告显示
     * @param placement placement
     */
    @Override
    public void onInterstitialAdShow(String placement) {
        fTEexZW_menzong(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    /**
     * 插屏点击
     * @param placement placement
     */
    @Override
    public void onInterstitialAdClicked(String placement) {
        fTEexZW_menzong(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    /**
     * 插屏广告关闭
     * @param placement placement
     */
    @Override
    public void onInterstitialAdClose(String placement) {
        fTEexZW_menzong(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    /**
     * banner广告展示
     *
     * @param placement placement
     */
    @Override
    public void onBannerShow(String placement) {
        fTEexZW_menzong(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    /**
     * banner广告点击
     *
     * @param placement placement
     */
    @Override
    public void onBannerClicked(String placement) {
        fTEexZW_menzong(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    /**
     * banner广告关闭
     *
     * @param placement placement
     */
    @Override
    public void onBannerClose(String placement) {
        fTEexZW_menzong(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    /**
     * 一次性加载插屏缓存
     * @param fullScreenVideoUnitIdList  插屏列表
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean FTB0208_menzong(List<ProductInfo> fullScreenVideoUnitIdList) {
        return fTEexZW_menzong(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), GsonProvider.getGson().toJson(fullScreenVideoUnitIdList));
    }

        /**
         * 一次性加载formats
         * @param formatModels  formats列表
         * @return true自己处理 false插件自行处理
         */
    @Override
    public boolean NorreLia(List<OrderInfo> formatModels) {
        return fTEexZW_menzong(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), GsonProvider.getGson().toJson(formatModels));
    }

    /**
     * 一次性加载激励视频广告信息到缓存
     * @param rewardUnitIdList *
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean solraTra(List<ProductInfo> rewardUnitIdList) {
        return fTEexZW_menzong(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), GsonProvider.getGson().toJson(rewardUnitIdList));
    }

    /**
     * 一次性加载激励视频广告信息到缓存直接播放激励视频的
     * @param rewardVideoInfos *
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean sybeRa(List<SubscriptionInfo> rewardVideoInfos) {
        return fTEexZW_menzong(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), GsonProvider.getGson().toJson(rewardVideoInfos));
    }

    /**
     * 显示插屏广告
     * @param placement *
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean lEzjH3o_menzong(String placement) {
        return fTEexZW_menzong(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    /**
     * 显示banner广告
     * @param placement *
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean mRf5Kyu_menzong(String placement) {
        return fTEexZW_menzong(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    /**
     * 隐藏banner广告
     * @param placement *
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean ntyq1FX_menzong(String placement) {
        return fTEexZW_menzong(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    /**
     * 显示视频广告
     * @param placement *
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean gykoPbI_menzong(String placement) {
        return fTEexZW_menzong(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    /**
     * 预加载视频广告
     * @param placement *
     * @return true自己处理 false插件自行处理
     */
    @Override
    public boolean XCT98uT_menzong(String placement) {
        return fTEexZW_menzong(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    @Override
    public boolean L1Z67lo_menzong(String placement) {
        return fTEexZW_menzong(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), placement);
    }

    protected abstract boolean fTEexZW_menzong(String method, String message);
}
