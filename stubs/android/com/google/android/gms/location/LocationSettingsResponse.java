// Stand-in for com.google.android.gms.location.LocationSettingsResponse (play-services-location, which cannot deliver
// fixes without Play services): works on android.location.LocationManager.
package com.google.android.gms.location;

/** Result of a successful SettingsClient.checkLocationSettings. */
public class LocationSettingsResponse {
    LocationSettingsResponse() {}
}
