// Stand-in for com.google.android.gms.location.LocationCallback (play-services-location, which cannot deliver
// fixes without Play services): works on android.location.LocationManager.
package com.google.android.gms.location;

/** Receives the fixes of a request made with FusedLocationProviderClient.requestLocationUpdates. */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {}
}
