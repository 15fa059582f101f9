/* Stand-in for the Chartboost SDK (com.chartboost.sdk.Chartboost): only the version getter that the code calls. */
package com.chartboost.sdk;

public class Chartboost {
    public static String getSDKVersion() {
        return "stand-in";
    }
}
