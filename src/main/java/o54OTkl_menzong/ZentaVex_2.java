package o54OTkl_menzong;

import android.util.Log;

import billing.BillingSdk;

import java.util.List;
import java.util.Map;

/**
 * The new SDK's billing settings from the game: restoring asks the Play layer for the purchases the
 * user owns again, and the user id goes with each purchase. The product ids, the billing info, the
 * custom value and the billing key are written to the log: nothing in the program tells where they go.
 */
public class ZentaVex_2 {
    private static final String TAG = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
    private static final ZentaVex_2 INSTANCE = new ZentaVex_2();

    public static ZentaVex_2 Q0iOt3a_menzong() {
        return INSTANCE;
    }

    public void b2BXgCw_menzong(List<Integer> productIds) {
        Log.v(TAG, String.valueOf(productIds));
    }

    public void b2BXgCw_menzong(int gearId, Map<String, String> info) {
        Log.v(TAG, gearId + " " + info);
    }

    public void b2BXgCw_menzong(int channel, String userId) {
        Log.v(TAG, channel + " " + userId);
    }

    public void pbHNjHy_menzong() {
        BillingSdk.consumePurchases();
    }

    public void lCRQtsc_menzong(String billingKey) {
        Log.v(TAG, billingKey);
    }

    public void VZdz5WU_menzong(String userId) {
        BillingSdk.setDevPayload(userId);
    }
}
