/*
 * Exposes static entry points that script code calls through the LayaAir bridge to reach ad,
 * analytics, billing, locale, vibration and URL helpers. Most methods log under TAG and then
 * either delegate straight to a singleton or static helper on the caller's thread, or wrap the
 * call in a Runnable posted to AppState's handler. Query methods often come in pairs: one returns
 * the value directly, and a Callback variant computes the same value and hands it to a script
 * callback through ExportJavaFunction.CallBackToJS under a fixed name. Apart from TAG no state is
 * kept here; the init methods write the shared adType and adsInitRequested fields on ActivityHost,
 * and everything else lives in the delegates.
 */
package SoldeTo;

import stats.StatsSdk;

import ElveVia.VibratorUtil;
import util.Analytics;

import GarsaBex.AdSdkHelper;
import GarsaBex.AppState;
import core.CrashReporter;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdBridge {

    /**
     * Tag for every Log call in this class, computed once when the class initializes; it is not
     * final, so any reassignment affects all later logging.
     */
    private static String TAG = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");

    /**
     * Sets the request flag on ActivityHost first, then defers SDK start-up by 10 ms through the
     * AppState handler, so this call returns before any init work runs and the flag is already set
     * when the Runnable executes.
     */
    public static void initAds(final String placementId) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        ActivityHost.getInstance().adsInitRequested = true;
        // Start the SDK components shortly after, on the main handler
        AppState.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Order inside the Runnable is revenue reporting init, then plugin init, then
                // SdkFacade.logBackground; a later step runs only if the one before returns
                // without throwing.
                revenue.RevenueReporter.getInstance().init();

                PluginManager.getInstance().init();

                TeltaBex.SdkFacade.getInstance().logBackground();
            }
        }, 10L);
    }

    /**
     * Stores adType before initAds posts its delayed start-up, so the value is in place when that
     * Runnable runs; placementName, not placementId, is what gets forwarded as initAds' argument.
     */
    public static void setAdTypeAndInit(String placementId, int adType, String placementName) {
        ActivityHost.getInstance().adType = adType;
        initAds(placementName);
    }

    /**
     * Forwards the login to StatsSdk synchronously on the caller's thread.
     */
    public static void onLoginSuccess(String userId, String extraPara) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        StatsSdk.onLoginSuccess(userId, extraPara);
    }

    /**
     * Synchronous readiness query on the caller's thread, unlike the show methods, which are
     * queued on the handler.
     */
    public static boolean hasRewardedVideoAd(String placementId) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        return ZentaVex.AdManager.getInstance().hasRewardedVideo(placementId);
    }

    /**
     * Runs the same readiness query as hasRewardedVideoAd, but on the handler, and discards the
     * boolean, so any effect comes only from what hasRewardedVideo does besides answering.
     */
    public static void preLoadRewardedAd(final String placementId) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ZentaVex.AdManager.getInstance().hasRewardedVideo(placementId);
            }
        });
    }

    /**
     * Readiness is checked at call time and the boolean is passed to jsCallBack rather than
     * returned.
     */
    public static void rewardedVideoCallback(Object jsCallBack, String placementId) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        boolean hasReady = ZentaVex.AdManager.getInstance().hasRewardedVideo(placementId);
        ExportJavaFunction.CallBackToJS(jsCallBack, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), hasReady);
    }

    /**
     * Queues the show with no readiness check here; showRewardedAdImmediate is the variant that
     * tells the caller whether anything will be shown.
     */
    public static void showRewardedVideoAd(final String placementId) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ZentaVex.AdManager.getInstance().showRewardedVideo(placementId);
            }
        });
    }

    /**
     * Records the exposure through AdManager.trackInterstitialRequest synchronously and shows
     * nothing.
     */
    public static void rewardedAdBtnExposure(final String placementId) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        ZentaVex.AdManager.getInstance().trackInterstitialRequest(placementId);
    }

    /**
     * Records a rewarded request, then checks readiness; only when ready is the show queued. The
     * return value is the readiness at check time, while the show runs later when the handler
     * reaches it. Example: ready true returns true and posts showRewardedOrInterstitial; ready
     * false returns false and posts nothing.
     */
    public static boolean showRewardedAdImmediate(final String placementId) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        ZentaVex.AdManager.getInstance().trackRewardedRequest(placementId);
        boolean hasReady = ZentaVex.AdManager.getInstance().hasRewardedVideo(placementId);
        if (hasReady) {
            AppState.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    ZentaVex.AdManager.getInstance().showRewardedOrInterstitial(placementId);
                }
            });
        }
        return hasReady;
    }

    /**
     * Same flow as showRewardedAdImmediate, but the readiness goes to jsCallBack instead of being
     * returned; the callback fires before the show is posted, so script code gets the answer
     * before the ad runs.
     */
    public static void showRewardedVideoCallback(Object jsCallBack, final String placementId) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        ZentaVex.AdManager.getInstance().trackRewardedRequest(placementId);
        boolean hasReady = ZentaVex.AdManager.getInstance().hasRewardedVideo(placementId);
        ExportJavaFunction.CallBackToJS(jsCallBack, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), hasReady);
        if (hasReady) {
            AppState.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    ZentaVex.AdManager.getInstance().showRewardedOrInterstitial(placementId);
                }
            });
        }
    }

    /**
     * Synchronous interstitial readiness query on the caller's thread.
     */
    public static boolean hasInterstitialAd(String placementId) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        return ZentaVex.AdManager.getInstance().hasInterstitialAd(placementId);
    }

    /**
     * Readiness is checked at call time and delivered to jsCallBack instead of returned.
     */
    public static void interstitialCallback(Object jsCallBack, String placementId) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        boolean hasInterstitial = ZentaVex.AdManager.getInstance().hasInterstitialAd(placementId);
        ExportJavaFunction.CallBackToJS(jsCallBack, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), hasInterstitial);
    }

    /**
     * Queues the interstitial show on the handler with no readiness check here.
     */
    public static void showInterstitialAd(final String placementId) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ZentaVex.AdManager.getInstance().showInterstitialAd(placementId);
            }
        });
    }

    /**
     * position is passed to AdManager unchanged; its meaning and valid values are decided there.
     */
    public static void showBannerAd(final int position) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ZentaVex.AdManager.getInstance().showBannerAd(position);
            }
        });
    }

    /**
     * Posted through the same handler as showBannerAd, so a hide requested after a show runs after
     * it and banner calls keep their order.
     */
    public static void dismissBannerAd() {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ZentaVex.AdManager.getInstance().hideBannerAd();
            }
        });
    }

    /**
     * Defaults the priority flag to false.
     */
    public static void logEvent(String events) {
        logEvent(events, false);
    }

    /**
     * Logs the name and flag, drops events equal to a fixed string, and otherwise reports the
     * event to StatsSdk with a count of 1.
     */
    public static void logEvent(String events, boolean isImHighStatus) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + events + b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + isImHighStatus);
        // equals is called on the fixed string, so a null events never matches and is passed on to
        // StatsSdk.
        if (b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "").equals(events)) {
            return;
        }
        StatsSdk.track(events, 1, isImHighStatus);
    }

    /**
     * Defaults the priority flag to false.
     */
    public static void logEventStatus(String events, String eventStatus) {
        logEventStatus(events, eventStatus, false);
    }

    /**
     * Same guard as logEvent, then hands the event and its status string to StatsSdk.onEvent.
     */
    public static void logEventStatus(String events, String eventStatus, boolean isImHighStatus) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + events + b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + eventStatus + b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + isImHighStatus);
        if (b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "").equals(events)) {
            return;
        }
        StatsSdk.onEvent(events, eventStatus, isImHighStatus);
    }

    /**
     * Forwards eventName as the event data with the priority flag off.
     */
    public static void sendEventStatus(String eventPrefix, String eventName) {
        sendEventStatusInternal(eventPrefix, eventName, false);
    }


    /**
     * Only the prefix and flag are logged, not the data. Null or empty eventData
     * (TextUtils.isEmpty covers both) logs an error and sends nothing; any exception thrown by
     * StatsSdk.trackJsonString is caught and printed, so the caller never sees it.
     */
    public static void sendEventStatusInternal(String eventPrefix, String eventData, boolean isImHighStatus) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + eventPrefix + b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + isImHighStatus);
        if (TextUtils.isEmpty(eventData)) {
            Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        } else {
            try {
                StatsSdk.trackJsonString(eventPrefix, eventData, isImHighStatus);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Defaults the priority flag to false.
     */
    public static void logEventNormal(String events, Map<String, Object> mapData) {
        logEventNormal(events, mapData, false);
    }

    /**
     * Unlike logEvent there is no name guard: events and mapData reach StatsSdk as given, null
     * included.
     */
    public static void logEventNormal(String events, Map<String, Object> mapData, boolean isImHighStatus) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + events + b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + isImHighStatus);
        StatsSdk.track(events, mapData, isImHighStatus);
    }

    /**
     * Only writes the flag to the log; nothing is reported anywhere.
     */
    public static void logFlag(boolean isImHighStatus) {
        Log.v(TAG,b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")+isImHighStatus);
    }

    /**
     * Hands the message to CrashReporter synchronously on the caller's thread.
     */
    public static void reportError(String msg) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        CrashReporter.reportError(msg);
    }

    /**
     * Analytics calls are queued on the handler and fetch the app context from AppState when the
     * Runnable runs, not when it is posted.
     */
    public static void onEvent(final String eventId) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                Analytics.onEvent(AppState.getContext(), eventId);
            }
        });
    }

    /**
     * Same queuing as the single-argument onEvent, with the label forwarded unchanged.
     */
    public static void onEvent(final String eventId, final String eventLabel) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                Analytics.onEvent(AppState.getContext(), eventId, eventLabel);
            }
        });
    }

    /**
     * Parses the attributes from a JSON string; nothing is sent if parsing fails.
     */
    public static void onEventJson(final String eventId, final String jsonAttributes) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        // Parsing happens here on the caller's thread; only the resulting map is captured by the
        // Runnable, so the JSON is not parsed again later.
        final Map<String, String> map = ZentaVex.AdManager.parseJsonStrToMap(jsonAttributes);
        if (map != null) {
            AppState.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Analytics.onEvent(AppState.getContext(), eventId, map);
                }
            });
        }
    }

    /**
     * A null map is ignored without logging an error; otherwise the same map reference is handed
     * to Analytics when the Runnable runs.
     */
    public static void onEventMap(final String eventId, final Map<String, String> eventData) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        if (eventData != null) {
            AppState.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Analytics.onEvent(AppState.getContext(), eventId, eventData);
                }
            });
        }
    }

    /**
     * Parses the attributes from a JSON string; an empty map is used if parsing fails.
     */
    public static void onEventJsonValue(String eventId, String jsonAttributes, int durations) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        // Because map is non-null after this point, onEventValueMap's null check never skips a
        // call coming from here, and the event with its durations is still sent even when there
        // are no attributes.
        Map<String, String> map = ZentaVex.AdManager.parseJsonStrToMap(jsonAttributes);
        if (map == null) {
            map = new HashMap<String, String>();
        }
        onEventValueMap(eventId, map, durations);
    }

    /**
     * durations is forwarded unchanged to Analytics.onEventValue; a null eventData means nothing
     * is posted.
     */
    public static void onEventValueMap(final String eventId, final Map<String, String> eventData, final int durations) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        if (eventData != null) {
            AppState.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Analytics.onEventValue(AppState.getContext(), eventId, eventData, durations);
                }
            });
        }
    }

    /**
     * Logs msg verbatim under TAG.
     */
    public static void logDebug(String msg) {
        Log.v(TAG, msg);
    }

    /**
     * Synchronous billing-init status query on the caller's thread.
     */
    public static boolean isBillingInitSuccess() {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        return TeltaBex.SdkFacade.getInstance().isBillingInitSuccess();
    }

    /**
     * Status is read at call time and delivered to jsCallBack instead of returned.
     */
    public static void billingInitCallback(Object jsCallBack) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        boolean isInitSuccess = TeltaBex.SdkFacade.getInstance().isBillingInitSuccess();
        ExportJavaFunction.CallBackToJS(jsCallBack, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), isInitSuccess);
    }

    /**
     * productId is logged, then passed straight to SdkFacade on the caller's thread, not through
     * the handler.
     */
    public static void launchBillingFlow(String productId) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + productId);
        TeltaBex.SdkFacade.getInstance().launchBillingFlow(productId);
    }

    /**
     * The purchase string is logged in full before being handed to SdkFacade.
     */
    public static void consumeBillingIapPurchase(String iapPurchase) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + iapPurchase);
        TeltaBex.SdkFacade.getInstance().consumeBillingIapPurchase(iapPurchase);
    }

    /**
     * Synchronous connectivity check using AppState's context.
     */
    public static boolean isNetworkAvailable() {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        return ElveVia.DeviceUtil.isNetworkAvailable(AppState.getContext());
    }

    public static void networkAvailableCallback(Object jsCallBack) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        boolean isNetworkAvailable = ElveVia.DeviceUtil.isNetworkAvailable(AppState.getContext());
        ExportJavaFunction.CallBackToJS(jsCallBack, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), isNetworkAvailable);
    }


    /**
     * Builds a language-country code from the resource configuration locale's toString rather than
     * from Locale.getDefault. An empty locale string is returned untouched; otherwise one fixed
     * substring is replaced by another throughout before the split below.
     */
    public static String countryLanguageCode() {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        String country = AppState.getContext().getResources().getConfiguration().locale.toString();
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")+country);
        if(!TextUtils.isEmpty(country)){
            country = country.replace(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            // String.split treats its argument as a regular expression and drops trailing empty
            // strings, so the part count depends on both.
            String[] parts = country.split(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            // Keep only the first two parts of the locale string
            if(parts.length > 2) {
                // Example: parts a, b, c give a, the fixed separator, then b; the third part and
                // any after it are dropped. With two or fewer parts the replaced string is
                // returned as it is.
                country = parts[0] + b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + parts[1];
            }
        }
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "")+country);
        return country;
    }

    /**
     * Runs countryLanguageCode, including its logging, and passes its result to jsCallBack.
     */
    public static void countryLanguageCallback(Object jsCallBack) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        String countryCode = countryLanguageCode();
        ExportJavaFunction.CallBackToJS(jsCallBack, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), countryCode);
    }


    /**
     * Read from Locale.getDefault rather than the configuration locale used by
     * countryLanguageCode; getCountry gives an empty string when the locale has no country.
     */
    public static String countryCode() {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        String country = Locale.getDefault().getCountry();
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + country);
        return country;
    }

    public static void countryCodeCallback(Object jsCallBack) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        String countryCode = countryCode();
        ExportJavaFunction.CallBackToJS(jsCallBack, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), countryCode);
    }

    /**
     * Returned as SdkFacade.getIpCountry supplies it, with no fallback or normalisation here.
     */
    public static String ipCountryCode() {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        String country = TeltaBex.SdkFacade.getInstance().getIpCountry();
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + country);
        return country;
    }

    /**
     * Calls getIpCountry directly rather than through ipCountryCode, so that method's result log
     * line is not written.
     */
    public static void ipCountryCodeCallback(Object jsCallBack) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        String country = TeltaBex.SdkFacade.getInstance().getIpCountry();
        ExportJavaFunction.CallBackToJS(jsCallBack, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), country);
    }

    /**
     * The server time is converted to float on return, so values above 2^24 are rounded to the
     * nearest float; for example 16777217 comes back as 16777216. getTimeLong returns the same
     * source value without that conversion.
     */
    public static float getTimeFloat() {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        return TeltaBex.SdkFacade.getInstance().getServerTime();
    }

    public static long getTimeLong() {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        return TeltaBex.SdkFacade.getInstance().getServerTime();
    }

    /**
     * Server time is read at call time and passed to jsCallBack as a long.
     */
    public static void timeCallback(Object jsCallBack) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        long timeLong = TeltaBex.SdkFacade.getInstance().getServerTime();
        ExportJavaFunction.CallBackToJS(jsCallBack, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), timeLong);
    }

    /**
     * Any exception while opening the debugger on ActivityHost's activity is caught and printed,
     * so script calls never see it fail.
     */
    public static void showMediationDebugger() {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        try {
            AdSdkHelper.showMediationDebugger(ActivityHost.getInstance().getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a VibratorUtil vibration of durationMs at amplitude on the handler; both ints are
     * passed through without range checks here.
     */
    public static void setIconPosition(final int durationMs, final int amplitude) {
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                VibratorUtil.vibrate(AppState.getContext(), durationMs, amplitude);
            }
        });
    }

    /**
     * patternJson and repeat are handed unchanged to VibratorUtil.vibrateFromJson on the handler.
     */
    public static void setIconStyle(final String patternJson, final int repeat) {
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                VibratorUtil.vibrateFromJson(AppState.getContext(), patternJson, repeat);
            }
        });
    }

    /**
     * Posted on the same handler as the vibrate calls, so a cancel requested after a vibration
     * runs after it.
     */
    public static void resetIcon() {
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                VibratorUtil.cancel(AppState.getContext());
            }
        });
    }

    /**
     * Reads an integer array under a fixed key from the JSON object and passes the collected ids
     * to SdkFacade. Any parse or cast failure is caught and printed instead of thrown.
     */
    public static void setBillingProductIds(String json) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        List<Integer> ids = new ArrayList<Integer>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray array = jsonObject.getJSONArray(b2BXgCw_menzong.StringDecoder.decode(new byte[]{5,95,13,3,104,90,2,67},""));
            for (int i = 0; i < array.length(); i++) {
                // The element is unboxed from Integer; a string, decimal or a number too large for
                // int is not an Integer, so the cast throws and the loop stops there. Example: [3,
                // 7, "x"] leaves ids as [3, 7].
                int id = (int) array.get(i);
                ids.add(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try even when parsing failed, so SdkFacade then gets the ids collected
        // before the failure, or an empty list when the JSON or key was invalid.
        TeltaBex.SdkFacade.getInstance().setBillingProductIds(ids);
    }

    /**
     * Exceptions from SdkFacade are caught and printed; the caller gets no sign of failure.
     */
    public static void sendBillingInfo(int gearId, String orderInfo, String extraInfo) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        try {
            TeltaBex.SdkFacade.getInstance().sendBillingInfo(gearId, orderInfo, extraInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same catch-and-print handling as sendBillingInfo.
     */
    public static void setCustomInt(int channelNo, String userId) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        try {
            TeltaBex.SdkFacade.getInstance().setCustomInt(channelNo, userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not wrapped in try/catch, unlike sendBillingInfo and setCustomInt, so exceptions from
     * SdkFacade reach the caller; the same holds for setBillingKey and setUserId.
     */
    public static void restoreBilling() {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        TeltaBex.SdkFacade.getInstance().restoreBilling();
    }

    public static void setBillingKey(String billingKey) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        TeltaBex.SdkFacade.getInstance().setBillingKey(billingKey);
    }

    public static void setUserId(String userId) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        TeltaBex.SdkFacade.getInstance().setUserId(userId);
    }

    /**
     * The URL is chosen inside the Runnable on the handler. A null or empty url is replaced by
     * what ElveVia.AppInfo.getPackageName returns for the app context, and the resulting value is
     * opened against ActivityHost's current activity.
     */
    public static void showPolicy(final String url) {
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                String privacyUrl = null;
                // Fall back to the default policy URL when none is given
                if (TextUtils.isEmpty(url)) {
                    privacyUrl = ElveVia.AppInfo.getPackageName(AppState.getContext());
                } else {
                    privacyUrl = url;
                }
                sybeRa.AppUtils.openUrl(ActivityHost.getInstance().getActivity(), privacyUrl);
            }
        });
    }

    /**
     * url is passed on without the null or empty check that showPolicy makes.
     */
    public static void openUrl(final String url) {
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                sybeRa.AppUtils.openUrl(ActivityHost.getInstance().getActivity(), url);
            }
        });
    }

    /**
     * Synchronous and unlogged; the package name is passed straight to AppUtils with the app
     * context.
     */
    public static boolean isAppInstalled(String packageName) {
        return sybeRa.AppUtils.checkAppInstalled(AppState.getContext(), packageName);
    }

    /**
     * Reads the flag through the single-argument SdkFacade.getBoolean.
     */
    public static boolean checkBoolFlag(String key) {
        return TeltaBex.SdkFacade.getInstance().getBoolean(key);
    }

    /**
     * Passes value as the second argument to SdkFacade.getBoolean and returns what that call gives
     * back.
     */
    public static boolean setBoolFlag(String key, boolean value) {
        return TeltaBex.SdkFacade.getInstance().getBoolean(key, value);
    }

    /**
     * defValue is forwarded to SdkFacade; this bridge adds no fallback of its own.
     */
    public static float getFloatValue(String key, float defValue) {
        return TeltaBex.SdkFacade.getInstance().getFloat(key, defValue);
    }

    /**
     * defValue is forwarded to SdkFacade; this bridge adds no fallback of its own.
     */
    public static String getStringValue(String key, String defValue) {
        return TeltaBex.SdkFacade.getInstance().getString(key, defValue);
    }

    /**
     * Size, position and isHightFlag are captured as finals and forwarded unchanged on the
     * handler; their units are set by AdManager.
     */
    public static void fenreRiaShowIconAd(final String placementId,final int width,final int height,final int left,final int top, final boolean isHightFlag) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{},"")+placementId);
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ZentaVex.AdManager.getInstance().fenreRiaShowIconAd(placementId, width, height, left, top, isHightFlag);
            }
        });
    }

    /**
     * Queued on the same handler as the matching show, so a hide posted after a show runs after
     * it.
     */
    public static void fenreRiaHideIconAd(final String placementId) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{},"")+placementId);
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ZentaVex.AdManager.getInstance().fenreRiaHideIconAd(placementId);
            }
        });
    }

    /**
     * Queues a load on the handler; okSpinIsIconReady answers synchronously and can be checked
     * afterwards.
     */
    public static void okSpinLoadIconAd(final String placementId) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{},"")+placementId);
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ZentaVex.AdManager.getInstance().okSpinLoadIconAd(placementId);
            }
        });
    }

    /**
     * Synchronous on the caller's thread; logs both the placement and the readiness result before
     * returning it.
     */
    public static boolean okSpinIsIconReady(final String placementId) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{},"")+ placementId);
        boolean isReady = ZentaVex.AdManager.getInstance().okSpinIsIconReady(placementId);
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{},"")+ isReady);
        return isReady;
    }

    /**
     * Geometry is captured as finals and forwarded unchanged to AdManager on the handler.
     */
    public static void okSpinShowIconAd(final String placementId,final int width,final int height,final int left,final int top) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{},"")+ placementId);
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ZentaVex.AdManager.getInstance().okSpinShowIconAd(placementId, width, height, left, top);
            }
        });
    }

    /**
     * Queued on the handler after any earlier show or load for the same placement.
     */
    public static void okSpinHideIconAd(final String placementId) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{},"")+ placementId);
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ZentaVex.AdManager.getInstance().okSpinHideIconAd(placementId);
            }
        });
    }

    /**
     * Synchronous readiness query; unlike okSpinIsIconReady, the result is returned without being
     * logged.
     */
    public static boolean okSpinIsInteractiveReady(final String placementId) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{},"")+ placementId);
        return ZentaVex.AdManager.getInstance().okSpinIsInteractiveReady(placementId);
    }

    /**
     * Queued on the handler with no readiness check here; okSpinIsInteractiveReady is the separate
     * query.
     */
    public static void okSpinOpenInteractive(final String placementId) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{},"")+ placementId);
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
               ZentaVex.AdManager.getInstance().okSpinOpenInteractive(placementId);
            }
        });
    }

    /**
     * Same shape as okSpinShowIconAd, routed to AdManager's flatAds methods.
     */
    public static void flatAdsShowIconAd(final String placementId,final int width,final int height,final int left,final int top) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{},"")+placementId);
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ZentaVex.AdManager.getInstance().flatAdsShowIconAd(placementId, width, height, left, top);
            }
        });
    }

    /**
     * Queued on the handler, so it runs after an earlier flatAdsShowIconAd post.
     */
    public static void flatAdsHideIconAd(final String placementId) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{},"")+placementId);
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ZentaVex.AdManager.getInstance().flatAdsHideIconAd(placementId);
            }
        });
    }

    /**
     * Passes tag, message and adx straight to AdSdkHelper.logAd on the caller's thread with no TAG
     * logging of its own.
     */
    public static void logAd(String tag,String message,Object adx)
    {
        AdSdkHelper.logAd(tag,message,adx);
    }

}
