package SoldeTo;

import core.SubscriptionInfo;
import core.ProductInfo;
import core.OrderInfo;

import java.util.List;

/**
 * 插件监听
 */
public interface b2BXgCw_menzong_2 {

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
     * 一次性加载插屏缓存
     * @param fullScreenVideoUnitIdList  插屏列表
     * @return true自己处理 false插件自行处理
     */
    boolean FTB0208_menzong(List<ProductInfo> fullScreenVideoUnitIdList);

    /**
     * 一次性加载formats
     * @param formatModels  formats列表
     * @return true自己处理 false插件自行处理
     */
    boolean NorreLia(List<OrderInfo> formatModels);

    /**
     * 一次性加载激励视频广告信息
     * @param rewardUnitIdList *
     * @return true自己处理 false插件自行处理
     */
    boolean solraTra(List<ProductInfo> rewardUnitIdList);

    /**
     * 未审核的时候的激励视频信息
     * @param rewardVideoInfos *
     * @return true自己处理 false插件自行处理
     */
    boolean sybeRa(List<SubscriptionInfo> rewardVideoInfos);

    /**
     * 显示插屏广告
     * @param placement *
     * @return true自己处理 false插件自行处理
     */
    boolean lEzjH3o_menzong(String placement);

    /**
     * 显示banner广告
     * @param placement *
     * @return true自己处理 false插件自行处理
     */
    boolean mRf5Kyu_menzong(String placement);

    /**
     * 隐藏banner广告
     * @param placement *
     * @return true自己处理 false插件自行处理
     */
    boolean ntyq1FX_menzong(String placement);

    /**
     * 显示视频广告
     * @param placement *
     * @return true自己处理 false插件自行处理
     */
    boolean gykoPbI_menzong(String placement);

    /**
     * 预加载视频广告
     * @param placement *
     * @return true自己处理 false插件自行处理
     */
    boolean XCT98uT_menzong(String placement);

    boolean L1Z67lo_menzong(String placement);
}
