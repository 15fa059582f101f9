/* Stand-in for the Tapjoy SDK (com.tapjoy.Tapjoy): only the version getter that the code calls. */
package com.tapjoy;

public class Tapjoy {
    public static String getVersion() {
        return "stand-in";
    }
}
