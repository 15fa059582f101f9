package com.appsflyer.ad.ctrl.admob;

import android.app.Application;

import java.util.Map;

import strings.StringDecoder;

/**
 * Starts the app-open ad: its unit id comes from the ad SDK key map, and the first ad is fetched at once.
 */
public class AppOpenAdController {
    private static final AppOpenAdController INSTANCE = new AppOpenAdController();
    private AdmobAppOpenAd appOpenAd;

    public static AppOpenAdController getInstance() {
        return INSTANCE;
    }

    public void init(Application application, Map<String, String> params) {
        appOpenAd = new AdmobAppOpenAd(application, params.get(StringDecoder.decode(new byte[]{}, "")));
        appOpenAd.fetchAd();
    }
}
