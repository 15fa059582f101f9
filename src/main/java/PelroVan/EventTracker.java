/*
 * Declares a tracker contract that records a package's events with timestamps and durations, plus
 * flush, release and activity pause/resume hooks.
 */
package PelroVan;

import android.app.Activity;

public interface EventTracker {

    void track(String packageName, long timestamp, long duration);

    /**
     * Adds a separate trigger timestamp alongside the event timestamp.
     */
    void track(String packageName, long triggerTimestamp, long timestamp, long duration);

    void track(String packageName, long triggerTimestamp, String className, long timestamp, long duration);

    void flush();

    void release();

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);
}
