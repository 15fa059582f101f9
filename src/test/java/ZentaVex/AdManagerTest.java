/*
 * Tests ZentaVex.AdManager's start-up and its spacing of interstitials. Setup writes a display
 * config with the hidden key set to "unit-K" and starts the manager with the application. It then
 * binds the manager to a new activity whose host listener records each interstitial show, and
 * drains the main looper. The start-up checks read the ad SDKs' effects from Robolectric's log by
 * tag.
 */
package ZentaVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import SoldeTo.ActivityHost;
import SoldeTo.NoOpListener;
import common.GsonProvider;
import display.DisplayManager;
import model.ConfigResponse;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final String key = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""); // every ad SDK key's name
    private final List<String> heard = new ArrayList<>();
    private Activity activity;

    /**
     * Messages logged under one tag, oldest first, so index 0 is the earliest.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The app starts the ads with the config holder's keys; the game's activity binds them. */
    @Before
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DisplayManager.getInstance().applyConfig(new JSONObject().put(key, "unit-K").toString());
        AdManager.getInstance().init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityHost.getInstance().init(activity, new NoOpListener() {
            public void onInterstitialAdShow(String placement) {
                heard.add("show " + placement);
            }
        }, null);
        AdManager.getInstance().initWithActivity(activity, activity.findViewById(android.R.id.content));
        // Runs every posted task, so the SDK starts and the ad loads finish before any test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initTakesTheConfigHoldersKeysAndStartsTheAdSdks() {
        // The rewarded unit built from the config's id is ready after setup.
        assertTrue(MaxRewardedAd.getInstance("unit-K", activity).isReady());
        // The first app-open log line is a load of that same unit.
        assertEquals("load unit-K", logs("AppOpenAd").get(0));
        // The misc SDK's first log line shows the hidden key in a one-element list and new day
        // false.
        assertEquals("init [" + key + "] new day false", logs("MediationMiscSdk").get(0));
    }

    @Test
    public void anInterstitialWithinTheRemoteMinimumIntervalIsNotShown() throws Exception {
        JSONObject settings = new JSONObject().put("layout", new JSONObject().put("scale", 60)); // seconds
        // A version "1" config carrying these settings is parsed with Gson and handed to
        // ConfigManager, so the 60-second minimum holds before the first show.
        config.ConfigManager.getInstance().update(GsonProvider.getGson().fromJson(new JSONObject()
                .put("data", new JSONObject().put("configVersion", "1").put("settings", settings)).toString(),
                ConfigResponse.class));

        AdManager.getInstance().showInterstitialAd("p1"); // the facade's show probability is 100%
        shadowOf(Looper.getMainLooper()).idle();
        // The second show comes at once, well inside 60 seconds, so only p1 reaches the listener.
        AdManager.getInstance().showInterstitialAd("p2");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("show p1"), heard);
    }
}
