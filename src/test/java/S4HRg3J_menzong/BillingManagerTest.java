/*
 * An end-to-end test of BillingManager against a local Pomelo game server. Once the user logs in
 * on the JSON connection, the manager asks the server for its product config, matches it with the
 * Play catalog and reports the result to the game's listener. A purchase first creates a server
 * order. A paid-order push then reaches the listener as an unconsumed order, and consuming it
 * sends the order id back to the server. The listener records each callback as text in heard, and
 * nextRequest reads the requests the server received, in order.
 */
package S4HRg3J_menzong;

import static java.util.concurrent.TimeUnit.SECONDS;
import static multicall.Loopback.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import C393Edk_menzong.PomeloPackage;
import SoldeTo.ActivityHost;
import SoldeTo.NoOpListener;
import TalnoTia.NetworkManager;
import common.GsonProvider;
import core.OrderInfo;
import core.ProductInfo;
import event.EventBus;
import event.EventType;
import gameserver.PomeloServer;
import multicall.Loopback;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    private final List<String> heard = new ArrayList<>();
    private PomeloServer server;

    /** The body of the next request the game server gets. */
    private String nextRequest() throws InterruptedException {
        // Each poll waits up to 20 seconds. Packages of other types, such as the handshake and
        // heartbeats, are skipped, and the first data package (type 4) is returned as its message
        // body's text. Null means nothing more arrived.
        for (PomeloPackage.Decoded pkg; (pkg = server.received.poll(20, SECONDS)) != null; ) {
            if (pkg.getType() == 4) {
                return PomeloPackage.toText(C393Edk_menzong.PomeloMessage.decode(pkg.getBody()).getBody());
            }
        }
        return null;
    }

    @Test
    public void afterLoginTheServersProductsReachTheGameAndOrdersGoThroughTheServer() throws Exception {
        server = new PomeloServer("{}");
        Application app = Loopback.app();
        // Points the app's server list at the local server, so NetworkManager connects to it.
        Loopback.setServers(app, server.url());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityHost.getInstance().init(activity, new NoOpListener() {
            public boolean onBillingIapItemDetails(List<ProductInfo> products) {
                return heard.add("products " + GsonProvider.getGson().toJson(products));
            }

            public boolean onBillingIapUnconsumedItemUpdated(List<OrderInfo> orders) {
                return heard.add("paid " + GsonProvider.getGson().toJson(orders));
            }
        }, null);
        BillingManager.getInstance().register(activity);
        // The Play catalog holds one product, gem_1 at $0.99 (990000 micros), which the server
        // config below maps to goods id 7.
        BillingClient.addProduct(new SkuDetails("gem_1", "", "$0.99", 990000, "USD", "Gem"));
        NetworkManager.getInstance().connect();
        await(() -> !server.received.isEmpty()); // the handshake

        JSONObject goods = new JSONObject().put("id", 7).put("sku", new JSONObject().put("productId", "gem_1"));
        // The answer is queued before login, so the config request that login triggers receives
        // it: one product, goods id 7, for gem_1.
        server.answerNext(new JSONObject().put("data", new JSONObject().put("products", new JSONArray().put(goods))).toString());
        Loopback.Served served = Loopback.loggedInServer(app); // the user logs in on the JSON connection
        assertEquals("{\"configKeys\":[\"\",\"\"]}", nextRequest()); // the config's two keys are hidden names
        await(() -> !heard.isEmpty());
        // Only Play products named in the server config are reported, carrying the Play price and
        // amount.
        assertEquals(List.of("products [{\"id\":\"gem_1\",\"type\":\"\",\"price\":\"$0.99\",\"priceAmount\":990000}]"), heard);

        BillingManager.getInstance().launchBillingFlow("gem_1");
        // The request carries the server's goods id 7, not the Play product id.
        assertEquals("{\"goodsId\":7}", nextRequest()); // the server's order comes first

        // a push as the channel service hands it on (the client drops the pushes on its hidden, empty routes)
        protocol.Packet push = new protocol.Packet();
        push.route = "";
        push.body = "{\"id\":5,\"status\":1,\"order\":{\"productId\":\"gem_1\"}}";
        // The push's id 5 becomes the order id "5", and its order's productId becomes the reported
        // id. This is the listener's second record.
        EventBus.getInstance().post(EventType.SERVER_MESSAGE, push);
        assertEquals("paid [{\"id\":\"gem_1\",\"orderId\":\"5\"}]", heard.get(1));

        BillingManager.getInstance().consumeBillingIapPurchase("5");
        // The order id "5" goes back to the server as the number 5.
        assertEquals("{\"id\":5}", nextRequest());
        // Both servers are stopped: the Pomelo one and the one that served the JSON login.
        server.shutdown();
        served.server.shutdown();
    }
}
