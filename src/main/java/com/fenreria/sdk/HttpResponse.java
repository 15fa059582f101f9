package com.fenreria.sdk;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

// A server's answer: status, headers (names in lower case) and the body, read as it arrives.
public class HttpResponse {
    private final Response response;

    HttpResponse(Response response) {
        this.response = response;
    }

    public int getStatusCode() {
        return response.code();
    }

    public Map<String, List<String>> getHeaders() {
        return response.headers().toMultimap();
    }

    public InputStream getInputStream() {
        ResponseBody body = response.body();
        return body == null ? null : body.byteStream();
    }

    // -1 when the server does not say.
    public long getContentLength() {
        ResponseBody body = response.body();
        return body == null ? -1 : body.contentLength();
    }

    public void close() {
        response.close();
    }
}
