/*
 * Builds per-provider positions from two sources. The constructor registers this tracker for one
 * callback per enabled provider. onLocationChanged stores each callback's fix in the field for its
 * provider, and every getter goes through getFix, which compares that stored fix with the
 * provider's last known fix. Getters can be called at once: until a callback arrives, getFix falls
 * back to the last known fix, or to null, which the getters turn into 0.0.
 */
package com.fenlenor.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Raw fixes of the GPS and the network provider, reported separately so the server can compare
 * them with the fused location. Each new tracker asks both enabled providers for one fresh fix;
 * until it arrives the providers' last known fixes are used. 0.0 means no fix.
 */
public class GPSTracker implements LocationListener {
    private final LocationManager locationManager;
    private Location gpsLocation;
    private Location networkLocation;

    public GPSTracker(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // A provider that is switched off gets no request, so its field stays null and only its
        // last known fix can be used.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    // The main looper makes the callback run on the main thread, whichever thread
                    // built the tracker.
                    locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // A missing location permission or an unknown provider is logged and skipped, so
                // the other provider is still asked.
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks only the provider switches, not permission or whether a fix exists, so the getters
     * may still return 0.0.
     */
    public boolean canGetLocation() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public double getGPSLatitude() {
        Location location = getFix(LocationManager.GPS_PROVIDER);
        return location != null ? location.getLatitude() : 0.0;
    }

    public double getGPSLongitude() {
        Location location = getFix(LocationManager.GPS_PROVIDER);
        return location != null ? location.getLongitude() : 0.0;
    }

    public double getNetworkLatitude() {
        Location location = getFix(LocationManager.NETWORK_PROVIDER);
        return location != null ? location.getLatitude() : 0.0;
    }

    public double getNetworkLongitude() {
        Location location = getFix(LocationManager.NETWORK_PROVIDER);
        return location != null ? location.getLongitude() : 0.0;
    }

    /**
     * The newer of the fix this tracker received and the provider's last known fix.
     */
    private Location getFix(String provider) {
        Location own = LocationManager.GPS_PROVIDER.equals(provider) ? gpsLocation : networkLocation;
        Location lastKnown = null;
        try {
            lastKnown = locationManager.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Example: own fix at time 1000 and last known at 1500 gives the last known fix. At equal
        // times the own fix is kept.
        if (lastKnown != null && (own == null || lastKnown.getTime() > own.getTime())) {
            return lastKnown;
        }
        return own;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Fixes from any other provider are ignored.
        if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            gpsLocation = location;
        } else if (LocationManager.NETWORK_PROVIDER.equals(location.getProvider())) {
            networkLocation = location;
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
