/*
 * Saves and loads CacheIndex objects as Gson JSON files in one directory, using Okio for the file
 * I/O. Both methods are synchronized on the store, so calls on one instance never overlap.
 * getIndex names the file by the digest of the url, while saveIndex uses the index's own key. A
 * saved index is therefore found again only when its key was set to that same digest.
 */
package com.fenreria.sdk;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;

import filesystem.FileOps;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

// The pages' indexes, one JSON file each, named by the page url's key.
public class CacheStore {
    private static final String TAG = "CacheStore";
    private final Gson gson = new Gson();
    private final File directory;

    public CacheStore(File directory) {
        this.directory = directory;
    }

    private File getIndexFile(String key) {
        return new File(directory, key + ".index");
    }

    // Null when the page has no index yet.
    public synchronized CacheIndex getIndex(String url) {
        File file = getIndexFile(ElveVia.DeviceUtil.digestHex(url));
        if (!file.exists()) {
            return null;
        }
        try (BufferedSource source = Okio.buffer(FileOps.DEFAULT.openInput(file))) {
            return gson.fromJson(source.readUtf8(), CacheIndex.class);
        } catch (IOException | JsonParseException e) {
            Log.e(TAG, "getIndex failed: " + url, e);
            return null;
        }
    }

    public synchronized void saveIndex(CacheIndex index) {
        // The file is overwritten. A write error is only logged and the caller is not told.
        try (BufferedSink sink = Okio.buffer(FileOps.DEFAULT.openOutput(getIndexFile(index.getKey())))) {
            sink.writeUtf8(gson.toJson(index));
        } catch (IOException e) {
            Log.e(TAG, "saveIndex failed: " + index.getKey(), e);
        }
    }
}
