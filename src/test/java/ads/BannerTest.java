package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ZentaVex.BannerAdHelper;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void showAddsTheBannerHideRemovesItAndANewUnitIdReloadsIt() {
        FrameLayout container = AdStart.start(null, null, "unit-B1");

        AdManager.getInstance().showBannerAd(0);
        View banner = container.getChildAt(0);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        AdManager.getInstance().hideBannerAd();
        assertEquals(0, container.getChildCount());

        BannerAdHelper.getInstance().setAdUnitIdAndReload("unit-B2");
        AdStart.idle();
        AdManager.getInstance().showBannerAd(0);
        assertEquals(1, container.getChildCount());
        assertNotSame(banner, container.getChildAt(0));
    }
}
