package talviVio;

public interface InterstitialAdListener {

    /**
     * Event handler for interstitial ad showing.
     * @param ad    Interstitial we have a showed event from.
     */
    void onInterstitialAdShowed(InterstitialAd ad);

    /**
     * Event handler for interstitial ad closing.
     * @param ad    Interstitial we have a closed event from.
     */
    void onInterstitialAdClosed(InterstitialAd ad);

    /**
     * Event handler for interstitial ad click.
     * @param ad     Interstitial we have a click event from.
     */
    void onInterstitialAdClick(InterstitialAd ad);
}
