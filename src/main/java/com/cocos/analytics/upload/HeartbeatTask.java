/*
 * Runs on the uploader's scheduler every 60 seconds and enqueues a HeartbeatEvent only while
 * heartbeatEnabled is true and the agent has a Context; that enqueue then triggers an upload
 * check.
 */
package com.cocos.analytics.upload;

import android.content.Context;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.event.HeartbeatEvent;
import com.cocos.analytics.log.AnalyticsLog;

final class HeartbeatTask implements Runnable {
    private EventUploader uploader;

    HeartbeatTask(EventUploader uploaderInstance) {
        this.uploader = uploaderInstance;
    }

    @Override
    public final void run() {
        if (uploader.heartbeatEnabled) {
            AnalyticsLog.debug("send heartbeat event");
            Context context = CAAgent.sharedInstance().getContext();
            if (context != null) {
                uploader.enqueueRecord(new HeartbeatEvent(context));
            }
        }
    }
}
