/*
 * Manages one AppLovin MAX banner through a singleton. attach stores the activity and container,
 * then reload throws away any existing banner view and loadAd builds and loads a new one under the
 * current unit ID. Load events go to an optional AdListener, and a failed load sets a flag that
 * makes the next showBannerAd reload instead of showing. showBannerAd adds the loaded view at the
 * bottom of the container or of the activity content, then starts auto refresh. The ID must be set
 * before attach or through setAdUnitIdAndReload, because loadAd refuses an empty ID.
 */
package ZentaVex;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class BannerAdHelper {

    private static String TAG = b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "");
    /**
     * Static, so the view outlives any one attach; reload is the only place it is cleared and
     * loadAd the only place it is created.
     */
    private static PelnoLio.BannerAdWrapper maxAdView;
    private static final BannerAdHelper instance = new BannerAdHelper();
    private Activity activity = null;
    private ViewGroup adContainer = null;
    private AdListener listener = null;
    private int width, height;
    private String adUnitId = "";
    /**
     * Set by onAdLoadFailed and cleared by each loadAd that passes its guards; while true,
     * showBannerAd reloads instead of displaying.
     */
    private boolean loadFailed = false;

    public static BannerAdHelper getInstance() {
        return instance;
    }

    private BannerAdHelper() {
    }

    public void attach(Activity context, ViewGroup containerView) {
        activity = context;
        adContainer = containerView;
        // reload runs before the size is computed; this works because width and height are only
        // read later, in showBannerAd.
        reload();
        width = activity.getResources().getDisplayMetrics().widthPixels;
        // Height keeps a 6.4:1 ratio to screen width and is truncated by the int cast: a
        // 1080-pixel-wide screen gives 168.
        height = (int) (width / 6.4f);
    }

    private void loadAd() {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        if (TextUtils.equals(adUnitId,
                b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""))) {
            Log.e(TAG, b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (activity == null || activity.isFinishing()) {
            Log.e(TAG,
                    b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // The flag is cleared even when an existing view causes the early return below.
        loadFailed = false;
        // Only one banner view exists at a time; a fresh load has to go through reload, which
        // nulls the view first.
        if (maxAdView != null) {
            return;
        }
        maxAdView = new PelnoLio.BannerAdWrapper(adUnitId, activity);
        maxAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (listener != null) {
                    // Every callback passes an empty string, so listeners receive no ad or unit
                    // details.
                    listener.onAdLoaded("");
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                loadFailed = true;
                Log.e(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""),
                        b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());
                if (listener != null) {
                    listener.onAdError("");
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (listener != null) {
                    listener.onAdShow("");
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (listener != null) {
                    listener.onAdClosed("");
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (listener != null) {
                    listener.onAdClicked("");
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }
        });

            maxAdView.loadAd();
        }


    private boolean isAvailable(){
        return activity != null;
    }

    public void showBannerAd(int delays) {
        // After a failed load this call shows nothing; it rebuilds the banner, and a later call
        // must show it.
        if(loadFailed){
            reload();
            return;
        }
        if (maxAdView == null || !isAvailable()) { // 如果广告还没准备好，则不显示广告
            return;
        }
        if (maxAdView.getView().getParent() != null) {
            //如果广告已经被添加到父View中，不需要再次添加
            return;
        }
        // FrameLayout and RelativeLayout containers get the banner pinned to their bottom edge;
        // any other container, or none, adds it over the activity content, centered at the bottom.
        if(adContainer != null) {
            if (adContainer instanceof FrameLayout) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM);
                adContainer.addView(maxAdView.getView(), layoutParams);
            } else if (adContainer instanceof RelativeLayout) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                adContainer.addView(maxAdView.getView(), layoutParams);
            } else {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                layoutParams.bottomMargin = 0;
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                activity.addContentView(maxAdView.getView(), layoutParams);
            }
        } else {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.bottomMargin = 0;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL| Gravity.BOTTOM;
            activity.addContentView(maxAdView.getView(), layoutParams);
        }
        // Auto refresh starts on each successful add, not when the ad loads.
        maxAdView.startAutoRefresh();
    }

    public void reload() {
        // Cleaning and nulling the old view lets loadAd pass its single-view check; with no
        // activity, the view is dropped and nothing loads.
        if(maxAdView!=null)
            maxAdView.clean();
        maxAdView = null;
        if (isAvailable())
            loadAd();
    }

    public void hideBannerAd() {
        // The reference is kept, so showBannerAd still sees a non-null view until reload runs.
        if (maxAdView != null)
            maxAdView.recycle();
    }

    public BannerAdHelper setListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Does not reload, so the new ID only takes effect on the next attach or reload.
     */
    public BannerAdHelper setAdUnitId(String _id) {
        adUnitId = _id;
        return this;
    }

    public BannerAdHelper setAdUnitIdAndReload(String _id) {
        // Empty or unchanged IDs are ignored, so calling again with the same ID does not restart
        // the banner.
        if (TextUtils.isEmpty(_id)) {
            Log.v(TAG,
                    b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        if (TextUtils.equals(_id, adUnitId)) {
            Log.v(TAG,
                    b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        adUnitId = _id;
        Log.v(TAG,
                b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""));
        // reload is posted to the handler instead of run here, so it happens after this call
        // returns, on that handler's thread.
        telbeRio.AppContext.getHandler().post(new Runnable() {
            @Override
            public void run() {
                reload();
            }
        });
        return this;
    }
}
