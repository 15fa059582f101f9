/*
 * Tests the page cache built from a CacheStore index, an HttpClient and FileStorage, all under the
 * web subdirectory of the app's cache directory. Pages come from a MockWebServer. Once a page has
 * been read through the cache, an index is stored under the page URL; it lists the page's file and
 * the resource URLs the page names. That index can appear after the stream has been read, so
 * readAndAwaitIndex reads the body to its end and then polls getIndex for up to 5 s. The tests
 * check that a cached page is served without a second request, that two pages opened at once get
 * separate indexes, and how a page without max-age is served.
 */
package com.fenreria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceCacheTest {
    /**
     * The page names one relative resource and one root-relative resource, so the index shows how
     * each resolves: under /game/index.html, img/a.png becomes /game/img/a.png, while /b.js stays
     * /b.js.
     */
    private static final String PAGE = "<html><img src=\"img/a.png\"><script src='/b.js'></script></html>";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The store and the file storage share this directory, so a second FileStorage over it gives
     * the same cache file paths.
     */
    private final File dir = new File(app.getCacheDir(), "web");
    private final CacheStore store = new CacheStore(dir);
    private final ResourceCache cache = new ResourceCache(app, store, new HttpClient(), new FileStorage(dir));
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Reads the whole stream as UTF-8 and closes it whether or not the read fails.
     */
    private static String readAll(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // reads the page through the cache and waits until its index is stored
    private String fetchPage(String url) throws Exception {
        return readAndAwaitIndex(url, cache.openRemote(url, Collections.emptyMap(), true));
    }

    /**
     * Returns the body even if no index appears within 5 s; the callers' assertions then fail on
     * the missing index.
     */
    private String readAndAwaitIndex(String url, InputStream page) throws Exception {
        String body = readAll(page);
        long end = System.currentTimeMillis() + 5000;
        while (store.getIndex(url) == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return body;
    }

    @Test
    public void pageReadOnceIsServedFromTheCacheTheSecondTime() throws Exception {
        // With max-age=600 the stored page is fresh, so the second read must be served without a
        // request.
        server.enqueue(new MockResponse().setHeader("Cache-Control", "max-age=600").setBody(PAGE));
        server.start();
        String url = server.url("/game/index.html").toString();

        assertEquals(PAGE, fetchPage(url));
        assertEquals(PAGE, readAll(cache.openStream(url)));

        assertEquals(1, server.getRequestCount());
        CacheIndex index = store.getIndex(url);
        assertNotNull(index.getEntry(server.url("/game/img/a.png").toString()));
        assertNotNull(index.getEntry(server.url("/b.js").toString()));
        // a resource the page names but that was never stored is not served
        assertNull(cache.readResource(url, server.url("/b.js").toString()));
    }

    @Test
    public void twoPagesOpenedTogetherAreEachIndexedUnderTheirOwnUrl() throws Exception {
        server.enqueue(new MockResponse().setBody(PAGE));
        // This page links c.html relatively, so its index holds /c.html and none of the first
        // page's resources.
        server.enqueue(new MockResponse().setBody("<html><a href=\"c.html\"></a></html>"));
        server.start();
        String first = server.url("/first.html").toString();
        String second = server.url("/second.html").toString();
        // Both streams are opened before either is read, so the two downloads overlap while each
        // must still be indexed under its own URL.
        InputStream firstPage = cache.openRemote(first, Collections.emptyMap(), true);
        InputStream secondPage = cache.openRemote(second, Collections.emptyMap(), true);

        assertEquals(PAGE, readAndAwaitIndex(first, firstPage));
        readAndAwaitIndex(second, secondPage);

        CacheIndex firstIndex = store.getIndex(first);
        assertNotNull(firstIndex);
        // The index's main entry points to the same file that FileStorage derives from the page
        // URL.
        assertEquals(new FileStorage(dir).getCacheFile(first).getPath(), firstIndex.getMainEntry().getPath());
        assertNotNull(firstIndex.getEntry(server.url("/b.js").toString()));
        assertNull(store.getIndex(second).getEntry(server.url("/b.js").toString()));
        assertNotNull(store.getIndex(second).getEntry(server.url("/c.html").toString()));
    }

    @Test
    public void pageWithoutMaxAgeIsServedWhileItsIndexIsRecentAndAgainOnNotModified() throws Exception {
        // There is no cache header here; the second answer is a 304 that carries no body.
        server.enqueue(new MockResponse().setBody(PAGE));
        server.enqueue(new MockResponse().setResponseCode(304));
        server.start();
        String url = server.url("/index.html").toString();
        fetchPage(url);

        assertEquals(PAGE, readAll(cache.openStream(url)));
        // The caller's If-None-Match header is sent with the request, and on the 304 the stored
        // page is returned.
        assertEquals(PAGE, readAll(cache.openRemote(url, Collections.singletonMap("If-None-Match", "v1"), true)));
        // The first recorded request is the initial fetch, so it is skipped.
        server.takeRequest();
        assertEquals("v1", server.takeRequest().getHeader("If-None-Match"));
    }
}
