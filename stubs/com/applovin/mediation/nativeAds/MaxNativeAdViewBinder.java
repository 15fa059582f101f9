/* Stand-in for AppLovin MAX (com.applovin.mediation.nativeAds.MaxNativeAdViewBinder): the layout binding of a native ad's view; the stand-in's view is one plain shape, so it binds nothing. */
package com.applovin.mediation.nativeAds;

public class MaxNativeAdViewBinder {
}
