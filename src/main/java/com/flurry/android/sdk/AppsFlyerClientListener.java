/*
 * Receives client data from the callback manager, including any pending values replayed when the
 * listener is registered.
 */
package com.flurry.android.sdk;

public interface AppsFlyerClientListener {
    void onStuffTurnChanged(boolean isEnable);
    void onInviteCode(String code);
    void onBillingSubscribeItemDetails(String itemDetailList);
    void onBillingSubscribeUpdated(String subscribeList);
    void onBillingIapItemDetails(String itemDetailList);
    void onBillingIapUnconsumedItemUpdated(String purchaseList);
}
