/*
 * Wraps a BillingManager in a lazily created singleton. init builds the manager, bindSkus records
 * which product IDs are consumables or subscriptions and asks for their details, and the manager
 * reports back through the BillingUpdatesListener methods. Purchase updates go to
 * BillingGlobals.callback as a subscription or consumable success, depending on which bound set
 * holds the SKU. The two ready flags are cleared for each bound type until its details query
 * succeeds, so isBillingInitSuccess and onSkuDetailsReady wait on both kinds. Most getters pass
 * straight through to the manager, so init must have run first.
 */
package billing;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArraySet;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import stats.StatsSdk;

import strings.StringDecoder;

/**
 * 支付相关class
 */
class BillingHelper implements BillingManager.BillingUpdatesListener {
    private static String TAG = "";
    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    private BillingManager billingManager;

    // 绑定的状态
    private boolean consumablesReady = true;
    /**
     * Both flags start true, so a type that bindSkus never receives does not hold back readiness;
     * each is set false when its IDs are bound and true again when its query returns OK.
     */
    private boolean subscriptionsReady = true;

    // 商品tags设置
    private Set<String> consumableSkus = new ArraySet<>();// 消耗品
    /**
     * Membership in these sets decides how onPurchaseUpdated reports a purchase and what
     * isSubscription answers; an ID bound twice is stored once.
     */
    private Set<String> subscriptionSkus = new ArraySet<>();// 订阅

    public boolean isBillingInitSuccess() {
        // True only when the manager exists, reports ready, and neither bound type is still
        // waiting for its details.
        return billingManager != null && billingManager.isReady()
                && consumablesReady && subscriptionsReady;
    }

    public String getPrice(String productId){
        return billingManager.getPrice(productId);
    }

    public String getCurrencyCode(String productId){
        return billingManager.getCurrencyCode(productId);
    }

    public long getPriceAmountMicros(String productId){
        return  billingManager.getPriceAmountMicros(productId);
    }

    public String getTitle(String productId){
        return billingManager.getTitle(productId);
    }

    public boolean isPurchased(String productId){
        return billingManager.isPurchased(productId);
    }

    /**
     * The holder idiom builds the instance on first call, and class initialisation ensures it is
     * created once, even across threads.
     */
    public static BillingHelper getInstance() {
        return Holder.INSTANCE;
    }

    public boolean launchBillingFlow(String productId,String devPayload,String oldSkus) {
        return billingManager.launchBillingFlow(productId,devPayload,oldSkus);
    }


    /**
     * Either array may be null to skip that type; the sets are filled before the query starts, so
     * purchases can be classified while details are still loading.
     */
    public void bindSkus(String[] consumables, String[] subscriptions) {
        Log.v(TAG,StringDecoder.decode(new byte[]{}, ""));
        if (consumables != null) {
            consumableSkus.addAll(Arrays.asList(consumables));
            // Clearing the flag before the asynchronous query keeps readiness false until this
            // query answers OK.
            consumablesReady = false;
            // 消耗品
            querySkuDetails(StringDecoder.decode(new byte[]{}, ""), consumables);
        }

        if (subscriptions != null) {
            // 订阅
            subscriptionSkus.addAll(Arrays.asList(subscriptions));
            subscriptionsReady = false;
            querySkuDetails(StringDecoder.decode(new byte[]{}, ""), subscriptions);
        }
    }


    /**
     * Copies the IDs into a mutable list and asks the manager for details of the given type; the
     * response listener then sets the matching ready flag.
     */
    private void querySkuDetails(String skuType, String[] productIds) {
        if (billingManager == null) {
            return;
        }

        List<String> list = new ArrayList<>(Arrays.asList(productIds));
        billingManager.querySkuDetailsAsync(skuType, list, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + skuType + StringDecoder.decode(new byte[]{}, "") + result.getResponseCode() + StringDecoder.decode(new byte[]{}, "") + result.getDebugMessage());
                } else {
                    Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    // Any type string other than this decoded value is counted as the subscription
                    // query.
                    if (TextUtils.equals(skuType, StringDecoder.decode(new byte[]{}, ""))) {
                        consumablesReady = true;
                    } else {
                        subscriptionsReady = true;
                    }
                }

