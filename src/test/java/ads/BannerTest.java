/*
 * Runs the banner through ads.AdManager with only a banner unit id set. Showing adds a
 * bottom-aligned view and hiding removes it. A new unit id is expected to give a new view and to
 * destroy the old one. When a second screen starts after the first one finishes, the banner it
 * shows goes into the newer activity's container and is built from that activity's context.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import ZentaVex.BannerAdHelper;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void showAddsTheBannerHideRemovesItAndANewUnitIdReloadsIt() {
        // Null rewarded and interstitial ids: only the banner unit is set.
        FrameLayout container = AdStart.start(null, null, "unit-B1");

        AdManager.getInstance().showBannerAd(0);
        View banner = container.getChildAt(0);
        // The banner's layout params pin it to the bottom of the container.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        AdManager.getInstance().hideBannerAd();
        assertEquals(0, container.getChildCount());

        // The new id is applied and the reload runs during the idle that follows.
        BannerAdHelper.getInstance().setAdUnitIdAndReload("unit-B2");
        AdStart.idle();
        AdManager.getInstance().showBannerAd(0);
        assertEquals(1, container.getChildCount());
        // The shown view is a new object, not the earlier banner added again.
        assertNotSame(banner, container.getChildAt(0));
        assertTrue(ShadowLog.getLogsForTag("MaxAdView").stream().map(item -> item.msg)
                .collect(Collectors.toList()).contains("destroy unit-B1")); // the replaced banner is released
    }

    @Test
    public void aNewScreenShowsItsOwnBannerAfterTheFirstScreenFinished() {
        FrameLayout first = AdStart.start(null, null, "unit-B3");
        AdManager.getInstance().showBannerAd(0);
        ((Activity) first.getContext()).finish();

        FrameLayout second = AdStart.start(null, null, "unit-B3");
        AdManager.getInstance().showBannerAd(0);

        // The finished first screen's container stays empty, and the banner view was built with
        // the second activity's context.
        assertEquals(0, first.getChildCount());
        assertEquals(1, second.getChildCount());
        assertSame(second.getContext(), second.getChildAt(0).getContext());
    }
}
