/*
 * Tests HttpUtil's sync and async calls against a local MockWebServer, which gives its queued
 * responses in order and records each request for takeRequest. The sync helpers return the body as
 * a string, and on failure they return null and log under the FirebaseCrashlytics tag.
 * Robolectric's ShadowLog captures those logs, and crashlyticsLogs joins them one per line for the
 * assertions. The server is shut down after each test.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, and stop shuts
     * it down afterwards.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws IOException {
        server.shutdown();
    }

    private String crashlyticsLogs() {
        // Each message is followed by a newline, so splitting on "\n" gives one element per log
        // entry.
        StringBuilder logs = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseCrashlytics")) {
            logs.append(item.msg).append('\n');
        }
        return logs.toString();
    }

    @Test
    public void syncGetAndPost() throws Exception {
        server.enqueue(new MockResponse().setBody("config"));
        server.enqueue(new MockResponse().setBody("{\"ok\":1}"));

        assertEquals("config", HttpUtil.getBody(server.url("/config").toString()));
        assertEquals("{\"ok\":1}", HttpUtil.postBody(server.url("/order").toString(), "{\"id\":7}"));

        // The protocol suffix is cut off, so only the method and the path are compared.
        assertEquals("GET /config", server.takeRequest().getRequestLine().replace(" HTTP/1.1", ""));
        RecordedRequest post = server.takeRequest();
        assertEquals("POST", post.getMethod());
        assertEquals("{\"id\":7}", post.getBody().readUtf8());
    }

    @Test
    public void asyncGetAndEmptyFormPost() throws Exception {
        // The callbacks may run on other threads, so the answers come back through a blocking
        // queue, and poll waits up to 20 seconds for each.
        BlockingQueue<String> answers = new ArrayBlockingQueue<>(2);
        Callback callback = new Callback() {
            public void onFailure(Call call, IOException e) { answers.add("failed"); }
            public void onResponse(Call call, Response response) throws IOException { answers.add(response.body().string()); }
        };
        server.enqueue(new MockResponse().setBody("one"));
        server.enqueue(new MockResponse().setBody("two"));

        HttpUtil.getAsync(server.url("/a").toString(), callback);
        assertEquals("one", answers.poll(20, TimeUnit.SECONDS));
        // The recorded requests below show that this call sends a POST with an empty body, not a
        // GET.
        HttpUtil.getAsyncWithDefaults(server.url("/b").toString(), callback);
        assertEquals("two", answers.poll(20, TimeUnit.SECONDS));

        assertEquals("GET", server.takeRequest().getMethod());
        RecordedRequest form = server.takeRequest();
        assertEquals("POST", form.getMethod());
        assertEquals(0, form.getBodySize());
    }

    @Test
    public void failedCallsReportTheErrorAndReturnNull() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        String failingPost = server.url("/pay").toString();
        // A 500 answer makes postBody give null.
        assertNull(HttpUtil.postBody(failingPost, "{}"));

        // With the server gone, the GET below cannot connect, which covers the other failure path.
        server.shutdown();
        assertNull(HttpUtil.getBody(failingPost));

        String logs = crashlyticsLogs();
        assertTrue(logs, logs.contains("log: " + failingPost));
        assertEquals(logs, 3, logs.split("\n").length);
    }
}
