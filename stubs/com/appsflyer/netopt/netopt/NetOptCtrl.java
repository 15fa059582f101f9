/*
 * Stand-in for the net-opt SDK's controller (com.appsflyer.netopt.netopt.NetOptCtrl): called members
 * only. Net-opt never switches on on this machine, so the listener is kept and never told; the config
 * and the activity's lifecycle calls are written to the log (tag NetOptCtrl).
 */
package com.appsflyer.netopt.netopt;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.appsflyer.netopt.netopt.listener.NetOptListener;

public class NetOptCtrl {
    private static final NetOptCtrl INSTANCE = new NetOptCtrl();
    private NetOptListener listener;

    public static NetOptCtrl getInstance() {
        return INSTANCE;
    }

    public void setNetOptListener(NetOptListener listener) {
        this.listener = listener;
    }

    public void setNetOptConfig(String config, String uid) {
        Log.i("NetOptCtrl", "config " + config + " for " + uid);
    }

    public void onActivityStarted(Activity activity) {
        Log.i("NetOptCtrl", "started");
    }

    public void onActivityResumed(Activity activity) {
        Log.i("NetOptCtrl", "resumed");
    }

    public void onActivityDestroyed(Activity activity) {
        Log.i("NetOptCtrl", "destroyed");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i("NetOptCtrl", "result " + requestCode);
    }
}
