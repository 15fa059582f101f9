/*
 * Checks that three preference helpers share one store: a value put through any of them is read
 * back through the others, and a missing key or a null context yields the caller's default. The
 * second test checks that putJson adds string, boolean, int, long, double and nested object
 * values, and that the JSON text keeps the order they were added in.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sybeRa.AppUtils;
import telbeRio.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    @Test
    public void valuesPutThroughOneHelperAreReadThroughTheOthers() {
        Application app = RuntimeEnvironment.getApplication();
        Prefs.putAndCommitKey(app, "count", 7);
        PreferenceHelper.putAndCommitKey(app, "name", "player");
        // 1234567890123 is beyond int range, so reading it back exactly shows that it is stored as
        // a long.
        AppUtils.putAndCommitKey(app, "time", 1234567890123L);
        AppUtils.putAndCommitKey(app, "sound", true);

        assertEquals(7, AppUtils.getByKey(app, "count", 0));
        assertEquals("player", Prefs.getByKey(app, "name", ""));
        assertEquals(1234567890123L, PreferenceHelper.getByKey(app, "time", 0L));
        assertTrue(Prefs.getByKey(app, "sound", false));
        // "missing" was never written, so the 0.5 default comes back, and the delta of 0 demands
        // that exact value.
        assertEquals(0.5f, Prefs.getByKey(app, "missing", 0.5f), 0f);
        // With a null context the read yields the default instead of failing.
        assertEquals("fallback", Prefs.getByKey(null, "name", "fallback"));
    }

    @Test
    public void putJsonAddsEachKindOfValue() throws Exception {
        JSONObject json = new JSONObject();
        Prefs.putJson(json, "s", "text");
        Prefs.putJson(json, "b", true);
        Prefs.putJson(json, "i", 3);
        Prefs.putJson(json, "l", 4L);
        Prefs.putJson(json, "d", 1.5);
        Prefs.putJson(json, "o", new JSONObject().put("k", "v"));

        assertEquals("{\"s\":\"text\",\"b\":true,\"i\":3,\"l\":4,\"d\":1.5,\"o\":{\"k\":\"v\"}}", json.toString());
    }
}
