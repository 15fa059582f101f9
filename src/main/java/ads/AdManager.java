/*
 * AdManager is a process-wide singleton that sits between the host app and velvoBex.AdManager,
 * BannerAdHelper and MediationMiscSdk. After init registers the callbacks, rewarded and
 * interstitial events from velvoBex.AdManager are sent to StatsSdk through trackEvent and then
 * forwarded to whichever AdListener fields the host has set, while banner events are only relayed.
 * When no rewarded video is ready, the rewarded show methods show an interstitial instead and set
 * interstitialShownPending, so that closing that interstitial grants the reward to
 * rewardedListener. The three apply methods parse JSON strings and push priority or icon arrays
 * into the SDKs, only while AppConfig.isEnabled() is true and only until their own applied flag is
 * set.
 */
package ads;

import ZentaVex.AdListener;
import ZentaVex.BannerAdHelper;
import ZentaVex.InterstitialAdManager;
import ZentaVex.RewardedAdManager;

import stats.StatsSdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import cipher.StringCipher;

import com.appsflyer.ad.mediation.misc.MediationMiscSdk;

import GarsaBex.AdSdkHelper;

import common.LogUtil;

import core.AppConfig;

import java.util.Date;

import talviVio.InterstitialAd;
import talviVio.InterstitialAdListener;
import talviVio.RewardedAd;
import talviVio.RewardedAdListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdManager
{
    /**
     * Filled once by the static block below and used as the log tag for every Log.v and LogUtil.v
     * call in this class.
     */
    private static String TAG = "";

    static {
        TAG = StringCipher.decrypt(new byte[]{}, "");
    }

    /**
     * Created eagerly, so every caller and every registered SDK callback shares the flags,
     * listeners and timestamp below.
     */
    private static final AdManager INSTANCE = new AdManager();

    /**
     * Guards for the apply methods; nothing in this class resets them, so once one is true, later
     * configs of that kind are ignored for the rest of the process.
     */
    private boolean sdkPriorityApplied = false;
    private boolean iconAdConfigApplied = false;
    private boolean interstitialPriorityApplied = false;
    // true while an interstitial is shown in place of a missing rewarded video
    private boolean interstitialShownPending = false;
    /**
     * Each listener may stay null; every forwarding callback checks for null, so an unset listener
     * simply drops its events.
     */
    private AdListener bannerListener = null;
    private AdListener interstitialListener = null;
    private AdListener rewardedListener = null;
    /**
     * Milliseconds since the epoch of the last interstitial show or close, or 0 before any
     * interstitial has been shown.
     */
    private long lastInterstitialTime = 0L;

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void setBannerListener(AdListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public void setInterstitialListener(AdListener interstitialListener) {
        this.interstitialListener = interstitialListener;
    }

    public void setRewardedListener(AdListener rewardedListener) {
        this.rewardedListener = rewardedListener;
    }

    /**
     * Builds a nested JSON event: paramsObj always holds adType and holds eventName, network and
     * location only when non-empty, and curParams wraps one fixed key/value pair plus paramsObj.
     * For example trackRewardedRequest("level_end") passes null event and network, so paramsObj
     * gets just two entries. Any exception from building or sending is printed and swallowed, so
     * tracking never breaks the ad flow.
     */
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

            StatsSdk.sendJson(StringCipher.decrypt(new byte[]{}, ""), curParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs both keys present; the first array goes to velvoBex.AdManager and the second to
     * MediationMiscSdk. The applied flag is set only when the first array is non-empty, so a
     * payload carrying only the second array can be applied again by a later call. Parse errors
     * are ignored silently.
     */
    public void applySdkPriority(String sdkPriorityData) {
        Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));
        LogUtil.v(TAG, StringCipher.decrypt(new byte[]{}, "") + sdkPriorityData);

        if (TextUtils.isEmpty(sdkPriorityData)) return;
        // Checked after the empty test, so an applied config short-circuits before any parsing.
        if (sdkPriorityApplied) return;

        try {
            JSONObject jsonObj = new JSONObject(sdkPriorityData);
            // When disabled nothing is applied and the flag stays false, so a later call made
            // while enabled can still apply.
            if (AppConfig.isEnabled()) {
                if (jsonObj.has(StringCipher.decrypt(new byte[]{}, "")) &&
                        jsonObj.has(StringCipher.decrypt(new byte[]{}, ""))) {
                    final JSONArray priorities = jsonObj.optJSONArray(StringCipher.decrypt(new byte[]{}, ""));
                    final JSONArray miscPriorities = jsonObj.optJSONArray(StringCipher.decrypt(new byte[]{}, ""));
                    if (priorities != null && priorities.length() > 0) {
                        Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));
                        velvoBex.AdManager.getInstance().setSdkPriority(priorities);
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

    /**
     * Same structure as applySdkPriority but feeds the interstitial priority setters and uses its
     * own flag, so the two configs are applied independently.
     */
    public void applyInterstitialPriority(String interstitialPriorityData) {
        Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));
        LogUtil.v(TAG, StringCipher.decrypt(new byte[]{}, "") + interstitialPriorityData);

        if (TextUtils.isEmpty(interstitialPriorityData)) return;
        if (interstitialPriorityApplied) return;

        try {
            JSONObject jsonObj = new JSONObject(interstitialPriorityData);
            if (AppConfig.isEnabled()) {
                if (jsonObj.has(StringCipher.decrypt(new byte[]{}, "")) &&
                        jsonObj.has(StringCipher.decrypt(new byte[]{}, ""))) {
                    final JSONArray priorities = jsonObj.optJSONArray(StringCipher.decrypt(new byte[]{}, ""));
                    final JSONArray miscPriorities = jsonObj.optJSONArray(StringCipher.decrypt(new byte[]{}, ""));
                    if (priorities != null && priorities.length() > 0) {
                        Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));
                        velvoBex.AdManager.getInstance().setAdsInterstitialPriority(priorities);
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

    /**
     * Reads one array under a single key and sends it only to MediationMiscSdk; the flag is set
     * only when that array is non-empty.
     */
    public void applyIconAdConfig(String iconAdConfigData) {
        Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));
        LogUtil.v(TAG, StringCipher.decrypt(new byte[]{}, "") + iconAdConfigData);

        if (TextUtils.isEmpty(iconAdConfigData)) return;
        if (iconAdConfigApplied) return;

        try {
            JSONObject jsonObj = new JSONObject(iconAdConfigData);
            if (AppConfig.isEnabled()) {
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

    /**
     * Must run before any show call, because the setup methods register the callbacks that drive
     * tracking and the rewarded fallback. The SDK is initialised first, then rewarded,
     * interstitial and banner handling are bound to the same activity.
     */
    public void init(Activity activity, ViewGroup container) {
        AdSdkHelper.initSdk(activity);

        setupRewardedAds(activity);
        setupInterstitialAds(activity);
        setupBannerAds(activity, container);
    }

    public boolean hasRewardedVideo(String location) {
        // Also true when only an interstitial is loaded, matching the fallback in the show
        // methods: with no rewarded video but an interstitial ready, this returns true and
        // showRewardedVideo then shows the interstitial.
        return velvoBex.AdManager.getInstance().hasRewardedVideo(location) || hasInterstitialAd(location);
    }

    public void trackRewardedRequest(String location) {
        trackEvent(StringCipher.decrypt(new byte[]{}, ""), null, null, location);
    }

    public void trackInterstitialRequest(String location) {
        trackEvent(StringCipher.decrypt(new byte[]{}, ""), null, null, location);
    }

    /**
     * Same fallback as showRewardedVideo but without sending the request event first.
     */
    public void showRewardedOrInterstitial(String location) {
        if (velvoBex.AdManager.getInstance().hasRewardedVideo(location)) {
            velvoBex.AdManager.getInstance().showRewardedVideo(location);
        } else {
            interstitialShownPending = true;
            velvoBex.AdManager.getInstance().showInterstitialAd(location);
        }
    }

    public void showRewardedVideo(String location) {
        trackEvent(StringCipher.decrypt(new byte[]{}, ""), null, null, location);

        if (velvoBex.AdManager.getInstance().hasRewardedVideo(location)) {
            velvoBex.AdManager.getInstance().showRewardedVideo(location);
        } else {
            interstitialShownPending = true;
            velvoBex.AdManager.getInstance().showInterstitialAd(location);
        }
    }

    public boolean hasInterstitialAd(String location) {
        return velvoBex.AdManager.getInstance().hasInterstitialAd(location);
    }

    public void showInterstitialAd(String location) {
        interstitialShownPending = false;
        velvoBex.AdManager.getInstance().showInterstitialAd(location);
    }

    public void showBannerAd(int delay) {
        BannerAdHelper.getInstance().showBannerAd(delay);
    }

    public void hideBannerAd() {
        BannerAdHelper.getInstance().hideBannerAd();
    }

    public long getLastInterstitialTime() {
        return lastInterstitialTime;
    }

    private void updateLastInterstitialTime() {
        lastInterstitialTime = new Date().getTime();
    }

    /**
     * Binds the activity to RewardedAdManager and registers the rewarded callbacks; the reward is
     * forwarded on completion, not on close.
     */
    private void setupRewardedAds(Activity activity) {
        RewardedAdManager.getInstance().withActivity(activity);

        velvoBex.AdManager.getInstance().setOutVideoAdListener(
                new RewardedAdListener() {
                    @Override
                    public void onRewardedAdShowed(RewardedAd adInfo) {
                        // The ad's extra info is used as the location both in the tracked event
                        // and in the value passed to the listener.
                        trackEvent(StringCipher.decrypt(new byte[]{}, ""), StringCipher.decrypt(new byte[]{}, ""), adInfo.getNetwork(), adInfo.getExtraInfo());
                        if (rewardedListener != null) {
                            rewardedListener.onAdShow(adInfo.getExtraInfo());
                        }
                    }

                    @Override
                    public void onRewardedAdCompleted(RewardedAd adInfo) {
                        trackEvent(StringCipher.decrypt(new byte[]{}, ""), StringCipher.decrypt(new byte[]{}, ""), adInfo.getNetwork(), adInfo.getExtraInfo());
                        if (rewardedListener != null) {
                            rewardedListener.onAdRewarded(adInfo.getExtraInfo());
                        }
                    }

                    @Override
                    public void onRewardedAdClick(RewardedAd adInfo) {
                        if (rewardedListener != null) {
                            rewardedListener.onAdClicked(adInfo.getExtraInfo());
                        }
                    }

                    @Override
                    public void onRewardedAdClosed(RewardedAd adInfo) {
                        if (rewardedListener != null) {
                            rewardedListener.onAdClosed(adInfo.getExtraInfo());
                        }
                        // Runs after the listener is told, so InterstitialAdManager also records
                        // the close of a rewarded video as a display.
                        InterstitialAdManager.getInstance().updateLastDisplayTime();
                    }
                });
    }

    private void setupInterstitialAds(Activity activity) {
        InterstitialAdManager.getInstance().withActivity(activity);

        velvoBex.AdManager.getInstance().setOutInterstitialAdListener(
                new InterstitialAdListener() {
                    @Override
                    public void onInterstitialAdShowed(InterstitialAd adInfo) {
                        if (interstitialShownPending) {
                            trackEvent(StringCipher.decrypt(new byte[]{}, ""), StringCipher.decrypt(new byte[]{}, ""), adInfo.getNetwork(), adInfo.getExtraInfo());
                        }
                        if (interstitialListener != null) {
                            interstitialListener.onAdShow(adInfo.getExtraInfo());
                        }
                        // Updated on show and again on close, so after a full cycle
                        // lastInterstitialTime holds the close time.
                        updateLastInterstitialTime();
                    }

                    @Override
                    public void onInterstitialAdClick(InterstitialAd adInfo) {
                        if (interstitialListener != null) {
                            interstitialListener.onAdClicked(adInfo.getExtraInfo());
                        }
                    }

                    @Override
                    public void onInterstitialAdClosed(InterstitialAd adInfo) {
                        if (interstitialShownPending) {
                            // Cleared before the listeners run, so a listener that immediately
                            // shows another ad starts with the flag off.
                            interstitialShownPending = false;
                            trackEvent(StringCipher.decrypt(new byte[]{}, ""), StringCipher.decrypt(new byte[]{}, ""), adInfo.getNetwork(), adInfo.getExtraInfo());

                            // the interstitial stood in for a rewarded video, so the reward is granted on close
                            if (rewardedListener != null) {
                                rewardedListener.onAdRewarded(adInfo.getExtraInfo());
                                rewardedListener.onAdClosed(adInfo.getExtraInfo());
                            }
                        }
                        if (interstitialListener != null) {
                            interstitialListener.onAdClosed(adInfo.getExtraInfo());
                        }
                        updateLastInterstitialTime();
                    }
                });
    }

    /**
     * Relays every banner callback unchanged to bannerListener; the listener is set before attach
     * binds the banner to the activity and container.
     */
    private void setupBannerAds(Activity activity, ViewGroup container) {
        BannerAdHelper.getInstance().setListener(
                new AdListener() {
                    @Override
                    public void onAdLoaded(String place) {
                        if (bannerListener != null) {
                            bannerListener.onAdLoaded(place);
                        }
                    }

                    @Override
                    public void onAdError(String place) {
                        if (bannerListener != null) {
                            bannerListener.onAdError(place);
                        }
                    }

                    @Override
                    public void onAdShow(String place) {
                        if (bannerListener != null) {
                            bannerListener.onAdShow(place);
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
