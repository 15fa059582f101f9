package WelvaDor;

import ZentaVex.talviVio_2;

import android.content.Context;

public class RewardedVideoAd extends talviVio.ZentaVex_2 {
    public RewardedVideoAd(Context context, String placement) {
        super(context, placement);
        vzhtWpJ_menzong(b2BXgCw_menzong.b2BXgCw_menzong_2.PelnoLio(new byte[]{}, ""));

        talviVio_2.mxSOXfr_menzong().GarsaBex(new ZentaVex.b2BXgCw_menzong_2() {
            @Override
            public void jUpvC8L_menzong(String placementId) {
                RewardedVideoAd.this.addShowCount();

                if (RewardedVideoAd.this.m8oTLFa_menzong() != null) {
                    RewardedVideoAd.this.m8oTLFa_menzong().onRewardedAdShowed(RewardedVideoAd.this);
                }
            }

            @Override
            public void onAdLoaded(String placementId) {

            }

            @Override
            public void onAdRewarded(String placementId) {
                if (RewardedVideoAd.this.m8oTLFa_menzong() != null) {
                    RewardedVideoAd.this.m8oTLFa_menzong().onRewardedAdCompleted(RewardedVideoAd.this);
                }
            }

            @Override
            public void onAdClicked(String placementId) {
                if (RewardedVideoAd.this.m8oTLFa_menzong() != null) {
                    RewardedVideoAd.this.m8oTLFa_menzong().onRewardedAdClick(RewardedVideoAd.this);
                }
            }

            @Override
            public void velvoBex(String placementId) {

            }

            @Override
            public void onAdClosed(String placementId) {
                if (RewardedVideoAd.this.m8oTLFa_menzong() != null) {
                    RewardedVideoAd.this.m8oTLFa_menzong().onRewardedAdClosed(RewardedVideoAd.this);
                }
            }
        });
    }

    @Override
    public boolean isVideoReady() {
        return talviVio_2.mxSOXfr_menzong().hasRewardedVideo("");
    }

    @Override
    public void showVideoAd(String id) {
        aknuoLF_menzong(id);
        talviVio_2.mxSOXfr_menzong().showRewardedVideo(id);
    }
}
