package com.flurry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = GameApp.class)
public class GameAppTest {

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void theManifestsAppStartsTheLayers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        assertEquals(GameApp.class.getName(), app.getPackageManager().getApplicationInfo(app.getPackageName(), 0).className);
        assertTrue(app instanceof GameApp);
        assertSame(app, GarsaBex.sybeRa_2.getContext());
        assertSame(app, telbeRio.AppContext.getContext());
        assertSame(app, common.AppState.getContext());
        assertEquals("default", config.AppConfig.getInstance().getChannel()); // config, from the manifest
        assertTrue(logs("Adjust").get(0).startsWith("start")); // attribution
        stats.StatsSdk.onLoginSuccess("42", "http://127.0.0.1:1"); // analytics: the stats SDK takes the login
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(42, logsync.Account.getUid());
        core.CrashReporter.reportError("boot");
        assertEquals(List.of("log: boot"), logs("FirebaseCrashlytics")); // crash reporting
        assertNull(ShadowToast.getTextOfLatestToast()); // channel and environment pass
    }
}
