/*
 * Every 30 seconds, once the agent is initialised, opens the database if needed, flushes buffered
 * events into it, and starts an upload worker when records exist and none is still running.
 */
package com.cocos.analytics.upload;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.log.AnalyticsLog;

final class PeriodicUploadTask implements Runnable {
    private EventUploader uploader;

    PeriodicUploadTask(EventUploader uploaderInstance) {
        this.uploader = uploaderInstance;
    }

    @Override
    public final void run() {
        AnalyticsLog.debug("checkAndUploadLog");
        if (CAAgent.isInited()) {
            if (!EventDatabase.isOpen()) {
                EventDatabase.open();
            }
            if (!EventDatabase.isOpen()) {
                AnalyticsLog.error("checkAndUploadLog, database is not open!");
                return;
            }
            uploader.flushPendingEvents();
            // This task and UploadTask both run on the single scheduler thread, so this check and
            // the assignment cannot interleave with each other.
            if (EventDatabase.getRecordCount() != 0 && (uploader.uploadFuture == null || uploader.uploadFuture.isDone())) {
                uploader.uploadFuture = uploader.uploadExecutor.submit(new LogUploadWorker(uploader));
            }
        }
    }
}
