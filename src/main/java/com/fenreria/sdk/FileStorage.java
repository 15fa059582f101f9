/*
 * Stores each cached body, and the headers it came with, in one directory. Both files are named by
 * the url's digest, and the header file adds ".headers". needsRefresh treats the header file's
 * modification time as the time the page was saved. It compares the page's age with the first
 * max-age found in the saved cache-control values. A missing file, an unreadable file or no
 * max-age all count as needing a refresh.
 */
package com.fenreria.sdk;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import filesystem.FileOps;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Cached bodies and the headers they came with, one file each, named by the url's key.
public class FileStorage {
    private static final String TAG = "FileStorage";
    /**
     * Captures the digits of the first max-age directive, for example 3600 from "public,
     * max-age=3600".
     */
    private static final Pattern MAX_AGE = Pattern.compile("max-age=(\\d+)");
    private final File directory;

    public FileStorage(File directory) {
        this.directory = directory;
    }

    public File getCacheFile(String url) {
        return new File(directory, ElveVia.DeviceUtil.digestHex(url));
    }

    private File getHeadersFile(String url) {
        return new File(directory, ElveVia.DeviceUtil.digestHex(url) + ".headers");
    }

    // The saved file's path, or null when it could not be written.
    public String saveContent(String url, byte[] content) {
        File file = getCacheFile(url);
        try (BufferedSink sink = Okio.buffer(FileOps.DEFAULT.openOutput(file))) {
            sink.write(content);
            // The path is chosen here, but the sink closes after this line. If that close fails,
            // the catch returns null instead.
            return file.getPath();
        } catch (IOException e) {
            Log.e(TAG, "saveContent failed: " + url, e);
            return null;
        }
    }

    public void saveHeaders(String url, Map<String, List<String>> headers) {
        try (BufferedSink sink = Okio.buffer(FileOps.DEFAULT.openOutput(getHeadersFile(url)))) {
            // Each header's value list becomes a JSON array under its name. needsRefresh looks up
            // the lower-case key "cache-control", which matches the names that
            // HttpResponse.getHeaders gives.
            sink.writeUtf8(new JSONObject(headers).toString());
        } catch (IOException e) {
            Log.e(TAG, "saveHeaders failed: " + url, e);
        }
    }

    // True unless the saved headers give a max-age that has not passed since they were saved.
    public boolean needsRefresh(String url) {
        File file = getHeadersFile(url);
        if (!file.exists()) {
            return true;
        }
        try (BufferedSource source = Okio.buffer(FileOps.DEFAULT.openInput(file))) {
            JSONArray cacheControl = new JSONObject(source.readUtf8()).optJSONArray("cache-control");
            // Several cache-control values are joined with commas, so a max-age in any of them is
            // found. With no such header, an empty string matches nothing.
            Matcher maxAge = MAX_AGE.matcher(cacheControl == null ? "" : cacheControl.join(","));
            // For example, with max-age=3600 saved 30 minutes ago, 1,800,000 ms is not over
            // 3,600,000 ms, so the result is false. After 61 minutes it becomes true.
            return !maxAge.find()
                    || System.currentTimeMillis() - file.lastModified() > Long.parseLong(maxAge.group(1)) * 1000;
        } catch (IOException | JSONException e) {
            Log.e(TAG, "needsRefresh failed: " + url, e);
            return true;
        }
    }
}
