package com.flurry.widget;

import static multicall.Loopback.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import NorreLia.EventType;
import b2BXgCw_menzong.StringDecoder;
import connection.ReconnectManagerTest;
import stats.StatsSdk;

@RunWith(RobolectricTestRunner.class)
@Config(application = ReconnectManagerTest.Device.class) // its connectivity service answers to the hidden name
public class FlurryNetworkChangedReceiverTest {
    /**
     * Whether the stats uploader has synced for the logged-in user: it writes (when debugging) the stats
     * server's address that it reads, which is kept under the same hidden key as the user's id.
     */
    private static boolean uploaderSynced() {
        return ShadowLog.getLogs().stream().anyMatch(item -> "42".equals(item.msg));
    }

    @Test
    public void aChangeWithANetworkFlushesTheStatsAndEachChangePostsTheNetworkState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        GarsaBex.AppState.init(app);
        common.LogUtil.setIsDebug(true); // the uploader writes the address it syncs with
        StatsSdk.init(app, "stats-key");
        StatsSdk.onLoginSuccess("42", "http://127.0.0.1:9/");
        shadowOf(Looper.getMainLooper()).idle(); // the login
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle(); // and the stats uploader's sync, which finds no network
        }
        List<Object> posted = new ArrayList<>();
        NorreLia.EventBus.getInstance().register((event, data) -> posted.add(data), EventType.xbk43ri_menzong);

        FlurryNetworkChangedReceiver receiver = new FlurryNetworkChangedReceiver(app);
        Intent change = new Intent(StringDecoder.decode(new byte[]{}, ""));
        assertTrue(shadowOf(app).getReceiversForIntent(change).contains(receiver));
        // a device hands the receiver the context it was registered with (Robolectric would hand it its base)
        receiver.onReceive(app, change);
        assertEquals(List.of(false), posted);

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertFalse(uploaderSynced());
        receiver.onReceive(app, change);
        await(FlurryNetworkChangedReceiverTest::uploaderSynced);
        assertEquals(List.of(false, true), posted);
    }
}
