/*
 * Keeps upload records in a private SQLite file. open creates the file and table through the
 * analytics agent's context. insertRecord appends rows, readRecords returns the oldest rows by id,
 * and deleteRecordsUpTo removes what was read. Every method is synchronized on the class and
 * shares the static database. The methods other than isOpen and open expect open to have succeeded
 * first.
 */
package com.cocos.analytics.upload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.log.AnalyticsLog;

import java.util.LinkedHashMap;
import java.util.Map;

// The events waiting for upload, one row each, in the order they were stored.
final class EventDatabase {
    private static final String NAME = "cocos_analytics.db";
    private static final String TABLE = "records";
    private static SQLiteDatabase database;

    static synchronized boolean isOpen() {
        return database != null && database.isOpen();
    }

    static synchronized void open() {
        Context context = CAAgent.sharedInstance().getContext();
        // Without a context, nothing is opened, and database keeps its earlier value.
        if (context == null) {
            return;
        }
        try {
            database = context.openOrCreateDatabase(NAME, Context.MODE_PRIVATE, null);
            database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL, data BLOB)");
        } catch (SQLiteException e) {
            AnalyticsLog.logException(e);
            database = null;
        }
    }

    static synchronized void insertRecord(String type, byte[] data) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("data", data);
        database.insert(TABLE, null, values);
    }

    static synchronized int getRecordCount() {
        // queryNumEntries returns a long, which is narrowed to int here.
        return (int) DatabaseUtils.queryNumEntries(database, TABLE);
    }

    // The oldest records, at most limit of them, by id.
    static synchronized Map<Long, byte[]> readRecords(int limit) {
        Map<Long, byte[]> records = new LinkedHashMap<>();
        try (Cursor cursor = database.query(TABLE, new String[]{"id", "data"}, null, null, null, null,
                "id", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                records.put(cursor.getLong(0), cursor.getBlob(1));
            }
        }
        return records;
    }

    /**
     * If ids 5 to 9 were read, passing 9 deletes every id up to 9. Rows inserted after the read
     * have higher ids and stay.
     */
    static synchronized void deleteRecordsUpTo(long lastId) {
        database.delete(TABLE, "id <= ?", new String[]{String.valueOf(lastId)});
    }
}
