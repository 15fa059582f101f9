/*
 * Reads and writes typed values in one private SharedPreferences file and offers a few package
 * lookups: the debug flag, the version code and manifest meta-data. Every put and get goes through
 * a single cached SharedPreferences instance, so the context passed on the first call decides
 * which file is opened, and init only fills that cache early. Writes use commit. A null context
 * turns each put into a no-op and each get into a return of its default.
 */
package telbeRio;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class PreferenceHelper {

    /**
     * Set on the first call of getSharedPreferences and never replaced, so later contexts have no
     * effect on which file is used.
     */
    private static SharedPreferences sharedPreferences;


    /**
     * Synchronized so the null check and the assignment happen together, and concurrent first
     * calls end up sharing one instance.
     */
    private static synchronized SharedPreferences getSharedPreferences(Context context) {
        if (null == sharedPreferences) {
            sharedPreferences = context.getSharedPreferences(context.getPackageName() + b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""),
                    Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /**
     * Calling this early means later put and get calls reuse the cached instance instead of
     * opening the file on first use.
     */
    public static void init(Context context) {
        getSharedPreferences(context);
    }

    public static void putAndCommitKey(Context appContext, String key, int value) {
        if (appContext == null) {
            return;
        }
        // commit writes synchronously on the calling thread, so the value is already stored when
        // this method returns.
        getSharedPreferences(appContext).edit().putInt(key, value).commit();
    }

    public static void putAndCommitKey(Context appContext, String key, float value) {
        if (appContext == null) {
            return;
        }
        getSharedPreferences(appContext).edit().putFloat(key, value).commit();
    }


    public static void putAndCommitKey(Context appContext, String key, long value) {
        if (appContext == null) {
            return;
        }
        getSharedPreferences(appContext).edit().putLong(key, value).commit();
    }

    public static void putAndCommitKey(Context appContext, String key, String value) {
        if (appContext == null) {
            return;
        }
        getSharedPreferences(appContext).edit().putString(key, value).commit();
    }


    public static void putAndCommitKey(Context appContext, String key, boolean value) {
        if (appContext == null) {
            return;
        }
        getSharedPreferences(appContext).edit().putBoolean(key, value).commit();
    }


    public static int getByKey(Context appContext, String key, int defValue) {
        if (appContext == null) {
            return defValue;
        }
        try {
            return getSharedPreferences(appContext).getInt(key, defValue);
        } catch (ClassCastException e) {
            // hidden keys coincide at run time, so another kind of value may sit under this key
            return defValue;
        }
    }


    public static float getByKey(Context appContext, String key, float defValue) {
        if (appContext == null) {
            return defValue;
        }
        try {
            return getSharedPreferences(appContext).getFloat(key, defValue);
        } catch (ClassCastException e) {
            // A float read of a key that holds another type returns the default instead of
            // throwing.
            return defValue;
        }
    }


    public static long getByKey(Context appContext, String key, long defValue) {
        if (appContext == null) {
            return defValue;
        }
        try {
            return getSharedPreferences(appContext).getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }


    public static String getByKey(Context appContext, String key, String defValue) {
        if (appContext == null) {
            return defValue;
        }
        try {
            return getSharedPreferences(appContext).getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }


    /**
     * With a null context the default is returned as is, even when it is null.
     */
    public static Boolean getByKey(Context appContext, String key, Boolean defValue) {
        if (appContext == null) {
            return defValue;
        }
        try {
            // defValue is unboxed for getBoolean, so with a non-null context a null default throws
            // NullPointerException.
            return getSharedPreferences(appContext).getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }


    public static boolean isDebuggable(Context ctx)
    {
        // Masks the application flags with FLAG_DEBUGGABLE; any non-zero result means the app is
        // marked debuggable.
        return (0 != (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }


    public static int getVerCode(Context context) {
        // From Android P the long version code is read; passing it through String.valueOf and
        // parseInt throws NumberFormatException when it is above Integer.MAX_VALUE, for example
        // 2147483648.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                Integer.parseInt(String.valueOf(getPackageInfo(context).getLongVersionCode())) :
                Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode));
    }

    public static PackageInfo getPackageInfo(Context context)
    {
        PackageManager packageManager = context.getPackageManager();

        PackageInfo packageInfo = null;
        try
        {
            // Flags 0 asks only for basic package data; on NameNotFoundException the stack trace
            // is printed and null is returned, so callers must handle null.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return packageInfo;
    }



    public static String getMetaData(Context context, String key) {
        String result = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().
                    getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // If the manifest declares no meta-data, metaData is null, and the caught
            // NullPointerException leaves the empty string; if the bundle exists but lacks the
            // key, getString returns null.
            result = appInfo.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
