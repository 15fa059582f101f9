/*
 * Sets up the app's ad layer. At application start, init picks rewarded, interstitial and banner
 * unit keys from a config map and hands them to the ZentaVex managers after AppContext and
 * StatsSdk are set up. It then reports each mediation SDK's version as a StatsSdk event. The map
 * is kept in savedConfig so updateAdUnitIds can later switch between the normal and alternate keys
 * without running init again. initSdk, given an Activity, starts AppLovin and sets the StatsSdk
 * uid as its user identifier, polling every 2 seconds while the uid is still empty. Lifecycle
 * calls go to MaticooAds, and a single replaceable listener receives log events.
 */
package GarsaBex;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chartboost.sdk.Chartboost;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.maticoo.sdk.core.MaticooAds;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;
import java.util.Map;

public class AdSdkHelper {
    /**
     * Shared tag for most log calls here; a few calls pass their own decoded tag instead.
     */
    private static String TAG = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");

    /**
     * Only set by the init overloads that take a map; it stays null if only the string-key init is
     * used.
     */
    private static Map<String, String> savedConfig = null;

    public static void init(Application application, Map<String, String> config) {
        // Stored before delegating, so a later updateAdUnitIds call sees this map even though this
        // overload never picks the alternate keys.
        savedConfig = config;
        // The last two keys are null; they appear only in the debug log line.
        init(application,
                config.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")),
                config.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")),
                config.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")),
                null,
                null);
    }

    /**
     * Initializes with the keys from the config map.
     * When isDebugApp is set and alternate keys are configured, those are used instead.
     * 
     * @param application The Application context
     * @param config Configuration map containing SDK keys
     * @param isDebugApp Whether the app is in debug mode
     */
    public static void init(Application application, Map<String, String> config, boolean isDebugApp) {
        savedConfig = config; // Save config for later updates
        
        String rewardedKey = config.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        String interstitialKey = config.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        String bannerKey = config.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        
        // If debug app and alternate keys are configured, use them
        if (isDebugApp && hasCustomKeys(config)) {
            rewardedKey = config.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            interstitialKey = config.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            bannerKey = config.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        }
        
        init(application, rewardedKey, interstitialKey, bannerKey, null, null);
    }
    
