package multicall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.ByteString;

import org.robolectric.RuntimeEnvironment;

import config.ServerConfig;
import event.EventBus;

/** Helpers for tests against servers on this machine. */
public final class Loopback {
    private Loopback() {
    }

    /** The game server's login reply: its type is the hidden name the code compares with (""), its data the user's session. */
    public static final String LOGIN_REPLY = "{\"type\":\"" + protocol.MessageTypes.S2C_REG_LOGIN
            + "\",\"data\":{\"uid\":7,\"token\":\"token-7\",\"profile\":{\"key\":\"key-7\"}}}";

    /**
     * A game server on this machine: it takes one websocket, sends the login reply when it opens (unless
     * told not to) and queues the text and bytes it receives.
     */
    public static class Served extends WebSocketListener {
        public final MockWebServer server = new MockWebServer();
        public final LinkedBlockingQueue<Object> received = new LinkedBlockingQueue<>();
        public volatile WebSocket socket;
        public volatile boolean logsIn = true;

        public Served() throws IOException {
            server.enqueue(new MockResponse().withWebSocketUpgrade(this));
            server.start();
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            if (logsIn) {
                webSocket.send(LOGIN_REPLY);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            received.add(text);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            received.add(t); // the client dropped the socket
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            received.add(bytes);
        }

        public Object next() throws InterruptedException {
            return received.poll(20, TimeUnit.SECONDS);
        }
    }

    /** Runs the main looper until done holds, while the sockets answer on their own threads. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    public static String url(MockWebServer server) {
        return "ws://" + server.getHostName() + ":" + server.getPort() + "/";
    }

    /** The address of a server that has gone: connecting to it fails at once. */
    public static String deadUrl() throws Exception {
        MockWebServer gone = new MockWebServer();
        gone.start();
        String url = url(gone);
        gone.shutdown();
        return url;
    }

    /**
     * The app, with its context holders set and a new event bus, so that the listeners of earlier tests
     * (the singletons outlive a test) hear nothing.
     */
    public static Application app() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        telbeRio.AppContext.init(app);
        telbeRio.ContextHolder.init(app);
        Field instance = EventBus.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return app;
    }

    /** Points the app's server setting (manifest meta-data) at these addresses. */
    public static void setServers(Application app, String... urls) {
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString(ServerConfig.SERVER_URLS, String.join(",", urls));
    }

    /** A game server on this machine that the JSON websocket is connected to, once its login reply has logged the user in. */
    public static Served loggedInServer(Application app) throws Exception {
        Served served = new Served();
        setServers(app, url(served.server));
        connection.WebSocketConnection.getInstance().connect();
        await(connection.ConnectionManager.getInstance()::isLoggedIn);
        return served;
    }
}
