/* Stand-in for the InMobi SDK (com.inmobi.sdk.InMobiSdk): only the version getter that the code calls. */
package com.inmobi.sdk;

public class InMobiSdk {
    public static String getVersion() {
        return "stand-in";
    }
}
