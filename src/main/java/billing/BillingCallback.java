/*
 * Defines the callbacks the billing code uses to report failed purchases, successful consumable or
 * subscription purchases, and loaded product details.
 */
package billing;

public interface BillingCallback {

    //购买失败回调
    void onPurchaseFailed(int responseCode);

    //消耗品购买成功
    void onPurchaseSuccess(String originalJson, String signature);

    //订阅购买成功
    void onSubscriptionSuccess(String json);

    //商品信息查询完成
    void onSkuDetailsReady();
}
