package connection;

import static multicall.Loopback.await;
import static multicall.Loopback.deadUrl;
import static multicall.Loopback.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import event.EventBus;
import event.EventType;
import multicall.Loopback;
import protocol.ClientMessageTypes;
import protocol.Envelope;
import protocol.MessageTypes;
import protocol.ObjectEnvelope;
import requests.HandshakeRequest;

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
        Loopback.setServers(Loopback.app(), deadUrl(), url((served = new Loopback.Served()).server));
        for (EventType type : new EventType[]{EventType.SOCKET_OPENED, EventType.MESSAGE_RECEIVED, EventType.SOCKET_CLOSED}) {
            EventBus.getInstance().register((key, data) -> events.add(data == null ? key : data), type);
        }
    }

    @After
    public void tearDown() throws Exception {
        served.server.shutdown();
    }

    @Test
    public void keepsTheServedUrlAndCarriesEnvelopesBothWays() throws Exception {
        WebSocketConnection connection = new WebSocketConnection();
        connection.connect();
        await(() -> events.contains(EventType.SOCKET_OPENED));
        assertEquals(url(served.server), connection.getUrl());

        String text = "{\"requestId\":\"7\",\"type\":\"" + MessageTypes.S2C_ECHO + "\",\"data\":{\"n\":1}}";
        served.socket.send(text);
        await(() -> events.size() == 2);
        ObjectEnvelope message = (ObjectEnvelope) events.get(1);
        assertEquals(MessageTypes.S2C_ECHO, message.type);
        assertEquals("7", message.requestId);
        assertEquals(1.0, ((Map<?, ?>) message.data).get("n"));
        assertEquals(text, message.extra);

        // before login only the login and handshake messages go out
        Envelope<Object> echo = new Envelope<>();
        echo.type = ClientMessageTypes.C2S_ECHO;
        assertFalse(connection.sendMessage(echo));
        HandshakeRequest handshake = new HandshakeRequest();
        handshake.requestId = "1";
        handshake.type = ClientMessageTypes.C2S_ECHO;
        assertTrue(connection.sendMessage(handshake));
        assertEquals("{\"requestId\":\"1\",\"type\":\"" + ClientMessageTypes.C2S_ECHO + "\"}", served.next());

        served.socket.close(1000, "bye");
        await(() -> events.size() == 3);
        assertEquals(EventType.SOCKET_CLOSED, events.get(2));
    }
}
