package revenue;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import common.Prefs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import telbeRio.AppContext;

@RunWith(RobolectricTestRunner.class)
public class RevenueReporterTest {

    @Test
    public void revenueCrossingTheConfiguredThresholdsLogsAnEventForEach() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        // the config's keys, the revenue key and the preference keys are all this one hidden name
        String key = cipher.StringCipher.decrypt(new byte[]{}, "");
        Prefs.putAndCommitKey(app, key, 0L); // no day counted yet
        RevenueReporter reporter = RevenueReporter.getInstance();
        reporter.init();
        reporter.update(new JSONObject().put(key, 0.5).toString());

        reporter.reportRevenue(new JSONObject().put(key, 0).toString());
        assertEquals(0, ShadowLog.getLogsForTag("FirebaseAnalytics").size());

        reporter.reportRevenue(new JSONObject().put(key, 0.6).toString());

        // the five levels all read 0.5: 0 -> 0.6 crosses each, then the pending sum (>= 0.01) is sent and reset
        assertEquals(6, ShadowLog.getLogsForTag("FirebaseAnalytics").size());
        assertEquals(0f, Prefs.getByKey(app, key, -1f), 0f);
    }
}
