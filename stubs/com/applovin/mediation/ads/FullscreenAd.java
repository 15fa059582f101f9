/*
 * Stand-in for AppLovin MAX: the part that its full-screen ads (MaxInterstitialAd, MaxRewardedAd) share.
 * No ad network is asked: an ad that is asked for is loaded once the main looper runs, and showing a
 * loaded ad reports displayed, then (for a rewarded ad) the reward, then hidden, once the main looper
 * runs.
 */
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

abstract class FullscreenAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    final StandInAd ad;
    private boolean ready;

    FullscreenAd(String adUnitId) {
        ad = new StandInAd(adUnitId);
    }

    abstract MaxAdListener listener();

    /** What a shown ad reports between displayed and hidden. */
    void onShown() {
    }

    /** No revenue is paid without an ad network. */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void loadAd() {
        MAIN.post(() -> {
            ready = true;
            listener().onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(String placement) {
        if (!ready) {
            return;
        }
        ready = false;
        ad.placement = placement;
        MAIN.post(() -> {
            listener().onAdDisplayed(ad);
            onShown();
            listener().onAdHidden(ad);
        });
    }
}
