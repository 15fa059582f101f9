/*
 * Stand-in for AppLovin MAX (com.applovin.mediation.nativeAds.MaxNativeAdLoader): called members only.
 * No ad network is asked: an ad that is asked for is loaded once the main looper runs, into the view
 * given (or a new one), and a click on that view is reported until the ad is destroyed. Destroying an
 * ad is written to the log (tag "MaxNativeAdLoader"). No revenue is paid without an ad network.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.ads.StandInAd;

import java.util.HashSet;
import java.util.Set;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<MaxAd> live = new HashSet<>();
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(new MaxNativeAdView(null, context));
    }

    public void loadAd(MaxNativeAdView view) {
        main.post(() -> {
            StandInAd ad = new StandInAd(adUnitId);
            live.add(ad);
            view.setOnClickListener(v -> {
                if (live.contains(ad)) {
                    listener.onNativeAdClicked(ad);
                }
            });
            listener.onNativeAdLoaded(view, ad);
        });
    }

    public void destroy(MaxAd ad) {
        live.remove(ad);
        Log.i("MaxNativeAdLoader", "destroy " + ad.getAdUnitId());
    }
}
