/*
 * Connects the billing SDK, the websocket server and the game plugin. Purchases that BillingSdk
 * reports go to the server as verify or order requests. Server replies, config loads and
 * purchase-list updates come back through EventBus into onEvent. A verify request waits in
 * pendingRequests, keyed by its order id, until a consume reply with code 200 or -1 removes it;
 * onPause writes these requests to a file and clears the map, onResume reads them back, and each
 * config load resends them. Consumed in-app order ids are kept in a second file, so an order is
 * not sent for consumption again once a send has succeeded.
 */
package o54OTkl_menzong;

import stats.StatsSdk;

import core.OrderInfo;
import core.ProductInfo;
import core.SubscriptionInfo;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import billing.BillingCallback;
import billing.BillingSdk;

import SoldeTo.PluginManager;

import codec.StringCodec;

import com.google.gson.reflect.TypeToken;

import common.GsonProvider;
import common.LogUtil;

import config.ConfigManager;

import connection.WebSocketConnection;

import event.EventBus;
import event.Listener;
import event.EventType;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import manager.AppInfoManager;
import manager.UserManager;

import model.ConfigModels;
import model.RemoteConfig;
import model.UserPurchases;

import net.ConfigSync;

import protocol.ObjectEnvelope;

import request.ConsumeRequest;
import request.OrderRequest;
import request.VerifyRequest;

import sybeRa.AppUtils;

