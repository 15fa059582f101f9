/*
 * Receives ad lifecycle events, each of which reports the ad type as a string.
 */
package ads;

public interface AdCallback {
    void onAdShown(String adType);
    void onAdClicked(String adType);
    void onAdClosed(String adType);
    void onAdLoaded(String adType);
    void onAdRewarded(String adType);
    void onAdFailed(String adType);
}
