package com.fenlenor.utils;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

/**
 * Gets one fresh fused location at a time for a screen. The first request is made on
 * construction, so the screen gets its position without asking; each requestLocationUpdate()
 * asks again (replacing a pending request). The listener hears onStartLoc when a request starts,
 * then onUpdateLoc with the one fix, or onFailureLoc.
 */
public class MyLocationHelper {

    public interface LocationUpdateListener {
        void onStartLoc();

        void onUpdateLoc(Location location);

        void onFailureLoc(Exception e);
    }

    private final LocationUpdateListener listener;
    private final FusedLocationProviderClient fusedLocationClient;
    private final LocationRequest locationRequest;
    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Location location = locationResult.getLastLocation();
            if (location != null) {
                listener.onUpdateLoc(location);
            }
        }
    };

    public MyLocationHelper(Context context, LocationUpdateListener listener) {
        this.listener = listener;
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(2000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setNumUpdates(1);
        requestLocationUpdate();
    }

    public void requestLocationUpdate() {
        listener.onStartLoc();
        try {
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
                    .addOnFailureListener(listener::onFailureLoc);
        } catch (SecurityException e) {
            listener.onFailureLoc(e);
        }
    }

    public void removeLocationUpdate() {
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }
}
