// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location, which cannot deliver
// fixes without Play services): works on android.location.LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Fixes of the GPS and network providers, passed to the callback on the given looper, no closer
 * together (in elapsed realtime, as LocationManager counts) than the fastest interval, until
 * numUpdates were delivered or the callback is removed. A request for a callback already
 * registered replaces it. Failures (e.g. a missing permission) fail the Task.
 */
public class FusedLocationProviderClient {
    private static final Map<LocationCallback, LocationListener> LISTENERS = new HashMap<>();
    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        Looper l = looper != null ? looper : Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        LocationListener listener = new LocationListener() {
            private Location last;
            private int count;

            @Override
            public void onLocationChanged(Location fix) {
                synchronized (LISTENERS) { if (LISTENERS.get(callback) != this) return; } // removed meanwhile
                if (last != null && (fix.getElapsedRealtimeNanos() - last.getElapsedRealtimeNanos()) / 1000000
                        < request.getFastestInterval()) return;
                last = fix;
                if (++count >= request.getNumUpdates()) removeLocationUpdates(callback);
                callback.onLocationResult(new LocationResult(Collections.singletonList(fix)));
            }

            @Override public void onProviderEnabled(String provider) {}

            @Override public void onProviderDisabled(String provider) {}

            @Override public void onStatusChanged(String provider, int status, Bundle extras) {}
        };
        synchronized (LISTENERS) { LISTENERS.put(callback, listener); }
        try {
            for (String p : Arrays.asList(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
                if (manager.getAllProviders().contains(p)) manager.requestLocationUpdates(p, request.getFastestInterval(), 0, listener, l);
            }
            return Tasks.forResult(null);
        } catch (RuntimeException e) {
            removeLocationUpdates(callback);
            return Tasks.forException(e);
        }
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (LISTENERS) { listener = LISTENERS.remove(callback); }
        if (listener != null) manager.removeUpdates(listener);
        return Tasks.forResult(null);
    }

    /** The newest last known fix of all providers, or null when there is none. */
    public Task<Location> getLastLocation() {
        try {
            Location best = null;
            for (String p : manager.getAllProviders()) {
                Location fix = manager.getLastKnownLocation(p);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) best = fix;
            }
            return Tasks.forResult(best);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }
}
