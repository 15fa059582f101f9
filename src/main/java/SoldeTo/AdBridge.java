package SoldeTo;

import MC574W0_menzong.nhejpuv_menzong_2;

import ElveVia.WelvaDor_2;
import ElveVia.talviVio_2;

import GarsaBex.NorreLia_2;
import GarsaBex.sybeRa_2;
import GarsaBex.o54OTkl_menzong_2;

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

    private static String TAG = b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");

    public static void initAds(final String placementId) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        ZentaVex_2.J4j1VQY_menzong().i2J2O5M_menzong = true;
        // Start the SDK components shortly after, on the main handler
        sybeRa_2.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ElveVia.jUpvC8L_menzong_2.pM34XBO_menzong().qeRV1vg_menzong();

                PelnoLio_2.G2tRcuK_menzong().uWJXIvm_menzong();

                TeltaBex.GarsaBex_2.tIfrw5k_menzong().boujzSF_menzong();
            }
        }, 10L);
    }

    public static void setAdTypeAndInit(String placementId, int adType, String placementName) {
        ZentaVex_2.J4j1VQY_menzong().u3wMnPh_menzong = adType;
        initAds(placementName);
    }

    public static void onLoginSuccess(String userId, String extraPara) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        nhejpuv_menzong_2.onLoginSuccess(userId, extraPara);
    }

    public static boolean hasRewardedVideoAd(String placementId) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        return ZentaVex.GarsaBex_2.w3oilcd_menzong().hasRewardedVideo(placementId);
    }

    public static void preLoadRewardedAd(final String placementId) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        sybeRa_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ZentaVex.GarsaBex_2.w3oilcd_menzong().hasRewardedVideo(placementId);
            }
        });
    }

    public static void rewardedVideoCallback(Object jsCallBack, String placementId) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        boolean hasReady = ZentaVex.GarsaBex_2.w3oilcd_menzong().hasRewardedVideo(placementId);
        ExportJavaFunction.CallBackToJS(jsCallBack, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""), hasReady);
    }

    public static void showRewardedVideoAd(final String placementId) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        sybeRa_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ZentaVex.GarsaBex_2.w3oilcd_menzong().showRewardedVideo(placementId);
            }
        });
    }

    public static void rewardedAdBtnExposure(final String placementId) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        ZentaVex.GarsaBex_2.w3oilcd_menzong().fMM7MOq_menzong(placementId);
    }

    public static boolean showRewardedAdImmediate(final String placementId) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        ZentaVex.GarsaBex_2.w3oilcd_menzong().nhejpuv_menzong(placementId);
        boolean hasReady = ZentaVex.GarsaBex_2.w3oilcd_menzong().hasRewardedVideo(placementId);
        if (hasReady) {
            sybeRa_2.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    ZentaVex.GarsaBex_2.w3oilcd_menzong().n5hvfxE_menzong(placementId);
                }
            });
        }
        return hasReady;
    }

    public static void showRewardedVideoCallback(Object jsCallBack, final String placementId) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        ZentaVex.GarsaBex_2.w3oilcd_menzong().nhejpuv_menzong(placementId);
        boolean hasReady = ZentaVex.GarsaBex_2.w3oilcd_menzong().hasRewardedVideo(placementId);
        ExportJavaFunction.CallBackToJS(jsCallBack, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""), hasReady);
        if (hasReady) {
            sybeRa_2.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    ZentaVex.GarsaBex_2.w3oilcd_menzong().n5hvfxE_menzong(placementId);
                }
            });
        }
    }

    public static boolean hasInterstitialAd(String placementId) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        return ZentaVex.GarsaBex_2.w3oilcd_menzong().hasInterstitialAd(placementId);
    }

    public static void interstitialCallback(Object jsCallBack, String placementId) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        boolean hasInterstitial = ZentaVex.GarsaBex_2.w3oilcd_menzong().hasInterstitialAd(placementId);
        ExportJavaFunction.CallBackToJS(jsCallBack, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""), hasInterstitial);
    }

    public static void showInterstitialAd(final String placementId) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        sybeRa_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ZentaVex.GarsaBex_2.w3oilcd_menzong().showInterstitialAd(placementId);
            }
        });
    }

    public static void showBannerAd(final int position) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        sybeRa_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ZentaVex.GarsaBex_2.w3oilcd_menzong().showBannerAd(position);
            }
        });
    }

    public static void dismissBannerAd() {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        sybeRa_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ZentaVex.GarsaBex_2.w3oilcd_menzong().iJx4vfy_menzong();
            }
        });
    }

    public static void logEvent(String events) {
        logEvent(events, false);
    }

    public static void logEvent(String events, boolean isImHighStatus) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "") + events + b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "") + isImHighStatus);
        if (b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "").equals(events)) {
            return;
        }
        nhejpuv_menzong_2.b2BXgCw_menzong(events, 1, isImHighStatus);
    }

    public static void logEventStatus(String events, String eventStatus) {
        logEventStatus(events, eventStatus, false);
    }

    public static void logEventStatus(String events, String eventStatus, boolean isImHighStatus) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "") + events + b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "") + eventStatus + b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "") + isImHighStatus);
        if (b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "").equals(events)) {
            return;
        }
        nhejpuv_menzong_2.b2BXgCw_menzong(events, eventStatus, isImHighStatus);
    }

    public static void sendEventStatus(String eventPrefix, String eventName) {
        sendEventStatusInternal(eventPrefix, eventName, false);
    }


    public static void sendEventStatusInternal(String eventPrefix, String eventData, boolean isImHighStatus) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "") + eventPrefix + b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "") + isImHighStatus);
        if (TextUtils.isEmpty(eventData)) {
            Log.e(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        } else {
            try {
                nhejpuv_menzong_2.GarsaBex(eventPrefix, eventData, isImHighStatus);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static void logEventNormal(String events, Map<String, Object> mapData) {
        logEventNormal(events, mapData, false);
    }

    public static void logEventNormal(String events, Map<String, Object> mapData, boolean isImHighStatus) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "") + events + b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "") + isImHighStatus);
        nhejpuv_menzong_2.b2BXgCw_menzong(events, mapData, isImHighStatus);
    }

    public static void logFlag(boolean isImHighStatus) {
        Log.v(TAG,b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "")+isImHighStatus);
    }

    public static void reportError(String msg) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        o54OTkl_menzong_2.reportError(msg);
    }

    public static void onEvent(final String eventId) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        sybeRa_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                talviVio_2.onEvent(sybeRa_2.getContext(), eventId);
            }
        });
    }

    public static void onEvent(final String eventId, final String eventLabel) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        sybeRa_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                talviVio_2.onEvent(sybeRa_2.getContext(), eventId, eventLabel);
            }
        });
    }

    /**
     * Parses the attributes from a JSON string; nothing is sent if parsing fails.
     */
    public static void onEventJson(final String eventId, final String jsonAttributes) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        final Map<String, String> map = ElveVia.GarsaBex_2.parseJsonStrToMap(jsonAttributes);
        if (map != null) {
            sybeRa_2.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    talviVio_2.onEvent(sybeRa_2.getContext(), eventId, map);
                }
            });
        }
    }

    public static void onEventMap(final String eventId, final Map<String, String> eventData) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        if (eventData != null) {
            sybeRa_2.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    talviVio_2.onEvent(sybeRa_2.getContext(), eventId, eventData);
                }
            });
        }
    }

    /**
     * Parses the attributes from a JSON string; an empty map is used if parsing fails.
     */
    public static void onEventJsonValue(String eventId, String jsonAttributes, int durations) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        Map<String, String> map = ElveVia.GarsaBex_2.parseJsonStrToMap(jsonAttributes);
        if (map == null) {
            map = new HashMap<String, String>();
        }
        onEventValueMap(eventId, map, durations);
    }

    public static void onEventValueMap(final String eventId, final Map<String, String> eventData, final int durations) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        if (eventData != null) {
            sybeRa_2.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    talviVio_2.onEventValue(sybeRa_2.getContext(), eventId, eventData, durations);
                }
            });
        }
    }

    public static void logDebug(String msg) {
        Log.v(TAG, msg);
    }

    public static boolean isBillingInitSuccess() {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        return TeltaBex.GarsaBex_2.tIfrw5k_menzong().isBillingInitSuccess();
    }

    public static void billingInitCallback(Object jsCallBack) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        boolean isInitSuccess = TeltaBex.GarsaBex_2.tIfrw5k_menzong().isBillingInitSuccess();
        ExportJavaFunction.CallBackToJS(jsCallBack, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""), isInitSuccess);
    }

    public static void launchBillingFlow(String productId) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "") + productId);
        TeltaBex.GarsaBex_2.tIfrw5k_menzong().launchBillingFlow(productId);
    }

    public static void consumeBillingIapPurchase(String iapPurchase) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "") + iapPurchase);
        TeltaBex.GarsaBex_2.tIfrw5k_menzong().consumeBillingIapPurchase(iapPurchase);
    }

    public static boolean isNetworkAvailable() {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        return ElveVia.PelnoLio_2.FkyemvU_menzong(sybeRa_2.getContext());
    }

    public static void networkAvailableCallback(Object jsCallBack) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        boolean isNetworkAvailable = ElveVia.PelnoLio_2.FkyemvU_menzong(sybeRa_2.getContext());
        ExportJavaFunction.CallBackToJS(jsCallBack, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""), isNetworkAvailable);
    }


    public static String countryLanguageCode() {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        String country = sybeRa_2.getContext().getResources().getConfiguration().locale.toString();
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "")+country);
        if(!TextUtils.isEmpty(country)){
            country = country.replace(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""), b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
            String[] mm = country.split(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
            // Keep only the first two parts of the locale string
            if(mm.length > 2) {
                country = mm[0] + b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "") + mm[1];
            }
        }
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "")+country);
        return country;
    }

    public static void countryLanguageCallback(Object jsCallBack) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        String countryCode = countryLanguageCode();
        ExportJavaFunction.CallBackToJS(jsCallBack, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""), countryCode);
    }


    public static String countryCode() {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        String country = Locale.getDefault().getCountry();
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "") + country);
        return country;
    }

    public static void countryCodeCallback(Object jsCallBack) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        String countryCode = countryCode();
        ExportJavaFunction.CallBackToJS(jsCallBack, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""), countryCode);
    }

    public static String ipCountryCode() {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        String country = TeltaBex.GarsaBex_2.tIfrw5k_menzong().Wu5GFrj_menzong();
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "") + country);
        return country;
    }

    public static void ipCountryCodeCallback(Object jsCallBack) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        String country = TeltaBex.GarsaBex_2.tIfrw5k_menzong().Wu5GFrj_menzong();
        ExportJavaFunction.CallBackToJS(jsCallBack, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""), country);
    }

    public static float getTimeFloat() {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        return TeltaBex.GarsaBex_2.tIfrw5k_menzong().telbeRio();
    }

    public static long getTimeLong() {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        return TeltaBex.GarsaBex_2.tIfrw5k_menzong().telbeRio();
    }

    public static void timeCallback(Object jsCallBack) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        long timeLong = TeltaBex.GarsaBex_2.tIfrw5k_menzong().telbeRio();
        ExportJavaFunction.CallBackToJS(jsCallBack, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""), timeLong);
    }

    public static void showMediationDebugger() {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        try {
            NorreLia_2.PelnoLio(ZentaVex_2.J4j1VQY_menzong().getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setIconPosition(final int x, final int y) {
        sybeRa_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                WelvaDor_2.b2BXgCw_menzong(sybeRa_2.getContext(), x, y);
            }
        });
    }

    public static void setIconStyle(final String style, final int size) {
        sybeRa_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                WelvaDor_2.PelnoLio(sybeRa_2.getContext(), style, size);
            }
        });
    }

    public static void resetIcon() {
        sybeRa_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                WelvaDor_2.FTB0208_menzong(sybeRa_2.getContext());
            }
        });
    }

    public static void setBillingProductIds(String json) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        List<Integer> ids = new ArrayList<Integer>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray array = jsonObject.getJSONArray(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{5,95,13,3,104,90,2,67},""));
            for (int i = 0; i < array.length(); i++) {
                int id = (int) array.get(i);
                ids.add(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        TeltaBex.GarsaBex_2.tIfrw5k_menzong().b2BXgCw_menzong(ids);
    }

    public static void sendBillingInfo(int gearId, String orderInfo, String extraInfo) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        try {
            TeltaBex.GarsaBex_2.tIfrw5k_menzong().b2BXgCw_menzong(gearId, orderInfo, extraInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setCustomInt(int channelNo, String userId) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        try {
            TeltaBex.GarsaBex_2.tIfrw5k_menzong().b2BXgCw_menzong(channelNo, userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void restoreBilling() {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        TeltaBex.GarsaBex_2.tIfrw5k_menzong().pbHNjHy_menzong();
    }

    public static void setBillingKey(String billingKey) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        TeltaBex.GarsaBex_2.tIfrw5k_menzong().lCRQtsc_menzong(billingKey);
    }

    public static void setUserId(String userId) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        TeltaBex.GarsaBex_2.tIfrw5k_menzong().VZdz5WU_menzong(userId);
    }

    public static void showPolicy(String url) {
        final String thisUrl = url;
        sybeRa_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                String mPrivacyUrl = null;
                // Fall back to the default policy URL when none is given
                if (TextUtils.isEmpty(thisUrl)) {
                    mPrivacyUrl = ElveVia.b2BXgCw_menzong_2.solraTra(sybeRa_2.getContext());
                } else {
                    mPrivacyUrl = thisUrl;
                }
                ElveVia.GarsaBex_2.PelnoLio(ZentaVex_2.J4j1VQY_menzong().getActivity(), mPrivacyUrl, TeltaBex.GarsaBex_2.tIfrw5k_menzong().ZxYujLD_menzong());
            }
        });
    }

    public static void openUrl(String url) {
        final String thisUrl = url;
        sybeRa_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ElveVia.GarsaBex_2.b2BXgCw_menzong(ZentaVex_2.J4j1VQY_menzong().getActivity(), thisUrl);
            }
        });
    }

    public static boolean isAppInstalled(String packageName) {
        return ElveVia.GarsaBex_2.checkAppInstalled(sybeRa_2.getContext(), packageName);
    }

    public static boolean checkBoolFlag(String key) {
        return TeltaBex.GarsaBex_2.tIfrw5k_menzong().StMvf9f_menzong(key);
    }

    public static boolean setBoolFlag(String key, boolean value) {
        return TeltaBex.GarsaBex_2.tIfrw5k_menzong().GarsaBex(key, value);
    }

    public static float getFloatValue(String key, float defValue) {
        return TeltaBex.GarsaBex_2.tIfrw5k_menzong().b2BXgCw_menzong(key, defValue);
    }

    public static String getStringValue(String key, String defValue) {
        return TeltaBex.GarsaBex_2.tIfrw5k_menzong().DLym6XH_menzong(key, defValue);
    }

    public static void fenreRiaShowIconAd(final String placementId,final int width,final int height,final int left,final int top, final boolean isHightFlag) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{},"")+placementId);
        sybeRa_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ZentaVex.GarsaBex_2.w3oilcd_menzong().fenreRiaShowIconAd(placementId, width, height, left, top, isHightFlag);
            }
        });
    }

    public static void fenreRiaHideIconAd(final String placementId) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{},"")+placementId);
        sybeRa_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ZentaVex.GarsaBex_2.w3oilcd_menzong().fenreRiaHideIconAd(placementId);
            }
        });
    }

    public static void okSpinLoadIconAd(final String placementId) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{},"")+placementId);
        sybeRa_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ZentaVex.GarsaBex_2.w3oilcd_menzong().okSpinLoadIconAd(placementId);
            }
        });
    }

    public static boolean okSpinIsIconReady(final String placementId) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{},"")+ placementId);
        boolean isReady = ZentaVex.GarsaBex_2.w3oilcd_menzong().okSpinIsIconReady(placementId);
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{},"")+ isReady);
        return isReady;
    }

    public static void okSpinShowIconAd(final String placementId,final int width,final int height,final int left,final int top) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{},"")+ placementId);
        sybeRa_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ZentaVex.GarsaBex_2.w3oilcd_menzong().okSpinShowIconAd(placementId, width, height, left, top);
            }
        });
    }

    public static void okSpinHideIconAd(final String placementId) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{},"")+ placementId);
        sybeRa_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ZentaVex.GarsaBex_2.w3oilcd_menzong().okSpinHideIconAd(placementId);
            }
        });
    }

    public static boolean okSpinIsInteractiveReady(final String placementId) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{},"")+ placementId);
        return ZentaVex.GarsaBex_2.w3oilcd_menzong().okSpinIsInteractiveReady(placementId);
    }

    public static void okSpinOpenInteractive(final String placementId) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{},"")+ placementId);
        sybeRa_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
               ZentaVex.GarsaBex_2.w3oilcd_menzong().okSpinOpenInteractive(placementId);
            }
        });
    }

    public static void flatAdsShowIconAd(final String placementId,final int width,final int height,final int left,final int top) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{},"")+placementId);
        sybeRa_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ZentaVex.GarsaBex_2.w3oilcd_menzong().flatAdsShowIconAd(placementId, width, height, left, top);
            }
        });
    }

    public static void flatAdsHideIconAd(final String placementId) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{},"")+placementId);
        sybeRa_2.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ZentaVex.GarsaBex_2.w3oilcd_menzong().flatAdsHideIconAd(placementId);
            }
        });
    }

    public static void logAd(String tag,String message,Object adx)
    {
        NorreLia_2.logAd(tag,message,adx);
    }

}
