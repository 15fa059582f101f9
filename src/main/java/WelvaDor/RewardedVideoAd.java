/*
 * Adapts the ZentaVex RewardedAdManager singleton to the talviVio.RewardedAd base. The constructor
 * sets the network name from a decoded string and hands the manager an AdListener that turns its
 * events into RewardedAdListener calls on this ad's listener. Show becomes showed and raises the
 * show count, rewarded becomes completed, and clicked and closed map by name. Load and error
 * events are ignored. isVideoReady asks the manager, and showVideoAd records the id as extra info
 * before asking the manager to play it.
 */
package WelvaDor;

import ZentaVex.RewardedAdManager;

import android.content.Context;

public class RewardedVideoAd extends talviVio.RewardedAd {
    public RewardedVideoAd(Context context, String placement) {
        super(context, placement);
        setNetwork(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));

        // The placementId of each callback is not read; every event is reported with this
        // RewardedVideoAd as the ad.
        RewardedAdManager.getInstance().setListener(new ZentaVex.AdListener() {
            @Override
            public void onAdShow(String placementId) {
                // The count rises before the listener hears of the showing.
                RewardedVideoAd.this.addShowCount();

                if (RewardedVideoAd.this.getListener() != null) {
                    RewardedVideoAd.this.getListener().onRewardedAdShowed(RewardedVideoAd.this);
                }
            }

            @Override
            public void onAdLoaded(String placementId) {

            }

            // The manager's reward event is reported as completion; no separate reward call exists
            // on the listener.
            @Override
            public void onAdRewarded(String placementId) {
                if (RewardedVideoAd.this.getListener() != null) {
                    RewardedVideoAd.this.getListener().onRewardedAdCompleted(RewardedVideoAd.this);
                }
            }

            @Override
            public void onAdClicked(String placementId) {
                if (RewardedVideoAd.this.getListener() != null) {
                    RewardedVideoAd.this.getListener().onRewardedAdClick(RewardedVideoAd.this);
                }
            }

            @Override
            public void onAdError(String placementId) {

            }

            @Override
            public void onAdClosed(String placementId) {
                if (RewardedVideoAd.this.getListener() != null) {
                    RewardedVideoAd.this.getListener().onRewardedAdClosed(RewardedVideoAd.this);
                }
            }
        });
    }

    @Override
    public boolean isVideoReady() {
        return RewardedAdManager.getInstance().hasRewardedVideo("");
    }

    @Override
    public void showVideoAd(String id) {
        setExtraInfo(id);
        // Playback results come back only through the AdListener set in the constructor.
        RewardedAdManager.getInstance().showRewardedVideo(id);
    }
}
