/*
 * Sells one-off products and subscriptions through BillingSdk and keeps the game server told about
 * each purchase over ChannelService. When the connection reaches LOGGED_IN, it fetches the product
 * config, binds its SKUs to the SDK, consumes purchases and resends any unverified orders.
 * launchBillingFlow asks the server to create an order before the SDK flow opens. Each purchase is
 * held in pendingOrders until the server confirms it, and that map is saved to a file on pause and
 * reloaded on resume. Server pushes report order status and subscription lists, and each timer
 * tick drops subscriptions that have expired by ServerClock time.
 */
package S4HRg3J_menzong;

import TalnoTia.ChannelService;

import account.SessionHolder;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import billing.BillingCallback;
import billing.BillingSdk;

import SoldeTo.PluginManager;

import callback.ResponseCallback;

import com.google.gson.reflect.TypeToken;

import common.GsonProvider;
import common.LogUtil;

import connection.ConnectionManager;

import core.CrashReporter;
import core.OrderInfo;
import core.ProductInfo;
import core.SubscriptionInfo;

import event.EventBus;
import event.Listener;
import event.EventType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import model.OrderStatus;
import model.SubscriptionList;

import org.json.JSONObject;

import protocol.Packet;
import protocol.Result;

import request.ConsumeOrderRequest;
import request.CreateOrderRequest;
import request.ProductConfigRequest;
import request.SubscriptionReportRequest;
import request.VerifyPurchaseRequest;

import response.ProductConfigResponse;

import stats.StatsSdk;

import strings.StringCipher;

import sybeRa.AppUtils;

import telbeRio.AppContext;

/**
 * Serves as both the BillingSdk callback and an event.EventBus listener, so SDK and server events
 * reach the same shared maps.
 */
public class BillingManager implements BillingCallback, Listener {

    /**
     * Decrypted once when the class loads and used as the log tag everywhere below.
     */
    private static String TAG = StringCipher.decrypt(new byte[] { }, "");

    /**
     * Created on the first getInstance call; later calls return that same object, whose maps keep
     * their state for the rest of the process.
     */
    private static BillingManager instance = null;

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    private final boolean debugMode = false;
    /**
     * Purchases that wait for server verification, keyed by the order id read from the purchase
     * JSON. reportPendingOrder adds entries; a success reply, a status 3 push or
     * retryPendingOrders removes them. savePendingOrders clears the map after writing it to a
     * file, and loadPendingOrders merges that file back in.
     */
    private final Map<String, VerifyPurchaseRequest.PurchaseData> pendingOrders;
    /**
     * Subscriptions whose expireTime was not earlier than server time when added;
     * removeExpiredItems prunes them on each TIME_TICK.
     */
    private final List<SubscriptionList.Subscription> validItems;
    /**
     * Subscriptions from the latest server lists, keyed by productId; a later list overwrites
     * entries with the same key.
     */
    private final Map<String, SubscriptionList.Subscription> itemsById;
    /**
     * Stays null until parseConfig gets code 0 with data. Until then findSkuId returns -1, so
     * launchBillingFlow aborts, and onSkuDetailsReady does nothing.
     */
    private ProductConfigResponse.Config productConfig;

    public BillingManager() {
        this.pendingOrders = new HashMap<>();
        this.validItems = new LinkedList<>();
        this.itemsById = new HashMap<>();
    }

    public void init() {

    }

    /**
     * The SDK callback and the event subscriptions are set up here. Without this call no LOGGED_IN
     * event arrives, so the config is never queried.
     */
    public void register(Activity activity) {
        BillingSdk.init(activity, this);
        EventBus.getInstance().register(this,
                EventType.STATE_UPDATE);
        EventBus.getInstance().register(this,
                EventType.SERVER_MESSAGE);
        EventBus.getInstance().register(this,
                EventType.CONNECTION_STATE_CHANGED);
        EventBus.getInstance().register(this, EventType.TIME_TICK);
    }

