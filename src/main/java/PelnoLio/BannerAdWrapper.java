/*
 * Wraps one AppLovin MAX banner view and forwards its ad and revenue events to caller listeners,
 * logging displays, clicks and paid revenue through AdEventLogger. Callers place the view with
 * addToLayout and then call loadAd. Each load result pauses or resumes auto-refresh depending on
 * whether the view has a parent. recycle detaches the view so it can be reused, and clean also
 * destroys it.
 */
package PelnoLio;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public class BannerAdWrapper {

    /**
     * Created in the constructor and never reassigned here, so it stays non-null for the wrapper's
     * life.
     */
    private MaxAdView adView = null;
    private MaxAdViewAdListener listener;
    /**
     * Mirrors the last start or stop call made through this wrapper rather than querying the SDK;
     * onAdLoaded reads it to decide whether a restart is needed.
     */
    private boolean autoRefreshEnabled = true;
    private MaxAdRevenueListener revenueListener;

    public BannerAdWrapper(String adUnitId, Activity activity) {
        adView = new MaxAdView(adUnitId, activity);
        // The forwarding methods read listener when each callback fires, so setListener may be
        // called after construction and replaces the target for later events; with no listener
        // set, events are just dropped.
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {
                if (listener != null) listener.onAdExpanded(ad);
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
                if (listener != null) listener.onAdCollapsed(ad);
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                // Pause refreshing while the banner is not attached, resume once it is
                if (!isVisible()) {
                    stopAutoRefresh();
                } else if (autoRefreshEnabled == false) {
                    startAutoRefresh();
                }
                if (listener != null) listener.onAdLoaded(ad);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (listener != null) listener.onAdLoadFailed(adUnitId, error);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (listener != null) listener.onAdDisplayed(ad);
                AdEventLogger.logAdEvent(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""),
                        b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (listener != null) listener.onAdHidden(ad);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (listener != null) listener.onAdClicked(ad);
                AdEventLogger.logAdEvent(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""),
                        b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), ad);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (listener != null) listener.onAdDisplayFailed(ad, error);
            }
        });

        // Revenue events follow the same pattern: they go to the caller's revenue listener if one
        // is set, then are logged.
        adView.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
                AdEventLogger.logAdEvent(b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""),
                        b2BXgCw_menzong.StringDecoder.decode(new byte[]{}, ""), ad);
            }
        });
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * Android's addView throws if the view already has a parent, so call recycle before moving it
     * to another container; width and height may be pixels or MATCH_PARENT/WRAP_CONTENT.
     */
    public void addToLayout(FrameLayout adContainer, int width, int height) {
        adContainer.addView(adView, new FrameLayout.LayoutParams(width, height));
    }

    /**
     * Any parent counts as visible; the view's visibility flag and on-screen position are not
     * checked, and the method returns false if getParent throws.
     */
    private boolean isVisible() {
        if (adView != null) {
            try {
                ViewParent parent = adView.getParent();
                if (parent != null) return true;
            } catch (Exception e) {

            }
        }
        return false;
    }

    public void loadAd() {
        if (null != adView) {
            adView.loadAd();
        }
    }

    public void stopAutoRefresh() {
        if (adView != null) {
            adView.stopAutoRefresh();
            autoRefreshEnabled = false;
        }
    }

    public void startAutoRefresh() {
        if (adView != null) {
            adView.startAutoRefresh();
            autoRefreshEnabled = true;
        }
    }

    public ViewParent getParent() {
        return adView.getParent();
    }

    public View getView() {
        return adView;
    }

    /**
     * Refresh is stopped before the view is removed from its parent; the view itself is kept and
     * can be added to a layout again.
     */
    public void recycle() {
        stopAutoRefresh();
        if (null != adView) {
            try {
                ViewParent parent = adView.getParent();
                if (parent != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * recycle runs first, so the view is detached and its refresh stopped before the SDK destroys
     * it.
     */
    public void clean() {
        recycle();
        if (null != adView) {
            adView.destroy();
        }
    }
}
