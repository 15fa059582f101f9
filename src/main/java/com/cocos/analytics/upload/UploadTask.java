/*
 * Runs the same upload check as PeriodicUploadTask, but once per enqueued event instead of on a
 * timer. It returns early when the database holds no records.
 */
package com.cocos.analytics.upload;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.log.AnalyticsLog;

final class UploadTask implements Runnable {
    private EventUploader uploader;

    UploadTask(EventUploader uploaderInstance) {
        this.uploader = uploaderInstance;
    }

    @Override
    public final void run() {
        AnalyticsLog.debug("checkAndUploadLog");
        if (CAAgent.isInited()) {
            // Opening is retried on each run, so a failed open is only logged and the next check
            // tries again.
            if (!EventDatabase.isOpen()) {
                EventDatabase.open();
            }
            if (!EventDatabase.isOpen()) {
                AnalyticsLog.error("checkAndUploadLog, database is not open!");
                return;
            }
            uploader.flushPendingEvents();

            // if there are no events to upload, there's no need to wakeup.
            int totalSize = EventDatabase.getRecordCount();
            if (totalSize == 0) {
                return;
            }
            if (uploader.uploadFuture == null || uploader.uploadFuture.isDone()) {
                uploader.uploadFuture = uploader.uploadExecutor.submit(new LogUploadWorker(uploader));
            }
        }
    }
}
