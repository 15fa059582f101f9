/*
 * Loads a native ad with a listener that collects loaded views and the events it hears, and
 * attaches the view to an activity's content. It then checks that a click reaches both the
 * listener and the stats SDK's log. After that the ad is destroyed twice: a click on the old view
 * is no longer reported, a new load still delivers a view, and the loader logs only one destroy.
 */
package com.flurry.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stats.StatsSdk;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerNativeAdTest {
    private final List<String> heard = new ArrayList<>();
    private final List<View> views = new ArrayList<>();

    @Test
    public void aNativeAdLoadsItsViewReportsItsClickAndIsDestroyedOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StatsSdk.init(activity.getApplication(), "stats-key");
        AppsFlyerNativeAd ad = new AppsFlyerNativeAd(activity, "native-1", new MaxNativeAdViewBinder());
        ad.setAppsFlyerNativeAdListener(new AppsFlyerNativeAdListener() {
            public void onNativeAdLoaded(View nativeAdView) {
                views.add(nativeAdView);
            }

            public void onNativeAdLoadFailed(String adUnitId, String msg) {
                heard.add("failed " + msg);
            }

            public void onNativeAdClicked() {
                heard.add("click");
            }
        });

        ad.loadAd(activity);
        SdkStart.idle();
        View view = views.get(0);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        assertTrue(view.isShown());
        view.performClick();
        assertEquals(List.of("click"), heard);
        // the stats SDK's ad line: the format, the event and the revenue, joined by hidden text
        assertTrue(SdkStart.logs(cipher.StringCipher.decrypt(new byte[]{}, "")).contains("nativeclick0.0"));

        ad.destroy();
        // The second destroy leaves no trace, as the loader's log shows a single destroy line.
        ad.destroy();
        view.performClick(); // a destroyed ad reports no click
        ad.loadAd(activity);
        SdkStart.idle();
        // The load after destroy still delivers a second view, while heard stays at the one
        // earlier click.
        assertEquals(2, views.size());
        assertEquals(List.of("click"), heard);
        assertEquals(List.of("destroy native-1"), SdkStart.logs("MaxNativeAdLoader"));
    }
}
