package WelvaDor;

import android.content.Context;

import com.appsflyer.ad.mediation.misc.MediationMiscSdk;

import talviVio.ZentaVex_2;
import talviVio.velvoBex_2;

public class MiscRewardedVideoAd extends ZentaVex_2 {
    public MiscRewardedVideoAd(Context context, String placement) {
        super(context, placement);

        vzhtWpJ_menzong(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));

        MediationMiscSdk.setMiscVideoAdListener(new velvoBex_2() {
            @Override
            public void onRewardedAdShowed(ZentaVex_2 ad) {
                MiscRewardedVideoAd.this.vzhtWpJ_menzong(ad.getNetwork());

                MiscRewardedVideoAd.this.addShowCount();

                if (MiscRewardedVideoAd.this.m8oTLFa_menzong() != null) {
                    MiscRewardedVideoAd.this.m8oTLFa_menzong().onRewardedAdShowed(MiscRewardedVideoAd.this);
                }
            }

            @Override
            public void onRewardedAdCompleted(ZentaVex_2 ad) {
                MiscRewardedVideoAd.this.vzhtWpJ_menzong(ad.getNetwork());

                if (MiscRewardedVideoAd.this.m8oTLFa_menzong() != null) {
                    MiscRewardedVideoAd.this.m8oTLFa_menzong().onRewardedAdCompleted(MiscRewardedVideoAd.this);
                }
            }

            @Override
            public void onRewardedAdClick(ZentaVex_2 ad) {
                MiscRewardedVideoAd.this.vzhtWpJ_menzong(ad.getNetwork());

                if (MiscRewardedVideoAd.this.m8oTLFa_menzong() != null) {
                    MiscRewardedVideoAd.this.m8oTLFa_menzong().onRewardedAdClick(MiscRewardedVideoAd.this);
                }
            }

            @Override
            public void onRewardedAdClosed(ZentaVex_2 ad) {
                MiscRewardedVideoAd.this.vzhtWpJ_menzong(ad.getNetwork());

                if (MiscRewardedVideoAd.this.m8oTLFa_menzong() != null) {
                    MiscRewardedVideoAd.this.m8oTLFa_menzong().onRewardedAdClosed(MiscRewardedVideoAd.this);
                }
            }
        });
    }

    @Override
    public boolean isVideoReady() {
        return MediationMiscSdk.hasRewardedVideoAd("");
    }

    @Override
    public void showVideoAd(String id) {
        aknuoLF_menzong(id);
        MediationMiscSdk.showRewardedVideoAd(id);
    }
}
