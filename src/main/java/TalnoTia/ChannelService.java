/*
 * Connects the app to the shared MessageClient held by NetworkManager. subscribeChannels registers
 * four push routes. Each push is wrapped in a protocol.Packet and posted to two event buses.
 * sendRequest serializes a model with Gson and passes the reply Packet to a ResponseCallback.
 * Public entry points return early while NetworkManager has no client.
 */
package TalnoTia;

import android.util.Log;

import NorreLia.EventListener;

import callback.ResponseCallback;

import common.GsonProvider;

import model.EmptyModel;

public class ChannelService implements EventListener {
    private static ChannelService instance;
    private static String TAG = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");

    /**
     * This is true once NetworkManager.connect has created a client.
     */
    private boolean isAvailable() {
        return NetworkManager.getInstance().getClient() != null;
    }

    public static ChannelService getInstance() {
        if (instance == null) {
            instance = new ChannelService();
        }
        return instance;
    }

    public void init() {
    }

    @Override
    public void onEvent(NorreLia.EventType event, Object data) {

    }

    private void subscribe(String route, priteLix.MessageCallback callback) {
        if (!isAvailable()) {
            return;
        }
        NetworkManager.getInstance().getClient().registerTopicCallback(route, callback);
    }

    /**
     * This overload does not check for a client, so callers must check first, as subscribeChannels
     * does. Each push becomes a Packet with the JSON text and route, posted as s8OX2yh_menzong on
     * NorreLia.EventBus and as SERVER_MESSAGE on event.EventBus.
     */
    private void subscribe(String route) {
        NetworkManager.getInstance().getClient().registerTopicCallback(route, new priteLix.MessageCallback() {
            @Override
            public void onMessage(C393Edk_menzong.PomeloMessage.Decoded message) {
                try {
                    // A message with no JSON body is dropped without posting any event.
                    if (message != null && message.getJson() != null) {
                        String messageData = message.getJson().toString();
                        protocol.Packet msg = new protocol.Packet();
                        msg.body = messageData;
                        msg.route = route;
                        NorreLia.EventBus.getInstance().post(NorreLia.EventType.s8OX2yh_menzong, msg);
                        event.EventBus.getInstance().post(event.EventType.SERVER_MESSAGE, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void subscribeChannels() {
        if (!isAvailable()) {
            return;
        }

        String route = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
        subscribe(route);

        route = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
        subscribe(route);

        route = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
        subscribe(route);

        route = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
        subscribe(route);
    }

    /**
     * Returns false without sending when there is no client, or when checkLogin is set and the
     * user is not logged in. Otherwise it returns the result of the client's sendRequest.
     */
    public boolean sendRequest(final String route, EmptyModel data, ResponseCallback callback, boolean checkLogin) {
        if (!isAvailable()) {
            return false;
        }

        if (checkLogin == true && IbGeamh_menzong.LoginState.getInstance().isLoggedIn() == false) {
            Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            return false;
        }

        String jsonData = GsonProvider.getGson().toJson(data);
        return NetworkManager.getInstance().getClient().sendRequest(route, jsonData, new priteLix.MessageCallback() {
            @Override
            public void onMessage(C393Edk_menzong.PomeloMessage.Decoded message) {
                try {
                    if (message != null && message.getJson() != null) {
                        String messageData = message.getJson().toString();
                        protocol.Packet msg = new protocol.Packet();
                        msg.body = messageData;
                        msg.route = route;
                        // A null callback means the reply is discarded.
                        if (callback != null) {
                            callback.onResponse(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * checkLogin defaults to true, so requests made before login are refused.
     */
    public boolean sendRequest(String route, EmptyModel data, ResponseCallback callback) {
        return sendRequest(route, data, callback, true);
    }
}
