// Stand-in for com.google.android.gms.location.LocationServices (play-services-location, which cannot deliver
// fixes without Play services): works on android.location.LocationManager.
package com.google.android.gms.location;

import android.content.Context;

/** Entry point: clients bound to the application's LocationManager. */
public class LocationServices {
    private LocationServices() {}

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) { return new SettingsClient(context); }
}
