/*
 * Typed getters for org.json objects that hand back the caller's default instead of throwing. The
 * default is returned when the key is absent or when the stored value cannot be read as the
 * requested type. Each getter wraps the same has-then-get pattern in a try block, so a null
 * jsonObject also ends in the default through the caught NullPointerException.
 */
package ElveVia;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * has() screens out missing keys before getInt, so the exception path only covers null objects
     * and values that cannot be converted.
     */
    public static int getInt(JSONObject jsonObject, String name, int defaultValue) {
        try {
            if (jsonObject.has(name)) {
                // A present but non-numeric value such as "abc" makes getInt throw JSONException,
                // and the swallowed exception leads to defaultValue.
                return jsonObject.getInt(name);
            }
        } catch (Exception e) {

        }
        return defaultValue;
    }

    public static long getLong(JSONObject jsonObject, String name, long defaultValue) {
        try {
            if (jsonObject.has(name)) {
                // Same contract as getInt, but for 64-bit values, so large timestamps keep their
                // range.
                return jsonObject.getLong(name);
            }
        } catch (Exception e) {

        }
        return defaultValue;
    }

    public static double getDouble(JSONObject jsonObject, String name, double defaultValue) {
        try {
            if (jsonObject.has(name)) {
                return jsonObject.getDouble(name);
            }
        } catch (Exception e) {

        }
        return defaultValue;
    }

    public static boolean getBoolean(JSONObject jsonObject, String name, boolean defaultValue) {
        try {
            if (jsonObject.has(name)) {
                // getBoolean accepts a JSON boolean or the strings "true" and "false" in any case;
                // anything else falls back to the default.
                return jsonObject.getBoolean(name);
            }
        } catch (Exception e) {

        }
        return defaultValue;
    }

    public static String getString(JSONObject jsonObject, String name, String defaultValue) {
        try {
            if (jsonObject.has(name)) {
                return jsonObject.getString(name);
            }
        } catch (Exception e) {

        }
        return defaultValue;
    }

    public static JSONArray getJSONArray(JSONObject jsonObject, String name, JSONArray defaultValue) {
        try {
            if (jsonObject.has(name)) {
                // A key holding a non-array value yields the default rather than an exception.
                return jsonObject.getJSONArray(name);
            }
        } catch (Exception e) {

        }
        return defaultValue;
    }

    public static JSONObject getJSONObject(JSONObject jsonObject, String name, JSONObject defaultValue) {
        try {
            if (jsonObject.has(name)) {
                // As with arrays, a value of the wrong type yields defaultValue, which may itself
                // be null.
                return jsonObject.getJSONObject(name);
            }
        } catch (Exception e) {

        }
        return defaultValue;
    }
}
