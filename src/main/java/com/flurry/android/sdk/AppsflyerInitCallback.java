/*
 * Told of plugin init success, or of failure with a result carrying code 100.
 */
package com.flurry.android.sdk;

public interface AppsflyerInitCallback {
    void success();
    void failure(AppsFlyerInitFailedResult result);
}
