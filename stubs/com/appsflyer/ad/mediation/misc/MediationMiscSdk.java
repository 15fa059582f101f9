/*
 * Stand-in for the misc mediation SDK (com.appsflyer.ad.mediation.misc.MediationMiscSdk): called members
 * only. No ad network is asked: once init(Activity) has run, an interstitial and a rewarded video are
 * loaded when the main looper runs; showing one reports showed, then (for the video) completed, then
 * closed, once the main looper runs, and loads the next. The priority and icon configs are only logged.
 * Icon ads: an OKSpin icon asked for is ready once the main looper runs, the interactive page once
 * init(Activity) has run; showing, hiding and opening them are written to the log (tag MediationMiscSdk).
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
    private static boolean interactiveReady;
    private static final java.util.Set<String> ICONS = new java.util.HashSet<>();

    public static void init(Application application, Map<String, String> params, boolean isNewDay) {
        Log.i(TAG, "init " + params.keySet() + " new day " + isNewDay);
    }

    public static void init(Activity activity) {
        MAIN.post(() -> interstitialReady = videoReady = interactiveReady = true);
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

    public static void fenreRiaShowIconAd(String placement, int x, int y, int size, int radian, boolean background) {
        Log.i(TAG, "show icon " + placement + " at " + x + "," + y + " size " + size);
    }

    public static void fenreRiaHideIconAd(String placement) {
        Log.i(TAG, "hide icon " + placement);
    }

    public static void okSpinLoadIconAd(String placement) {
        MAIN.post(() -> ICONS.add(placement));
    }

    public static boolean okSpinIsIconReady(String placement) {
        return ICONS.contains(placement);
    }

    public static void okSpinShowIconAd(String placement, int x, int y, int width, int height) {
        Log.i(TAG, "show icon " + placement + " at " + x + "," + y + " size " + width + "x" + height);
    }

    public static void okSpinHideIconAd(String placement) {
        Log.i(TAG, "hide icon " + placement);
    }

    public static boolean okSpinIsInteractiveReady(String placement) {
        return interactiveReady;
    }

    public static void okSpinOpenInteractive(String placement) {
        Log.i(TAG, "open interactive " + placement);
    }

    public static void flatAdsShowIconAd(String placement, int x, int y, int size, int border) {
        Log.i(TAG, "show icon " + placement + " at " + x + "," + y + " size " + size);
    }

    public static void flatAdsHideIconAd(String placement) {
        Log.i(TAG, "hide icon " + placement);
    }
}