    /**
     * Passes the keys from the saved config on again, selected by debug mode.
     * 
     * @param isDebugApp Whether the app is in debug mode
     */
    public static void updateAdUnitIds(boolean isDebugApp) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + isDebugApp);
        
        // Without an earlier map-based init there is nothing to reapply, so the call does nothing.
        if (savedConfig == null) {
            return; // No saved config, skip
        }
        
        String rewardedKey = savedConfig.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        String interstitialKey = savedConfig.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        String bannerKey = savedConfig.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        
        // In debug mode, only update when alternate keys are configured
        if (isDebugApp) {
            if (!hasCustomKeys(savedConfig)) {
                return;
            }
            rewardedKey = savedConfig.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            interstitialKey = savedConfig.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            bannerKey = savedConfig.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        }
        
        // The three keys are reapplied through the managers' update calls, not the setters that
        // init uses.
        ZentaVex.RewardedAdManager.getInstance().updateAdUnitId(rewardedKey);
        ZentaVex.InterstitialAdManager.getInstance().updateAdUnitId(interstitialKey);
        ZentaVex.BannerAdHelper.getInstance().setAdUnitIdAndReload(bannerKey);
    }
    
    /**
     * Checks whether any of the alternate keys is set to a non-default value.
     */
    private static boolean hasCustomKeys(Map<String, String> config) {
        String rewardedKey = config.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        String interstitialKey = config.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        String bannerKey = config.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        
        // A key counts as custom when it is non-empty and differs from the decoded reference
        // value; TextUtils.equals accepts nulls, and any one custom key is enough.
        if (!TextUtils.isEmpty(rewardedKey) && !TextUtils.equals(rewardedKey, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
            return true;
        }
        if (!TextUtils.isEmpty(interstitialKey) && !TextUtils.equals(interstitialKey, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
            return true;
        }
        if (!TextUtils.isEmpty(bannerKey) && !TextUtils.equals(bannerKey, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
            return true;
        }
        
        return false;
    }

    // Reads the configured keys; they are not used further
    public static void readKeys(Application application, Map<String, String> config, boolean enabled) {
        // Each lookup is a plain Map.get, so a null config throws NullPointerException here.
        String key1 = config.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        String key2 = config.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        String key3 = config.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        String key4 = config.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        String key5 = config.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        String key6 = config.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
    }

    public static void init(Application application, String rewardedKey, String interstitialKey, String bannerKey, String key5, String key6) {
        // Read straight from the Application before AppContext is set up.
        boolean debug = telbeRio.PreferenceHelper.isDebuggable(application);

        // AppContext is set before the ad managers get their keys. initSdk and retryUidRunnable
        // later read its handler and context.
        telbeRio.AppContext.init(application);
        stats.StatsSdk.init(application);

        ZentaVex.RewardedAdManager.getInstance().setAdUnitId(rewardedKey);
        ZentaVex.InterstitialAdManager.getInstance().setAdUnitId(interstitialKey);
        ZentaVex.BannerAdHelper.getInstance().setAdUnitId(bannerKey);

        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));

        // Debug builds log all five keys in full and turn on AppLovin verbose logging. Other
        // builds log only the first five characters of the rewarded key, and only when it has more
        // than six characters; e.g. a 32-character key logs its first 5.
        if (debug) {
            Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + rewardedKey + b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + interstitialKey + b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + bannerKey + b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + key5 + b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + key6);
            AppLovinSdk.getInstance(application).getSettings().setVerboseLogging(true);
        } else if (!TextUtils.isEmpty(rewardedKey) && rewardedKey.length() > 6) {
            Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + rewardedKey.substring(0, 5));
        }
        // Each version goes out as its own StatsSdk event through logVersion, so every init makes
        // 14 track calls.
        logSdkVersions();
    }

    public static void initSdk(final Activity activity) {
        telbeRio.AppContext.init(activity);
        try {
            // The mediation provider is set before initializeSdk so that it applies to this
            // initialisation.
            AppLovinSdk.getInstance(activity).setMediationProvider(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                    Log.v(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
                }
            });
            // A uid that is already known is attached at once. Otherwise the counter resets and a
            // retry chain starts after 2 seconds; calling initSdk again while a chain is pending
            // starts a second chain that shares the same counter.
            String uid = stats.StatsSdk.getUid();
            if (!TextUtils.isEmpty(uid)) {
                Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
                AppLovinSdk.getInstance(activity).setUserIdentifier(uid);
            } else {
                retryCount = 0;
                telbeRio.AppContext.getHandler().postDelayed(retryUidRunnable, 2000);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Shared by every retry chain; each run increments it before testing the limit.
     */
    private static int retryCount = 0;
    private static final Runnable retryUidRunnable = new Runnable() {
        @Override
        public void run() {
            retryCount++;
            // Counting up from 0, runs 1 to 7 look for the uid, at 2 to 14 seconds after initSdk,
            // and run 8 stops without checking.
            if (retryCount >= 8) {
                return; // 不再重复请求uid
            }
            String uid = stats.StatsSdk.getUid();
            if (!TextUtils.isEmpty(uid)) {
                Log.v(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
                // Uses the stored AppContext context because the Activity given to initSdk is not
                // kept.
                AppLovinSdk.getInstance(telbeRio.AppContext.getContext()).setUserIdentifier(uid);
            } else {
                telbeRio.AppContext.getHandler().postDelayed(this, 2000);
            }
        }
    };

    private static void logSdkVersions() {
        logVersion(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        logVersion(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), AppLovinSdk.VERSION);

        logVersion(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        logVersion(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), AppLovinSdk.VERSION);

        logVersion(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        logVersion(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), IronSourceUtils.getSDKVersion());
        logVersion(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), UnityAds.getVersion());
        logVersion(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        logVersion(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") , AdColony.getSDKVersion());
        logVersion(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), InneractiveAdManager.getVersion());
        logVersion(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), Tapjoy.getVersion());
        logVersion(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), Chartboost.getSDKVersion());
        logVersion(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), InMobiSdk.getVersion());
        logVersion(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), TTAdSdk.getAdManager().getSDKVersion());
    }

    private static void logVersion(final String plat, final String version) {
        // Double-brace initialisation makes an anonymous HashMap subclass that holds the first
        // decoded key mapped to plat and the second to version.
        HashMap param = new HashMap<String, Object>() {
            {
                put(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), plat);
                put(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), version);
            }
        };
        // Every version report goes under the same decoded event name, so reports differ only in
        // their parameters.
        stats.StatsSdk.track(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), param);
    }

    public static void onResume(Activity activity) {
        MaticooAds.onResume(activity);
    }

    public static void onPause(Activity activity) {
        MaticooAds.onPause(activity);
    }

    public static void showMediationDebugger(Activity activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }

    public static String getAppOpenPlatform() {
        return b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
    }

    public static void logAd(String type, String avFrom, Object o) {
        PelnoLio.AdEventLogger.logAd(type, avFrom, o);
    }

    /**
     * Only one listener is held: setting another replaces it, and null turns notifications off.
     */
    private static ZentaVex.MessageListener logListener = null;

    public static void setLogListener(ZentaVex.MessageListener listener) {
        logListener = listener;
    }

    public static void notifyLog(String eventName) {
        // With no listener set, the event is dropped silently.
        if (logListener != null) {
            logListener.onMessage(eventName);
        }
    }
}
