package SoldeTo;

import stats.StatsSdk;

import core.ProductInfo;
import core.OrderInfo;
import core.SubscriptionInfo;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class PluginManager implements b2BXgCw_menzong_2{
    private static PluginManager instance = new PluginManager();

    public static PluginManager getInstance(){
        return instance;
    }

    private final String TAG = Strings.Decoder.decode(new byte[]{}, "");

    private b2BXgCw_menzong_2 listener;
    private final PendingState pending;
    private PluginManager(){
        pending = new PendingState();
        listener = new NoOpListener();
    }

    public void setListener(final b2BXgCw_menzong_2 listener){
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
        pending.stuffTurn = turn;
        return listener.onStuffTurnChanged(turn);
    }

    @Override
    public boolean onInviteCode(final String code) {
        pending.inviteCode = code;
        return listener.onInviteCode(code);
    }

    @Override
    public void onRewardedVideoAdPlayStart(final String msg) {
        listener.onRewardedVideoAdPlayStart(msg);
    }

    @Override
    public void onRewardedVideoAdClosed(final String number) {
        listener.onRewardedVideoAdClosed(number);
    }

    @Override
    public void onRewardedVideoAdPlayClicked(final String message) {
        listener.onRewardedVideoAdPlayClicked(message);
    }

    @Override
    public void onReward(final String amount) {
        listener.onReward(amount);
    }

    @Override
    public void onInterstitialAdClicked(final String message) {
        listener.onInterstitialAdClicked(message);
    }

    @Override
    public void onInterstitialAdShow(final String message) {
        listener.onInterstitialAdShow(message);
    }

    @Override
    public void onInterstitialAdClose(final String message) {
        listener.onInterstitialAdClose(message);
    }

    @Override
    public void onBannerClicked(final String message) {
        listener.onBannerClicked(message);
    }

    @Override
    public void onBannerShow(final String message) {
        listener.onBannerShow(message);
    }

    @Override
    public void onBannerClose(final String value) {
        listener.onBannerClose(value);
    }

    @Override
    public boolean FTB0208_menzong(final List<ProductInfo> ads) {
        if (!listener.FTB0208_menzong(ads)) {
            pending.videoAds = ads;
            return false;
        }
        pending.videoAds = null;
        return true;
    }

    @Override
    public boolean NorreLia(final List<OrderInfo> ads) {
        if (!listener.NorreLia(ads)) {
            pending.interstitialAds = ads;
            return false;
        }
        pending.interstitialAds = null;
        return true;
    }

    @Override
    public boolean solraTra(final List<ProductInfo> ads) {
        if (!listener.solraTra(ads)) {
            pending.bannerAds = ads;
            return false;
        }
        pending.bannerAds = null;
        return true;
    }

    @Override
    public boolean sybeRa(final List<SubscriptionInfo> ads) {
        if (!listener.sybeRa(ads)) {
            pending.nativeAds = ads;
            return false;
        }
        pending.nativeAds = null;
        return true;
    }

    @Override
    public boolean lEzjH3o_menzong(final String id) {
        if (!listener.lEzjH3o_menzong(id)) {
            pending.userId = id;
            return false;
        }
        pending.userId = null;
        return true;
    }

    @Override
    public boolean mRf5Kyu_menzong(final String msg) {
        if (!listener.mRf5Kyu_menzong(msg)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean ntyq1FX_menzong(final String key) {
        if (!listener.ntyq1FX_menzong(key)) {
            pending.appKey = key;
            return false;
        }
        pending.appKey = null;
        return true;
    }

    @Override
    public boolean gykoPbI_menzong(final String country) {
        if (!listener.gykoPbI_menzong(country)) {
            pending.country = country;
            return false;
        }
        pending.country = null;
        return true;
    }

    @Override
    public boolean XCT98uT_menzong(final String language) {
        if (!listener.XCT98uT_menzong(language)) {
            pending.language = language;
            return false;
        }
        pending.language = null;
        return true;
    }

    @Override
    public boolean L1Z67lo_menzong(final String channel) {
        if (!listener.L1Z67lo_menzong(channel)) {
            pending.channel = channel;
            return false;
        }
        pending.channel = null;
        return true;
    }

    public static class PendingState {
        boolean stuffTurn;
        String inviteCode;
        List<ProductInfo> videoAds = null;

        List<OrderInfo> interstitialAds = null;

        List<ProductInfo> bannerAds = null;

        List<SubscriptionInfo> nativeAds = null;

        String userId = null;
        String appKey = null;
        String country = null;
        String language = null;
        String channel = null;
    }

    public void init() {
        if (ActivityHost.getInstance().ready){
            Log.v(TAG, Strings.Decoder.decode(new byte[]{}, ""));

            TeltaBex.SdkFacade.getInstance().logAppOpen();

            getInstance().onPluginInitSuccess();

            final boolean b = TeltaBex.SdkFacade.getInstance().isReady();
            StatsSdk.onEvent(Strings.Decoder.decode(new byte[]{}, ""), b? Strings.Decoder.decode(new byte[]{5}, "" ):Strings.Decoder.decode(new byte[]{86}, ""),true);
            onStuffTurnChanged(b);

            // 获取邀请码
            if (!TextUtils.isEmpty(TeltaBex.SdkFacade.getInstance().getSessionId())) {
                onInviteCode(TeltaBex.SdkFacade.getInstance().getSessionId());
            }

            // 加载视频广告程序
            if (pending.videoAds != null) {
                FTB0208_menzong(pending.videoAds);
            }

            if (pending.interstitialAds !=null){
                Log.v(TAG, Strings.Decoder.decode(new byte[]{}, ""));
                NorreLia(pending.interstitialAds);
            }
            // 加载横幅广告程序
            if (pending.bannerAds != null){
                solraTra(pending.bannerAds);
            }

            if (pending.nativeAds != null){
                sybeRa(pending.nativeAds);
            }

            // 设置用户 ID
            if (pending.userId != null) {
                lEzjH3o_menzong(pending.userId);

            }
            if (pending.appKey != null){
                ntyq1FX_menzong(pending.appKey);
            }
            if (pending.country != null){
                gykoPbI_menzong(pending.country);
            }
            if (pending.language != null){
                XCT98uT_menzong(pending.language);
            }
            if (pending.channel != null){
                L1Z67lo_menzong(pending.channel);
            }

        } else {
            getInstance().onPluginInitFailed(Strings.Decoder.decode(new byte[]{}, ""));
        }
    }
}