import telbeRio.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingManager implements Listener, BillingCallback {
    private static BillingManager instance;
    /**
     * Verify requests still waiting for an answer, keyed by the order id parsed from their
     * payload; a request whose payload yields no order id is sent but never kept here.
     */
    private Map<String, VerifyRequest> pendingRequests = new HashMap<>();
    /**
     * The billing section of the last loaded config; it is set only when the config has one, so an
     * earlier value survives a load without it.
     */
    public RemoteConfig.BillingConfig config;

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    public void init() {


    }

    /**
     * The order id is recorded only when sendMessage reports success, so after a failed send the
     * next call tries again instead of returning early here.
     */
    public void consumeBillingIapPurchase(String orderId) {
        HashSet<String> jsonResult = loadConsumedOrders();
        if (jsonResult.contains(orderId)) {
            return;
        }
        ConsumeRequest request = new ConsumeRequest();
        request.data.orderId = orderId;
        boolean v = WebSocketConnection.getInstance().sendMessage(request);
        if (v) {
            jsonResult.add(orderId);
            saveConsumedOrders(jsonResult);
        }
    }

    /**
     * A missing file, a null parse result or any exception all give an empty set, so callers never
     * get null.
     */
    private HashSet<String> loadConsumedOrders() {

        try {
            String jsonResult = AppUtils.loadFile(AppContext.getContext(), StringCodec.decode(new byte[]{}, ""), true);
            Type type = new TypeToken<Set<String>>() {
            }.getType();
            HashSet<String> objectList = GsonProvider.getGson().fromJson(jsonResult, type);
            if (objectList == null) return new HashSet<>();
            return objectList;
        } catch (Exception e) {
            return new HashSet<>();
        }
    }

    /**
     * Overwrites the stored set with the whole given set and returns false instead of throwing
     * when the save fails.
     */
    private boolean saveConsumedOrders(HashSet<String> list) {
        try {
            AppUtils.saveFile(AppContext.getContext(), StringCodec.decode(new byte[]{}, ""), GsonProvider.getGson().toJson(list), true);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Merges the saved requests into the map; a saved request replaces one in memory that has the
     * same order id.
     */
    public void onResume(Activity activity) {
        loadPendingRequests();
    }

    /**
     * Saving also clears the map, so between onPause and the next onResume the requests exist only
     * in the file.
     */
    public void onPause(Activity activity) {
        savePendingRequests();
    }

    /**
     * Makes this object the BillingSdk callback and routes three event types to onEvent; before
     * this runs, no purchase or event reaches the manager.
     */
    public void register(Activity activity) {
        BillingSdk.init(activity, this);
        EventBus.getInstance().register(this, EventType.MESSAGE_RECEIVED);
        EventBus.getInstance().register(this, EventType.CONFIG_STATE);
        EventBus.getInstance().register(this, EventType.PURCHASES_UPDATED);

    }

    /**
     * Unexpired subscriptions, checked by removeExpiredItems; removing and then adding an item
     * moves it to the end and keeps a single copy of the same object.
     */
    private final List<UserPurchases.Purchase> cachedItems = new LinkedList<>();

    private void refreshCachedItem(UserPurchases.Purchase item) {
        // expireSeconds is in seconds, the clock in milliseconds
        long now = TimeProvider.getInstance().currentTimeMillis();
        // Example: expireSeconds 100 becomes 100000 ms; with the clock at 100001 the item counts
        // as expired and is only logged.
        if (item.expireSeconds * 1000L < now) {
            LogUtil.d(TAG, StringCodec.decode(new byte[]{}, "") + item.id);
            return;
        }
        cachedItems.remove(item);
        cachedItems.add(item);
        LogUtil.d(TAG, StringCodec.decode(new byte[]{}, "") + item.id);
    }

    /**
     * Reads one string field from the payload and matches it against Purchase.id. The order is
     * sent to the server as a new order when the user's purchase list is missing or empty, has no
     * match, or has only an expired match; an unexpired match is only re-cached. A payload that is
     * not JSON, or that lacks the field, makes getString or the JSONObject constructor throw, and
     * the exception is only printed.
     */
    @Override
    public void onSubscriptionSuccess(String payload) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        try {
            JSONObject jo = new JSONObject(payload);
            String s = jo.getString(StringCodec.decode(new byte[]{0x11, 0x42, 0x59, 0x5c, 0x16, 0x5a, 0x15, 0x79, 0x52}, ""));
            // Null when either the purchase state or its list is missing, so both cases take the
            // submit path below.
            List<UserPurchases.Purchase> items = UserManager.getInstance().purchaseState != null && UserManager.getInstance().purchaseState.purchases != null ? UserManager.getInstance().purchaseState.purchases : null;
            if (items == null || items.size() == 0) {
                Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
                submitOrder(jo);
            } else {
                UserPurchases.Purchase cachedItem = findCachedItem(s);
                if (cachedItem == null) {
                    Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
                    submitOrder(jo);
                } else {

                    long now = TimeProvider.getInstance().currentTimeMillis();
                    // Example: with expireSeconds 50 and the clock at 50001 ms, the match has
                    // expired and the order is submitted again.
                    if (cachedItem.expireSeconds * 1000L < now) {
                        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
                        submitOrder(jo);
                    } else {
                        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
                        refreshCachedItem(cachedItem);
                    }
                }
            }
            LogUtil.d(TAG, StringCodec.decode(new byte[]{}, "") + (items == null || items.size() == 0));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPurchaseSuccess(String payload, String stop) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        submitRequest(payload, stop);
    }

    @Override
    public void onPurchaseFailed(int resultCode) {

    }


    /**
     * Builds one ProductInfo list per product kind from the configured ids and skips any id for
     * which BillingSdk has no price yet. Nothing is reported while config is null. A kind whose
     * product list is null is not reported, but a kind whose ids were all skipped is reported as
     * an empty list.
     */
    @Override
    public void onSkuDetailsReady() {
        if (null != config) {
            if (config.inappProducts != null) {
                List<ProductInfo> productList = new LinkedList<>();
                for (RemoteConfig.Product item : config.inappProducts) {
                    String price = BillingSdk.getPrice(item.productId);
                    if (TextUtils.isEmpty(price)) {
                        continue;
                    }
                    ProductInfo product = new ProductInfo();
                    product.id = item.productId;
                    product.price = price;
                    product.currency = BillingSdk.getCurrencyCode(item.productId);
                    product.type = StringCodec.decode(new byte[]{}, "");
                    productList.add(product);
                }
                PluginManager.getInstance().onBillingIapItemDetails(productList);
            }
            if (config.subsProducts != null) {
                List<ProductInfo> productList = new LinkedList<>();
                for (RemoteConfig.Product item : config.subsProducts) {
                    String price = BillingSdk.getPrice(item.productId);
                    if (TextUtils.isEmpty(price)) {
                        continue;
                    }
                    ProductInfo product = new ProductInfo();
                    product.id = item.productId;
                    product.price = price;
                    product.currency = BillingSdk.getCurrencyCode(item.productId);
                    product.type = StringCodec.decode(new byte[]{}, "");
                    productList.add(product);
                }
                PluginManager.getInstance().onBillingSubscribeItemDetails(productList);
            }
        }
    }

    /**
     * Only LOADED is handled; any other state leaves billing unchanged.
     */
    private void handleBillingEvent(ConfigSync.State event) {
        switch (event) {
            case LOADED:
                loadConfig();
                break;
        }
    }

    /**
     * Binds the configured in-app and subscription ids, with the app's package name, to
     * BillingSdk; a kind without products is passed as null. With or without billing config, it
     * then asks BillingSdk to consume purchases and resends the pending verify requests.
     */
    private void loadConfig() {
        RemoteConfig.BillingConfig billingConfig = null;
        ConfigModels.Config remoteConfig = ConfigManager.getInstance().getConfig();
        if (remoteConfig != null && remoteConfig.settings != null && remoteConfig.settings.billing != null) {
            billingConfig = remoteConfig.settings.billing;
            config = billingConfig;
        }
        if (billingConfig != null) {
            String[] inappIds = null, subsIds = null;
            if (billingConfig.subsProducts != null) {
                subsIds = new String[billingConfig.subsProducts.size()];
                for (int i = 0; i < billingConfig.subsProducts.size(); i++) {
                    subsIds[i] = billingConfig.subsProducts.get(i).productId;
                }
            }
            if (billingConfig.inappProducts != null) {
                inappIds = new String[billingConfig.inappProducts.size()];
                for (int i = 0; i < billingConfig.inappProducts.size(); i++) {
                    inappIds[i] = billingConfig.inappProducts.get(i).productId;
                }
            }
            String packageName = AppInfoManager.getInstance().getAppInfo().packageName;
            BillingSdk.setPackageName(packageName);
            BillingSdk.bindSkus(inappIds, subsIds);
        }
        BillingSdk.consumePurchases();
        retryPendingRequests();
    }

    /**
     * Each of the four order fields falls back to an empty string when it is absent from the
     * purchase JSON. One stats event is tracked before the send, and another only when sendMessage
     * succeeds.
     */
    private void submitOrder(JSONObject jo) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        StatsSdk.track(StringCodec.decode(new byte[]{}, ""), 1, true);
        OrderRequest r = new OrderRequest();
        r.data.orderId = jo.optString(StringCodec.decode(new byte[]{}, ""), "");
        r.data.packageName = jo.optString(StringCodec.decode(new byte[]{}, ""), "");
        r.data.productId = jo.optString(StringCodec.decode(new byte[]{}, ""), "");
        r.data.purchaseToken = jo.optString(StringCodec.decode(new byte[]{}, ""), "");
        boolean s = WebSocketConnection.getInstance().sendMessage(r);
        if (s) {
            StatsSdk.track(StringCodec.decode(new byte[]{}, ""), 1, true);
        }

    }

    /**
     * The request is kept in pendingRequests before it is sent, so a failed or unanswered send is
     * retried after the next config load; when the payload is not valid JSON the request is still
     * sent but not kept.
     */
    private void submitRequest(String payload, String stop) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        StatsSdk.track(StringCodec.decode(new byte[]{}, ""), 1, true);
        VerifyRequest r = new VerifyRequest();
        r.data.payload = payload;
        r.data.signature = stop;
        r.data.packageName = AppContext.getContext().getPackageName();
        try {
            JSONObject jo = new JSONObject(r.data.payload);
            String orderId = jo.optString(StringCodec.decode(new byte[]{}, ""), "");
            if (!TextUtils.isEmpty(orderId)) {
                // A later request with the same order id replaces the earlier one.
                pendingRequests.put(orderId, r);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        boolean s = WebSocketConnection.getInstance().sendMessage(r);
        if (s) {
            StatsSdk.track(StringCodec.decode(new byte[]{}, ""), 1, true);
        }

    }

    /**
     * A linear search of the user's purchase list by Purchase.id, not of cachedItems; it returns
     * the first match, or null when the list is missing, empty or has no match.
     */
    UserPurchases.Purchase findCachedItem(String id) {
        List<UserPurchases.Purchase> items = UserManager.getInstance().purchaseState != null && UserManager.getInstance().purchaseState.purchases != null ? UserManager.getInstance().purchaseState.purchases : null;
        if (items == null || items.size() == 0) {
            return null;
        }
        for (UserPurchases.Purchase item : items) {
            if (TextUtils.equals(item.id, id)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Casts data according to the event type, so a payload of any other class throws
     * ClassCastException here.
     */
    @Override
    public void onEvent(EventType event, Object data) {
        switch (event) {
            case MESSAGE_RECEIVED:
                dispatchResponse((ObjectEnvelope) data);
                break;
            case CONFIG_STATE:
                handleBillingEvent((ConfigSync.State) data);
                break;
            case PURCHASES_UPDATED:
                processPurchaseList();
                break;
        }
    }

    /**
     * Does nothing when the purchase list is absent. Ids that BillingSdk classifies as
     * subscriptions become SubscriptionInfo entries with the expiry in milliseconds and are
     * re-cached. Other purchases become unconsumed OrderInfo entries unless their order id is in
     * the consumed set. The consumed set is then cut down to ids that are still listed, saved, and
     * both lists go to the plugin.
     */
    private void processPurchaseList() {
        List<UserPurchases.Purchase> items = UserManager.getInstance().purchaseState != null && UserManager.getInstance().purchaseState.purchases != null ? UserManager.getInstance().purchaseState.purchases : null;
        if (items != null) {
            if (LogUtil.getDebug()) {
                Log.v(TAG, StringCodec.decode(new byte[]{}, "") + GsonProvider.getGson().toJson(items));
            }
            List<SubscriptionInfo> subscribedList = new LinkedList<>();
            List<OrderInfo> inappList = new LinkedList<>();
            HashSet<String> orders = loadConsumedOrders();
            Set<String> all = new HashSet<>();
            for (UserPurchases.Purchase item : items) {
                if (BillingSdk.isSubscription(item.id)) {
                    SubscriptionInfo t = new SubscriptionInfo();
                    t.id = item.id;
                    // Example: expireSeconds 60 becomes an expireTime of 60000.
                    t.expireTime = item.expireSeconds * 1000L;
                    subscribedList.add(t);
                    refreshCachedItem(item);
                } else {
                    // Each in-app order id is collected, consumed or not, so the pruning below
                    // keeps consumed ids that the server still lists.
                    all.add(item.orderId);
                    if (orders.contains(item.orderId)) {
                        continue;
                    }
                    OrderInfo t = new OrderInfo();
                    t.id = item.id;
                    t.orderId = item.orderId;
                    inappList.add(t);
                }
            }
            // forget consumed orders that are no longer in the purchase list
            for (Iterator<String> iterator = orders.iterator(); iterator.hasNext(); ) {
                String t = iterator.next();
                if (!all.contains(t)) {
                    iterator.remove();
                }
            }
            saveConsumedOrders(orders);
            Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
            PluginManager.getInstance().onBillingIapUnconsumedItemUpdated(inappList);
            PluginManager.getInstance().onBillingSubscribeUpdated(subscribedList);
        }
    }

    /**
     * Routes by envelope type to one of four handlers and ignores any other type; a null type
     * throws at equals.
     */
    private void dispatchResponse(ObjectEnvelope response) {
        String type = response.type;
        if (type.equals(StringCodec.decode(new byte[]{}, ""))) {
            handleCheckResponse(response);
        } else if (type.equals(StringCodec.decode(new byte[]{}, ""))) {
            handleQueryResponse(response);
        } else if (type.equals(StringCodec.decode(new byte[]{}, ""))) {
            removeExpiredItems(response.extra);
        } else if (type.equals(StringCodec.decode(new byte[]{}, ""))) {
            handleConsumeResponse(response);
        }
    }


    private void handleCheckResponse(ObjectEnvelope response) {
        try {
            JSONObject json = new JSONObject(response.extra);
            if (json.has(StringCodec.decode(new byte[]{}, ""))) {
                return;
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Reads an error number from a nested object and tracks a stats event only when it is 0; other
     * values, or an error field in its place, are only logged. Every parse failure is swallowed.
     */
    private void handleQueryResponse(ObjectEnvelope response) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        try {
            JSONObject json = new JSONObject(response.extra);
            if (json.has(StringCodec.decode(new byte[]{}, ""))) {
                JSONObject data = json.getJSONObject(StringCodec.decode(new byte[]{}, ""));
                if (data.has(StringCodec.decode(new byte[]{}, ""))) {
                    int errno = data.getInt(StringCodec.decode(new byte[]{}, ""));
                    Log.v(TAG, StringCodec.decode(new byte[]{}, "") + errno);
                    if (errno == 0) {
                        StatsSdk.track(StringCodec.decode(new byte[]{}, ""), 1, true);
                    }
                }
            } else if (json.has(StringCodec.decode(new byte[]{}, ""))) {
                String error = json.getString(StringCodec.decode(new byte[]{}, ""));
                Log.v(TAG, StringCodec.decode(new byte[]{}, "") + error);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Codes 200 and -1 both stop retries of that order's verify request by removing it from
     * pendingRequests, and 200 also tracks a stats event; any other code leaves the request
     * pending for the next retry.
     */
    private void handleConsumeResponse(ObjectEnvelope response) {
        Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
        try {
            JSONObject json = new JSONObject(response.extra);
            if (json.has(StringCodec.decode(new byte[]{}, ""))) {
                JSONObject data = json.getJSONObject(StringCodec.decode(new byte[]{}, ""));
                if (data.has(StringCodec.decode(new byte[]{}, ""))) {
                    int code = data.getInt(StringCodec.decode(new byte[]{}, ""));
                    if (code == 200) {
                        StatsSdk.track(StringCodec.decode(new byte[]{}, ""), 1, true);

                        String orderId = data.optString(StringCodec.decode(new byte[]{}, ""), "");
                        if (!TextUtils.isEmpty(orderId)) {
                            Log.v(TAG, StringCodec.decode(new byte[]{}, "") + code);
                            pendingRequests.remove(orderId);
                        }
                    } else if (code == -1) {
                        String orderId = data.optString(StringCodec.decode(new byte[]{}, ""), "");
                        if (!TextUtils.isEmpty(orderId)) {
                            Log.v(TAG, StringCodec.decode(new byte[]{}, "") + code);
                            pendingRequests.remove(orderId);
                        }
                    } else {
                        Log.v(TAG, StringCodec.decode(new byte[]{}, "") + code);
                    }
                }
            } else if (json.has(StringCodec.decode(new byte[]{}, ""))) {
                String error = json.getString(StringCodec.decode(new byte[]{}, ""));
                Log.v(TAG, StringCodec.decode(new byte[]{}, "") + error);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Loops over a copy because submitRequest puts each request back into pendingRequests during
     * the loop; each entry is removed first and re-added only when its payload still yields an
     * order id.
     */
    private void retryPendingRequests() {
        if (pendingRequests == null || pendingRequests.isEmpty()) {
            return;
        }

        Map<String, VerifyRequest> tmp = new HashMap<>(pendingRequests);
        Iterator<Map.Entry<String, VerifyRequest>> iterator = tmp.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, VerifyRequest> entry = iterator.next();
            pendingRequests.remove(entry.getKey());
            VerifyRequest request = entry.getValue();
            Log.v(TAG, StringCodec.decode(new byte[]{}, ""));
            submitRequest(request.data.payload, request.data.signature);
            iterator.remove();
        }
    }

    private void loadPendingRequests() {
        try {
            String jsonResult = AppUtils.loadFile(AppContext.getContext(), StringCodec.decode(new byte[]{}, ""), true);
            // An empty or unreadable file leaves the map unchanged, and errors are swallowed.
            if (!TextUtils.isEmpty(jsonResult)) {
                Type type = new TypeToken<HashMap<String, VerifyRequest>>() {
                }.getType();
                HashMap<String, VerifyRequest> tmp = GsonProvider.getGson().fromJson(jsonResult, type);
                if (tmp != null && !tmp.isEmpty()) {
                    pendingRequests.putAll(tmp);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The map is cleared only after a non-empty JSON string was built and saveFile returned
     * without throwing, so a failed save keeps the requests in memory.
     */
    private void savePendingRequests() {
        try {
            if (pendingRequests != null) {
                String json = GsonProvider.getGson().toJson(pendingRequests);
                if (!TextUtils.isEmpty(json)) {
                    AppUtils.saveFile(AppContext.getContext(), StringCodec.decode(new byte[]{}, ""), json, true);
                    pendingRequests.clear();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns early when the response has a certain field. Otherwise, and also when the response
     * is not JSON, it drops cached subscriptions whose expiry has passed and, if any were dropped,
     * asks BillingSdk to consume purchases again.
     */
    private void removeExpiredItems(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.has(StringCodec.decode(new byte[]{}, ""))) {
                return;
            }
        } catch (JSONException e) {
        }
        boolean isChanged = false;
        Iterator<UserPurchases.Purchase> iterator = cachedItems.iterator();
        while (iterator.hasNext()) {
            UserPurchases.Purchase t = iterator.next();
            long now = TimeProvider.getInstance().currentTimeMillis();
            // The same seconds-to-milliseconds comparison as in refreshCachedItem; the clock is
            // read again for each item.
            boolean isExpire = t.expireSeconds * 1000L < now;
            if (isExpire) {
                iterator.remove();
                isChanged = true;
            }
        }
        if (isChanged) {
            BillingSdk.consumePurchases();
        }
    }

    public boolean isBillingInitSuccess() {
        return BillingSdk.isBillingInitSuccess();
    }

    private static final String TAG = StringCodec.decode(new byte[]{}, "");

}
