/*
 * Drives a SessionTracker through a Robolectric activity and the main looper's fake clock, and
 * checks the order of the callbacks it makes. The listener turns each callback into a short string
 * in calls, with milliseconds cut to whole seconds by integer division, and it records the session
 * id of each activity and session-end callback. Idling the looper moves time on, and pausing and
 * stopping the activity ends the session. The same activity is then brought back after a backdated
 * leave time, and the test checks that a new session with a different id begins.
 */
package session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SessionTrackerTest {
    // durations in whole seconds
    private final List<String> calls = new ArrayList<>();
    /**
     * Never cleared, so its first entry still belongs to the first session when the last one is
     * compared.
     */
    private final List<String> sessionIds = new ArrayList<>();

    private final SessionListener listener = new SessionListener() {
        public void onActivityResumed(Activity activity) { }
        public void onActivityPaused(Activity activity) { }
        public void onPauseDone() { }
        public void onSessionStart() { calls.add("start"); }
        // Integer division drops the rest, so 35 400 ms would be logged as "end 35".
        public void onSessionEnd(String id, long base, long duration) { calls.add("end " + duration / 1000); sessionIds.add(id); }
        public void onActivityDuration(String id, long base, String activity, long start, long duration) {
            calls.add("activity " + duration / 1000);
            sessionIds.add(id);
        }
        public void onHeartbeat(String id, long base, long lastTick, long duration) { calls.add("heartbeat " + duration / 1000); }
    };

    /**
     * Moves the main looper's clock on by that many seconds and runs each task that falls due on
     * the way, so work the tracker posted with a delay runs as its time comes.
     */
    private void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void heartbeatsDurationsAndANewSessionAfterThirtySecondsAway() {
        telbeRio.AppContext.init(RuntimeEnvironment.getApplication());
        new SessionTracker().init(RuntimeEnvironment.getApplication(), listener);
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // Drops whatever the first start and resume logged, so the lists below begin with the
        // first heartbeat.
        calls.clear();

        idle(30);
        assertEquals(List.of("heartbeat 30"), calls);

        idle(5);
        activity.pause().stop();
        // After 35 s in all, the pause gives the activity's 35 s and a 5 s heartbeat for the time
        // since the 30 s one, and the stop then ends the 35 s session.
        assertEquals(List.of("heartbeat 30", "activity 35", "heartbeat 5", "end 35"), calls);

        // the app was left 31 s ago (the tracker compares wall-clock times kept in the preferences)
        common.Prefs.putAndCommitKey(RuntimeEnvironment.getApplication(),
                strings.StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis() - 31000);
        calls.clear();
        // Running start and resume on the same controller again acts as a return to the app.
        activity.start().resume();
        idle(2);
        activity.pause();
        assertEquals("start", calls.get(0));
        assertTrue(calls.contains("activity 2"));
        // The first id came from the first session's activity callback and the last from the new
        // session's, so they must differ.
        assertNotEquals(sessionIds.get(0), sessionIds.get(sessionIds.size() - 1));
    }
}
