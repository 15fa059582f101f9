/*
 * Tracks app sessions from Activity lifecycle callbacks and reports them to a SessionListener.
 * init registers a broadcast receiver and lifecycle callbacks, starts a session and begins a
 * heartbeat posted on the AppContext handler. Started and stopped counts end the session when the
 * last started Activity stops, and a later resume starts it again, with a fresh ID when the gap is
 * long. Times come from a wall-clock base plus elapsed realtime, and each heartbeat reports the
 * span since lastTickMillis and then schedules the next one. The callbacks, the receiver and
 * tickRunnable all share isActive, isNewSession, lastTickMillis and sessionId.
 */
package session;

import common.Prefs;
import core.CrashReporter;
import stats.StatsSdk;
import telbeRio.AppContext;
import strings.StringDecoder;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 会话统计
 */
public class SessionTracker {

    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Set in init from FLAG_DEBUGGABLE; it only gates debugLog output.
     */
    private boolean DEBUG = false;

    /**
     * Cleared by endSession and by the receiver's second action, and set again by startSession;
     * while false, tickRunnable stops and reportActivity drops durations.
     */
    private boolean isActive = true; // 当前时段是否有效
    /**
     * Read by startSession to decide whether to mint a new sessionId; onActivityResumed sets it
     * from the gap since the last stored pause time.
     */
    private boolean isNewSession = true; // 是否新的会话
    private boolean isPaused = false;
    private boolean hasPendingWork = false;
    private long sessionStartMillis = 0; // 会话开始的时间
    /**
     * This field and baseWallTimeMillis are captured together, so getCurrentTimeMillis can advance
     * the wall time by elapsed realtime.
     */
    private long baseElapsedRealtime = SystemClock.elapsedRealtime();
    private long baseWallTimeMillis = System.currentTimeMillis();
    private List<Activity> activityStack = null; // Activity 栈
    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped; reaching zero ends
     * the session.
     */
    private int startedActivityCount = 0;
    private ActionReceiver receiver; // 广播接收器

    //实际会话
    private String sessionId = StringDecoder.decode(new byte[]{}, "");
    /**
     * Start time of the session that owns sessionId; it survives resumes that keep the ID, while
     * sessionStartMillis resets on every start.
     */
    private long sessionBaseMillis = 0;

    private final Random random = new Random();
    /**
     * Start of the interval that the next heartbeat reports; both reportTick and startSession move
     * it forward.
     */
    private long lastTickMillis = 0;

    /**
     * A value of 30 gives a 30000 ms heartbeat delay and a 40000 ms timeout in
     * checkSessionTimeout.
     */
    private long tickIntervalSeconds = 30;
    /**
     * Maps an Activity class name to its resume time; recordActivityDuration removes the entry on
     * pause.
     */
    private final Map<String, Long> activityResumeTimes = new LinkedHashMap<String, Long>();
    private SessionListener listener;
    private Activity currentActivity;

    /**
     * Static, so it is shared by every instance; init sets it last, so a call that throws partway
     * leaves it false.
     */
    private static boolean sInitialized = false;

    /**
     * If sInitialized is already set, init logs an error and returns. resetBaseTimes and the
     * listener assignment come before notifySessionStart, so the first session uses fresh base
     * times and reaches the listener.
     */
    public void init(Context context, SessionListener iApiListener) {
        if (sInitialized) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // 注册广播
        resetBaseTimes();
        receiver = new ActionReceiver();
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(StringDecoder.decode(new byte[]{}, ""));
        iFilter.addAction(StringDecoder.decode(new byte[]{}, ""));
        iFilter.addAction(StringDecoder.decode(new byte[]{}, ""));
        // Registered on the application context, so the receiver is not tied to one Activity's
        // lifetime.
        context.getApplicationContext().registerReceiver(receiver, iFilter);
        // Activity 生命周期监听
        Application application = (Application) context.getApplicationContext();
        DEBUG = isDebuggable(context);
        if (activityStack != null) {
            activityStack.clear();
        }
        activityStack = new LinkedList<Activity>();
        listener = iApiListener;
        notifySessionStart();
        registerLifecycleCallbacks(application);
        AppContext.getHandler().postDelayed(tickRunnable, tickIntervalSeconds * DateUtils.SECOND_IN_MILLIS);
        //在init最后调用，防止多次初始化
        sInitialized = true;
    }

