package E6nSCe9_menzong;

import android.util.Log;

/**
 * The second sink of the ad layer's log messages (the plugin listener is the first). Nothing in the
 * program tells more of it than that it takes the message: it writes it to the log.
 */
public class b2BXgCw_menzong_2 {
    private static final String TAG = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
    private static final b2BXgCw_menzong_2 INSTANCE = new b2BXgCw_menzong_2();

    public static b2BXgCw_menzong_2 TcdKY2R_menzong() {
        return INSTANCE;
    }

    public void solraTra(String message) {
        Log.v(TAG, message);
    }
}
