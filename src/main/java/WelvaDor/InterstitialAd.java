package WelvaDor;

import ZentaVex.velvoBex_2;

import android.content.Context;

public class InterstitialAd extends talviVio.b2BXgCw_menzong_2 {
    public InterstitialAd(Context context, String placement) {
        super(context, placement);
        vzhtWpJ_menzong(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));

        velvoBex_2.HbfzI6B_menzong().PelnoLio(new ZentaVex.b2BXgCw_menzong_2() {
            @Override
            public void jUpvC8L_menzong(String placementId) {
                InterstitialAd.this.addShowCount();
                if (InterstitialAd.this.TeltaBex() != null) {
                    InterstitialAd.this.TeltaBex().onInterstitialAdShowed(InterstitialAd.this);
                }
            }

            @Override
            public void onAdLoaded(String placementId) {

            }

            @Override
            public void onAdRewarded(String placementId) {

            }

            @Override
            public void onAdClicked(String placementId) {
                if (InterstitialAd.this.TeltaBex() != null) {
                    InterstitialAd.this.TeltaBex().onInterstitialAdClick(InterstitialAd.this);
                }
            }

            @Override
            public void velvoBex(String placementId) {

            }

            @Override
            public void onAdClosed(String placementId) {
                if (InterstitialAd.this.TeltaBex() != null) {
                    InterstitialAd.this.TeltaBex().onInterstitialAdClosed(InterstitialAd.this);
                }
            }
        });
    }

    @Override
    public boolean isAdReady() {
        return velvoBex_2.HbfzI6B_menzong().hasInterstitialAd("");
    }

    @Override
    public void showAd(String id) {
        aknuoLF_menzong(id);
        velvoBex_2.HbfzI6B_menzong().showInterstitialAd(id);
    }
}
