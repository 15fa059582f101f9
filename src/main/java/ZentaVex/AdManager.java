package ZentaVex;

import GarsaBex.NorreLia_2;
import GarsaBex.sybeRa_2;
import GarsaBex.nhejpuv_menzong_2;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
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

    private static String TAG = b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, "");
    private static final AdManager INSTANCE = new AdManager();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        Map<String, String> params = nhejpuv_menzong.b2BXgCw_menzong_2.VZdz5WU_menzong().fTEexZW_menzong();
        if(params != null) {
            boolean netOpt = nhejpuv_menzong_2.talviVio();
            //初始化AdSdk
            NorreLia_2.init(application,params, netOpt);
            //初始化广告SDK
            initAdSdks(application, params);
            if (netOpt) {
                NetOptCtrl.getInstance().setNetOptListener(new NetOptListener() {
                    @Override
                    public void onEnable(final boolean enabled) {
                        try {
                            PelnoLio_2.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    NorreLia_2.b2BXgCw_menzong(enabled);
                                }
                            });
                        }catch (Exception e1){
                            e1.printStackTrace();
                        }
                    }
                });
            }
        }else {
            Log.e(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        }
    }

    private void initAdSdks(Application application,Map<String, String> params){
        //初始化广告SDK
        velvoBex.b2BXgCw_menzong_2.miAvjJa_menzong().init();
        if (nhejpuv_menzong_2.jUpvC8L_menzong()) {
            //初始化MiscSdk
            MediationMiscSdk.init(application, params, sybeRa_2.getIsNewDay());
        }
        if(TextUtils.equals(NorreLia_2.NorreLia(),b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""))) {
            Log.e(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
            com.appsflyer.ad.ctrl.admob.b2BXgCw_menzong_2.s65akZ9_menzong().b2BXgCw_menzong(application, params);
        }else{
            Log.e(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        }
    }

    private Map<String,String> parseJsonStrToMap(String mapJson) {
        if (TextUtils.isEmpty(mapJson)) return null;
        try {
            JSONObject jsonObject = new JSONObject(mapJson);
            Map<String,String> map = new HashMap<>();
            Iterator<String> iterator =jsonObject.keys();
            while(iterator.hasNext()){
                String key  = iterator.next();
                if (TextUtils.isEmpty(key)) continue;
                String value = "";
                if (jsonObject.has(key)){
                    value = jsonObject.getString(key);
                }
                if (!TextUtils.equals(value, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""))) {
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
     * 设置自定义参数
     * @param customData  自定义参数
     */
    public void setCustomData(String customData){
        velvoBex.PelnoLio_2.pGq1ko5_menzong().HbfzI6B_menzong(customData);
    }

    /**
     * 设置启动的接口返回值
     */
    public void setParams(String paramsData){
        velvoBex.PelnoLio_2.pGq1ko5_menzong().WelvaDor(paramsData);
    }

    /**
     * 设置配置的接口返回值
     */
    public void setConfig(String configData){
        velvoBex.PelnoLio_2.pGq1ko5_menzong().FkyemvU_menzong(configData);
    }

    public void initWithActivity(Activity activity, ViewGroup parentView){
        velvoBex.PelnoLio_2.pGq1ko5_menzong().b2BXgCw_menzong(activity, parentView);
        if (nhejpuv_menzong_2.jUpvC8L_menzong()) {
            //初始化其它SDK
            MediationMiscSdk.init(activity);
        }
        //注册消息回调
        NorreLia_2.b2BXgCw_menzong(new MessageListener() {
            @Override
            public void onMessage(String message) {
                SoldeTo.PelnoLio_2.G2tRcuK_menzong().L1Z67lo_menzong(message);
                E6nSCe9_menzong.b2BXgCw_menzong_2.TcdKY2R_menzong().solraTra(message);
            }
        });

        try {
            velvoBex.PelnoLio_2.pGq1ko5_menzong().GarsaBex(new jUpvC8L_menzong.b2BXgCw_menzong_2() {
                @Override
                public void jUpvC8L_menzong(String placementId) {
                    SoldeTo.PelnoLio_2.G2tRcuK_menzong().onRewardedVideoAdPlayStart(placementId);
                }

                @Override
                public void onAdClicked(String placementId) {
                    SoldeTo.PelnoLio_2.G2tRcuK_menzong().onRewardedVideoAdPlayClicked(placementId);
                }

                @Override
                public void onAdLoaded(String placementId) {

                }

                @Override
                public void onAdClosed(String placementId) {
                    SoldeTo.PelnoLio_2.G2tRcuK_menzong().onRewardedVideoAdClosed(placementId);
                }

                @Override
                public void velvoBex(String code) {

                }

                @Override
                public void onAdRewarded(String placementId) {
                    SoldeTo.PelnoLio_2.G2tRcuK_menzong().onReward(placementId);
                }
            });

            velvoBex.PelnoLio_2.pGq1ko5_menzong().PelnoLio(new jUpvC8L_menzong.b2BXgCw_menzong_2() {
                @Override
                public void jUpvC8L_menzong(String placementId) {
                    SoldeTo.PelnoLio_2.G2tRcuK_menzong().onInterstitialAdShow(placementId);
                }

                @Override
                public void onAdClicked(String placementId) {
                    SoldeTo.PelnoLio_2.G2tRcuK_menzong().onInterstitialAdClicked(placementId);
                }

                @Override
                public void onAdLoaded(String placementId) {

                }

                @Override
                public void onAdClosed(String placementId) {
                    SoldeTo.PelnoLio_2.G2tRcuK_menzong().onInterstitialAdClose(placementId);
                }

                @Override
                public void velvoBex(String code) {

                }

                @Override
                public void onAdRewarded(String placementId) {

                }
            });

            velvoBex.PelnoLio_2.pGq1ko5_menzong().b2BXgCw_menzong(new jUpvC8L_menzong.b2BXgCw_menzong_2() {
                @Override
                public void jUpvC8L_menzong(String placementId) {
                    SoldeTo.PelnoLio_2.G2tRcuK_menzong().onBannerShow(placementId);
                }

                @Override
                public void onAdClicked(String placementId) {
                    SoldeTo.PelnoLio_2.G2tRcuK_menzong().onBannerClicked(placementId);
                }

                @Override
                public void onAdLoaded(String placementId) {

                }

                @Override
                public void onAdClosed(String placementId) {
                    SoldeTo.PelnoLio_2.G2tRcuK_menzong().onBannerClose(placementId);
                }

                @Override
                public void velvoBex(String code) {

                }

                @Override
                public void onAdRewarded(String placementId) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean hasRewardedVideo(String placementId) {
        return velvoBex.PelnoLio_2.pGq1ko5_menzong().hasRewardedVideo(placementId);
    }

    public void loadRewardedVideo(String placementId) {
        velvoBex.PelnoLio_2.pGq1ko5_menzong().nhejpuv_menzong(placementId);
    }

    public void loadInterstitialAd(String placementId){
        velvoBex.PelnoLio_2.pGq1ko5_menzong().fMM7MOq_menzong(placementId);
    }

    public void loadBannerAd(String placementId){
        velvoBex.PelnoLio_2.pGq1ko5_menzong().n5hvfxE_menzong(placementId);
    }

    public void showRewardedVideo(String placementId){
        velvoBex.PelnoLio_2.pGq1ko5_menzong().showRewardedVideo(placementId);
    }

    public boolean hasInterstitialAd(String placementId){
        return velvoBex.PelnoLio_2.pGq1ko5_menzong().hasInterstitialAd(placementId);
    }

    public void showInterstitialAd(String placementId) {
        if (!ElveVia.GarsaBex_2.isHitProbability(TeltaBex.GarsaBex_2.tIfrw5k_menzong().NplPyti_menzong())){
            Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
            return;
        }
        // 距上次展示的间隔（秒）未到时不展示
        if ((new Date()).getTime() - velvoBex.PelnoLio_2.pGq1ko5_menzong().twKQUbT_menzong() < TeltaBex.GarsaBex_2.tIfrw5k_menzong().OOTkuo3_menzong() * 1000.0F) {
            Log.v(TAG, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
            return;
        }
        velvoBex.PelnoLio_2.pGq1ko5_menzong().showInterstitialAd(placementId);
    }

    public void showBannerAd(int size){
        velvoBex.PelnoLio_2.pGq1ko5_menzong().showBannerAd(size);
    }

    public void hideBannerAd(){
        velvoBex.PelnoLio_2.pGq1ko5_menzong().iJx4vfy_menzong();
    }

    public void fenreRiaShowIconAd(String adUnitId,int x, int y,int size, int radian, boolean background){
        if (nhejpuv_menzong_2.jUpvC8L_menzong()) {
            MediationMiscSdk.fenreRiaShowIconAd(adUnitId,x,y,size,radian,background);
        }
    }

    public void fenreRiaHideIconAd(String adUnitId){
        if (nhejpuv_menzong_2.jUpvC8L_menzong()) {
            MediationMiscSdk.fenreRiaHideIconAd(adUnitId);
        }
    }

    public void okSpinLoadIconAd(String placement){
        if (nhejpuv_menzong_2.jUpvC8L_menzong()) {
            MediationMiscSdk.okSpinLoadIconAd(placement);
        }
    }

    public boolean okSpinIsIconReady(String placement){
        if (nhejpuv_menzong_2.jUpvC8L_menzong()) {
            return MediationMiscSdk.okSpinIsIconReady(placement);
        }
        return false;
    }

    public void okSpinShowIconAd(String placement,int x, int y,int widthPx, int heightPx){
        if (nhejpuv_menzong_2.jUpvC8L_menzong()) {
            MediationMiscSdk.okSpinShowIconAd(placement,x,y,widthPx,heightPx);
        }
    }

    public void okSpinHideIconAd(String placement){
        if (nhejpuv_menzong_2.jUpvC8L_menzong()) {
            MediationMiscSdk.okSpinHideIconAd(placement);
        }
    }


    public boolean okSpinIsInteractiveReady(String placement){
        if (nhejpuv_menzong_2.jUpvC8L_menzong()) {
            return MediationMiscSdk.okSpinIsInteractiveReady(placement);
        }
        return false;
    }

    public void okSpinOpenInteractive(String placement){
        if (nhejpuv_menzong_2.jUpvC8L_menzong()) {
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
        if (nhejpuv_menzong_2.jUpvC8L_menzong()) {
            MediationMiscSdk.flatAdsShowIconAd(placementId,x, y, sizePx, borderPx);
        }
    }

    /**
     * 隐藏flatAds广告
     * @param placementId 广告位id
     */
    public void flatAdsHideIconAd(String placementId) {
        if (nhejpuv_menzong_2.jUpvC8L_menzong()) {
            MediationMiscSdk.flatAdsHideIconAd(placementId);
        }
    }
}
