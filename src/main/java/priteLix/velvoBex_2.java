package priteLix;

import org.json.JSONObject;

/** Hears that the server accepted the handshake, with its reply. */
public interface velvoBex_2 {
    void b2BXgCw_menzong(MessageClient client, JSONObject handshake);
}
