/* Stand-in for AppLovin MAX (com.applovin.mediation.nativeAds.MaxNativeAdView): a grey view stands for the native ad. */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class MaxNativeAdView extends View {
    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }
}
