package logsync;

import stats.SdkSettings;
import stats.UidProvider;

/** Who the stats are uploaded for: the user id handed over at login and the app's stats key. */
public class Account {
    public static long getUid() {
        try {
            return Long.parseLong(UidProvider.getUid());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getAid() {
        return SdkSettings.getAppKey();
    }
}
