/*
 * Application subclass that, at process start, opens two greenDAO databases and keeps their
 * masters and sessions for the rest of the app. It then uses stored login details to refresh the
 * session from the server. onCreate builds a device description string and re-posts the saved
 * credentials when the user is marked logged in and the device is online. It separately asks the
 * server for content update values and turns changed ones into fetch flags in shared preferences.
 * Both requests are Volley POSTs whose responses write only to preferences, and a fixed
 * four-thread pool is created last and exposed statically.
 */
package com.fenlenor.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.iid.FirebaseInstanceId;
import com.fenlenor.ClassGlobal;
import com.fenlenor.greendaodb.DaoMaster;
import com.fenlenor.greendaodb.DaoSession;
import com.fenlenor.greendaodb.telecaller.TelecallerDaoMaster;
import com.fenlenor.greendaodb.telecaller.TelecallerDaoSession;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class App extends Application {
    /**
     * Copied from the is_login preference in onCreate and used there to decide whether the silent
     * re-login runs.
     */
    boolean isLogin;

    /**
     * Set from a success response in LoginUser and read there to choose between the dealer and
     * non-dealer branches.
     */
    String user_type;
    String userLoginName;
    String userPassword;
    String user_name;

    /**
     * Built by getMobileInfo and sent with the login request; starts empty so a failed build still
     * sends a defined value.
     */
    private String mobileInfo = "";
    private String model = "";
    private String apkVersion = "";
    private String apiVersion = "";
    private String osVersion = "";
    private String firebaseToken = "";


    /**
     * Static so getExecutorService works without an App reference; it is null until onCreate has
     * finished.
     */
    private static ExecutorService executorService;

    private DaoMaster daoMaster;
    private DaoSession daoSession;

    private TelecallerDaoMaster daoMasterTelecaller;
    private TelecallerDaoSession daoSessiontelecaller;

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }
    public TelecallerDaoMaster getDaoMasterTelecaller() {
        return daoMasterTelecaller;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
    public TelecallerDaoSession getDaoSessionTelecaller() {
        return daoSessiontelecaller;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The databases open first, so the sessions exist before any activity starts.
        createDatabaseNormal();
        createDatabaseNormalTelecaller();

        Class_ConnectionDetector cd = new Class_ConnectionDetector(this);
        // The credentials and the login flag come from the same preferences file that LoginUser
        // and getProductUpdatedDate write.
        SharedPreferences prefs = getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        userLoginName = prefs.getString("userLoginName", "");
        userPassword = prefs.getString("userPassword", "");
        isLogin = prefs.getBoolean("is_login", false);

        // Runs before LoginUser so mobileInfo is filled when the request parameters are built.
        getMobileInfo();

        // Both requests only enqueue work and return at once; their responses arrive later, after
        // onCreate has returned.
        if (isLogin && cd.isConnectingToInternet()) {
            LoginUser(userLoginName, userPassword);
        }

        if(cd.isConnectingToInternet()){
            getProductUpdatedDate();
        }

        // Created after the requests are enqueued, so code calling getExecutorService during
        // onCreate still gets null.
        executorService = Executors.newFixedThreadPool(4);
    }

    /**
     * Opens or creates the database named by ClassGlobal.GREENDAO and builds a master and a
     * session over the same writable connection; the session comes from a second master wrapping
     * that connection.
     */
    private void createDatabaseNormal() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, ClassGlobal.GREENDAO, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = new DaoMaster(db).newSession();
    }
    /**
     * Same steps for the telecaller schema, in the database named by
     * ClassGlobal.GREENDAO_TELECALLER.
     */
    private void createDatabaseNormalTelecaller() {
        TelecallerDaoMaster.DevOpenHelper helper = new TelecallerDaoMaster.DevOpenHelper(this, ClassGlobal.GREENDAO_TELECALLER, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        daoMasterTelecaller = new TelecallerDaoMaster(db);
        daoSessiontelecaller = new TelecallerDaoMaster(db).newSession();
    }

    /**
     * Fetches six remote last-changed values (products, certificates, audio, video, news, crop
     * schedule) and compares each with the copy saved in preferences. A differing value sets the
     * matching fetch flag to true and stores the new value. An equal value leaves both alone, so
     * this method never clears a flag. With nothing saved yet, any non-empty remote product value
     * differs from the empty default, so isGetProduct becomes true.
     */
    private void getProductUpdatedDate() {
        try {
            StringRequest strRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "getUpdatedDate",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObj = new JSONObject(response);

                                // get(...).toString() turns any JSON value type into text; a
                                // missing key throws before the editor exists, so nothing is
                                // written.
                                String remoteProductUpdatedDate = jsonObj.get("maxDateProduct").toString();
                                String remoteCertificateUpdatedDate = jsonObj.get("maxDateCertificates").toString();
                                String remoteAudioUpdatedDate = jsonObj.get("maxDateAudio").toString();
                                String remoteVideoUpdatedDate = jsonObj.get("maxDateVideo").toString();
                                String remoteNewsUpdatedDate = jsonObj.get("maxDateNews").toString();
                                String remoteCropUpdatedDate = jsonObj.get("maxDateCropSchedule").toString();

                                SharedPreferences prefs = getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
                                String localProductUpdatedDate = prefs.getString("productUpdatedDate", "");
                                String localCertificateUpdatedDate = prefs.getString("certificatesUpdatedDate", "");
                                String localAudioUpdatedDate = prefs.getString("audioUpdatedDate", "");
                                String localVideoUpdatedDate = prefs.getString("videoUpdatedDate", "");
                                String localNewsUpdatedDate = prefs.getString("newsUpdatedDate", "");
                                String localCropUpdatedDate = prefs.getString("cropUpdatedDate", "");


                                // All changes go through one editor and a single commit, so the
                                // six comparisons are saved together.
                                SharedPreferences.Editor editor = prefs.edit();
                                if (!remoteProductUpdatedDate.equals(localProductUpdatedDate)) {
                                    editor.putBoolean("isGetProduct", true);
                                    editor.putString("productUpdatedDate", remoteProductUpdatedDate);
                                }

                                if (!remoteCertificateUpdatedDate.equals(localCertificateUpdatedDate)) {
                                    editor.putBoolean("isGetCertificates", true);
                                    editor.putString("certificatesUpdatedDate", remoteCertificateUpdatedDate);
                                }

                                if (!remoteAudioUpdatedDate.equals(localAudioUpdatedDate)) {
                                    editor.putBoolean("isGetAudio", true);
                                    editor.putString("audioUpdatedDate", remoteAudioUpdatedDate);
                                }
                                if (!remoteVideoUpdatedDate.equals(localVideoUpdatedDate)) {
                                    editor.putBoolean("isGetVideo", true);
                                    editor.putString("videoUpdatedDate", remoteVideoUpdatedDate);
                                }
                                if (!remoteNewsUpdatedDate.equals(localNewsUpdatedDate)) {
                                    editor.putBoolean("isGetNews", true);
                                    editor.putString("newsUpdatedDate", remoteNewsUpdatedDate);
                                }
                                if (!remoteCropUpdatedDate.equals(localCropUpdatedDate)) {
                                    editor.putBoolean("isCropSchedule", true);
                                    editor.putString("cropUpdatedDate", remoteCropUpdatedDate);
                                }
                                editor.commit();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("VolleyError", error.toString());

                }
            }
            )

            {
                @Override
                protected Map<String, String> getParams() {
                    // No form fields are sent with this POST.
                    Map<String, String> params = new HashMap<String, String>();
                    return params;
                }
            };

            // 25000 ms timeout, with Volley's default retry count and backoff multiplier.
            strRequest.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            ClassGlobal.getRequestQueue(this).add(strRequest);
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts the stored credentials and the device string, then rewrites the session keys in
     * preferences according to the returned status. A success refreshes the user record, with
     * extra location settings for non-dealers, while invalid_user or deactive_user wipes every
     * key. Any other status, a network error or a JSONException leaves preferences as they were.
     */
    private void LoginUser(final String userLoginName, final String userPassword) {
        StringRequest strRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "user_login",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            String statusLogin = jsonObj.getString("status");
                            if (statusLogin.equals("success")) {
                                // Only a success response updates the field; the && tests below
                                // check the status first, so user_type is not read when the status
                                // differs.
                                user_type = jsonObj.getString("user_type");
                            }

                            // The local user_type declared below shadows the field and holds the
                            // same response value.
                            if (statusLogin.equals("success") && !user_type.equals("Dealer")) {
                                String user_id = jsonObj.getString("user_id");
                                String user_name = jsonObj.getString("user_name");
                                String user_type = jsonObj.getString("user_type");
                                // Each of these keys is required: getInt and getDouble throw
                                // JSONException if one is missing or not numeric, and the catch
                                // then skips all writes.
                                int locationRadius = jsonObj.getInt("minLocationRadius");
                                int minLocationCheckCount = jsonObj.getInt("minLocationCheckCount");
                                double lastLatitude = jsonObj.getDouble("lastLatitude");
                                double lastLongitude = jsonObj.getDouble("lastLongitude");
                                int locationTryTimeout = jsonObj.getInt("locationTryTimeout");

                                // Also pushes the radius and check count into static fields of
                                // GetLocationUsingGoogleApi, so code in this process reading them
                                // sees the new values without going to preferences.
                                GetLocationUsingGoogleApi.MIN_LOCATION_RADIUS = locationRadius;
                                GetLocationUsingGoogleApi.MIN_LOCATION_CHECK_COUNT = minLocationCheckCount;

                                boolean isAttendToday = false;
                                String attend_date = "";
                                // isAttend is true only when inPunch trims to exactly true.
                                // attend_date is today's date as dd-MM-yyyy whenever the key
                                // exists, even if the punch value is false, and stays empty when
                                // it is absent. For example inPunch " true " gives isAttend true
                                // and today's date.
                                if (jsonObj.has("inPunch")) {
                                    String strInPunch = jsonObj.getString("inPunch");
                                    if (strInPunch != null && strInPunch.trim().equals("true")) {
                                        isAttendToday = true;
                                    }

                                    Calendar calendar = Calendar.getInstance();
                                    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                                    attend_date = df.format(calendar.getTime());
                                }

                                SharedPreferences prefs = getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("user_id", user_id);
                                editor.putString("user_name", user_name);
                                editor.putString("user_type", user_type);
                                editor.putBoolean("isAttend", isAttendToday);
                                editor.putString("attend_date", attend_date);
                                editor.putBoolean("is_login", true);
                                editor.putInt("minLocationRadius", locationRadius);
                                editor.putInt("minLocationCheckCount", minLocationCheckCount);
                                editor.putInt("locationTryTimeout", locationTryTimeout);
                                // Preferences have no double type, so the coordinates are narrowed
                                // to float before storing.
                                editor.putFloat("lastLatitude", (float) lastLatitude);
                                editor.putFloat("lastLongitude", (float) lastLongitude);
                                editor.commit();

                            } else if (statusLogin.equals("success") && user_type.equals("Dealer")) {
                                String user_id = jsonObj.getString("user_id");
                                String user_name = jsonObj.getString("user_name");
                                SharedPreferences prefs = getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("user_id", user_id);
                                editor.putString("user_name", user_name);
                                editor.putString("user_type", user_type);
                                editor.putBoolean("isAttend", false);
                                editor.putString("attend_date", "");
                                editor.putBoolean("is_login", true);
                                editor.putString("user_type", user_type);
                                editor.putString("user_type", user_type);
                                editor.commit();
                            } else if (statusLogin.equals("invalid_user") || statusLogin.equals("deactive_user")) {
                                // an invalid or deactivated login clears the stored session
                                SharedPreferences prefs = getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                // clear removes is_login too, so the next onCreate skips the
                                // silent login.
                                editor.clear();
                                editor.commit();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }
        )

        {
            @Override
            protected Map<String, String> getParams() {
                // Volley builds these parameters when it sends the request, reading mobileInfo at
                // that time.
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", userLoginName);
                params.put("password", userPassword);
                params.put("mobileInfo", mobileInfo);
                return params;
            }
        };
        strRequest.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ClassGlobal.getRequestQueue(this).add(strRequest);
    }

    /**
     * Builds mobileInfo as MODEL_ plus the device name, followed by the #APK_, #API_ and #OS_
     * parts. Each part has its own try, so a failure keeps that field at its previous value and
     * the rest still run. For manufacturer Maker, model Maker Z gives MODEL_Maker Z, and model Z
     * gives MODEL_Maker Z as well. The Firebase token is stored but not added to mobileInfo.
     */
    public void getMobileInfo() {

        try {
            String manufacturer = android.os.Build.MANUFACTURER;
            String modelProduct = Build.MODEL;
            // startsWith is case sensitive, so a model beginning with the maker name in different
            // case gets the maker prefixed again.
            if (modelProduct.startsWith(manufacturer)) {
                model = new StringBuffer().append("MODEL_").append(modelProduct).toString();
            } else {
                model = new StringBuffer().append("MODEL_").append(manufacturer).append(" ").append(modelProduct).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // StringBuffer appends a null versionName as the text null, giving #APK_null.
            apkVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            apkVersion = new StringBuffer().append("#APK_").append(apkVersion).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            apiVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
            apiVersion = new StringBuffer().append("#API_").append(apiVersion).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            firebaseToken = FirebaseInstanceId.getInstance().getToken();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            osVersion = Build.VERSION.RELEASE;
            osVersion = new StringBuffer().append("#OS_").append(osVersion).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mobileInfo = new StringBuffer().append(model).append(apkVersion).append(apiVersion).append(osVersion).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the shared pool, or null before onCreate has run.
     */
    public static ExecutorService getExecutorService() {
        return executorService;
    }
}
