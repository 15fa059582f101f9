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

    private static AdManager instance;

    private final String TAG = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");

    private List<RewardedAd> rewardedVideoAds = null;
    private boolean rewardedNeedReload = false; //Whether we need to reload ads

    private List<talviVio.InterstitialAd> interstitialAds = null;
    private boolean interstitialNeedReload = false; //Whether we need to reload ads

    private AdManager() {
        rewardedVideoAds = new ArrayList<>();
        interstitialAds = new ArrayList<>();
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init() {
        rewardedVideoAds.clear();
        WelvaDor.RewardedVideoAd c = new WelvaDor.RewardedVideoAd(ZentaVex.AppBridge.getContext(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        c.setListener(rewardedVideoListener);
        rewardedVideoAds.add(c);

        interstitialAds.clear();
        WelvaDor.InterstitialAd c2 = new WelvaDor.InterstitialAd(ZentaVex.AppBridge.getContext(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        c2.setListener(interstitialListener);
        interstitialAds.add(c2);
    }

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
            onInterstitialClosed();
        }
    };

    /**
     * You need to listen to the ad callback when you call this ad
     */
    private RewardedAdListener rewardedVideoListener = new RewardedAdListener() {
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
            onRewardedVideoClosed();
        }
    };

    private RewardedAdListener outVideoAdListener;

    public void setOutVideoAdListener(RewardedAdListener outVideoAdListener) {
        this.outVideoAdListener = outVideoAdListener;
    }

    public RewardedAdListener getOutVideoAdListener() {
        return outVideoAdListener;
    }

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
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));

        try {
            if (adsList != null && adsList.size() > 0) {
                rewardedVideoAds.clear();
                for (int i = 0; i < adsList.size(); ++i) {
                    Map<String, Object> item = adsList.get(i);
                    String sdkName = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
                    int placementId = -1;
                    int priority = -1;

                    try {
                        sdkName = (String) item.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));

                        Object p = item.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
                        if (p != null) {
                            String value = p.toString();
                            try {
                                placementId = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                //Unparsable values stay -1
                            }
                        }

                        Object pr = item.get(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
                        if (pr != null) {
                            String value = pr.toString();
                            try {
                                priority = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                //Unparsable values stay -1
                            }
                        }

                        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + sdkName + b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + placementId + b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + priority);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (TextUtils.equals(sdkName, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
                        RewardedAd facebook = new WelvaDor.RewardedVideoAd(ZentaVex.AppBridge.getContext(), sdkName);
                        facebook.setDailyLimit(placementId);
                        facebook.setSessionLimit(priority);

                        facebook.setListener(rewardedVideoListener);
                        rewardedVideoAds.add(facebook);
                    } else if (TextUtils.equals(sdkName, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
                        RewardedAd ad = new WelvaDor.MiscRewardedVideoAd(ZentaVex.AppBridge.getContext(), sdkName);
                        ad.setDailyLimit(placementId);
                        ad.setSessionLimit(priority);

                        ad.setListener(rewardedVideoListener);
                        rewardedVideoAds.add(ad);
                    } else {
                        RewardedAd facebook = new WelvaDor.RewardedVideoAd(ZentaVex.AppBridge.getContext(), sdkName);
                        facebook.setDailyLimit(placementId);
                        facebook.setSessionLimit(priority);

                        facebook.setListener(rewardedVideoListener);
                        rewardedVideoAds.add(facebook);
                    }
                }
            } else {
                rewardedVideoAds.clear();
                WelvaDor.RewardedVideoAd c = new WelvaDor.RewardedVideoAd(ZentaVex.AppBridge.getContext(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
                c.setListener(rewardedVideoListener);
                rewardedVideoAds.add(c);
            }
        } catch (Exception e) {
            rewardedVideoAds.clear();
            WelvaDor.RewardedVideoAd c = new WelvaDor.RewardedVideoAd(ZentaVex.AppBridge.getContext(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            c.setListener(rewardedVideoListener);
            rewardedVideoAds.add(c);
        }

        if (isNewDay()) {
            if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
                for (int i = 0; i < rewardedVideoAds.size(); ++i) {
                    RewardedAd temp = rewardedVideoAds.get(i);
                    temp.onNewDay();
                }
            }
        }
    }

    /**
     * Set the order of rewarded video ads
     */
    public void setSdkPriority(JSONArray adsArray) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));

        try {
            if (adsArray != null && adsArray.length() > 0) {
                rewardedVideoAds.clear();
                for (int i = 0; i < adsArray.length(); ++i) {
                    JSONObject temp = adsArray.optJSONObject(i);

                    String sdkName = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
                    int placementId = -1;
                    int priority = -1;

                    try {
                        sdkName = (String) temp.opt(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));

                        Object p = temp.opt(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
                        if (p != null) {
                            String value = p.toString();
                            try {
                                placementId = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                //Unparsable values stay -1
                            }
                        }

                        Object pr = temp.opt(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
                        if (pr != null) {
                            String value = pr.toString();
                            try {
                                priority = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                //Unparsable values stay -1
                            }
                        }

                        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + sdkName + b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + placementId + b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + priority);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (TextUtils.equals(sdkName, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
                        RewardedAd facebook = new WelvaDor.RewardedVideoAd(ZentaVex.AppBridge.getContext(), sdkName);
                        facebook.setDailyLimit(placementId);
                        facebook.setSessionLimit(priority);

                        facebook.setListener(rewardedVideoListener);
                        rewardedVideoAds.add(facebook);
                    } else if (TextUtils.equals(sdkName, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
                        RewardedAd ad = new WelvaDor.MiscRewardedVideoAd(ZentaVex.AppBridge.getContext(), sdkName);
                        ad.setDailyLimit(placementId);
                        ad.setSessionLimit(priority);

                        ad.setListener(rewardedVideoListener);
                        rewardedVideoAds.add(ad);
                    } else {
                        RewardedAd facebook = new WelvaDor.RewardedVideoAd(ZentaVex.AppBridge.getContext(), sdkName);
                        facebook.setDailyLimit(placementId);
                        facebook.setSessionLimit(priority);

                        facebook.setListener(rewardedVideoListener);
                        rewardedVideoAds.add(facebook);
                    }
                }
            } else {
                rewardedVideoAds.clear();
                WelvaDor.RewardedVideoAd c = new WelvaDor.RewardedVideoAd(ZentaVex.AppBridge.getContext(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
                c.setListener(rewardedVideoListener);
                rewardedVideoAds.add(c);
            }
        } catch (Exception e) {
            rewardedVideoAds.clear();
            WelvaDor.RewardedVideoAd c = new WelvaDor.RewardedVideoAd(ZentaVex.AppBridge.getContext(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            c.setListener(rewardedVideoListener);
            rewardedVideoAds.add(c);
        }

        if (isNewDay()) {
            if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
                for (int i = 0; i < rewardedVideoAds.size(); ++i) {
                    RewardedAd temp = rewardedVideoAds.get(i);
                    temp.onNewDay();
                }
            }
        }
    }

    public void setAdsInterstitialPriority(JSONArray adsArray) {
        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));

        try {
            if (adsArray != null && adsArray.length() > 0) {
                interstitialAds.clear();
                for (int i = 0; i < adsArray.length(); ++i) {
                    JSONObject temp = adsArray.optJSONObject(i);

                    String sdkName = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
                    int placementId = -1;
                    int priority = -1;

                    try {
                        sdkName = (String) temp.opt(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));

                        Object p = temp.opt(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
                        if (p != null) {
                            String value = p.toString();
                            try {
                                placementId = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                //Unparsable values stay -1
                            }
                        }

                        Object pr = temp.opt(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
                        if (pr != null) {
                            String value = pr.toString();
                            try {
                                priority = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                //Unparsable values stay -1
                            }
                        }

                        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + sdkName + b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + placementId + b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + priority);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (TextUtils.equals(sdkName, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
                        talviVio.InterstitialAd c = new WelvaDor.InterstitialAd(ZentaVex.AppBridge.getContext(), sdkName);
                        c.setDailyLimit(placementId);
                        c.setSessionLimit(priority);
                        c.setListener(interstitialListener);
                        interstitialAds.add(c);
                    } else if (TextUtils.equals(sdkName, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
                        talviVio.InterstitialAd c = new MiscInterstitialAd(ZentaVex.AppBridge.getContext(), sdkName);
                        c.setDailyLimit(placementId);
                        c.setSessionLimit(priority);
                        c.setListener(interstitialListener);
                        interstitialAds.add(c);
                    } else {
                        talviVio.InterstitialAd c = new WelvaDor.InterstitialAd(ZentaVex.AppBridge.getContext(), sdkName);
                        c.setDailyLimit(placementId);
                        c.setSessionLimit(priority);
                        c.setListener(interstitialListener);
                        interstitialAds.add(c);
                    }
                }
            } else {
                interstitialAds.clear();
                WelvaDor.InterstitialAd c = new WelvaDor.InterstitialAd(ZentaVex.AppBridge.getContext(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
                c.setListener(interstitialListener);
                interstitialAds.add(c);
            }
        } catch (Exception e) {
            interstitialAds.clear();
            WelvaDor.InterstitialAd c = new WelvaDor.InterstitialAd(ZentaVex.AppBridge.getContext(), b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            c.setListener(interstitialListener);
            interstitialAds.add(c);
        }

        if (isNewDay()) {
            if (interstitialAds != null && interstitialAds.size() > 0) {
                for (int i = 0; i < interstitialAds.size(); ++i) {
                    talviVio.InterstitialAd temp = interstitialAds.get(i);
                    temp.onNewDay();
                }
            }
        }
    }

    public boolean hasRewardedVideo(String scene) {
        boolean result = false;

        if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
            //Loop judgment, if one of them is ready, it's ready
            for (int i = 0; i < rewardedVideoAds.size(); ++i) {
                RewardedAd ra = rewardedVideoAds.get(i);
                if (ra.isVideoReady() || result) {
                    result = true;
                } else {
                    result = false;
                }
            }
        } else {
            result = RewardedAdManager.getInstance().hasRewardedVideo(scene);
        }

        return result;
    }

    private boolean isNewDay() {
        return ZentaVex.AppBridge.getIsNewDay();
    }

    private void showRewardedVideoFallback(String scene) {
        boolean result = false;

        if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
            //Show the first ready ad in list order
            for (int i = 0; i < rewardedVideoAds.size(); ++i) {
                RewardedAd ra = rewardedVideoAds.get(i);
                if (ra.isVideoReady()) {
                    result = true;
                    ra.showVideoAd(scene);
                    break;
                }
            }
        }

        if (!result) {
            RewardedAdManager.getInstance().showRewardedVideo(scene);
        }
    }

    /**
     * You need to listen to the ad callback when you call this ad
     */
    public void showRewardedVideo(String scene) {
        //If it is empty, you need to get it from the original main project
        if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
            boolean result = false;
            int len = rewardedVideoAds.size();
            boolean needReload = false;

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

            if (!result) {
                //If can't play
                showRewardedVideoFallback(scene);
            }

            //Reset the flag bit: false
            rewardedNeedReload = false;

            //Reload all ads now, and again when the ad is closed
            if (needReload) {
                rewardedNeedReload = true;

                for (int i = 0; i < rewardedVideoAds.size(); ++i) {
                    RewardedAd ra = rewardedVideoAds.get(i);
                    ra.resetSessionCount();
                }
            }
        } else {
            RewardedAdManager.getInstance().showRewardedVideo(scene);
        }
    }

    public void showInterstitialAd(String scene) {
        //If it is empty, you need to get it from the original main project
        if (interstitialAds != null && interstitialAds.size() > 0) {
            boolean result = false;
            int len = interstitialAds.size();
            boolean needReload = false;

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

            if (!result) {
                //If can't play
                showInterstitialFallback(scene);
            }

            //Reset the flag bit: false
            interstitialNeedReload = false;

            //Reload all ads now, and again when the ad is closed
            if (needReload) {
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
            result = ZentaVex.InterstitialAdManager.getInstance().hasInterstitialAd(scene);
        }

        return result;
    }

    private void showInterstitialFallback(String scene) {
        boolean result = false;

        if (interstitialAds != null && interstitialAds.size() > 0) {
            //Show the first ready ad in list order
            for (int i = 0; i < interstitialAds.size(); ++i) {
                talviVio.InterstitialAd ia = interstitialAds.get(i);
                if (ia.isAdReady()) {
                    result = true;
                    ia.showAd(scene);
                    break;
                }
            }
        }

        if (!result) {
            ZentaVex.InterstitialAdManager.getInstance().showInterstitialAd(scene);
        }
    }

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
