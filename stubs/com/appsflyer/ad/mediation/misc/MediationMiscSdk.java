/*
 * Stand-in for the misc mediation SDK (com.appsflyer.ad.mediation.misc.MediationMiscSdk): called members
 * only. No ad network is asked: once init(Activity) has run, an interstitial and a rewarded video are
 * loaded when the main looper runs; showing one reports showed, then (for the video) completed, then
 * closed, once the main looper runs, and loads the next. The priority and icon configs are only logged.
 */
package com.appsflyer.ad.mediation.misc;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;

import org.json.JSONArray;

import talviVio.InterstitialAd;
import talviVio.InterstitialAdListener;
import talviVio.RewardedAd;
import talviVio.RewardedAdListener;

public class MediationMiscSdk {
    private static final String TAG = "MediationMiscSdk";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static InterstitialAdListener interstitialListener;
    private static RewardedAdListener videoListener;
    private static boolean interstitialReady;
    private static boolean videoReady;

    public static void init(Application application, Map<String, String> params, boolean isNewDay) {
        Log.i(TAG, "init " + params.keySet() + " new day " + isNewDay);
    }

    public static void init(Activity activity) {
        MAIN.post(() -> interstitialReady = videoReady = true);
    }

    public static void setSdkPriority(JSONArray priority) {
        Log.i(TAG, "sdk priority " + priority);
    }

    public static void setAdsInterstitialPriority(JSONArray priority) {
        Log.i(TAG, "interstitial priority " + priority);
    }

    public static void setIconAdConfig(JSONArray config) {
        Log.i(TAG, "icon ads " + config);
    }

    public static void setMiscInterstitialAdListener(InterstitialAdListener listener) {
        interstitialListener = listener;
    }

    public static void setMiscVideoAdListener(RewardedAdListener listener) {
        videoListener = listener;
    }

    public static boolean hasInterstitialAd(String placement) {
        return interstitialReady;
    }

    public static boolean hasRewardedVideoAd(String placement) {
        return videoReady;
    }

    public static void showInterstitialAd(String placement) {
        if (!interstitialReady) {
            return;
        }
        interstitialReady = false;
        InterstitialAd ad = new InterstitialAd(null, placement) {
            public boolean isAdReady() {
                return interstitialReady;
            }

            public void showAd(String source) {
                showInterstitialAd(source);
            }
        };
        ad.setNetwork(TAG);
        MAIN.post(() -> {
            interstitialListener.onInterstitialAdShowed(ad);
            interstitialListener.onInterstitialAdClosed(ad);
            interstitialReady = true;
        });
    }

    public static void showRewardedVideoAd(String placement) {
        if (!videoReady) {
            return;
        }
        videoReady = false;
        RewardedAd ad = new RewardedAd(null, placement) {
            public boolean isVideoReady() {
                return videoReady;
            }

            public void showVideoAd(String source) {
                showRewardedVideoAd(source);
            }
        };
        ad.setNetwork(TAG);
        MAIN.post(() -> {
            videoListener.onRewardedAdShowed(ad);
            videoListener.onRewardedAdCompleted(ad);
            videoListener.onRewardedAdClosed(ad);
            videoReady = true;
        });
    }
}
