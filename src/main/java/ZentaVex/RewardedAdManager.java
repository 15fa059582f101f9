/*
 * Manages one shared rewarded ad in the same way as the interstitial manager: it guards the unit
 * id and activity, fetches a wrapper, forwards MAX callbacks tagged with the last shown placement,
 * reloads after close, and retries failures with exponential backoff. It also tracks when an ad
 * was displayed. If an ad is still not ready more than 45 seconds after a display that never
 * reached its close callback, the next availability check forces a reload. Errors while setting up
 * a load are caught and printed.
 */
package ZentaVex;

import android.app.Activity;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class RewardedAdManager {
    private static String TAG = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
    /**
     * Eager singleton; callers reach it only through getInstance.
     */
    private final static RewardedAdManager INSTANCE = new RewardedAdManager();
    private PelnoLio.RewardedAdManager rewardedAd;
    private String adUnitId = "";
    private int retryAttempt = 0;
    /**
     * Set in onAdDisplayed and cleared in onAdHidden, so a non-zero value means an ad was
     * displayed and has not yet closed.
     */
    private long lastDisplayTime = 0; // 上次展示广告的时间戳，为0时不做超时检查
    private AdListener listener = null;

    public static String currentRewardedPlacement = "";
    private RewardedAdManager() {
    }

    public static RewardedAdManager getInstance() {
        return INSTANCE;
    }

    public RewardedAdManager withActivity(final Activity activity) {
        loadAd(activity);
        return this;
    }

    /**
     * A ready ad returns true straight away. Otherwise the method can still start a reload, but it
     * returns false either way.
     */
    public boolean hasRewardedVideo(String placement) {
        if (rewardedAd == null) {
            return false;
        }

        if (rewardedAd.isReady()) {
            return true;
        }

        // 检查上次显示时间加上间隔时间，计算出下次可执行操作的时间
        long nextAllowedTime = lastDisplayTime + 45000;
        long currentTime = System.currentTimeMillis();
        // 如果当前时间已经超过了下次可执行操作的时间
        if (lastDisplayTime > 0 && currentTime > nextAllowedTime) {
            lastDisplayTime=0;
            rewardedAd.loadAd();
        }

        return false;
    }

    /**
     * The placement is stored before showAd so the display, reward and close callbacks report it.
     * An unready ad may cause a reload through hasRewardedVideo but is not shown.
     */
    public void showRewardedVideo(String placement) {
        if (hasRewardedVideo(placement)) {
            currentRewardedPlacement = placement;
            rewardedAd.showAd(placement);
        }
    }

    public RewardedAdManager setListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public RewardedAdManager setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    /**
     * 更新广告单元ID，ID有变化时重新加载广告
     *
     * @param adUnitId 广告单元ID
     * @return this
     */
    public RewardedAdManager updateAdUnitId(String adUnitId) {
        // Only a non-empty id that differs from the current one is stored and triggers a reload
        // with the activity from AppContext.
        if (TextUtils.isEmpty(adUnitId)) {
            Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        } else if (TextUtils.equals(adUnitId, this.adUnitId)) {
            Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        } else {
            this.adUnitId = adUnitId;
            Log.v(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            loadAd(telbeRio.AppContext.getActivity());
        }
        return this;
    }

    private void loadAd(final Activity activity) {
        // Any exception from the guards, the wrapper lookup or loadAd is printed and swallowed,
        // and rewardedAd keeps whatever it held before.
        try{
            if (TextUtils.isEmpty(adUnitId)) {
                Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
                return;
            }

            if (TextUtils.equals(adUnitId, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
                Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
                return;
            }

            if (activity == null || activity.isFinishing()) {
                Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
                return;
            }

            // The listener is set on each call, so a later loadAd replaces the callbacks on the
            // wrapper that is returned.
            rewardedAd = PelnoLio.RewardedAdManager.getInstance(adUnitId, activity);
            rewardedAd.setListener(new MaxRewardedAdListener() {

                @Override
                public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {

                    if (null != listener) {
                        // The reward is passed on here alone; the video start and completion
                        // callbacks below forward nothing.
                        listener.onAdRewarded(currentRewardedPlacement);
                    }
                }



                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    if (null != listener) {
                        listener.onAdLoaded(currentRewardedPlacement);
                    }

                    resetRetry();
                }

                @Override
                public void onAdLoadFailed(String s, MaxError maxError) {
                    Log.e(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""),
                            b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + maxError.getMessage());
                    if (null != listener) {
                        listener.onAdError(currentRewardedPlacement);
                    }
                    // Load failures notify the listener and then back off; the delay is 2^attempt
                    // seconds.
                    scheduleRetry();
                }



                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    // Stamped with the wall clock, which is what the 45-second check in
                    // hasRewardedVideo compares against.
                    lastDisplayTime = System.currentTimeMillis();
                    if (null != listener) {
                        listener.onAdShow(currentRewardedPlacement);
                    }

                    resetRetry();
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    // Cleared before reloading, so the timeout check will not fire while the fresh
                    // load is in progress.
                    lastDisplayTime = 0;
                    if (null != listener) {
                        listener.onAdClosed(currentRewardedPlacement);
                    }

                    resetRetry();

                    if (null != rewardedAd) {
                        rewardedAd.loadAd();
                    }
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {
                    if (null != listener) {
                        listener.onAdClicked(currentRewardedPlacement);
                    }
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    Log.e(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""),
                            b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + maxError.getAdLoadFailureInfo());
                    // Display failures only retry the load and are not reported to the listener.
                    scheduleRetry();
                }

                @Override
                public void onRewardedVideoStarted(MaxAd maxAd) {

                }

                @Override
                public void onRewardedVideoCompleted(MaxAd maxAd) {

                }
            });

            rewardedAd.loadAd();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 加载失败后尝试重新加载广告
     */
    private void scheduleRetry() {
        // Cap the exponent at 9.
        if (retryAttempt > 9) {
            // Caps the delay at 512 seconds; ten or more failures in a row keep retrying at that
            // interval.
            retryAttempt = 9;
        }

        // Exponentially increase retry time.
        int retryDelay = (int) Math.pow(2.0, retryAttempt);
        telbeRio.AppContext.getHandler().postDelayed(retryRunnable, retryDelay * DateUtils.SECOND_IN_MILLIS);
        // Incremented after posting, so the delays run 1, 2, 4 … seconds.
        retryAttempt++;
    }

    /**
     * 延迟任务，广告加载失败后重新加载广告
     */
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != rewardedAd) {
                rewardedAd.loadAd();
            }
        }
    };

    /**
     * 重置重新加载广告重试指数回退
     */
    private void resetRetry() {
        // Called on load, display and close, so only consecutive failures lengthen the delay.
        retryAttempt = 0;
    }
}
