package display;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import GarsaBex.AppState;
import sybeRa.AppUtils;

/**
 * Holds the display settings of the remote config (ad SDK keys, the configured package name)
 * as a string map, kept in the preferences so that the next launch starts with them.
 */
public class DisplayManager {
    private static final String KEY_CONFIG = "display_config";
    private static final String KEY_PACKAGE_NAME = "packageName";
    private static final DisplayManager INSTANCE = new DisplayManager();

    private Map<String, String> config;
    private boolean loaded;

    public static DisplayManager getInstance() {
        return INSTANCE;
    }

    public synchronized void applyConfig(String json) {
        AppUtils.putAndCommitKey(AppState.getContext(), KEY_CONFIG, json);
        config = parse(json);
        loaded = true;
    }

    public void resetConfig(String json) {
        applyConfig(json);
    }

    /** The settings, or null when none was applied. */
    public synchronized Map<String, String> getConfig() {
        if (!loaded) {
            config = parse(AppUtils.getByKey(AppState.getContext(), KEY_CONFIG, ""));
            loaded = true;
        }
        return config;
    }

    public String getPackageName() {
        Map<String, String> settings = getConfig();
        return settings == null ? null : settings.get(KEY_PACKAGE_NAME);
    }

    private static Map<String, String> parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }
}