    public boolean isBillingInitSuccess() {
        return BillingSdk.isBillingInitSuccess();
    }

    public void onResume(Activity activity) {
        // putAll merges the file into the map, so a saved entry replaces an in-memory one with the
        // same order id.
        loadPendingOrders();
    }

    public void onPause(Activity activity) {
        // Writing the file also empties the in-memory map until the next onResume.
        savePendingOrders();
    }

    /**
     * Picks the create-order route by whether the SDK reports productId as a subscription, then
     * maps it to the server goods id. The SDK flow opens only after the server answers code 0 with
     * non-null data. An empty body, a non-zero code or null data leaves the flow closed.
     */
    public void launchBillingFlow(final String productId) {
        boolean isSubscription = BillingSdk.isSubscription(productId);
        String typeSubscription = StringCipher.decrypt(new byte[] { }, "");
        if (isSubscription) {
            typeSubscription = StringCipher.decrypt(new byte[] { }, "");
        }
        // -1 comes back when no config is loaded yet or no goods entry has a matching sku.
        long goodsId = findSkuId(productId, isSubscription);
        if (goodsId < 0L) {
            Log.e(TAG, StringCipher.decrypt(new byte[] { }, ""));
            return;
        }
        CreateOrderRequest data = new CreateOrderRequest();
        data.goodsId = goodsId;
        ChannelService.getInstance().sendRequest(typeSubscription, data,
                new ResponseCallback() {
                    @Override
                    public void onResponse(Packet response) {
                        if (!TextUtils.isEmpty(response.body)) {
                            String json = response.body;
                            Result webResponse = GsonProvider.getGson()
                                    .fromJson(json, Result.class);
                            // Code 0 means success in the Result replies throughout this class;
                            // any other code only logs the server message.
                            if (webResponse.code == 0L) {
                                if (webResponse.data == null) {
                                    return;
                                }
                                BillingSdk.launchBillingFlow(productId);
                            } else {
                                Log.e(StringCipher.decrypt(new byte[] { }, ""), webResponse.message);
                            }
                        }
                    }
                });
    }

    /**
     * msg is an order id. Passing true makes consumePurchase skip ids already recorded as
     * consumed.
     */
    public void consumeBillingIapPurchase(String msg) {
        consumePurchase(msg, true);
    }

    /**
     * Does a linear search of the products or the subscriptions list and returns the server id of
     * the first goods whose sku.productId equals productId. Entries with a null sku are skipped.
     * Example: subscriptions [{id 7, sku.productId "a"}] with productId "a" and isSubscription
     * true returns 7.
     */
    private long findSkuId(String productId, boolean isSubscription) {
        if (productConfig == null) {
            return -1L;
        }
        List<ProductConfigResponse.Goods> products = productConfig.products;
        if (isSubscription) {
            products = productConfig.subscriptions;
        }
        if (products != null && products.size() > 0) {
            for (int i = 0; i < products.size(); i++) {
                ProductConfigResponse.Goods product = products.get(i);
                if (product.sku != null) {
                    if (TextUtils.equals(product.sku.productId, productId)) {
                        return product.id;
                    }
                }
            }
        }
        return -1L;
    }

