package platform;

import android.content.Context;
import android.text.TextUtils;

import telbeRio.PreferenceHelper;

/** What the installed app says of itself: its stats key and the channel it was packed for. */
public class AppInfo {

    /** The stats app key, from the manifest's meta-data "app_key". */
    public static String getAppKey(Context context) {
        return PreferenceHelper.getMetaData(context, "app_key");
    }

    /** The channel a channel packer wrote into the APK's zip comment, else the manifest's "channel". */
    public static String getChannel(Context context) {
        String packed = ElveVia.AppInfo.getChannel(context);
        return TextUtils.isEmpty(packed) ? PreferenceHelper.getMetaData(context, "channel") : packed;
    }
}
