/*
 * Runs WebSocketConnection against two servers, the first unreachable and the second a loopback
 * socket, and records the opened, state, message and closed events posted on the bus. The test
 * checks that the connection settles on the reachable URL, which messages may go out before login,
 * and how the server's login reply becomes a logged-in state, a session uid and a token. It also
 * checks that a close posts DISCONNECTED before SOCKET_CLOSED.
 */
package connection;

import static multicall.Loopback.await;
import static multicall.Loopback.deadUrl;
import static multicall.Loopback.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import account.SessionHolder;
import event.EventBus;
import event.EventType;
import multicall.Loopback;
import protocol.ClientMessageTypes;
import protocol.MessageTypes;
import protocol.ObjectEnvelope;
import request.VerifyRequest;
import requests.HandshakeRequest;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebSocketConnectionTest {
    private final List<Object> events = new ArrayList<>();
    private Loopback.Served served;

    @Before
    public void setUp() throws Exception {
        // deadUrl comes first, so connecting has to move past it to reach the served URL.
        Loopback.setServers(Loopback.app(), deadUrl(), url((served = new Loopback.Served()).server));
        for (EventType type : new EventType[]{EventType.SOCKET_OPENED, EventType.CONNECTION_STATE_CHANGED, EventType.MESSAGE_RECEIVED, EventType.SOCKET_CLOSED}) {
            EventBus.getInstance().register((key, data) -> events.add(data == null ? key : data), type);
        }
    }

    @After
    public void tearDown() throws Exception {
        served.server.shutdown();
    }

    @Test
    public void keepsTheServedUrlLogsInOnTheServersReplyAndCarriesEnvelopesBothWays() throws Exception {
        served.logsIn = false; // the test sends the login reply
        WebSocketConnection connection = WebSocketConnection.getInstance();
        connection.connect();
        await(() -> events.contains(EventType.SOCKET_OPENED));
        // getUrl reports the address that opened, not the first one in the list.
        assertEquals(url(served.server), connection.getUrl());

        // before login only the login and handshake messages go out: the order manager's verify request is refused
        assertFalse(connection.sendMessage(new VerifyRequest()));
        HandshakeRequest handshake = new HandshakeRequest();
        handshake.requestId = "1";
        handshake.type = ClientMessageTypes.C2S_ECHO;
        assertTrue(connection.sendMessage(handshake));
        // The handshake goes out as JSON holding only requestId and type.
        assertEquals("{\"requestId\":\"1\",\"type\":\"" + ClientMessageTypes.C2S_ECHO + "\"}", served.next());

        served.socket.send(Loopback.LOGIN_REPLY);
        // Three events: SOCKET_OPENED, already recorded, then the LOGGED_IN state and the login
        // message's envelope.
        await(() -> events.size() == 3);
        assertEquals(ConnectionManager.State.LOGGED_IN, events.get(1));
        ObjectEnvelope message = (ObjectEnvelope) events.get(2);
        assertEquals(MessageTypes.S2C_REG_LOGIN, message.type);
        assertEquals(Loopback.LOGIN_REPLY, message.extra);
        assertEquals(7, SessionHolder.getInstance().getUid());
        assertEquals("token-7", TeltaBex.SdkFacade.getInstance().getToken());
        // Once logged in, the order manager's messages are no longer refused: consuming a purchase
        // sends a message whose data carries the order id.
        o54OTkl_menzong.BillingManager.getInstance().consumeBillingIapPurchase("GPA.1");
        assertEquals("GPA.1", new JSONObject((String) served.next()).getJSONObject("data").getString("orderId"));

        served.socket.close(1000, "bye");
        await(() -> events.size() == 5);
        // The close posts the DISCONNECTED state first and SOCKET_CLOSED after it.
        assertEquals(List.of(ConnectionManager.State.DISCONNECTED, EventType.SOCKET_CLOSED), events.subList(3, 5));
    }
}
