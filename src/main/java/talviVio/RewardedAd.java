package talviVio;

import android.content.Context;

/**
 * Rewarded video ad with show limits inherited from {@link BaseAd}.
 */
public abstract class RewardedAd extends BaseAd{

    private RewardedAdListener listener;

    private static String keyPrefix = b2BXgCw_menzong.StringDecoder.decode(new byte[] {}, "");

    @Override
    String getCountKey() {
        return keyPrefix + placementId;
    }

    /**
     * Constructor which sets the context and the placement of this {@link RewardedAd}.
     * @param applicationContext context used for storing show counts.
     * @param tag placement id of the ad slot.
     */
    public RewardedAd(Context applicationContext, String tag) {
        super(applicationContext,tag);
        setAdType(b2BXgCw_menzong.StringDecoder.decode(new byte[] {}, ""));
    }

    /**
     * Sets the listener class which will get all of the rewarded ad callbacks.
     * @param rewardedAdListener class which callbacks from rewarded ad will come.
     */
    public void setListener(RewardedAdListener rewardedAdListener)
    {
        listener = rewardedAdListener;
    }

    /**
     * Returns listener from this rewarded ad.
     * @return current ad listener.
     */
    public RewardedAdListener getListener()
    {
        return listener;
    }

    /**
     * Returns listener from this rewarded ad.
     * @return current ad listener.
     */
    public RewardedAdListener getAdListener()
    {
        return listener;
    }

    /**
     * Abstract method to override fetching capabilities.
     * @return true if ad is ready to present otherwise false.
     */
    public abstract boolean isVideoReady();

    /**
     * Method which must be override showing current and given section.
     * @param source to be presented in the screen.
     */
    public abstract void showVideoAd(String source);

    /**
     * Function which is wrapper abstraction of {@link #isVideoReady()} and {@link #isLimited()} methods.
     * @return true if the video is ready and not limited, otherwise false.
     */
    public boolean canShowAd()
    {
        return isVideoReady() && !isLimited();
    }

}
