/*
 * Keeps one shared, ordered list of rewarded video ads and one of interstitial ads, and picks
 * which ad in each list to show. init or the priority setters rebuild a list, the has… methods
 * report readiness, and the show… methods try the list in order before falling back to the other
 * managers. A show call can flag its list so every ad's session count is reset both at once and
 * again when the shown ad closes. Ad events pass through the internal listeners to whatever outer
 * listener is set, and the close events run that pending reset.
 */
package velvoBex;

import ZentaVex.RewardedAdManager;

import WelvaDor.MiscInterstitialAd;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import talviVio.RewardedAd;
import talviVio.RewardedAdListener;

public class AdManager {

    /**
     * Lazily created by getInstance, so every caller shares the same lists, flags and outer
     * listeners.
     */
    private static AdManager instance;

    /**
     * Log tag used by the Log.v calls in the priority setters.
     */
    private final String TAG = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");

    /**
     * List order is priority order: the show methods try index 0 first. Only init and
     * setSdkPriority replace its contents.
     */
    private List<RewardedAd> rewardedVideoAds = null;
    /**
     * Set by showRewardedVideo and read by onRewardedVideoClosed when the rewarded ad it showed is
     * closed.
     */
    private boolean rewardedNeedReload = false; //Whether we need to reload ads

    /**
     * Same role as rewardedVideoAds for interstitials; rebuilt by init and
     * setAdsInterstitialPriority.
     */
    private List<talviVio.InterstitialAd> interstitialAds = null;
    /**
     * Set by showInterstitialAd and read by onInterstitialClosed.
     */
    private boolean interstitialNeedReload = false; //Whether we need to reload ads

    /**
     * Both lists start empty. Until init or a setter fills them, the has… and show… methods pass
     * every call to the other managers.
     */
    private AdManager() {
        rewardedVideoAds = new ArrayList<>();
        interstitialAds = new ArrayList<>();
    }

