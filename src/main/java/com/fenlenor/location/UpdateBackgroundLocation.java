/*
 * Entry points that build a LocationHelper for a daily transaction and start its upload. The
 * three-argument form passes inPunchDate as the timestamp that switches the helper to its filtered
 * query.
 */
package com.fenlenor.location;

import android.content.Context;

public class UpdateBackgroundLocation {

    public static void updateBackgroundLocation(Context mContext, String dailyTranId) {

        LocationHelper locationHelper = new LocationHelper(mContext, dailyTranId);

        locationHelper.getAllLocations();
    }

    public static void updateBackgroundLocation(Context mContext, String dailyTranId, long inPunchDate) {

        LocationHelper locationHelper = new LocationHelper(mContext, dailyTranId, inPunchDate);

        locationHelper.getAllLocations();
    }

}
