package com.flurry.android.sdk;

/**
 *
 * 横幅广告展示点击回调
 *
 */
public interface AppsFlyerBannerAdListener {
    //展开广告回调
    void onBannerShow(String networkName);
    //点击广告回调
    void onBannerClicked(String networkName);
    //关闭广告回调
    void onBannerClose(String networkName);
}
