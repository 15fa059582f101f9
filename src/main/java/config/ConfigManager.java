/*
 * Keeps the app's remote configuration in one lazily loaded instance. update takes a parsed
 * response and keeps its settings and update notice in memory. It then shows the decoded notice,
 * pushes the display, tracking and ad-priority sections to DisplayManager, AdjustHelper and
 * AdManager, and finally posts a LOADED config state. While nothing is held in memory, getConfig
 * and getUpdateInfo fall back to JSON files read through AppUtils.loadFile and parsed with Gson.
 * saveConfig separately writes two parts of a raw JSON response to files, and the typed getters
 * read the params map of the current settings, returning the caller's default when a key is
 * missing or cannot be parsed.
 */
package config;

import cipher.StringCipher;

import GarsaBex.AdjustHelper;

import ads.AdManager;

import common.AppState;
import common.GsonProvider;

import display.DisplayManager;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import model.ConfigModels;
import model.ConfigResponse;

import org.json.JSONObject;

import sybeRa.AppUtils;

import telbeRio.PreferenceHelper;

public class ConfigManager {
    /**
     * Built in the static block after TAG is set, so the single instance exists as soon as the
     * class is initialised.
     */
    private final static ConfigManager INSTANCE;

    /**
     * Both fields stay null until update sets them or a lazy getter finds a valid stored file, so
     * callers of the getters must handle null.
     */
    private ConfigModels.Config mConfig = null;
    private ConfigResponse.UpdateInfo mUpdateInfo = null;
    /**
     * Holds the last decoded notice; it is only overwritten when decoding yields non-empty text.
     */
    private String mDecodedContent = "";
    private static String TAG = "";

    static {
        TAG = StringCipher.decrypt(new byte[]{}, "");
        INSTANCE = new ConfigManager();
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Applies a config response and hands its sections to the modules that use them.
     * @param response the config response
     */
    public void update(ConfigResponse response) {
        // Without a data section nothing changes and no CONFIG_STATE event is posted.
        if (response.data == null) {
            return ;
        }

        // A response without settings leaves the previously held config in place; the config
        // version is copied together with the settings.
        if (response.data.settings != null) {
            ConfigModels.Config config = new ConfigModels.Config();
            config.settings = response.data.settings;
            config.version = response.data.configVersion;
            mConfig = config;
        }

        // Update info replaces the held one only when both version and content are non-empty, the
        // same test loadUpdateInfo applies to the stored copy.
        if (response.data.updateInfo != null &&
                !TextUtils.isEmpty(response.data.updateInfo.version) &&
                !TextUtils.isEmpty(response.data.updateInfo.content)
                ) {
            mUpdateInfo = response.data.updateInfo;
        }

        // This checks the field, not the response, so a notice held from an earlier call is
        // decoded and shown again on every update.
        if (mUpdateInfo != null && !TextUtils.isEmpty(mUpdateInfo.content)) {
            String notice = AppUtils.decode(mUpdateInfo.content);
            if (!TextUtils.isEmpty(notice)) {
                mDecodedContent = notice;
                if (PreferenceHelper.isDebuggable(AppState.getContext()))
                    Log.v(TAG, mDecodedContent);
                ui.AppDialogHelper.getInstance().show(mDecodedContent, false, null, null);
            }
        }

        // If no settings arrived in this or an earlier response, this loads the stored file so the
        // sections below can still be applied from it.
        getConfig();

        // The display section is serialised back to JSON with the shared Gson instance because
        // DisplayManager takes a string; a missing or empty section calls resetConfig instead.
        if (mConfig != null && mConfig.settings != null && mConfig.settings.displayConfig != null && !mConfig.settings.displayConfig.isEmpty()) {
            String content = GsonProvider.getGson().toJson(mConfig.settings.displayConfig);
            DisplayManager.getInstance().applyConfig(content);
        } else {
            Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));
            DisplayManager.getInstance().resetConfig("");
        }

