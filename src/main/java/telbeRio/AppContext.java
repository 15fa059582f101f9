package telbeRio;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Central class for storing application context.
 * @see ContextHolder
 */
public class AppContext {

    private static Context appContext;

    private static Activity activity;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Returns the {@link android.content.Context} of this application.
     * @return Context object associated with this application.
     */
    public static Context getContext() {
        return appContext;
    }


    /**
     * Handler attached to the UI thread. Similar to handlers used in activities.
     * @return Handler which is attached to the UI thread.
     */
    public static Handler getHandler()
    {
        return HANDLER;
    }

    /**
     * Initialize application context.
     * @param context Context to be used in the application as returned by <a href="https://developer.android.com/reference/android/app/Application.html#getApplicationContext()">getApplicationContext() method</a>
     */
    public static void init(Context context) {
        appContext = context;
    }

    /**
     * Initialize activity
     * @param activity activity to be stored
     */
    public static void init(Activity activity) {
        AppContext.activity = activity;
    }

    /**
     * Returns the stored {@link android.app.Activity}.
     * @return activity associated with this application.
     */
    public static Activity getActivity() {
        return activity;
    }
}
