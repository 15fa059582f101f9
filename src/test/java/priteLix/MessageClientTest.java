/*
 * Tests MessageClient against a PomeloServer on loopback. connect starts the server with a chosen
 * handshake reply, builds the client on its url, connects, and returns the handshake package the
 * server received. Packages the server gets land in server.received, and client callbacks fill
 * queues or latches, so every wait is a poll or an await capped at 20 seconds. Each test ends by
 * closing the client and shutting the server down.
 */
package priteLix;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import BelsaLin.Routes;
import C393Edk_menzong.PomeloPackage;
import C393Edk_menzong.PomeloMessage;
import gameserver.PomeloServer;

@RunWith(RobolectricTestRunner.class)
public class MessageClientTest {
    private PomeloServer server;
    private MessageClient client;

    /**
     * Returns null after 20 seconds without a package, so a following getType call throws instead
     * of hanging.
     */
    private PomeloPackage.Decoded nextPackage() throws InterruptedException {
        return server.received.poll(20, SECONDS);
    }

    /** Starts the server with its handshake reply, connects, and returns the handshake the server got. */
    private PomeloPackage.Decoded connect(JSONObject handshakeReply) throws Exception {
        server = new PomeloServer(handshakeReply.toString());
        client = new MessageClient(server.url());
        client.connect();
        return nextPackage();
    }

    @After
    public void tearDown() throws Exception {
        // Also runs after the test that shut the server down itself.
        client.close();
        server.shutdown();
    }

    @Test
    public void theHandshakeGoesOutOnOpenAndARejectedOneIsNotAcknowledged() throws Exception {
        CountDownLatch kicked = new CountDownLatch(1);
        BlockingQueue<JSONObject> accepted = new LinkedBlockingQueue<>();
        // A handshake reply with 500 under CODE_KEY is the rejected case.
        PomeloPackage.Decoded hello = connect(new JSONObject().put(MessageClient.CODE_KEY, 500));
        client.setConnectListener((c, reply) -> accepted.add(reply));
        client.setKickListener(kicked::countDown);

        // Package type 1 is the handshake, and its body must be the text of Handshake.build().
        assertEquals(1, hello.getType());
        assertEquals(Handshake.build().toString(), PomeloPackage.toText(hello.getBody()));
        server.kick(); // goes out after the handshake reply, so the reply has been handled once the kick is heard
        assertTrue(kicked.await(20, SECONDS));
        client.sendRequest(Routes.CONN_HANDLER_TEST, "{}", msg -> { });
        assertEquals(4, nextPackage().getType()); // no ack (2) before it
        // The connect listener never got a reply, and the kick left the client disconnected.
        assertTrue(accepted.isEmpty());
        assertFalse(client.isConnected());
    }

    @Test
    public void aRequestIsAnsweredWithItsRouteAndBody() throws Exception {
        connect(new JSONObject());
        BlockingQueue<PomeloMessage.Decoded> answers = new LinkedBlockingQueue<>();
        String route = Routes.USER_HANDLER_GOODS_LIST;

        // sendRequest returns true here; the test of a gone server shows it returning false.
        assertTrue(client.sendRequest(route, "{\"page\":2}", answers::add));
        PomeloMessage.Decoded request = C393Edk_menzong.PomeloMessage.decode(nextPackage().getBody());
        PomeloMessage.Decoded answer = answers.poll(20, SECONDS);

        // Message type 0 is a request, and the first request on a connection carries id 1.
        assertEquals(0, request.getType());
        assertEquals(1, request.getId());
        assertEquals(route, request.getRoute());
        assertEquals("{\"page\":2}", PomeloPackage.toText(request.getBody())); // no schema for the route: JSON text
        assertEquals(route, answer.getRoute());
        // The answer carries the request's route and the page value that was sent.
        assertEquals(2, answer.getJson().getInt("page"));
    }

    @Test
    public void aPushOnARegisteredRouteReachesItsCallbackOnly() throws Exception {
        connect(new JSONObject());
        BlockingQueue<String> pushes = new LinkedBlockingQueue<>();
        // Two routes are registered so the test can show that the push reaches only the matching
        // one.
        client.registerTopicCallback("user.iap", msg -> pushes.add(msg.getRoute() + msg.getJson()));
        client.registerTopicCallback("user.info", msg -> pushes.add("other"));

        server.push("user.iap", "{\"order\":5}");

        assertEquals("user.iap{\"order\":5}", pushes.poll(20, SECONDS));
        // Nothing follows the first entry, so the user.info callback did not run.
        assertTrue(pushes.isEmpty());
    }

    @Test
    public void aRequestAfterTheServerHasGoneIsNotSent() throws Exception {
        connect(new JSONObject());
        CountDownLatch gone = new CountDownLatch(1);
        client.setErrorListener(msg -> gone.countDown());

        // Shutting the server down drops the socket, and the error listener is what reports it.
        server.shutdown();

        assertTrue(gone.await(20, SECONDS));
        // Once the error has been heard, sendRequest returns false.
        assertFalse(client.sendRequest(Routes.CONN_HANDLER_TEST, "{}", msg -> { }));
    }

    @Test
    public void closeIsHeardByTheCloseListener() throws Exception {
        connect(new JSONObject());
        BlockingQueue<Integer> closed = new LinkedBlockingQueue<>();
        client.setCloseListener((code, reason) -> closed.add(code));

        client.close();

        // 1000 is the websocket protocol's normal-closure code.
        assertEquals(Integer.valueOf(1000), closed.poll(20, SECONDS));
        assertFalse(client.isConnected());
    }
}
