package TeltaBex;

import android.util.Log;

/**
 * Takes a named event with a foreground flag, a value and parameters (SdkFacade.logEvent). Nothing in
 * the program tells where it goes, so it is written to the log.
 */
public class b2BXgCw_menzong_2 {
    private static final String TAG = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
    private static final b2BXgCw_menzong_2 INSTANCE = new b2BXgCw_menzong_2();

    public static b2BXgCw_menzong_2 JNSVT1S_menzong() {
        return INSTANCE;
    }

    public void b2BXgCw_menzong(String name, boolean isForeground, String value, String params) {
        Log.v(TAG, name + " " + isForeground + " " + value + " " + params);
    }
}
