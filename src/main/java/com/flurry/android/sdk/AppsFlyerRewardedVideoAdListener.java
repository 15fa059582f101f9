/*
 * Receives rewarded video start, click, reward and close events, each with the vendor string
 * passed through.
 */
package com.flurry.android.sdk;

public interface AppsFlyerRewardedVideoAdListener {
    void onRewardedVideoAdPlayStart(String networkName);
    void onRewardedVideoAdPlayClicked(String networkName);
    void onReward(String networkName);
    void onRewardedVideoAdClosed(String networkName);
}
