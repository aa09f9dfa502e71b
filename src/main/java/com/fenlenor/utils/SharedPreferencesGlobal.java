package com.fenlenor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's "VIJAYA" preferences: the date of the last forced out punch, kept
 * until the expense for that day is submitted.
 */
public class SharedPreferencesGlobal {
    private static SharedPreferencesGlobal instance;
    private final Context appContext;
    private final SharedPreferences preferences;

    private SharedPreferencesGlobal(Context context) {
        appContext = context.getApplicationContext();
        preferences = appContext.getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesGlobal getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new SharedPreferencesGlobal(context);
        }
        return instance;
    }

    public void setLastDate(String lastDate) {
        preferences.edit().putString("lastDate", lastDate).apply();
    }

    public void removeLastDate() {
        preferences.edit().remove("lastDate").apply();
    }
}
