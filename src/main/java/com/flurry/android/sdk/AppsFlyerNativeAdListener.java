/*
 * Receives the loaded native ad view, a failed load's unit id and message, or a click.
 */
package com.flurry.android.sdk;

import android.view.View;

public interface AppsFlyerNativeAdListener {
    void onNativeAdLoaded(View nativeAdView);
    void onNativeAdLoadFailed(String adUnitId, String msg);
    void onNativeAdClicked();
}
