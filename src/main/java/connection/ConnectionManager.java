/*
 * Manages one WebSocket connection to a set of configured server URLs and tracks a connection
 * state that is posted to the event bus on every change. connect builds one URL per server ending
 * in a resolved uid, recycles any previous session, and lets WeightManager pick a winning call.
 * That winner becomes the current session and receives this listener's callbacks. Each callback
 * first compares its session with currentSession, so events from a replaced session are ignored.
 * Open, message, close and error events are forwarded to SessionHandler, and setPendingUid forces
 * the URLs to be rebuilt on the next connect.
 */
package connection;

import okio.ByteString;

import stats.StatsSdk;

import okhttp3.Response;
import okhttp3.WebSocketListener;
import okhttp3.WebSocket;

import common.LogUtil;
import core.CrashReporter;
import common.GsonProvider;
import telbeRio.AppContext;

import android.text.TextUtils;
import android.util.Log;

import multicall.UrlCall;
import selection.WeightManager;

import login.LoginPacket;
import login.RegisterPacket;

import protocol.Packet;

import strings.StringDecoder;

import session.SessionHandler;

import ElveVia.DeviceUtil;
import common.Prefs;

import config.ServerConfig;

import stats.ConnectionStats;

import event.EventBus;
import event.EventType;

public class ConnectionManager extends WebSocketListener {
    private static ConnectionManager instance;
    private static String TAG = "";
    /**
     * Set by setPendingUid and cleared after a successful connect; while true, connect discards
     * the cached URLs.
     */
    private boolean reloginDelayed = false;
    private String pendingUid = null;
    /**
     * The only session whose callbacks are honoured; null while connecting and after a close or
     * failure.
     */
    private UrlCall currentSession;
    private State state = State.DISCONNECTED;
    private String url = "";
    /**
     * One URL per configured server, reused across connect calls until a pending uid invalidates
     * them.
     */
    String[] urls;

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    public String getUrl() {
        return url;
    }

    public enum State { CONNECTING, CONNECTED, LOGGING_IN, LOGGED_IN, DISCONNECTED }

    public State getState() {
        return state;
    }

    public boolean isLoggedIn() {
        return state == State.LOGGED_IN;
    }

    public boolean isDisconnected() {
        return state == State.DISCONNECTED;
    }

    /**
     * Package-private; every transition goes through here so CONNECTION_STATE_CHANGED subscribers
     * see each new state.
     */
    void setState(State state) {
        this.state = state;
        EventBus.getInstance().post(EventType.CONNECTION_STATE_CHANGED, state);
    }

    /**
     * Lazily creates the shared instance on first call.
     */
    public static ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    public void init() {
        SessionHandler.getInstance().init();
    }

