/*
 * Stand-in for the Cocos Analytics SDK's heartbeat event (com.cocos.analytics.event.HeartbeatEvent).
 */
package com.cocos.analytics.event;

import android.content.Context;

public class HeartbeatEvent extends AnalyticsEvent {
    public HeartbeatEvent(Context context) {
        super("heartbeat");
    }
}
