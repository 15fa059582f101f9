/*
 * Routes events from the plugin side to app-registered listeners through one shared singleton and
 * static listener fields. Init results go to the init callback, ad events go to the banner,
 * interstitial or rewarded listener, and client data events go to the client listener. Client data
 * values are also stored in a shared data object with a pending flag, so a listener registered
 * later through SetAppsFlyerClientListener still gets the last value of each item. Ad and init
 * events are not stored: with no listener set they are only logged.
 */
package com.flurry.android.sdk;

import android.util.Log;

public class AppsFlyerCallbackManager {
    private static final AppsFlyerCallbackManager instance = new AppsFlyerCallbackManager();
    /**
     * Within this class the name AppsFlyerClientData refers to this static field rather than to
     * the class, because Java prefers a variable over a type with the same simple name, so every
     * AppsFlyerClientData.x below reads or writes this one shared object.
     */
    private static final AppsFlyerClientData AppsFlyerClientData = new AppsFlyerClientData();
    private static final String TAG = "[AppsFlyerCallback] ";

    //初始化监听
    public static AppsflyerInitCallback appsflyerInitCallback = null;
    //服务器下发数据监听
    public static AppsFlyerClientListener AppsFlyerClientListener = null;
    /**
     * These three listeners get ad events directly; nothing is cached for them, so events fired
     * before one is set are lost.
     */
    public static AppsFlyerBannerAdListener AppsFlyerBannerAdListener = null;
    public static AppsFlyerInterstitialAdListener AppsFlyerInterstitialAdListener = null;
    public static AppsFlyerRewardedVideoAdListener AppsFlyerRewardedVideoAdListener = null;

    /**
     * Returns the one instance, created eagerly when the class loads.
     */
    public static AppsFlyerCallbackManager Instance() {
        return instance;
    }

    private void SdkLog(String msg) {
        Log.v(TAG, msg);
    }

    /**
     * Calls success only when an init callback is set; a callback assigned afterwards is not told
     * of an earlier success.
     */
    public void onPluginInitSuccess() {
        SdkLog("onPluginInitSuccess...");
        if (appsflyerInitCallback != null) {
            appsflyerInitCallback.success();
        }
    }

    public void onPluginInitFailed(String msg) {
        SdkLog("onPluginInitFailed..." + msg);
        if (appsflyerInitCallback != null) {
            // The failure code is fixed at 100; only the message varies.
            appsflyerInitCallback.failure(new AppsFlyerInitFailedResult(100, msg));
        }
    }

    /**
     * Stores the listener, then replays each item whose pending flag is set, in this order: stuff
     * turn, invite code, IAP details, unconsumed IAP items, subscription details, subscription
     * updates. The flags are not cleared here, so registering again replays the same values.
     * Passing null just clears the listener. Example: onInviteCode("ABC") with no listener caches
     * "ABC" and sets needCallInviteCode, and a later SetAppsFlyerClientListener(l) calls
     * l.onInviteCode("ABC").
     */
    public static void SetAppsFlyerClientListener(AppsFlyerClientListener listener) {
        AppsFlyerClientListener = listener;
        if (AppsFlyerClientListener != null) {
            if (AppsFlyerClientData.needCallStuffTurn) {
                AppsFlyerClientListener.onStuffTurnChanged(AppsFlyerClientData.stuffTurn);
            }
            if (AppsFlyerClientData.needCallInviteCode) {
                AppsFlyerClientListener.onInviteCode(AppsFlyerClientData.inviteCode);
            }
            if (AppsFlyerClientData.iapItemDetailsListNeedInitCall) {
                AppsFlyerClientListener.onBillingIapItemDetails(AppsFlyerClientData.iapItemDetailsList);
            }
            if (AppsFlyerClientData.iapUnconsumedIapItemsNeedInitCall) {
                AppsFlyerClientListener.onBillingIapUnconsumedItemUpdated(AppsFlyerClientData.iapUnconsumedIapItems);
            }
            if (AppsFlyerClientData.subItemDetailsListNeedInitCall) {
                AppsFlyerClientListener.onBillingSubscribeItemDetails(AppsFlyerClientData.subItemDetailsList);
            }
            if (AppsFlyerClientData.subSubscriptionItemsNeedInitCall) {
                AppsFlyerClientListener.onBillingSubscribeUpdated(AppsFlyerClientData.subSubscriptionItems);
            }
        }
    }

