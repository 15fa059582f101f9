/*
 * Wraps the static MediationMiscSdk interstitial calls as a talviVio.InterstitialAd. The
 * constructor sets an initial network from a decoded string, then gives the SDK an
 * InterstitialAdListener. On show, click and close that listener copies the network of the ad the
 * SDK reports into this wrapper, then forwards the event with this wrapper as the ad, adding to
 * the show count on show. isAdReady and showAd call straight through to MediationMiscSdk, and
 * showAd records the id as extra info first.
 */
package WelvaDor;

import android.content.Context;

import com.appsflyer.ad.mediation.misc.MediationMiscSdk;

import talviVio.InterstitialAdListener;
import talviVio.InterstitialAd;

public class MiscInterstitialAd extends InterstitialAd {
    public MiscInterstitialAd(Context context, String placement) {
        super(context, placement);
        setNetwork(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));

        MediationMiscSdk.setMiscInterstitialAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialAdShowed(InterstitialAd ad) {
                // The initial network is replaced by the one the SDK reports on each event, so the
                // listener below sees the reported network, not the one set in the constructor.
                MiscInterstitialAd.this.setNetwork(ad.getNetwork());

                // Only the show event adds to the count; click and close leave it unchanged.
                MiscInterstitialAd.this.addShowCount();

                if (MiscInterstitialAd.this.getListener() != null) {
                    MiscInterstitialAd.this.getListener().onInterstitialAdShowed(MiscInterstitialAd.this);
                }
            }

            @Override
            public void onInterstitialAdClick(InterstitialAd ad) {
                MiscInterstitialAd.this.setNetwork(ad.getNetwork());

                if (MiscInterstitialAd.this.getListener() != null) {
                    MiscInterstitialAd.this.getListener().onInterstitialAdClick(MiscInterstitialAd.this);
                }
            }

            @Override
            public void onInterstitialAdClosed(InterstitialAd ad) {
                MiscInterstitialAd.this.setNetwork(ad.getNetwork());

                if (MiscInterstitialAd.this.getListener() != null) {
                    MiscInterstitialAd.this.getListener().onInterstitialAdClosed(MiscInterstitialAd.this);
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
        setExtraInfo(id);
        // The result of showing arrives only through the listener set in the constructor.
        MediationMiscSdk.showInterstitialAd(id);
    }
}
