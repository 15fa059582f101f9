/*
 * Keeps process-wide app state in static fields: the Application, a main-thread Handler, whether
 * this launch starts a new day, whether it is the first launch, and the launch time. init must run
 * before anything reads preferences, because checkNewDay and checkFirstLaunch use getContext(),
 * which stays null until init stores the application. The new-day result is computed once during
 * init and cached afterwards.
 */
package GarsaBex;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;

import sybeRa.AppUtils;
import b2BXgCw_menzong.StringDecoder;

public class AppState {
    /**
     * Bound to the main looper, so work posted here runs on the UI thread no matter which thread
     * loads the class.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static Application application;
    private static boolean isNewDay = false;
    private static Boolean firstLaunch = null;
    /**
     * Set when the class loads, then reset at the end of init, so elapsed time counts from
     * initialization.
     */
    private static long launchTime = System.currentTimeMillis();
    public static boolean debugMode = false;
    public static boolean isForeground = false;

    public static Handler getHandler() {
        return HANDLER;
    }

    public static void init(final Application application) {
        AppState.application = application;
        // the other context holders hand out the same application
        telbeRio.AppContext.init(application);
        telbeRio.ContextHolder.init(application);
        common.AppState.init(application);
        // The context holders are filled first because both checks below need getContext().
        // launchTime is stamped last.
        AppState.isNewDay = checkNewDay();
        checkFirstLaunch();
        launchTime = System.currentTimeMillis();
    }

    public static Application getContext() {
        return AppState.application;
    }

    // Get if the app launched a new day
    public static boolean getIsNewDay() {
        return isNewDay;
    }

    // Checks if it is the first launch
    public static boolean checkFirstLaunch() {
        if (firstLaunch == null) {
            // A missing flag defaults to true, and writing false back makes later process starts
            // report that this is not the first launch. The answer is cached in firstLaunch, so
            // repeated calls return it without rereading.
            firstLaunch = AppUtils.getByKey(
                    getContext(),
                    StringDecoder.decode(new byte[]{}, ""),
                    true);
            if (firstLaunch) {
                AppUtils
                        .putAndCommitKey(AppState.getContext(),
                                StringDecoder.decode(new byte[]{}, ""),
                                false);
            }
        }

        return firstLaunch;
    }

    // get launching time of the app
    public static long getLaunchTime() {
        return launchTime;
    }

    // return the time elapsed from the launch time
    public static long getElapsedTime() {
        return System.currentTimeMillis() - getLaunchTime();
    }

    // Checks if the app launched a new day
    private static boolean checkNewDay() {
        final long savedTime = AppUtils.getByKey(AppState.getContext(),
                StringDecoder.decode(new byte[]{}, ""), 0L);
        final long now = System.currentTimeMillis();
        // Both times become whole days since the epoch, with UTC midnight as the boundary. For
        // example, now=172800000 gives day 2 and saved=100000000 gives day 1, so the days differ.
        // A saved value of 0, when nothing is stored, gives day 0.
        final int today = (int) (now / DateUtils.DAY_IN_MILLIS);
        final int savedDay = (int) (savedTime / DateUtils.DAY_IN_MILLIS);
        if (today != savedDay) {
            // The time is written only when the day changes, so the stored value marks the first
            // launch of each day.
            AppUtils.putAndCommitKey(AppState.getContext(),
                    StringDecoder.decode(new byte[]{}, ""), now);
            return true;
        }
        return false;
    }
}
