/*
 * Follows calls made on the SDK facade to where they end up. An event reaches the attribution log
 * under the token mapped to it, a login sets the stats SDK's uid, and a purchase and its
 * consumption are each posted to a loopback order server. Loopback.loggedInServer gives that
 * server, and served.next returns the bodies it received in order.
 */
package com.flurry.android.sdk;

import static multicall.Loopback.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.flurry.plugin.android.FlurryAndroidPlugin;
import common.GsonProvider;
import model.ConfigResponse;
import multicall.Loopback;
import stats.StatsSdk;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerSDKForwardTest {

    @Test
    public void eventsTheLoginAndBillingCallsReachTheStatsAdjustAndTheOrderServer() throws Exception {
        Application app = Loopback.app();
        Loopback.Served served = Loopback.loggedInServer(app);
        SdkStart.start(new ArrayList<>());
        AppsFlyerSDK sdk = AppsFlyerSDK.getInstance();
        StatsSdk.init(app, "stats-key");
        // Maps level_up to the token tok, so the logged event reads "event tok" and the other
        // fields are null.
        GarsaBex.AdjustHelper.setParameters(Map.of("level_up", "tok"));

        sdk.logEvent("level_up");
        FlurryAndroidPlugin.onLoginSuccess("42", "http://127.0.0.1:8080/");
        SdkStart.idle();
        // The resume line, logged during start, comes before the event line.
        assertEquals(List.of("resume", "event tok null null null"), SdkStart.logs("Adjust"));
        assertEquals("42", StatsSdk.getUid());

        // The product is registered with the billing client and named in the config as an in-app
        // product, so billing init can succeed.
        BillingClient.addProduct(new SkuDetails("gem_1", "", "$0.99", 990000, "USD", "Gem"));
        JSONObject billing = new JSONObject().put("inappProducts", new JSONArray().put(new JSONObject().put("productId", "gem_1")));
        config.ConfigManager.getInstance().update(GsonProvider.getGson().fromJson(new JSONObject().put("data",
                new JSONObject().put("settings", new JSONObject().put("billing", billing))).toString(), ConfigResponse.class));
        // the order id is read under a hidden key
        String json = new JSONObject().put("productId", "gem_1").put("", "GPA.1").put("purchaseToken", "t1")
                .put("purchaseState", Purchase.PurchaseState.PURCHASED).toString();
        // The purchase is put into the billing client as already PURCHASED, with signature sig-t1.
        BillingClient.addPurchase("", new Purchase(json, "sig-t1"));
        await(sdk::isBillingInitSuccess);
        sdk.launchBillingFlow("gem_1");
        await(() -> !served.received.isEmpty());
        // The first body carries the purchase JSON unchanged as its payload.
        assertEquals(json, new JSONObject((String) served.next()).getJSONObject("data").getString("payload"));

        // Consuming by order id posts a second body that names GPA.1.
        sdk.consumeBillingIapPurchase("GPA.1");
        assertEquals("GPA.1", new JSONObject((String) served.next()).getJSONObject("data").getString("orderId"));
        served.server.shutdown();
    }
}