    /**
     * 注册 Activity 生命周期监听
     */
    private void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(Activity activity) {
                debugLog(StringDecoder.decode(new byte[]{}, "") + activity.getComponentName().getClassName());
                startedActivityCount = startedActivityCount - 1;
                // 所有 Activity 都已停止时结束会话
                if (startedActivityCount == 0) {
                    endSession(StringDecoder.decode(new byte[]{}, ""));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity arg0, Bundle arg1) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                try {
                    if (listener != null) {
                        listener.onActivityResumed(activity);
                    }
                    Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    // Reads the wall time stored by onActivityPaused; the default 0 makes the
                    // first resume ever count as a long gap.
                    long lastTime = Prefs.getByKey(AppContext.getContext(),
                            StringDecoder.decode(new byte[]{}, ""), 0L);
                    long currentTime = System.currentTimeMillis();
                    long difference = currentTime - lastTime;
                    Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + difference);
                    // Reset first, so a resume within 30 seconds of the last pause keeps the
                    // current sessionId if startSession runs.
                    isNewSession = false;
                    // For example, a pause stored at 100000 and a resume at 145000 give 45000,
                    // which exceeds 30000, so the event is tracked and a new session is flagged.
                    if (difference > 30 * DateUtils.SECOND_IN_MILLIS) {
                        StatsSdk.track(StringDecoder.decode(new byte[]{}, ""), null, true, false);
                        // Overwrites the stored pause time with now, so another resume right after
                        // does not count as a new gap.
                        Prefs.putAndCommitKey(AppContext.getContext(),
                                StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis());
                        try {
                            CrashReporter.onEvent(
                                    AppContext.getContext(),
                                    StringDecoder.decode(new byte[]{}, "")
                            );
                            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isNewSession = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String activityName = activity.getComponentName().getClassName();
                debugLog(StringDecoder.decode(new byte[]{}, "") + activityName);
                // Uses the realtime-based clock so the pause-time duration is unaffected by
                // wall-clock changes.
                activityResumeTimes.put(activityName, getCurrentTimeMillis());
                // Restarts a session that endSession or the receiver ended; the ID is kept unless
                // isNewSession was set above.
                if (!isActive) {
                    notifySessionStart();
                }
                // Runs after the restart check: with lastTickMillis at T and a resume at T+45000
                // ms, the 40000 ms limit is exceeded and a new session ID is created.
                checkSessionTimeout();
                // Clamps the count back to zero if stops have outnumbered starts.
                if (startedActivityCount < 0) {
                    startedActivityCount = 0;
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                debugLog(StringDecoder.decode(new byte[]{}, "") + activity.getComponentName().getClassName());
                startedActivityCount = startedActivityCount + 1;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                try {
                    if (listener != null) {
                        listener.onActivityPaused(activity);
                    }
                    Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    // Stores the pause wall time that the next onActivityResumed compares against.
                    Prefs.putAndCommitKey(AppContext.getContext(),
                            StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis());
                } catch (Exception ignored) {
                }
                String activityName = activity.getComponentName().getClassName();
                debugLog(StringDecoder.decode(new byte[]{}, "") + activityName);
                // Also sends a heartbeat and reschedules it, so onPauseDone follows the heartbeat.
                recordActivityDuration(activityName);
                if (listener != null) {
                    listener.onPauseDone();
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                debugLog(StringDecoder.decode(new byte[]{}, "") + activity.getComponentName().getClassName());
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                debugLog(StringDecoder.decode(new byte[]{}, "") + activity.getComponentName().getClassName());
            }
        });
    }

    /**
     * App 是否可调试
     */
    private boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }


    private void debugLog(String text) {
        if (!DEBUG) {
            return;
        }
        Log.v(TAG, text);
    }

