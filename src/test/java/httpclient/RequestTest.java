/*
 * Checks that a Request rebuilt through newBuilder keeps the URL, the tag and every header except
 * the one removed, and that the original still holds both values added under one header name.
 */
package httpclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class RequestTest {

    @Test
    public void aRebuiltRequestKeepsUrlTagAndHeadersButThoseRemoved() {
        Request request = new Request.Builder().url("http://127.0.0.1:8080/api").tag("order")
                .header("Cache-Control", "no-cache").addHeader("X-Id", "1").addHeader("X-Id", "2").build();

        Request copy = request.newBuilder().removeHeader("X-Id").build();

        assertEquals(List.of("1", "2"), request.headers("X-Id"));
        // The no-cache header value is parsed into the cacheControl view.
        assertTrue(request.cacheControl().noCache());
        // The scheme is http, so isHttps is false.
        assertFalse(request.isHttps());
        assertEquals("http://127.0.0.1:8080/api", copy.url().toString());
        assertEquals("order", copy.tag());
        assertEquals("no-cache", copy.header("Cache-Control"));
        assertNull(copy.header("X-Id"));
    }
}
