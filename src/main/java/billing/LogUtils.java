/*
 * Wrappers over android.util.Log that write a message only while the static DEBUG flag is true.
 */
package billing;

import android.util.Log;

class LogUtils {
    /**
     * Starts true, so messages are logged until BillingSdk.init sets the flag from the app's
     * debuggable state.
     */
    private static boolean DEBUG = true;

    public static void setDebug(boolean debug){
        DEBUG = debug;
    }

    public static void d(String tag, String message){
        if (!DEBUG) {
            return;
        }
        Log.d(tag,message);
    }

    public static void v(String tag, String message){
        if (!DEBUG) {
            return;
        }
        Log.v(tag,message);
    }

    public static void e(String tag, String message){
        if (!DEBUG) {
            return;
        }
        Log.e(tag,message);
    }

}
