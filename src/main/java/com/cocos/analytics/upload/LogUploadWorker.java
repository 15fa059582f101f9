/*
 * Reads up to 100 stored event records from EventDatabase and parses each one as a JSON object. It
 * collects them into one JSON array and POSTs that array with OkHttp to the URL set in the app's
 * manifest meta-data. On a successful answer it deletes the stored records up to the last id it
 * read. On any other status or an I/O error, nothing is deleted and the records stay for a later
 * run.
 */
package com.cocos.analytics.upload;

import android.content.Context;
import android.text.TextUtils;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.log.AnalyticsLog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sybeRa.AppUtils;

// Posts the stored events, oldest first, as one JSON array to the address in the manifest's meta-data
// UPLOAD_URL_KEY, and deletes them once the server has taken them.
final class LogUploadWorker implements Runnable {
    static final String UPLOAD_URL_KEY = "com.cocos.analytics.upload_url";
    /**
     * Caps how many records one run reads and sends in a single request.
     */
    private static final int BATCH_SIZE = 100;
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    // the uploader that submits this run; the worker reads what it needs from the database
    LogUploadWorker(EventUploader uploader) {
    }

    @Override
    public void run() {
        Context context = CAAgent.sharedInstance().getContext();
        // A missing context is treated like an unset address, and the run ends before touching the
        // database.
        String url = context == null ? null : AppUtils.getMetaData(context, UPLOAD_URL_KEY);
        if (TextUtils.isEmpty(url)) {
            AnalyticsLog.error("upload address not set");
            return;
        }
        Map<Long, byte[]> records = EventDatabase.readRecords(BATCH_SIZE);
        JSONArray events = new JSONArray();
        // Stays -1 when readRecords returns nothing, which is what the check below uses to skip
        // sending an empty request.
        long lastId = -1;
        for (Map.Entry<Long, byte[]> record : records.entrySet()) {
            // This is set before parsing. A record that fails to parse is skipped from the array
            // but still falls within the delete after a successful upload, so it is not read
            // again.
            lastId = record.getKey();
            try {
                events.put(new JSONObject(new String(record.getValue(), StandardCharsets.UTF_8)));
            } catch (JSONException e) {
                AnalyticsLog.logException(e);
            }
        }
        if (lastId < 0) {
            return;
        }
        Request request = new Request.Builder().url(url).post(RequestBody.create(events.toString(), JSON)).build();
        // The try-with-resources block closes the response on every path.
        try (Response response = CLIENT.newCall(request).execute()) {
            if (response.isSuccessful()) {
                EventDatabase.deleteRecordsUpTo(lastId);
                // The count includes records that failed to parse and were not sent.
                AnalyticsLog.debug("uploaded " + records.size() + " events");
            } else {
                AnalyticsLog.error("upload failed: " + response.code());
            }
        } catch (IOException e) {
            AnalyticsLog.logException(e);
        }
    }
}
