package ads;

import adunit.BannerAdListener;
import adunit.BannerAdManager;
import adunit.InterstitialAdLoader;
import adunit.RewardedAdLoader;

import analytics.EventReporter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import cipher.StringCipher;

import com.appsflyer.ad.mediation.misc.MediationMiscSdk;

import common.ActivityHolder;
import common.DebugLog;
import common.FeatureFlags;

import java.util.Date;

import listener.AdEventListener;

import mediation.InterstitialAdInfo;
import mediation.InterstitialAdListener;
import mediation.RewardedAdInfo;
import mediation.RewardedAdListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdManager
{
    private static String TAG = "";

    static {
        TAG = StringCipher.decrypt(new byte[]{}, "");
    }

    private static final AdManager INSTANCE = new AdManager();

    private boolean sdkPriorityApplied = false;
    private boolean iconAdConfigApplied = false;
    private boolean interstitialPriorityApplied = false;
    // true while an interstitial is shown in place of a missing rewarded video
    private boolean interstitialShownPending = false;
    private AdEventListener bannerListener = null;
    private AdEventListener interstitialListener = null;
    private AdEventListener rewardedListener = null;
    private long lastInterstitialTime = 0L;

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void setBannerListener(AdEventListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public void setInterstitialListener(AdEventListener interstitialListener) {
        this.interstitialListener = interstitialListener;
    }

    public void setRewardedListener(AdEventListener rewardedListener) {
        this.rewardedListener = rewardedListener;
    }

    private void trackEvent(String adType, String eventName, String network, String location) {
        try {
            JSONObject curParams = new JSONObject();
            JSONObject paramsObj = new JSONObject();

            paramsObj.put(StringCipher.decrypt(new byte[]{}, ""), adType);
            if (!TextUtils.isEmpty(eventName)) {
                paramsObj.put(StringCipher.decrypt(new byte[]{}, ""), eventName);
            }
            if (!TextUtils.isEmpty(network)) {
                paramsObj.put(StringCipher.decrypt(new byte[]{}, ""), network);
            }
            if (!TextUtils.isEmpty(location)) {
                paramsObj.put(StringCipher.decrypt(new byte[]{}, ""), location);
            }

            curParams.put(StringCipher.decrypt(new byte[]{}, ""), StringCipher.decrypt(new byte[]{}, ""));
            curParams.put(StringCipher.decrypt(new byte[]{}, ""), paramsObj);

            EventReporter.report(StringCipher.decrypt(new byte[]{}, ""), curParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applySdkPriority(String sdkPriorityData) {
        Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));
        DebugLog.v(TAG, StringCipher.decrypt(new byte[]{}, "") + sdkPriorityData);

        if (TextUtils.isEmpty(sdkPriorityData)) return;
        if (sdkPriorityApplied) return;

        try {
            JSONObject jsonObj = new JSONObject(sdkPriorityData);
            if (FeatureFlags.isEnabled()) {
                if (jsonObj.has(StringCipher.decrypt(new byte[]{}, "")) &&
                        jsonObj.has(StringCipher.decrypt(new byte[]{}, ""))) {
                    final JSONArray priorities = jsonObj.optJSONArray(StringCipher.decrypt(new byte[]{}, ""));
                    final JSONArray miscPriorities = jsonObj.optJSONArray(StringCipher.decrypt(new byte[]{}, ""));
                    if (priorities != null && priorities.length() > 0) {
                        Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));
                        MediationAds.getInstance().setSdkPriority(priorities);
                        sdkPriorityApplied = true;
                    }
                    if (miscPriorities != null && miscPriorities.length() > 0) {
                        Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));
                        MediationMiscSdk.setSdkPriority(miscPriorities);
                    }
                }
            }
        } catch (Exception ignore) {}
    }

    public void applyInterstitialPriority(String interstitialPriorityData) {
        Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));
        DebugLog.v(TAG, StringCipher.decrypt(new byte[]{}, "") + interstitialPriorityData);

        if (TextUtils.isEmpty(interstitialPriorityData)) return;
        if (interstitialPriorityApplied) return;

        try {
            JSONObject jsonObj = new JSONObject(interstitialPriorityData);
            if (FeatureFlags.isEnabled()) {
                if (jsonObj.has(StringCipher.decrypt(new byte[]{}, "")) &&
                        jsonObj.has(StringCipher.decrypt(new byte[]{}, ""))) {
                    final JSONArray priorities = jsonObj.optJSONArray(StringCipher.decrypt(new byte[]{}, ""));
                    final JSONArray miscPriorities = jsonObj.optJSONArray(StringCipher.decrypt(new byte[]{}, ""));
                    if (priorities != null && priorities.length() > 0) {
                        Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));
                        MediationAds.getInstance().setAdsInterstitialPriority(priorities);
                        interstitialPriorityApplied = true;
                    }
                    if (miscPriorities != null && miscPriorities.length() > 0) {
                        Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));
                        MediationMiscSdk.setAdsInterstitialPriority(miscPriorities);
                    }
                }
            }
        } catch (Exception ignore) {}
    }

    public void applyIconAdConfig(String iconAdConfigData) {
        Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));
        DebugLog.v(TAG, StringCipher.decrypt(new byte[]{}, "") + iconAdConfigData);

        if (TextUtils.isEmpty(iconAdConfigData)) return;
        if (iconAdConfigApplied) return;

        try {
            JSONObject jsonObj = new JSONObject(iconAdConfigData);
            if (FeatureFlags.isEnabled()) {
                if (jsonObj.has(StringCipher.decrypt(new byte[]{}, ""))) {
                    final JSONArray config = jsonObj.optJSONArray(StringCipher.decrypt(new byte[]{}, ""));
                    if (config != null && config.length() > 0) {
                        Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));
                        MediationMiscSdk.setIconAdConfig(config);
                        iconAdConfigApplied = true;
                    }
                }
            }
        } catch (Exception ignore) {}
    }

    public void init(Activity activity, ViewGroup container) {
        ActivityHolder.init(activity);

        setupRewardedAds(activity);
        setupInterstitialAds(activity);
        setupBannerAds(activity, container);
    }

    public boolean hasRewardedVideo(String location) {
        return MediationAds.getInstance().hasRewardedVideo(location) || hasInterstitialAd(location);
    }

    public void trackRewardedRequest(String location) {
        trackEvent(StringCipher.decrypt(new byte[]{}, ""), null, null, location);
    }

    public void trackInterstitialRequest(String location) {
        trackEvent(StringCipher.decrypt(new byte[]{}, ""), null, null, location);
    }

    public void showRewardedOrInterstitial(String location) {
        if (MediationAds.getInstance().hasRewardedVideo(location)) {
            MediationAds.getInstance().showRewardedVideo(location);
        } else {
            interstitialShownPending = true;
            MediationAds.getInstance().showInterstitialAd(location);
        }
    }

    public void showRewardedVideo(String location) {
        trackEvent(StringCipher.decrypt(new byte[]{}, ""), null, null, location);

        if (MediationAds.getInstance().hasRewardedVideo(location)) {
            MediationAds.getInstance().showRewardedVideo(location);
        } else {
            interstitialShownPending = true;
            MediationAds.getInstance().showInterstitialAd(location);
        }
    }

    public boolean hasInterstitialAd(String location) {
        return MediationAds.getInstance().hasInterstitialAd(location);
    }

    public void showInterstitialAd(String location) {
        interstitialShownPending = false;
        MediationAds.getInstance().showInterstitialAd(location);
    }

    public void showBannerAd(int delay) {
        BannerAdManager.getInstance().showBannerAd(delay);
    }

    public void hideBannerAd() {
        BannerAdManager.getInstance().hideBannerAd();
    }

    public long getLastInterstitialTime() {
        return lastInterstitialTime;
    }

    private void updateLastInterstitialTime() {
        lastInterstitialTime = new Date().getTime();
    }

    private void setupRewardedAds(Activity activity) {
        RewardedAdLoader.getInstance().init(activity);

        MediationAds.getInstance().setRewardedAdListener(
                new RewardedAdListener() {
                    @Override
                    public void onRewardedAdShowed(RewardedAdInfo adInfo) {
                        trackEvent(StringCipher.decrypt(new byte[]{}, ""), StringCipher.decrypt(new byte[]{}, ""), adInfo.getNetwork(), adInfo.getPlacement());
                        if (rewardedListener != null) {
                            rewardedListener.onAdShowed(adInfo.getPlacement());
                        }
                    }

                    @Override
                    public void onRewardedAdCompleted(RewardedAdInfo adInfo) {
                        trackEvent(StringCipher.decrypt(new byte[]{}, ""), StringCipher.decrypt(new byte[]{}, ""), adInfo.getNetwork(), adInfo.getPlacement());
                        if (rewardedListener != null) {
                            rewardedListener.onAdRewarded(adInfo.getPlacement());
                        }
                    }

                    @Override
                    public void onRewardedAdClick(RewardedAdInfo adInfo) {
                        if (rewardedListener != null) {
                            rewardedListener.onAdClicked(adInfo.getPlacement());
                        }
                    }

                    @Override
                    public void onRewardedAdClosed(RewardedAdInfo adInfo) {
                        if (rewardedListener != null) {
                            rewardedListener.onAdClosed(adInfo.getPlacement());
                        }
                        InterstitialAdLoader.getInstance().onRewardedAdClosed();
                    }
                });
    }

    private void setupInterstitialAds(Activity activity) {
        InterstitialAdLoader.getInstance().init(activity);

        MediationAds.getInstance().setInterstitialAdListener(
                new InterstitialAdListener() {
                    @Override
                    public void onInterstitialAdShowed(InterstitialAdInfo adInfo) {
                        if (interstitialShownPending) {
                            trackEvent(StringCipher.decrypt(new byte[]{}, ""), StringCipher.decrypt(new byte[]{}, ""), adInfo.getNetwork(), adInfo.getPlacement());
                        }
                        if (interstitialListener != null) {
                            interstitialListener.onAdShowed(adInfo.getPlacement());
                        }
                        updateLastInterstitialTime();
                    }

                    @Override
                    public void onInterstitialAdClick(InterstitialAdInfo adInfo) {
                        if (interstitialListener != null) {
                            interstitialListener.onAdClicked(adInfo.getPlacement());
                        }
                    }

                    @Override
                    public void onInterstitialAdClosed(InterstitialAdInfo adInfo) {
                        if (interstitialShownPending) {
                            trackEvent(StringCipher.decrypt(new byte[]{}, ""), StringCipher.decrypt(new byte[]{}, ""), adInfo.getNetwork(), adInfo.getPlacement());

                            // the interstitial stood in for a rewarded video, so the reward is granted on close
                            if (rewardedListener != null) {
                                rewardedListener.onAdRewarded(adInfo.getPlacement());
                                rewardedListener.onAdClosed(adInfo.getPlacement());
                            }
                        }
                        if (interstitialListener != null) {
                            interstitialListener.onAdClosed(adInfo.getPlacement());
                        }
                        updateLastInterstitialTime();
                    }
                });
    }

    private void setupBannerAds(Activity activity, ViewGroup container) {
        BannerAdManager.getInstance().setListener(
                new BannerAdListener() {
                    @Override
                    public void onAdLoaded(String place) {
                        if (bannerListener != null) {
                            bannerListener.onAdLoaded(place);
                        }
                    }

                    @Override
                    public void onAdLoadFailed(String place) {
                        if (bannerListener != null) {
                            bannerListener.onAdLoadFailed(place);
                        }
                    }

                    @Override
                    public void onAdShowed(String place) {
                        if (bannerListener != null) {
                            bannerListener.onAdShowed(place);
                        }
                    }

                    @Override
                    public void onAdClicked(String place) {
                        if (bannerListener != null) {
                            bannerListener.onAdClicked(place);
                        }
                    }

                    @Override
                    public void onAdRewarded(String place) {
                        if (bannerListener != null) {
                            bannerListener.onAdRewarded(place);
                        }
                    }

                    @Override
                    public void onAdClosed(String place) {
                        if (bannerListener != null) {
                            bannerListener.onAdClosed(place);
                        }
                    }
                }
        ).attach(activity, container);
    }
}
