/*
 * Runs ConnectionManager against a loopback WebSocket server and records every state change,
 * received byte block and disconnect posted on the event bus. setUp points the server setting at
 * the served socket and registers one listener per event type; tearDown shuts the server down. The
 * test follows one connection from connect, through bytes arriving and a packet and raw bytes
 * going out, to the server closing it.
 */
package connection;

import static multicall.Loopback.await;
import static multicall.Loopback.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import event.EventBus;
import event.EventType;
import login.LoginPacket;
import multicall.Loopback;
import okio.ByteString;
import protocol.Packet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerTest {
    private final List<Object> events = new ArrayList<>();
    private Loopback.Served served;

    @Before
    public void setUp() throws Exception {
        Loopback.setServers(Loopback.app(), url((served = new Loopback.Served()).server));
        for (EventType type : new EventType[]{EventType.CONNECTION_STATE_CHANGED, EventType.BYTES_RECEIVED, EventType.DISCONNECTED}) {
            // Null data is replaced by the key, so a data-less event such as DISCONNECTED can
            // still be found with contains.
            EventBus.getInstance().register((key, data) -> events.add(data == null ? key : data), type);
        }
    }

    @After
    public void tearDown() throws Exception {
        served.server.shutdown();
    }

    @Test
    public void connectsHandsOnTheServersBytesSendsAndReportsTheClose() throws Exception {
        ConnectionManager manager = ConnectionManager.getInstance();
        manager.setPendingUid("player");
        manager.init();
        manager.connect();
        // CONNECTING is already recorded when connect returns, before the socket has opened.
        assertEquals(ConnectionManager.State.CONNECTING, events.get(0));
        await(() -> manager.getState() == ConnectionManager.State.CONNECTED);
        // the pending uid ends the address
        assertEquals("/player", served.server.takeRequest().getPath());

        // the new SDK's order manager hears the JSON connection's messages, not these bytes
        o54OTkl_menzong.BillingManager.getInstance().register(Robolectric.buildActivity(Activity.class).setup().get());
        ByteString bytes = ByteString.of((byte) 1, (byte) 2, (byte) 3);
        served.socket.send(bytes);
        await(() -> events.contains(bytes));

        // A bare Packet is refused with false, while the login packet below, which carries a route
        // and a body, is sent.
        assertFalse(manager.sendPacket(new Packet()));
        LoginPacket login = new LoginPacket();
        login.route = BelsaLin.Routes.CONN_HANDLER_LOGIN;
        login.body = "{}";
        assertTrue(manager.sendPacket(login));
        // The packet goes out as JSON with route and body fields, and the body stays a string.
        assertEquals("{\"route\":\"" + login.route + "\",\"body\":\"{}\"}", served.next());
        assertTrue(manager.sendBytes(new byte[]{4, 5}));
        assertEquals(ByteString.of((byte) 4, (byte) 5), served.next());

        // the crash reporter keeps the last report under this key: start from none
        telbeRio.PreferenceHelper.putAndCommitKey(telbeRio.ContextHolder.getContext(), crypto.StringCrypto.decrypt(new byte[]{}, ""), 0);
        served.socket.close(1000, "bye");
        await(() -> events.contains(EventType.DISCONNECTED));
        assertTrue(manager.isDisconnected());
        // The first line under the crash-report tag ends with the close code and reason joined, so
        // 1000 and bye give 1000bye.
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).msg.endsWith("1000bye"));
    }
}
