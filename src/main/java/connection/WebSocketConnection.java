/*
 * Maintains the client's WebSocket to the backend. connect builds the candidate server URLs once
 * and caches them, recycles the previous session, and hands every URL to probe.Scheduler, which
 * reports a winning session or a failure. The winner becomes the current session with this object
 * as its listener. Each callback first checks that it comes from the current session, so events
 * from replaced sessions are dropped. Incoming text is parsed into envelopes, the login reply is
 * stored, and open, message, close and failure are posted on the event bus.
 */
package connection;

import multicall.UrlCall;

import stats.StatsSdk;

import okhttp3.Response;
import okhttp3.WebSocketListener;
import okhttp3.WebSocket;

import common.LogUtil;
import common.GsonProvider;

import android.text.TextUtils;
import android.util.Log;

import requests.HandshakeRequest;

/**
 * web连接：连接后台服务器
 */
public class WebSocketConnection extends WebSocketListener {
    private static String TAG = codec.StringCodec.decode(new byte[]{}, "");
    private static WebSocketConnection instance;

    /**
     * Address of the winning server; empty until a probe first succeeds.
     */
    private String url = "";
    private UrlCall session;
    /**
     * Set by setOverrideToken so the next connect rebuilds the URL list; both override fields are
     * cleared after the next successful connection.
     */
    private boolean tokenOverridden = false;
    private String overrideToken = null;
    /**
     * Built on the first connect and reused by later connects until an override forces a rebuild.
     */
    String[] serverUrls;

    public String getUrl() {
        return url;
    }

    public static WebSocketConnection getInstance() {
        if (instance == null) {
            instance = new WebSocketConnection();
        }
        return instance;
    }

    public WebSocketConnection() {
    }

    public void init() {
    }

    private String resolveToken() {
        // Token priority: the token extracted from the stats uid, then the override, then the
        // device default id. A non-empty uid whose last segment fails validation yields an empty
        // string and the other two sources are not consulted.
        String uid = StatsSdk.getUid();
        String result;
        if (!TextUtils.isEmpty(uid)) {
            result = extractToken(uid);
            Log.v(TAG, codec.StringCodec.decode(new byte[]{}, "") + result);
        } else if (overrideToken != null) {
            result = overrideToken;
            Log.v(TAG, codec.StringCodec.decode(new byte[]{}, "") + result);
        } else {
            result = ElveVia.DeviceUtil.getDefaultId();
            Log.v(TAG, codec.StringCodec.decode(new byte[]{}, "") + result);
        }
        return result;
    }

