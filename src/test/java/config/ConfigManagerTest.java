/*
 * Feeds ConfigManager a parsed config response and checks where each settings section ends up. The
 * update helper wraps a settings object as data with version 7, turns it into a ConfigResponse
 * with the shared Gson and hands it to the singleton. The first test checks that the display
 * section reaches DisplayManager, the tracking tokens reach the app state's cache, each policy
 * section is logged by the mediation layer, and the params and layout stay readable. The second
 * test checks how getBoolean reads strings, numbers and absent keys.
 */
package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import common.GsonProvider;
import display.DisplayManager;
import model.ConfigResponse;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    // the display keys, the tracking token's key and the policies' keys are one hidden name
    private final String key = cipher.StringCipher.decrypt(new byte[]{}, "");

    /**
     * Goes through the same JSON-to-model path as a server reply, so configVersion, settings and
     * data must match ConfigResponse's fields or they arrive empty.
     */
    private static void update(JSONObject settings) throws Exception {
        JSONObject data = new JSONObject().put("configVersion", "7").put("settings", settings);
        ConfigManager.getInstance().update(GsonProvider.getGson().fromJson(
                new JSONObject().put("data", data).toString(), ConfigResponse.class));
    }

    @Test
    public void updateKeepsTheSettingsAndHandsTheirSectionsToTheAdAndAttributionLayers() throws Exception {
        JSONArray entries = new JSONArray().put(new JSONObject().put(key, "1"));
        JSONObject policies = new JSONObject().put(key, entries);
        // All three policy sections share one array, so each logged line can be compared with the
        // same entries text.
        update(new JSONObject()
                .put("displayConfig", new JSONObject().put(key, "unit-A"))
                .put("trackingParams", new JSONObject().put("level_up", new JSONObject().put(key, "tok1")))
                .put("primaryPolicies", policies).put("secondaryPolicies", policies).put("extraPolicies", policies)
                .put("params", new JSONObject().put("ratio", 0.5).put("name", "x"))
                .put("layout", new JSONObject().put("scale", 1.5)));

        assertEquals(Map.of(key, "unit-A"), DisplayManager.getInstance().getConfig());
        // Each tracking entry maps an event name to an object, and only the token under the
        // decoded key is kept, giving level_up mapped to tok1.
        assertEquals(Map.of("level_up", "tok1"), common.AppState.getCacheMap()); // the Adjust event tokens
        // The lines arrive in primary, secondary, extra order, one per policy section.
        assertEquals(List.of("sdk priority " + entries, "interstitial priority " + entries, "icon ads " + entries),
                ShadowLog.getLogsForTag("MediationMiscSdk").stream().map(item -> item.msg).collect(Collectors.toList()));
        ConfigManager config = ConfigManager.getInstance();
        assertEquals("7", config.getConfig().version);
        // ratio is stored as the JSON number 0.5 and read back as a float.
        assertEquals(0.5f, config.getFloat("ratio", 0f), 0f);
        assertEquals("x", config.getString("name", null));
        assertEquals(1.5f, config.getScale(), 0f);
    }

    @Test
    public void getBooleanReadsOneAndTrueAsTrueZeroAndFalseAsFalseAndAMissingKeyAsTheDefault() throws Exception {
        // zero is the number 0, not a string, so getBoolean has to handle both kinds of value.
        update(new JSONObject().put("params", new JSONObject().put("one", "1").put("yes", "true").put("no", "false").put("zero", 0)));
        ConfigManager config = ConfigManager.getInstance();

        assertTrue(config.getBoolean("one"));
        assertTrue(config.getBoolean("yes"));
        assertFalse(config.getBoolean("no", true));
        assertFalse(config.getBoolean("zero", true));
        assertTrue(config.getBoolean("missing", true));
        // The one-argument form falls back to false.
        assertFalse(config.getBoolean("missing"));
    }
}
