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
 * ({@link #jqNf67m_menzong()}), each binary frame ({@link #PelnoLio(ByteBuffer)}), the close
 * ({@link #velvoBex(int, String)}) and a failure ({@link #YZ9ZLQ6_menzong(String)}), on OkHttp's socket thread,
 * and sends frames with {@link #talviVio(byte[])}.
 */
public abstract class b2BXgCw_menzong_2 {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String url;
    private volatile WebSocket socket;

    public b2BXgCw_menzong_2(String url) {
        this.url = url;
    }

    public void connect() {
        socket = CLIENT.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                socket = webSocket; // OkHttp may open it before newWebSocket returns
                jqNf67m_menzong();
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                PelnoLio(ByteBuffer.wrap(bytes.toByteArray()));
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                velvoBex(code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                YZ9ZLQ6_menzong(String.valueOf(t.getMessage()));
            }
        });
    }

    public void close() {
        if (socket != null) {
            socket.close(1000, null);
        }
    }

    protected void talviVio(byte[] data) {
        if (!socket.send(ByteString.of(data))) {
            throw new IllegalStateException("the socket is closed");
        }
    }

    public abstract void jqNf67m_menzong();

    public abstract void PelnoLio(ByteBuffer bytes);

    public abstract void velvoBex(int code, String reason);

    public abstract void YZ9ZLQ6_menzong(String msg);
}
