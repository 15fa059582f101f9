package o54OTkl_menzong;

import android.util.Log;

import billing.BillingSdk;

import java.util.List;
import java.util.Map;

/**
 * The new SDK's billing settings from the game: restoring asks the Play layer for the purchases the
 * user owns again, and the user id goes with each purchase. The product ids, the billing info, the
 * custom value and the billing key are written to the log.
 */
public class BillingSettings {
    private static final String TAG = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
    private static final BillingSettings INSTANCE = new BillingSettings();

    public static BillingSettings getInstance() {
        return INSTANCE;
    }

    public void setBillingProductIds(List<Integer> productIds) {
        Log.v(TAG, String.valueOf(productIds));
    }

    public void sendBillingInfo(int gearId, Map<String, String> info) {
        Log.v(TAG, gearId + " " + info);
    }

    public void setCustomInt(int channel, String userId) {
        Log.v(TAG, channel + " " + userId);
    }

    public void restoreBilling() {
        BillingSdk.consumePurchases();
    }

    public void setBillingKey(String billingKey) {
        Log.v(TAG, billingKey);
    }

    public void setUserId(String userId) {
        BillingSdk.setDevPayload(userId);
    }
}