    /**
     * 取uid按分隔符切分后的最后一段，校验不通过时返回空串
     */
    private String extractToken(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return "";
        }
        String token = "";
        if (!TextUtils.isEmpty(uid) && uid.contains(codec.StringCodec.decode(new byte[]{}, ""))) {
            // split takes a regular expression and drops trailing empty pieces, so a uid ending in
            // the separator leaves one segment and gives an empty token.
            String[] segments = uid.split(codec.StringCodec.decode(new byte[]{}, ""));
            if (segments.length > 1) {
                String last = segments[segments.length - 1];
                if (ElveVia.DeviceUtil.isValidId(last)) {
                    token = last;
                }
            }
        }
        return token;
    }

    /**
     * url根据配置中的url，选择一个进行网络连接
     */
    public void connect() {

        //调试时，选择是否对url进行覆盖操作
        if (tokenOverridden) {
            // Dropping the cache makes the loop below rebuild every URL with the override token.
            this.serverUrls = null;
        }

        if (this.serverUrls == null) {
            // One entry per configured server base; the path suffix differs between debuggable and
            // release builds.
            this.serverUrls = new String[config.ServerConfig.getInstance().getServerUrls().length];
            String path;
            if (common.Prefs.isDebuggable(telbeRio.AppContext.getContext())) {
                path = codec.StringCodec.decode(new byte[]{}, "");
            } else {
                path = codec.StringCodec.decode(new byte[]{}, "");
            }
            for (int i = 0; i < this.serverUrls.length; i++) {

                this.serverUrls[i] = config.ServerConfig.getInstance().getServerUrls()[i] + path;

                if (config.ClientConfig.getInstance().isTokenRequired()) {
                    this.serverUrls[i] += codec.StringCodec.decode(new byte[]{}, "") + resolveToken();
                }
                if (config.ClientConfig.getInstance().isExtraParamEnabled()) {
                    // The text of the extra parameter depends on whether a token was already
                    // appended to the URL.
                    if (config.ClientConfig.getInstance().isTokenRequired()) {
                        this.serverUrls[i] += codec.StringCodec.decode(new byte[]{}, "");
                    } else {
                        this.serverUrls[i] += codec.StringCodec.decode(new byte[]{}, "");
                    }
                }
            }
        }
        // The field is cleared before recycling so callbacks from the old session fail the
        // identity checks below.
        UrlCall old = this.session;
        this.session = null;
        if (old != null) {
            old.recycle();
        }

        stats.ConnectionStats.getInstance().onConnectStart();
        probe.Scheduler.getInstance()
                .start(this.serverUrls, new probe.Scheduler.Callback() {
                    @Override
                    public void onSuccess(UrlCall winner, Response response) {

                        Log.v(codec.StringCodec.decode(new byte[]{}, ""), codec.StringCodec.decode(new byte[]{}, ""));
                        stats.ConnectionStats.getInstance().onConnectSuccess();
                        //强制不覆盖
                        tokenOverridden = false;
                        overrideToken = null;
                        // The winner is made current before onOpen is called, since onOpen's
                        // identity check would otherwise reject it.
                        url = winner.getUrl();
                        session = winner;
                        session.setListener(WebSocketConnection.this);
                        WebSocketConnection.this.onOpen(session, response);
                    }

                    @Override
                    public void onFailed() {
                        // A null session is passed on purpose: the field was nulled before
                        // probing, so onClosed's check passes and the failure is reported as
                        // SOCKET_CLOSED.
                        WebSocketConnection.this.onClosed(null, 0, "");
                    }
                });
    }


    boolean send(String message) {
        // Reading the field once into a local keeps it from turning null between the check and the
        // send.
        WebSocket session = this.session;
        if (session == null) {
            return false;
        }
        return session.send(message);
    }

    /**
     * 未登录时，只允许发送登录和握手消息
     */
    public boolean sendMessage(protocol.Envelope<?> msg) {
        // Before login only login and handshake requests go out; anything else returns false
        // without being serialized.
        if (!(msg instanceof requests.LoginRequest) && !(msg instanceof HandshakeRequest)
                && !ConnectionManager.getInstance().isLoggedIn()) {
            return false;
        }

        String text = GsonProvider.getGson().toJson(msg);
        return send(text);
    }

    public void setOverrideToken(String override) {
        this.tokenOverridden = true;
        this.overrideToken = override;
    }

    @Override
    public void onOpen(WebSocket session, Response response) {
        // Every callback makes this check, so events from a session that is no longer current are
        // ignored.
        if (this.session != session) {
            return;
        }
        LogUtil.d(TAG, codec.StringCodec.decode(new byte[]{}, ""));

        event.EventBus.getInstance().post(event.EventType.SOCKET_OPENED, null);
    }

    @Override
    public void onMessage(WebSocket session, String text) {
        if (this.session != session) {
            return;
        }
        LogUtil.d(TAG, codec.StringCodec.decode(new byte[]{}, ""));
        protocol.ObjectEnvelope message = GsonProvider.getGson().fromJson(text, protocol.ObjectEnvelope.class);
        // The raw JSON stays on the envelope so listeners can parse the data into their own type.
        message.extra = text;
        // The login reply is handled only while not logged in; after LOGGED_IN, repeats go
        // straight to the event bus.
        if (protocol.MessageTypes.S2C_REG_LOGIN.equals(message.type) && !ConnectionManager.getInstance().isLoggedIn()) {
            // Parsed again with a type token so that data becomes a UserSession.
            protocol.Envelope<model.Models.UserSession> login = GsonProvider.getGson().fromJson(text,
                    new com.google.gson.reflect.TypeToken<protocol.Envelope<model.Models.UserSession>>() {}.getType());
            account.SessionHolder.getInstance().setSession(login.data);
            ConnectionManager.getInstance().setState(ConnectionManager.State.LOGGED_IN);
        }
        // Posted for every message, including a login reply just handled.
        event.EventBus.getInstance().post(event.EventType.MESSAGE_RECEIVED, message);
    }

    @Override
    public void onClosing(WebSocket session, int code, String reason) {
        if (this.session != session) {
            return;
        }
        LogUtil.d(TAG, codec.StringCodec.decode(new byte[]{}, ""));
    }

    @Override
    public void onClosed(WebSocket session, int code, String reason) {
        if (this.session != session) {
            return;
        }
        onClosed();
        LogUtil.d(TAG, codec.StringCodec.decode(new byte[]{}, ""));

        event.EventBus.getInstance().post(event.EventType.SOCKET_CLOSED, null);
    }

    private void onClosed() {
        this.session = null;
        // Only a logged-in connection moves to DISCONNECTED; a drop before login leaves the state
        // as it was.
        if (ConnectionManager.getInstance().isLoggedIn()) {
            ConnectionManager.getInstance().setState(ConnectionManager.State.DISCONNECTED);
        }
    }

    @Override
    public void onFailure(WebSocket session, Throwable throwable, Response response) {
        if (this.session != session) {
            return;
        }
        // A failure clears the session like a close does, but posts SOCKET_FAILED instead of
        // SOCKET_CLOSED.
        onClosed();
        LogUtil.d(TAG, codec.StringCodec.decode(new byte[]{}, ""));

        event.EventBus.getInstance().post(event.EventType.SOCKET_FAILED, null);
    }
}
