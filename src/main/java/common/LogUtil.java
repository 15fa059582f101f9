/*
 * Gates every Android Log call behind one static debug flag, so nothing is logged until
 * setIsDebug(true) is called; each d, e, i, v and w overload passes its arguments unchanged to the
 * matching Log method, and only while the flag is set.
 */
package common;

import android.util.Log;

public class LogUtil {
    /**
     * Process-wide flag read by every overload; it starts false, so output stays silent by
     * default.
     */
    private static boolean debug = false;

    /**
     * Affects only later logging calls; messages skipped earlier are not replayed.
     */
    public static void setIsDebug(boolean value){
        debug = value;
    }

    public static boolean getDebug(){
        return debug;
    }

    public static void d(String tag, String str){
        if(debug) Log.d(tag, str);
    }

    public static void d(String tag, String str, Throwable tr){
        if(debug) Log.d(tag, str, tr);
    }

    public static void e(String tag, String str){
        if(debug) Log.e(tag, str);
    }

    public static void e(String tag, String str, Throwable tr){
        if(debug) Log.e(tag, str, tr);
    }

    public static void i(String tag, String str){
        if(debug) Log.i(tag, str);
    }


    public static void i(String tag, String str, Throwable tr){
        if(debug) Log.i(tag, str, tr);
    }

    public static void v(String tag, String str){
        if(debug) Log.v(tag, str);
    }

    public static void v(String tag, String str, Throwable tr){
        if(debug) Log.v(tag, str, tr);
    }

    public static void w(String tag, String str){
        if(debug) Log.w(tag, str);
    }

    public static void w(String tag, Throwable tr){
        if(debug) Log.w(tag, tr);
    }

    public static void w(String tag, String str, Throwable tr){
        if(debug) Log.w(tag, str, tr);
    }
}
