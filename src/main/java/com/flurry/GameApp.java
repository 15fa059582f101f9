/*
 * Application entry point that turns off debug logging and gives each secondary process its own
 * WebView data directory. It then initialises app state, configuration, startup and the SDK in
 * that order, and finally starts the startup manager. Two checks, a channel mismatch and an
 * abnormal environment, each log, show a long toast and end the process 5000 ms later.
 */
package com.flurry;

import common.LogUtil;
import platform.AppInfo;

import startup.StartupManager;

import GarsaBex.AppState;
import core.EnvironmentCheck;
import core.SdkInitializer;

import config.AppConfig;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.multidex.MultiDexApplication;

import strings.StringDecoder;

import com.flurry.widget.FlurryNetworkChangedReceiver;

public class GameApp extends MultiDexApplication {

    private static String TAG = StringDecoder.decode(new byte[]{}, "");


    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.setIsDebug(false);
        // From Android P, processes cannot share one WebView data directory, so each process other
        // than the main one gets a suffix named after itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            String packageName = getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // The delayed exits below post to the handler obtained from AppState.
        AppState.init(this);
        AppConfig.getInstance().init();
        StartupManager.getInstance().init(this);
        SdkInitializer.init(this, AppInfo.getAppKey(this));
        String channel = AppInfo.getChannel(this);
        // Exit shortly after startup if the installed channel differs from the configured one
        if (!TextUtils.equals(channel, AppConfig.getInstance().getChannel())) {
            String errStr = StringDecoder.decode(new byte[]{}, "") + channel
                    + StringDecoder.decode(new byte[]{}, "")
                    + AppConfig.getInstance().getChannel();
            Log.e(TAG, errStr);
            Toast.makeText(this, errStr, Toast.LENGTH_LONG).show();
            // The delay leaves time for the toast to show; with no return here, the rest of
            // onCreate still runs during those 5 seconds.
            AppState.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.exit(1);
                }
            }, 5000);

        }
        if (EnvironmentCheck.isAbnormal()) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            Toast.makeText(this, StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_LONG).show();
            AppState.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.exit(1);
                }
            }, 5000);
        }
        StartupManager.getInstance().start();
        new FlurryNetworkChangedReceiver(this);
    }
}
