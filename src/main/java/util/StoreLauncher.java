package util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/** Opens an app's page in the store app, or in the browser when that store is not installed. */
public class StoreLauncher {
    public static void openStore(Activity activity, String packageName, String storePackage) {
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (!TextUtils.isEmpty(storePackage)) {
            store.setPackage(storePackage);
        }
        try {
            activity.startActivity(store);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
