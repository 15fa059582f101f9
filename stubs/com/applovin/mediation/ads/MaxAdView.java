/*
 * Stand-in for AppLovin MAX (com.applovin.mediation.ads.MaxAdView): called members only. A grey view
 * stands for the banner; it is loaded once the main looper runs, from no ad network, and a click on it
 * is reported. Refreshing has nothing to fetch, so it is not scheduled. Destroying it is written to
 * the log (tag "MaxAdView").
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends View {
    private final StandInAd ad;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        ad = new StandInAd(adUnitId);
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> listener.onAdClicked(ad));
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void loadAd() {
        FullscreenAd.MAIN.post(() -> listener.onAdLoaded(ad));
    }

    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }

    public void destroy() {
        Log.i("MaxAdView", "destroy " + ad.getAdUnitId());
    }
}
