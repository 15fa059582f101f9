/*
 * Wraps one SharedPreferences file in typed write and read helpers, and adds org.json put helpers.
 * Writes commit synchronously. A null context turns every write into a silent no-op and makes
 * every read return its default. Reads also fall back to the default when the stored value has
 * another type. The JSON helpers print and swallow JSONException, so the object is left without
 * that key.
 */
package common;

import text.Strings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class Prefs {

    private static SharedPreferences prefs;

    /**
     * Opens the file once and caches it, so the first context passed decides the file and later
     * contexts are ignored. The name is the package name plus a fixed suffix, in private mode.
     * synchronized keeps two concurrent first calls from racing on the cached field.
     */
    private static synchronized SharedPreferences getSharedPreferences(Context context) {
        if (prefs == null)
            prefs = context.getSharedPreferences(context.getPackageName() + Strings.reveal(new byte[0], ""), Context.MODE_PRIVATE);
        return prefs;
    }

    public static void putAndCommitKey(Context context, String key, int value) {
        if (context == null) return;
        // commit writes to disk before returning, so a read right after sees the value. Its
        // boolean success result is discarded.
        getSharedPreferences(context).edit().putInt(key, value).commit();
    }

    public static void putAndCommitKey(Context context, String key, float value) {
        if (context == null) return;
        getSharedPreferences(context).edit().putFloat(key, value).commit();
    }


    public static void putAndCommitKey(Context context, String key, long value) {
        if (context == null) return;
        getSharedPreferences(context).edit().putLong(key, value).commit();
    }

    public static void putAndCommitKey(Context context, String key, String value) {
        if (context == null) return;
        getSharedPreferences(context).edit().putString(key, value).commit();
    }

    public static void putAndCommitKey(Context context, String key, boolean value) {
        if (context == null) return;
        getSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static int getByKey(Context context, String key, int defaultValue) {
        if (context == null) return defaultValue;
        try {
            // An absent key also yields defaultValue.
            return getSharedPreferences(context).getInt(key, defaultValue);
        } catch (ClassCastException e) {
            // hidden keys coincide at run time, so another kind of value may sit under this key
            return defaultValue;
        }
    }


    public static float getByKey(Context context, String key, float defaultValue) {
        if (context == null) return defaultValue;
        try {
            return getSharedPreferences(context).getFloat(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static long getByKey(Context context, String key, long defaultValue) {
        if (context == null) return defaultValue;
        try {
            return getSharedPreferences(context).getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static String getByKey(Context context, String key, String defaultValue) {
        if (context == null) return defaultValue;
        try {
            return getSharedPreferences(context).getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static Boolean getByKey(Context context, String key, Boolean defaultValue) {
        if (context == null) return defaultValue;
        try {
            return getSharedPreferences(context).getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static boolean isDebuggable(Context context) {
        // Masks the application flags with FLAG_DEBUGGABLE. Any nonzero result means the bit is
        // set.
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static void putJson(JSONObject json, String key, Object object) {
        try {
            // Replaces any earlier value under key. Android's JSONObject removes the key when
            // object is null, and throws JSONException for a null key, which the catch below only
            // logs.
            json.put(key, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void putJson(JSONObject json, String key, String string) {
        try {
            json.put(key, string);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void putJson(JSONObject json, String key, boolean bool) {
        try {
            json.put(key, bool);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void putJson(JSONObject json, String key, long num) {
        try {
            json.put(key, num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void putJson(JSONObject json, String key, int num) {
        try {
            json.put(key, num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void putJson(JSONObject json, String key, double num) {
        try {
            // Android's JSONObject rejects NaN and infinite doubles with JSONException, so such a
            // num is logged and not stored.
            json.put(key, num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
