/*
 * Wraps CrashReporter's error and event reporting in static methods and adds a timer keyed by id.
 * markStart records the wall-clock time for an id, and a later endTimer with that id turns the
 * elapsed milliseconds into a value event and clears the mark. The shared timer map is locked by
 * both methods.
 */
package util;

import core.CrashReporter;

import strings.StringCipher;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Analytics {

    /**
     * Start time in epoch milliseconds per id; a second markStart before endTimer replaces the
     * first.
     */
    private static final Map<String, Long> startTimes = new HashMap<>();

    public static void reportError(Context context, String error) {
        CrashReporter.reportError(context, error);
    }

    public static void reportError(Context context, Throwable e) {
        CrashReporter.reportError(context, e);
    }

    public static void onEvent(Context context, String id, String event) {
        CrashReporter.onEvent(context, id, event);
    }

    public static void onEvent(Context context, String id) {
        CrashReporter.onEvent(context, id);
    }

    public static void onEvent(Context context, String id, Map<String, String> event) {
        CrashReporter.onEvent(context, id, event);
    }

    public static void onEventValue(Context context, String id, Map<String, String> event, int value) {
        CrashReporter.onEventValue(context, id, event, value);
    }

    /**
     * Sends value only when it is strictly between 0 and timeSeconds: 30 with a limit of 60 is
     * reported, while 0 or 60 only writes an error log line carrying id and value.
     */
    public static void onEventValueIfInRange(Context context, String id, Map<String, String> event, int value, int timeSeconds) {
        if (value > 0 && value < timeSeconds) {
            CrashReporter.onEventValue(context, id, event, value);
        } else {
            Log.e(StringCipher.decrypt(new byte[]{}, ""), StringCipher.decrypt(new byte[]{}, "") + id + StringCipher.decrypt(new byte[]{}, "") + value);
        }
    }

    public static void markStart(Context context, String id) {
        synchronized (startTimes) {
            startTimes.put(id, System.currentTimeMillis());
        }
    }

    public static long endTimer(Context context, String id) {
        return endTimer(context, id, 2147483);
    }

    public static long endTimer(Context context, String id, int maxTimeSeconds) {
        try {
            synchronized (startTimes) {
                Long start = startTimes.get(id);
                if (start != null) {
                    // A start 10000 ms ago gives 10000, and 10000 / 1000 = 10 seconds is below a
                    // limit of 60, so it is reported with a null attribute map.
                    int durationMs = (int) (System.currentTimeMillis() - start);
                    if (durationMs > 0 && (durationMs / DateUtils.SECOND_IN_MILLIS) < maxTimeSeconds) { // ignore if longer than maxTimeSeconds
                        onEventValue(context, id, null, durationMs);
                    }
                    // The mark is dropped whether or not it was reported, so a repeat endTimer for
                    // the id returns 0.
                    startTimes.remove(id);
                    return durationMs;
                }
                return 0;
            }
        } catch (Exception e) {
            // NOOP
        }
        return 0;
    }
}
