/*
 * Keeps the client reconnecting by turning event-bus notices about network, connection state, user
 * state and token expiry into connect attempts on ConnectionManager. Disconnects queue retries on
 * a main-looper Handler with a doubling backoff. Network recovery, foregrounding and user changes
 * reset the backoff and connect at once. delayReconnect opens a fixed wait during which neither
 * scheduling nor connecting proceeds. init must run first, since it registers the listener and
 * records the network state that onNetworkChanged compares against.
 */
package connection;

import user.UserSession;

import GarsaBex.AppState;
import telbeRio.AppContext;

import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;

/**
 * 连接管理器
 * 断开连接后，按由短到长的间隔在后台自动重连。
 */
public class ReconnectManager implements event.Listener {
    private static ReconnectManager instance;

    /**
     * Bound to the main looper, so both retry runnables run on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean connectPending = false;
    /**
     * attemptCount and backoffSeconds drive the retry wait: the first attempt waits 1 second and
     * each later one doubles it.
     */
    private int attemptCount = 0;
    private int backoffSeconds = 1;

    /**
     * 延迟重连时间(s)
     */
    private int reconnectDelay;
    /**
     * 网络状态
     */
    private boolean networkAvailable;
    /**
     * 网络类型
     */
    private int networkType;

    public static ReconnectManager getInstance() {
        if (instance == null) {
            instance = new ReconnectManager();
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init() {
        event.EventBus.getInstance().register(this, event.EventType.NETWORK_CHANGED);
        event.EventBus.getInstance().register(this, event.EventType.CONNECTION_STATE_CHANGED);
        event.EventBus.getInstance().register(this, event.EventType.USER_STATE_CHANGED);
        event.EventBus.getInstance().register(this, event.EventType.TOKEN_EXPIRED);
        networkAvailable = ElveVia.DeviceUtil.isNetworkAvailable(AppContext.getContext());
        networkType = ElveVia.DeviceUtil.getNetworkType(AppContext.getContext());
        resetState();
    }

    /**
     * 重置所有状态
     */
    public void resetState() {
        // Cancels only the backoff retry; a pending delayReconnect timer keeps running.
        mHandler.removeCallbacks(mRunnable);
        connectPending = false;
        attemptCount = 0;
        backoffSeconds = 1;
    }

    @Override
    public void onEvent(event.EventType eventKey, Object source) {
        switch (eventKey) {
            case NETWORK_CHANGED:
                // The payload type depends on the event: a Boolean for network changes and a
                // ConnectionManager.State for connection changes, so any other payload throws
                // ClassCastException.
                onNetworkChanged((boolean) source);
                break;
            case CONNECTION_STATE_CHANGED:
                handleStateEvent((ConnectionManager.State) source);
                break;
            case USER_STATE_CHANGED:
                onUserStateChanged();
                break;
            case TOKEN_EXPIRED:
                onTokenExpired();
                break;
        }
    }

    /**
     * 用户变更状态处理
     */
    private void onUserStateChanged() {
        if (!ConnectionManager.getInstance().isLoggedIn()) {
            tryConnect();
        }
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            tryConnect();
        }
    };

    /**
     * 状态变更处理
     *
     * @param state
     */
    private void handleStateEvent(ConnectionManager.State state) {
        switch (state) {
            case CONNECTED:
                resetState();
                // A successful connection also ends any delay window, so scheduleReconnect and
                // tryConnect stop returning early.
                reconnectDelay = 0;
                break;
            case DISCONNECTED:
                if (config.ClientConfig.getInstance().isLoggedOut()) {
                    //退出状态下，先停用会话
                    UserSession.setActive(false);
                }
                // Every disconnect, logged out or not, goes on to schedule a backoff retry.
                scheduleReconnect();
                break;
        }
    }

    /**
     * 延迟重连状态中
     *
     * @return
     */
    boolean isDelayActive() {
        // Nonzero from delayReconnect until delayedRunnable runs or a CONNECTED state arrives.
        return reconnectDelay != 0;
    }

    Runnable delayedRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared first because tryConnect returns immediately while the delay is active.
            reconnectDelay = 0;
            resetState();
            tryConnect();
        }
    };

    /**
     * 延迟重连
     *
     * @param seconds
     */
    public void delayReconnect(int seconds) {
        reconnectDelay = seconds;
        // Removing first means a second call replaces the earlier timer; calling with 30 and then
        // 5 fires once, after 5 seconds.
        mHandler.removeCallbacks(delayedRunnable);
        mHandler.postDelayed(delayedRunnable, reconnectDelay * DateUtils.SECOND_IN_MILLIS);
    }

    /**
     * 重连服务器
     * 按退避间隔安排下一次重连
     */
    private void scheduleReconnect() {
        if (isDelayActive()) {
            return;
        }
        ConnectionManager.State currentState = ConnectionManager.getInstance().getState();
        switch (currentState) {
            case LOGGING_IN:
            case CONNECTED:
            case CONNECTING:
                break;
            default:
                //间隔逐次翻倍，最长60秒
                attemptCount++;
                // Traced: attempts 1 to 6 wait 1, 2, 4, 8, 16 and 32 seconds; the seventh would be
                // 64 and is capped at 60, as is every later one until resetState.
                if (attemptCount > 1) {
                    backoffSeconds *= 2;
                    if (backoffSeconds > 60) {
                        backoffSeconds = 60;
                    }
                }
                // Replacing any queued retry keeps a single pending runnable across repeated
                // disconnect events.
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, backoffSeconds * DateUtils.SECOND_IN_MILLIS);
                break;
        }
    }

    /**
     * 尝试连接
     */
    private void tryConnect() {
        if (isDelayActive()) {
            return;
        }
        // Returns without rescheduling, so in the background nothing retries until another event,
        // such as onForeground, reaches tryConnect.
        if (!AppState.isForeground) {
            //客户端后台模式，不进行处理
            return;
        }
        if (!ElveVia.DeviceUtil.isNetworkAvailable(AppContext.getContext())) {
            //无网络不进行处理
            return;
        }
        //网络状态下，总是调用
        mHandler.removeCallbacks(mRunnable);
        ConnectionManager.getInstance().connect();
    }

    private void onTokenExpired() {
    }

    /**
     * 网络变更处理
     *
     * @param networkAvailable
     */
    private void onNetworkChanged(boolean networkAvailable) {
        int newNetworkType = ElveVia.DeviceUtil.getNetworkType(AppContext.getContext());
        // Losing the network only records the new state; no retry is queued or cancelled.
        if (networkAvailable) {
            //当可用状态发生变更
            //当网络类型发生变更（WIFI，2G，3G，4G）
            //当当前为非连接状态时
            if ((networkAvailable != this.networkAvailable) || (newNetworkType != this.networkType) || (ConnectionManager.getInstance().isDisconnected())) {
                //尝试重连
                resetState();
                tryConnect();
            }
        }
        //记录当前网络状态
        this.networkAvailable = networkAvailable;
        this.networkType = ElveVia.DeviceUtil.getNetworkType(AppContext.getContext());
    }

    /**
     * 网络可用时，重置状态并重新连接
     */
    public void onForeground() {
        // Uses the last recorded availability; tryConnect still asks the device again before
        // connecting.
        if (networkAvailable) {
            resetState();
            tryConnect();
        }
    }
}
