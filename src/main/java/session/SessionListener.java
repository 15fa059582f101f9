/*
 * Timed callbacks carry the session's id and base time, so a listener can attach each duration or
 * heartbeat to its session; only resume and pause get the Activity itself.
 */
package session;

import android.app.Activity;

/** Hears the sessions, heartbeats and activity durations that {@link SessionTracker} measures. */
public interface SessionListener {
    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onPauseDone();

    void onSessionStart();

    void onSessionEnd(String sessionId, long sessionBase, long duration);

    void onActivityDuration(String sessionId, long sessionBase, String activityName, long startTime, long duration);

    void onHeartbeat(String sessionId, long sessionBase, long lastTick, long duration);
}
