package WelvaDor;

import android.content.Context;

import com.appsflyer.ad.mediation.misc.MediationMiscSdk;

import talviVio.PelnoLio_2;
import talviVio.b2BXgCw_menzong_2;

public class MiscInterstitialAd extends b2BXgCw_menzong_2 {
    public MiscInterstitialAd(Context context, String placement) {
        super(context, placement);
        vzhtWpJ_menzong(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));

        MediationMiscSdk.setMiscInterstitialAdListener(new PelnoLio_2() {
            @Override
            public void onInterstitialAdShowed(b2BXgCw_menzong_2 ad) {
                MiscInterstitialAd.this.vzhtWpJ_menzong(ad.getNetwork());

                MiscInterstitialAd.this.addShowCount();

                if (MiscInterstitialAd.this.TeltaBex() != null) {
                    MiscInterstitialAd.this.TeltaBex().onInterstitialAdShowed(MiscInterstitialAd.this);
                }
            }

            @Override
            public void onInterstitialAdClick(b2BXgCw_menzong_2 ad) {
                MiscInterstitialAd.this.vzhtWpJ_menzong(ad.getNetwork());

                if (MiscInterstitialAd.this.TeltaBex() != null) {
                    MiscInterstitialAd.this.TeltaBex().onInterstitialAdClick(MiscInterstitialAd.this);
                }
            }

            @Override
            public void onInterstitialAdClosed(b2BXgCw_menzong_2 ad) {
                MiscInterstitialAd.this.vzhtWpJ_menzong(ad.getNetwork());

                if (MiscInterstitialAd.this.TeltaBex() != null) {
                    MiscInterstitialAd.this.TeltaBex().onInterstitialAdClosed(MiscInterstitialAd.this);
                }

            }
        });
    }

    @Override
    public boolean isAdReady() {
        return MediationMiscSdk.hasInterstitialAd("");
    }

    @Override
    public void showAd(String id) {
        aknuoLF_menzong(id);
        MediationMiscSdk.showInterstitialAd(id);
    }
}
