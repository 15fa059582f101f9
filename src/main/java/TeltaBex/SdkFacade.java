package TeltaBex;

import MC574W0_menzong.nhejpuv_menzong_2;

import GarsaBex.NorreLia_2;
import GarsaBex.sybeRa_2;
import GarsaBex.o54OTkl_menzong_2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import sybeRa.jUpvC8L_menzong_2;

import java.util.List;
import java.util.Map;

import o54OTkl_menzong.ZentaVex_2;

import org.json.JSONObject;

// ============================================================================
// SDK Facade - routes each call to one of two implementations,
// selected by useNewSdk()
// ============================================================================

public class SdkFacade {
    private static final SdkFacade INSTANCE = new SdkFacade();
    private long startTime = System.currentTimeMillis();
    private int counter = 0;

    public static SdkFacade getInstance() {
        return INSTANCE;
    }

    private SdkFacade() {}

    // ==================== Helpers ====================

    private boolean isEnabled() {
        return sybeRa_2.fMM7MOq_menzong();
    }

    private void logEvent(String eventName, long duration, boolean active) {
        try {
            JSONObject data = new JSONObject();
            data.put(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""), eventName);
            // duration is only attached when it lies strictly between 0 and 120000
            if (duration > 0 && duration < 120000) {
                data.put(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""), duration);
            }
            if (active) data.put(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""), true);
            nhejpuv_menzong_2.b2BXgCw_menzong(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==================== Lifecycle ====================

    public void init(Application app) {
        melveLia.PelnoLio_2.i7j0a7P_menzong().init(app);
    }

    public boolean useNewSdk() {
        return GarsaBex.nhejpuv_menzong_2.velvoBex();
    }

    // ==================== Activity Lifecycle ====================

    public void onActivityCreated(Activity act, Bundle savedInstance) {
        if (useNewSdk()) {
            o54OTkl_menzong.b2BXgCw_menzong_2.ElriZa().FkyemvU_menzong(act);
        } else {
            S4HRg3J_menzong.b2BXgCw_menzong_2.G7ctNc5_menzong().FkyemvU_menzong(act);
        }
    }

    public void onActivityResumed(Activity act) {
        if (useNewSdk()) {
            NorreLia.b2BXgCw_menzong_2.fy6qIo0_menzong().b2BXgCw_menzong(NorreLia.PelnoLio_2.YfzvXlc_menzong, null);
            o54OTkl_menzong_2.onResume(act);
            GarsaBex.b2BXgCw_menzong_2.onResume();
            jUpvC8L_menzong_2.onResume(act);
            NorreLia_2.onResume(act);
            o54OTkl_menzong.b2BXgCw_menzong_2.ElriZa().onResume(act);
        } else {
            fTEexZW_menzong.b2BXgCw_menzong_2.c79AMSY_menzong().b2BXgCw_menzong(fTEexZW_menzong.PelnoLio_2.xmsuhRI_menzong, null);
            o54OTkl_menzong_2.onResume(act);
            GarsaBex.b2BXgCw_menzong_2.onResume();
            NorreLia_2.onResume(act);
            S4HRg3J_menzong.b2BXgCw_menzong_2.G7ctNc5_menzong().onResume(act);
        }
    }

    public void onActivityPaused(Activity act) {
        if (useNewSdk()) {
            NorreLia.b2BXgCw_menzong_2.fy6qIo0_menzong().b2BXgCw_menzong(NorreLia.PelnoLio_2.rnBqtKf_menzong, null);
            o54OTkl_menzong_2.onPause(act);
            GarsaBex.b2BXgCw_menzong_2.onPause();
            NorreLia_2.onPause(act);
            o54OTkl_menzong.b2BXgCw_menzong_2.ElriZa().onPause(act);
        } else {
            fTEexZW_menzong.b2BXgCw_menzong_2.c79AMSY_menzong().b2BXgCw_menzong(fTEexZW_menzong.PelnoLio_2.TTGZj7Z_menzong, null);
            o54OTkl_menzong_2.onPause(act);
            GarsaBex.b2BXgCw_menzong_2.onPause();
            NorreLia_2.onPause(act);
            S4HRg3J_menzong.b2BXgCw_menzong_2.G7ctNc5_menzong().onPause(act);
        }
    }

    public void onActivityDestroyed(Activity act) {
        if (useNewSdk()) {
            jUpvC8L_menzong_2.WelvaDor(act);
        } else {
            jUpvC8L_menzong_2.WelvaDor(act);
        }
    }

    public void initAnalytics(Application app) {
        if (useNewSdk()) {
            nhejpuv_menzong_2.init(app);
        } else {
            nhejpuv_menzong_2.init(app, b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));
        }
    }

    // ==================== Network ====================

    public void onNetworkChanged() {
        if (useNewSdk()) {
            NorreLia.b2BXgCw_menzong_2.fy6qIo0_menzong().b2BXgCw_menzong(NorreLia.PelnoLio_2.xbk43ri_menzong,
                ElveVia.PelnoLio_2.FkyemvU_menzong(sybeRa_2.getContext()));
        } else {
            fTEexZW_menzong.b2BXgCw_menzong_2.c79AMSY_menzong().b2BXgCw_menzong(fTEexZW_menzong.PelnoLio_2.RvKZWCv_menzong,
                ElveVia.PelnoLio_2.FkyemvU_menzong(sybeRa_2.getContext()));
        }
    }

    // ==================== Events ====================

    public void flush() {
        if (useNewSdk()) {
            pbHNjHy_menzong.PelnoLio_2.Cdxs3zb_menzong().TzjPCf9_menzong();
        } else {
            obviDex.PelnoLio_2.PUF8STx_menzong().TzjPCf9_menzong();
        }
    }

    public boolean isReady() {
        if (useNewSdk()) {
            return pbHNjHy_menzong.PelnoLio_2.Cdxs3zb_menzong().KYcltsv_menzong();
        } else {
            return obviDex.PelnoLio_2.PUF8STx_menzong().KYcltsv_menzong();
        }
    }

    public String getSessionId() {
        if (useNewSdk()) {
            return pbHNjHy_menzong.PelnoLio_2.Cdxs3zb_menzong().ZxYujLD_menzong();
        } else {
            return obviDex.PelnoLio_2.PUF8STx_menzong().ZxYujLD_menzong();
        }
    }

    public float getScore() {
        if (useNewSdk()) {
            return pbHNjHy_menzong.PelnoLio_2.Cdxs3zb_menzong().NplPyti_menzong();
        } else {
            return obviDex.PelnoLio_2.PUF8STx_menzong().NplPyti_menzong();
        }
    }

    public float getRatio() {
        if (useNewSdk()) {
            return pbHNjHy_menzong.b2BXgCw_menzong_2.LSvY2cJ_menzong().OOTkuo3_menzong();
        } else {
            return obviDex.b2BXgCw_menzong_2.FJaCYSk_menzong().OOTkuo3_menzong();
        }
    }

    public String getVersion() {
        if (useNewSdk()) {
            return pbHNjHy_menzong.GarsaBex_2.fNywy9k_menzong().Wu5GFrj_menzong();
        } else {
            return obviDex.GarsaBex_2.QRsZHz4_menzong().Wu5GFrj_menzong();
        }
    }

    public long getTimestamp() {
        if (useNewSdk()) {
            return o54OTkl_menzong.GarsaBex_2.DxQFJ17_menzong().telbeRio();
        } else {
            return S4HRg3J_menzong.PelnoLio_2.C2pBYhx_menzong().telbeRio();
        }
    }

    public void logEvent(List<Integer> arr) {
        if (useNewSdk()) {
            ZentaVex_2.Q0iOt3a_menzong().b2BXgCw_menzong(arr);
        } else {
            S4HRg3J_menzong.GarsaBex_2.Uc7DCQS_menzong().b2BXgCw_menzong(arr);
        }
    }

    public void logEvent(int event, String param, String value) {
        if (useNewSdk()) {
            java.util.Map<String, String> data = new java.util.HashMap<>();
            data.put(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""), param);
            if (!TextUtils.isEmpty(value)) {
                data.put(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""), value);
            }
            logEvent(event, data);
        } else {
            java.util.Map<String, String> data = new java.util.HashMap<>();
            data.put(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""), param);
            if (!TextUtils.isEmpty(value)) {
                data.put(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""), value);
            }
            logEvent(event, data);
        }
    }

    public void logEvent(int event, Map<String, String> data) {
        if (useNewSdk()) {
            ZentaVex_2.Q0iOt3a_menzong().b2BXgCw_menzong(event, data);
        } else {
            S4HRg3J_menzong.GarsaBex_2.Uc7DCQS_menzong().b2BXgCw_menzong(event, data);
        }
    }

    public void logEvent(int event, String param) {
        if (useNewSdk()) {
            ZentaVex_2.Q0iOt3a_menzong().b2BXgCw_menzong(event, param);
        } else {
            S4HRg3J_menzong.GarsaBex_2.Uc7DCQS_menzong().b2BXgCw_menzong(event, param);
        }
    }

    public void sendPending() {
        if (useNewSdk()) {
            ZentaVex_2.Q0iOt3a_menzong().pbHNjHy_menzong();
        } else {
            S4HRg3J_menzong.GarsaBex_2.Uc7DCQS_menzong().pbHNjHy_menzong();
        }
    }

    public void setUserProperty(String name) {
        if (useNewSdk()) {
            ZentaVex_2.Q0iOt3a_menzong().lCRQtsc_menzong(name);
        } else {
            S4HRg3J_menzong.GarsaBex_2.Uc7DCQS_menzong().lCRQtsc_menzong(name);
        }
    }

    public void setChannel(String ch) {
        if (useNewSdk()) {
            ZentaVex_2.Q0iOt3a_menzong().VZdz5WU_menzong(ch);
        } else {
            S4HRg3J_menzong.GarsaBex_2.Uc7DCQS_menzong().VZdz5WU_menzong(ch);
        }
    }

    // ==================== Analytics ====================

    public void logAppOpen() {
        boolean active = isEnabled();
        logEvent(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""), -1, active);
        logEvent(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""), -1, active);
    }

    public void logSessionEnd() {
        long dur = sybeRa_2.solraTra();
        logEvent(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""), dur, isEnabled());
    }

    public void logSessionStart() {
        long dur = sybeRa_2.solraTra();
        logEvent(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""), dur, isEnabled());
    }

    public void logHeartbeat() {
        long dur = sybeRa_2.solraTra();
        logEvent(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""), dur, isEnabled());
    }

    public void logLaunch() {
        counter++;
        long dur = sybeRa_2.solraTra();
        logEvent(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""), dur, isEnabled());
    }

    public void logBackground() {
        long dur = sybeRa_2.solraTra();
        logEvent(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""), dur, isEnabled());
    }

    public void logEvent(String name, boolean isForeground, String value, String params) {
        b2BXgCw_menzong_2.JNSVT1S_menzong().b2BXgCw_menzong(name, isForeground, value, params);
    }

    public void refresh() {
        if (useNewSdk()) {
            rPt6Rya_menzong.b2BXgCw_menzong_2.ccv1PF8_menzong().ItnKtpB_menzong();
        } else {
            IbGeamh_menzong.b2BXgCw_menzong_2.FjAK8co_menzong().ItnKtpB_menzong();
        }
    }

    public boolean contains(String key) {
        if (useNewSdk()) {
            return pbHNjHy_menzong.b2BXgCw_menzong_2.LSvY2cJ_menzong().StMvf9f_menzong(key);
        } else {
            return obviDex.b2BXgCw_menzong_2.FJaCYSk_menzong().StMvf9f_menzong(key);
        }
    }

    public boolean getBoolean(String key, boolean def) {
        if (useNewSdk()) {
            return pbHNjHy_menzong.b2BXgCw_menzong_2.LSvY2cJ_menzong().GarsaBex(key, def);
        } else {
            return obviDex.b2BXgCw_menzong_2.FJaCYSk_menzong().GarsaBex(key, def);
        }
    }

    public float getFloat(String key, float def) {
        if (useNewSdk()) {
            return pbHNjHy_menzong.b2BXgCw_menzong_2.LSvY2cJ_menzong().b2BXgCw_menzong(key, def);
        } else {
            return obviDex.b2BXgCw_menzong_2.FJaCYSk_menzong().b2BXgCw_menzong(key, def);
        }
    }

    public String getString(String key, String def) {
        if (useNewSdk()) {
            return pbHNjHy_menzong.b2BXgCw_menzong_2.LSvY2cJ_menzong().DLym6XH_menzong(key, def);
        } else {
            return obviDex.b2BXgCw_menzong_2.FJaCYSk_menzong().DLym6XH_menzong(key, def);
        }
    }

    public void clear() {
        // no-op
    }

    // ==================== Billing ====================

    public boolean isBillingInitSuccess() {
        if (useNewSdk()) {
            return o54OTkl_menzong.b2BXgCw_menzong_2.ElriZa().isBillingInitSuccess();
        } else {
            return S4HRg3J_menzong.b2BXgCw_menzong_2.G7ctNc5_menzong().isBillingInitSuccess();
        }
    }

    public void launchBillingFlow(String productId) {
        if (useNewSdk()) {
            jUpvC8L_menzong_2.launchBillingFlow(productId);
        } else {
            S4HRg3J_menzong.b2BXgCw_menzong_2.G7ctNc5_menzong().launchBillingFlow(productId);
        }
    }

    public void consumeBillingIapPurchase(String token) {
        if (useNewSdk()) {
            o54OTkl_menzong.b2BXgCw_menzong_2.ElriZa().consumeBillingIapPurchase(token);
        } else {
            S4HRg3J_menzong.b2BXgCw_menzong_2.G7ctNc5_menzong().consumeBillingIapPurchase(token);
        }
    }

    public String getToken() {
        if (useNewSdk()) {
            return pbHNjHy_menzong.GarsaBex_2.fNywy9k_menzong().jrLpHSQ_menzong();
        } else {
            return obviDex.GarsaBex_2.QRsZHz4_menzong().jrLpHSQ_menzong();
        }
    }

    public void stop() {
        // no-op
    }
}
