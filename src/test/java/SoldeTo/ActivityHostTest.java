/*
 * Drives ActivityHost through an activity's lifecycle and checks what each step reaches. Creation
 * binds the order manager to the Play billing layer, so a product query then succeeds. Resume and
 * pause flip AppState's foreground flag, post two bus events and reach Adjust and the net-opt
 * controller. Destruction ends billing. Bus posts are gathered by two listeners, and the other
 * effects through ShadowLog tags.
 */
package SoldeTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import GarsaBex.AppState;
import NorreLia.EventType;
import billing.BillingGlobals;
import billing.BillingSdk;

@RunWith(RobolectricTestRunner.class)
public class ActivityHostTest {

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void theLifecycleReachesTheOrderManagerThePlayLayerAdjustAndTheBus() {
        Application app = RuntimeEnvironment.getApplication();
        AppState.init(app);
        List<EventType> posted = new ArrayList<>();
        // There is one listener per event type, each appending to posted, so the later check
        // proves both events arrive across resume and pause, in this order.
        NorreLia.EventBus.getInstance().register((event, data) -> posted.add(event), EventType.YfzvXlc_menzong);
        NorreLia.EventBus.getInstance().register((event, data) -> posted.add(event), EventType.rnBqtKf_menzong);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityHost host = ActivityHost.getInstance();
        host.init(activity, new NoOpListener(), null);

        host.onActivityCreated(activity, null);
        // the new SDK is the one in use: its order manager takes the Play layer's callbacks
        assertSame(o54OTkl_menzong.BillingManager.getInstance(), BillingGlobals.callback);
        BillingClient.addProduct(new SkuDetails("gem_1", "", "$0.99", 990000, "USD", "Gem"));
        BillingSdk.bindSkus(new String[]{"gem_1"}, null);
        // Runs the main looper's pending tasks, so the billing setup has finished before the init
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BillingSdk.isBillingInitSuccess());

        host.onActivityResumed(activity);
        assertTrue(AppState.isForeground);
        host.onActivityPaused(activity);
        assertFalse(AppState.isForeground);
        assertEquals(List.of(EventType.YfzvXlc_menzong, EventType.rnBqtKf_menzong), posted);
        // Adjust hears resume, then pause, one log line each, in call order.
        assertEquals(List.of("resume", "pause"), logs("Adjust"));
        assertEquals(List.of("resumed"), logs("NetOptCtrl")); // net-opt is on: its hidden state equals its hidden target

        host.onActivityDestroyed(activity);
        // Destroying the activity ends billing, so the init flag that was true after bindSkus is
        // false again.
        assertFalse(BillingSdk.isBillingInitSuccess());
    }
}
