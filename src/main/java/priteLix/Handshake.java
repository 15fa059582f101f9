package priteLix;

import com.android.game.BuildConfig;

import org.json.JSONException;
import org.json.JSONObject;

/** The handshake the client sends once the socket is open: the client's type and version, no user data. */
public class Handshake {

    public static JSONObject build() {
        try {
            JSONObject sys = new JSONObject().put("type", "android").put("version", BuildConfig.VERSION_NAME);
            return new JSONObject().put("sys", sys).put("user", new JSONObject());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
