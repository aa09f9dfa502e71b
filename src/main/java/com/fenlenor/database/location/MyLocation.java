/*
 * Carries one tracked point between a platform Location fix, a SQLite row and Gson. The Location
 * constructor fills six fields; address and distance stay null until set. Both setDistance
 * overloads store text.
 */
package com.fenlenor.database.location;

import android.location.Location;

/**
 * One tracked point as stored on the device. addLocationNew receives the rows as Gson, so the
 * field names are the JSON keys. distance is metres from the previous row, kept as text.
 */
public class MyLocation {

    private double latitude;
    private double longitude;
    private long time;
    private float accuracy;
    private String provider;
    /**
     * 1 when the fix came from a mock provider, 0 otherwise, matching the INTEGER column.
     */
    private int isMockLocation;
    private String address;
    private String distance;

    /**
     * Used by LocationRepository.query, which fills each field through the setters.
     */
    public MyLocation() {
    }

    public MyLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        time = location.getTime();
        accuracy = location.getAccuracy();
        provider = location.getProvider();
        // The boolean becomes 1 or 0 so it fits the INTEGER column.
        isMockLocation = location.isFromMockProvider() ? 1 : 0;
    }

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public float getAccuracy() { return accuracy; }
    public void setAccuracy(float accuracy) { this.accuracy = accuracy; }
    public String getProvider() { return provider; }
    public void setProvider(String provider) { this.provider = provider; }
    public int getIsMockLocation() { return isMockLocation; }
    public void setIsMockLocation(int isMockLocation) { this.isMockLocation = isMockLocation; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getDistance() { return distance; }
    public void setDistance(String distance) { this.distance = distance; }
    /**
     * Stores the float as its text, so 12.5f becomes "12.5".
     */
    public void setDistance(float distance) { this.distance = String.valueOf(distance); }
}
