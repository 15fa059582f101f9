/*
 * Caches HTTP responses on disk and serves later requests from those files. openRemote starts a
 * fresh index for the page and fetches it. A successful response can be wrapped in
 * CachingInputStream, which records every byte as it is read. When that stream closes, a
 * background thread stores the full body, records it as the index's main entry, and adds the
 * resources parsed from it. CacheReadStream reads the network body on its own thread into a queue
 * of chunks and hands them out byte by byte. openStream and readResource read only from disk and
 * return null when nothing usable is cached.
 */
package com.fenreria.sdk;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;

public class ResourceCache {

    private static final String LOG_TAG = "";

    // Size of a single read from the source; the caching buffer grows in multiples of it.
    private static final int CHUNK_BUFFER_SIZE = 1024;

    // Copies every byte read into memory and writes the whole body to the cache on close.
    public class CachingInputStream extends CacheReadStream {

        private String url;
        private byte[] buffer;
        private int writePos = 0;
        /**
         * This can be -1 if the response gives no length. Otherwise flushToCache stores the body
         * only when exactly this many bytes were read.
         */
        private long expectedLength;
        // The index openRemote made for this page; the cache's own field moves on to the next page opened.
        private final CacheIndex index = ResourceCache.this.index;

        public CachingInputStream(String url, HttpResponse response) {
            super(response);
            this.url = url;
            this.expectedLength = response.getContentLength();
            // Starts at ten chunks (10240 bytes) to avoid early resizes.
            this.buffer = new byte[CHUNK_BUFFER_SIZE * 10];
        }

        private void appendByte(byte b) {
            if (writePos >= buffer.length) {
                // Growth is linear, four chunks at a time. A full 10240-byte buffer becomes 14336,
                // then 18432.
                int newLength = buffer.length + CHUNK_BUFFER_SIZE * 4;
                buffer = Arrays.copyOf(buffer, newLength);
            }

            buffer[writePos++] = b;
        }

        private void flushToCache() {
            // Only a completely read body is stored.
            if (expectedLength != -1 && expectedLength != writePos) {
                return;
            }

            if (writePos == 0) {
                return;
            }

            // Disk and index work runs off the reader's thread, so close returns without waiting
            // for the save.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();

                    // Trims the unused tail so only the bytes actually read are saved.
                    final byte[] bytes = Arrays.copyOf(buffer, writePos);
                    final String path = fileStorage.saveContent(url, bytes);

                    final CacheIndex.CacheEntry entry = new CacheIndex.CacheEntry();
                    entry.setUrl(url);
                    entry.setPath(path);
                    entry.setCreatedAt(System.currentTimeMillis());
                    entry.setAccessedAt(System.currentTimeMillis());
                    index.setMainEntry(entry);
                    // Runs on the same background thread, after the main entry is set, so the
                    // saved index holds both the page and its resources.
                    indexResources(url, bytes, index);
                }
            };

