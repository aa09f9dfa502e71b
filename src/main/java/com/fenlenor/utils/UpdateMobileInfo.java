package com.fenlenor.utils;

import android.content.Context;
import android.os.Build;

/**
 * Records the device details of the signed-in user (in the form user_login sends as mobileInfo:
 * MODEL_…#APK_…#API_…#OS_…) in the "VIJAYA" preferences under "mobileInfo". The server API has no
 * separate endpoint for them; they reach it with each login.
 */
public class UpdateMobileInfo {

    public UpdateMobileInfo(Context context, String userId, String userType) {
        if (userId == null || userId.isEmpty()) {
            return;
        }
        String model = Build.MODEL.startsWith(Build.MANUFACTURER) ? Build.MODEL : Build.MANUFACTURER + " " + Build.MODEL;
        String apkVersion = "";
        try {
            apkVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String mobileInfo = "MODEL_" + model + "#APK_" + apkVersion + "#API_" + Build.VERSION.SDK_INT + "#OS_" + Build.VERSION.RELEASE;
        context.getSharedPreferences("VIJAYA", Context.MODE_PRIVATE).edit().putString("mobileInfo", mobileInfo).apply();
    }
}
