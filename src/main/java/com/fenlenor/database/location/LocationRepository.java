/*
 * Stores tracked points in a one-table SQLite database; every instance, singleton or not, shares
 * the static helper and the single-thread executor. Writes, the last-row read, the time-filtered
 * list and the removals run on the caller's thread. The two getLocations overloads go through
 * load, which queues query on the executor and posts either the rows or the exception to the main
 * thread. query maps columns to MyLocation by position, so COLUMNS, the table schema and the
 * setter order in query must stay aligned.
 */
package com.fenlenor.database.location;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Device store of tracked locations (SQLite table "location", oldest first). insert, last,
 * list-since and the removals run on the calling thread; getLocations runs on a background thread
 * and hands the rows to the callback on the main thread.
 */
public class LocationRepository {

    /**
     * This class calls only setLocations and onFailureLoc, both on the main thread.
     */
    public interface SetLocations {
        void setLocations(List<MyLocation> listLocations);

        void onStartLoc();

        void onUpdateLoc(Location location);

        void onFailureLoc(Exception exception);
    }

    private static final String TABLE = "location";
    /**
     * Order is positional: query reads index 0 as latitude through index 7 as distance.
     */
    private static final String COLUMNS = "latitude, longitude, time, accuracy, provider, is_mock_location, address, distance";
    private static LocationRepository instance;
    private static DbHelper dbHelper;
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Public, so instances besides the singleton can exist; all of them share dbHelper.
     */
    public LocationRepository(Context context) {
        synchronized (LocationRepository.class) {
            if (dbHelper == null) dbHelper = new DbHelper(context.getApplicationContext());
        }
    }

    public static synchronized LocationRepository getInstance(Context context) {
        if (instance == null) instance = new LocationRepository(context);
        return instance;
    }

    /**
     * Runs on the caller's thread; address and distance are stored as SQL NULL when unset.
     */
    public void insertLocation(MyLocation location) {
        ContentValues values = new ContentValues();
        values.put("latitude", location.getLatitude());
        values.put("longitude", location.getLongitude());
        values.put("time", location.getTime());
        values.put("accuracy", location.getAccuracy());
        values.put("provider", location.getProvider());
        values.put("is_mock_location", location.getIsMockLocation());
        values.put("address", location.getAddress());
        values.put("distance", location.getDistance());
        dbHelper.getWritableDatabase().insert(TABLE, null, values);
    }

    /** The most recently inserted row, or null when the table is empty. */
    public MyLocation getLastLocation() {
        // Newest by insertion id, which can differ from the row with the latest time.
        List<MyLocation> list = query("SELECT " + COLUMNS + " FROM " + TABLE + " ORDER BY id DESC LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    /** Rows whose time (epoch ms) is at or after fromTime, oldest first. */
    public List<MyLocation> getLocationsAsync(long fromTime) {
        // Runs synchronously on the caller's thread; fromTime is bound as text and compared
        // numerically through the column's INTEGER affinity.
        return query("SELECT " + COLUMNS + " FROM " + TABLE + " WHERE time >= ? ORDER BY id", String.valueOf(fromTime));
    }

    public void getLocations(SetLocations callback) {
        load(callback, "SELECT " + COLUMNS + " FROM " + TABLE + " ORDER BY id");
    }

    public void getLocations(SetLocations callback, long fromTime) {
        // A fromTime of 0 returns every row with a non-negative time.
        load(callback, "SELECT " + COLUMNS + " FROM " + TABLE + " WHERE time >= ? ORDER BY id", String.valueOf(fromTime));
    }

    public void removeALl() {
        // A null where clause deletes every row.
        dbHelper.getWritableDatabase().delete(TABLE, null, null);
    }

    /** Removes the rows whose time (epoch ms) is at or before time; later rows stay. */
    public void removeUpTo(long time) {
        // With rows at times 100, 200 and 300, removeUpTo(200) leaves only the row at 300.
        dbHelper.getWritableDatabase().delete(TABLE, "time <= ?", new String[]{String.valueOf(time)});
    }

    private void load(SetLocations callback, String sql, String... args) {
        // Queued on the shared executor, so loads finish in submit order behind any GPS reads.
        executor.execute(() -> {
            try {
                List<MyLocation> list = query(sql, args);
                mainHandler.post(() -> callback.setLocations(list));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onFailureLoc(e));
            }
        });
    }

    private List<MyLocation> query(String sql, String... args) {
        List<MyLocation> list = new ArrayList<>();
        // With no args the empty varargs array binds nothing; the cursor is closed even if a
        // getter throws.
        try (Cursor c = dbHelper.getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                MyLocation l = new MyLocation();
                l.setLatitude(c.getDouble(0));
                l.setLongitude(c.getDouble(1));
                l.setTime(c.getLong(2));
                l.setAccuracy(c.getFloat(3));
                l.setProvider(c.getString(4));
                l.setIsMockLocation(c.getInt(5));
                l.setAddress(c.getString(6));
                l.setDistance(c.getString(7));
                list.add(l);
            }
        }
        return list;
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "fenlenor_location.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, latitude REAL, longitude REAL, "
                    + "time INTEGER, accuracy REAL, provider TEXT, is_mock_location INTEGER, address TEXT, distance TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any upgrade drops every stored location.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
