/*
 * Wraps one AppLovin MAX native ad loader for a single ad unit and reports its events in two ways.
 * Revenue and click callbacks are logged through FlurryAndroidPlugin.logAd with the native format,
 * and load, failure and click results go to an optional AppsFlyerNativeAdListener. At most one
 * loaded ad is held at a time. Set the listener before loadAd, because the callbacks read it only
 * when they fire, and call destroy when done.
 */
package com.flurry.android.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.flurry.plugin.android.FlurryAndroidPlugin;

public class AppsFlyerNativeAd {
    private final String TAG = "AppsFlyerNativeAd";
    private MaxAd loadedNativeAd;
    /**
     * Set once from the app's debuggable flag; when false, none of the callbacks write verbose
     * logs.
     */
    private boolean debugEnable = false;
    private MaxNativeAdView maxNativeAdView;
    private MaxNativeAdLoader nativeAdLoader;
    private MaxNativeAdViewBinder viewBinder;
    private AppsFlyerNativeAdListener appsFlyerNativeAdListener;
    
    public AppsFlyerNativeAd(Context context, String adUnitId, MaxNativeAdViewBinder viewBinder) {
        // Without a binder, loadAd lets the loader supply the view itself.
        if (viewBinder != null) {
            this.viewBinder = viewBinder;
        }

        debugEnable = isDebug(context);
        nativeAdLoader = new MaxNativeAdLoader(adUnitId, context);
        nativeAdLoader.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd maxAd) {
                if (debugEnable) {
                    Log.v(TAG, "onAdRevenuePaid:" + maxAd.getAdUnitId());
                }
                // Each paid revenue event is logged twice, first as an impression and then as
                // revenue, both for the native format.
                FlurryAndroidPlugin.logAd(AppsFlyerConst.IMPRESSION, AppsFlyerConst.NATIVE, maxAd);
                FlurryAndroidPlugin.logAd(AppsFlyerConst.REVENUE, AppsFlyerConst.NATIVE, maxAd);
            }
        });
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
                if (debugEnable) {
                    Log.v(TAG, "onNativeAdLoaded:" + maxAd.getAdUnitId());
                }
                // Releases the ad from an earlier load before keeping the new one, so repeated
                // loadAd calls hold one ad at a time.
                if (loadedNativeAd != null) {
                    nativeAdLoader.destroy(loadedNativeAd);
                }
                loadedNativeAd = maxAd;
                if (appsFlyerNativeAdListener != null) {
                    appsFlyerNativeAdListener.onNativeAdLoaded(maxNativeAdView);
                }
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                if (debugEnable) {
                    Log.v(TAG, "onNativeAdLoadFailed:" + adUnitId + " " + error.getMessage());
                }
                // Only the error message is passed on, not the MaxError itself.
                if (appsFlyerNativeAdListener != null) {
                    appsFlyerNativeAdListener.onNativeAdLoadFailed(adUnitId, error.getMessage());
                }
            }

            @Override
            public void onNativeAdClicked(MaxAd maxAd) {
                if (debugEnable) {
                    Log.v(TAG, "onNativeAdClicked:" + maxAd.getAdUnitId());
                }
                FlurryAndroidPlugin.logAd(AppsFlyerConst.CLICK, AppsFlyerConst.NATIVE, maxAd);
                if (appsFlyerNativeAdListener != null) {
                    appsFlyerNativeAdListener.onNativeAdClicked();
                }
            }
        });
    }

    public void setAppsFlyerNativeAdListener(AppsFlyerNativeAdListener appsFlyerNativeAdListener) {
        this.appsFlyerNativeAdListener = appsFlyerNativeAdListener;
    }

    /**
     * With a binder, each call builds a new MaxNativeAdView from the context passed here, not from
     * the constructor's context.
     */
    public void loadAd(Context context) {
        if (nativeAdLoader != null) {
            if (viewBinder != null) {
                nativeAdLoader.loadAd(new MaxNativeAdView(viewBinder, context));
            } else {
                nativeAdLoader.loadAd();
            }
        }
    }

    /**
     * Releases only the held ad and clears the reference so a later load does not destroy it
     * twice; the loader itself is kept.
     */
    public void destroy() {
        if (nativeAdLoader != null && loadedNativeAd != null) {
            nativeAdLoader.destroy(loadedNativeAd);
            loadedNativeAd = null;
        }
    }

    public static boolean isDebug(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }
}
