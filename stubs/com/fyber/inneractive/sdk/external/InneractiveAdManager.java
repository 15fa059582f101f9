/* Stand-in for the Fyber SDK (com.fyber.inneractive.sdk.external.InneractiveAdManager): only the version getter. */
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {
    public static String getVersion() {
        return "stand-in";
    }
}
