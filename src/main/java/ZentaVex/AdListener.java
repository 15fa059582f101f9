/*
 * Callbacks for one ad format's lifecycle, keyed by placement id, though errors pass only a code.
 */
package ZentaVex;

public interface AdListener {

    void onAdShow(String placementId);

    void onAdClicked(String placementId);

    void onAdClosed(String placementId);

    void onAdLoaded(String placementId);

    void onAdRewarded(String placementId);

    void onAdError(String code);
}
