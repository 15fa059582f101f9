package priteLix;

import org.json.JSONObject;

/** Hears that the server accepted the handshake, with its reply. */
public interface ConnectListener {
    void onConnected(MessageClient client, JSONObject handshake);
}
