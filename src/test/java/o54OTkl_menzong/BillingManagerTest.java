/*
 * Runs the billing path end to end against a game server on loopback. Loopback logs the app in, an
 * Activity hosts ActivityHost and the SDK facade, and the billing client's static addProduct and
 * addPurchase supply the product and the purchase. A config update naming gem_1 makes the product
 * details reach the listener as JSON; a billing flow launched for gem_1 sends the purchase JSON
 * and its signature to the server, and consuming by order id sends that id. The order matters:
 * login first, then the config, and the purchase added before launchBillingFlow.
 */
package o54OTkl_menzong;

import static multicall.Loopback.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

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

import SoldeTo.ActivityHost;
import SoldeTo.NoOpListener;
import TeltaBex.SdkFacade;
import billing.BillingSdk;
import common.GsonProvider;
import core.ProductInfo;
import model.ConfigResponse;
import multicall.Loopback;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    /**
     * Collects each product list the listener receives, serialized by Gson, so that the await
     * below has something to wait for.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void theConfiguredProductsReachTheGameAndPurchaseAndConsumeGoToTheServer() throws Exception {
        Application app = Loopback.app();
        Loopback.Served served = Loopback.loggedInServer(app);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityHost.getInstance().init(activity, new NoOpListener() {
            // Returns the result of add, which is always true for an ArrayList, because the
            // listener method returns a boolean.
            public boolean onBillingIapItemDetails(List<ProductInfo> products) {
                return heard.add(GsonProvider.getGson().toJson(products));
            }
        }, null);
        SdkFacade.getInstance().onActivityCreated(activity, null);
        BillingClient.addProduct(new SkuDetails("gem_1", "", "$0.99", 990000, "USD", "Gem"));
        JSONObject billing = new JSONObject().put("inappProducts", new org.json.JSONArray().put(new JSONObject().put("productId", "gem_1")));
        // The config is written as JSON and parsed by Gson into ConfigResponse, so the path
        // data.settings.billing.inappProducts must match the model's field names.
        config.ConfigManager.getInstance().update(GsonProvider.getGson().fromJson(new JSONObject().put("data",
                new JSONObject().put("settings", new JSONObject().put("billing", billing))).toString(), ConfigResponse.class));
        // await idles the main looper every 10 ms for up to 500 rounds, about five seconds, and
        // fails if the list is still empty.
        await(() -> !heard.isEmpty());
        // the product's type is a hidden name
        assertEquals(List.of("[{\"id\":\"gem_1\",\"type\":\"\",\"price\":\"$0.99\",\"priceAmount\":0,\"currency\":\"USD\"}]"), heard);

        // the order id is read under a hidden key
        String json = new JSONObject().put("productId", "gem_1").put("", "GPA.1").put("purchaseToken", "t1")
                .put("purchaseState", Purchase.PurchaseState.PURCHASED).toString();
        BillingClient.addPurchase("", new Purchase(json, "sig-t1"));
        BillingSdk.launchBillingFlow("gem_1");
        // The server gets the verify message on its own thread, so the test waits for the queue
        // before reading from it.
        await(() -> !served.received.isEmpty());
        // next removes the message from the queue, so the following next reads the message sent
        // for the consume.
        JSONObject verify = new JSONObject((String) served.next()).getJSONObject("data");
        assertEquals(json, verify.getString("payload"));
        assertEquals("sig-t1", verify.getString("signature"));

        // The order id is the one stored in the purchase JSON above; the server must receive it
        // back as data.orderId.
        SdkFacade.getInstance().consumeBillingIapPurchase("GPA.1");
        assertEquals("GPA.1", new JSONObject((String) served.next()).getJSONObject("data").getString("orderId"));
        served.server.shutdown();
    }
}
