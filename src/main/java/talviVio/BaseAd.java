package talviVio;

import android.content.Context;
import android.util.Log;

public abstract class BaseAd {

    private final String TAG = b2BXgCw_menzong.StringDecoder.decode(new byte[] {}, "");

    private int dailyLimit = -1;
    private int sessionLimit = -1;

    private int sessionShowCount = 0;
    private int dailyShowCount = 0;

    protected String placementId = "";

    private String network = "";
    private String extraInfo = "";

    private String adType = "";

    private Context context;

    /**
     * Constructor which sets the context and placement of this {@link BaseAd} and loads the stored daily show count.
     * @param context environment for SDK, typically Activity or Application context
     * @param placementId tag which represents the ad slot.
     */
    public BaseAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
        dailyShowCount = sybeRa.AppUtils.getByKey(context, getCountKey(), 0);
    }

    abstract String getCountKey();

    /**
     * Simple setter to set information about the ad.
     * @param extra to get placement data.
     */
    public void setExtraInfo(String extra) {
        this.extraInfo = extra;
    }

    /**
     * Simple getter to get information about the ad.
     * @return ad's placement data.
     */
    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Returns the placement identifier of the ad.
     * @return ad placement id
     */
    public String getPlacementId() {
        return placementId;
    }

    /**
     * Setter for network.
     * @param network network name
     */
    public void setNetwork(String network) {
        this.network = network;
    }

    /**
     * Returns the network of this ad.
     * @return ad's network
     */
    public String getNetwork() {
        return network;
    }

    protected void setAdType(String adType) {
        this.adType = adType;
    }

    private void saveCount() {
        sybeRa.AppUtils.putAndCommitKey(context, getCountKey(), dailyShowCount);
    }

    /**
     * Checks whether the session or daily show limit has been reached.
     * A limit that is not positive is ignored.
     *
     * @return true if current ad has limits, otherwise false.
     */
    public boolean isLimited() {
        boolean sessionLimitReached = sessionLimit > 0 && sessionShowCount >= sessionLimit;
        boolean dailyLimitReached = dailyLimit > 0 && dailyShowCount >= dailyLimit;
        boolean result = sessionLimitReached || dailyLimitReached;

        Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[] {}, "") + adType + b2BXgCw_menzong.StringDecoder.decode(new byte[] {}, "") + placementId + b2BXgCw_menzong.StringDecoder.decode(new byte[] {}, "") + result + b2BXgCw_menzong.StringDecoder.decode(new byte[] {}, "") + sessionShowCount + b2BXgCw_menzong.StringDecoder.decode(new byte[] {}, "") + sessionLimit + b2BXgCw_menzong.StringDecoder.decode(new byte[] {}, "") + dailyShowCount + b2BXgCw_menzong.StringDecoder.decode(new byte[] {}, "") + dailyLimit);
        return result;
    }

    /**
     * Helper function to notify user that next show may be block.
     * @return true if ad will be blocked in the future, otherwise false.
     */
    public boolean isNearLimit() {
        boolean sessionLimitReached = sessionLimit > 0 && sessionShowCount >= sessionLimit - 1;
        boolean dailyLimitReached = dailyLimit > 0 && dailyShowCount >= dailyLimit - 1;
        boolean result = sessionLimitReached || dailyLimitReached;

        Log.v(TAG, placementId + b2BXgCw_menzong.StringDecoder.decode(new byte[] {}, "") + result);
        return result;
    }

    /**
     * Resets daily and session count for now ads.
     */
    public void onNewDay() {
        sessionShowCount = 0;
        dailyShowCount = 0;
        saveCount();
    }

    /**
     * Resets session counter.
     */
    public void resetSessionCount() {
        sessionShowCount = 0;
    }


    /**
     * Sets the limit for daily ads.
     *
     * @param cnt daily limit.
     */
    public void setDailyLimit(int cnt) {
        dailyLimit = cnt;
    }

    /**
     * Sets the limit for session ads.
     *
     * @param cnt session limit.
     */
    public void setSessionLimit(int cnt) {
        sessionLimit = cnt;
    }

    protected void addShowCount() {
        sessionShowCount++;
        dailyShowCount++;
        saveCount();
    }

}
