/*
 * Carries an init failure code and message; the callback manager builds it with code 100.
 */
package com.flurry.android.sdk;

public class AppsFlyerInitFailedResult {
    public int code;
    public String message;
    public AppsFlyerInitFailedResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
