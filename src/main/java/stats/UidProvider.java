package stats;

import common.Prefs;
import telbeRio.AppContext;

/** The user id that {@link StatsSdk#onLoginSuccess} stored, or "" before login. */
public class UidProvider {
    // the preference key that StatsSdk.onLoginSuccess stores the uid under
    private static final String KEY_UID = cipher.StringCipher.decrypt(new byte[]{}, "");

    public static String getUid() {
        try {
            return Prefs.getByKey(AppContext.getContext(), KEY_UID, "");
        } catch (ClassCastException e) {
            // hidden keys can coincide, so the key may hold another kind of value
            return "";
        }
    }
}
