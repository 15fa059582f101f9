package TalnoTia;

import android.util.Log;

import NorreLia.EventListener;

import callback.ResponseCallback;

import common.GsonProvider;

import model.EmptyModel;

public class ChannelService implements EventListener {
    private static ChannelService instance;
    private static String TAG = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");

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

    private void request(String url, priteLix.GarsaBex_2 callback) {
        if (!isAvailable()) {
            return;
        }
        NetworkManager.getInstance().getClient().registerTopicCallback(url, callback);
    }

    private void subscribe(String tp) {
        NetworkManager.getInstance().getClient().registerTopicCallback(tp, new priteLix.GarsaBex_2() {
            @Override
            public void b2BXgCw_menzong(C393Edk_menzong.b2BXgCw_menzong_2.b2BXgCw_menzong_3 pack) {
                try {
                    if (pack != null && pack.wRwjzMr_menzong() != null) {
                        String messageData = pack.wRwjzMr_menzong().toString();
                        protocol.Packet msg = new protocol.Packet();
                        msg.body = messageData;
                        msg.route = tp;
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

        String tp = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
        subscribe(tp);

        tp = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
        subscribe(tp);

        tp = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
        subscribe(tp);

        tp = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
        subscribe(tp);
    }

    public boolean sendRequest(final String url, EmptyModel data, ResponseCallback callback, boolean checkLogin) {
        if (!isAvailable()) {
            return false;
        }

        if (checkLogin == true && IbGeamh_menzong.LoginState.getInstance().isLoggedIn() == false) {
            Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            return false;
        }

        String jsonData = GsonProvider.getGson().toJson(data);
        return NetworkManager.getInstance().getClient().sendRequest(url, jsonData, new priteLix.GarsaBex_2() {
            @Override
            public void b2BXgCw_menzong(C393Edk_menzong.b2BXgCw_menzong_2.b2BXgCw_menzong_3 pack) {
                try {
                    if (pack != null && pack.wRwjzMr_menzong() != null) {
                        String messageData = pack.wRwjzMr_menzong().toString();
                        protocol.Packet msg = new protocol.Packet();
                        msg.body = messageData;
                        msg.route = url;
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

    public boolean sendRequest(String url, EmptyModel data, ResponseCallback callback) {
        return sendRequest(url, data, callback, true);
    }
}
