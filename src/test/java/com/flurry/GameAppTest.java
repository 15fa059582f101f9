package com.flurry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import org.cocos2dx.javascript.AppActivity;
import sybeRa.AppUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = GameAppTest.OnADevice.class)
public class GameAppTest {
    private static final String REFERRER = "utm_source=friends";
    private static final List<String> referrers = new ArrayList<>();

    /** GameApp on a device with the Play Store's referrer service and the ad settings that an earlier run saved. */
    public static class OnADevice extends GameApp {
        @Override
        public void onCreate() {
            melveLia.InstallReferrerManagerTest.installStore(this, new IGetInstallReferrerService.Stub() {
                @Override
                public Bundle c(Bundle request) {
                    Bundle answer = new Bundle();
                    answer.putString("install_referrer", REFERRER);
                    answer.putLong("install_begin_timestamp_seconds", 1700000000L);
                    return answer;
                }
            });
            melveLia.InstallReferrerManager.getInstance().setListener(referrers::add);
            // where DisplayManager keeps the remote config's ad SDK keys: the app-open unit under its hidden key
            AppUtils.putAndCommitKey(this, "display_config", "{\"" + strings.StringDecoder.decode(new byte[]{}, "") + "\":\"open-1\"}");
            super.onCreate();
        }
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void theManifestsAppStartsTheLayersAndTheGamesActivityReachesThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        assertEquals(GameApp.class.getName(), AppLaunch.manifestApplication());
        assertTrue(app instanceof GameApp);
        assertSame(app, GarsaBex.AppState.getContext());
        assertSame(app, telbeRio.AppContext.getContext());
        assertSame(app, common.AppState.getContext());
        assertEquals("default", config.AppConfig.getInstance().getChannel()); // config, from the manifest
        assertTrue(logs("Adjust").get(0).startsWith("start")); // attribution
        assertTrue(launch.LaunchState.getInstance().isReady());
        // the install referrer: the Play Store's service is bound once, and the referrer arrives
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size() + shadowOf(app).getUnboundServiceConnections().size());
        assertEquals(List.of(REFERRER), referrers);
        stats.StatsSdk.onLoginSuccess("42", "http://127.0.0.1:1"); // analytics: the stats SDK takes the login
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(42, logsync.Account.getUid());
        core.CrashReporter.reportError("boot");
        assertEquals(List.of("log: boot"), logs("FirebaseCrashlytics")); // crash reporting
        assertNull(ShadowToast.getTextOfLatestToast()); // channel and environment pass

        // the game's activity reaches what the app registered: the app-open ad shows in the foreground
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        game.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("load open-1", "show", "load open-1"), logs("AppOpenAd"));

        game.start().resume(); // back in the foreground: the next app-open ad shows
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("load open-1", "show", "load open-1", "show", "load open-1"), logs("AppOpenAd"));
    }
}
