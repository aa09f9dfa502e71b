/*
 * Keeps GPS on/off records in a one-table SQLite database shared by every instance through a
 * static helper built from the application context by the first constructor. Reads run on a shared
 * single-thread executor and deliver their list on the main thread; removeUpTo deletes on the
 * caller's thread.
 */
package com.fenlenor.database.gps;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Device store of GPS status records (SQLite table "gps_info"). getGpsInfo reads on a background
 * thread and hands the rows to the callback on the main thread.
 */
public class GpsRepository {

    /**
     * Receives the rows on the main thread in insertion order; an empty table gives an empty list.
     */
    public interface SetGpsInfo {
        void setGpsInfo(List<GpsInfo> gpsInfoList);
    }

    private static final String TABLE = "gps_info";
    private static DbHelper dbHelper;
    /**
     * One thread, so queued reads finish in the order they were submitted.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public GpsRepository(Context context) {
        synchronized (GpsRepository.class) {
            // The class lock stops two threads building two helpers for the same database.
            if (dbHelper == null) dbHelper = new DbHelper(context.getApplicationContext());
        }
    }

    public void getGpsInfo(SetGpsInfo callback) {
        executor.execute(() -> {
            List<GpsInfo> list = new ArrayList<>();
            // Ordered by the autoincrement id, that is insertion order rather than the time
            // column; the cursor is closed by try-with-resources.
            try (Cursor c = dbHelper.getReadableDatabase().rawQuery("SELECT gps_status, time FROM " + TABLE + " ORDER BY id", null)) {
                while (c.moveToNext()) list.add(new GpsInfo(c.getInt(0), c.getLong(1)));
            }
            mainHandler.post(() -> callback.setGpsInfo(list));
        });
    }

    /** Removes the rows whose time (epoch ms) is at or before time; later rows stay. */
    public void removeUpTo(long time) {
        // Runs on the caller's thread; the text argument is compared numerically because the
        // column has INTEGER affinity.
        dbHelper.getWritableDatabase().delete(TABLE, "time <= ?", new String[]{String.valueOf(time)});
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "fenlenor_gps.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, gps_status INTEGER, time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any upgrade drops every stored record.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
