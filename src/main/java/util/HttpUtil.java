package util;

import http.ContentType;
import http.FormData;
import http.HttpBody;
import http.HttpCallback;
import http.HttpClient;
import http.HttpRequest;
import http.HttpResponse;

import app.AppContext;

import strings.StringCipher;

import java.io.IOException;

public class HttpUtil {

    public static String getBody(String url) {
        String res = null;
        HttpClient client;
        HttpRequest request;
        try {
            client = new HttpClient();
            request = new HttpRequest.Builder()
                    .url(url)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            return res;
        }

        try (HttpResponse response = client.newCall(request).execute()) {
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

    public static void getAsync(String url, HttpCallback callback) {
        try {
            HttpClient client = new HttpClient();

            HttpRequest request = new HttpRequest.Builder()
                    .url(url)
                    .build();

            client.newCall(request).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String postBody(String url, String json) {
        try {
            HttpClient client = new HttpClient();
            HttpBody body = HttpBody.create(ContentType.parse(StringCipher.decrypt(new byte[]{}, "")), json);

            HttpRequest request = new HttpRequest.Builder()
                    .url(url)
                    .post(body)
                    .build();
            try {
                HttpResponse response = client.newCall(request).execute();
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

    public static void getAsyncWithDefaults(String url, HttpCallback callback) {
        try {
            StringCipher.decrypt(new byte[]{}, "");
            HttpClient client = new HttpClient();
            ContentType.parse(StringCipher.decrypt(new byte[]{}, ""));
            FormData body = new FormData.Builder().build();

            HttpRequest request = new HttpRequest.Builder()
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
