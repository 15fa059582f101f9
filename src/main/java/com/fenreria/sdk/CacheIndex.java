/*
 * Holds what is cached for one page and is written to and read back from JSON by CacheStore
 * through Gson. It keeps a key that names its index file, the page's own entry, and a map of
 * resource entries by url. The map is a LinkedHashMap, so entries keep the order they were added
 * in. Adding an entry for a url that is already present replaces the old one.
 */
package com.fenreria.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

// What is cached for one page: the page itself (the main entry) and the resources it names, by url.
public class CacheIndex {
    /**
     * CacheStore.saveIndex uses this as the file name stem. If it is left null, the index is saved
     * as "null.index".
     */
    private String key;
    private CacheEntry mainEntry;
    private Map<String, CacheEntry> entries = new LinkedHashMap<>();

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public CacheEntry getMainEntry() {
        return mainEntry;
    }

    public void setMainEntry(CacheEntry mainEntry) {
        this.mainEntry = mainEntry;
    }

    public CacheEntry getEntry(String url) {
        return entries.get(url);
    }

    public void putEntry(String url, CacheEntry entry) {
        entries.put(url, entry);
    }

    public void putResource(String url, String path, long size) {
        CacheEntry entry = new CacheEntry();
        entry.setUrl(url);
        entry.setPath(path);
        // This is set directly because CacheEntry has no size setter. The outer class can reach
        // the nested class's private field.
        entry.size = size;
        entries.put(url, entry);
    }

    public static class CacheEntry {
        private String url;
        private String path;
        private long size;
        /**
         * CachePolicy compares this with the current time to judge age. putResource never sets it,
         * so it stays 0 unless setCreatedAt is called, and a page with 0 here is always outdated.
         */
        private long createdAt;
        private long accessedAt;

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public void setAccessedAt(long accessedAt) {
            this.accessedAt = accessedAt;
        }
    }
}
