package talviVio;

/**
 * Rewarded listener that listens for rewarded ad events: showed, completed, closed and click.
 */
public interface RewardedAdListener {
    /**
     * Event handler for video ad showing.
     * @param ad    Video we have a showed ad from.
     */
    void onRewardedAdShowed(RewardedAd ad);

    /**
     * Event handler for video ad completed event.
     * @param ad    Video we have a completed event ad from.
     */
    void onRewardedAdCompleted(RewardedAd ad);

    /**
     * Event handler for video ad closing.
     * @param ad    Video we have a closed event from.
     */
    void onRewardedAdClosed(RewardedAd ad);

    /**
     * Event handler for video ad click.
     * @param ad     Video we have a click event from.
     */
    void onRewardedAdClick(RewardedAd ad);

}
