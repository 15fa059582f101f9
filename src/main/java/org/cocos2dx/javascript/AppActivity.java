/*
 * Runs the Cocos2d-x game activity and ties the SDK singleton to it. In onCreate, PlatformManager
 * is set up with the activity, SDKManager becomes the SDK's rewarded-video and interstitial
 * listener, init is started with a callback, and the saved state is passed on. Every later
 * lifecycle method, and onActivityResult, calls the superclass first and then the SDK method of
 * the same name with this activity.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.flurry.android.sdk.AppsFlyerInitFailedResult;
import com.flurry.android.sdk.AppsFlyerSDK;
import com.flurry.android.sdk.AppsflyerInitCallback;

import org.cocos2dx.javascript.platform.PlatformManager;
import org.cocos2dx.javascript.sdk.SDKManager;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: the JS bridge works with it, and it starts the app-facing SDK, whose ads
 * answer through SDKManager, and hands it every lifecycle call.
 */
public class AppActivity extends Cocos2dxActivity {
    private static final String TAG = "AppActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PlatformManager is set up with this activity before any SDK call is made.
        PlatformManager.getInstance().initPlatformManager(this);
        AppsFlyerSDK sdk = AppsFlyerSDK.getInstance();
        sdk.setRewardedVideoAdListener(SDKManager.getInstance());
        sdk.setInterstitialAdListener(SDKManager.getInstance());
        // Both the success and the failure of init are only logged; a failure does not stop the
        // activity or skip the calls that follow.
        sdk.init(this, new AppsflyerInitCallback() {
            @Override
            public void success() {
                Log.v(TAG, "sdk ready");
            }

            @Override
            public void failure(AppsFlyerInitFailedResult result) {
                Log.e(TAG, "sdk failed " + result);
            }
        });
        // Called right after init is started, without waiting for the init callback.
        sdk.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppsFlyerSDK.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppsFlyerSDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppsFlyerSDK.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppsFlyerSDK.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppsFlyerSDK.getInstance().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppsFlyerSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }
}
