/* Stand-in for the net-opt SDK's listener (com.appsflyer.netopt.netopt.listener.NetOptListener). */
package com.appsflyer.netopt.netopt.listener;

public interface NetOptListener {
    void onEnable(boolean enabled);
}
