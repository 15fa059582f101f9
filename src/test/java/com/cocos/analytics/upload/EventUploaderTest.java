/*
 * Runs the event uploader against a MockWebServer whose two queued answers are served in order:
 * first a 500, then a success. The upload URL is put into the package's application metadata
 * before the analytics agent is initialised. An event is then enqueued while the server refuses
 * it, and a periodic upload task is run while the server accepts it. awaitUpload watches the
 * uploader's uploadFuture field, so each step checks the request and the database only after that
 * upload attempt has finished.
 */
package com.cocos.analytics.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.event.HeartbeatEvent;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventUploaderTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls for up to 5 s until uploadFuture holds a future other than previous, so that an
     * attempt already seen is skipped; with null, any future counts. It then waits up to 20 s for
     * that attempt and throws if it is not done by then.
     */
    private static void awaitUpload(EventUploader uploader, Future<?> previous) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while ((uploader.uploadFuture == null || uploader.uploadFuture == previous) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        uploader.uploadFuture.get(20, TimeUnit.SECONDS);
    }

    @Test
    public void enqueuedEventIsStoredAndDeletedOnceThePeriodicUploadSucceeds() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse());
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString(LogUploadWorker.UPLOAD_URL_KEY, server.url("/events").toString());
        // The URL is stored under the worker's metadata key, so uploads go to the mock server's
        // /events path.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        CAAgent.init(app);
        EventUploader uploader = new EventUploader();
        HeartbeatEvent event = new HeartbeatEvent(app);

        // the enqueue stores the event and tries at once; the server refuses, so the row stays
        uploader.enqueueRecord(event);
        awaitUpload(uploader, null);
        RecordedRequest refused = server.takeRequest(20, TimeUnit.SECONDS);
        // The request body is a JSON array, and its first element must equal the event's own JSON.
        assertEquals(event.toJson().toString(), new JSONArray(refused.getBody().readUtf8()).get(0).toString());
        assertEquals(1, EventDatabase.getRecordCount());

        // Keeping the first attempt's future makes the next wait return only for the periodic
        // task's attempt, not for the one that has already finished.
        Future<?> first = uploader.uploadFuture;
        new PeriodicUploadTask(uploader).run();
        awaitUpload(uploader, first);
        RecordedRequest taken = server.takeRequest(20, TimeUnit.SECONDS);
        assertEquals("POST", taken.getMethod());
        assertEquals("/events", taken.getPath());
        JSONArray events = new JSONArray(taken.getBody().readUtf8());
        assertEquals(1, events.length());
        assertEquals(event.toJson().toString(), events.get(0).toString());
        // The successful upload deletes the stored row and leaves the database open.
        assertEquals(0, EventDatabase.getRecordCount());
        assertTrue(EventDatabase.isOpen());
    }
}
