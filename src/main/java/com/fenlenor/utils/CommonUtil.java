/*
 * Stores location fixes in the local location database and runs location-related device checks. A
 * raw Location or a stored MyLocation both end in the Location overload of saveLocationInDb. That
 * overload measures the distance from the last saved row, looks up an address, sets the mock flag
 * and inserts a new row through LocationRepository. handleOnLocationFailure turns a failed
 * location-settings check into the system resolution dialog, and isDeviceRooted combines three
 * root checks.
 */
package com.fenlenor.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.fenlenor.ClassGlobal;
import com.fenlenor.database.location.LocationRepository;
import com.fenlenor.database.location.MyLocation;
import com.fenlenor.making.activity.ActHome;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class CommonUtil {

    private static final String TAG = "CommonUtil";


    /**
     * A null location is ignored and nothing is written. Otherwise one new row is inserted per
     * call, even when the position matches the last saved one, and the distance stays 0 when no
     * earlier row exists.
     */
    public static void saveLocationInDb(Context context, Location currentLocation) {

        if (currentLocation != null) {
            float distance = 0;
            MyLocation oldLocation = LocationRepository.getInstance(context).getLastLocation();
            if (oldLocation != null) {
                Location ol = new Location("old_location");
                ol.setLatitude(oldLocation.getLatitude());
                ol.setLongitude(oldLocation.getLongitude());

                distance = currentLocation.distanceTo(ol);

            }
            // The address lookup runs before the insert on the calling thread, so the insert waits
            // for as long as the lookup takes.
            String address = ClassGlobal.getGeoAddress(context, currentLocation.getLatitude(), currentLocation.getLongitude());
            /* UPDATING/INSERTING LOCATION TO THE LOCAL DATABASE */
            MyLocation nl = new MyLocation(currentLocation);
            nl.setAddress(address);
            // The mock flag is taken from the "isMocked" extra when present, otherwise from
            // ActHome.MocLocationIsON.
            nl.setIsMockLocation(ActHome.MocLocationIsON);
            Bundle extras = currentLocation.getExtras();
            if (extras != null && extras.containsKey("isMocked")) {
                nl.setIsMockLocation(extras.getBoolean("isMocked") ? 1 : 0);
            }
            // distanceTo gives metres as a float, stored as text, so a fix 150 m from the last row
            // stores "150.0".
            nl.setDistance(String.valueOf(distance));
            LocationRepository.getInstance(context).insertLocation(nl);

        }
    }

    /**
     * Rebuilds a Location from a stored row so it takes the same path as a fresh fix. Only
     * latitude, longitude, time, accuracy and the mock flag carry over, and the distance and
     * address are computed again against the current last row.
     */
    public static void saveLocationInDb(Context context, MyLocation location) {
        Location rebuiltLocation = new Location("old_location");
        rebuiltLocation.setLatitude(location.getLatitude());
        rebuiltLocation.setLongitude(location.getLongitude());
        rebuiltLocation.setTime(location.getTime());
        rebuiltLocation.setAccuracy(location.getAccuracy());
        Bundle bundle = new Bundle();
        // Sending the stored flag as the isMocked extra makes the other overload use it instead of
        // ActHome.MocLocationIsON.
        bundle.putBoolean("isMocked", location.getIsMockLocation() == 1);
        rebuiltLocation.setExtras(bundle);
        saveLocationInDb(context, rebuiltLocation);
    }


    /**
     * The exception must be an ApiException, or the cast throws ClassCastException. Any status
     * code other than the two handled here is ignored.
     */
    public static void handleOnLocationFailure(Activity activity, Exception exception) {
        ApiException apiException = (ApiException) exception;
        switch (apiException.getStatusCode()) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                Log.i(TAG, "locationSettingsRequest: dialog positive clicked");

                // The dialog result comes back to the given activity under request code 214, so
                // its result handling must check that same code. A failure to launch is only
                // logged.
                try {
                    // Cast to a resolvable exception.
                    ResolvableApiException resolvable = (ResolvableApiException) exception;
                    // Show the dialog by calling startResolutionForResult(),
                    // and check the result in onActivityResult().
                    resolvable.startResolutionForResult(activity, 214);
                } catch (Exception e) {
                    Log.i(TAG, "Unable to Execute Request" + exception);
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Log.i(TAG, "Location Settings are Inadequate, and Cannot be fixed here. Fix in Settings");
                break;
        }
    }

    /**
     * The checks run in order of cost and stop at the first hit, so the third check, which starts
     * a process, runs only when the first two find nothing.
     */
    public static boolean isDeviceRooted() {
        // Reports root when any of the three checks fires.
        return checkRootMethod1() || checkRootMethod2() || checkRootMethod3();
    }

    private static boolean checkRootMethod1() {
        String buildTags = android.os.Build.TAGS;
        // Build tags that contain test-keys mean the system image was signed with test keys rather
        // than release keys.
        return buildTags != null && buildTags.contains("test-keys");
    }

    private static boolean checkRootMethod2() {
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    private static boolean checkRootMethod3() {
        Process process = null;
        boolean isRooted;
        try {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Any output line from which means su was found on the path. No output means not
            // rooted.
            isRooted = in.readLine() != null;
        } catch (Throwable t) {
            isRooted = false;
        } finally {
            if (process != null) process.destroy();
        }
        return isRooted;
    }

}
