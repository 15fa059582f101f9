package TeltaBex;

import android.util.Log;

/**
 * Takes a named event with a foreground flag, a value and parameters (SdkFacade.logEvent). Nothing in
 * the program tells where it goes, so it is written to the log.
 */
public class EventLogger {
    private static final String TAG = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
    private static final EventLogger INSTANCE = new EventLogger();

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    public void log(String name, boolean isForeground, String value, String params) {
        Log.v(TAG, name + " " + isForeground + " " + value + " " + params);
    }
}
