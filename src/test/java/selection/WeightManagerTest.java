/*
 * Checks WeightManager's race between server urls: load opens websockets to several urls, reports
 * the first to succeed through the callback or reports failure when none does, and keeps per-url
 * weights that a new WeightManager reads back. Silent is a loopback socket server that accepts
 * connections and never answers, so a url aimed at it never opens; MockWebServer and
 * Loopback.Served answer with websocket upgrades. The callback appends the winning UrlCall or
 * "failed" to results, and the tests await on its size while idling the main looper.
 */
package selection;

import static multicall.Loopback.await;
import static multicall.Loopback.deadUrl;
import static multicall.Loopback.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import multicall.Loopback;
import multicall.UrlCall;
import okhttp3.Response;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeightManagerTest {
    private final MockWebServer served = new MockWebServer();
    private Silent silent;
    /**
     * Shared by both load calls within a test, so its size counts the races finished so far.
     */
    private final List<Object> results = new ArrayList<>();
    private final WeightManager.Callback callback = new WeightManager.Callback() {
        @Override
        public void onSuccess(UrlCall http, Response response) {
            results.add(http);
        }

        @Override
        public void onFailure() {
            results.add("failed");
        }
    };

    @Before
    public void setUp() throws Exception {
        // Resets the context holders and the event bus before any server starts.
        multicall.Loopback.app();
        served.start();
        silent = new Silent();
    }

    @After
    public void tearDown() throws Exception {
        served.shutdown();
        // Closing the ServerSocket makes accept throw, which ends the accepting thread.
        silent.socket.close();
    }

    /** Takes connections and never answers; tells when the client drops one. */
    static class Silent {
        final ServerSocket socket;
        /**
         * Counts accepted connections; the first test reads it to show that the second run never
         * dialed the silent url.
         */
        final AtomicInteger accepted = new AtomicInteger();
        /**
         * Opens when any accepted connection reaches end of stream or fails, that is, when the
         * client drops it.
         */
        final CountDownLatch dropped = new CountDownLatch(1);

        Silent() throws IOException {
            // Port 0 takes a free port, and binding to loopback keeps the server local.
            socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            new Thread(() -> {
                try {
                    while (true) {
                        Socket client = socket.accept();
                        accepted.incrementAndGet();
                        new Thread(() -> {
                            try (Socket s = client) {
                                // Reads and discards bytes until -1, which comes only when the
                                // peer closes its side.
                                while (s.getInputStream().read() != -1) { }
                            } catch (IOException ignored) {
                            }
                            dropped.countDown();
                        }).start();
                    }
                } catch (IOException closed) {
                }
            }).start();
        }
    }

    @Test
    public void firstRaceIsParallelThenTheStoredWeightsOrderTheRace() throws Exception {
        // Two upgrades are queued because the served url is dialed once in each of the two runs,
        // and MockWebServer answers requests in queue order.
        served.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {}));
        served.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {}));
        // The silent url comes first, so the served one wins by answering and not by its place in
        // the list.
        String[] urls = {"ws://127.0.0.1:" + silent.socket.getLocalPort() + "/", url(served)};
        WeightManager manager = new WeightManager();

        // first run: all at once, the served url wins and the silent one is cancelled
        manager.load(urls, callback);
        await(() -> results.size() == 1);
        UrlCall winner = (UrlCall) results.get(0);
        assertEquals(urls[1], winner.getUrl());
        assertSame(UrlCall.State.SUCCEEDED, winner.getState());
        // The losing connection is dropped once the winner is known, and the latch sees its end of
        // stream.
        assertTrue(silent.dropped.await(20, TimeUnit.SECONDS));
        // One win gives the served url weight 1.
        assertEquals(1, manager.totalWeight(urls[1]));

        // the weights outlive the instance; the next run starts the heavier url first, alone
        WeightManager next = new WeightManager();
        assertEquals(1, next.totalWeight(urls[1]));
        assertEquals(0, next.totalWeight(urls[0]));
        manager.load(urls, callback);
        await(() -> results.size() == 2);
        assertEquals(urls[1], ((UrlCall) results.get(1)).getUrl());
        // Ten seconds of looper time let any delayed start of the silent url run; accepted staying
        // at 1 means only the first run dialed it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, silent.accepted.get());
    }

    @Test
    public void withSeveralHealthyServersTheLosersAreClosedAndTheWeightsStored() throws Exception {
        // Each Served queues a single upgrade of its own, so each server takes exactly one
        // connection.
        Loopback.Served[] servers = {new Loopback.Served(), new Loopback.Served(), new Loopback.Served()};
        String[] urls = {url(servers[0].server), url(servers[1].server), url(servers[2].server)};
        new WeightManager().load(urls, callback);
        await(() -> results.size() == 1);
        // Which server wins is not fixed, so the winner is read from the result.
        String won = ((UrlCall) results.get(0)).getUrl();

        // the weights are stored (the first two to open ranked 2 and 1) once the second has opened, and the losers closed
        await(() -> new WeightManager().totalWeight(urls[0]) + new WeightManager().totalWeight(urls[1])
                + new WeightManager().totalWeight(urls[2]) == 3);
        int stored = 0;
        for (Loopback.Served s : servers) {
            stored += new WeightManager().totalWeight(url(s.server));
            // Waits for each server to be the winner, to have had no socket opened, or to have
            // logged the failure from the client dropping it, and then shuts it down.
            await(() -> url(s.server).equals(won) || s.socket == null || s.received.peek() instanceof Throwable);
            s.server.shutdown();
        }
        assertEquals(3, stored);
        // The weights sum to 3 and the winner holds 2, the 2 and 1 given to the first two servers
        // to open.
        assertEquals(2, new WeightManager().totalWeight(won));
    }

    @Test
    public void everyUrlFailingReportsFailureInBothKindsOfRace() throws Exception {
        // Each deadUrl names a port whose server was shut down, so every connection attempt fails
        // at once.
        String[] urls = {deadUrl(), deadUrl()};
        WeightManager manager = new WeightManager();

        manager.load(urls, callback);
        await(() -> results.size() == 1);

        // the second run starts one url after another: the second after two seconds
        manager.load(urls, callback);
        // 200 ms falls short of the two-second gap, so no second failure may have been reported
        // yet.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        // Two seconds of looper time start the second url, whose failure completes the run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> results.size() == 2);
        assertEquals(List.of("failed", "failed"), results);
    }
}
