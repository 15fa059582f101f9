/*
 * Checks ReconnectManager's timing against a MockWebServer that answers every request with 503, so
 * each connection attempt fails and a retry follows. setUp starts the server, points the server
 * setting at it, clears the cached URL list, marks the app as foreground and calls init; tearDown
 * clears the foreground flag and the reconnect state. Time moves only when the paused main looper
 * is advanced, so each delay is checked to the millisecond by counting requests. The Device
 * application maps one decoded service name to the connectivity service and is also used by the
 * network receiver test.
 */
package connection;

import static multicall.Loopback.await;
import static multicall.Loopback.url;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.time.Duration;

import event.EventBus;
import event.EventType;
import multicall.Loopback;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ReconnectManagerTest.Device.class)
public class ReconnectManagerTest {
    /** A device whose connectivity service answers to the name the code asks for it by. */
    public static class Device extends Application {
        @Override
        public Object getSystemService(String name) {
            // Any other name is passed through unchanged.
            boolean asked = name.equals(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            return super.getSystemService(asked ? Context.CONNECTIVITY_SERVICE : name);
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final ReconnectManager reconnect = new ReconnectManager();
    private ConnectivityManager connectivity;

    @Before
    public void setUp() throws Exception {
        Application app = Loopback.app();
        connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A 503 refuses the WebSocket upgrade, so every attempt ends disconnected.
                return new MockResponse().setResponseCode(503);
            }
        });
        server.start();
        Loopback.setServers(app, url(server));
        ConnectionManager.getInstance().urls = null; // built again from the setting
        GarsaBex.AppState.isForeground = true;
        reconnect.init();
    }

    @After
    public void tearDown() throws Exception {
        GarsaBex.AppState.isForeground = false;
        reconnect.resetState();
        server.shutdown();
    }

    private void connectAndFail(int attempts) throws InterruptedException {
        // Waits until exactly that many requests have reached the server and the manager reports
        // disconnected, meaning that attempt has failed.
        await(() -> server.getRequestCount() == attempts && ConnectionManager.getInstance().isDisconnected());
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void backsOffInTheForegroundWithANetworkOnly() throws Exception {
        ConnectionManager.getInstance().connect();
        connectAndFail(1);
        // The wait doubles each time: 1000, 2000, then 4000 ms before attempts 2, 3 and 4. One
        // millisecond short of each wait the count is still attempt - 1, and the last millisecond
        // brings the next attempt.
        for (int attempt = 2, wait = 1000; attempt <= 4; attempt++, wait *= 2) {
            idle(wait - 1);
            assertEquals(attempt - 1, server.getRequestCount());
            idle(1);
            connectAndFail(attempt);
        }

        // 8 s later, in the background: nothing; in the foreground without a network: nothing
        GarsaBex.AppState.isForeground = false;
        idle(8000);
        GarsaBex.AppState.isForeground = true;
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The posted DISCONNECTED state would start a retry, but with no active network none
        // follows even after 60 s, so the count stays at 4.
        EventBus.getInstance().post(EventType.CONNECTION_STATE_CHANGED, ConnectionManager.State.DISCONNECTED);
        idle(60000);
        assertEquals(4, server.getRequestCount());
    }

    @Test
    public void delayHoldsReconnectsAndTheNetworkComingBackReconnectsAtOnce() throws Exception {
        // With a 5-second hold, the attempt after onForeground comes at 5000 ms, and none has come
        // at 4999.
        reconnect.delayReconnect(5);
        ConnectionManager.getInstance().connect();
        connectAndFail(1);
        reconnect.onForeground();
        idle(4999);
        assertEquals(1, server.getRequestCount());
        idle(1);
        connectAndFail(2);

        // The network going away and coming back starts an attempt at once, with no looper time
        // advanced.
        EventBus.getInstance().post(EventType.NETWORK_CHANGED, false);
        EventBus.getInstance().post(EventType.NETWORK_CHANGED, true);
        connectAndFail(3);
    }
}
