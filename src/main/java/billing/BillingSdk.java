/*
 * Static entry point for the host app. init stores the activity and callback in BillingGlobals,
 * starts the BillingHelper singleton and sends a stats event; the other methods forward to that
 * singleton. Callers must run init before bindSkus, launchBillingFlow or the price getters, and
 * must forward the activity's resume and destroy events. Purchase launches are posted to the
 * stored activity's UI thread.
 */
package billing;

import android.app.Activity;
import android.util.Log;

import androidx.collection.ArrayMap;

import common.Prefs;

import stats.StatsSdk;

import strings.StringDecoder;

public class BillingSdk {

    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * 初始化，外部需要调用一次！主线程调用
     *
     * @param activity 外部调用的Activity
     * @param callback 监听外部事件的回调
     */
    public static void init(Activity activity, BillingCallback callback) {
        // Debug logging in LogUtils is turned on or off according to whether Prefs reports the app
        // as debuggable.
        LogUtils.setDebug(Prefs.isDebuggable(activity));
        // These globals must be set here because BillingHelper reads the callback and activity
        // when purchase and detail results arrive.
        BillingGlobals.activity = activity;
        BillingGlobals.callback = callback;
        BillingHelper.getInstance().init(activity);

        /**
         * 构建log上报参数
         */
        ArrayMap<String, Object> param = new ArrayMap<String, Object>(){
            {
                // The double-brace initialiser builds an anonymous ArrayMap subclass holding two
                // decoded key/value pairs for the stats event.
                put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }
        };
        StatsSdk.track(StringDecoder.decode(new byte[]{}, ""),param);
    }

    /**
     * 在Activity的OnResume函数中调用
     *
     * @param activity 外部调用的Activity
     */
    public static void onResume(Activity activity) {
        BillingHelper.getInstance().onResume(activity);
    }

    /**
     * 在Activity的OnDestroy函数中调用，用以释放计费模块的部分资源
     *
     * @param activity 外部调用的Activity
     */
    public static void onDestroy(Activity activity) {
        BillingHelper.getInstance().onDestroy(activity);
    }

    public static void setDevPayload(String devPayload) {
        BillingGlobals.devPayload = devPayload;
    }

    // 订阅回调里带上的包名
    public static void setPackageName(String packageName) {
        BillingGlobals.packageName = packageName;
    }

    public static boolean isSubscription(String productId) {
        return BillingHelper.getInstance().isSubscription(productId);
    }

    /**
     * 是否支付初始化成功
     * @return true-初始化成功 false-未成功
     */
    public static boolean isBillingInitSuccess() {
        return BillingHelper.getInstance().isBillingInitSuccess();
    }

    /**
     * 查询并且绑定商品
     * @param consumables 消耗品
     * @param subscriptions 订阅
     */
    public static void bindSkus(String[] consumables,String[] subscriptions){
        BillingHelper.getInstance().bindSkus(consumables, subscriptions);
    }

    public static void consumePurchases() {
        BillingHelper.getInstance().consumePurchases();
    }

    /**
     * 启动GP支付去支付
     * 失败回调{@link BillingCallback#onPurchaseFailed(int)}
     * 成功回调{@link BillingCallback#onPurchaseSuccess(String, String)} 或者{@link BillingCallback#onSubscriptionSuccess(String)}
     *
     * @param productId 商品购买ID
     */
    public static void launchBillingFlow(String productId) {
        // Forwards with empty payload and old-SKU strings.
        launchBillingFlow(productId, "","");
    }

    /**
     * 启动GP支付去支付
     * 失败回调{@link BillingCallback#onPurchaseFailed(int)}
     * 成功回调{@link BillingCallback#onPurchaseSuccess(String, String)} 或者{@link BillingCallback#onSubscriptionSuccess(String)}
     *
     * @param productId 商品购买ID
     * @param devPayload 订单透传信息
     * @param oldSkus 旧商品ID
     */
    public static void launchBillingFlow(final String productId,final String devPayload, final String oldSkus) {
        // Posting to the stored activity's UI thread lets callers start a purchase from any
        // thread; the helper's boolean result is not returned to the caller.
        BillingGlobals.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BillingHelper.getInstance().launchBillingFlow(productId, devPayload, oldSkus);
            }
        });
    }

    public static  String getPrice(String productId){
        return BillingHelper.getInstance().getPrice(productId);
    }

    public static  String getCurrencyCode(String productId){
        return BillingHelper.getInstance().getCurrencyCode(productId);
    }

    /**
     * 是否订阅,有效的订阅
     *
     * @param productId 订阅商品
     * @return true-是 false-否
     */
    public static boolean isSubscribed(String productId) {
        // Returns false when the helper has no manager, otherwise the manager's answer, and logs
        // the result at verbose level.
        boolean isSub = BillingHelper.getInstance().isSubscribed(productId);
        Log.v(TAG, productId + StringDecoder.decode(new byte[]{}, "") + isSub);
        return isSub;
    }

    public static long getPriceAmountMicros(String productId) {
        return BillingHelper.getInstance().getPriceAmountMicros(productId);
    }

    public static String getTitle(String productId) {
        return BillingHelper.getInstance().getTitle(productId);
    }

}
