package org.cocos2dx.javascript.sdk;

import com.flurry.android.sdk.AppsFlyerInterstitialAdListener;
import com.flurry.android.sdk.AppsFlyerRewardedVideoAdListener;
import com.flurry.android.sdk.AppsFlyerSDK;

import org.cocos2dx.javascript.platform.PlatformManager;

/**
 * The game's ads through the app-facing SDK: playSP shows a rewarded video, showAD an interstitial.
 * A rewarded video's result goes back to JS through PlatformManager: beginAD when it starts,
 * ldSPComplete when it closes after the reward, ldSPFail when none is ready or it closes without one.
 */
public class SDKManager implements AppsFlyerRewardedVideoAdListener, AppsFlyerInterstitialAdListener {
    /** What ldSPFail tells JS: no video ready, or closed before the reward. */
    public static final int FAIL_NOT_READY = 0;
    public static final int FAIL_NOT_REWARDED = 1;

    private static final SDKManager INSTANCE = new SDKManager();

    private boolean rewarded;

    public static SDKManager getInstance() {
        return INSTANCE;
    }

    public void playSP(String adStr) {
        if (!AppsFlyerSDK.getInstance().hasRewardedVideoAd(adStr)) {
            PlatformManager.getInstance().ldSPFail(FAIL_NOT_READY);
            return;
        }
        rewarded = false;
        AppsFlyerSDK.getInstance().showRewardedVideoAd(adStr);
    }

    public void showAD(String adStr) {
        if (AppsFlyerSDK.getInstance().hasInterstitialAd(adStr)) {
            AppsFlyerSDK.getInstance().showInterstitialAd(adStr);
        }
    }

    @Override
    public void onRewardedVideoAdPlayStart(String networkName) {
        PlatformManager.beginAD();
    }

    @Override
    public void onRewardedVideoAdPlayClicked(String networkName) {
    }

    @Override
    public void onReward(String networkName) {
        rewarded = true;
    }

    @Override
    public void onRewardedVideoAdClosed(String networkName) {
        if (rewarded) {
            PlatformManager.getInstance().ldSPComplete();
        } else {
            PlatformManager.getInstance().ldSPFail(FAIL_NOT_REWARDED);
        }
    }

    @Override
    public void onInterstitialAdShow(String networkName) {
    }

    @Override
    public void onInterstitialAdClicked(String networkName) {
    }

    @Override
    public void onInterstitialAdClose(String networkName) {
    }
}
