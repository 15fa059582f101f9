/*
 * Wraps the static MediationMiscSdk rewarded video calls as a talviVio.RewardedAd. The constructor
 * sets an initial network from a decoded string and gives the SDK a RewardedAdListener for show,
 * completion, click and close. Each callback first copies the network of the ad the SDK passes in,
 * then forwards the event to this wrapper's listener with the wrapper as the ad. Only the show
 * event adds to the show count. isVideoReady queries the SDK, and showVideoAd records the id as
 * extra info before asking the SDK to play it.
 */
package WelvaDor;

import android.content.Context;

import com.appsflyer.ad.mediation.misc.MediationMiscSdk;

import talviVio.RewardedAd;
import talviVio.RewardedAdListener;

public class MiscRewardedVideoAd extends RewardedAd {
    public MiscRewardedVideoAd(Context context, String placement) {
        super(context, placement);

        setNetwork(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));

        MediationMiscSdk.setMiscVideoAdListener(new RewardedAdListener() {
            @Override
            public void onRewardedAdShowed(RewardedAd ad) {
                // Copying the network first means getNetwork on the forwarded wrapper returns the
                // network the SDK reported for this event.
                MiscRewardedVideoAd.this.setNetwork(ad.getNetwork());

                MiscRewardedVideoAd.this.addShowCount();

                if (MiscRewardedVideoAd.this.getListener() != null) {
                    MiscRewardedVideoAd.this.getListener().onRewardedAdShowed(MiscRewardedVideoAd.this);
                }
            }

            // Completion is passed on as its own event, apart from close.
            @Override
            public void onRewardedAdCompleted(RewardedAd ad) {
                MiscRewardedVideoAd.this.setNetwork(ad.getNetwork());

                if (MiscRewardedVideoAd.this.getListener() != null) {
                    MiscRewardedVideoAd.this.getListener().onRewardedAdCompleted(MiscRewardedVideoAd.this);
                }
            }

            @Override
            public void onRewardedAdClick(RewardedAd ad) {
                MiscRewardedVideoAd.this.setNetwork(ad.getNetwork());

                if (MiscRewardedVideoAd.this.getListener() != null) {
                    MiscRewardedVideoAd.this.getListener().onRewardedAdClick(MiscRewardedVideoAd.this);
                }
            }

            @Override
            public void onRewardedAdClosed(RewardedAd ad) {
                MiscRewardedVideoAd.this.setNetwork(ad.getNetwork());

                if (MiscRewardedVideoAd.this.getListener() != null) {
                    MiscRewardedVideoAd.this.getListener().onRewardedAdClosed(MiscRewardedVideoAd.this);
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
        // The id is kept through setExtraInfo before playback starts.
        setExtraInfo(id);
        MediationMiscSdk.showRewardedVideoAd(id);
    }
}
