/*
 * Keeps one shared interstitial ad for the app: loadAd checks the unit id and activity, builds a
 * wrapper, attaches a MAX listener and starts loading. Callbacks are passed to the optional
 * AdListener, tagged with the placement of the last show call. A closed ad is reloaded at once. A
 * failed load or display is retried on the app handler with a delay that doubles up to a cap.
 * setAdUnitId must come before withActivity, because loadAd returns early while the id is empty.
 */
package ZentaVex;

import android.app.Activity;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.Date;

public class InterstitialAdManager {
    private static String TAG = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
    /**
     * Eager singleton; the private constructor makes this the only instance.
     */
    private final static InterstitialAdManager INSTANCE = new InterstitialAdManager();
    /**
     * Stays null until loadAd passes all of its guards, and is replaced by a new wrapper on each
     * later successful call.
     */
    private PelnoLio.InterstitialAdWrapper interstitialAd = null;
    private long lastDisplayTime = 0; // 上次展示广告的时间戳，初始化为0表示从未显示过
    private AdListener listener = null;
    private String adUnitId = "";
    /**
     * Exponent for the retry delay. It is reset to 0 on a load, a display or a close, so the
     * backoff only grows across failures in a row.
     */
    private int retryAttempt = 0;


    /**
     * Static and shared by all callbacks. It is set only when a ready ad is shown, so events
     * before the first show carry its initial empty value.
     */
    public static String currentInterstitialPlacement = "";


    public long getLastDisplayTime() {
        return lastDisplayTime;
    }

    /**
     * 更新广告展示时间
     */

    public void updateLastDisplayTime() {
        // 获取当前时间的毫秒数
        lastDisplayTime = new Date().getTime();
    }

    /**
     * Reads the field when it runs, so a retry reloads whichever wrapper is current, including one
     * rebuilt by updateAdUnitId.
     */
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (interstitialAd != null) {
                interstitialAd.loadAd();
            }
        }
    };


    private InterstitialAdManager() {
    }

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Loads immediately and returns this for chaining; nothing loads if the unit id was not set
     * first.
     */
    public InterstitialAdManager withActivity(final Activity activity) {
        loadAd(activity);
        return this;
    }



    public boolean hasInterstitialAd(String placement) {
        if (interstitialAd == null) {
            return false;
        }

        if (interstitialAd.isReady()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The placement is stored before showAd so that the display, click and close callbacks report
     * it. When no ad is ready the call does nothing and does not trigger a load.
     */
    public void showInterstitialAd(String placement) {
        if (hasInterstitialAd(placement)) {
            currentInterstitialPlacement = placement;
            interstitialAd.showAd(placement);
        }
    }


    public InterstitialAdManager setListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public InterstitialAdManager setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }


    /**
     * Only a non-empty id that differs from the current one is stored and triggers a reload, using
     * the activity held by AppContext.
     */
    public InterstitialAdManager updateAdUnitId(String adUnitId) {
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

    /**
     * Has three guards, each of which logs and leaves the current wrapper untouched: an empty id,
     * one specific rejected id, and a missing or finishing activity.
     */
    private void loadAd(final Activity activity) {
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

        interstitialAd = new PelnoLio.InterstitialAdWrapper(adUnitId, activity);
        // The listener is attached before the first loadAd, so an early onAdLoaded is not lost.
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                if (null != listener) {
                    listener.onAdShow(currentInterstitialPlacement);
                }
                updateLastDisplayTime();
                resetRetry();
            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if (null != listener) {
                    listener.onAdLoaded(currentInterstitialPlacement);
                }

                resetRetry();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                Log.e(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""),
                        b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + maxError.getAdLoadFailureInfo());
                if (null != listener) {
                    listener.onAdError(currentInterstitialPlacement);
                }
                // Each failure schedules another retry, so a unit that keeps failing keeps
                // retrying at the capped interval.
                scheduleRetry();
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                // Closing resets the backoff and reloads right away, so the next ad is ready
                // without waiting for a retry.
                resetRetry();

                if (null != interstitialAd) {
                    //关闭一次广告重新加载
                    interstitialAd.loadAd();
                }
                if (null != listener) {
                    listener.onAdClosed(currentInterstitialPlacement);
                }
                // The display time is set again here, so after a close it holds the moment the ad
                // was dismissed.
                updateLastDisplayTime();
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                if (null != listener) {
                    listener.onAdClicked(currentInterstitialPlacement);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                Log.e(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""),
                        b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + maxError.getAdLoadFailureInfo());
                // A display failure is not passed to the listener; it only goes through the
                // backoff path to load again.
                scheduleRetry();
            }
        });

        interstitialAd.loadAd();
    }

    /**
     * 加载失败后尝试重新加载广告
     */
    private void scheduleRetry() {
        // Cap the exponent at 9.
        if (retryAttempt > 9) {
            // Clamping keeps the longest delay at 2^9 = 512 seconds; after ten failures in a row
            // the attempt would be 10 and is clamped back to 9.
            retryAttempt = 9;
        }

        // Exponentially increase retry time.
        int retryDelay = (int) Math.pow(2.0, retryAttempt);
        telbeRio.AppContext.getHandler().postDelayed(retryRunnable, retryDelay * DateUtils.SECOND_IN_MILLIS);
        // Incremented after posting, so the first retry waits 2^0 = 1 second, then 2, then 4.
        retryAttempt++;
    }

    /**
     * 重置重新加载广告重试指数回退
     */
    private void resetRetry() {
        retryAttempt = 0;
    }


}
