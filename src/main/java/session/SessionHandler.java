package session;

import event.EventBus;
import event.EventType;

import okio.ByteString;

/**
 * The session over the binary connection: it hands what the connection reports on to the app on the
 * event bus, as the JSON connection does: the socket opened, a message's bytes, closed, failed.
 */
public class SessionHandler {
    private static SessionHandler instance;

    public static SessionHandler getInstance() {
        if (instance == null) {
            instance = new SessionHandler();
        }
        return instance;
    }

    public void init() {
        // nothing to prepare: each connection starts the session afresh
    }

    public void onConnected() {
        EventBus.getInstance().post(EventType.SOCKET_OPENED, null);
    }

    public void onMessage(ByteString bytes) {
        EventBus.getInstance().post(EventType.BYTES_RECEIVED, bytes);
    }

    public void onDisconnected(int code, String reason) {
        EventBus.getInstance().post(EventType.SOCKET_CLOSED, reason);
    }

    public void onError(String message) {
        EventBus.getInstance().post(EventType.SOCKET_FAILED, message);
    }
}
