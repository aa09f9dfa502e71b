// Stand-in for com.google.android.gms.location.LocationRequest (play-services-location, which cannot deliver
// fixes without Play services): works on android.location.LocationManager.
package com.google.android.gms.location;

/**
 * How often fixes are wanted, and how many. The fastest interval, unless set, equals the interval.
 * The priority is kept, but fixes always come from the GPS and network providers.
 */
public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    private int priority = PRIORITY_BALANCED_POWER_ACCURACY, numUpdates = Integer.MAX_VALUE;
    private long interval = 3600000L, fastestInterval = -1;

    public static LocationRequest create() { return new LocationRequest(); }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setNumUpdates(int numUpdates) {
        this.numUpdates = numUpdates;
        return this;
    }

    long getFastestInterval() { return fastestInterval < 0 ? interval : fastestInterval; }

    int getNumUpdates() { return numUpdates; }
}