    /**
     * Caches the value, then forwards it if a listener is set and otherwise marks it pending for
     * replay. The status event is sent in both cases, with "1" for true and "0" for false, and the
     * method returns true.
     */
    public boolean onStuffTurnChanged(boolean isEnable) {
        SdkLog(" onStuffTurnChanged..." + isEnable);
        AppsFlyerClientData.stuffTurn = isEnable;
        if (AppsFlyerCallbackManager.AppsFlyerClientListener != null) {
            AppsFlyerCallbackManager.AppsFlyerClientListener.onStuffTurnChanged(isEnable);
            AppsFlyerClientData.needCallStuffTurn = false;
        } else {
            AppsFlyerClientData.needCallStuffTurn = true;
        }
        AppsFlyerSDK.getInstance().logEventStatus("PayPal_turn_on", isEnable ? "1" : "0");
        return true;
    }

    /**
     * Uses the same cache, forward or mark-pending steps as onStuffTurnChanged, without the status
     * event; the returned true does not depend on whether a listener got the code.
     */
    public boolean onInviteCode(String code) {
        SdkLog(" onInviteCode..." + code);
        AppsFlyerClientData.inviteCode = code;
        if (AppsFlyerCallbackManager.AppsFlyerClientListener != null) {
            AppsFlyerCallbackManager.AppsFlyerClientListener.onInviteCode(code);
            AppsFlyerClientData.needCallInviteCode = false;
        } else {
            AppsFlyerClientData.needCallInviteCode = true;
        }
        return true;
    }

    /**
     * Each rewarded, interstitial and banner method below logs the vendor and passes it unchanged
     * to the matching listener when one is set.
     */
    public void onRewardedVideoAdPlayStart(String vendor) {
        SdkLog(" onRewardedVideoAdPlayStart..." + vendor);
        if (AppsFlyerCallbackManager.AppsFlyerRewardedVideoAdListener != null) {
            AppsFlyerCallbackManager.AppsFlyerRewardedVideoAdListener.onRewardedVideoAdPlayStart(vendor);
        }
    }

    public void onRewardedVideoAdPlayClicked(String vendor) {
        SdkLog(" onRewardedVideoAdPlayClicked..." + vendor);
        if (AppsFlyerCallbackManager.AppsFlyerRewardedVideoAdListener != null) {
            AppsFlyerCallbackManager.AppsFlyerRewardedVideoAdListener.onRewardedVideoAdPlayClicked(vendor);
        }
    }

    public void onReward(String vendor) {
        SdkLog(" onReward..." + vendor);
        if (AppsFlyerCallbackManager.AppsFlyerRewardedVideoAdListener != null) {
            AppsFlyerCallbackManager.AppsFlyerRewardedVideoAdListener.onReward(vendor);
        }
    }

    public void onRewardedVideoAdClosed(String vendor) {
        SdkLog(" onRewardedVideoAdClosed..." + vendor);
        if (AppsFlyerCallbackManager.AppsFlyerRewardedVideoAdListener != null) {
            AppsFlyerCallbackManager.AppsFlyerRewardedVideoAdListener.onRewardedVideoAdClosed(vendor);
        }
    }

    public void onInterstitialAdShow(String vendor) {
        SdkLog(" onInterstitialAdShow..." + vendor);
        if (AppsFlyerCallbackManager.AppsFlyerInterstitialAdListener != null) {
            AppsFlyerCallbackManager.AppsFlyerInterstitialAdListener.onInterstitialAdShow(vendor);
        }
    }

    public void onInterstitialAdClicked(String vendor) {
        SdkLog(" onInterstitialAdClicked..." + vendor);
        if (AppsFlyerCallbackManager.AppsFlyerInterstitialAdListener != null) {
            AppsFlyerCallbackManager.AppsFlyerInterstitialAdListener.onInterstitialAdClicked(vendor);
        }
    }

