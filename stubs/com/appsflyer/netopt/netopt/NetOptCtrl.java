/*
 * Stand-in for the net-opt SDK's controller (com.appsflyer.netopt.netopt.NetOptCtrl): called members
 * only. Net-opt never switches on on this machine, so the listener is kept and never told.
 */
package com.appsflyer.netopt.netopt;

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
}
