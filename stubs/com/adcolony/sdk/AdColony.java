/* Stand-in for the AdColony SDK (com.adcolony.sdk.AdColony): only the version getter that the code calls. */
package com.adcolony.sdk;

public class AdColony {
    public static String getSDKVersion() {
        return "stand-in";
    }
}
