/*
 * Keeps process-wide static state: the Application passed to init, which getContext returns as
 * null until then, plus a shared string map and set that callers read and change directly.
 */
package common;

import text.Strings;

import android.app.Application;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AppState {

    // 删除字符串中所有的固定子串
    public static String strip(String raw) {
        // Removes every occurrence of one fixed substring. A null raw throws NullPointerException.
        return raw.replace(Strings.reveal(new byte[0], ""), "");
    }

    private static Application context = null;

    private static Map<String, String> cacheMap = new HashMap<>();

    private static Set<String> cacheSet = new HashSet<>();

    public static void init(Application ctx) {
        context = ctx;
    }

    public static Application getContext() {
        return context;
    }

    public static void setCacheMap(Map<String, String> map) {
        if (map != null) {
            // A null map is ignored. Otherwise the given map object itself is stored, not a copy.
            cacheMap = map;
        }
    }

    public static Map<String, String> getCacheMap() {
        return cacheMap;
    }

    public static Set<String> getCacheSet() {
        return cacheSet;
    }
}
