/*
 * Static fields shared across the billing package: BillingSdk sets them, and BillingHelper reads
 * them when it reports purchase results.
 */
package billing;

import android.app.Activity;

public class BillingGlobals {

    // 回调
    public static BillingCallback callback;

    /**
     * Used by launchBillingFlow to reach the UI thread, and as the package-name fallback for
     * subscription results.
     */
    public static Activity activity;

    // 透传参数
    public static String devPayload = "";

    // 订阅回调里的包名，空时用Activity的包名
    public static String packageName;
}
