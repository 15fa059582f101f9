/*
 * Wraps the Play Billing client for one Activity. It connects when constructed, caches product
 * details fetched by querySkuDetailsAsync in a shared map, launches purchase flows from those
 * details, and forwards purchase results to a BillingUpdatesListener. Work that needs the service
 * goes through runWhenConnected, which first reconnects when the connection flag is false.
 * handlePurchase either acknowledges or consumes each purchase, chosen by shouldAcknowledge from
 * the same map and the requested product ids, and records and reports the ones that succeed.
 * queryPurchases, consumePurchases and queryPurchaseHistory clear that record and replay owned
 * purchases through onPurchasesUpdated.
 */
package billing;

import GarsaBex.AdjustHelper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.collection.ArraySet;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import decoder.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import util.Analytics;

/**
 * The constructor registers this object with setListener(this), so the outcome of every billing
 * flow arrives at onPurchasesUpdated below.
 */
public class BillingManager implements PurchasesUpdatedListener {
    /**
     * Initial value of setupResponseCode before the first setup callback; while it is held,
     * isReady returns false.
     */
    public static final int UNSET_RESPONSE_CODE = -1;
    /**
     * Set true only when a setup callback reports OK, and set false on service disconnect;
     * runWhenConnected reads it to decide whether to reconnect before running work.
     */
    private boolean connected;
    /**
     * Holds the code from the latest setup callback, failures included; isReady compares it with
     * OK and getBillingResponseCode returns it unchanged.
     */
    private int setupResponseCode = UNSET_RESPONSE_CODE;
    /**
     * Nulled by destroy, but only after a ready connection has been ended.
     */
    private BillingClient billingClient;
    /**
     * Keyed by product id from getSku and filled only by querySkuDetailsAsync callbacks; it also
     * serves as the lock for every read of itself and for the subsSkus check in shouldAcknowledge.
     * Lookups for ids that were never fetched fall back to empty strings, zero or null.
     */
    private final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    /**
     * Purchases whose acknowledge or consume call returned OK; handlePurchasesResult clears it on
     * every OK result, and isPurchased scans it by product id.
     */
    private final Set<Purchase> acknowledgedPurchases = new HashSet<>();
    private final Activity mActivity;
    private final BillingUpdatesListener listener;
    private static final String LOG_PREFIX = StringDecoder.decode(new byte[]{}, "");
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    private Set<String> inAppSkus = new ArraySet<>();
    /**
     * Ids requested with any type other than the one matched in querySkuDetailsAsync;
     * shouldAcknowledge falls back to this set when an id has no cached details.
     */
    private Set<String> subsSkus = new ArraySet<>();
    /**
     * Created on the first consume call; a token is added before consumption is attempted and is
     * never removed, so any later call with that token returns early whatever the first outcome
     * was.
     */
    private Set<String> consumedTokens;

    public interface ResultCallback {
        void onResult(int code);
    }

    /**
     * Callbacks are delivered from billing client listeners, so they run on whatever thread the
     * client uses for its callbacks.
     */
    public interface BillingUpdatesListener {
        /**
         * 已经连接上了GP
         */
        void onBillingClientSetupFinished();

        /**
         * The consume path passes the purchase token as the message and the failing response code
         * as the code.
         */
        void onBillingError(String message, int code);

        /**
         * Called once per purchase in an OK update, including the replays produced by the query
         * methods.
         */
        void onPurchaseUpdated(Purchase purchase);

        /**
         * Receives every non-OK code from onPurchasesUpdated, user cancellation included.
         */
        void onPurchaseFailed(int responseCode);
    }

