package talviVio;

import android.content.Context;

/**
 * Interstitial ad with show limits inherited from {@link BaseAd}.
 */
public abstract class InterstitialAd extends BaseAd{

    private static String keyPrefix = b2BXgCw_menzong.StringDecoder.decode(new byte[] {}, "");

    @Override
    String getCountKey() {
        return keyPrefix + placementId;
    }

    private InterstitialAdListener listener;

    /**
     * Constructor which sets the context and the placement of this {@link InterstitialAd}.
     * @param applicationContext context used for storing show counts.
     * @param tag placement id of the ad slot.
     */
    public InterstitialAd(Context applicationContext, String tag) {
        super(applicationContext, tag);
        setAdType(b2BXgCw_menzong.StringDecoder.decode(new byte[] {}, ""));
    }

    public InterstitialAdListener getListener() {
        return listener;
    }

    /**
     * Sets the listener class which will get all of the interstitial ad callbacks.
     * @param listener class which callbacks from interstitial ad will come.
     */
    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public abstract boolean isAdReady();

    /**
     * Abstract method which must be override showing current and given section.
     * @param source to be presented in the screen.
     */
    public abstract void showAd(String source);

    /**
     * Function which is wrapper abstraction of {@link #isAdReady()} and {@link #isLimited()} methods.
     * @return true if method has interstitialReady and its not limited, false in case where method has interstitialReady but its limited or it's not interstitialReady.
     */
    public boolean canShowAd()
    {
        return isAdReady() && !isLimited();
    }
}
