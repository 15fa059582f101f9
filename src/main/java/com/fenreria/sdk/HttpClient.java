/*
 * Runs blocking GET requests with OkHttp and wraps the live response in HttpResponse, so the
 * caller reads the body as a stream and must close it.
 */
package com.fenreria.sdk;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpClient {
    private static final String TAG = "HttpClient";
    private final OkHttpClient client = new OkHttpClient();

    // GET with the given headers; null when no answer comes within the timeout.
    public HttpResponse fetch(Context context, String url, Map<String, String> headers, long timeoutMs) {
        Request.Builder request = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header() replaces any earlier value with the same name, so each name in the map
                // is sent once.
                request.header(header.getKey(), header.getValue());
            }
        }
        try {
            // newBuilder gives a client that shares the base client's connection pool but uses
            // this call's timeouts. These timeouts cover connecting and each single read, not the
            // whole call. Any HTTP status, including errors, returns a response; null comes only
            // from an IOException.
            return new HttpResponse(client.newBuilder()
                    .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                    .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                    .build().newCall(request.build()).execute());
        } catch (IOException e) {
            Log.e(TAG, "fetch failed: " + url, e);
            return null;
        }
    }
}
