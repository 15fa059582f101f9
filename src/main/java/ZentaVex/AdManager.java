/*
 * Single shared entry point that starts the ad stack from a config map and forwards ad queries and
 * show calls to ads.AdManager. It also relays that manager's rewarded, interstitial and banner
 * events to SoldeTo.PluginManager. init(Application) sets up the SDKs from DisplayManager's
 * config, and initWithActivity later supplies the activity and parent view and registers the
 * listeners. Icon and interactive ad calls reach MediationMiscSdk only when
 * AppConfig.isFlavorAll() is true; otherwise they do nothing or return false. showInterstitialAd
 * adds a hit-ratio gate and a minimum-interval gate, both taken from TeltaBex.SdkFacade.
 */
package ZentaVex;

import GarsaBex.AdSdkHelper;
import GarsaBex.AppState;
import core.AppConfig;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.ad.mediation.misc.MediationMiscSdk;
import com.appsflyer.netopt.netopt.NetOptCtrl;
import com.appsflyer.netopt.netopt.listener.NetOptListener;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AdManager {

    private boolean initialized = false;

    private static String TAG = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
    /**
     * Created eagerly when the class loads; because the constructor is private, getInstance is the
     * only way to reach it.
     */
    private static final AdManager INSTANCE = new AdManager();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * When DisplayManager has no config, only an error is logged: no SDK is initialized and no
     * net-opt listener is registered.
     */
    public void init(Application application) {
        Map<String, String> params = display.DisplayManager.getInstance().getConfig();
        if(params != null) {
            // Read once here, this flag is passed to AdSdkHelper.init and also decides whether the
            // net-opt listener below is registered.
            boolean netOpt = AppConfig.isNetOptEnabled();
            //初始化AdSdk
            AdSdkHelper.init(application,params, netOpt);
            //初始化广告SDK
            initAdSdks(application, params);
            if (netOpt) {
                // When net-opt state changes, the callback refreshes AdSdkHelper's ad unit ids to
                // match the new enabled flag.
                NetOptCtrl.getInstance().setNetOptListener(new NetOptListener() {
                    @Override
                    public void onEnable(final boolean enabled) {
                        try {
                            // The refresh is posted to AppBridge's handler rather than run on the
                            // thread that called onEnable. Any exception from getting the handler
                            // or posting is printed and swallowed, so the callback never throws.
                            AppBridge.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    AdSdkHelper.updateAdUnitIds(enabled);
                                }
                            });
                        }catch (Exception e1){
                            e1.printStackTrace();
                        }
                    }
                });
            }
        }else {
            Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Called from init after AdSdkHelper.init, which matters because the app-open check below
     * reads AdSdkHelper.getAppOpenPlatform.
     */
    private void initAdSdks(Application application,Map<String, String> params){
        //初始化广告SDK
        velvoBex.AdManager.getInstance().init();
        if (AppConfig.isFlavorAll()) {
            //初始化MiscSdk
            MediationMiscSdk.init(application, params, AppState.getIsNewDay());
        }
        // The app-open controller is initialized only when the configured platform equals the
        // decoded constant; otherwise the method just logs and the controller is never set up
        // here.
        if(TextUtils.equals(AdSdkHelper.getAppOpenPlatform(),b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
            Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            com.appsflyer.ad.ctrl.admob.AppOpenAdController.getInstance().init(application, params);
        }else{
            Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Builds a flat map from a JSON object's top-level keys and their string values. It returns
     * null for null or empty input, and also when parsing or any getString call throws, so a
     * partial map is discarded rather than returned.
     */
    public static Map<String,String> parseJsonStrToMap(String mapJson) {
        if (TextUtils.isEmpty(mapJson)) return null;
        try {
            JSONObject jsonObject = new JSONObject(mapJson);
            Map<String,String> map = new HashMap<>();
            Iterator<String> iterator =jsonObject.keys();
            while(iterator.hasNext()){
                String key  = iterator.next();
                // Empty keys are skipped, so they never enter the map.
                if (TextUtils.isEmpty(key)) continue;
                String value = "";
                if (jsonObject.has(key)){
                    value = jsonObject.getString(key);
                }
                // Entries whose value equals the decoded constant are left out of the result.
                if (!TextUtils.equals(value, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
                    map.put(key,value);
                }
            }
            return map;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Applies the remote config's SDK priority of the rewarded videos.
     * @param sdkPriorityData  the priority, as JSON
     */
    public void setSdkPriority(String sdkPriorityData){
        ads.AdManager.getInstance().applySdkPriority(sdkPriorityData);
    }

    /**
     * Applies the remote config's icon ad config.
     */
    public void setIconAdConfig(String iconAdConfigData){
        ads.AdManager.getInstance().applyIconAdConfig(iconAdConfigData);
    }

    /**
     * Applies the remote config's SDK priority of the interstitials.
     */
    public void setInterstitialPriority(String interstitialPriorityData){
        ads.AdManager.getInstance().applyInterstitialPriority(interstitialPriorityData);
    }

    /**
     * Must run with a live activity and its container view; the ads manager is initialized before
     * any listener is set.
     */
    public void initWithActivity(Activity activity, ViewGroup parentView){
        ads.AdManager.getInstance().init(activity, parentView);
        if (AppConfig.isFlavorAll()) {
            //初始化其它SDK
            MediationMiscSdk.init(activity);
        }
        //注册消息回调
        AdSdkHelper.setLogListener(new MessageListener() {
            @Override
            public void onMessage(String message) {
                SoldeTo.PluginManager.getInstance().onMessage(message);
                E6nSCe9_menzong.MessageLogger.getInstance().onMessage(message);
            }
        });

        // The three listeners are set in order inside one try. If an earlier call throws, the
        // later listeners stay unregistered and the exception is only printed.
        try {
            // Rewarded events map to the plugin's play-start, play-clicked, closed and reward
            // callbacks. Loaded and error events are ignored.
            ads.AdManager.getInstance().setRewardedListener(new AdListener() {
                @Override
                public void onAdShow(String placementId) {
                    SoldeTo.PluginManager.getInstance().onRewardedVideoAdPlayStart(placementId);
                }

                @Override
                public void onAdClicked(String placementId) {
                    SoldeTo.PluginManager.getInstance().onRewardedVideoAdPlayClicked(placementId);
                }

                @Override
                public void onAdLoaded(String placementId) {

                }

                @Override
                public void onAdClosed(String placementId) {
                    SoldeTo.PluginManager.getInstance().onRewardedVideoAdClosed(placementId);
                }

                @Override
                public void onAdError(String code) {

                }

                @Override
                public void onAdRewarded(String placementId) {
                    SoldeTo.PluginManager.getInstance().onReward(placementId);
                }
            });

            // Interstitial show, click and close events are forwarded; loaded, error and rewarded
            // are ignored.
            ads.AdManager.getInstance().setInterstitialListener(new AdListener() {
                @Override
                public void onAdShow(String placementId) {
                    SoldeTo.PluginManager.getInstance().onInterstitialAdShow(placementId);
                }

                @Override
                public void onAdClicked(String placementId) {
                    SoldeTo.PluginManager.getInstance().onInterstitialAdClicked(placementId);
                }

                @Override
                public void onAdLoaded(String placementId) {

                }

                @Override
                public void onAdClosed(String placementId) {
                    SoldeTo.PluginManager.getInstance().onInterstitialAdClose(placementId);
                }

                @Override
                public void onAdError(String code) {

                }

                @Override
                public void onAdRewarded(String placementId) {

                }
            });

            // Banner show, click and close events are forwarded; the other three callbacks do
            // nothing.
            ads.AdManager.getInstance().setBannerListener(new AdListener() {
                @Override
                public void onAdShow(String placementId) {
                    SoldeTo.PluginManager.getInstance().onBannerShow(placementId);
                }

                @Override
                public void onAdClicked(String placementId) {
                    SoldeTo.PluginManager.getInstance().onBannerClicked(placementId);
                }

                @Override
                public void onAdLoaded(String placementId) {

                }

                @Override
                public void onAdClosed(String placementId) {
                    SoldeTo.PluginManager.getInstance().onBannerClose(placementId);
                }

                @Override
                public void onAdError(String code) {

                }

                @Override
                public void onAdRewarded(String placementId) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The query, track and show methods below pass straight through without the gating that
     * showInterstitialAd adds.
     */
    public boolean hasRewardedVideo(String placementId) {
        return ads.AdManager.getInstance().hasRewardedVideo(placementId);
    }

    public void trackRewardedRequest(String placementId) {
        ads.AdManager.getInstance().trackRewardedRequest(placementId);
    }

    public void trackInterstitialRequest(String placementId){
        ads.AdManager.getInstance().trackInterstitialRequest(placementId);
    }

    public void showRewardedOrInterstitial(String placementId){
        ads.AdManager.getInstance().showRewardedOrInterstitial(placementId);
    }

    public void showRewardedVideo(String placementId){
        ads.AdManager.getInstance().showRewardedVideo(placementId);
    }

    public boolean hasInterstitialAd(String placementId){
        return ads.AdManager.getInstance().hasInterstitialAd(placementId);
    }

    /**
     * Two gates run before the delegate: a random hit ratio and a minimum gap since the last
     * interstitial. Failing either logs at verbose level and shows nothing.
     */
    public void showInterstitialAd(String placementId) {
        // When isHitProbability reports a miss for the configured ratio, the call is dropped.
        if (!sybeRa.AppUtils.isHitProbability(TeltaBex.SdkFacade.getInstance().getInterstitialHitRatio())){
            Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // 距上次展示的间隔（秒）未到时不展示
        if ((new Date()).getTime() - ads.AdManager.getInstance().getLastInterstitialTime() < TeltaBex.SdkFacade.getInstance().getInterstitialInterval() * DateUtils.SECOND_IN_MILLIS) {
            Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        ads.AdManager.getInstance().showInterstitialAd(placementId);
    }

    public void showBannerAd(int size){
        ads.AdManager.getInstance().showBannerAd(size);
    }

    public void hideBannerAd(){
        ads.AdManager.getInstance().hideBannerAd();
    }

    /**
     * Each MediationMiscSdk wrapper from here on is a no-op unless AppConfig.isFlavorAll() is
     * true.
     */
    public void fenreRiaShowIconAd(String adUnitId,int x, int y,int size, int radian, boolean background){
        if (AppConfig.isFlavorAll()) {
            MediationMiscSdk.fenreRiaShowIconAd(adUnitId,x,y,size,radian,background);
        }
    }

    public void fenreRiaHideIconAd(String adUnitId){
        if (AppConfig.isFlavorAll()) {
            MediationMiscSdk.fenreRiaHideIconAd(adUnitId);
        }
    }

    public void okSpinLoadIconAd(String placement){
        if (AppConfig.isFlavorAll()) {
            MediationMiscSdk.okSpinLoadIconAd(placement);
        }
    }

    /**
     * Without the all flavor this reports false, so callers treat the icon as not ready instead of
     * failing.
     */
    public boolean okSpinIsIconReady(String placement){
        if (AppConfig.isFlavorAll()) {
            return MediationMiscSdk.okSpinIsIconReady(placement);
        }
        return false;
    }

    public void okSpinShowIconAd(String placement,int x, int y,int widthPx, int heightPx){
        if (AppConfig.isFlavorAll()) {
            MediationMiscSdk.okSpinShowIconAd(placement,x,y,widthPx,heightPx);
        }
    }

    public void okSpinHideIconAd(String placement){
        if (AppConfig.isFlavorAll()) {
            MediationMiscSdk.okSpinHideIconAd(placement);
        }
    }


    /**
     * As with okSpinIsIconReady, this returns false when the flavor excludes MediationMiscSdk.
     */
    public boolean okSpinIsInteractiveReady(String placement){
        if (AppConfig.isFlavorAll()) {
            return MediationMiscSdk.okSpinIsInteractiveReady(placement);
        }
        return false;
    }

    public void okSpinOpenInteractive(String placement){
        if (AppConfig.isFlavorAll()) {
           MediationMiscSdk.okSpinOpenInteractive(placement);
        }
    }

    /**
     * 显示flatAds广告
     * @param placementId 广告位id
     * @param x 显示在屏幕中的x位置
     * @param y 显示在屏幕中的y位置
     * @param sizePx 控件大小，单位为px
     * @param borderPx 控件边框大小，单位为px
     */
    public void flatAdsShowIconAd(String placementId, int x, int y, int sizePx, int borderPx) {
        // Position and sizes are passed through in pixels without any conversion.
        if (AppConfig.isFlavorAll()) {
            MediationMiscSdk.flatAdsShowIconAd(placementId,x, y, sizePx, borderPx);
        }
    }

    /**
     * 隐藏flatAds广告
     * @param placementId 广告位id
     */
    public void flatAdsHideIconAd(String placementId) {
        if (AppConfig.isFlavorAll()) {
            MediationMiscSdk.flatAdsHideIconAd(placementId);
        }
    }
}
