/*
 * Banner placement choices; showBannerAd sends bottomCenter as 1, topCenter as 2.
 */
package com.flurry.android.sdk;

public enum AppsFlyerBannerADPosition {
    bottomCenter, //底部
    topCenter //顶部
}