    /**
     * The last list element is treated as the top; returns null before init or when the list is
     * empty.
     */
    private Activity getTopActivity() {
        if (activityStack != null && activityStack.size() > 0) {
            return activityStack.get(activityStack.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * When inactive, it returns without rescheduling, so the heartbeat chain stops until
     * startSession or reportTick posts it again.
     */
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // 当前时间无效时，不再触发
            if (!isActive) {
                return;
            }
            // 触发上报心跳数据的事件
            reportTick();
        }
    };

    /**
     * 清除堆栈里的记录
     */
    private boolean removeActivity(Activity activity) {
        // Returns false when the stack is null or empty; otherwise returns the result of
        // List.remove, which matches by equals.
        if (activityStack != null && activityStack.size() > 0) {
            return activityStack.remove(activity);
        } else {
            return false;
        }
    }

    private void resetBaseTimes() {
        baseElapsedRealtime = SystemClock.elapsedRealtime();
        baseWallTimeMillis = System.currentTimeMillis();
    }

    private long getCurrentTimeMillis() {
        // For example, a base wall time of 1000000 and base elapsed time of 5000, with elapsed
        // realtime now at 65000, give 1060000.
        return baseWallTimeMillis + (SystemClock.elapsedRealtime() - baseElapsedRealtime);
    }

    private void notifySessionStart() {
        debugLog(StringDecoder.decode(new byte[]{}, "") + sessionStartMillis);
        if (listener != null) {
            listener.onSessionStart();
        }
        startSession();
    }

    /**
     * 启动一个新会话
     */
    private void startSession() {
        sessionStartMillis = getCurrentTimeMillis();
        // Seeded from both clocks just before the ID is drawn.
        random.setSeed(System.currentTimeMillis() + SystemClock.elapsedRealtime());
        // 如果不是从后台恢复，则生成一个新的会话ID和开始时间
        if (isNewSession) {
            // Concatenates without padding: a start of 123456 and a draw of 42 give "12345642".
            sessionId = sessionStartMillis + "" + random.nextInt(1000);
            sessionBaseMillis = sessionStartMillis;
        }
        // Moves the heartbeat interval to the session start, so the first heartbeat covers the
        // time since the start.
        lastTickMillis = sessionStartMillis;
        isActive = true;
        scheduleTick();
    }

    private void checkSessionTimeout() {
        // (30 + 10) * 1000 = 40000 ms since the last heartbeat forces a new session.
        if ((getCurrentTimeMillis() - lastTickMillis) > ((tickIntervalSeconds + 10) * DateUtils.SECOND_IN_MILLIS)) {
            isNewSession = true;
            startSession();
        }
    }

    /**
     * 结束当前会话
     */
    private void endSession(String exitType) {
        // Only the first call per active period reports, so a later stop count of zero or a
        // receiver reset does not report again.
        if (!isActive) {
            return;
        }
        long endTimeMills = getCurrentTimeMillis();
        if (listener != null) {
            // Measured from sessionStartMillis, the latest start, while onSessionEnd receives
            // sessionBaseMillis as the session's base.
            long duration = (endTimeMills - sessionStartMillis);
            debugLog(StringDecoder.decode(new byte[]{}, "") + exitType + StringDecoder.decode(new byte[]{}, "") + duration);
            listener.onSessionEnd(sessionId, sessionBaseMillis, duration);
        }
        isActive = false;
    }

    private void recordActivityDuration(String activityName) {
        try {
            if (!TextUtils.isEmpty(activityName)) {
                // If no resume time was recorded for this name, unboxing the null throws, and the
                // empty catch skips the report.
                long startTimeMillis = activityResumeTimes.remove(activityName);
                long nowTimeMillis = getCurrentTimeMillis();
                long duration = nowTimeMillis - startTimeMillis;
                if (listener != null) {
                    reportActivity(sessionId, sessionBaseMillis, activityName, startTimeMillis, duration);
                }
            }
        } catch (Exception e) {

        }
        // Runs whether or not the duration was reported.
        reportTick();
    }

    private void reportActivity(String sessionId, long sessionBaseTimeMillis, String activityName, long startTimeMillis, long duration) {
        if (!isActive) {
            return;
        }
        // Callers check that listener is non-null before calling this method.
        listener.onActivityDuration(sessionId, sessionBaseTimeMillis, activityName, startTimeMillis, duration);
    }

    private void reportTick() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            long nowTimeMillis = getCurrentTimeMillis();
            if (listener != null) {
                // lastTickMillis advances only when a listener is set, so without one the next
                // interval keeps growing.
                long duration = nowTimeMillis - lastTickMillis;
                listener.onHeartbeat(sessionId, sessionBaseMillis, lastTickMillis, duration);
                lastTickMillis = nowTimeMillis;
                // Also posts the tick time on the EventBus as TIME_TICK.
                event.EventBus.getInstance().post(event.EventType.TIME_TICK, nowTimeMillis);
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + duration);
            }
        } catch (Exception e) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            e.printStackTrace();
        }
        // Runs even after an exception, so one failed report does not stop the heartbeat.
        scheduleTick();
    }

    private void scheduleTick() {
        try {
            // Removing pending posts first makes each call replace the pending tick instead of
            // adding another.
            AppContext.getHandler().removeCallbacks(tickRunnable);
        } catch (Exception e) {

        }
        try {
            AppContext.getHandler().postDelayed(tickRunnable, tickIntervalSeconds * DateUtils.SECOND_IN_MILLIS);
        } catch (Exception e) {

        }
    }

    /**
     * 处理注册的广播
     */
    private class ActionReceiver extends BroadcastReceiver {

        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (StringDecoder.decode(new byte[]{}, "").equals(action)) {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            } else if (StringDecoder.decode(new byte[]{}, "").equals(action)) {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                // 会话有效时先上报一次心跳，再将会话置为无效
                if (isActive) {
                    // The tick that reportTick schedules later finds isActive false and returns,
                    // so the heartbeat stops here.
                    reportTick();
                }
                isActive = false;
            } else {
                if (StringDecoder.decode(new byte[]{}, "").equals(action)) {
                }
            }
        }
    }

    /**
     * The body is empty, so calling it has no effect.
     */
    private void attachApplication(Application application) {

    }

    private void unusedHook() {

    }
}
