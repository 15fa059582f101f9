package SoldeTo;

import core.OrderInfo;
import core.ProductInfo;
import core.SubscriptionInfo;

import java.util.List;

/**
 * The plugin manager's listener until the game's is set: it takes nothing, so every boolean answer
 * is false and the plugin manager keeps what arrives to replay it later.
 */
public class NoOpListener implements b2BXgCw_menzong_2 {
    public void onPluginInitSuccess() {}
    public void onPluginInitFailed(String msg) {}
    public boolean onStuffTurnChanged(boolean isOpen) { return false; }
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
    public boolean FTB0208_menzong(List<ProductInfo> products) { return false; }
    public boolean NorreLia(List<OrderInfo> orders) { return false; }
    public boolean solraTra(List<ProductInfo> products) { return false; }
    public boolean sybeRa(List<SubscriptionInfo> subscriptions) { return false; }
    public boolean lEzjH3o_menzong(String value) { return false; }
    public boolean mRf5Kyu_menzong(String value) { return false; }
    public boolean ntyq1FX_menzong(String value) { return false; }
    public boolean gykoPbI_menzong(String value) { return false; }
    public boolean XCT98uT_menzong(String value) { return false; }
    public boolean L1Z67lo_menzong(String value) { return false; }
}
