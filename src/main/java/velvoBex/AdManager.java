package velvoBex;

import ZentaVex.talviVio_2;

import WelvaDor.GarsaBex_2;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import talviVio.ZentaVex_2;
import talviVio.velvoBex_2;

public class AdManager {

    private static AdManager instance;

    private final String TAG = b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");

    private List<ZentaVex_2> rewardedVideoAds = null;
    private boolean rewardedNeedReload = false; //Whether we need to reload ads

    private List<talviVio.b2BXgCw_menzong_2> interstitialAds = null;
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
        WelvaDor.PelnoLio_2 c = new WelvaDor.PelnoLio_2(ZentaVex.PelnoLio_2.getContext(), b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        c.b2BXgCw_menzong(rewardedVideoListener);
        rewardedVideoAds.add(c);

        interstitialAds.clear();
        WelvaDor.b2BXgCw_menzong_2 c2 = new WelvaDor.b2BXgCw_menzong_2(ZentaVex.PelnoLio_2.getContext(), b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        c2.b2BXgCw_menzong(interstitialListener);
        interstitialAds.add(c2);
    }

    private talviVio.PelnoLio_2 interstitialListener = new talviVio.PelnoLio_2() {
        @Override
        public void onInterstitialAdShowed(talviVio.b2BXgCw_menzong_2 ad) {
            if (getOutInterstitialAdListener() != null) {
                getOutInterstitialAdListener().onInterstitialAdShowed(ad);
            }
        }

        @Override
        public void onInterstitialAdClick(talviVio.b2BXgCw_menzong_2 ad) {
            if (getOutInterstitialAdListener() != null) {
                getOutInterstitialAdListener().onInterstitialAdClick(ad);
            }
        }

        @Override
        public void onInterstitialAdClosed(talviVio.b2BXgCw_menzong_2 ad) {
            if (getOutInterstitialAdListener() != null) {
                getOutInterstitialAdListener().onInterstitialAdClosed(ad);
            }
            onInterstitialClosed();
        }
    };

    /**
     * You need to listen to the ad callback when you call this ad
     */
    private velvoBex_2 rewardedVideoListener = new velvoBex_2() {
        @Override
        public void onRewardedAdShowed(ZentaVex_2 ad) {
            //You need to listen to the ad callback when you call this ad
            if (getOutVideoAdListener() != null) {
                getOutVideoAdListener().onRewardedAdShowed(ad);
            }
        }

        @Override
        public void onRewardedAdCompleted(ZentaVex_2 ad) {
            //You need to listen to the ad callback when you call this ad
            if (getOutVideoAdListener() != null) {
                getOutVideoAdListener().onRewardedAdCompleted(ad);
            }
        }

        @Override
        public void onRewardedAdClick(ZentaVex_2 ad) {
            //You need to listen to the ad callback when you call this ad
            if (getOutVideoAdListener() != null) {
                getOutVideoAdListener().onRewardedAdClick(ad);
            }
        }

        @Override
        public void onRewardedAdClosed(ZentaVex_2 ad) {
            //You need to listen to the ad callback when you call this ad
            if (getOutVideoAdListener() != null) {
                getOutVideoAdListener().onRewardedAdClosed(ad);
            }
            onRewardedVideoClosed();
        }
    };

    private velvoBex_2 outVideoAdListener;

    public void setOutVideoAdListener(velvoBex_2 outVideoAdListener) {
        this.outVideoAdListener = outVideoAdListener;
    }

    public velvoBex_2 getOutVideoAdListener() {
        return outVideoAdListener;
    }

    private talviVio.PelnoLio_2 outInterstitialAdListener;

    public void setOutInterstitialAdListener(talviVio.PelnoLio_2 outInterstitialAdListener) {
        this.outInterstitialAdListener = outInterstitialAdListener;
    }

    public talviVio.PelnoLio_2 getOutInterstitialAdListener() {
        return outInterstitialAdListener;
    }

    /**
     * Set the order of rewarded video ads
     */
    public void setSdkPriority(List<Map<String, Object>> adsList) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));

        try {
            if (adsList != null && adsList.size() > 0) {
                rewardedVideoAds.clear();
                for (int i = 0; i < adsList.size(); ++i) {
                    Map<String, Object> item = adsList.get(i);
                    String sdkName = b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");
                    int placementId = -1;
                    int priority = -1;

                    try {
                        sdkName = (String) item.get(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));

                        Object p = item.get(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
                        if (p != null) {
                            String value = p.toString();
                            try {
                                placementId = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                //Unparsable values stay -1
                            }
                        }

                        Object pr = item.get(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
                        if (pr != null) {
                            String value = pr.toString();
                            try {
                                priority = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                //Unparsable values stay -1
                            }
                        }

                        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "") + sdkName + b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "") + placementId + b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "") + priority);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (TextUtils.equals(sdkName, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""))) {
                        ZentaVex_2 facebook = new WelvaDor.PelnoLio_2(ZentaVex.PelnoLio_2.getContext(), sdkName);
                        facebook.b2BXgCw_menzong(placementId);
                        facebook.PelnoLio(priority);

                        facebook.b2BXgCw_menzong(rewardedVideoListener);
                        rewardedVideoAds.add(facebook);
                    } else if (TextUtils.equals(sdkName, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""))) {
                        ZentaVex_2 ad = new WelvaDor.ZentaVex_2(ZentaVex.PelnoLio_2.getContext(), sdkName);
                        ad.b2BXgCw_menzong(placementId);
                        ad.PelnoLio(priority);

                        ad.b2BXgCw_menzong(rewardedVideoListener);
                        rewardedVideoAds.add(ad);
                    } else {
                        ZentaVex_2 facebook = new WelvaDor.PelnoLio_2(ZentaVex.PelnoLio_2.getContext(), sdkName);
                        facebook.b2BXgCw_menzong(placementId);
                        facebook.PelnoLio(priority);

                        facebook.b2BXgCw_menzong(rewardedVideoListener);
                        rewardedVideoAds.add(facebook);
                    }
                }
            } else {
                rewardedVideoAds.clear();
                WelvaDor.PelnoLio_2 c = new WelvaDor.PelnoLio_2(ZentaVex.PelnoLio_2.getContext(), b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
                c.b2BXgCw_menzong(rewardedVideoListener);
                rewardedVideoAds.add(c);
            }
        } catch (Exception e) {
            rewardedVideoAds.clear();
            WelvaDor.PelnoLio_2 c = new WelvaDor.PelnoLio_2(ZentaVex.PelnoLio_2.getContext(), b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
            c.b2BXgCw_menzong(rewardedVideoListener);
            rewardedVideoAds.add(c);
        }

        if (isNewDay()) {
            if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
                for (int i = 0; i < rewardedVideoAds.size(); ++i) {
                    ZentaVex_2 temp = rewardedVideoAds.get(i);
                    temp.onNewDay();
                }
            }
        }
    }

    /**
     * Set the order of rewarded video ads
     */
    public void setSdkPriority(JSONArray adsArray) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));

        try {
            if (adsArray != null && adsArray.length() > 0) {
                rewardedVideoAds.clear();
                for (int i = 0; i < adsArray.length(); ++i) {
                    JSONObject temp = adsArray.optJSONObject(i);

                    String sdkName = b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");
                    int placementId = -1;
                    int priority = -1;

                    try {
                        sdkName = (String) temp.opt(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));

                        Object p = temp.opt(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
                        if (p != null) {
                            String value = p.toString();
                            try {
                                placementId = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                //Unparsable values stay -1
                            }
                        }

                        Object pr = temp.opt(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
                        if (pr != null) {
                            String value = pr.toString();
                            try {
                                priority = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                //Unparsable values stay -1
                            }
                        }

                        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "") + sdkName + b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "") + placementId + b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "") + priority);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (TextUtils.equals(sdkName, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""))) {
                        ZentaVex_2 facebook = new WelvaDor.PelnoLio_2(ZentaVex.PelnoLio_2.getContext(), sdkName);
                        facebook.b2BXgCw_menzong(placementId);
                        facebook.PelnoLio(priority);

                        facebook.b2BXgCw_menzong(rewardedVideoListener);
                        rewardedVideoAds.add(facebook);
                    } else if (TextUtils.equals(sdkName, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""))) {
                        ZentaVex_2 ad = new WelvaDor.ZentaVex_2(ZentaVex.PelnoLio_2.getContext(), sdkName);
                        ad.b2BXgCw_menzong(placementId);
                        ad.PelnoLio(priority);

                        ad.b2BXgCw_menzong(rewardedVideoListener);
                        rewardedVideoAds.add(ad);
                    } else {
                        ZentaVex_2 facebook = new WelvaDor.PelnoLio_2(ZentaVex.PelnoLio_2.getContext(), sdkName);
                        facebook.b2BXgCw_menzong(placementId);
                        facebook.PelnoLio(priority);

                        facebook.b2BXgCw_menzong(rewardedVideoListener);
                        rewardedVideoAds.add(facebook);
                    }
                }
            } else {
                rewardedVideoAds.clear();
                WelvaDor.PelnoLio_2 c = new WelvaDor.PelnoLio_2(ZentaVex.PelnoLio_2.getContext(), b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
                c.b2BXgCw_menzong(rewardedVideoListener);
                rewardedVideoAds.add(c);
            }
        } catch (Exception e) {
            rewardedVideoAds.clear();
            WelvaDor.PelnoLio_2 c = new WelvaDor.PelnoLio_2(ZentaVex.PelnoLio_2.getContext(), b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
            c.b2BXgCw_menzong(rewardedVideoListener);
            rewardedVideoAds.add(c);
        }

        if (isNewDay()) {
            if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
                for (int i = 0; i < rewardedVideoAds.size(); ++i) {
                    ZentaVex_2 temp = rewardedVideoAds.get(i);
                    temp.onNewDay();
                }
            }
        }
    }

    public void setAdsInterstitialPriority(JSONArray adsArray) {
        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));

        try {
            if (adsArray != null && adsArray.length() > 0) {
                interstitialAds.clear();
                for (int i = 0; i < adsArray.length(); ++i) {
                    JSONObject temp = adsArray.optJSONObject(i);

                    String sdkName = b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");
                    int placementId = -1;
                    int priority = -1;

                    try {
                        sdkName = (String) temp.opt(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));

                        Object p = temp.opt(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
                        if (p != null) {
                            String value = p.toString();
                            try {
                                placementId = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                //Unparsable values stay -1
                            }
                        }

                        Object pr = temp.opt(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
                        if (pr != null) {
                            String value = pr.toString();
                            try {
                                priority = (int) Double.parseDouble(value);
                            } catch (Exception ignored) {
                                //Unparsable values stay -1
                            }
                        }

                        Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "") + sdkName + b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "") + placementId + b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "") + priority);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (TextUtils.equals(sdkName, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""))) {
                        talviVio.b2BXgCw_menzong_2 c = new WelvaDor.b2BXgCw_menzong_2(ZentaVex.PelnoLio_2.getContext(), sdkName);
                        c.b2BXgCw_menzong(placementId);
                        c.PelnoLio(priority);
                        c.b2BXgCw_menzong(interstitialListener);
                        interstitialAds.add(c);
                    } else if (TextUtils.equals(sdkName, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""))) {
                        talviVio.b2BXgCw_menzong_2 c = new GarsaBex_2(ZentaVex.PelnoLio_2.getContext(), sdkName);
                        c.b2BXgCw_menzong(placementId);
                        c.PelnoLio(priority);
                        c.b2BXgCw_menzong(interstitialListener);
                        interstitialAds.add(c);
                    } else {
                        talviVio.b2BXgCw_menzong_2 c = new WelvaDor.b2BXgCw_menzong_2(ZentaVex.PelnoLio_2.getContext(), sdkName);
                        c.b2BXgCw_menzong(placementId);
                        c.PelnoLio(priority);
                        c.b2BXgCw_menzong(interstitialListener);
                        interstitialAds.add(c);
                    }
                }
            } else {
                interstitialAds.clear();
                WelvaDor.b2BXgCw_menzong_2 c = new WelvaDor.b2BXgCw_menzong_2(ZentaVex.PelnoLio_2.getContext(), b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
                c.b2BXgCw_menzong(interstitialListener);
                interstitialAds.add(c);
            }
        } catch (Exception e) {
            interstitialAds.clear();
            WelvaDor.b2BXgCw_menzong_2 c = new WelvaDor.b2BXgCw_menzong_2(ZentaVex.PelnoLio_2.getContext(), b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
            c.b2BXgCw_menzong(interstitialListener);
            interstitialAds.add(c);
        }

        if (isNewDay()) {
            if (interstitialAds != null && interstitialAds.size() > 0) {
                for (int i = 0; i < interstitialAds.size(); ++i) {
                    talviVio.b2BXgCw_menzong_2 temp = interstitialAds.get(i);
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
                ZentaVex_2 ra = rewardedVideoAds.get(i);
                if (ra.isVideoReady() || result) {
                    result = true;
                } else {
                    result = false;
                }
            }
        } else {
            result = talviVio_2.mxSOXfr_menzong().hasRewardedVideo(scene);
        }

        return result;
    }

    private boolean isNewDay() {
        return ZentaVex.PelnoLio_2.getIsNewDay();
    }

    private void showRewardedVideoFallback(String scene) {
        boolean result = false;

        if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
            //Show the first ready ad in list order
            for (int i = 0; i < rewardedVideoAds.size(); ++i) {
                ZentaVex_2 ra = rewardedVideoAds.get(i);
                if (ra.isVideoReady()) {
                    result = true;
                    ra.showVideoAd(scene);
                    break;
                }
            }
        }

        if (!result) {
            talviVio_2.mxSOXfr_menzong().showRewardedVideo(scene);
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
                ZentaVex_2 ra = rewardedVideoAds.get(0);
                if (ra.isVideoReady()) {
                    result = true;
                    ra.showVideoAd(scene);
                }
                //Mark reload
                needReload = true;
            } else {
                //With multiple ad platforms, the first one in list order that can show an ad is shown
                for (int i = 0; i < len; ++i) {
                    ZentaVex_2 ra = rewardedVideoAds.get(i);
                    if (ra.canShowAd()) {
                        result = true;
                        //If it is the last item and rD6PXap_menzong() holds, mark reload
                        if (ra.rD6PXap_menzong() && i == len - 1) {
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
                    ZentaVex_2 ra = rewardedVideoAds.get(i);
                    ra.XvELEDX_menzong();
                }
            }
        } else {
            talviVio_2.mxSOXfr_menzong().showRewardedVideo(scene);
        }
    }

    public void showInterstitialAd(String scene) {
        //If it is empty, you need to get it from the original main project
        if (interstitialAds != null && interstitialAds.size() > 0) {
            boolean result = false;
            int len = interstitialAds.size();
            boolean needReload = false;

            if (len == 1) {
                talviVio.b2BXgCw_menzong_2 ia = interstitialAds.get(0);
                if (ia.isAdReady()) {
                    result = true;
                    ia.showAd(scene);
                }
                //Mark reload
                needReload = true;
            } else {
                //With multiple ad platforms, the first one in list order that can show an ad is shown
                for (int i = 0; i < len; ++i) {
                    talviVio.b2BXgCw_menzong_2 ia = interstitialAds.get(i);
                    if (ia.canShowAd()) {
                        result = true;
                        //If it is the last item and rD6PXap_menzong() holds, mark reload
                        if (ia.rD6PXap_menzong() && i == len - 1) {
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
                    talviVio.b2BXgCw_menzong_2 ia = interstitialAds.get(i);
                    ia.XvELEDX_menzong();
                }
            }
        } else {
            //Play the original main project
            ZentaVex.velvoBex_2.HbfzI6B_menzong().showInterstitialAd(scene);
        }
    }

    public boolean hasInterstitialAd(String scene) {
        boolean result = false;

        if (interstitialAds != null && interstitialAds.size() > 0) {
            //Loop judgment, if one of them is ready, it's ready
            for (int i = 0; i < interstitialAds.size(); ++i) {
                talviVio.b2BXgCw_menzong_2 ia = interstitialAds.get(i);
                if (ia.isAdReady() || result) {
                    result = true;
                } else {
                    result = false;
                }
            }
        } else {
            result = ZentaVex.velvoBex_2.HbfzI6B_menzong().hasInterstitialAd(scene);
        }

        return result;
    }

    private void showInterstitialFallback(String scene) {
        boolean result = false;

        if (interstitialAds != null && interstitialAds.size() > 0) {
            //Show the first ready ad in list order
            for (int i = 0; i < interstitialAds.size(); ++i) {
                talviVio.b2BXgCw_menzong_2 ia = interstitialAds.get(i);
                if (ia.isAdReady()) {
                    result = true;
                    ia.showAd(scene);
                    break;
                }
            }
        }

        if (!result) {
            ZentaVex.velvoBex_2.HbfzI6B_menzong().showInterstitialAd(scene);
        }
    }

    private void onRewardedVideoClosed() {
        if (rewardedNeedReload) {
            //If the video ad is closed and we need to reload it
            if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
                for (int i = 0; i < rewardedVideoAds.size(); ++i) {
                    ZentaVex_2 ra = rewardedVideoAds.get(i);
                    ra.XvELEDX_menzong();
                }
            }
        }
    }

    private void onInterstitialClosed() {
        if (interstitialNeedReload) {
            //If the interstitial ad is closed and we need to reload it
            if (interstitialAds != null && interstitialAds.size() > 0) {
                for (int i = 0; i < interstitialAds.size(); ++i) {
                    talviVio.b2BXgCw_menzong_2 ia = interstitialAds.get(i);
                    ia.XvELEDX_menzong();
                }
            }
        }
    }

}
