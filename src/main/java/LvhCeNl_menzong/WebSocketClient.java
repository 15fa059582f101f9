package LvhCeNl_menzong;

import java.nio.ByteBuffer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Binary websocket client on OkHttp: connect() opens the socket at the given URL; the subclass hears it open
 * ({@link #onOpen()}), each binary frame ({@link #onMessage(ByteBuffer)}), the close
 * ({@link #onClose(int, String)}) and a failure ({@link #onError(String)}), on OkHttp's socket thread,
 * and sends frames with {@link #send(byte[])}.
 */
public abstract class WebSocketClient {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String url;
    private volatile WebSocket socket;

    public WebSocketClient(String url) {
        this.url = url;
    }

    public void connect() {
        socket = CLIENT.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                socket = webSocket; // OkHttp may open it before newWebSocket returns
                WebSocketClient.this.onOpen();
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                WebSocketClient.this.onMessage(ByteBuffer.wrap(bytes.toByteArray()));
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                onClose(code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                onError(String.valueOf(t.getMessage()));
            }
        });
    }

    public void close() {
        if (socket != null) {
            socket.close(1000, null);
        }
    }

    protected void send(byte[] data) {
        if (!socket.send(ByteString.of(data))) {
            throw new IllegalStateException("the socket is closed");
        }
    }

    public abstract void onOpen();

    public abstract void onMessage(ByteBuffer bytes);

    public abstract void onClose(int code, String reason);

    public abstract void onError(String msg);
}
