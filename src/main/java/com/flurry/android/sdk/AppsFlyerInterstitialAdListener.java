/*
 * Receives interstitial show, click and close events, each with the vendor string.
 */
package com.flurry.android.sdk;

public interface AppsFlyerInterstitialAdListener {
    void onInterstitialAdShow(String networkName);
    void onInterstitialAdClicked(String networkName);
    void onInterstitialAdClose(String networkName);
}
