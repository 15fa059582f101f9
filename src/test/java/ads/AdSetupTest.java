/*
 * Follows the ad SDK helper from a key map to loaded ads in one test. AdSdkHelper.init takes a
 * mutable map of unit ids, and the activity's AdManager.init starts the SDK with a banner
 * container. A user id written to preferences after that start is expected to reach the SDK on a
 * retry within two seconds. The same map is then edited, and updateAdUnitIds(true) is expected to
 * reload with the new id: the rewarded ad for that unit is ready and a new banner view replaces
 * the old one.
 */
package ads;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxRewardedAd;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import GarsaBex.AdSdkHelper;

@RunWith(RobolectricTestRunner.class)
public class AdSetupTest {

    /**
     * Messages logged under the AppLovinSdk tag, in order.
     */
    private static List<String> sdkLog() {
        return ShadowLog.getLogsForTag("AppLovinSdk").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void keyMapSetsTheUnitIdsActivityStartsMaxAndNetOptSwitchesTheIds() {
        Application app = RuntimeEnvironment.getApplication();
        // the default and the alternate (net-opt) keys of the ad SDK key map are all one hidden name
        String key = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
        // A HashMap copy, because the test later puts a new id into this same map and Map.of alone
        // cannot be changed.
        Map<String, String> keys = new HashMap<>(Map.of(key, "unit-A"));
        AdSdkHelper.init(app, keys, false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        AdManager.getInstance().init(activity, container);
        // Runs the posted start-up work so the SDK reports initialized and the ads load.
        AdStart.idle();

        assertTrue(sdkLog().contains("initialized"));
        assertTrue(MaxRewardedAd.getInstance("unit-A", activity).isReady());
        // Interstitial readiness is asked with an empty placement.
        assertTrue(AdManager.getInstance().hasInterstitialAd(""));
        AdManager.getInstance().showBannerAd(0); // a banner loads only once it has a unit id
        // The banner is the container's first child.
        View banner = container.getChildAt(0);
        assertNotNull(banner);

        // the user id is stored at login, after the start: a later try hands it to the SDK
        common.Prefs.putAndCommitKey(app, cipher.StringCipher.decrypt(new byte[]{}, ""), "42");
        // Two seconds of looper time let the delayed retry run; a plain idle would run only work
        // that is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(sdkLog().contains("user 42"));

        // Editing the map in place changes what the helper reads on its next update.
        keys.put(key, "unit-B");
        AdSdkHelper.updateAdUnitIds(true);
        AdStart.idle();
        assertTrue(MaxRewardedAd.getInstance("unit-B", activity).isReady());
        AdManager.getInstance().showBannerAd(0);
        // After the id switch, a new view sits at index 0 in place of the old banner.
        assertNotSame(banner, container.getChildAt(0));
    }
}
