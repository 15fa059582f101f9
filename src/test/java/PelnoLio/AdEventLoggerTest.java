package PelnoLio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.applovin.mediation.MaxAd;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import GarsaBex.AdjustHelper;
import GarsaBex.AdSdkHelper;
import b2BXgCw_menzong.StringDecoder;
import revenue.RevenueReporter;

@RunWith(RobolectricTestRunner.class)
public class AdEventLoggerTest {

    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void aRevenueEventReachesTheStatsLayerAdjustAndTheRevenueReporter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        stats.StatsSdk.init(app, "stats-key");
        // the revenue event's name is hidden; the logger's event name is the format, a hidden joint and the event
        String revenueEvent = StringDecoder.decode(new byte[]{}, "");
        AdjustHelper.setParameters(Map.of("banner" + StringDecoder.decode(new byte[]{}, "") + revenueEvent, "tok"));
        // the reporter's keys are one hidden name: no day counted yet, and every threshold at 0.5
        String key = cipher.StringCipher.decrypt(new byte[]{}, "");
        common.Prefs.putAndCommitKey(app, key, 0L);
        RevenueReporter.getInstance().init();
        RevenueReporter.getInstance().update(new JSONObject().put(key, 0.5).toString());

        AdSdkHelper.logAd(revenueEvent, "banner", new MaxAd() {
            public String getNetworkName() {
                return "stand-in";
            }

            public String getAdUnitId() {
                return "unit-1";
            }

            public double getRevenue() {
                return 0.6;
            }

            public String getNetworkPlacement() {
                return "p1";
            }
        });

        // StatsSdk.logAd's line: ad type (hidden), format, event and revenue, joined by hidden text
        assertTrue(log(cipher.StringCipher.decrypt(new byte[]{}, "")).contains("banner" + revenueEvent + 0.6));
        // Adjust hears it from the logger and again from the stats SDK, which hands on events whose name ends in a hidden suffix ("")
        assertEquals(List.of("event tok null null null", "event tok null null null"), log("Adjust"));
        assertFalse(log("FirebaseAnalytics").isEmpty());
    }
}
