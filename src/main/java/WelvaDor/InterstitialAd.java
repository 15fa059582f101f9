/*
 * Adapts the ZentaVex InterstitialAdManager singleton to the talviVio.InterstitialAd base. The
 * constructor sets the network name from a decoded string and hands the manager one AdListener.
 * That listener raises this ad's show count on show and forwards show, click and close to whatever
 * listener is set on this ad. Load, reward and error callbacks are ignored. isAdReady asks the
 * manager, and showAd records the id as extra info before asking the manager to show it.
 */
package WelvaDor;

import ZentaVex.InterstitialAdManager;

import android.content.Context;

public class InterstitialAd extends talviVio.InterstitialAd {
    public InterstitialAd(Context context, String placement) {
        super(context, placement);
        setNetwork(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));

        // The placementId passed to these callbacks is not read; every event is reported as coming
        // from this InterstitialAd.
        InterstitialAdManager.getInstance().setListener(new ZentaVex.AdListener() {
            @Override
            public void onAdShow(String placementId) {
                // The show count rises before the listener is told, so a listener reading the
                // count already sees this showing.
                InterstitialAd.this.addShowCount();
                if (InterstitialAd.this.getListener() != null) {
                    InterstitialAd.this.getListener().onInterstitialAdShowed(InterstitialAd.this);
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
                if (InterstitialAd.this.getListener() != null) {
                    InterstitialAd.this.getListener().onInterstitialAdClick(InterstitialAd.this);
                }
            }

            @Override
            public void onAdError(String placementId) {

            }

            @Override
            public void onAdClosed(String placementId) {
                if (InterstitialAd.this.getListener() != null) {
                    InterstitialAd.this.getListener().onInterstitialAdClosed(InterstitialAd.this);
                }
            }
        });
    }

    @Override
    public boolean isAdReady() {
        return InterstitialAdManager.getInstance().hasInterstitialAd("");
    }

    @Override
    public void showAd(String id) {
        // The id is stored through setExtraInfo before the manager is asked to show it.
        setExtraInfo(id);
        InterstitialAdManager.getInstance().showInterstitialAd(id);
    }
}
