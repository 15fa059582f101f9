package multicall;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * One websocket attempt of a race, on OkHttp. It reports to its listener on the main thread and hands
 * itself over as the socket; the winner then gets the app's listener and is the connection it sends on.
 */
public class UrlCall implements WebSocket {
    public enum State { RUNNING, SUCCEEDED, FAILED, CANCELED }

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String url;
    private final WebSocket socket;
    private WebSocketListener listener;
    private State state = State.RUNNING;

    public UrlCall(String url, WebSocketListener listener) {
        this.url = url;
        this.listener = listener;
        this.socket = CLIENT.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                deliver(() -> {
                    state = State.SUCCEEDED; // opened: no longer running, whether it wins or not
                    UrlCall.this.listener.onOpen(UrlCall.this, response);
                });
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                deliver(() -> UrlCall.this.listener.onMessage(UrlCall.this, text));
            }

            @Override
            public void onMessage(WebSocket ws, ByteString bytes) {
                deliver(() -> UrlCall.this.listener.onMessage(UrlCall.this, bytes));
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null); // answer the server's close, so that the socket closes
                deliver(() -> UrlCall.this.listener.onClosing(UrlCall.this, code, reason));
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                deliver(() -> {
                    fail();
                    UrlCall.this.listener.onClosed(UrlCall.this, code, reason);
                });
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                deliver(() -> {
                    fail();
                    UrlCall.this.listener.onFailure(UrlCall.this, t, response);
                });
            }
        });
    }

    private void deliver(Runnable callback) {
        handler.post(() -> {
            if (state != State.CANCELED) {
                callback.run();
            }
        });
    }

    private void fail() {
        if (state == State.RUNNING) {
            state = State.FAILED;
        }
    }

    public String getUrl() {
        return url;
    }

    public State getState() {
        return state;
    }

    public void setListener(WebSocketListener listener) {
        this.listener = listener;
    }

    /** This attempt won its race: it is no longer running. */
    public void markAsWinner() {
        state = State.SUCCEEDED;
    }

    /** Closes the connection when the app lets it go; it reports nothing more. */
    public void recycle() {
        state = State.CANCELED;
        socket.close(1000, null);
    }

    @Override
    public void cancel() {
        state = State.CANCELED;
        socket.cancel();
    }

    @Override
    public Request request() {
        return socket.request();
    }

    @Override
    public long queueSize() {
        return socket.queueSize();
    }

    @Override
    public boolean send(String text) {
        return socket.send(text);
    }

    @Override
    public boolean send(ByteString bytes) {
        return socket.send(bytes);
    }

    @Override
    public boolean close(int code, String reason) {
        return socket.close(code, reason);
    }
}
