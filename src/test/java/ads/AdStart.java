package ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import GarsaBex.AdSdkHelper;
import ZentaVex.AdListener;

/** Starts the ad stack as the app and its activity do, and records what reaches an ad listener. */
class AdStart {

    /** The unit ids set at the app start, the default waterfall, then the activity's start; returns the banner's container. */
    static FrameLayout start(String rewardedId, String interstitialId, String bannerId) {
        AdSdkHelper.init(RuntimeEnvironment.getApplication(), rewardedId, interstitialId, bannerId, null, null);
        velvoBex.AdManager.getInstance().init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        AdManager.getInstance().init(activity, container);
        idle();
        return container;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes "name event placement" for each callback but the load. */
    static AdListener recorder(String name, List<String> heard) {
        return new AdListener() {
            public void onAdShow(String placement) {
                heard.add(name + " show " + placement);
            }

            public void onAdClicked(String placement) {
                heard.add(name + " click " + placement);
            }

            public void onAdClosed(String placement) {
                heard.add(name + " close " + placement);
            }

            public void onAdLoaded(String placement) {
            }

            public void onAdRewarded(String placement) {
                heard.add(name + " reward " + placement);
            }

            public void onAdError(String placement) {
                heard.add(name + " error " + placement);
            }
        };
    }
}
