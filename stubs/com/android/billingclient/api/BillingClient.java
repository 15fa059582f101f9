/*
 * Stand-in for Google Play Billing's BillingClient (the 3.x API that the billing layer calls):
 * called members only, nothing leaves this machine. It connects, and it knows only the products
 * and purchases that a test's own call adds (addProduct, addPurchase): without one, no product has
 * details and the purchase sheet is closed unpaid (USER_CANCELED). A launched purchase completes
 * only with a purchase that a test added for that product. Answers arrive on the main looper.
 * Consumes and acknowledgements are written to the log under the tag "BillingClient".
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BillingClient {
    private static final String TAG = "BillingClient";
    private static final Map<String, SkuDetails> products = new LinkedHashMap<>();
    // every purchase a test added, with its sku type; consumed ones stay in the history only
    private static final Map<Purchase, String> purchases = new LinkedHashMap<>();
    private static final Set<Purchase> consumed = new HashSet<>();

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_NOT_OWNED = 8;
    }

    /** A test's own call: the product is offered, with these details. */
    public static void addProduct(SkuDetails details) {
        products.put(details.getSku(), details);
    }

    /** A test's own call: the user owns this purchase (pending or paid) of a product of skuType. */
    public static void addPurchase(String skuType, Purchase purchase) {
        purchases.put(purchase, skuType);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds with no checks. Play Billing's 3.x build throws IllegalArgumentException without
         * a listener or without enablePendingPurchases, which does nothing here.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    private BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(ready ? code : BillingResponseCode.SERVICE_DISCONNECTED).build();
    }

    private Purchase owned(String sku, String token) {
        for (Purchase purchase : purchases.keySet()) {
            if (!consumed.contains(purchase) && (TextUtils.equals(purchase.getSku(), sku)
                    || TextUtils.equals(purchase.getPurchaseToken(), token))) {
                return purchase;
            }
        }
        return null;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        handler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult isFeatureSupported(String feature) {
        // Each feature is reported as supported, while the library answers FEATURE_NOT_SUPPORTED
        // for those the Play Store lacks.
        return result(BillingResponseCode.OK);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.getSkuDetails().getSku();
        if (!products.containsKey(sku)) {
            return result(BillingResponseCode.ITEM_UNAVAILABLE);
        }
        // An owned, unconsumed purchase completes the flow again with OK, where the library
        // answers ITEM_ALREADY_OWNED and makes no new purchase.
        final Purchase purchase = owned(sku, null);
        final BillingResult answer = result(purchase != null ? BillingResponseCode.OK : BillingResponseCode.USER_CANCELED);
        if (answer.getResponseCode() != BillingResponseCode.SERVICE_DISCONNECTED) {
            handler.post(() -> listener.onPurchasesUpdated(answer,
                    purchase != null ? new ArrayList<>(Collections.singletonList(purchase)) : null));
        }
        return result(BillingResponseCode.OK);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            SkuDetails details = products.get(sku);
            if (ready && details != null && TextUtils.equals(details.getType(), params.getSkuType())) {
                found.add(details);
            }
        }
        final BillingResult answer = result(BillingResponseCode.OK);
        handler.post(() -> responseListener.onSkuDetailsResponse(answer, found));
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener responseListener) {
        Purchase purchase = owned(null, params.getPurchaseToken());
        final BillingResult answer = result(purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
        if (answer.getResponseCode() == BillingResponseCode.OK) {
            consumed.add(purchase);
        }
        Log.i(TAG, "consume " + params.getPurchaseToken() + " " + answer.getResponseCode());
        handler.post(() -> responseListener.onConsumeResponse(answer, params.getPurchaseToken()));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
        Purchase purchase = owned(null, params.getPurchaseToken());
        final BillingResult answer = result(purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
        if (answer.getResponseCode() == BillingResponseCode.OK) {
            purchase.acknowledged = true;
        }
        Log.i(TAG, "acknowledge " + params.getPurchaseToken() + " " + answer.getResponseCode());
        handler.post(() -> responseListener.onAcknowledgePurchaseResponse(answer));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> list = new ArrayList<>();
        for (Map.Entry<Purchase, String> entry : purchases.entrySet()) {
            if (ready && !consumed.contains(entry.getKey()) && TextUtils.equals(entry.getValue(), skuType)) {
                list.add(entry.getKey());
            }
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK), list);
    }

    public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener responseListener) {
        final List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Map.Entry<Purchase, String> entry : purchases.entrySet()) {
            if (ready && TextUtils.equals(entry.getValue(), skuType)) {
                records.add(new PurchaseHistoryRecord(entry.getKey().getOriginalJson(), entry.getKey().getSignature()));
            }
        }
        final BillingResult answer = result(BillingResponseCode.OK);
        handler.post(() -> responseListener.onPurchaseHistoryResponse(answer, records));
    }
}
