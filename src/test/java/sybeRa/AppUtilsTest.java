/*
 * Tests AppUtils under Robolectric, using the test application as context. It covers the network
 * string with and without a context, the proxy and VPN checks against the JVM's own network
 * interfaces, and what happens with a package that is not installed. It ends with the edges of
 * isHitProbability.
 */
package sybeRa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.net.NetworkInterface;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import b2BXgCw_menzong.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void networkStringIsTheHiddenNoNetworkValueWithoutTheNamedService() {
        // the connectivity service is asked for by a hidden name
        assertEquals(StringDecoder.decode(new byte[]{}, ""), AppUtils.getNetString(app));
        // A null context yields an empty string rather than an exception.
        assertEquals("", AppUtils.getNetString(null));
    }

    @Test
    public void proxyAndVpnChecks() throws Exception {
        assertFalse(AppUtils.isProxy());
        // the hidden interface markers match every interface name, so any interface counts
        assertEquals(!Collections.list(NetworkInterface.getNetworkInterfaces()).isEmpty(), AppUtils.isVPN());
    }

    @Test
    public void missingPackageIsNotInstalledAndOpeningItShowsAToast() {
        assertFalse(AppUtils.checkAppInstalled(app, "com.example.missing"));

        // With the package absent, openApp shows a toast and starts no activity.
        AppUtils.openApp(app, "com.example.missing");

        assertEquals(StringDecoder.decode(new byte[]{}, ""), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void hitProbabilityBounds() {
        // Each call draws at random, so the bounds are checked 2000 times over.
        for (int i = 0; i < 2000; i++) {
            assertFalse(AppUtils.isHitProbability(0));
            assertTrue(AppUtils.isHitProbability(100));
            // a billionth of a percent: one hit in 2000 draws means a percent is added
            assertFalse(AppUtils.isHitProbability(1e-9));
        }
    }
}
