package com.fenlenor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.Task;

/**
 * Keeps the latest fused location for the whole app. The updates, the latest fix and the counters
 * are static, so a recreated instance continues the same request instead of adding one.
 * <p>
 * A screen that needs a fresh fix resets the counters, sets checkLocationForCount and calls
 * mRequestLocationUpdates(); the first fix that is accurate to MIN_LOCATION_RADIUS metres, or the
 * MIN_LOCATION_CHECK_COUNT-th fix, is then sent as the ClassGlobal.BROADCAST_NAME broadcast.
 */
public class GetLocationUsingGoogleApi {
    private static final String TAG = "GetLocationUsingGoogleApi";
    private static final long UPDATE_INTERVAL = 10000;
    private static final long FASTEST_UPDATE_INTERVAL = 5000;

    /** Fixes received since the counters were last reset. */
    public static int locationCallCount = 0;
    /** Calls of mRequestLocationUpdates since the counters were last reset. */
    public static int locationRequestCount = 0;
    /** While true, each fix is checked and a qualifying one is broadcast (once). */
    public static boolean checkLocationForCount = false;
    /** Accuracy, in metres, a fix needs to be broadcast before the count runs out. */
    public static int MIN_LOCATION_RADIUS = 50;
    /** Number of fixes after which the fix is broadcast whatever its accuracy. */
    public static int MIN_LOCATION_CHECK_COUNT = 3;

    private static Context clientContext;
    private static FusedLocationProviderClient fusedLocationClient;
    private static LocationCallback locationCallback;
    private static Task<Location> lastLocationTask;
    private static Location currentLocation;

    private final Context context;
    private final LocationRequest locationRequest;

    public GetLocationUsingGoogleApi(Context context, Activity activity) {
        this.context = context.getApplicationContext();
        // The limits the server sent at the last login (kept in prefs) outlive an app restart.
        SharedPreferences prefs = this.context.getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        MIN_LOCATION_RADIUS = prefs.getInt("minLocationRadius", MIN_LOCATION_RADIUS);
        MIN_LOCATION_CHECK_COUNT = prefs.getInt("minLocationCheckCount", MIN_LOCATION_CHECK_COUNT);
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(UPDATE_INTERVAL);
        locationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // One client per application; a new application (process) starts afresh.
        if (fusedLocationClient == null || clientContext != this.context) {
            if (fusedLocationClient != null) {
                fusedLocationClient.removeLocationUpdates(locationCallback);
            }
            clientContext = this.context;
            currentLocation = null;
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this.context);
            final Context appContext = this.context;
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    Location location = locationResult.getLastLocation();
                    if (location != null) {
                        onNewLocation(appContext, location);
                    }
                }
            };
        }
        try {
            lastLocationTask = fusedLocationClient.getLastLocation();
        } catch (SecurityException e) {
            Log.e(TAG, "getLastLocation: ", e);
        }
        mRequestLocationUpdates();
    }

    private static void onNewLocation(Context context, Location location) {
        currentLocation = location;
        context.getSharedPreferences("VIJAYA", Context.MODE_PRIVATE).edit()
                .putString("currentLatitude", String.valueOf(location.getLatitude()))
                .putString("currentLongitude", String.valueOf(location.getLongitude()))
                .apply();
        if (checkLocationForCount) {
            locationCallCount++;
            if (location.getAccuracy() <= MIN_LOCATION_RADIUS || locationCallCount >= MIN_LOCATION_CHECK_COUNT) {
                checkLocationForCount = false;
                new Utilities(context).broadcastLocation(context, location.getLatitude(), location.getLongitude());
            }
        }
    }

    /**
     * (Re)starts the app-wide updates; a repeated call replaces the running request.
     */
    public void mRequestLocationUpdates() {
        locationRequestCount++;
        try {
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        } catch (SecurityException e) {
            Log.e(TAG, "requestLocationUpdates: ", e);
        }
    }

    /**
     * The latest fix, else the device's last known fused location, else null.
     */
    public Location getLocation() {
        if (currentLocation == null && lastLocationTask != null && lastLocationTask.isSuccessful()) {
            currentLocation = lastLocationTask.getResult();
        }
        return currentLocation;
    }

    /**
     * True while the GPS or the network provider is switched on.
     */
    public boolean canGetLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Asks Play services to switch location on: when the settings do not satisfy the request, the
     * system dialog is shown and its result reaches the activity's onActivityResult with
     * requestCode. Returns false when the check cannot be started, so the caller can send the user
     * to the location settings instead.
     */
    public boolean enableGps(final Activity activity, final int requestCode) {
        try {
            LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build();
            LocationServices.getSettingsClient(activity).checkLocationSettings(settingsRequest)
                    .addOnFailureListener(e -> {
                        if (e instanceof ResolvableApiException) {
                            try {
                                ((ResolvableApiException) e).startResolutionForResult(activity, requestCode);
                            } catch (Exception sendEx) {
                                Log.e(TAG, "enableGps: ", sendEx);
                            }
                        }
                    });
            return true;
        } catch (Exception e) {
            Log.e(TAG, "enableGps: ", e);
            return false;
        }
    }
}
