/*
 * Drives BillingSdk against a test BillingClient that serves products and purchases registered
 * through its static methods. start builds an activity, starts the SDK with a recording callback,
 * binds skus straight after, and then drains the main looper so that setup, the sku query and any
 * flow finish. Each test registers its products and purchases before start, so they exist when the
 * query runs. Assertions read the callback log, the toast count and whether each Purchase object
 * was acknowledged.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import strings.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class BillingSdkTest {
    // the sku type BillingHelper queries both kinds of product with (a hidden name)
    private static final String SKU_TYPE = StringDecoder.decode(new byte[]{}, "");

    /**
     * One line per callback, in order; tests clear it after start to drop the "ready" line.
     */
    private final List<String> heard = new ArrayList<>();
    private Activity activity;

    private final BillingCallback callback = new BillingCallback() {
        public void onPurchaseFailed(int responseCode) {
            heard.add("failed " + responseCode);
        }

        public void onPurchaseSuccess(String originalJson, String signature) {
            heard.add("paid " + originalJson + " " + signature);
        }

        public void onSubscriptionSuccess(String json) {
            heard.add("subscribed " + json);
        }

        public void onSkuDetailsReady() {
            heard.add("ready");
        }
    };

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SkuDetails product(String sku) {
        // Price text "$0.99" matches 990000 micros, which is 0.99 times 1,000,000; currency and
        // title complete what the getters return.
        SkuDetails details = new SkuDetails(sku, SKU_TYPE, "$0.99", 990000, "USD", "Title " + sku);
        BillingClient.addProduct(details);
        return details;
    }

    private static Purchase purchase(String sku, String token, int state) throws Exception {
        // The order id is "GPA." plus the token and the signature is "sig-" plus the token, so
        // every purchase can be told apart in the log.
        Purchase purchase = new Purchase(new JSONObject().put("productId", sku).put("orderId", "GPA." + token)
                .put("purchaseToken", token).put("purchaseState", state).toString(), "sig-" + token);
        // Registered under the same sku type that the products use.
        BillingClient.addPurchase(SKU_TYPE, purchase);
        return purchase;
    }

    // skus are bound at once, before Play's setup has answered
    private void start(String[] consumables, String[] subscriptions) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingSdk.init(activity, callback);
        BillingSdk.bindSkus(consumables, subscriptions);
        // A single idle runs setup and the sku query; they have not run before this.
        idle();
    }

    @Test
    public void bindSkusReadsTheProductsThatTheTestAdded() {
        product("gem_1");
        start(new String[]{"gem_1"}, null);

        // Binding reports "ready" exactly once.
        assertEquals(List.of("ready"), heard);
        assertTrue(BillingSdk.isBillingInitSuccess());
        assertEquals("$0.99", BillingSdk.getPrice("gem_1"));
        assertEquals("USD", BillingSdk.getCurrencyCode("gem_1"));
        assertEquals("Title gem_1", BillingSdk.getTitle("gem_1"));
        assertEquals(990000, BillingSdk.getPriceAmountMicros("gem_1"));
        // A sku that was never offered gives an empty price.
        assertEquals("", BillingSdk.getPrice("not_offered"));
    }

    @Test
    public void aLaunchIsClosedUnpaidAndTheCancelShowsItsMessage() {
        product("gem_2");
        start(new String[]{"gem_2"}, null);
        heard.clear();

        // No purchase is registered for gem_2; the test expects the flow to end as USER_CANCELED
        // with one toast.
        BillingSdk.launchBillingFlow("gem_2");
        idle();

        assertEquals(List.of("failed " + BillingClient.BillingResponseCode.USER_CANCELED), heard);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aPurchaseThatTheTestSetIsReportedOnlyWhenPaid() throws Exception {
        product("gem_3");
        product("gem_4");
        product("vip_1");
        Purchase gem = purchase("gem_3", "t3", Purchase.PurchaseState.PURCHASED);
        Purchase pending = purchase("gem_4", "t4", Purchase.PurchaseState.PENDING);
        Purchase vip = purchase("vip_1", "t5", Purchase.PurchaseState.PURCHASED);
        start(new String[]{"gem_3", "gem_4"}, new String[]{"vip_1"});
        heard.clear();

        BillingSdk.launchBillingFlow("gem_3");
        idle();
        // A paid purchase reaches the callback with its original JSON and its signature.
        assertEquals(List.of("paid " + gem.getOriginalJson() + " sig-t3"), heard);
        // every hidden sku type is "", so BillingManager takes the in-app item for a subscription
        // and acknowledges it instead of consuming it
        assertTrue(gem.isAcknowledged());

        heard.clear();
        BillingSdk.launchBillingFlow("gem_4");
        idle();
        // A pending purchase produces no callback and is left unacknowledged.
        assertEquals(List.of(), heard);
        assertFalse(pending.isAcknowledged());

        // The package name is expected in the subscription JSON, read below under a hidden key.
        BillingSdk.setPackageName("com.example.host");
        BillingSdk.launchBillingFlow("vip_1");
        idle();
        assertEquals(1, heard.size());
        // Drops the "subscribed " prefix so the rest parses as JSON.
        JSONObject json = new JSONObject(heard.get(0).substring("subscribed ".length()));
        assertEquals("vip_1", json.getString("productId"));
        assertEquals("com.example.host", json.getString(StringDecoder.decode(new byte[]{}, "")));
        assertTrue(vip.isAcknowledged());
        assertTrue(BillingSdk.isSubscribed("vip_1"));
    }

    @Test
    public void consumePurchasesReRunsOwnedPurchasesAndOnDestroyEndsBilling() throws Exception {
        product("gem_5");
        Purchase owned = purchase("gem_5", "t6", Purchase.PurchaseState.PURCHASED);
        start(new String[]{"gem_5"}, null);
        heard.clear();

        // An already-owned purchase goes through the purchase path again and is reported as paid.
        BillingSdk.consumePurchases();
        idle();
        assertTrue(heard.contains("paid " + owned.getOriginalJson() + " sig-t6"));

        BillingSdk.onDestroy(activity);
        // After onDestroy, billing no longer reports a successful init.
        assertFalse(BillingSdk.isBillingInitSuccess());
    }
}
