package connection;

import message.ByteData;

import account.AccountInfo;

import websocket.HandshakeResponse;
import websocket.SocketListener;
import websocket.SocketConnection;

import util.Logger;
import util.ClientInfo;
import util.ErrorReporter;
import util.JsonUtils;
import util.AppContext;

import android.text.TextUtils;
import android.util.Log;

import socket.ManagedConnection;
import socket.SocketConnector;

import login.LoginPacket;
import login.RegisterPacket;

import protocol.Packet;

import strings.StringDecoder;

import session.SessionHandler;

import common.UidHelper;
import common.AppMode;
import common.DebugLog;

import config.ServerConfig;

import status.ConnectionMonitor;

import event.EventBus;
import event.Events;

public class ConnectionManager extends SocketListener {
    private static ConnectionManager instance;
    private static String TAG = "";
    private boolean reloginDelayed = false;
    private String pendingUid = null;
    private ManagedConnection currentSession;
    private String url = "";
    String[] urls;

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    public String getUrl() {
        return url;
    }

    public static ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    public void init() {
        SessionHandler.getInstance().init();
    }

    private String resolveUid() {
        String uid;
        String uid2 = AccountInfo.getUid();
        if (!TextUtils.isEmpty(uid2)) {
            uid = extractUid(uid2);
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + uid);
        } else {
            String str = this.pendingUid;
            if (str != null) {
                uid = str;
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + uid);
            } else {
                uid = UidHelper.getLocalUid();
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + uid);
            }
        }
        return uid;
    }

    private String extractUid(String src) {
        String value = "";
        if (TextUtils.isEmpty(src)) {
            return value;
        }
        if (!TextUtils.isEmpty(src) && src.contains(StringDecoder.decode(new byte[]{}, ""))) {
            String[] split = src.split(StringDecoder.decode(new byte[]{}, ""));
            if (split.length > 1) {
                String last = split[split.length - 1];
                if (UidHelper.isValidUid(last)) {
                    value = last;
                }
            }
        }
        return value;
    }

    public void connect() {
        // The connection urls are built once from the configured servers
        if (this.urls == null) {
            this.urls = new String[ServerConfig.getInstance().getServerUrls().length];
            String postfix = AppMode.isEnabled(AppContext.getContext())
                    ? StringDecoder.decode(new byte[]{}, "")
                    : StringDecoder.decode(new byte[]{}, "");
            for (int i = 0; i < this.urls.length; i++) {
                String[] strArr = this.urls;
                strArr[i] = ServerConfig.getInstance().getServerUrls()[i] + postfix
                        + StringDecoder.decode(new byte[]{}, "")
                        + StringDecoder.decode(new byte[]{}, "")
                        + ClientInfo.getClientId();
                DebugLog.d(TAG, strArr[i]);
            }
        }
        ManagedConnection session = this.currentSession;
        this.currentSession = null;
        if (session != null) {
            session.recycle();
        }
        ConnectionMonitor.getInstance().onConnectStart();
        SocketConnector.getInstance().open(this.urls, new SocketConnector.Callback() {
            @Override
            public void onConnected(ManagedConnection session2, HandshakeResponse header) {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                ConnectionMonitor.getInstance().onConnectSuccess();
                ConnectionManager.this.reloginDelayed = false;
                ConnectionManager.this.pendingUid = null;
                ConnectionManager.this.url = session2.getUrl();
                ConnectionManager.this.currentSession = session2;
                session2.setListener(ConnectionManager.this);
                ConnectionManager.this.onSocketOpen(session2, header);
            }

            @Override
            public void onFailed() {
                ConnectionManager.this.onSocketClosed(null, 0, "");
            }
        });
    }

    boolean send(String data) {
        SocketConnection session = this.currentSession;
        if (session == null) {
            return false;
        }
        return session.send(data);
    }

    public boolean sendPacket(Packet packet) {
        if (!(packet instanceof LoginPacket) && !(packet instanceof RegisterPacket) && !LoginState.getInstance().isLoggedIn()) {
            return false;
        }
        String json = JsonUtils.getGson().toJson(packet);
        return send(json);
    }

    public boolean sendBytes(byte[] data) {
        try {
            if (this.currentSession == null) {
                return false;
            }
            return this.currentSession.sendBinary(ByteData.wrap(data));
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public void onSocketOpen(SocketConnection session, HandshakeResponse header) {
        if (this.currentSession != session) {
            return;
        }
        Logger.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        SessionHandler.getInstance().onConnected();
    }

    @Override
    public void onSocketMessage(SocketConnection session, ByteData message) {
        if (this.currentSession != session) {
            return;
        }
        SessionHandler.getInstance().onMessage(message);
    }

    @Override
    public void onSocketClosing(SocketConnection session, int code, String reason) {
        if (this.currentSession != session) {
            return;
        }
        Logger.d(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onSocketClosed(SocketConnection session, int code, String reason) {
        if (this.currentSession != session) {
            return;
        }
        onClosed();
        Logger.d(TAG, StringDecoder.decode(new byte[]{}, "") + code + reason);
        SessionHandler.getInstance().onDisconnected(code, reason);
        EventBus.getInstance().post(Events.DISCONNECTED, null);
        ErrorReporter.reportError(StringDecoder.decode(new byte[]{}, "") + code + reason);
    }

    private void onClosed() {
        this.currentSession = null;
    }

    @Override
    public void onSocketFailure(SocketConnection session, Throwable exception, HandshakeResponse header) {
        if (this.currentSession != session) {
            return;
        }
        onClosed();
        Logger.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        SessionHandler.getInstance().onError(StringDecoder.decode(new byte[]{}, ""));
        EventBus.getInstance().post(Events.CONNECTION_ERROR, null);
        ErrorReporter.reportError(StringDecoder.decode(new byte[]{}, "") + exception.getMessage());
    }

    public void setPendingUid(String pendingUid) {
        this.reloginDelayed = true;
        this.pendingUid = pendingUid;
    }
}
