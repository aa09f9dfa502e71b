package com.fenlenor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class NetworkUtils {

    /**
     * Describes the active network for the server, e.g. "WIFI" or "MOBILE LTE Airtel": the type,
     * the mobile sub type and, on mobile data, the operator name. "No Network" when offline.
     */
    public static String getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return "No Network";
        }
        StringBuilder networkInfo = new StringBuilder(info.getTypeName());
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            if (!TextUtils.isEmpty(info.getSubtypeName())) {
                networkInfo.append(" ").append(info.getSubtypeName());
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null && !TextUtils.isEmpty(tm.getNetworkOperatorName())) {
                networkInfo.append(" ").append(tm.getNetworkOperatorName());
            }
        }
        return networkInfo.toString();
    }
}