    /**
     * Creates the instance on first use and returns the same object on every later call.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Replaces each list with a single default ad built from a decoded id. Calling it again
     * discards any priority order set earlier.
     */
    public void init() {
        rewardedVideoAds.clear();
        // The ad must be given the internal listener, not the outer one, so that close events also
        // reach onRewardedVideoClosed.
        WelvaDor.RewardedVideoAd rewardedVideoAd = new WelvaDor.RewardedVideoAd(ZentaVex.AppBridge.getContext(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        rewardedVideoAd.setListener(rewardedVideoListener);
        rewardedVideoAds.add(rewardedVideoAd);

        interstitialAds.clear();
        WelvaDor.InterstitialAd interstitialAd = new WelvaDor.InterstitialAd(ZentaVex.AppBridge.getContext(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        interstitialAd.setListener(interstitialListener);
        interstitialAds.add(interstitialAd);
    }

    /**
     * Every ad in interstitialAds reports here. Each event is forwarded to the outer listener only
     * if one is set at that moment, so a null outer listener just drops the event.
     */
    private talviVio.InterstitialAdListener interstitialListener = new talviVio.InterstitialAdListener() {
        @Override
        public void onInterstitialAdShowed(talviVio.InterstitialAd ad) {
            if (getOutInterstitialAdListener() != null) {
                getOutInterstitialAdListener().onInterstitialAdShowed(ad);
            }
        }

        @Override
        public void onInterstitialAdClick(talviVio.InterstitialAd ad) {
            if (getOutInterstitialAdListener() != null) {
                getOutInterstitialAdListener().onInterstitialAdClick(ad);
            }
        }

        @Override
        public void onInterstitialAdClosed(talviVio.InterstitialAd ad) {
            if (getOutInterstitialAdListener() != null) {
                getOutInterstitialAdListener().onInterstitialAdClosed(ad);
            }
            // Runs after the outer listener has been notified, and runs even when no outer
            // listener is set.
            onInterstitialClosed();
        }
    };

    /**
     * You need to listen to the ad callback when you call this ad
     */
    private RewardedAdListener rewardedVideoListener = new RewardedAdListener() {
        // Each callback reads the outer listener again when it fires, so a listener set after the
        // ad was shown still gets later events.
        @Override
        public void onRewardedAdShowed(RewardedAd ad) {
            //You need to listen to the ad callback when you call this ad
            if (getOutVideoAdListener() != null) {
                getOutVideoAdListener().onRewardedAdShowed(ad);
            }
        }

        @Override
        public void onRewardedAdCompleted(RewardedAd ad) {
            //You need to listen to the ad callback when you call this ad
            if (getOutVideoAdListener() != null) {
                getOutVideoAdListener().onRewardedAdCompleted(ad);
            }
        }

        @Override
        public void onRewardedAdClick(RewardedAd ad) {
            //You need to listen to the ad callback when you call this ad
            if (getOutVideoAdListener() != null) {
                getOutVideoAdListener().onRewardedAdClick(ad);
            }
        }

        @Override
        public void onRewardedAdClosed(RewardedAd ad) {
            //You need to listen to the ad callback when you call this ad
            if (getOutVideoAdListener() != null) {
                getOutVideoAdListener().onRewardedAdClosed(ad);
            }
            // The pending reset runs whether or not an outer listener is set.
            onRewardedVideoClosed();
        }
    };

    /**
     * Null until setOutVideoAdListener is called. Each call replaces the previous listener and
     * does not add to it.
     */
    private RewardedAdListener outVideoAdListener;

    public void setOutVideoAdListener(RewardedAdListener outVideoAdListener) {
        this.outVideoAdListener = outVideoAdListener;
    }

    public RewardedAdListener getOutVideoAdListener() {
        return outVideoAdListener;
    }

    /**
     * Same rules as outVideoAdListener, for interstitial events.
     */
    private talviVio.InterstitialAdListener outInterstitialAdListener;

    public void setOutInterstitialAdListener(talviVio.InterstitialAdListener outInterstitialAdListener) {
        this.outInterstitialAdListener = outInterstitialAdListener;
    }

    public talviVio.InterstitialAdListener getOutInterstitialAdListener() {
        return outInterstitialAdListener;
    }

    /**
     * Set the order of rewarded video ads
     */
    public void setSdkPriority(List<Map<String, Object>> adsList) {
        // Rebuilds rewardedVideoAds from a list of maps, one ad per entry, in list order. A null
        // or empty list leaves one default ad.
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));

        try {
            if (adsList != null && adsList.size() > 0) {
                rewardedVideoAds.clear();
                for (int i = 0; i < adsList.size(); ++i) {
                    Map<String, Object> item = adsList.get(i);
                    String sdkName = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
                    // -1 is kept when a limit key is missing or cannot be parsed. The ad receives
                    // it as it is.
                    int dailyLimit = -1;
                    int sessionLimit = -1;

                    try {
                        // If the item is null or the value is not a String, the exception skips
                        // the rest of this try. The decoded default name and both -1 limits then
                        // stay, and the ad is still built below.
                        sdkName = (String) item.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));

                        Object dailyLimitValue = item.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
                        if (dailyLimitValue != null) {
                            String value = dailyLimitValue.toString();
                            try {
                                // Parsing through double accepts both integer and decimal text.
                                // For example "5" gives 5, and "3.7" gives 3 because the cast
                                // truncates toward zero.
                                dailyLimit = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                //Unparsable values stay -1
                            }
                        }

                        Object sessionLimitValue = item.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
                        if (sessionLimitValue != null) {
                            String value = sessionLimitValue.toString();
                            try {
                                sessionLimit = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                //Unparsable values stay -1
                            }
                        }

                        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + sdkName + b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + dailyLimit + b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + sessionLimit);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Picks the implementation by name: one decoded name gets RewardedVideoAd,
                    // another gets MiscRewardedVideoAd, and any other name also gets
                    // RewardedVideoAd. Every entry adds one ad, even when its fields failed to
                    // parse.
                    if (TextUtils.equals(sdkName, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
                        RewardedAd ad = new WelvaDor.RewardedVideoAd(ZentaVex.AppBridge.getContext(), sdkName);
                        ad.setDailyLimit(dailyLimit);
                        ad.setSessionLimit(sessionLimit);

                        ad.setListener(rewardedVideoListener);
                        rewardedVideoAds.add(ad);
                    } else if (TextUtils.equals(sdkName, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
                        // The only branch that builds MiscRewardedVideoAd. The name is still
                        // passed in as its id.
                        RewardedAd ad = new WelvaDor.MiscRewardedVideoAd(ZentaVex.AppBridge.getContext(), sdkName);
                        ad.setDailyLimit(dailyLimit);
                        ad.setSessionLimit(sessionLimit);

                        ad.setListener(rewardedVideoListener);
                        rewardedVideoAds.add(ad);
                    } else {
                        // Unknown or null names are not skipped. They become a RewardedVideoAd
                        // built with that name.
                        RewardedAd ad = new WelvaDor.RewardedVideoAd(ZentaVex.AppBridge.getContext(), sdkName);
                        ad.setDailyLimit(dailyLimit);
                        ad.setSessionLimit(sessionLimit);

                        ad.setListener(rewardedVideoListener);
                        rewardedVideoAds.add(ad);
                    }
                }
            } else {
                // An empty or missing config falls back to the same single default ad that init
                // builds.
                rewardedVideoAds.clear();
                WelvaDor.RewardedVideoAd ad = new WelvaDor.RewardedVideoAd(ZentaVex.AppBridge.getContext(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
                ad.setListener(rewardedVideoListener);
                rewardedVideoAds.add(ad);
            }
        } catch (Exception e) {
            // An exception outside the per-item try, such as one thrown while constructing an ad,
            // drops every ad built so far and leaves only the default.
            rewardedVideoAds.clear();
            WelvaDor.RewardedVideoAd ad = new WelvaDor.RewardedVideoAd(ZentaVex.AppBridge.getContext(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            ad.setListener(rewardedVideoListener);
            rewardedVideoAds.add(ad);
        }

        // On a new day, every freshly built ad gets onNewDay. This runs after the list is settled,
        // so the fallback ad is included too.
        if (isNewDay()) {
            if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
                for (int i = 0; i < rewardedVideoAds.size(); ++i) {
                    RewardedAd ad = rewardedVideoAds.get(i);
                    ad.onNewDay();
                }
            }
        }
    }

    /**
     * Set the order of rewarded video ads
     */
    public void setSdkPriority(JSONArray adsArray) {
        // JSONArray version of the map-based setter. It uses the same keys, defaults, branches and
        // fallbacks.
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));

        try {
            if (adsArray != null && adsArray.length() > 0) {
                rewardedVideoAds.clear();
                for (int i = 0; i < adsArray.length(); ++i) {
                    // optJSONObject returns null for a non-object element. The opt calls below
                    // then throw, and the catch keeps the defaults.
                    JSONObject item = adsArray.optJSONObject(i);

                    String sdkName = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
                    int dailyLimit = -1;
                    int sessionLimit = -1;

                    try {
                        // JSONObject.opt returns JSONObject.NULL for an explicit JSON null. The
                        // String cast then fails, and the decoded default name stays.
                        sdkName = (String) item.opt(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));

                        Object dailyLimitValue = item.opt(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
                        if (dailyLimitValue != null) {
                            String value = dailyLimitValue.toString();
                            try {
                                dailyLimit = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                //Unparsable values stay -1
                            }
                        }

                        // An explicit JSON null turns into the text "null", which fails to parse,
                        // so the limit stays -1.
                        Object sessionLimitValue = item.opt(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
                        if (sessionLimitValue != null) {
                            String value = sessionLimitValue.toString();
                            try {
                                sessionLimit = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                //Unparsable values stay -1
                            }
                        }

                        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + sdkName + b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + dailyLimit + b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + sessionLimit);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (TextUtils.equals(sdkName, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
                        RewardedAd ad = new WelvaDor.RewardedVideoAd(ZentaVex.AppBridge.getContext(), sdkName);
                        ad.setDailyLimit(dailyLimit);
                        ad.setSessionLimit(sessionLimit);

                        ad.setListener(rewardedVideoListener);
                        rewardedVideoAds.add(ad);
                    } else if (TextUtils.equals(sdkName, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
                        RewardedAd ad = new WelvaDor.MiscRewardedVideoAd(ZentaVex.AppBridge.getContext(), sdkName);
                        ad.setDailyLimit(dailyLimit);
                        ad.setSessionLimit(sessionLimit);

                        ad.setListener(rewardedVideoListener);
                        rewardedVideoAds.add(ad);
                    } else {
                        RewardedAd ad = new WelvaDor.RewardedVideoAd(ZentaVex.AppBridge.getContext(), sdkName);
                        ad.setDailyLimit(dailyLimit);
                        ad.setSessionLimit(sessionLimit);

                        ad.setListener(rewardedVideoListener);
                        rewardedVideoAds.add(ad);
                    }
                }
            } else {
                rewardedVideoAds.clear();
                WelvaDor.RewardedVideoAd ad = new WelvaDor.RewardedVideoAd(ZentaVex.AppBridge.getContext(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
                ad.setListener(rewardedVideoListener);
                rewardedVideoAds.add(ad);
            }
        } catch (Exception e) {
            rewardedVideoAds.clear();
            WelvaDor.RewardedVideoAd ad = new WelvaDor.RewardedVideoAd(ZentaVex.AppBridge.getContext(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            ad.setListener(rewardedVideoListener);
            rewardedVideoAds.add(ad);
        }

        if (isNewDay()) {
            if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
                for (int i = 0; i < rewardedVideoAds.size(); ++i) {
                    RewardedAd ad = rewardedVideoAds.get(i);
                    ad.onNewDay();
                }
            }
        }
    }

    /**
     * Rebuilds interstitialAds from a JSONArray, following the same parsing, defaults and fallback
     * rules as setSdkPriority. It chooses between InterstitialAd and MiscInterstitialAd.
     */
    public void setAdsInterstitialPriority(JSONArray adsArray) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));

        try {
            if (adsArray != null && adsArray.length() > 0) {
                interstitialAds.clear();
                for (int i = 0; i < adsArray.length(); ++i) {
                    JSONObject item = adsArray.optJSONObject(i);

                    String sdkName = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
                    int dailyLimit = -1;
                    int sessionLimit = -1;

                    try {
                        sdkName = (String) item.opt(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));

                        Object dailyLimitValue = item.opt(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
                        if (dailyLimitValue != null) {
                            String value = dailyLimitValue.toString();
                            try {
                                dailyLimit = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                //Unparsable values stay -1
                            }
                        }

                        Object sessionLimitValue = item.opt(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
                        if (sessionLimitValue != null) {
                            String value = sessionLimitValue.toString();
                            try {
                                sessionLimit = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                //Unparsable values stay -1
                            }
                        }

                        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + sdkName + b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + dailyLimit + b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + sessionLimit);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (TextUtils.equals(sdkName, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
                        talviVio.InterstitialAd ad = new WelvaDor.InterstitialAd(ZentaVex.AppBridge.getContext(), sdkName);
                        ad.setDailyLimit(dailyLimit);
                        ad.setSessionLimit(sessionLimit);
                        ad.setListener(interstitialListener);
                        interstitialAds.add(ad);
                    } else if (TextUtils.equals(sdkName, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
                        // The only branch that builds MiscInterstitialAd. All other names,
                        // including unknown ones, get InterstitialAd.
                        talviVio.InterstitialAd ad = new MiscInterstitialAd(ZentaVex.AppBridge.getContext(), sdkName);
                        ad.setDailyLimit(dailyLimit);
                        ad.setSessionLimit(sessionLimit);
                        ad.setListener(interstitialListener);
                        interstitialAds.add(ad);
                    } else {
                        talviVio.InterstitialAd ad = new WelvaDor.InterstitialAd(ZentaVex.AppBridge.getContext(), sdkName);
                        ad.setDailyLimit(dailyLimit);
                        ad.setSessionLimit(sessionLimit);
                        ad.setListener(interstitialListener);
                        interstitialAds.add(ad);
                    }
                }
            } else {
                interstitialAds.clear();
                WelvaDor.InterstitialAd ad = new WelvaDor.InterstitialAd(ZentaVex.AppBridge.getContext(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
                ad.setListener(interstitialListener);
                interstitialAds.add(ad);
            }
        } catch (Exception e) {
            interstitialAds.clear();
            WelvaDor.InterstitialAd ad = new WelvaDor.InterstitialAd(ZentaVex.AppBridge.getContext(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            ad.setListener(interstitialListener);
            interstitialAds.add(ad);
        }

        // As in the rewarded setters, onNewDay reaches every ad in the rebuilt interstitial list,
        // including a fallback ad.
        if (isNewDay()) {
            if (interstitialAds != null && interstitialAds.size() > 0) {
                for (int i = 0; i < interstitialAds.size(); ++i) {
                    talviVio.InterstitialAd ad = interstitialAds.get(i);
                    ad.onNewDay();
                }
            }
        }
    }

    /**
     * Checks only isVideoReady and ignores daily and session limits. An ad that is ready but
     * limited still counts, and showRewardedVideoFallback would then show it.
     */
    public boolean hasRewardedVideo(String scene) {
        boolean result = false;

        if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
            //Loop judgment, if one of them is ready, it's ready
            for (int i = 0; i < rewardedVideoAds.size(); ++i) {
                RewardedAd ra = rewardedVideoAds.get(i);
                // Once result is true it stays true, so the loop returns true if any ad is ready.
                // For example, readiness [false, true, false] gives true.
                if (ra.isVideoReady() || result) {
                    result = true;
                } else {
                    result = false;
                }
            }
        } else {
            // The scene is used only on this path. With ads present, readiness does not depend on
            // the scene.
            result = RewardedAdManager.getInstance().hasRewardedVideo(scene);
        }

        return result;
    }

    /**
     * The new-day state comes from AppBridge. Only the three priority setters consult it, right
     * after rebuilding a list.
     */
    private boolean isNewDay() {
        return ZentaVex.AppBridge.getIsNewDay();
    }

    /**
     * Second attempt after showRewardedVideo found nothing it could show. It checks isVideoReady
     * rather than canShowAd, so an ad skipped there for its limits can still be shown here.
     */
    private void showRewardedVideoFallback(String scene) {
        boolean result = false;

        if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
            //Show the first ready ad in list order
            for (int i = 0; i < rewardedVideoAds.size(); ++i) {
                RewardedAd ra = rewardedVideoAds.get(i);
                // Only the first ready ad is shown; break stops a second ad from showing for the
                // same request.
                if (ra.isVideoReady()) {
                    result = true;
                    ra.showVideoAd(scene);
                    break;
                }
            }
        }

        if (!result) {
            // Reached when the list is empty or no ad is ready, so every request ends with a show
            // attempt somewhere.
            RewardedAdManager.getInstance().showRewardedVideo(scene);
        }
    }

    /**
     * You need to listen to the ad callback when you call this ad
     */
    public void showRewardedVideo(String scene) {
        //If it is empty, you need to get it from the original main project
        if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
            // result records whether some ad was shown. needReload decides whether every ad's
            // session count is reset at the end.
            boolean result = false;
            int len = rewardedVideoAds.size();
            boolean needReload = false;

            // With a single ad, limits are not checked: it is shown if ready, and needReload is
            // set whether or not it was shown.
            if (len == 1) {
                RewardedAd ra = rewardedVideoAds.get(0);
                if (ra.isVideoReady()) {
                    result = true;
                    ra.showVideoAd(scene);
                }
                //Mark reload
                needReload = true;
            } else {
                //With multiple ad platforms, the first one in list order that can show an ad is shown
                for (int i = 0; i < len; ++i) {
                    RewardedAd ra = rewardedVideoAds.get(i);
                    // Example with three ads: ad 0 cannot show and is limited, so needReload stays
                    // false. Ad 1 cannot show but is not limited, so needReload becomes true. Ad 2
                    // can show, so it is shown and the loop stops, with needReload already true.
                    if (ra.canShowAd()) {
                        result = true;
                        //If it is the last item and isNearLimit() holds, mark reload
                        if (ra.isNearLimit() && i == len - 1) {
                            needReload = true;
                        }
                        ra.showVideoAd(scene);
                        break;
                    } else {
                        //If this is limited, and it is not the last item, it will not be marked for reloading
                        if (!ra.isLimited() || i == len - 1) {
                            needReload = true;
                        }
                    }
                }
            }

            // The fallback uses isVideoReady, so a ready but limited ad may still be shown here.
            if (!result) {
                //If can't play
                showRewardedVideoFallback(scene);
            }

            //Reset the flag bit: false
            rewardedNeedReload = false;

            //Reload all ads now, and again when the ad is closed
            if (needReload) {
                // The flag is set after the show call. onRewardedVideoClosed then repeats the
                // reset when the shown ad closes.
                rewardedNeedReload = true;

                for (int i = 0; i < rewardedVideoAds.size(); ++i) {
                    RewardedAd ra = rewardedVideoAds.get(i);
                    // Each ad in the list is reset, not just the one that was shown.
                    ra.resetSessionCount();
                }
            }
        } else {
            // With no ads configured, the whole request goes to RewardedAdManager. No flag is
            // touched, and the close callback will not reset anything here.
            RewardedAdManager.getInstance().showRewardedVideo(scene);
        }
    }

    /**
     * Same selection, fallback and reset rules as showRewardedVideo, using isAdReady and showAd in
     * place of the video calls.
     */
    public void showInterstitialAd(String scene) {
        //If it is empty, you need to get it from the original main project
        if (interstitialAds != null && interstitialAds.size() > 0) {
            boolean result = false;
            int len = interstitialAds.size();
            boolean needReload = false;

            // A single ad is shown if isAdReady, without checking limits, and needReload is set
            // either way.
            if (len == 1) {
                talviVio.InterstitialAd ia = interstitialAds.get(0);
                if (ia.isAdReady()) {
                    result = true;
                    ia.showAd(scene);
                }
                //Mark reload
                needReload = true;
            } else {
                //With multiple ad platforms, the first one in list order that can show an ad is shown
                for (int i = 0; i < len; ++i) {
                    talviVio.InterstitialAd ia = interstitialAds.get(i);
                    // The first interstitial that canShowAd is shown. A non-showable ad sets
                    // needReload only if it is not limited or it is the last one.
                    if (ia.canShowAd()) {
                        result = true;
                        //If it is the last item and isNearLimit() holds, mark reload
                        if (ia.isNearLimit() && i == len - 1) {
                            needReload = true;
                        }
                        ia.showAd(scene);
                        break;
                    } else {
                        //If this is limited, and it is not the last item, it will not be marked for reloading
                        if (!ia.isLimited() || i == len - 1) {
                            needReload = true;
                        }
                    }
                }
            }

            // The fallback ignores limits and shows the first ad for which isAdReady is true.
            if (!result) {
                //If can't play
                showInterstitialFallback(scene);
            }

            //Reset the flag bit: false
            interstitialNeedReload = false;

            //Reload all ads now, and again when the ad is closed
            if (needReload) {
                // Set after showAd so that onInterstitialClosed repeats the reset when the shown
                // ad closes.
                interstitialNeedReload = true;

                for (int i = 0; i < interstitialAds.size(); ++i) {
                    talviVio.InterstitialAd ia = interstitialAds.get(i);
                    ia.resetSessionCount();
                }
            }
        } else {
            //Play the original main project
            ZentaVex.InterstitialAdManager.getInstance().showInterstitialAd(scene);
        }
    }

    /**
     * Returns true if any interstitial in the list isAdReady, for example [false, true] gives
     * true. Limits are not checked, and the scene is used only when the list is empty.
     */
    public boolean hasInterstitialAd(String scene) {
        boolean result = false;

        if (interstitialAds != null && interstitialAds.size() > 0) {
            //Loop judgment, if one of them is ready, it's ready
            for (int i = 0; i < interstitialAds.size(); ++i) {
                talviVio.InterstitialAd ia = interstitialAds.get(i);
                if (ia.isAdReady() || result) {
                    result = true;
                } else {
                    result = false;
                }
            }
        } else {
            // With an empty list, readiness comes entirely from InterstitialAdManager.
            result = ZentaVex.InterstitialAdManager.getInstance().hasInterstitialAd(scene);
        }

        return result;
    }

    /**
     * Shows the first ready interstitial in list order. If none is ready, it sends the request to
     * InterstitialAdManager.
     */
    private void showInterstitialFallback(String scene) {
        boolean result = false;

        if (interstitialAds != null && interstitialAds.size() > 0) {
            //Show the first ready ad in list order
            for (int i = 0; i < interstitialAds.size(); ++i) {
                talviVio.InterstitialAd ia = interstitialAds.get(i);
                // Only the first ready ad is shown; break prevents a second one from showing.
                if (ia.isAdReady()) {
                    result = true;
                    ia.showAd(scene);
                    break;
                }
            }
        }

        if (!result) {
            // Reached when the list is empty or no ad is ready.
            ZentaVex.InterstitialAdManager.getInstance().showInterstitialAd(scene);
        }
    }

    /**
     * Called from the internal rewarded listener on every close. It does nothing unless the last
     * showRewardedVideo call set the flag, and it does not clear the flag itself.
     */
    private void onRewardedVideoClosed() {
        if (rewardedNeedReload) {
            //If the video ad is closed and we need to reload it
            if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
                for (int i = 0; i < rewardedVideoAds.size(); ++i) {
                    RewardedAd ra = rewardedVideoAds.get(i);
                    ra.resetSessionCount();
                }
            }
        }
    }

    /**
     * Interstitial counterpart of onRewardedVideoClosed. The flag stays set until the next
     * showInterstitialAd clears it, so a later close resets the counts again.
     */
    private void onInterstitialClosed() {
        if (interstitialNeedReload) {
            //If the interstitial ad is closed and we need to reload it
            if (interstitialAds != null && interstitialAds.size() > 0) {
                for (int i = 0; i < interstitialAds.size(); ++i) {
                    talviVio.InterstitialAd ia = interstitialAds.get(i);
                    ia.resetSessionCount();
                }
            }
        }
    }

}
