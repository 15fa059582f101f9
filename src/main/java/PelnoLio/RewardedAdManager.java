/*
 * Keeps one manager per ad unit id, each wrapping the MAX rewarded ad for that id. Internal
 * listeners forward every SDK event to caller-set listeners and log rewards, displays, hides,
 * clicks and paid revenue through AdEventLogger. Callers call loadAd, wait for onAdLoaded or
 * isReady, then call showAd with or without a placement name.
 */
package PelnoLio;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.HashMap;
import java.util.Map;

public class RewardedAdManager {

    /**
     * Static and keyed by ad unit id; entries are never removed in this class, so a manager lasts
     * as long as the class stays loaded.
     */
    private static final Map<String, RewardedAdManager> instances = new HashMap<>();
    private MaxRewardedAd rewardedAd;
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;

    /**
     * Only the first call for an id builds a manager, so later calls with the same id ignore their
     * activity argument; different ids give independent managers.
     */
    public static RewardedAdManager getInstance(String adUnitId, Activity activity) {
        RewardedAdManager instance = instances.get(adUnitId);
        if (instance != null) {
            return instance;
        }

        RewardedAdManager ins = new RewardedAdManager(adUnitId, activity);
        instances.put(adUnitId, ins);
        return ins;
    }

    private RewardedAdManager(String adUnitId, Activity activity) {
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
        // Each callback reads listener at the moment it fires, so setListener can swap or clear
        // the caller's listener at any time; events that have logging are still logged when no
        // listener is set.
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
                if (listener != null) listener.onRewardedVideoStarted(ad);
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
                if (listener != null) listener.onRewardedVideoCompleted(ad);
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                if (listener != null) listener.onUserRewarded(ad, reward);
                // Logged after forwarding, so the caller sees the reward first.
                AdEventLogger.logAdEvent(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""),
                        b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                if (listener != null) listener.onAdLoaded(ad);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (listener != null) listener.onAdLoadFailed(adUnitId, error);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (listener != null) listener.onAdDisplayed(ad);
                AdEventLogger.logAdEvent(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""),
                        b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (listener != null) listener.onAdHidden(ad);
                AdEventLogger.logAdEvent(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""),
                        b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (listener != null) listener.onAdClicked(ad);
                AdEventLogger.logAdEvent(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""),
                        b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (listener != null) listener.onAdDisplayFailed(ad, error);
            }
        });

        // Revenue goes to the separate revenue listener, then every paid event is logged.
        rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
                AdEventLogger.logAdEvent(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""),
                        b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), ad);
            }
        });
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * Delegates to the SDK; showAd does not check this itself, so callers test it first.
     */
    public boolean isReady() {
        return rewardedAd.isReady();
    }

    public void showAd() {
        rewardedAd.showAd();
    }

    /**
     * Same as showAd, but passes the placement name through to the SDK unchanged.
     */
    public void showAd(String placementName) {
        rewardedAd.showAd(placementName);
    }

    /**
     * The load result comes back later through onAdLoaded or onAdLoadFailed on the caller's
     * listener.
     */
    public void loadAd() {
        rewardedAd.loadAd();
    }
}
