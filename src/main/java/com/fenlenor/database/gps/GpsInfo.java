package com.fenlenor.database.gps;

/**
 * One stored GPS status record: gpsStatus 1 = GPS on, 0 = off, at time (epoch ms). addGpsInfo
 * receives the rows as Gson, so the field names are the JSON keys.
 */
public class GpsInfo {

    private int gpsStatus;
    private long time;

    public GpsInfo(int gpsStatus, long time) {
        this.gpsStatus = gpsStatus;
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
