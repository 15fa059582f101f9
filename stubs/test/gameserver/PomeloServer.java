/*
 * Stand-in for the game's Pomelo websocket server, on loopback (OkHttp's MockWebServer); the game's server logic is
 * not rebuilt. It answers the client's handshake with the reply it is given, answers each heartbeat with one, sends
 * each request's body back as the response (or the answer a test gave for the next request), and pushes and kicks
 * when called. It keeps each package it receives, once answered.
 */
package gameserver;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import C393Edk_menzong.PomeloPackage;
import C393Edk_menzong.PomeloMessage;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.ByteString;

public class PomeloServer {
    public final BlockingQueue<PomeloPackage.Decoded> received = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> answers = new LinkedBlockingQueue<>();
    private final MockWebServer server = new MockWebServer();
    private final String handshake;
    private volatile WebSocket socket;

    public PomeloServer(String handshake) throws IOException {
        this.handshake = handshake;
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                socket = webSocket;
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                PomeloPackage.Decoded pkg = PomeloPackage.decode(bytes.toByteArray());
                if (pkg.getType() == 1) {
                    send(1, PomeloPackage.toBytes(handshake));
                } else if (pkg.getType() == 3) {
                    send(3, null);
                } else if (pkg.getType() == 4) {
                    PomeloMessage.Decoded msg = PomeloMessage.decode(pkg.getBody());
                    if (msg.getType() == 0) {
                        String answer = answers.poll();
                        send(4, PomeloMessage.encode(msg.getId(), 2, 0, null,
                                answer == null ? msg.getBody() : PomeloPackage.toBytes(answer)));
                    }
                }
                received.add(pkg);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, null);
            }
        }));
        server.start();
    }

    public String url() {
        return "ws" + server.url("/").toString().substring(4);
    }

    /** The next request is answered with this JSON instead of its own body. */
    public void answerNext(String json) {
        answers.add(json);
    }

    public void push(String route, String json) {
        send(4, PomeloMessage.encode(0, 3, 0, route, PomeloPackage.toBytes(json)));
    }

    public void kick() {
        send(5, null);
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    private void send(int type, byte[] body) {
        socket.send(ByteString.of(PomeloPackage.encode(type, body)));
    }
}