    /**
     * Picks the uid in priority order: the value extracted from the stats SDK uid when that uid is
     * non-empty, else the pending uid, else the device default id; the extracted value can itself
     * be empty.
     */
    private String resolveUid() {
        String uid;
        String statsUid = StatsSdk.getUid();
        if (!TextUtils.isEmpty(statsUid)) {
            uid = extractUid(statsUid);
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + uid);
        } else {
            if (this.pendingUid != null) {
                uid = this.pendingUid;
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + uid);
            } else {
                uid = DeviceUtil.getDefaultId();
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + uid);
            }
        }
        return uid;
    }

    /**
     * Returns the last segment after splitting only when there are at least two segments and
     * DeviceUtil accepts it; otherwise, including for null or empty input, returns an empty
     * string.
     */
    private String extractUid(String src) {
        String value = "";
        if (TextUtils.isEmpty(src)) {
            return value;
        }
        if (!TextUtils.isEmpty(src) && src.contains(StringDecoder.decode(new byte[]{}, ""))) {
            String[] split = src.split(StringDecoder.decode(new byte[]{}, ""));
            if (split.length > 1) {
                String last = split[split.length - 1];
                if (DeviceUtil.isValidId(last)) {
                    value = last;
                }
            }
        }
        return value;
    }

    public void connect() {
        // The connection urls are built from the configured servers, again for a pending uid
        if (this.reloginDelayed) {
            this.urls = null;
        }
        if (this.urls == null) {
            // Sized to the server list so URLs map index by index to servers.
            this.urls = new String[ServerConfig.getInstance().getServerUrls().length];
            String postfix = Prefs.isDebuggable(AppContext.getContext())
                    ? StringDecoder.decode(new byte[]{}, "")
                    : StringDecoder.decode(new byte[]{}, "");
            for (int i = 0; i < this.urls.length; i++) {
                this.urls[i] = ServerConfig.getInstance().getServerUrls()[i] + postfix
                        + StringDecoder.decode(new byte[]{}, "")
                        + StringDecoder.decode(new byte[]{}, "")
                        + resolveUid();
                LogUtil.d(TAG, this.urls[i]);
            }
        }
        // Detaching before recycling makes late callbacks from the old session fail the
        // currentSession check.
        UrlCall session = this.currentSession;
        this.currentSession = null;
        if (session != null) {
            session.recycle();
        }
        setState(State.CONNECTING);
        ConnectionStats.getInstance().onConnectStart();
        WeightManager.getInstance().load(this.urls, new WeightManager.Callback() {
            @Override
            public void onSuccess(UrlCall winner, Response response) {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                ConnectionStats.getInstance().onConnectSuccess();
                // Success consumes the pending uid, so the cached URLs stay valid for later
                // reconnects.
                ConnectionManager.this.reloginDelayed = false;
                ConnectionManager.this.pendingUid = null;
                ConnectionManager.this.url = winner.getUrl();
                // Must be set before onOpen, which ignores any session that is not current.
                ConnectionManager.this.currentSession = winner;
                winner.setListener(ConnectionManager.this);
                ConnectionManager.this.onOpen(winner, response);
            }

            @Override
            public void onFailure() {
                // currentSession was cleared before loading, so a null session passes the check in
                // onClosed and the normal close path runs.
                ConnectionManager.this.onClosed(null, 0, "");
            }
        });
    }

    /**
     * Returns false when there is no current session; otherwise returns the WebSocket send result.
     */
    boolean send(String data) {
        WebSocket session = this.currentSession;
        if (session == null) {
            return false;
        }
        return session.send(data);
    }

    public boolean sendPacket(Packet packet) {
        // Only login and register packets may be sent before the state is LOGGED_IN; any other
        // packet returns false.
        if (!(packet instanceof LoginPacket) && !(packet instanceof RegisterPacket) && !isLoggedIn()) {
            return false;
        }
        String json = GsonProvider.getGson().toJson(packet);
        return send(json);
    }

    /**
     * Any exception during the binary send is caught and reported as false.
     */
    public boolean sendBytes(byte[] data) {
        try {
            if (this.currentSession == null) {
                return false;
            }
            return this.currentSession.send(ByteString.of(data));
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public void onOpen(WebSocket session, Response response) {
        if (this.currentSession != session) {
            return;
        }
        LogUtil.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        setState(State.CONNECTED);
        SessionHandler.getInstance().onConnected();
    }

    @Override
    public void onMessage(WebSocket session, ByteString message) {
        if (this.currentSession != session) {
            return;
        }
        SessionHandler.getInstance().onMessage(message);
    }

    @Override
    public void onClosing(WebSocket session, int code, String reason) {
        if (this.currentSession != session) {
            return;
        }
        LogUtil.d(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onClosed(WebSocket session, int code, String reason) {
        if (this.currentSession != session) {
            return;
        }
        // State is reset to DISCONNECTED before SessionHandler and the event bus are notified, so
        // listeners observe it.
        onClosed();
        LogUtil.d(TAG, StringDecoder.decode(new byte[]{}, "") + code + reason);
        SessionHandler.getInstance().onDisconnected(code, reason);
        EventBus.getInstance().post(EventType.DISCONNECTED, null);
        CrashReporter.reportError(StringDecoder.decode(new byte[]{}, "") + code + reason);
    }

    private void onClosed() {
        this.currentSession = null;
        setState(State.DISCONNECTED);
    }

    @Override
    public void onFailure(WebSocket session, Throwable exception, Response response) {
        if (this.currentSession != session) {
            return;
        }
        onClosed();
        LogUtil.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        SessionHandler.getInstance().onError(StringDecoder.decode(new byte[]{}, ""));
        EventBus.getInstance().post(EventType.CONNECTION_ERROR, null);
        CrashReporter.reportError(StringDecoder.decode(new byte[]{}, "") + exception.getMessage());
    }

    /**
     * Makes the next connect rebuild its URLs; this uid is used only when the stats SDK supplies
     * none.
     */
    public void setPendingUid(String pendingUid) {
        this.reloginDelayed = true;
        this.pendingUid = pendingUid;
    }
}
