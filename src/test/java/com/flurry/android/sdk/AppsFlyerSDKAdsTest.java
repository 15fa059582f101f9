/*
 * Starts the SDK on an activity and sets rewarded, interstitial and banner listeners that each add
 * one line per callback to heard. It then shows a rewarded video on placement p1 and an
 * interstitial on p2, shows a banner at bottom centre, clicks the banner, and dismisses it. One
 * list assertion fixes the order of callbacks across all three formats.
 */
package com.flurry.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerSDKAdsTest {
    private final List<String> heard = new ArrayList<>();

    @Test
    public void adsShowAndTheirListenersHearTheHub() throws Exception {
        Activity activity = SdkStart.start(heard);
        AppsFlyerSDK sdk = AppsFlyerSDK.getInstance();
        // Clearing drops what the start itself reported, so heard holds only the ad callbacks.
        heard.clear();
        sdk.setRewardedVideoAdListener(new AppsFlyerRewardedVideoAdListener() {
            public void onRewardedVideoAdPlayStart(String placement) {
                heard.add("video start " + placement);
            }

            public void onRewardedVideoAdPlayClicked(String placement) {
                heard.add("video click " + placement);
            }

            public void onReward(String placement) {
                heard.add("reward " + placement);
            }

            public void onRewardedVideoAdClosed(String placement) {
                heard.add("video closed " + placement);
            }
        });
        sdk.setInterstitialAdListener(new AppsFlyerInterstitialAdListener() {
            public void onInterstitialAdShow(String placement) {
                heard.add("interstitial show " + placement);
            }

            public void onInterstitialAdClicked(String placement) {
                heard.add("interstitial click " + placement);
            }

            public void onInterstitialAdClose(String placement) {
                heard.add("interstitial close " + placement);
            }
        });
        sdk.setBannerAdListener(new AppsFlyerBannerAdListener() {
            public void onBannerShow(String placement) {
                heard.add("banner show " + placement);
            }

            public void onBannerClicked(String placement) {
                heard.add("banner click " + placement);
            }

            public void onBannerClose(String placement) {
                heard.add("banner close " + placement);
            }
        });

        // Each show is preceded by a check that an ad is ready for that placement.
        assertTrue(sdk.hasRewardedVideoAd("p1"));
        sdk.showRewardedVideoAd("p1");
        SdkStart.idle();
        assertTrue(sdk.hasInterstitialAd("p2"));
        sdk.showInterstitialAd("p2");
        sdk.showBannerAd(AppsFlyerBannerADPosition.bottomCenter);
        SdkStart.idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner is the only view added to the content, so it is child 0.
        content.getChildAt(0).performClick(); // the banner
        sdk.dismissBannerAd();
        SdkStart.idle();

        // The banner click has an empty placement because showBannerAd receives a position, not a
        // placement. No click line appears for the video or the interstitial, and the dismiss
        // produces no banner close line.
        assertEquals(List.of("video start p1", "reward p1", "video closed p1",
                "interstitial show p2", "interstitial close p2", "banner click "), heard);
        // Dismissing removes the banner view from the content.
        assertEquals(0, content.getChildCount());
    }
}
