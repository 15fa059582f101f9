/*
 * Feeds one ConfigEvent through ConfigManager.handleEvent and checks where its parts land: the
 * display holder's config map, the cached Adjust event tokens, three log lines under the
 * MediationMiscSdk tag, and the typed getters over the params block. The config is written as JSON
 * and parsed by Gson into Config, so the field names used here must match that class.
 */
package obviDex;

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

import be3utBw_menzong.ConfigEvent;
import common.GsonProvider;
import display.DisplayManager;
import solraTra.ConfigModels.Config;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @Test
    public void anUpdateGoesToTheDisplayHolderAdjustAndTheAdLayerAndItsParamsAreRead() throws Exception {
        String key = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""); // every hidden name
        // One array backs all three policy fields, so each expected log line ends with the same
        // text.
        JSONArray entries = new JSONArray().put(new JSONObject().put(key, "1"));
        JSONObject policies = new JSONObject().put(key, entries);
        ConfigEvent.Data data = new ConfigEvent.Data();
        data.config = GsonProvider.getGson().fromJson(new JSONObject().put("version", "3")
                .put("hWJX82w_menzong", new JSONObject().put("level_up", new JSONObject().put(key, "tok1")))
                .put("KSzagXq_menzong", new JSONObject().put(key, "unit-A"))
                .put("iZJ5EPp_menzong", policies).put("ghxuItd_menzong", policies).put("HT6mE2T_menzong", policies)
                .put("y0HK9ao_menzong", new JSONObject().put("ratio", 0.5).put("one", "1").put("zero", 0))
                .put("jm0Kpmh_menzong", new JSONObject().put("qwMfO2C_menzong", 1.5)).toString(), Config.class);
        ConfigEvent event = new ConfigEvent();
        event.data = data;

        ConfigManager.getInstance().handleEvent(event);

        // Map.of compares by content, so the display config must hold exactly this one entry.
        assertEquals(Map.of(key, "unit-A"), DisplayManager.getInstance().getConfig());
        assertEquals(Map.of("level_up", "tok1"), common.AppState.getCacheMap()); // the Adjust event tokens
        // The list fixes the order in which the three policy fields are handled and logged.
        assertEquals(List.of("sdk priority " + entries, "interstitial priority " + entries, "icon ads " + entries),
                ShadowLog.getLogsForTag("MediationMiscSdk").stream().map(item -> item.msg).collect(Collectors.toList()));
        ConfigManager config = ConfigManager.getInstance();
        assertEquals(0.5f, config.getFloat("ratio", 0f), 0f);
        assertTrue(config.getBoolean("one"));
        assertFalse(config.getBoolean("zero", true));
        // The scale comes from the number inside the last nested object.
        assertEquals(1.5f, config.getScale(), 0f);
    }
}
