/*
 * Singleton that keeps the activity given to init, marks itself ready, and passes Android activity
 * lifecycle callbacks on to TeltaBex.SdkFacade and, when AppConfig enables it, to NetOptCtrl.
 * PluginManager.init reads the public ready flag, so init here must run first for the plugin to
 * report success. Resume and pause also set the shared AppState.isForeground flag. The first
 * resume hands the activity's content view to the ad manager.
 */
package SoldeTo;

import GarsaBex.AppState;
import core.AppConfig;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.netopt.netopt.NetOptCtrl;

public class ActivityHost {

    public interface Listener{
        void onEvent(String event,String json);
    }

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static ActivityHost INSTANCE = new ActivityHost();
    public Activity activity = null;
    public boolean ready = false;
    /**
     * Guards the one-time ad manager setup in onActivityResumed. It is set even when that setup
     * throws, so a failed setup is not tried again on later resumes.
     */
    private boolean attached = false;
    private ActivityHost(){

    }
    public static ActivityHost getInstance(){
        return INSTANCE;
    }
    public Activity getActivity(){
        return activity;
    }

    /**
     * The listener is installed in PluginManager before ready becomes true. A PluginManager.init
     * call that sees ready therefore reports to this listener and not to the default one.
     */
    public void init(final Activity activity, final PluginListener listener, final ViewGroup container) {
        PluginManager.getInstance().setListener(listener);

        this.activity = activity;
        ready = true;

        // the app context holds the activity
        telbeRio.AppContext.init(activity);
    }

    //-------------
    // 利用标准回调向 sdk 封装返回回调
    //-------------
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        TeltaBex.SdkFacade.getInstance().onActivityCreated(activity, savedInstanceState);
    }

    public void onActivityStarted(Activity activity) {
        if (AppConfig.isNetOptEnabled()) {
            NetOptCtrl.getInstance().onActivityStarted(activity);
        }
    }

    public void onActivityResumed(Activity activity) {
        // Set true here and false in onActivityPaused.
        AppState.isForeground = true;
        Log.v(Strings.Decoder.decode(new byte[]{}, ""), Strings.Decoder.decode(new byte[]{}, "") + activity.getClass().getSimpleName());
        if (!attached) {
            try {
                // android.R.id.content looked up from the decor view is the root of the activity's
                // own content, so ads are attached under the app's layout.
                ZentaVex.AdManager.getInstance().initWithActivity(activity, (ViewGroup)activity.getWindow().getDecorView().findViewById(android.R.id.content));
            } catch (Exception e) {
                e.printStackTrace();
            }
            attached = true;
        }
        TeltaBex.SdkFacade.getInstance().onActivityResumed(activity);
        if (AppConfig.isNetOptEnabled()) {
            NetOptCtrl.getInstance().onActivityResumed(activity);
        }
    }

    public void onActivityPaused(Activity activity) {
        AppState.isForeground = false;
        TeltaBex.SdkFacade.getInstance().onActivityPaused(activity);
    }

    public void onActivityDestroyed(Activity activity) {
        TeltaBex.SdkFacade.getInstance().onActivityDestroyed(activity);
        if (AppConfig.isNetOptEnabled()) {
            NetOptCtrl.getInstance().onActivityDestroyed(activity);
        }
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (AppConfig.isNetOptEnabled()) {
            NetOptCtrl.getInstance().onActivityResult(activity,requestCode,resultCode,data);
        }
    }

    public boolean adsInitRequested = false;
    public int adType = 0;
}
