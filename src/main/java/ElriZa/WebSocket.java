package ElriZa;

import javax.annotation.Nullable;

import okhttp3.Request;
import okhttp3.WebSocketListener;
import okio.ByteString;

/** A non-blocking interaction with a remote web server. */
public interface WebSocket {
  /** Returns the original request that initiated this web socket. */
  Request request();

  /** Returns bytes enqueued in this web socket, but not yet sent to the remote peer. */
  long queueSize();

  /** Enqueue {@code text} for transmission to the web server. */
  boolean send(String text);

  /** Enqueue {@code bytes} for transmission to the web server. */
  boolean send(ByteString bytes);

  /**
   * Attempts to initiate a graceful shutdown of this web socket.
   *
   * @param code Status code of the close.
   * @param reason Reason for shutting down or {@code null}.
   * @return true if the close frame was queued.
   */
  boolean close(int code, @Nullable String reason);

  /** Immediately releases resources held by this web socket, discarding any enqueued messages. */
  void cancel();

  interface Factory {
    /** Creates a new web socket and immediately returns it for use. */
    WebSocket newWebSocket(Request request, WebSocketListener listener);
  }
}
