/*
 * String keys for ad logging; AppsFlyerNativeAd passes IMPRESSION, REVENUE and CLICK as the event
 * and NATIVE as the format to FlurryAndroidPlugin.logAd.
 */
package com.flurry.android.sdk;

public class AppsFlyerConst {

    public static final String REQUEST = "request";
    public static final String REVENUE = "revenue";
    public static final String IMPRESSION = "impression";
    public static final String CLICK = "click";
    public static final String NATIVE = "native";
    public static final String INTERSTITIAL = "interstitial";
    public static final String BANNER = "banner";
    public static final String VIDEO = "video";
}
