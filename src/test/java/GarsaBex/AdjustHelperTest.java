/*
 * Tests that AdjustHelper starts Adjust with the given token and passes attribution changes on to
 * the registered listener. They also check that it sends events only for names mapped to a token.
 * Each Adjust call is checked through the messages logged under the "Adjust" tag, which ShadowLog
 * collects in order.
 */
package GarsaBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdjustHelperTest {

    private List<String> adjustLogs() {
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Adjust")) {
            logs.add(item.msg);
        }
        return logs;
    }

    @Test
    public void initStartsAdjustAndAttributionReachesTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        List<AdjustAttribution> heard = new ArrayList<>();
        // The listener is registered before init. The checks below expect exactly one attribution,
        // the very object given to attributionChanged, which Adjust also keeps as its current one.
        AdjustHelper.setOnAttributionChangedListener(heard::add);
        AdjustHelper.init(app, "app-token");
        // Only the first log line's prefix is checked, so anything that follows the token in that
        // line does not matter.
        assertTrue(adjustLogs().get(0).startsWith("start app-token"));

        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = "Store Ads";
        Adjust.attributionChanged(attribution);

        assertEquals(1, heard.size());
        assertSame(attribution, heard.get(0));
        assertSame(attribution, Adjust.getAttribution());
    }

    @Test
    public void trackEventSendsTheMappedTokenOnly() {
        AdjustHelper.setParameters(Map.of("level_up", "tok123"));

        // An unmapped name returns false and logs nothing, so exactly two event lines appear.
        assertTrue(AdjustHelper.trackEvent("level_up"));
        assertFalse(AdjustHelper.trackEvent("unknown"));
        assertTrue(AdjustHelper.trackEvent("level_up", 1.5, "USD", "order-9"));

        // The plain call logs null for revenue, currency and order id; the second call logs the
        // values it was given.
        assertEquals(List.of("event tok123 null null null", "event tok123 1.5 USD order-9"),
                adjustLogs());
    }
}