            thread.start();
        }

        @Override
        public void close() throws IOException {
            // The source is closed before flushing. The flush reads only the in-memory buffer.
            super.close();

            flushToCache();
        }

        /**
         * InputStream's bulk read methods loop over read() by default. That routes every byte
         * through here, so the buffer sees the whole body.
         */
        @Override
        public int read() {
            int b = super.read();

            if (b >= 0) {
                appendByte((byte) b);
            }
            return b;
        }
    }

    private Context context;
    private HttpClient client;
    private CacheStore store;
    private FileStorage fileStorage;
    /**
     * Replaced on each openRemote call. openCachedFile writes its main entry into whichever index
     * is current.
     */
    private CacheIndex index;

    public ResourceCache(Context context, CacheStore store, HttpClient client,
            FileStorage fileStorage) {
        this.context = context;
        this.store = store;
        this.client = client;
        this.fileStorage = fileStorage;
    }

    /**
     * Builds the resource list for a page. Entries already recorded in the stored index for the
     * same URL are reused; new resources get placeholders. The index is then saved.
     */
    private void indexResources(String contentUrl, byte[] data, CacheIndex index) {
        final Set<String> resources = HtmlResourceParser.parseResources(contentUrl, data, null);
        final CacheIndex contentIndex = store.getIndex(contentUrl);

        for(String resourceUrl : resources) {
            final CacheIndex.CacheEntry resourceEntry;

            if (contentIndex != null) {
                resourceEntry = contentIndex.getEntry(resourceUrl);
            } else {
                resourceEntry = null;
            }

            if (resourceEntry != null) {
                index.putEntry(resourceUrl, resourceEntry);
            } else {
                // A placeholder with no path. readResource returns null for it until the entry
                // gets a path.
                index.putResource(resourceUrl, null, 0);
            }
        }

        store.saveIndex(index);
    }

    private InputStream openCachedFile(String sourceUrl) {
        File cachedFile = fileStorage.getCacheFile(sourceUrl);

        // A missing, non-regular or zero-length file counts as not cached.
        if (cachedFile != null && cachedFile.exists() && cachedFile.isFile() && cachedFile.length() != 0) {
            try {
                FileInputStream fileInputStream = new FileInputStream(cachedFile);

                // This is null until openRemote has run once.
                if (index != null) {
                    final CacheIndex.CacheEntry entry = new CacheIndex.CacheEntry();
                    entry.setUrl(sourceUrl);
                    entry.setPath(cachedFile.getPath());
                    index.setMainEntry(entry);
                }
                // Marks the file as recently used.
                FileUtils.touch(cachedFile);
                return fileInputStream;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Handles the network response. No response falls back to the disk copy. A 304 serves the disk
     * copy and refreshes its metadata. A 2xx returns the body stream. Any other status returns
     * null.
     */
    private InputStream fetchAndOpen(String sourceUrl, Map<String, String> requestHeaders,
                                    boolean storeToCache) {
        HttpResponse response = client.fetch(context, sourceUrl, requestHeaders, 5000L);

        if (response == null) {
            // Lets a failed request still serve an older cached copy.
            return openCachedFile(sourceUrl);
        }

        Map<String, List<String>> headers = response.getHeaders();

        if (response.getStatusCode() == HttpURLConnection.HTTP_NOT_MODIFIED) {
            InputStream inputStream = openCachedFile(sourceUrl);

            if (inputStream != null) {
                // Stores the 304's headers and bumps the access time only if a cached file was
                // actually opened.
                fileStorage.saveHeaders(sourceUrl, headers);
                CacheIndex contentIndex = store.getIndex(sourceUrl);

                if (contentIndex != null && contentIndex.getMainEntry() != null) {
                    contentIndex.getMainEntry().setAccessedAt(System.currentTimeMillis());
                    store.saveIndex(contentIndex);
                }
            }
            // The network response is closed here. The file stream returned is independent of it.
            response.close();
            return inputStream;
        } else if (response.getStatusCode() >= 200 && response.getStatusCode() < 300) {
            InputStream stream = response.getInputStream();

            // A 2xx response without a body is treated as a failure.
            if (stream == null) {
                response.close();
                return null;
            }

            // Headers are saved now. The body is saved only later, when the caching stream is
            // closed after a full read.
            if (storeToCache) {
                fileStorage.saveHeaders(sourceUrl, headers);
                return new CachingInputStream(sourceUrl, response);
            } else {
                // The body is streamed without being stored.
                return new CacheReadStream(response);
            }
        } else {
            // Other statuses give null with no fallback to disk, unlike a null response.
            response.close();
            return null;
        }
    }

    /**
     * Never touches the network. The file is returned first when no refresh is needed, then again
     * if the stored index is not outdated; otherwise the result is null.
     */
    public InputStream openStream(String url) {
        boolean mustRefreshResource = fileStorage.needsRefresh(url);

        if (!mustRefreshResource) {
            InputStream inputStream = openCachedFile(url);

            if (inputStream != null) {
                return inputStream;
            }
        }

        // This local variable is used only for the policy check. openCachedFile still writes to
        // the field index.
        CacheIndex index = store.getIndex(url);
        boolean cacheOutdated = CachePolicy.isOutdated(index);

        if (!cacheOutdated) {
            InputStream inputStream = openCachedFile(url);

            if (inputStream != null) {
                return inputStream;
            }
        }
        return null;
    }

    /**
     * Looks the resource up through the stored index of the page that referenced it. The result is
     * null when the page index, the entry, its path or a non-empty file is missing.
     */
    public InputStream readResource(String indexUrl, String resourceUrl) {
        CacheIndex siteIndex = store.getIndex(indexUrl);

        if (siteIndex == null) {
            return null;
        }

        CacheIndex.CacheEntry entry = siteIndex.getEntry(resourceUrl);
        if (entry == null) {
            Log.e(LOG_TAG, String.format("readResourceFromCache error: not found resource '%s' in html '%s", resourceUrl, indexUrl));
            return null;
        }

        String cacheFileName = entry.getPath();
        if (cacheFileName == null) {
            Log.e(LOG_TAG, "readResourceFromCache error: not found cache.");
            return null;
        }

        File cachedFile = new File(cacheFileName);

        if (cachedFile.exists() && cachedFile.isFile() && cachedFile.length() != 0) {
            try {
                return new FileInputStream(cachedFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * The new index must exist before fetchAndOpen builds a CachingInputStream, because that
     * stream captures the field when it is constructed.
     */
    public InputStream openRemote(String sourceUrl, Map<String, String> requestHeaders,
                                         boolean cacheResponse) {
        index = new CacheIndex();
        index.setKey(ElveVia.DeviceUtil.digestHex(sourceUrl));
        return fetchAndOpen(sourceUrl, requestHeaders, cacheResponse);
    }

    // Reads the response body on a background thread into chunks and serves them byte by byte.
    public static class CacheReadStream extends InputStream {

        /**
         * Holds one read's buffer and the number of valid bytes in it, which may be fewer than the
         * buffer length.
         */
        private static class Chunk {
            private byte[] data;
            private int length;

            public Chunk(byte[] bytes, int length) {
                this.data = bytes;
                this.length = length;
            }

            public int getLength() { return length; }

            public byte[] getData() {
                return data;
            }
        }

        private InputStream source;
        private HttpResponse response;
        private volatile Thread readerThread;
        /**
         * Index of the last byte handed out from currentChunk. -1 means none has been read yet.
         */
        private int chunkOffset;
        private Chunk currentChunk;
        private LinkedBlockingDeque<Chunk> chunks = new LinkedBlockingDeque<>();
        /**
         * Running total of bytes queued by the reader thread.
         */
        private int bytesBuffered = 0;
        private int bytesRead;
        private final Object lock = new Object();
        /**
         * Set by the reader thread at end of stream or on an error. read() checks it to decide
         * whether to wait.
         */
        private boolean finished = false;

        /**
         * Reading starts at once, in the background, before the caller asks for any byte.
         */
        public CacheReadStream(HttpResponse response) {
            this.response = response;
            this.source = response.getInputStream();
            this.readerThread = new Thread(new ReaderTask(), "Source reader for ");
            this.readerThread.start();
        }

        /**
         * Moves to the next queued chunk only when the current one is used up or absent. With
         * nothing queued, the old chunk stays in place.
         */
        private void advanceChunk() {
            if (currentChunk != null && chunkOffset < currentChunk.getLength() - 1) {
                return;
            }

            if (chunks.size() > 0) {
                chunkOffset = -1;
                currentChunk = chunks.removeFirst();
            }
        }

        /**
         * For a chunk of length 3, chunkOffset goes from -1 through 0, 1 and 2. At 2 the test 2 <
         * 2 fails, so the next call moves to the next chunk or returns -1.
         */
        private int readChunkByte() {
            advanceChunk();

            if (currentChunk != null && chunkOffset < currentChunk.getLength() - 1) {
                ++bytesRead;
                // Masking turns a signed byte into 0–255, so -1 is left only for "no data".
                return currentChunk.getData()[++chunkOffset] & 0xFF;
            }
            return -1;
        }

        private void readLoop() {
            int bytesRead = 0;

            while (!finished) {
                synchronized (lock) {
                    // A new array for each read, because each queued chunk keeps its own buffer.
                    byte[] data = new byte[CHUNK_BUFFER_SIZE];

                    try {
                        bytesRead = source.read(data);
                    } catch (IOException e) {
                        finished = true;
                        lock.notify();
                        break;
                    }
                    // close() drops the list, maybe while this read was under way
                    final LinkedBlockingDeque<Chunk> list = chunks;
                    // A read of zero or fewer bytes, or a stream closed by the caller, ends the
                    // loop.
                    if (bytesRead > 0 && list != null) {
                        list.addLast(new Chunk(data, bytesRead));
                        bytesBuffered += bytesRead;
                        lock.notify();
                    } else {
                        finished = true;
                        lock.notify();
                        break;
                    }
                }
            }
        }

        /**
         * A null queue is what read() and readLoop treat as closed.
         */
        private void clearChunks() {
            chunks = null;
            currentChunk = null;
        }

        public Map<String, List<String>> getHeaders() {
            if (this.response == null) {
                return null;
            }
            return this.response.getHeaders();
        }

        @Override
        public void close() throws IOException {
            // The queue is dropped before the source is closed, so the reader thread stops on its
            // next check. Errors while closing are ignored.
            super.close();

            clearChunks();
            try {
                source.close();
            } catch (Exception e) {}
            try {
                response.close();
            } catch (Exception e) {}
        }

        @Override
        public int read() {
            // After close or a finished read, every further call returns -1 at once.
            if (chunks == null) {
                return -1;
            }

            int result = readChunkByte();

            if (result >= 0) {
                return result;
            }

            // Waits once for the reader thread to queue a chunk or finish. Both paths call notify
            // under the same lock.
            synchronized (lock) {
                if (!finished) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            result = readChunkByte();

            if (result >= 0) {
                return result;
            }

            // Releasing the queue once the body is used up makes later calls return -1 through the
            // null check at the top.
            if (finished) {
                clearChunks();
            }
            return -1;
        }

        private class ReaderTask implements Runnable {

            @Override
            public void run() {
                readLoop();
            }
        }
    }
}
