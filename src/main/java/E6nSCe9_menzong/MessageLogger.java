package E6nSCe9_menzong;

import android.util.Log;

/**
 * The second sink of the ad layer's log messages (the plugin listener is the first): it writes each
 * message to the log.
 */
public class MessageLogger {
    private static final String TAG = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
    private static final MessageLogger INSTANCE = new MessageLogger();

    public static MessageLogger getInstance() {
        return INSTANCE;
    }

    public void onMessage(String message) {
        Log.v(TAG, message);
    }
}