    /**
     * Connecting is asynchronous, so onBillingClientSetupFinished fires later and only if setup
     * returns OK. Calls made before then see connected as false, and runWhenConnected starts
     * another connection for them.
     */
    public BillingManager(Activity activity, BillingUpdatesListener listener) {
        LogUtils.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        mActivity = activity;
        this.listener = listener;
        billingClient = BillingClient.newBuilder(mActivity).enablePendingPurchases().setListener(this).build();
        LogUtils.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        startConnection(new Runnable() {
            @Override
            public void run() {
                BillingManager.this.listener.onBillingClientSetupFinished();
                LogUtils.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    /**
     * Stays true after a service disconnect, because onBillingServiceDisconnected only resets
     * connected and leaves setupResponseCode alone.
     */
    public boolean isReady() {
        return this.setupResponseCode == BillingClient.BillingResponseCode.OK;
    }

    /**
     * Returns the formatted price string from cached details, or an empty string when the id was
     * never fetched or maps to null.
     */
    public String getPrice(String productId) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(productId)) {
                SkuDetails details = skuDetailsMap.get(productId);
                if (details != null) {
                    return details.getPrice();
                }
            }
        }
        return "";
    }

    public String getOriginalPrice(String productId) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(productId)) {
                SkuDetails details = skuDetailsMap.get(productId);
                if (details != null) {
                    return details.getOriginalPrice();
                }
            }
        }
        return "";
    }

    /**
     * Returns null for ids that querySkuDetailsAsync has not cached.
     */
    public SkuDetails getSkuDetails(String productId) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(productId)) {
                return skuDetailsMap.get(productId);
            }
        }
        return null;
    }

    /**
     * The price in millionths of the currency unit, so a price of 4.99 gives 4990000; returns 0
     * when the id is not cached.
     */
    public long getPriceAmountMicros(String productId) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(productId)) {
                SkuDetails details = skuDetailsMap.get(productId);
                if (details != null) {
                    return details.getPriceAmountMicros();
                }
            }
        }
        return 0;
    }

    public String getCurrencyCode(String productId) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(productId)) {
                SkuDetails details = skuDetailsMap.get(productId);
                if (details != null) {
                    return details.getPriceCurrencyCode();
                }
            }
        }
        return "";
    }

    /**
     * Reuses getSkuDetails, so it shares the same lock and gives an empty string for uncached ids.
     */
    public String getTitle(String productId) {
        SkuDetails details = getSkuDetails(productId);
        return details != null ? details.getTitle() : "";
    }

    /**
     * True only after handlePurchase's asynchronous acknowledge or consume for this id has
     * succeeded, and only until the next OK query result clears the record.
     */
    public boolean isPurchased(String productId) {
        for (Purchase purchase : acknowledgedPurchases) {
            if (TextUtils.equals(purchase.getSku(), productId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Combines the classification from shouldAcknowledge with the recorded purchases, so a
     * consumed product never counts as subscribed.
     */
    public boolean isSubscribed(String productId) {
        return shouldAcknowledge(productId) && isPurchased(productId);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A non-OK code reaches onPurchaseFailed first and then also drops into the cancel or
        // error branch. For example, USER_CANCELED gives onPurchaseFailed, a log line and a toast,
        // while OK with a null list does nothing at all.
        int responseCode = billingResult.getResponseCode();
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            listener.onPurchaseFailed(responseCode);
        }
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                listener.onPurchaseUpdated(purchase);
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, ""));
            Toast.makeText(mActivity, StringDecoder.decode(new byte[]{}, ""),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Handle any other error codes.
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, "") + responseCode+billingResult.getDebugMessage());
        }
    }

    /**
     * Launches without account or profile ids.
     */
    public boolean launchBillingFlow(String productId) {
        return launchBillingFlow(productId, "", "");
    }

    /**
     * Returns false when the id has no cached details, so querySkuDetailsAsync must have succeeded
     * for it first; the map lock is held while the flow launches.
     */
    public boolean launchBillingFlow(String productId, String accountId, String purchaseId) {
        synchronized (skuDetailsMap) {
            if (!skuDetailsMap.containsKey(productId)) {
                return false;
            }
            return launchBillingFlow(skuDetailsMap.get(productId), accountId, purchaseId);
        }
    }

    public boolean launchBillingFlow(SkuDetails skuDetails) {
        return launchBillingFlow(skuDetails, "", "");
    }

    /**
     * Returns false until setup has reported OK. The ids are attached only when both are
     * non-empty, and one of them alone is dropped. The result says only whether the flow started;
     * the purchase outcome arrives later at onPurchasesUpdated.
     */
    public boolean launchBillingFlow(SkuDetails skuDetails, String accountId, String purchaseId) {
        if (!isReady()) {
            return false;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + accountId + StringDecoder.decode(new byte[]{}, "") + purchaseId);
        BillingFlowParams billingFlowParams;
        if (!TextUtils.isEmpty(accountId) && !TextUtils.isEmpty(purchaseId)) {
            billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
                    .setObfuscatedAccountId(accountId)
                    .setObfuscatedProfileId(purchaseId).build();
        } else {
            billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails).build();
        }
        BillingResult result = billingClient.launchBillingFlow(mActivity, billingFlowParams);
        return result.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    public Context getContext() {
        return mActivity;
    }

    /**
     * When the client is not ready, it is neither ended nor nulled.
     */
    public void destroy() {
        LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * The ids are sorted into inAppSkus or subsSkus by comparing type with a decoded constant
     * before any query runs, so shouldAcknowledge can classify them even if the query later fails.
     */
    public void querySkuDetailsAsync(final String type, final List<String> skus, final SkuDetailsResponseListener callback) {
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), type)) {
            inAppSkus.addAll(skus);
        } else {
            subsSkus.addAll(skus);
        }

        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skus).setType(type);
                billingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsList) {
                                // Process the result.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                                        skuDetailsList != null) {
                                    synchronized (skuDetailsMap) {
                                        for (SkuDetails skuDetails : skuDetailsList) {
                                            LogUtils.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + skuDetails);
                                            // Only results whose response code is OK and whose
                                            // list is non-null are cached; a later result for the
                                            // same id replaces the earlier entry.
                                            skuDetailsMap.put(skuDetails.getSku(), skuDetails);
                                        }
                                    }

                                }
                                // The caller's callback runs for every response, failures and null
                                // lists included, and runs after the map has been updated.
                                callback.onSkuDetailsResponse(billingResult, skuDetailsList);
                            }
                        });
            }
        });
    }

    /**
     * Duplicates are caught by token only; productId plays no part in this method.
     */
    public void consume(final String purchaseToken, final String productId) {
        if (consumedTokens == null) {
            consumedTokens = new HashSet<>();
        } else if (consumedTokens.contains(purchaseToken)) {
            LogUtils.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        consumedTokens.add(purchaseToken);
        final ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String outToken) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    // Only failures are passed to the listener; a successful consume produces no
                    // callback here.
                    listener.onBillingError(outToken, billingResult.getResponseCode());
                }
            }
        };
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                ConsumeParams.Builder params = ConsumeParams.newBuilder();
                params.setPurchaseToken(purchaseToken);
                billingClient.consumeAsync(params.build(), consumeListener);
            }
        });
    }

    
    public int getBillingResponseCode() {
        return setupResponseCode;
    }

    /**
     * Returns false only when the state is not PURCHASED, so pending purchases are left alone;
     * true means an acknowledge or consume request was sent, not that it succeeded. Purchases that
     * shouldAcknowledge classifies as subscription-like are acknowledged, and all others are
     * consumed, which lets one-time products be bought again.
     */
    public boolean handlePurchase(final Purchase purchase) {
        LogUtils.d(TAG, String.format(StringDecoder.decode(new byte[]{}, ""),
                purchase.isAcknowledged(), purchase.getPurchaseState(), purchase.getOriginalJson()));
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return false;
        }
        if (shouldAcknowledge(purchase)) {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                    new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                                return;
                            }
                            // The purchase is recorded only on OK, and reported only when it also
                            // has a non-empty order id.
                            acknowledgedPurchases.add(purchase);
                            LogUtils.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + purchase.getOriginalJson());
                            if(purchase!=null && !TextUtils.isEmpty(purchase.getOrderId())) {
                                reportPurchase(purchase,StringDecoder.decode(new byte[]{}, ""));
                            }
                        }
                    });
        } else {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener1 = new ConsumeResponseListener() {
                        @Override
                        public void onConsumeResponse(BillingResult billingResult, String s) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                // The consume path reports without the order id check, but
                                // reportPurchase still returns early when the product's details
                                // were never cached.
                                acknowledgedPurchases.add(purchase);
                                LogUtils.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + purchase.getOriginalJson());
                                reportPurchase(purchase,StringDecoder.decode(new byte[]{}, ""));
                            }
                        }
                    };
            billingClient.consumeAsync(consumeParams, listener1);
        }

        LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, "")
                + purchase+StringDecoder.decode(new byte[]{}, "") + purchase.getSignature() + purchase.isAutoRenewing());
        return true;
    }

    /**
     * With cached details, the purchase counts as acknowledge-type when its details type equals a
     * decoded constant. Without them, it counts when the id was requested through subsSkus or
     * starts with a decoded prefix. For example, an id requested as a subscription whose details
     * query failed is still found in subsSkus and returns true.
     */
    public boolean shouldAcknowledge(Purchase purchase) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(purchase.getSku())) {
                return TextUtils.equals(skuDetailsMap.get(purchase.getSku()).getType(),
                        StringDecoder.decode(new byte[]{}, ""));
            }
            return subsSkus.contains(purchase.getSku()) ||
                    purchase.getSku().startsWith(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Same rule as the Purchase overload, applied to a bare product id.
     */
    public boolean shouldAcknowledge(String productId) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(productId)) {
                return TextUtils.equals(skuDetailsMap.get(productId).getType(),
                        StringDecoder.decode(new byte[]{}, ""));
            }
            return subsSkus.contains(productId) ||
                    productId.startsWith(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * On OK the record is cleared and the whole list is replayed as a synthetic OK update, so the
     * listener sees each purchase again. On any other code the result is only logged and the
     * record is kept.
     */
    private void handlePurchasesResult(Purchase.PurchasesResult result) {
        if (billingClient != null && result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, ""));
            acknowledgedPurchases.clear();
            onPurchasesUpdated(BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.OK).build(), result.getPurchasesList());
        } else {
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, "")
                    + result.getResponseCode() + StringDecoder.decode(new byte[]{}, ""));
        }
    }

    
    /**
     * Asks the connected client about a feature named by a decoded constant; this needs a non-null
     * billingClient.
     */
    public boolean isSubscriptionSupported() {
        BillingResult billingResult =
                billingClient.isFeatureSupported(StringDecoder.decode(new byte[]{}, ""));
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, "") + billingResult.getResponseCode());
        }
        return billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    /**
     * Both queries are synchronous. When subscriptions are supported and their query returns OK,
     * their purchases are appended to the in-app result's list. The combined result then goes to
     * handlePurchasesResult under the in-app response code, so if the in-app query fails, the
     * subscription purchases are only logged.
     */
    public void queryPurchases() {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                Purchase.PurchasesResult inAppPurchaseResult =
                        billingClient.queryPurchases(StringDecoder.decode(new byte[]{}, ""));
                LogUtils.v(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, "") + (System.currentTimeMillis() - time)
                                + StringDecoder.decode(new byte[]{}, ""));
                if (isSubscriptionSupported()) {
                    Purchase.PurchasesResult subscriptionPurchaseResult =
                            billingClient.queryPurchases(StringDecoder.decode(new byte[]{}, ""));
                    LogUtils.v(StringDecoder.decode(new byte[]{}, ""),
                            StringDecoder.decode(new byte[]{}, "") + (System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, ""));

                    LogUtils.v(StringDecoder.decode(new byte[]{}, ""),
                            StringDecoder.decode(new byte[]{}, "") + subscriptionPurchaseResult.getResponseCode() + StringDecoder.decode(new byte[]{}, "") + subscriptionPurchaseResult.getPurchasesList().size());
                    if (subscriptionPurchaseResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        inAppPurchaseResult.getPurchasesList().addAll(subscriptionPurchaseResult.getPurchasesList());
                    } else {
                        LogUtils.e(StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""));
                    }
                } else if (inAppPurchaseResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    LogUtils.v(StringDecoder.decode(new byte[]{}, ""),
                            StringDecoder.decode(new byte[]{}, ""));
                } else {
                    LogUtils.d(StringDecoder.decode(new byte[]{}, ""),
                            StringDecoder.decode(new byte[]{}, "") + inAppPurchaseResult.getResponseCode());
                }

                handlePurchasesResult(inAppPurchaseResult);
            }
        });
    }

    // the owned purchases of one type go through onPurchasesUpdated again
    public void consumePurchases(final String skuType) {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                // An OK result clears acknowledgedPurchases, including entries of the other
                // purchase type that this query does not return.
                handlePurchasesResult(billingClient.queryPurchases(skuType));
            }
        });
    }

    /**
     * Returns early without a callback when the type equals a decoded constant and subscriptions
     * are unsupported. Otherwise each history record is rebuilt as a Purchase from its JSON and
     * signature and passed through handlePurchasesResult. The history is then replayed to the
     * listener and resets the record, just as the live queries do.
     */
    public void queryPurchaseHistory(final String type) {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {

                if(type.equals(StringDecoder.decode(new byte[]{}, "")) && !isSubscriptionSupported()){
                    return;
                }

                billingClient.queryPurchaseHistoryAsync(type,
                        new PurchaseHistoryResponseListener() {
                            @Override
                            public void onPurchaseHistoryResponse(
                                    BillingResult responseCode,
                                    List<PurchaseHistoryRecord> purchasesList) {
                                // Catches the JSONException that the Purchase constructor can
                                // throw on malformed record JSON, along with any other exception,
                                // and only prints it.
                                try {
                                    if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                        List<Purchase> purchaseList = new ArrayList<Purchase>();
                                        for (PurchaseHistoryRecord record : purchasesList) {
                                            purchaseList.add(new Purchase(record.getOriginalJson(),
                                                    record.getSignature()));
                                        }
                                        Purchase.PurchasesResult result = new Purchase.PurchasesResult(
                                                responseCode, purchaseList);
                                        LogUtils.d(StringDecoder.decode(new byte[]{}, ""),
                                                StringDecoder.decode(new byte[]{}, "") + responseCode + StringDecoder.decode(new byte[]{}, "")
                                                        + result.getPurchasesList());
                                        handlePurchasesResult(result);
                                    } else {
                                        Log.d(StringDecoder.decode(new byte[]{}, ""), String.format(StringDecoder.decode(new byte[]{}, ""),
                                                responseCode.getResponseCode(),responseCode.getDebugMessage()));
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });

            }
        });
    }

    /**
     * Each call registers a new state listener. The setup code is stored on every callback, but
     * onReady runs only on OK, so a failed setup drops the runnable without retrying it.
     */
    public void startConnection(final Runnable onReady) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                LogUtils.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + responseCode);
                setupResponseCode = responseCode;
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    connected = true;
                    if(onReady != null) {
                        onReady.run();
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                connected = false;
            }
        });
    }

    /**
     * When connected, the work runs at once on the calling thread. Otherwise it becomes the
     * onReady of a new connection and is lost if that setup fails.
     */
    private void runWhenConnected(Runnable runnable) {
        if (connected) {
            runnable.run();
        } else {
            startConnection(runnable);
        }
    }

    /**
     * Does nothing without cached details, because revenue and currency come from them. The event
     * name starts as one decoded constant and is replaced by another when purchaseType matches.
     * Revenue is micros divided by one million, so 4990000 gives 4.99.
     */
    private void reportPurchase(Purchase purchase, String purchaseType) {
        if(purchase == null) {
            return;
        }
        SkuDetails skuDetails = getSkuDetails(purchase.getSku());
        if(skuDetails == null) {
            return;
        }
        String eventName = StringDecoder.decode(new byte[]{}, "");
        if(TextUtils.equals(purchaseType, StringDecoder.decode(new byte[]{}, ""))) {
            eventName = StringDecoder.decode(new byte[]{}, "");
        }
        double revenue = skuDetails.getPriceAmountMicros() / 1000000.0d;
        String priceCurrencyCode = skuDetails.getPriceCurrencyCode();
        String orderId = purchase.getOrderId();

        try {
            // Each tracker call has its own try block, so a failure in one does not stop the
            // other.
            AdjustHelper.trackEvent(eventName, revenue, priceCurrencyCode,orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Takes the application context from BillingGlobals.activity rather than mActivity.
            Analytics.onEvent(BillingGlobals.activity.getApplicationContext(), eventName,
                    skuDetails.getPrice()+StringDecoder.decode(new byte[]{}, "")+ priceCurrencyCode+StringDecoder.decode(new byte[]{}, "")+skuDetails.getPriceAmountMicros());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
