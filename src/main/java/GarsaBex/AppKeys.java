/*
 * Holds the storage key names used to save and read app data. Each key is a static final string
 * produced once by StringDecoder.decode when the class first loads, and every caller then shares
 * that same value.
 */
package GarsaBex;

import b2BXgCw_menzong.StringDecoder;

/**
 * Pure wrapper for strings
 */
public class AppKeys {

    // storage keys
    public static final String KEY_URLS_WEIGHT = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_IDFA = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_FILE_CONF = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_FILE_IAP_CONSUMED_ORDER_SET = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_FILE_GAME_SETTINGS = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_FILE_MSG_IAP_VERIFY_TOKEN = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_FILE_MSG_IAP_VERIFY_TOKEN_MM2 = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_USER_STUFF_TURN = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_EXTRA = StringDecoder.decode(new byte[]{}, "");

    /**
     * This second group of keys is built the same way as the first. Callers reach every key only
     * through these constants, so renaming one means updating each place that uses it.
     */
    public static final String KEY_IP_COUNTRY = StringDecoder.decode(new byte[]{}, "");
    public static final String MM2_KEY_FILE_CONF = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_FIRST_LAUNCHER = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_APP_LAUNCH_TIME = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_INSTALL_REFERRER = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_APP_SDK_CONFIG = StringDecoder.decode(new byte[]{}, "");
}
