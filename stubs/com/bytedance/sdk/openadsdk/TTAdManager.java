/* Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk.TTAdManager): called members only. */
package com.bytedance.sdk.openadsdk;

public interface TTAdManager {
    String getSDKVersion();
}
