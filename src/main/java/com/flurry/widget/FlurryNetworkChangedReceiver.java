/*
 * Listens for one broadcast action and reacts to connectivity changes. The constructor registers
 * the receiver with the given context, so creating one is enough to start it. On each broadcast it
 * checks network availability, logs the result, runs a StatsSdk sync only when connected, and then
 * always notifies SdkFacade.
 */
package com.flurry.widget;

import stats.StatsSdk;

import ElveVia.DeviceUtil;

import TeltaBex.SdkFacade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import b2BXgCw_menzong.StringDecoder;

public class FlurryNetworkChangedReceiver extends BroadcastReceiver {
    private static String TAG = "";

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Registration happens as a side effect of construction, with the action string supplied by
     * StringDecoder.
     */
    public FlurryNetworkChangedReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, ""));
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The outer catch prints any failure so no exception leaves onReceive.
        try {
            boolean isConnected = DeviceUtil.isNetworkAvailable(context);
            Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + isConnected);
            if (isConnected) {
                // The sync has its own catch so its failure still lets onNetworkChanged run below.
                try {
                    StatsSdk.sync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Called whether or not the network is available, so the facade sees disconnects as
            // well as reconnects.
            SdkFacade.getInstance().onNetworkChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
