/*
 * Keeps one shared Config for the process and fans its sections out to other components. The
 * Config comes either from a ConfigEvent or, lazily, from a file that saveConfigFromJson writes
 * and loadConfig parses with Gson. A parsed config is accepted only if its version is set.
 * saveConfigFromJson never updates mConfig, so a newly saved file is read only while mConfig is
 * still null. The typed getters read from the y0HK9ao_menzong map and return the caller's default
 * when the config, the map or the key is absent, or when the value does not parse.
 */
package obviDex;

import GarsaBex.AppState;
import common.GsonProvider;

import android.text.TextUtils;
import android.util.Log;

import be3utBw_menzong.ConfigEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import solraTra.ConfigModels.Config;

public class ConfigManager {
    /**
     * Created eagerly, so every caller of getInstance shares the same mConfig.
     */
    private static final ConfigManager INSTANCE = new ConfigManager();
    private static String TAG = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
    private String mSource = "";

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Once set, getConfig never reloads from disk; only handleEvent can replace it.
     */
    private Config mConfig = null;

    //------------------------------------------ public

    public void handleEvent(ConfigEvent event) {
        // An event without data leaves both the config and the downstream managers untouched.
        if (event.data == null) {
            return;
        }
        // A data object with a null config keeps the current one, so such an event just re-applies
        // what is already held.
        if (((ConfigEvent.Data) event.data).config != null) {
            mConfig = ((ConfigEvent.Data) event.data).config;
        }
        // Falls back to the stored file when no config is held yet, so the steps below can still
        // act on it.
        getConfig();
        if (mConfig != null && mConfig.version != null) {
            try {
                // Flattens the nested map by taking one inner value per outer key: {"a": {key:
                // "x"}} becomes {"a": "x"}, and an inner map without the key stores null. Any
                // exception drops the whole step, so setParameters gets either the full map or
                // nothing.
                Iterator<Map.Entry<String, Map<String, String>>> iterator = mConfig.hWJX82w_menzong.entrySet().iterator();
                Map<String, String> dynamicGetMap = new HashMap<>();
                while (iterator.hasNext()) {
                    Map.Entry<String, Map<String, String>> next = iterator.next();
                    dynamicGetMap.put(next.getKey(), next.getValue().get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")));
                }
                if (!dynamicGetMap.isEmpty()) {
                    GarsaBex.AdjustHelper.setParameters(dynamicGetMap);
                }
            } catch (Exception e) {
            }
        }
        // Each section is applied on its own. A missing display section resets the display config,
        // but missing ad sections only log and keep the previous ad settings.
        if (mConfig != null && mConfig.version != null) {
            if (mConfig.KSzagXq_menzong != null && !mConfig.KSzagXq_menzong.isEmpty()) {
                display.DisplayManager.getInstance().applyConfig(GsonProvider.getGson().toJson(mConfig.KSzagXq_menzong));
            } else {
                Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
                display.DisplayManager.getInstance().resetConfig("");
            }
            // iZJ5EPp_menzong wins; NsZGhDQ_menzong is used only when the first is null or empty.
            if (mConfig.iZJ5EPp_menzong != null && !mConfig.iZJ5EPp_menzong.isEmpty()) {
                ZentaVex.AdManager.getInstance().setSdkPriority(GsonProvider.getGson().toJson(mConfig.iZJ5EPp_menzong));
            } else if (mConfig.NsZGhDQ_menzong != null && !mConfig.NsZGhDQ_menzong.isEmpty()) {
                ZentaVex.AdManager.getInstance().setSdkPriority(GsonProvider.getGson().toJson(mConfig.NsZGhDQ_menzong));
            } else {
                Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            }
            if (mConfig.ghxuItd_menzong != null && !mConfig.ghxuItd_menzong.isEmpty()) {
                ZentaVex.AdManager.getInstance().setInterstitialPriority(GsonProvider.getGson().toJson(mConfig.ghxuItd_menzong));
            } else {
                Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            }
            if (mConfig.HT6mE2T_menzong != null && !mConfig.HT6mE2T_menzong.isEmpty()) {
                ZentaVex.AdManager.getInstance().setIconAdConfig(GsonProvider.getGson().toJson(mConfig.HT6mE2T_menzong));
            } else {
                Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            }
        } else {
            Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Writes the nested object only when it holds a non-empty value under the checked field. Parse
     * errors and missing keys are printed and swallowed, and nothing is written.
     */
    public void saveConfigFromJson(String json) {
        try {
            // getJSONObject throws when the outer key is missing, which lands in the outer catch.
            JSONObject jo = new JSONObject(json).getJSONObject(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            try {
                if (jo.has(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
                    JSONObject data = jo.getJSONObject(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
                    if (data.has(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
                        if (!TextUtils.isEmpty(data.getString(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")))) {
                            String s = data.toString();
                            if (!TextUtils.isEmpty(s)) {
                                sybeRa.AppUtils.saveFile(AppState.getContext(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), s, true);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed load leaves mConfig null, so the file is read again on the next call.
     */
    public Config getConfig() {
        if (mConfig == null) {
            mConfig = loadConfig();
        }
        return mConfig;
    }

    /**
     * Returns 0 when there is no config or no jm0Kpmh_menzong section.
     */
    public float getScale() {
        getConfig();
        try {
            if (mConfig != null && mConfig.jm0Kpmh_menzong != null) {
                return mConfig.jm0Kpmh_menzong.qwMfO2C_menzong;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    //----------------------------------------- private

    private Config loadConfig() {
        // An empty or missing file, or JSON whose version is null, counts as no config and gives
        // null.
        String json = sybeRa.AppUtils.loadFile(AppState.getContext(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), true);
        if (!TextUtils.isEmpty(json)) {
            Config jsonBean = GsonProvider.getGson().fromJson(json, Config.class);
            if (jsonBean != null && jsonBean.version != null) {
                return jsonBean;
            }
        }
        return null;
    }

    //---------------------------------------- get

    public boolean getBoolean(String name) {
        return getBoolean(name, false);
    }

    /**
     * Shared lookup path for the typed getters: config, then the y0HK9ao_menzong map, then the
     * key. Example: "TRUE" gives true, "1" or "1.0" gives true, "0" or "2" gives false, "yes"
     * fails both checks and gives defaultValue.
     */
    public boolean getBoolean(String name, boolean defaultValue) {
        Config config = getConfig();
        Map<String, Object> map = null;
        if (config != null) {
            if (config.y0HK9ao_menzong != null) {
                map = config.y0HK9ao_menzong;
            }
        }
        if (map != null && map.containsKey(name)) {
            String value = map.get(name).toString();
            try {
                // Only literal booleans are taken as is; anything else falls through to the numeric check
                if ("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value)) {
                    return Boolean.parseBoolean(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Gson reads JSON numbers into an Object map as Double, so a stored 1 arrives here
                // as "1.0"; only a value equal to exactly 1 counts as true.
                double number = Double.parseDouble(value);
                if (number == 1) {
                    return true;
                }
                return false;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else {
            Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + name);
        }
        return defaultValue;
    }

    /**
     * "2.5" gives 2.5f; text that Float.parseFloat rejects gives defaultValue. A missing key logs
     * the name first.
     */
    public float getFloat(String name, float defaultValue) {
        Config config = getConfig();
        Map<String, Object> map = null;
        if (config != null) {
            if (config.y0HK9ao_menzong != null) {
                map = config.y0HK9ao_menzong;
            }
        }
        if (map != null && map.containsKey(name)) {
            String value = map.get(name).toString();
            try {
                return Float.parseFloat(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + name);
        }
        return defaultValue;
    }

    /**
     * Any stored type is turned into text with toString, so a JSON number 3 comes back as "3.0".
     */
    public String getString(String name, String defaultValue) {
        Config config = getConfig();
        Map<String, Object> map = null;
        if (config != null) {
            if (config.y0HK9ao_menzong != null) {
                map = config.y0HK9ao_menzong;
            }
        }
        if (map != null && map.containsKey(name)) {
            try {
                return map.get(name).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + name);
        }
        return defaultValue;
    }

    /**
     * Prefers Za7rk5d_menzong and falls back to VtDafYz_menzong. Returns null when neither is set
     * or there is no config. The repeated getConfig calls return the same object, since mConfig is
     * already non-null.
     */
    public Map<String, Object> getMap() {
        Config config = getConfig();
        if (config != null) {
            if (getConfig().Za7rk5d_menzong != null) {
                return getConfig().Za7rk5d_menzong;
            } else if (getConfig().VtDafYz_menzong != null) {
                return getConfig().VtDafYz_menzong;
            }
        }
        return null;
    }

}