        // Flattens each tracking entry to its key and one value of its inner map, looked up by a
        // fixed key. For example, an entry a -> {x -> 1} adds a -> 1 when x is that lookup key,
        // and a -> null when the inner map lacks it. Any exception, such as one from a null inner
        // map, is swallowed and skips setParameters entirely.
        if (mConfig != null && mConfig.settings != null && mConfig.settings.trackingParams != null && !mConfig.settings.trackingParams.isEmpty()) {
            try {
                Iterator<Map.Entry<String, Map<String, String>>> iterator = mConfig.settings.trackingParams.entrySet().iterator();
                Map talkingDataMap = new HashMap();
                while (iterator.hasNext()) {
                    Map.Entry<String, Map<String, String>> entry = iterator.next();
                    talkingDataMap.put(entry.getKey(), entry.getValue().get(StringCipher.decrypt(new byte[]{}, "")));
                }

                if (!talkingDataMap.isEmpty()) {
                    // No call is made when the flattened map ended up empty.
                    AdjustHelper.setParameters(talkingDataMap);
                }
            } catch (Exception e) {}
        }

        // The three policy sections reach AdManager as JSON strings for SDK priority, interstitial
        // priority and icon ads; unlike the display section, a missing one only logs and makes no
        // reset call.
        if (mConfig != null && mConfig.settings != null && mConfig.settings.primaryPolicies != null && !mConfig.settings.primaryPolicies.isEmpty()) {
            String content = GsonProvider.getGson().toJson(mConfig.settings.primaryPolicies);
            AdManager.getInstance().applySdkPriority(content);
        } else {
            Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));
        }

        if (mConfig != null && mConfig.settings != null && mConfig.settings.secondaryPolicies != null && !mConfig.settings.secondaryPolicies.isEmpty()) {
            String content = GsonProvider.getGson().toJson(mConfig.settings.secondaryPolicies);
            AdManager.getInstance().applyInterstitialPriority(content);
        } else {
            Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));
        }

        if (mConfig != null && mConfig.settings != null && mConfig.settings.extraPolicies != null && !mConfig.settings.extraPolicies.isEmpty()) {
            String content = GsonProvider.getGson().toJson(mConfig.settings.extraPolicies);
            AdManager.getInstance().applyIconAdConfig(content);
        } else {
            Log.v(TAG, StringCipher.decrypt(new byte[]{}, ""));
        }
        // Posted after every section has been handled; only the early return above skips it.
        event.EventBus.getInstance().post(event.EventType.CONFIG_STATE, net.ConfigSync.State.LOADED);
    }

    /**
     * Parses the raw response text, takes one top-level object and saves two parts of it through
     * AppUtils.saveFile. Each part has its own try, so a failure in one still lets the other be
     * saved, while a failure to parse the outer object skips both. Nothing is kept in memory and
     * update is not called.
     */
    public void saveConfig(String response) {
        try {
            JSONObject root = new JSONObject(response).getJSONObject(StringCipher.decrypt(new byte[]{}, ""));

            try {
                // The first file is written only when both keys exist and the string value is
                // non-empty; it holds a new object rebuilt from just those two values.
                if (root.has(StringCipher.decrypt(new byte[]{}, "") ) && root.has(StringCipher.decrypt(new byte[]{}, "")) ) {
                    JSONObject jsonAdClick = root.getJSONObject(StringCipher.decrypt(new byte[]{}, ""));
                    String call = root.getString(StringCipher.decrypt(new byte[]{}, ""));
                    if (!TextUtils.isEmpty(call)) {
                        JSONObject object = new JSONObject();
                        object.put(StringCipher.decrypt(new byte[]{}, ""), jsonAdClick);
                        object.put(StringCipher.decrypt(new byte[]{}, ""), call);
                        String content = object.toString();
                        if (!TextUtils.isEmpty(content)) {
                            AppUtils.saveFile(AppState.getContext(), StringCipher.decrypt(new byte[]{}, ""), content, true);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (root.has(StringCipher.decrypt(new byte[]{}, "")) ) {
                    JSONObject jsonAdShow = root.getJSONObject(StringCipher.decrypt(new byte[]{}, ""));
                    // The second part is saved whole, and only when it has two required keys and a
                    // required string in it is non-empty.
                    if (jsonAdShow.has(StringCipher.decrypt(new byte[]{}, "")) &&
                            jsonAdShow.has(StringCipher.decrypt(new byte[]{}, "")) &&
                            !TextUtils.isEmpty(jsonAdShow.getString(StringCipher.decrypt(new byte[]{}, "")))) {
                        String content = jsonAdShow.toString();
                        if (!TextUtils.isEmpty(content)) {
                            AppUtils.saveFile(AppState.getContext(), StringCipher.decrypt(new byte[]{}, ""), content, true);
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
     * While the field is null, every call rereads the file, so a missing or invalid file is tried
     * again each time rather than cached as absent.
     */
    public ConfigModels.Config getConfig() {
        if (mConfig == null) {
            mConfig = loadConfig();
        }

        return mConfig;
    }

    public ConfigResponse.UpdateInfo getUpdateInfo() {
        if (mUpdateInfo == null) {
            mUpdateInfo = loadUpdateInfo();
        }

        return mUpdateInfo;
    }

    /**
     * Returns 0 when there is no config, settings or layout section, so 0 also stands for no
     * layout.
     */
    public float getScale() {
        getConfig();
        if (mConfig != null && mConfig.settings != null && mConfig.settings.layout != null) {
            return mConfig.settings.layout.scale;
        }

        return 0f;
    }

    /**
     * Accepts the parsed object only if it has settings, so empty content or an object without
     * settings yields null; malformed JSON makes Gson throw, and nothing here catches it.
     */
    private ConfigModels.Config loadConfig() {
        String content = AppUtils.loadFile(AppState.getContext(), StringCipher.decrypt(new byte[]{}, ""), true);
        if (!TextUtils.isEmpty(content)) {
            ConfigModels.Config config = GsonProvider.getGson().fromJson(content, ConfigModels.Config.class);
            if (config != null && config.settings != null) {
                return config;
            }
        }

        return null;
    }

    /**
     * Applies the same version and content test as update, so a stored notice missing either one
     * is ignored.
     */
    private ConfigResponse.UpdateInfo loadUpdateInfo() {
        String content = AppUtils.loadFile(AppState.getContext(), StringCipher.decrypt(new byte[]{}, ""), true);
        if (!TextUtils.isEmpty(content)) {
            ConfigResponse.UpdateInfo info = GsonProvider.getGson().fromJson(content, ConfigResponse.UpdateInfo.class);
            if (info != null && !TextUtils.isEmpty(info.version) && !TextUtils.isEmpty(info.content)) {
                return info;
            }
        }
        return null;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * Reads settings.params. Literal true or false in any case wins; otherwise the value is parsed
     * as a number and only 1 counts as true, so "1" and "1.0" give true while "0" and "2" give
     * false. An unparsable value such as "yes" and a missing key both return defValue, and a
     * missing key is also logged.
     */
    public boolean getBoolean(String key, boolean defValue) {
        ConfigModels.Config config = getConfig();
        Map map;
        if (config != null && config.settings != null && config.settings.params != null) {
            map = config.settings.params;
        } else {
            map = null;
        }

        if (map != null && map.containsKey(key)) {
            String value = map.get(key).toString();
            // only literal booleans are parsed as such; anything else falls through to the numeric check
            if ("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value)) {
                return Boolean.parseBoolean(value);
            }
            try {
                if (Double.parseDouble(value) == 1.0) {
                    return true;
                }
                return false;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
          Log.v(TAG, StringCipher.decrypt(new byte[]{}, "") + key);
        }

        return defValue;
    }

    /**
     * Parses the value's text form, so "2.5" gives 2.5f, while "abc" or a missing key gives
     * defValue.
     */
    public float getFloat(String key, float defValue) {
        ConfigModels.Config config = getConfig();
        Map map;
        if (config != null && config.settings != null && config.settings.params != null) {
            map = config.settings.params;
        } else {
            map = null;
        }

        if (map != null && map.containsKey(key)) {
            String value = map.get(key).toString();
            try {
                return Float.parseFloat(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v(TAG, StringCipher.decrypt(new byte[]{}, "") + key);
        }

        return defValue;
    }

    /**
     * Any value type is returned through toString, so a numeric value comes back as text; a key
     * mapped to null throws inside the try and yields defValue.
     */
    public String getString(String key, String defValue) {
        ConfigModels.Config config = getConfig();
        Map map;
        if (config != null && config.settings != null && config.settings.params != null) {
            map = config.settings.params;
        } else {
            map = null;
        }

        if (map != null && map.containsKey(key)) {
            try {
                return map.get(key).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v(TAG, StringCipher.decrypt(new byte[]{}, "") + key);
        }

        return defValue;
    }

    /**
     * Prefers extras over defaultExtras and returns null when there is no config, no settings or
     * neither map; each getConfig call here may reread the file while no config is held.
     */
    public Map<String, Object> getMap() {
        if (getConfig() != null && getConfig().settings != null) {
            if (getConfig().settings.extras != null) {
                return getConfig().settings.extras;
            } else if (getConfig().settings.defaultExtras != null) {
                return getConfig().settings.defaultExtras;
            }
        }

        return null;
    }
}
