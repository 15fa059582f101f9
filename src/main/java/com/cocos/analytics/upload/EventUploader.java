/*
 * Buffers analytics events in memory as JSON, moves them into EventDatabase, and drives uploads
 * from one scheduler thread. enqueueRecord appends to pendingEvents and queues an UploadTask,
 * while a PeriodicUploadTask repeats every 30 seconds and a HeartbeatTask every 60 seconds on that
 * same thread. Those tasks call flushPendingEvents, then hand uploads to a separate single-thread
 * executor and track the worker in uploadFuture. destroy flushes the buffer before stopping both
 * executors.
 */
package com.cocos.analytics.upload;

import com.cocos.analytics.event.AnalyticsEvent;
import com.cocos.analytics.log.AnalyticsLog;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public final class EventUploader {
    /**
     * Static, so every instance shares this one lock over appends to and flushes of pendingEvents.
     */
    private static final Object LOCK = new Object();
    private ScheduledExecutorService scheduler = null;
    ExecutorService uploadExecutor = null;
    /**
     * Set only by the tasks on the scheduler thread; null or done means a new upload worker may be
     * submitted.
     */
    Future uploadFuture = null;
    private JSONArray pendingEvents = new JSONArray();
    boolean heartbeatEnabled = false;

    public EventUploader() {
        // Upload check every 30 seconds, heartbeat every 60 seconds
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleWithFixedDelay(new PeriodicUploadTask(this), 30, 30, TimeUnit.SECONDS);
        scheduler.scheduleWithFixedDelay(new HeartbeatTask(this), 60, 60, TimeUnit.SECONDS);
        uploadExecutor = Executors.newSingleThreadExecutor();
    }

    private synchronized void addRecordToDatabase(String evtType, String evtStr) {
        if (!EventDatabase.isOpen()) {
            AnalyticsLog.error("addRecordToDataBase, database init failed!");
            return;
        }
        EventDatabase.insertRecord(evtType, toUtf8Bytes(evtStr));
    }

    /**
     * Returns null for null input; the catch is not reached in practice because every Java
     * platform supports UTF-8.
     */
    private static byte[] toUtf8Bytes(String str) {
        if (str != null) {
            try {
                return str.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
        }
        return null;
    }

    final void flushPendingEvents() {
        if (pendingEvents == null) {
            return;
        }

        synchronized (LOCK) {
            for (int i = 0; i < pendingEvents.length(); i++) {
                try {
                    // Every buffered item is stored with type userEvent, heartbeats included; a
                    // JSONException skips only that item.
                    addRecordToDatabase("userEvent", pendingEvents.get(i).toString());
                } catch (JSONException e) {
                    AnalyticsLog.logException(e);
                }
            }
            // The buffer is replaced unconditionally, including when addRecordToDatabase returned
            // early because the database was not open.
            pendingEvents = new JSONArray();
        }
    }

    public final void destroy() {
        AnalyticsLog.debug("destroy...");
        // Flushing first moves buffered events into the database before the executors stop
        // accepting tasks.
        flushPendingEvents();
        scheduler.shutdown();
        uploadExecutor.shutdown();
    }

    public final void enqueueRecord(AnalyticsEvent evt) {
        if (pendingEvents == null) {
            return;
        }

        synchronized (LOCK) {
            pendingEvents.put(evt.toJson());
            // Each enqueue queues an immediate upload check, which runs after any task already on
            // the single scheduler thread.
            scheduler.execute(new UploadTask(this));
        }
    }

    public final void disableHeartbeat() {
        this.heartbeatEnabled = false;
    }

    public final void enableHeartbeat() {
        this.heartbeatEnabled = true;
    }
}
