/*
 * Checks that the callbacks produced before the game sets its listener are kept and handed over
 * once it does. The test starts the SDK and registers two products with the billing client. It
 * feeds config updates naming an in-app product and then a subscription, waits for billing init
 * and sets a purchase state through UserManager. Each listener method appends one line to heard,
 * so the order and content of deliveries are compared as a single list. After the listener is set,
 * a new purchase state reaches it at once.
 */
package com.flurry.android.sdk;

import static multicall.Loopback.await;
import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import billing.BillingSdk;
import common.GsonProvider;
import manager.UserManager;
import model.ConfigResponse;
import model.UserPurchases;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerCallbackManagerTest {
    private final List<String> heard = new ArrayList<>();

    private final AppsFlyerClientListener game = new AppsFlyerClientListener() {
        public void onStuffTurnChanged(boolean isEnable) {
            heard.add("turn " + isEnable);
        }

        public void onInviteCode(String code) {
            heard.add("invite " + code);
        }

        public void onBillingSubscribeItemDetails(String itemDetailList) {
            heard.add("subscriptions " + itemDetailList);
        }

        public void onBillingSubscribeUpdated(String subscribeList) {
            heard.add("subscribed " + subscribeList);
        }

        public void onBillingIapItemDetails(String itemDetailList) {
            heard.add("products " + itemDetailList);
        }

        public void onBillingIapUnconsumedItemUpdated(String purchaseList) {
            heard.add("paid " + purchaseList);
        }
    };

    /**
     * Builds a purchase from an id, an order id and an expiry given in seconds.
     */
    private static UserPurchases.Purchase bought(String id, String orderId, long expireSeconds) {
        UserPurchases.Purchase purchase = new UserPurchases.Purchase();
        purchase.id = id;
        purchase.orderId = orderId;
        purchase.expireSeconds = expireSeconds;
        return purchase;
    }

    /**
     * Puts one productId entry under data.settings.billing, keyed by kind, and passes it through
     * Gson into ConfigManager as a ConfigResponse.
     */
    private static void configure(String kind, String productId) throws Exception {
        JSONObject billing = new JSONObject().put(kind, new JSONArray().put(new JSONObject().put("productId", productId)));
        config.ConfigManager.getInstance().update(GsonProvider.getGson().fromJson(new JSONObject().put("data",
                new JSONObject().put("settings", new JSONObject().put("billing", billing))).toString(), ConfigResponse.class));
    }

    @Test
    public void whatTheOrderManagerSendsBeforeTheGameListensIsKeptAndHandedOverWhenItDoes() throws Exception {
        SdkStart.start(new ArrayList<>());
        BillingClient.addProduct(new SkuDetails("gem_1", "", "$0.99", 990000, "USD", "Gem"));
        BillingClient.addProduct(new SkuDetails("vip_1", "", "$4.99", 4990000, "USD", "VIP"));
        configure("inappProducts", "gem_1");
        await(BillingSdk::isBillingInitSuccess); // the products are known and sent
        // the subscriptions come later: their details never reach the game, as both product types have one
        // hidden name, so the Play layer never takes the subscriptions' query for answered
        configure("subsProducts", "vip_1");
        UserPurchases state = new UserPurchases();
        // gem_1 with expiry 0 is reported as an unconsumed in-app purchase. vip_1 is reported as a
        // subscription, and its expiry of 100 s shows up as expireTime 100000, that is 100 × 1000
        // ms.
        state.purchases = List.of(bought("gem_1", "GPA.1", 0), bought("vip_1", "GPA.2", 100));
        UserManager.getInstance().setPurchaseState(state);

        // Setting the listener delivers everything held, in the order asserted below.
        AppsFlyerSDK.getInstance().setClientListener(game);
        // the product's type is a hidden name
        assertEquals(List.of("turn false",
                "products [{\"id\":\"gem_1\",\"type\":\"\",\"price\":\"$0.99\",\"priceAmount\":0,\"currency\":\"USD\"}]",
                "paid [{\"id\":\"gem_1\",\"orderId\":\"GPA.1\"}]",
                "subscribed [{\"id\":\"vip_1\",\"expireTime\":100000}]"), heard);

        heard.clear();
        // Now only gem_1 is present, with a new order id, so the listener hears it straight away
        // and the subscription list comes back empty.
        state.purchases = List.of(bought("gem_1", "GPA.3", 0));
        UserManager.getInstance().setPurchaseState(state);
        assertEquals(List.of("paid [{\"id\":\"gem_1\",\"orderId\":\"GPA.3\"}]", "subscribed []"), heard);
    }
}
