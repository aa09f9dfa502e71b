package com.fenlenor.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.database.location.LocationRepository;
import com.fenlenor.database.location.MyLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Shared helpers of the submit screens: one app-wide progress dialog, the route (the stored
 * location rows since the last successful submit), and the location broadcast the screens wait
 * for. The static methods use the context of the most recent constructor call.
 */
public class Utilities {
    private static final Pattern GST_PATTERN = Pattern.compile("^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z][1-9A-Z]Z[0-9A-Z]$");
    private static Context appContext;
    private static ProgressDialog progressDialog;

    public Utilities(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void showProgressDialog(Activity activity) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle(R.string.app_name);
        progressDialog.setMessage("Loading please wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressDialog = null;
    }

    /**
     * The stored location rows since the last successful submit as a JSON array, in the same form
     * addLocationNew receives as strAllLocations; "[]" when there are none.
     */
    public static String getLocationRouteHistory() {
        List<MyLocation> locations = LocationRepository.getInstance(appContext).getLocationsAsync(
                appContext.getSharedPreferences(ClassGlobal.PREFERENCES, Context.MODE_PRIVATE).getLong("routeFrom", 0));
        if (locations == null) {
            locations = new ArrayList<>();
        }
        return new Gson().toJson(locations, new TypeToken<List<MyLocation>>() {
        }.getType());
    }

    /**
     * Starts the route afresh once a submit that carried it has succeeded. The rows stay for the
     * location upload (addLocationNew) that follows every submit and empties the store.
     */
    public static void truncateDatabase() {
        appContext.getSharedPreferences(ClassGlobal.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putLong("routeFrom", System.currentTimeMillis()).apply();
    }

    /**
     * Sends ClassGlobal.BROADCAST_NAME with the double extras "latitude" and "longitude", to this
     * app only. ActHome and the submit screens wait for it.
     */
    public void broadcastLocation(Context context, double latitude, double longitude) {
        Intent intent = new Intent(ClassGlobal.BROADCAST_NAME);
        intent.setPackage(context.getPackageName());
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        context.sendBroadcast(intent);
    }

    /**
     * Indian GSTIN: state code, PAN, entity number, "Z", check character (upper case).
     */
    public static boolean isValidGSTNo(String gstNo) {
        return gstNo != null && GST_PATTERN.matcher(gstNo).matches();
    }
}
