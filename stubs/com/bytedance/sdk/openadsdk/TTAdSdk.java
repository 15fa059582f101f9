/* Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk.TTAdSdk): only the ad manager's version getter. */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = () -> "stand-in";

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
