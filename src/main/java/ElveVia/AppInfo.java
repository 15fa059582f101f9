/*
 * Static helpers that report facts about the installed app and the platform it runs on. The
 * channel comes from the zip comment of the app's own APK. The version name and code come from
 * getPackageInfo, which returns null when the package manager cannot find the package, and those
 * callers then throw NullPointerException. The reported package name defers to DisplayManager
 * whenever BillingConfig recognises the package.
 */
package ElveVia;

import billing.BillingConfig;
import display.DisplayManager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipFile;

public class AppInfo {
    // 读取APK文件的zip注释
    public static String getChannel(Context context) {
        // getPackageCodePath is the path of the installed APK, and the comment is read from that
        // archive's zip directory.
        File sourceApk = new File(context.getPackageCodePath());

        try {
            // Below KitKat, or when the APK cannot be opened, the method falls through to the
            // decoded default string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ZipFile zipFile = new ZipFile(sourceApk);
                // ZipFile.getComment returns null when the archive carries no comment.
                return zipFile.getComment();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getVerName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static int getVerCode(Context context) {
        // On P and later the long version code is parsed into an int, so a code beyond int range,
        // such as one with a major version in its high 32 bits, throws NumberFormatException.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? Integer.parseInt(String.valueOf(getPackageInfo(context)
                .getLongVersionCode()))
                : Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode));
    }

    public static String getPackageName(Context context) {
        // For a package BillingConfig recognises, the name comes from DisplayManager rather than
        // from the context.
        if (BillingConfig.isKnownPackage(context)) {
            return DisplayManager.getInstance().getPackageName();
        } else {
            return context.getPackageName();
        }
    }

    public static PackageInfo getPackageInfo(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            // Flags 0 asks for no optional fields; versionName and versionCode are filled
            // regardless.
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }

    public static boolean isDebuggable(Context context) {
        // FLAG_DEBUGGABLE mirrors the running app's debuggable manifest setting.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
