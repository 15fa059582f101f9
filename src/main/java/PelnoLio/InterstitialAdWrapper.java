/*
 * Wraps a MAX interstitial so the app can attach its own listeners while each display, hide, click
 * and paid-revenue callback is also logged through AdEventLogger. The constructor installs fixed
 * inner listeners on the SDK object. These read adListener and revenueListener at callback time,
 * so the app may set, replace or clear them at any point. Load and show calls pass straight
 * through to the SDK object.
 */
package PelnoLio;

import android.app.Activity;

import b2BXgCw_menzong.StringDecoder;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class InterstitialAdWrapper {

    /**
     * Created once in the constructor and never replaced, so the inner listeners stay attached for
     * the wrapper's lifetime.
     */
    private MaxInterstitialAd interstitialAd;


    /**
     * Optional app listeners; both stay null until their setters are called.
     */
    private MaxAdListener adListener;
    private MaxAdRevenueListener revenueListener;

    public InterstitialAdWrapper(String adUnitId, Activity activity) {
        this.interstitialAd = new MaxInterstitialAd(adUnitId, activity);
        this.interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // Null-checked on every callback because the app listener may never be set.
                if (adListener != null) {
                    adListener.onAdLoaded(ad);
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (adListener != null) {
                    adListener.onAdLoadFailed(adUnitId, error);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdDisplayed(ad);
                }
                // The app listener runs first, so an exception it throws skips the log for this
                // event.
                AdEventLogger.logAdEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);

            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdHidden(ad);
                }
                AdEventLogger.logAdEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);

            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdClicked(ad);
                }
                AdEventLogger.logAdEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);


            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // Display failures, like load failures, are only forwarded and not logged.
                if (adListener != null) {
                    adListener.onAdDisplayFailed(ad, error);
                }

            }
        });
        this.interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                if (revenueListener != null) {
                    revenueListener.onAdRevenuePaid(ad);
                }
                // Revenue callbacks go through logAdEvent like the others. Whether they also
                // produce the JSON revenue report depends on the event string matching the one
                // checked there.
                AdEventLogger.logAdEvent(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);

            }
        });


    }

    public boolean isReady() {
        return interstitialAd.isReady();
    }

    public void loadAd() {
        interstitialAd.loadAd();
    }

    public void showAd() {
        interstitialAd.showAd();
    }

    public void showAd(String placement) {
        interstitialAd.showAd(placement);
    }

    /**
     * Takes effect from the next callback. Passing null stops forwarding but leaves logging in
     * place.
     */
    public void setListener(MaxAdListener listener) {
        this.adListener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }





}
