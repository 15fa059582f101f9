package SoldeTo;

import MC574W0_menzong.Reporter;

import GarsaBex.AdInfo;
import GarsaBex.InterstitialInfo;
import GarsaBex.NativeAdInfo;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class PluginManager implements PluginListener{
    private static PluginManager instance = new PluginManager();

    public static PluginManager getInstance(){
        return instance;
    }

    private final String TAG = Strings.Decoder.decode(new byte[]{}, "");

    private PluginListener listener;
    private final PendingState pending;
    private PluginManager(){
        pending = new PendingState();
        listener = new NoOpListener();
    }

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
    public boolean loadVideoAds(final List<AdInfo> ads) {
        if (!listener.loadVideoAds(ads)) {
            pending.videoAds = ads;
            return false;
        }
        return true;
    }

    @Override
    public boolean loadInterstitialAds(final List<InterstitialInfo> ads) {
        if (!listener.loadInterstitialAds(ads)) {
            pending.interstitialAds = ads;
            return false;
        }
        return true;
    }

    @Override
    public boolean loadBannerAds(final List<AdInfo> ads) {
        if (!listener.loadBannerAds(ads)) {
            pending.bannerAds = ads;
            return false;
        }
        return true;
    }

    @Override
    public boolean loadNativeAds(final List<NativeAdInfo> ads) {
        if (!listener.loadNativeAds(ads)) {
            pending.nativeAds = ads;
            return false;
        }
        return true;
    }

    @Override
    public boolean setUserId(final String id) {
        if (!listener.setUserId(id)) {
            pending.userId = id;
            return false;
        }
        return true;
    }

    @Override
    public boolean reportError(final String msg) {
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
        return true;
    }

    @Override
    public boolean setCountry(final String country) {
        if (!listener.setCountry(country)) {
            pending.country = country;
            return false;
        }
        return true;
    }

    @Override
    public boolean setLanguage(final String language) {
        if (!listener.setLanguage(language)) {
            pending.language = language;
            return false;
        }
        return true;
    }

    @Override
    public boolean setChannel(final String channel) {
        if (!listener.setChannel(channel)) {
            pending.channel = channel;
            return false;
        }
        return true;
    }

    public static class PendingState {
        boolean stuffTurn;
        String inviteCode;
        List<AdInfo> videoAds = null;

        List<InterstitialInfo> interstitialAds = null;

        List<AdInfo> bannerAds = null;

        List<NativeAdInfo> nativeAds = null;

        String userId = null;
        String appKey = null;
        String country = null;
        String language = null;
        String channel = null;
    }

    public void init() {
        if (ActivityHost.getInstance().ready){
            Log.v(TAG, Strings.Decoder.decode(new byte[]{}, ""));

            AdCore.Sdk.getInstance().init();

            getInstance().onPluginInitSuccess();

            final boolean b = AdCore.Sdk.getInstance().isStuffTurnOn();
            Reporter.report(Strings.Decoder.decode(new byte[]{}, ""), b? Strings.Decoder.decode(new byte[]{5}, "" ):Strings.Decoder.decode(new byte[]{86}, ""),true);
            onStuffTurnChanged(b);

            // 获取邀请码
            if (!TextUtils.isEmpty(AdCore.Sdk.getInstance().getInviteCode())) {
                onInviteCode(AdCore.Sdk.getInstance().getInviteCode());
            }

            // 加载视频广告程序
            if (pending.videoAds != null) {
                loadVideoAds(pending.videoAds);
            }

            if (pending.interstitialAds !=null){
                Log.v(TAG, Strings.Decoder.decode(new byte[]{}, ""));
                loadInterstitialAds(pending.interstitialAds);
            }
            // 加载横幅广告程序
            if (pending.bannerAds != null){
                loadBannerAds(pending.bannerAds);
            }

            if (pending.nativeAds != null){
                loadNativeAds(pending.nativeAds);
            }

            // 设置用户 ID
            if (pending.userId != null) {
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
            if (pending.channel != null){
                setChannel(pending.channel);
            }

        } else {
            getInstance().onPluginInitFailed(Strings.Decoder.decode(new byte[]{}, ""));
        }
    }
}
