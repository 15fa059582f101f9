package com.flurry.android.sdk;

/**
 *
 * 横幅广告展示点击回调
 *
 */
public interface AppsFlyerBannerAdListener {
    //展开广告回调
    void onBannerShow(java.lang.String type);
    //点击广告回调
    void onBannerClicked(java.lang.String type);
    //关闭广告回调
    void onBannerClose(java.lang.String type);
}
