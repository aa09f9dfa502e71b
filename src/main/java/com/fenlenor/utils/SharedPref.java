/*
 * Wraps the private SharedPreferences file named VIJAYA in a process-wide singleton, with typed
 * save and get helpers and Gson storage of whole objects. Every save goes through one shared
 * editor and calls commit, so the write reaches disk before the method returns.
 */
package com.fenlenor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class SharedPref {
    private static SharedPreferences mMyPreferences;
    private static SharedPref instance;
    private static SharedPreferences.Editor editor;

    /**
     * The context is used only on first creation; the preferences and the editor are static and
     * opened once.
     */
    private SharedPref(Context context) {
        if (mMyPreferences == null) {
            mMyPreferences = context.getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
            editor = mMyPreferences.edit();
        }
    }

    public static synchronized SharedPref getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPref(context);
        }
        return instance;
    }


    public void saveString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void saveFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
    }

    public void saveBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Only String and Integer values are written. Any other type, or null, stores nothing, but
     * commit still runs.
     */
    public void saveValue(String key, Object value) {

        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        }
        editor.commit();
    }


    public String getString(String key) {
        return mMyPreferences.getString(key, null);
    }

    /**
     * Returns 0 when the key is absent.
     */
    public Float getFloat(String key) {
        return mMyPreferences.getFloat(key, 0);
    }


    public boolean getBoolean(String key) {
        return mMyPreferences.getBoolean(key, false);
    }


    /**
     * The key is the runtime class's simple name, so saving a Vehicle stores its JSON under
     * "Vehicle" and replaces any Vehicle saved earlier. The object must not be null.
     */
    public void saveModel(Object object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);
        saveString(object.getClass().getSimpleName(), json);
    }

    /**
     * Returns null when nothing was saved under the class's simple name.
     */
    public <T> T getModel(Class<T> modelClass) {
        Gson gson = new Gson();

        String json = mMyPreferences.getString(modelClass.getSimpleName(), null);
        if (json != null) {
            return gson.fromJson(json, modelClass);

        } else {
            return null;

        }
    }
}
