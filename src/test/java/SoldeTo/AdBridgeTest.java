/*
 * Drives AdBridge's static entry points under Robolectric and checks what each one causes: answers
 * printed to standard output, PluginListener callbacks recorded in a list, views in the activity's
 * content view, queued stats events and started intents. Setup sends System.out into a buffer and
 * stores a preference and a display config under one hidden key. It then starts the ad manager
 * with the application and binds a fresh activity through ActivityHost. Bridge calls mostly take
 * effect only once the main looper runs, so each test idles before it asserts.
 */
package SoldeTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import GarsaBex.AppState;
import display.DisplayManager;
import logsync.LogItem;
import logsync.LogUploader;
import stats.StatsSdk;
import sybeRa.AppUtils;

/** AdBridge called as the LayaAir engine calls it: its static methods, with answers through CallBackToJS. */
@RunWith(RobolectricTestRunner.class)
public class AdBridgeTest {
    /**
     * Buffer that the bridge's CallBackToJS lines are printed into; tests read it back as one
     * string and compare it whole.
     */
    private final ByteArrayOutputStream js = new ByteArrayOutputStream();
    /**
     * The real stdout, kept so restore can put it back after each test.
     */
    private final PrintStream out = System.out;
    /**
     * Callbacks in arrival order; tests compare exact lists, so an extra or reordered callback
     * fails them.
     */
    private final List<String> heard = new ArrayList<>();
    private Activity activity;

    /**
     * Overrides only the callbacks asserted on; every other listener method keeps NoOpListener's
     * behavior.
     */
    private final PluginListener game = new NoOpListener() {
        public void onPluginInitSuccess() {
            heard.add("init");
        }

        public void onRewardedVideoAdPlayStart(String placement) {
            heard.add("video start " + placement);
        }

        public void onReward(String placement) {
            heard.add("reward " + placement);
        }

        public void onRewardedVideoAdClosed(String placement) {
            heard.add("video closed " + placement);
        }

        public void onInterstitialAdShow(String placement) {
            heard.add("interstitial show " + placement);
        }

        public void onInterstitialAdClose(String placement) {
            heard.add("interstitial close " + placement);
        }
    };

    /**
     * Advances the main looper by 10 ms, which runs posted work and anything delayed up to that
     * long; longer delays stay queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** The app starts the ads with the config holder's keys, then the game's activity starts and resumes. */
    @Before
    public void start() throws Exception {
        // Autoflush is on, so each printed line is in the buffer before an assertion reads it.
        System.setOut(new PrintStream(js, true));
        Application app = RuntimeEnvironment.getApplication();
        String key = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""); // every hidden name
        // the ads read their show counts (int) under it, where the stats SDK and the context holder keep times
        AppUtils.putAndCommitKey(app, key, 0);
        // The config JSON maps the hidden key to "unit-1", so the ad manager started next has that
        // id under the key.
        DisplayManager.getInstance().applyConfig(new JSONObject().put(key, "unit-1").toString());
        // The ads start with the application before any activity exists; the activity binding
        // comes after the host is set up.
        ZentaVex.AdManager.getInstance().init(app);
        AppState.init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityHost.getInstance().init(activity, game, null);
        // what the host's first resume does, for this test's activity
        ZentaVex.AdManager.getInstance().initWithActivity(activity, activity.findViewById(android.R.id.content));
        // Runs the posted start-up work; the first test relies on the callback log still being
        // empty after this.
        idle();
    }

    @After
    public void restore() {
        System.setOut(out);
    }

    @Test
    public void initAdsStartsThePluginOnTheMainThread() {
        // The init is posted rather than run inline: nothing is heard until the looper idles, and
        // the host also records that an ads init was requested.
        AdBridge.initAds("any");
        assertEquals(List.of(), heard);
        idle();
        assertEquals("init", heard.get(0));
        assertTrue(ActivityHost.getInstance().adsInitRequested);
    }

    @Test
    public void aRewardedVideoIsShownAndItsReadinessAndRewardGoBack() {
        // Readiness comes back as a return value at once, unlike the show's answer, which is
        // printed.
        assertTrue(AdBridge.hasRewardedVideoAd("p1"));
        AdBridge.showRewardedVideoCallback("onShown", "p1");
        idle();

        // The named JS callback gets an empty string and true; an exact match means no other line
        // may have been printed.
        assertEquals("CallBackToJS(onShown, \"\", true)\n", js.toString());
        // The reward falls between the start and the close.
        assertEquals(List.of("video start p1", "reward p1", "video closed p1"), heard);
    }

    @Test
    public void theInterstitialAndTheBannerShowAndHide() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Three calls are queued before one idle; the readiness answer, the interstitial's show
        // and close, and the banner view all appear after it.
        AdBridge.interstitialCallback("onReady", "p2");
        AdBridge.showInterstitialAd("p2");
        AdBridge.showBannerAd(1);
        idle();
        assertEquals("CallBackToJS(onReady, \"\", true)\n", js.toString());
        assertEquals(List.of("interstitial show p2", "interstitial close p2"), heard);
        assertEquals(1, content.getChildCount()); // the banner

        // Dismissing removes the banner view, leaving the content with no children.
        AdBridge.dismissBannerAd();
        idle();
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void theLoginHandsTheUserToTheStatsSdk() {
        // The stats SDK is started before the login, since the uid is read back from it.
        StatsSdk.init(RuntimeEnvironment.getApplication(), "stats-key");
        AdBridge.onLoginSuccess("42", "http://127.0.0.1:8080/");
        idle();
        assertEquals("42", StatsSdk.getUid());
    }

    @Test
    public void theGamesEventsReachTheStatsSdksQueue() throws Exception {
        StatsSdk.init(RuntimeEnvironment.getApplication(), "stats-key");
        // A plain event is queued with a count of 1; a map event carries its map as properties, as
        // the expected JSON shows.
        AdBridge.onEvent("level_start");
        AdBridge.onEventMap("level_end", Map.of("level", "3"));
        idle();

        // Reflection reads LogUploader's pendingList from StatsSdk's static delegate field;
        // get(null) works because that field is static.
        Field delegate = StatsSdk.class.getDeclaredField("delegate");
        Field pending = LogUploader.class.getDeclaredField("pendingList");
        delegate.setAccessible(true);
        pending.setAccessible(true);
        List<String> queued = new ArrayList<>();
        for (LogItem item : (List<LogItem>) pending.get(delegate.get(null))) {
            queued.add(item.getContent().toJSONObject().toString());
        }
        // containsAll rather than equals, since the queue may hold other items; on failure the
        // message shows everything queued.
        assertTrue(queued.toString(), queued.containsAll(List.of("{\"id\":\"level_start\",\"count\":1}",
                "{\"id\":\"level_end\",\"properties\":{\"level\":\"3\"}}")));
    }

    @Test
    public void theAppCallsOpenAUrlAndTellTheTime() {
        AdBridge.openUrl("https://example.com/help");
        AdBridge.timeCallback("onTime");
        idle();

        // openUrl is expected to start an ACTION_VIEW intent, which the activity's shadow records.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/help", opened.getDataString());
        // Strips every non-digit from the printed line, so the callback name must have no digits
        // and only one line may have been printed for the result to be the time in milliseconds.
        long time = Long.parseLong(js.toString().replaceAll("[^0-9]", ""));
        // The printed time must be within one minute of the test's clock.
        assertTrue(Math.abs(System.currentTimeMillis() - time) < 60000);
    }
}
