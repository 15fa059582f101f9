/* Stand-in for the Maticoo SDK (com.maticoo.sdk.core.MaticooAds): its lifecycle hooks, with no ads to pause. */
package com.maticoo.sdk.core;

import android.app.Activity;

public class MaticooAds {
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
