package com.appsflyer.ad.ctrl.admob;

import android.app.Application;

import java.util.Map;

import strings.StringDecoder;

/**
 * Starts the app-open ad: its unit id comes from the ad SDK key map, and the first ad is fetched at once.
 */
public class b2BXgCw_menzong_2 {
    private static final b2BXgCw_menzong_2 INSTANCE = new b2BXgCw_menzong_2();
    private AdmobAppOpenAd appOpenAd;

    public static b2BXgCw_menzong_2 s65akZ9_menzong() {
        return INSTANCE;
    }

    public void b2BXgCw_menzong(Application application, Map<String, String> params) {
        appOpenAd = new AdmobAppOpenAd(application, params.get(StringDecoder.decode(new byte[]{}, "")));
        appOpenAd.fetchAd();
    }
}
