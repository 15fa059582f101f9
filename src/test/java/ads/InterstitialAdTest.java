/*
 * Checks ads.AdManager's interstitial path. A direct show reports a show and then a close with the
 * placement. With no rewarded unit, a rewarded request is served by the interstitial: the rewarded
 * listener gets the reward and the close before the interstitial's own close, and a later plain
 * interstitial grants nothing.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {
    private final List<String> heard = new ArrayList<>();

    @Test
    public void theWaterfallShowsTheInterstitialAndItsCallbacksReachTheListener() {
        AdStart.start(null, "unit-I", "unit-B");
        AdManager.getInstance().setInterstitialListener(AdStart.recorder("interstitial", heard));

        // Readiness is checked before the show; the show's callbacks arrive only after idle.
        assertTrue(AdManager.getInstance().hasInterstitialAd("p1"));
        AdManager.getInstance().showInterstitialAd("p1");
        AdStart.idle();

        assertEquals(List.of("interstitial show p1", "interstitial close p1"), heard);
    }

    @Test
    public void withNoRewardedVideoAnInterstitialStandsInAndItsCloseGrantsTheReward() {
        AdStart.start(null, "unit-I", "unit-B"); // no rewarded unit: no video loads
        AdManager.getInstance().setRewardedListener(AdStart.recorder("rewarded", heard));
        AdManager.getInstance().setInterstitialListener(AdStart.recorder("interstitial", heard));

        // Readiness is true even though no rewarded unit was set.
        assertTrue(AdManager.getInstance().hasRewardedVideo("p1"));
        AdManager.getInstance().showRewardedVideo("p1");
        AdStart.idle();
        // The reward and the rewarded close both come before the interstitial's own close.
        assertEquals(List.of("interstitial show p1", "rewarded reward p1", "rewarded close p1",
                "interstitial close p1"), heard);

        // a later interstitial is no stand-in: it grants nothing
        heard.clear();
        // Shown directly through velvoBex's manager with both recorders still set, so any reward
        // would appear in the log.
        velvoBex.AdManager.getInstance().showInterstitialAd("p2");
        AdStart.idle();
        assertEquals(List.of("interstitial show p2", "interstitial close p2"), heard);
    }
}
