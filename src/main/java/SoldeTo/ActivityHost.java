package SoldeTo;

import GarsaBex.Flags;
import GarsaBex.NetOptUtil;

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

    private static ActivityHost INSTANCE = new ActivityHost();
    public Activity activity = null;
    public boolean ready = false;
    private boolean attached = false;
    private ActivityHost(){

    }
    public static ActivityHost getInstance(){
        return INSTANCE;
    }
    public Activity getActivity(){
        return activity;
    }

    public void init(final Activity activity, final PluginListener listener, final ViewGroup container) {
        PluginManager.getInstance().setListener(listener);

        this.activity = activity;
        ready = true;

        //为AdContianer分配活动和容器对象
        AdContainer.Impl.get().attach(activity, container);
    }

    //-------------
    // 利用标准回调向 sdk 封装返回回调
    //-------------
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AdCore.Sdk.getInstance().onActivityCreated(activity, savedInstanceState);
    }

    public void onActivityStarted(Activity activity) {
        if (NetOptUtil.isEnabled()) {
            NetOptCtrl.getInstance().onActivityStarted(activity);
        }
    }

    public void onActivityResumed(Activity activity) {
        Flags.resumed = true;
        Log.v(Strings.Decoder.decode(new byte[]{}, ""), Strings.Decoder.decode(new byte[]{}, "") + activity.getClass().getSimpleName());
        if (!attached) {
            try {
                Plugins.Registry.get().attach(activity, (ViewGroup)activity.getWindow().getDecorView().findViewById(android.R.id.content));
            } catch (Exception e) {
                e.printStackTrace();
            }
            attached = true;
        }
        AdCore.Sdk.getInstance().onActivityResumed(activity);
        if (NetOptUtil.isEnabled()) {
            NetOptCtrl.getInstance().onActivityResumed(activity);
        }
    }

    public void onActivityPaused(Activity activity) {
        Flags.resumed = false;
        AdCore.Sdk.getInstance().onActivityPaused(activity);
    }

    public void onActivityDestroyed(Activity activity) {
        AdCore.Sdk.getInstance().onActivityDestroyed(activity);
        if (NetOptUtil.isEnabled()) {
            NetOptCtrl.getInstance().onActivityDestroyed(activity);
        }
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (NetOptUtil.isEnabled()) {
            NetOptCtrl.getInstance().onActivityResult(activity,requestCode,resultCode,data);
        }
    }

    public boolean flag = false;
    public int count = 0;
}
