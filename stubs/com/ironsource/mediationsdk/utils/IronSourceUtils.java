/* Stand-in for the ironSource SDK (com.ironsource.mediationsdk.utils.IronSourceUtils): only the version getter. */
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {
    public static String getSDKVersion() {
        return "stand-in";
    }
}
