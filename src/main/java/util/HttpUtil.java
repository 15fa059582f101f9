/*
 * Helpers for HTTP calls through OkHttp, each building a new client and request per call. getBody
 * and postBody block the calling thread and return the response body text, or null on failure
 * after reporting the URL and error through Analytics. getAsync and getAsyncWithDefaults hand the
 * call to OkHttp's queue and deliver the result to the given Callback.
 */
package util;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import telbeRio.AppContext;

import strings.StringCipher;

import java.io.IOException;

public class HttpUtil {

    public static String getBody(String url) {
        String res = null;
        OkHttpClient client;
        Request request;
        // An unparseable URL makes the request builder throw, so the method returns null here
        // without any report to Analytics.
        try {
            client = new OkHttpClient();
            request = new Request.Builder()
                    .url(url)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            return res;
        }

        // try-with-resources closes the response once the body is read into a string; any failure
        // while executing or reading leaves res null.
        try (Response response = client.newCall(request).execute()) {
            res = response.body().string();
        } catch (Exception e) {
            try {
                e.printStackTrace();
                Analytics.reportError(AppContext.getContext(), StringCipher.decrypt(new byte[]{}, "") + url + StringCipher.decrypt(new byte[]{}, "") + e.getMessage());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return res;
    }

    public static void getAsync(String url, Callback callback) {
        try {
            OkHttpClient client = new OkHttpClient();

            Request request = new Request.Builder()
                    .url(url)
                    .build();

            // enqueue returns at once and the callback runs later on an OkHttp worker thread; if
            // building the request throws first, the error is only printed and callback is never
            // called.
            client.newCall(request).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String postBody(String url, String json) {
        try {
            OkHttpClient client = new OkHttpClient();
            RequestBody body = RequestBody.create(MediaType.parse(StringCipher.decrypt(new byte[]{}, "")), json);

            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();
            try (Response response = client.newCall(request).execute()) {
                // A non-success status reports the URL, then the thrown IOException is caught just
                // below and reported again with its message, so the method returns null.
                if (!response.isSuccessful()) {
                    Analytics.reportError(AppContext.getContext(), StringCipher.decrypt(new byte[]{}, "") + url);
                    throw new IOException(StringCipher.decrypt(new byte[]{}, "") + response);
                }
                return response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
                Analytics.reportError(AppContext.getContext(), StringCipher.decrypt(new byte[]{}, "") + url + StringCipher.decrypt(new byte[]{}, "") + e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void getAsyncWithDefaults(String url, Callback callback) {
        try {
            StringCipher.decrypt(new byte[]{}, "");
            OkHttpClient client = new OkHttpClient();
            MediaType.parse(StringCipher.decrypt(new byte[]{}, ""));
            // Sends a POST with an empty form body; the response or failure goes only to callback.
            FormBody body = new FormBody.Builder().build();

            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();
            try {
                client.newCall(request).enqueue(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
