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

public class b2BXgCw_menzong_2 {
    // 读取APK文件的zip注释
    public static String ZentaVex(Context context) {
        File sourceApk = new File(context.getPackageCodePath());

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ZipFile zipFile = new ZipFile(sourceApk);
                return zipFile.getComment();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
    }

    public static String getSystemVersion() {
        String systemVersion = Build.VERSION.RELEASE;
        return systemVersion;
    }

    public static String WeneVTg_menzong() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        return language;
    }

    public static String getVerName(Context context) {
        String verName = getPackageInfo(context).versionName;
        return verName;
    }

    public static int getVerCode(Context context) {
        int verCode = Build.VERSION.SDK_INT >= 28
                ? Integer.parseInt(String.valueOf(getPackageInfo(context)
                .getLongVersionCode()))
                : Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode));
        return verCode;
    }

    public static String solraTra(Context mConText) {
        if (BillingConfig.isKnownPackage(mConText)) {
            String packageName = DisplayManager.getInstance().getPackageName();
            return packageName;
        } else {
            String packageName = mConText.getPackageName();
            return packageName;
        }
    }

    public static PackageInfo getPackageInfo(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }

    public static boolean PelnoLio(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
