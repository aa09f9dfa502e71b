/*
 * Shows a login form, checks that both fields are filled, and posts the username, password and a
 * device description string to the server's user_login endpoint through the shared request queue.
 * On creation it binds the views and wires the password show/hide icons, asks for any of five
 * runtime permissions not yet granted, and builds mobileInfo, which the request body reads later
 * when the button is pressed. A success reply writes the session and location settings to the
 * private preferences file that Fragment_Notifications reads for user_id and is_login, then opens
 * ActHome and finishes the host activity. Other statuses and failures end in a toast.
 */
package com.fenlenor.making.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.iid.FirebaseInstanceId;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.making.activity.ActHome;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.GetLocationUsingGoogleApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Login extends Fragment {

    View rootView;
    ProgressDialog dialog;
    Button btn_sign_up;

    EditText et_username, et_password;
    /**
     * getParams reads str_username and str_password when Volley builds the request body, so they
     * hold the values trimmed by the latest sign_up call; user_type is assigned only from a
     * success reply.
     */
    String str_username, str_password, user_type;
    LinearLayout xml_login;
    Class_ConnectionDetector cd;

    ArrayList<HashMap<String, Object>> MyArrList_Login;

    /**
     * Each device field starts empty, so any part whose lookup throws in getMobileInfo adds
     * nothing to mobileInfo, which goes out as the mobileInfo form field.
     */
    private String mobileInfo = "";
    private String model = "";
    private String apkVersion = "";
    private String apiVersion = "";
    private String osVersion = "";
    private String firebaseToken = "";

    ImageView imgVisiblePassword, imgHidePassword;
    /**
     * Request code handed to requestPermissions; the permission result callback receives it to
     * tell this request apart.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.xml_login, container, false);
        cd = new Class_ConnectionDetector(getActivity());

        MyArrList_Login = new ArrayList<>();

        // init binds the views and listeners; getMobileInfo then fills the device fields before
        // any button press can send them.
        init();
        allowPermissions();
        getMobileInfo();
        return rootView;
    }

    private void init() {
        xml_login = (LinearLayout) rootView.findViewById(R.id.xml_login);
        et_password = (EditText) rootView.findViewById(R.id.et_password);
        et_username = (EditText) rootView.findViewById(R.id.et_username);
        btn_sign_up = (Button) rootView.findViewById(R.id.btn_sign_up);
        btn_sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign_up();
            }
        });

        imgVisiblePassword = (ImageView) rootView.findViewById(R.id.imgVisiblePassword);
        imgHidePassword = (ImageView) rootView.findViewById(R.id.imgHidePassword);

        // Starts masked, with only the hide icon shown; each icon's click swaps which icon is
        // visible, so exactly one is shown at a time.
        imgHidePassword.setVisibility(View.VISIBLE);
        imgVisiblePassword.setVisibility(View.GONE);
        et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        imgVisiblePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the visible icon masks the password again and brings back the hide icon.
                imgHidePassword.setVisibility(View.VISIBLE);
                imgVisiblePassword.setVisibility(View.GONE);

                et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                //To fix the cursor position
                et_password.setSelection(et_password.getText().length());

            }
        });

        // Tapping the hide icon shows the password as plain text and brings up the visible icon.
        imgHidePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imgHidePassword.setVisibility(View.GONE);
                imgVisiblePassword.setVisibility(View.VISIBLE);

                et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                //To fix the cursor position
                et_password.setSelection(et_password.getText().length());
            }
        });
    }

    /**
     * Both inputs are trimmed, so a password of only spaces counts as empty. Username is checked
     * first, so at most one toast appears. When cd reports no connection the method returns with
     * no request and no message.
     */
    public void sign_up() {


        str_username = et_username.getText().toString().trim();
        str_password = et_password.getText().toString().trim();
        if (str_username.length() == 0) {
            Toast.makeText(getActivity(), "Please Enter Username", Toast.LENGTH_SHORT).show();
        } else if (str_password.length() == 0) {
            Toast.makeText(getActivity(), "Please Enter Password", Toast.LENGTH_SHORT).show();
        } else {
            if (cd.isConnectingToInternet()) {
                LoginUser();
            }
        }
    }

    /**
     * Shows a non-cancelable progress dialog; each of the two listeners below dismisses it, so
     * exactly one Volley callback closes it.
     */
    private void LoginUser() {
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing so the dialog closes even when the JSON is bad and the
                // catch block runs.
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equals("success")) {
                        user_type = jsonObject.getString("user_type");
                    }
                    // The status test comes first, so && short-circuits and user_type is never
                    // read when it was not set by this reply. This branch needs all the numeric
                    // keys; a missing one throws JSONException before commit, so nothing is saved
                    // and no screen change happens.
                    if (status.equals("success") && (!user_type.equals("Dealer"))) {

                        String empId = jsonObject.getString("user_id");
                        String empName = jsonObject.getString("user_name");
                        String empUserType = jsonObject.getString("user_type");
                        int minLocationRadus = jsonObject.getInt("minLocationRadius");
                        int minLocationCheckCount = jsonObject.getInt("minLocationCheckCount");
                        double lastLatitude = jsonObject.getDouble("lastLatitude");
                        double lastLongitude = jsonObject.getDouble("lastLongitude");
                        int locationTryTimeout = jsonObject.getInt("locationTryTimeout");

                        // Radius and check count go into GetLocationUsingGoogleApi's static fields
                        // for this process and are also saved below for later launches.
                        GetLocationUsingGoogleApi.MIN_LOCATION_RADIUS = minLocationRadus;
                        //set MIN_LOCATION_CHECK_COUNT
                        GetLocationUsingGoogleApi.MIN_LOCATION_CHECK_COUNT = minLocationCheckCount;

                        String fldAttendDate = "";

                        boolean fldIsPresent = false;
                        // Only an inPunch value equal to "true" after trimming marks the user
                        // present. When the key exists, attend_date becomes today's date as
                        // day-month-four-digit-year with dashes; when it is absent, isAttend is
                        // false and attend_date is "".
                        if (jsonObject.has("inPunch")) {
                            String inPunch = jsonObject.getString("inPunch");
                            if (inPunch != null && inPunch.trim().equals("true")) {
                                fldIsPresent = true;
                            } else {
                                fldIsPresent = false;
                            }

                            final Calendar calendar = Calendar.getInstance();
                            fldAttendDate = new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime());
                        }

                        // Same private preferences file that Fragment_Notifications reads user_id
                        // and is_login from.
                        SharedPreferences.Editor spEditor = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE).edit();
                        spEditor.putString("user_id", empId);
                        spEditor.putString("user_name", empName);
                        spEditor.putString("user_type", empUserType);

                        spEditor.putBoolean("isAttend", fldIsPresent);
                        spEditor.putString("attend_date", fldAttendDate);

                        spEditor.putBoolean("is_login", true);
                        spEditor.putInt("minLocationRadius", minLocationRadus);
                        spEditor.putInt("minLocationCheckCount", minLocationCheckCount);
                        spEditor.putInt("locationTryTimeout", locationTryTimeout);

                        // SharedPreferences has no double type, so the coordinates are narrowed to
                        // float, which keeps about seven significant digits.
                        spEditor.putFloat("lastLatitude", (float) lastLatitude);
                        spEditor.putFloat("lastLongitude", (float) lastLongitude);

                        spEditor.putString("userLoginName", str_username);
                        spEditor.putString("userPassword", str_password);

                        // commit writes synchronously, so the values are on disk before ActHome
                        // starts and reads them.
                        spEditor.commit();
                        Intent intent = new Intent(getActivity(), ActHome.class);
                        startActivity(intent);
                        // Finishing the host activity keeps the login screen off the back stack.
                        getActivity().finish();
                    } else if (status.equals("success") && (user_type.equals("Dealer"))) {
                        String empId = jsonObject.getString("user_id");
                        String empName = jsonObject.getString("user_name");

                        SharedPreferences.Editor spEditor = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE).edit();
                        spEditor.putString("user_id", empId);
                        spEditor.putString("user_name", empName);
                        spEditor.putString("user_type", user_type);

                        spEditor.putBoolean("isAttend", false);
                        spEditor.putString("attend_date", "");

                        spEditor.putBoolean("is_login", true);
                        spEditor.putString("user_type", user_type);

                        spEditor.putString("user_type", user_type);
                        spEditor.putString("userLoginName", str_username);
                        spEditor.putString("userPassword", str_password);

                        spEditor.commit();

                        Intent intent = new Intent(getActivity(), ActHome.class);
                        startActivity(intent);
                        getActivity().finish();

                    } else if (status.equals("invalid_user")) {
                        Toast.makeText(getActivity(), "Invalid Username or password..!!", Toast.LENGTH_SHORT).show();
                    } else if (status.equals("error")) {
                        Toast.makeText(getActivity(), "Invalid Username or password..!!", Toast.LENGTH_SHORT).show();
                    } else if (status.equals("deactive_user")) {
                        Toast.makeText(getActivity(), "Account Activation is required by Admin.!!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();
                }
            }
        };

        // Called on timeout, connection failure or an HTTP error status once retries are used up.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();
            }
        };

        // POST sent as form fields username, password and mobileInfo to the user_login path under
        // ClassGlobal.Base_Url.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "user_login", responseListener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", str_username);
                params.put("password", str_password);
                params.put("mobileInfo", mobileInfo);
                return params;
            }
        };
        // 25000 ms timeout per attempt; retry count and backoff multiplier are Volley's defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ClassGlobal.getRequestQueue(getActivity()).add(stringRequest);
    }

    /**
     * Builds a list of only the permissions not yet granted, in the order read storage, write
     * storage, call phone, fine location, coarse location, and makes one request through the host
     * activity only when that list is not empty.
     */
    private void allowPermissions() {
        // Retrieve the permission status for various permission type
        int phone_perm = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
        int storage_perm = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int storage_perm_write = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int accessFineLocation = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        int accessCoarseLocation = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);

        // Add the permission status and name in List and send for multiple permission request
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (storage_perm != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (storage_perm_write != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (phone_perm != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
        }
        if (accessFineLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (accessCoarseLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        }
    }

    /**
     * Example: manufacturer "Maker" with model "Maker M1" gives "MODEL_Maker M1", and model "M1"
     * gives the same, so the maker name appears once. mobileInfo then joins model, "#APK_" plus
     * versionName, "#API_" plus the SDK level and "#OS_" plus the release string, with no
     * separators beyond those prefixes. Each lookup has its own try so one failure leaves only
     * that part empty.
     */
    public void getMobileInfo() {
        try {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            if (model.startsWith(manufacturer)) {
                this.model = "MODEL_" + model;
            } else {
                this.model = "MODEL_" + manufacturer + " " + model;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            apkVersion = "#APK_" + pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            apiVersion = "#API_" + String.valueOf(Build.VERSION.SDK_INT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            firebaseToken = FirebaseInstanceId.getInstance().getToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            osVersion = "#OS_" + Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mobileInfo = this.model + apkVersion + apiVersion + osVersion;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