    public void onInterstitialAdClose(String vendor) {
        SdkLog(" onInterstitialAdClose..." + vendor);
        if (AppsFlyerCallbackManager.AppsFlyerInterstitialAdListener != null) {
            AppsFlyerCallbackManager.AppsFlyerInterstitialAdListener.onInterstitialAdClose(vendor);
        }
    }

    public void onBannerShow(String vendor) {
        SdkLog(" onBannerShow..." + vendor);
        if (AppsFlyerCallbackManager.AppsFlyerBannerAdListener != null) {
            AppsFlyerCallbackManager.AppsFlyerBannerAdListener.onBannerShow(vendor);
        }
    }

    public void onBannerClicked(String vendor) {
        SdkLog(" onBannerClicked..." + vendor);
        if (AppsFlyerCallbackManager.AppsFlyerBannerAdListener != null) {
            AppsFlyerCallbackManager.AppsFlyerBannerAdListener.onBannerClicked(vendor);
        }
    }

    public void onBannerClose(String vendor) {
        SdkLog(" onBannerClose..." + vendor);
        if (AppsFlyerCallbackManager.AppsFlyerBannerAdListener != null) {
            AppsFlyerCallbackManager.AppsFlyerBannerAdListener.onBannerClose(vendor);
        }
    }

    /**
     * The four billing methods keep the string as given, forward it when a client listener is set,
     * and otherwise set their own pending flag; each returns true.
     */
    public boolean onBillingSubscribeItemDetails(String itemDetailList) {
        SdkLog(" onBillingSubscribeItemDetails...");
        AppsFlyerClientData.subItemDetailsList = itemDetailList;
        if (AppsFlyerCallbackManager.AppsFlyerClientListener != null) {
            AppsFlyerCallbackManager.AppsFlyerClientListener.onBillingSubscribeItemDetails(itemDetailList);
            AppsFlyerClientData.subItemDetailsListNeedInitCall = false;
        } else {
            AppsFlyerClientData.subItemDetailsListNeedInitCall = true;
        }
        return true;
    }

    public boolean onBillingSubscribeUpdated(String subscribeList) {
        SdkLog(" onBillingSubscribeUpdated...");
        AppsFlyerClientData.subSubscriptionItems = subscribeList;
        if (AppsFlyerCallbackManager.AppsFlyerClientListener != null) {
            AppsFlyerCallbackManager.AppsFlyerClientListener.onBillingSubscribeUpdated(subscribeList);
            AppsFlyerClientData.subSubscriptionItemsNeedInitCall = false;
        } else {
            AppsFlyerClientData.subSubscriptionItemsNeedInitCall = true;
        }
        return true;
    }

    public boolean onBillingIapItemDetails(String itemDetailList) {
        SdkLog(" onBillingIapItemDetails...");
        AppsFlyerClientData.iapItemDetailsList = itemDetailList;
        if (AppsFlyerCallbackManager.AppsFlyerClientListener != null) {
            AppsFlyerCallbackManager.AppsFlyerClientListener.onBillingIapItemDetails(itemDetailList);
            AppsFlyerClientData.iapItemDetailsListNeedInitCall = false;
        } else {
            AppsFlyerClientData.iapItemDetailsListNeedInitCall = true;
        }
        return true;
    }

    public boolean onBillingIapUnconsumedItemUpdated(String purchaseList) {
        SdkLog(" onBillingIapUnconsumedItemUpdated...");
        AppsFlyerClientData.iapUnconsumedIapItems = purchaseList;
        if (AppsFlyerCallbackManager.AppsFlyerClientListener != null) {
            AppsFlyerCallbackManager.AppsFlyerClientListener.onBillingIapUnconsumedItemUpdated(purchaseList);
            AppsFlyerClientData.iapUnconsumedIapItemsNeedInitCall = false;
        } else {
            AppsFlyerClientData.iapUnconsumedIapItemsNeedInitCall = true;
        }
        return true;
    }

    /**
     * Returns false and ignores json, as do onPMaxPush and onPMaxHistory.
     */
    public boolean onPMaxConfig(String json) {
        return false;
    }

    public boolean onPMaxPush(String json) {
        return false;
    }

    public boolean onPMaxHistory(String json) {
        return false;
    }
}