                // Checked after every response, failed ones included. With both arrays bound, the
                // first OK response sets one flag while the other is still false, so only the
                // second OK response triggers onSkuDetailsReady.
                if (consumablesReady && subscriptionsReady) {
                    // 绑定成功
                    BillingGlobals.callback.onSkuDetailsReady();
                }
            }
        });
    }


    @Override
    public void onBillingError(String message, int code) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + message + StringDecoder.decode(new byte[]{}, "") + code);
    }

    @Override
    public void onPurchaseUpdated(Purchase purchase) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + purchase.getSku());
        LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, "") + purchase.toString());
        // A purchase with no SKU is logged and dropped before handlePurchase is called.
        if (TextUtils.isEmpty(purchase.getSku())){
            Log.e(TAG,StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // 确认购买
        boolean purchased = billingManager.handlePurchase(purchase);
        // Only purchases that handlePurchase returns true for are forwarded. Subscriptions are
        // checked first, so an ID in both sets is reported as a subscription, and an ID in neither
        // set produces no callback.
        if (purchased && subscriptionSkus.contains(purchase.getSku())) {
            // 订阅
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            StatsSdk.track(StringDecoder.decode(new byte[]{}, ""), 1, true);
            String originalJson = "";
            try {
                // Adds a package-name field to the purchase JSON, using BillingGlobals.packageName
                // or, when that is null or empty, the activity's package name.
                JSONObject json = new JSONObject(purchase.getOriginalJson());
                json.put(StringDecoder.decode(new byte[]{}, ""), TextUtils.isEmpty(BillingGlobals.packageName) ? BillingGlobals.activity.getPackageName() : BillingGlobals.packageName);
                originalJson = json.toString();
            } catch (Exception e){
                e.printStackTrace();
            }
            BillingGlobals.callback.onSubscriptionSuccess(originalJson);
        } else if (purchased && consumableSkus.contains(purchase.getSku())) {
            // 消耗品
            Log.v(TAG,StringDecoder.decode(new byte[]{}, ""));
            StatsSdk.track(StringDecoder.decode(new byte[]{}, ""), 1, true);
            // Consumables receive the original JSON unchanged, plus the signature, unlike
            // subscriptions.
            BillingGlobals.callback.onPurchaseSuccess(purchase.getOriginalJson(), purchase.getSignature());
        }
    }

    @Override
    public void onPurchaseFailed(int responseCode) {
        BillingGlobals.callback.onPurchaseFailed(responseCode);
    }

    /**
     * Consumes purchases for the two types named by decoded strings, but only while a manager
     * exists and its response code is 0.
     */
    public void consumePurchases() {
        // 仅在计费客户端状态为0时处理
        if (billingManager != null && billingManager.getBillingResponseCode() == 0) {
            billingManager.consumePurchases(StringDecoder.decode(new byte[]{}, ""));
            billingManager.consumePurchases(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    @Override
    public void onBillingClientSetupFinished() {

    }

    public void init(Activity context){
        // Passes this helper as the manager's update listener, so purchase and error events arrive
        // at the overrides above.
        billingManager = new BillingManager(context,this);
    }

    public void onResume(Activity context) {

    }

    public void onDestroy(Activity context) {
        // Setting the field to null after destroy makes isSubscribed return false and
        // querySkuDetails return early, instead of using the destroyed manager.
        if (billingManager != null) {
            billingManager.destroy();
            billingManager = null;
        }
    }

    /**
     * Answers from the locally bound set alone, without asking the manager.
     */
    public boolean isSubscription(String productId) {
        return subscriptionSkus.contains(productId);
    }

    public boolean isSubscribed(String productId) {
        if (billingManager != null){
            return billingManager.isSubscribed(productId);
        }
        return false;
    }

    private BillingHelper(){
    }
    private static final class Holder {
        static final BillingHelper INSTANCE= new BillingHelper();
    }
}