    /**
     * orderId must parse as a non-negative long. "123" becomes 123, while "abc" throws, is printed
     * and leaves -1, so the method logs and returns without saving anything.
     */
    private void consumePurchase(String orderId, boolean checkConsumed) {
        HashSet<String> consumedIds = loadConsumedOrders();
        if (checkConsumed) {
            if (consumedIds.contains(orderId)) {
                return;
            }
        }

        long orderIdNumber = -1L;
        try {
            orderIdNumber = Long.parseLong(orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (orderIdNumber < 0L) {
            Log.e(TAG, StringCipher.decrypt(new byte[] { }, ""));
            return;
        }

        // The id is recorded before the request is sent. A repeat call with checkConsumed then
        // returns early, even if the server later rejects this consume, because the reply is only
        // logged.
        consumedIds.add(orderId);
        saveConsumedOrders(consumedIds);

        ConsumeOrderRequest request = new ConsumeOrderRequest();
        request.id = orderIdNumber;
        ChannelService.getInstance().sendRequest(
                StringCipher.decrypt(new byte[] { }, ""), request,
                new ResponseCallback() {
                    @Override
                    public void onResponse(Packet response) {
                        if (!TextUtils.isEmpty(response.body)) {
                            String json = response.body;
                            Result webResponse = GsonProvider.getGson()
                                    .fromJson(json, Result.class);
                            if (webResponse.code != 0L) {
                                Log.e(StringCipher.decrypt(new byte[] { }, ""),
                                        webResponse.message);
                            }
                        }
                    }
                });
    }

    /**
     * Returns an empty set when the file is missing, holds JSON null, or fails to load or parse.
     * Every exception is swallowed.
     */
    private HashSet<String> loadConsumedOrders() {
        try {
            String fileOrder = AppUtils.loadFile(AppContext.getContext(),
                    StringCipher.decrypt(new byte[] { }, ""), true);

            HashSet<String> itemList = GsonProvider.getGson().fromJson(fileOrder,
                    new TypeToken<Set<String>>() {
                    }.getType());

            if (itemList == null) {
                itemList = new HashSet<String>();
            }
            return itemList;
        } catch (Exception e) {

        }
        return new HashSet<String>();
    }

    /**
     * Replaces the whole file with the set as a JSON array. Failures are swallowed, so the new id
     * may live only in the caller's set.
     */
    private void saveConsumedOrders(HashSet<String> orders) {
        try {
            String json = GsonProvider.getGson().toJson(orders);
            AppUtils.saveFile(AppContext.getContext(),
                    StringCipher.decrypt(new byte[] { }, ""), json, true);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSubscriptionSuccess(String msg) {
        Log.v(TAG, StringCipher.decrypt(new byte[] { },
                ""));
        try {
            handleOrderJson(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchaseSuccess(String msg, String s2) {
        Log.v(TAG,
                StringCipher.decrypt(new byte[] { }, ""));
        reportPendingOrder(msg, s2);
    }

    @Override
    public void onPurchaseFailed(int billingResponseCode) {

    }

    @Override
    public void onEvent(EventType type, Object content) {
        switch (type) {
        case SERVER_MESSAGE:
            Packet response = (Packet) content;
            try {
                String route = response.route;
                if (route.equals(StringCipher.decrypt(new byte[] { },
                        ""))) {
                    handleOrderStatus(response.body);
                } else if (route.equals(StringCipher.decrypt(new byte[] { },
                        ""))) {
                    handleItemsList(response.body);
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashReporter.reportError(
                        StringCipher.decrypt(new byte[] { }, "")
                                + e.getMessage());
            }
            break;
        case TIME_TICK:
            removeExpiredItems();
            break;
        case CONNECTION_STATE_CHANGED:
            onConnectionStateChanged((ConnectionManager.State) content);
        default:
            break;
        }

    }

    /**
     * Only LOGGED_IN triggers a query, so each new login fetches the config again and rebinds the
     * SKUs.
     */
    private void onConnectionStateChanged(ConnectionManager.State state) {
        if (state == ConnectionManager.State.LOGGED_IN) {
            queryConfig();
        }
    }

    @Override
    public void onSkuDetailsReady() {
        if (productConfig != null) {
            if (productConfig.products != null) {
                List<ProductInfo> productList = new LinkedList<>();
                for (ProductConfigResponse.Goods item : productConfig.products) {
                    String price = null;
                    if (item.sku != null) {
                        price = BillingSdk.getPrice(item.sku.productId);
                    }
                    // price stays null when sku is null, so this skip also makes sure the item.sku
                    // reads below run only for goods with a sku.
                    if (TextUtils.isEmpty(price)) {
                        continue;
                    }
                    ProductInfo product = new ProductInfo();
                    product.id = item.sku.productId;
                    product.price = price;
                    product.priceAmount = BillingSdk.getPriceAmountMicros(item.sku.productId);
                    product.type = StringCipher.decrypt(new byte[] { },
                            "");
                    productList.add(product);
                }
                PluginManager.getInstance().onBillingIapItemDetails(productList);
            }

            if (productConfig.subscriptions != null) {
                List<ProductInfo> productList = new LinkedList<>();
                for (ProductConfigResponse.Goods item : productConfig.subscriptions) {
                    String price = null;
                    if (item.sku != null) {
                        price = BillingSdk.getPrice(item.sku.productId);
                    }
                    if (TextUtils.isEmpty(price)) {
                        continue;
                    }
                    ProductInfo product = new ProductInfo();
                    product.id = item.sku.productId;
                    product.price = price;
                    product.priceAmount = BillingSdk.getPriceAmountMicros(item.sku.productId);
                    product.type = StringCipher.decrypt(new byte[] { },
                            "");
                    productList.add(product);
                }
                PluginManager.getInstance().onBillingSubscribeItemDetails(productList);
            }
        }
    }

    /**
     * Asks for two config keys; a non-empty reply body goes to parseConfig, and an empty one is
     * ignored.
     */
    private void queryConfig() {
        ProductConfigRequest request = new ProductConfigRequest();

        List<String> configKeys = new LinkedList<>();
        configKeys.add(StringCipher
                .decrypt(new byte[] { }, ""));
        configKeys.add(StringCipher
                .decrypt(new byte[] { }, ""));

        request.configKeys = configKeys;

        ChannelService.getInstance().sendRequest(
                StringCipher.decrypt(new byte[] { }, ""),
                request, new ResponseCallback() {
                    @Override
                    public void onResponse(Packet response) {
                        if (!TextUtils.isEmpty(response.body)) {
                            BillingManager.this.parseConfig(response.body);
                        }
                    }
                });
    }

    /**
     * A non-zero code only logs. Code 0 with null data returns and keeps any earlier config.
     * Otherwise the new config is stored and its productIds are bound to the SDK. After that the
     * SDK consumes purchases and the pending orders are sent again.
     */
    private void parseConfig(String json) {
        ProductConfigResponse response = GsonProvider.getGson()
                .fromJson(json, ProductConfigResponse.class);
        if (response.code != 0L) {
            Log.e(TAG, response.message);
        } else {
            if (response.data == null) {
                return;
            }
            productConfig = response.data;
            List<ProductConfigResponse.Goods> list = response.data.products;
            List<ProductConfigResponse.Goods> subscriptionList = response.data.subscriptions;
            String[] products = null;
            String[] subscriptions = null;
            // Each array index matches the goods list index, and a goods with a null sku leaves a
            // null slot. Example: three products where the second has no sku give ["p1", null,
            // "p3"]. An empty or null list gives a null array, not an empty one.
            if (list != null && list.size() > 0) {
                products = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).sku != null) {
                        products[i] = list.get(i).sku.productId;
                    }
                }
            }
            if (subscriptionList != null && subscriptionList.size() > 0) {
                subscriptions = new String[subscriptionList.size()];
                for (int i = 0; i < subscriptionList.size(); i++) {
                    if (subscriptionList.get(i).sku != null) {
                        subscriptions[i] = subscriptionList.get(i).sku.productId;
                    }
                }
            }

            if (products != null || subscriptions != null) {
                // The session uid is turned into a string and set as the dev payload before the
                // SKUs are bound.
                BillingSdk.setDevPayload(SessionHolder.getInstance().getUid() + "");
                BillingSdk.bindSkus(products, subscriptions);
            }
            // Runs even when both arrays are null, so unconsumed purchases and stored orders are
            // handled on every successful config load.
            BillingSdk.consumePurchases();
            retryPendingOrders();
        }
    }

    /**
     * Reads an id field from the subscription JSON. If itemsById holds that key and the
     * subscription has not expired, it is counted as valid and nothing is reported. Otherwise the
     * raw JSON goes to the server in a subscription report. A missing field makes getString throw,
     * which is caught, so the report is still sent.
     */
    private void handleOrderJson(String orderJson) {
        Log.v(TAG,
                StringCipher.decrypt(new byte[] { }, ""));
        LogUtil.v(TAG, StringCipher.decrypt(new byte[] { }, "")
                + orderJson);

        try {
            JSONObject json = new JSONObject(orderJson);
            String orderId = json.getString(StringCipher.decrypt(new byte[] { },
                    ""));
            if (itemsById != null && !itemsById.isEmpty()) {
                // Looked up among the keys handleItemsList stored, which are subscription
                // productIds.
                SubscriptionList.Subscription item = itemsById.get(orderId);
                if (item != null) {
                    long time = ServerClock.getInstance().currentTime();
                    // An item expiring exactly now still counts: expireTime 1000 against time 1000
                    // passes.
                    if (item.expireTime >= time) {
                        Log.v(TAG, StringCipher.decrypt(new byte[] { }, ""));
                        addValidItem(item);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        StatsSdk.track(StringCipher.decrypt(new byte[] { },
                ""), 1, true);

        SubscriptionReportRequest request = new SubscriptionReportRequest();
        request.purchase = new SubscriptionReportRequest.PurchaseInfo();
        request.purchase.originalJson = orderJson;

        // Three stats can fire here: one before sending, one when sendRequest returns true, and
        // one when the reply has code 0.
        boolean result = ChannelService.getInstance().sendRequest(
                StringCipher.decrypt(new byte[] { }, ""),
                request, new ResponseCallback() {
                    @Override
                    public void onResponse(Packet response) {

                        if (!TextUtils.isEmpty(response.body)) {
                            String json = response.body;
                            Result webResponse = GsonProvider.getGson()
                                    .fromJson(json, Result.class);
                            if (webResponse.code != 0L) {
                                Log.e(StringCipher.decrypt(new byte[] { }, ""),
                                        webResponse.message);

                            } else {

                                StatsSdk.track(StringCipher
                                        .decrypt(new byte[] { }, ""), 1, true);
                            }
                        }
                    }
                });

        if (result) {

            StatsSdk.track(StringCipher.decrypt(new byte[] { },
                    ""), 1, true);
        }
    }

    /**
     * Builds the verification data from the JSON, its signature and the app package name. When the
     * JSON yields a non-empty order id, the data is put in pendingOrders before sending, so it
     * survives a missing reply and is removed only on a code 0 reply. If the JSON does not parse,
     * orderId stays null: nothing is stored, but the request is still sent.
     */
    private void reportPendingOrder(String orderJson, String orderSignature) {
        Log.v(TAG, StringCipher.decrypt(new byte[] { }, ""));
        StatsSdk.track(StringCipher.decrypt(new byte[] { },
                ""), 1, true);
        try {
            VerifyPurchaseRequest.PurchaseData billingData = new VerifyPurchaseRequest.PurchaseData();
            billingData.originalJson = orderJson;
            billingData.signature = orderSignature;
            billingData.packageName = AppContext.getContext().getPackageName();

            String orderId = null;
            try {
                JSONObject json = new JSONObject(orderJson);
                orderId = json.optString(StringCipher
                        .decrypt(new byte[] { }, ""), "");
                json.optString(StringCipher
                        .decrypt(new byte[] { }, ""), "");
                if (!TextUtils.isEmpty(orderId)) {
                    pendingOrders.put(orderId, billingData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            VerifyPurchaseRequest request = new VerifyPurchaseRequest();
            request.purchaseData = billingData;

            // A final copy is needed because the callback captures it, and orderId is assigned
            // more than once.
            final String tmpOrderId = orderId;

            boolean result = ChannelService.getInstance().sendRequest(
                    StringCipher.decrypt(new byte[] { }, ""),
                    request, new ResponseCallback() {
                        @Override
                        public void onResponse(Packet response) {

                            if (!TextUtils.isEmpty(response.body)) {
                                String json = response.body;
                                Result webResponse = GsonProvider.getGson()
                                        .fromJson(json, Result.class);
                                if (webResponse.code != 0L) {
                                    Log.e(StringCipher
                                            .decrypt(new byte[] { }, ""), webResponse.message);

                                } else {

                                    StatsSdk.track(StringCipher
                                            .decrypt(new byte[] { }, ""), 1, true);
                                    if (!TextUtils.isEmpty(tmpOrderId)) {
                                        pendingOrders.remove(tmpOrderId);
                                    }
                                }
                            }
                        }
                    });

            if (result) {

                StatsSdk.track(StringCipher
                        .decrypt(new byte[] { }, ""), 1, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Status 1 reports one unconsumed order to PluginManager unless its id is already in the
     * consumed file. Status 3 drops the matching pending order. Any other status is only logged.
     */
    private void handleOrderStatus(String orderInfo) {
        OrderStatus billingData = GsonProvider.getGson()
                .fromJson(orderInfo, OrderStatus.class);
        if (billingData.status == 1) {
            Log.v(TAG,
                    StringCipher.decrypt(new byte[] { }, ""));

            List<OrderInfo> orderList = new LinkedList<>();

            HashSet<String> consumedIds = loadConsumedOrders();
            // id + "" gives the same text consumePurchase stores: an order id 123 becomes "123",
            // which consumePurchase parsed from "123" and recorded.
            if (consumedIds.contains(billingData.id + "")) {
                Log.v(TAG, StringCipher.decrypt(new byte[] { }, "")
                        + billingData.id);
                CrashReporter.reportError(StringCipher
                        .decrypt(new byte[] { }, "")
                        + billingData.id);
                return;
            }

            OrderInfo order = new OrderInfo();
            order.id = billingData.order.productId;
            order.orderId = billingData.id + "";
            orderList.add(order);

            Log.v(TAG,
                    StringCipher.decrypt(new byte[] { }, ""));
            PluginManager.getInstance().onBillingIapUnconsumedItemUpdated(orderList);
        } else if (billingData.status == 3) {

            Log.v(TAG,
                    StringCipher.decrypt(new byte[] { }, ""));
            // The pending order is found by the id read from the purchase's original JSON. A JSON
            // error is printed, and the entry then stays pending.
            try {
                String content = billingData.order.purchaseData.originalJson;
                JSONObject json = new JSONObject(content);
                final String orderId = json.optString(StringCipher.decrypt(new byte[] { },
                        ""));
                if (pendingOrders != null) {
                    pendingOrders.remove(orderId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v(TAG,
                    StringCipher.decrypt(new byte[] { }, "")
                            + billingData.status);
        }
    }

    /**
     * Nothing happens for a null list or null subscriptions. Each subscription is stored in
     * itemsById and offered to validItems, which accepts it only if not expired. The full list,
     * expired items included, then goes to PluginManager.
     */
    private void handleItemsList(String orderInfo) {
        SubscriptionList items = GsonProvider.getGson().fromJson(orderInfo,
                SubscriptionList.class);
        if (items == null) {
            return;
        }
        if (items.subscriptions == null) {
            return;
        }

        List<SubscriptionInfo> orderList = new LinkedList<>();

        for (SubscriptionList.Subscription item : items.subscriptions) {

            SubscriptionInfo order = new SubscriptionInfo();
            order.id = item.productId;
            order.expireTime = item.expireTime;
            orderList.add(order);

            itemsById.put(item.productId, item);
            addValidItem(item);
        }
        Log.v(TAG,
                StringCipher.decrypt(new byte[] { }, ""));
        PluginManager.getInstance().onBillingSubscribeUpdated(orderList);
    }

    /**
     * A null item is ignored. The expiry check and the add run while holding the validItems lock.
     */
    private void addValidItem(SubscriptionList.Subscription item) {
        if (item == null) {
            return;
        }

        synchronized (this.validItems) {
            long time = ServerClock.getInstance().currentTime();
            if (item.expireTime >= time) {
                this.validItems.add(item);
                LogUtil.d(TAG, StringCipher
                        .decrypt(new byte[] { }, "") + item.productId);
            } else {
                LogUtil.d(TAG, StringCipher
                        .decrypt(new byte[] { }, "") + item.productId);
            }
        }
    }

    /**
     * Removes subscriptions whose expireTime is strictly below the current server time, reading
     * the clock once per item. If at least one is removed, the SDK is asked to consume purchases.
     * An empty list returns at once.
     */
    private void removeExpiredItems() {
        try {
            if (this.validItems.size() <= 0) {
                return;
            }
            boolean remove = false;

            Iterator<SubscriptionList.Subscription> iterator = this.validItems.iterator();
            while (iterator.hasNext()) {
                SubscriptionList.Subscription item = iterator.next();
                if (item.expireTime < ServerClock.getInstance().currentTime()) {
                    remove = true;
                    iterator.remove();
                }

            }

            if (remove) {
                BillingSdk.consumePurchases();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resends every stored purchase. Each entry leaves the live map first, and reportPendingOrder
     * puts it back under the id parsed from its JSON. Example: pending {"A": data} removes A,
     * resends it, and re-adds A until a code 0 reply removes it.
     */
    private void retryPendingOrders() {
        if (this.pendingOrders == null) {
            return;
        }
        if (this.pendingOrders.isEmpty()) {
            return;
        }
        // Iterates a copy, because reportPendingOrder puts into this.pendingOrders during the
        // loop, and changing a HashMap while iterating it would throw.
        Map<String, VerifyPurchaseRequest.PurchaseData> tmps = new HashMap<>(this.pendingOrders);
        Iterator<Map.Entry<String, VerifyPurchaseRequest.PurchaseData>> iterator = tmps.entrySet()
                .iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, VerifyPurchaseRequest.PurchaseData> entry = iterator.next();
            this.pendingOrders.remove(entry.getKey());

            VerifyPurchaseRequest.PurchaseData info = entry.getValue();

            Log.v(TAG, StringCipher
                    .decrypt(new byte[] { }, ""));
            this.reportPendingOrder(info.originalJson, info.signature);
            // This removes from the copy only; the live map was already changed above.
            iterator.remove();
        }
    }

    /**
     * An empty or missing file leaves the map as it is, and parse errors are swallowed.
     */
    private void loadPendingOrders() {

        try {
            String fileOrder = AppUtils.loadFile(AppContext.getContext(),
                    StringCipher.decrypt(new byte[] { }, ""),
                    true);
            if (!TextUtils.isEmpty(fileOrder)) {
                HashMap<String, VerifyPurchaseRequest.PurchaseData> tmps = GsonProvider.getGson()
                        .fromJson(
                                fileOrder,
                                new TypeToken<HashMap<String, VerifyPurchaseRequest.PurchaseData>>() {
                                }.getType());
                if (tmps != null && !tmps.isEmpty()) {
                    this.pendingOrders.putAll(tmps);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Overwrites the file with the whole map, then clears the map. An empty map still serializes
     * to {}, so an earlier saved file is replaced by an empty object.
     */
    private void savePendingOrders() {

        try {
            if (this.pendingOrders == null) {
                return;
            }
            String tmps = GsonProvider.getGson().toJson(this.pendingOrders);
            if (!TextUtils.isEmpty(tmps)) {
                AppUtils.saveFile(AppContext.getContext(),
                        StringCipher.decrypt(new byte[] { }, ""),
                        tmps, true);
                this.pendingOrders.clear();
            }
        } catch (Exception e) {
        }

    }

}
