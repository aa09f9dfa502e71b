/*
 * Shared helpers for the location service. The notification title and text are both built from the
 * app name string resource. A boolean in the default shared preferences records whether location
 * updates are wanted: MyLocationService writes it when it requests or removes updates, and reads
 * it in onUnbind.
 */
package com.fenlenor.location;

import android.content.Context;
import android.location.Location;
import android.preference.PreferenceManager;

import com.fenlenor.R;

/**
 * Class for common methods
 */

public class Common {
    public static final String KEY_REQUESTING_LOCATION_UPDATES = "LocationUpdates";


    public static String getLocationText(Context context, Location location) {
        return location == null ? "Welcome to "+context.getString(R.string.app_name) : "Welcome to "+context.getString(R.string.app_name);
    }

    public static CharSequence getNotificationTitle(Context context) {
        return context.getString(R.string.app_name);
    }

    public static void setRequestingLocationUpdates(Context context, boolean requestingLocationUpdates) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(KEY_REQUESTING_LOCATION_UPDATES, requestingLocationUpdates)
                .apply();
    }

    /**
     * Returns false when the flag has never been written.
     */
    public static boolean requestingLocationUpdates(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(KEY_REQUESTING_LOCATION_UPDATES, false);
    }
}
