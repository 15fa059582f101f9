/*
 * Holds process-wide configuration in static fields and exposes boolean checks that compare those
 * fields with each other or with the running app. The static initializer fills every field from
 * StringCrypto.decrypt calls when the class first loads. The checks read mutable public fields, so
 * any code that reassigns channelName, brand, flavor, processName, mainProcess, netOptState or
 * target changes what later calls return.
 */
package core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import crypto.StringCrypto;

public class AppConfig {
    public static String channelName = "";
    private static String tag = "";

    public static final String debugKey;

    public static final String appKeyA;
    public static final String appKeyB;
    public static final String appKeyC;
    public static final String serviceKey;

    public static String packageName = "";
    public static String processName = "";
    public static String brand = "";
    public static String flavor = "all";
    public static String target = "";
    public static String mainProcess = "";
    public static String netOptState = "off";


    /**
     * True when the channel name or the brand contains any of three decrypted substrings; the
     * second and third checks both test brand.
     */
    public static boolean isTestChannel() {
        return (channelName.contains(StringCrypto.decrypt(new byte[]{}, ""))
                || brand.contains(StringCrypto.decrypt(new byte[]{}, ""))
                || brand.contains(StringCrypto.decrypt(new byte[]{}, "")));
    }

    public static boolean isSamePackage(Context context) {
        return TextUtils.equals(packageName, context.getPackageName());
    }

    public static boolean isMainProcess() {
        return TextUtils.equals(mainProcess, processName);
    }

    public static boolean isFlavorAll() {
        return TextUtils.equals(StringCrypto.decrypt(new byte[]{}, ""),
                flavor);
    }

    public static boolean isEnabled() {
        return true;
    }

    /**
     * Below API 21 this is false whatever the fields hold; otherwise netOptState must equal target
     * exactly, and TextUtils.equals counts two nulls as equal.
     */
    public static boolean isNetOptEnabled() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        return TextUtils.equals(netOptState, target);
    }

    public static String getEventPrefix() {
        return tag;
    }

    public static String getSecret() {
        return StringCrypto.decrypt(new byte[]{}, "");
    }

    static {

        channelName = StringCrypto.decrypt(new byte[]{}, "");

        debugKey = StringCrypto.decrypt(new byte[]{}, "");

        packageName = StringCrypto.decrypt(new byte[]{}, "");

        brand = StringCrypto.decrypt(new byte[]{}, "");

        appKeyA = StringCrypto.decrypt(new byte[]{}, "");

        appKeyB = StringCrypto.decrypt(new byte[]{}, "");

        appKeyC = StringCrypto.decrypt(new byte[]{}, "");

        processName = StringCrypto.decrypt(new byte[]{}, "");

        mainProcess = StringCrypto.decrypt(new byte[]{}, "");

        flavor = StringCrypto.decrypt(new byte[]{}, "");

        target = StringCrypto.decrypt(new byte[]{}, "");

        netOptState = StringCrypto.decrypt(new byte[]{}, "");

        serviceKey = StringCrypto.decrypt(new byte[]{}, "");

        tag = StringCrypto.decrypt(new byte[]{}, "");
    }
}
