package GarsaBex;

import b2BXgCw_menzong.b2BXgCw_menzong_2;

/**
 * Pure wrapper for strings
 */
public class AppKeys {

    // storage keys
    public static final String KEY_URLS_WEIGHT = b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");
    public static final String KEY_IDFA = b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");
    public static final String KEY_FILE_CONF = b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");
    public static final String KEY_FILE_IAP_CONSUMED_ORDER_SET = b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");
    public static final String KEY_FILE_GAME_SETTINGS = b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");
    public static final String KEY_FILE_MSG_IAP_VERIFY_TOKEN = b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");
    public static final String KEY_FILE_MSG_IAP_VERIFY_TOKEN_MM2 = b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");
    public static final String KEY_USER_STUFF_TURN = b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");
    public static final String KEY_EXTRA = b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");

    public static final String KEY_IP_COUNTRY = b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");
    public static final String MM2_KEY_FILE_CONF = b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");
    public static final String KEY_FIRST_LAUNCHER = b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");
    public static final String KEY_APP_LAUNCH_TIME = b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");
    public static final String KEY_INSTALL_REFERRER = b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");
    public static final String KEY_APP_SDK_CONFIG = b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");
}
