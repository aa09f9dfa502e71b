/*
 * Shared static helpers and constants used across the app: backend URLs built from one host value,
 * date patterns, numeric image codes, attendance checks kept in shared preferences, geocoding,
 * dialog builders, one Volley queue and a Retrofit call that posts calling details. The attendance
 * helpers read the "isAttend" and "attend_date" entries from the PREFERENCES file and compare the
 * stored date with today's date in the dd-MM-yyyy pattern, so whatever writes those entries must
 * use the same pattern. The pause and resume helpers share the static strPausestatusIs and
 * pauseTimeMillis, so getOnPouseBackground has to run before getOnResumeBackground can send the
 * user home. Most dialog helpers inflate their own layout and show the dialog themselves, while
 * getAlertDialogSec and getAlertDialog2 only build one and leave showing it to the caller.
 */
package com.fenlenor;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.fenlenor.making.activity.ActHome;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.utils.DateTimeUtils;
import com.fenlenor.utils.MyRetrofit;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassGlobal {
    // The backend's host: the system property fenlenor.host points the app at another one (the stand-in on this machine).
    static final String HOST = System.getProperty("fenlenor.host", "https://portal.example");
    /**
     * These URLs are computed once, when the class is initialised, right after HOST, so setting
     * the fenlenor.host property later does not change them; they are non-final, though, so code
     * can still reassign them directly.
     */
    public static String Base_Url = HOST + "/field_app/Mobile_app_new_04032026/";
    public static String IMAGE_URL = HOST + "/field_app/uploads/";
    public static String IMAGE_URL_MISSING_DOC = HOST + "/field_app/uploads/Documents/";
    public static final String dateFormat = "yyyy-MM-dd";
    public static final String dateFormatSec = "dd-MM-yyyy";
    public static final String dateTimeFormat = "yyyy-MM-dd hh:mm:ss";
    public static final String APP_NAME = "FenleNor";
    public static String BROADCAST_NAME = "com.fenlenor.ON_LOCATION_CHANGED";
    public static String GREENDAO = "fenlenor_db";
    public static String GREENDAO_TELECALLER = "fenlenor_telecaller_db";
    /**
     * Name of the SharedPreferences file that getInPunchDate and isInPunched read; both open it in
     * MODE_PRIVATE.
     */
    public static final String PREFERENCES = "VIJAYA";

    public static int CHEQUE_IMAGE_NAME = 1000;
    public static String SIGNATURE_IMAGE_NAME = "";

    /**
     * The trail plot codes (101–104), the observational codes (9001–9006) and CHEQUE_IMAGE_NAME
     * (1000) lie in separate ranges, so no two of them are equal.
     */
    public static int TRAIL_PLOT_IMAGE_1 = 101;
    public static int TRAIL_PLOT_IMAGE_2 = 102;
    public static int TRAIL_PLOT_IMAGE_3 = 103;
    public static int TRAIL_PLOT_IMAGE_4 = 104;

    public static int OBSERVATIONAL_IMAGE_1 = 9001;
    public static int OBSERVATIONAL_IMAGE_2 = 9002;
    public static int OBSERVATIONAL_IMAGE_3 = 9003;
    public static int OBSERVATIONAL_IMAGE_4 = 9004;
    public static int OBSERVATIONAL_FARMER_IMAGE = 9005;
    public static int OBSERVATIONAL_EMPLOYEE_IMAGE = 9006;

    /**
     * Formats value to exactly decimalPlace digits with the default locale, so round(3.14159, 2)
     * gives "3.14", and some locales use a comma as the decimal separator; if formatting throws,
     * the fixed text "0.00" comes back whatever decimalPlace was.
     */
    public static String round(double value, int decimalPlace) {
        try {
            return String.format("%." + decimalPlace + "f", value);
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
    }

    /**
     * The dialog is shown at once and cannot be cancelled with back or an outside touch, so the
     * caller keeps the returned dialog and must dismiss it itself.
     */
    public static ProgressDialog showProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(R.string.app_name);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    //Advance Punch code
    public static long getInPunchDate(Context context){
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // attend_date is parsed with dateFormatSec, the same dd-MM-yyyy pattern isInPunched
        // compares against, and the parsed date is returned as epoch milliseconds.
        Date attendDate = DateTimeUtils.getDateFromString(dateFormatSec,prefs.getString("attend_date",""));
        return attendDate.getTime();
    }
    public static String getGeoAddress(Context context, double lat, double lng) {
        try {
            List<Address> addresses;
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());

            addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null && addresses.size() > 0) {
                Address obj = addresses.get(0);
                String add = obj.getAddressLine(0);

                return add;
            }
            return "No Address Found";
        } catch (Exception e) {
            e.printStackTrace();
            return "No Address Found";
        }
    }

    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            // With nothing focused, a new View is created so that getWindowToken is called on an
            // object rather than on null.
            if (view == null) {
                view = new View(activity);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first geocoded Address, or null when the lookup throws or finds nothing; callers
     * must check for null before passing the result to getStringAddress.
     */
    public static Address getAddress(Context context, Location mLocation) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addressList = geocoder.getFromLocation(mLocation.getLatitude(), mLocation.getLongitude(), 1);
            if (!addressList.isEmpty()) {
                return addressList.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isInPunched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        boolean isManualAttendance = prefs.getBoolean("isAttend", false);
        String attendDate = prefs.getString("attend_date","");
        String currentDate = getCurrentDate(dateFormatSec);
        // Both conditions must hold; a punch stored on an earlier day leaves isAttend true but
        // fails the date match, so the next day the user counts as not punched in.
        return isManualAttendance && currentDate.equals(attendDate);
    }

    /**
     * Builds a non-cancellable dialog without showing it; a null okListener or cancelListener
     * becomes one that only dismisses, and the Cancel button is added only when isShowCancelButton
     * is true.
     */
    public static AlertDialog getAlertDialogSec(Context context, String title, String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener, boolean isShowCancelButton) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(false);
        if (isShowCancelButton) {
            builder.setNegativeButton("Cancel", cancelListener != null ? cancelListener : (dialogInterface, i) -> dialogInterface.dismiss());
        }
        if (okListener != null)
            builder.setPositiveButton("Ok", okListener);
        else
            builder.setPositiveButton("Ok", (dialogInterface, i) -> dialogInterface.dismiss());
        return builder.create();
    }

    public static void showWarningDialog(Context context, String message, View.OnClickListener okListener, boolean isShowCancelButton) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.AlertDialogTheme);
        //Inflate dialog layout
        View view = LayoutInflater.from(context).inflate(R.layout.layout_warning_dailog, null);

        Button buttonNo = view.findViewById(R.id.buttonNo);
        builder.setView(view);

        ((TextView) view.findViewById(R.id.textTitle)).setText(context.getString(R.string.app_name));
        ((TextView) view.findViewById(R.id.textMessage)).setText(message);
        ((ImageView) view.findViewById(R.id.imageIcon)).setImageResource(R.drawable.warning);

        // With a cancel button, the positive button reads yes on the warning background and
        // buttonNo is made visible; otherwise only the positive text changes to okay and buttonNo
        // keeps the visibility the layout gives it.
        if (isShowCancelButton) {
            ((Button) view.findViewById(R.id.buttonYes)).setText(context.getString(R.string.yes));
            ((Button) view.findViewById(R.id.buttonYes)).setBackground(AppCompatResources.getDrawable(context, R.drawable.button_warning_background));
            buttonNo.setText(context.getString(R.string.no));
            buttonNo.setVisibility(View.VISIBLE);
        } else ((Button) view.findViewById(R.id.buttonYes)).setText(context.getString(R.string.okay));

        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();

        //Action clicks
        view.findViewById(R.id.buttonYes).setOnClickListener(v1 -> {
            // The dialog is dismissed before okListener runs, so the listener can open another
            // dialog without this one still on screen.
            alertDialog.dismiss();
            if (okListener != null) {
                okListener.onClick(v1);
            }
        });
        buttonNo.setOnClickListener(v -> alertDialog.dismiss());

        // The transparent window background lets the inflated layout draw its own shape in place
        // of the default dialog frame.
        if (alertDialog.getWindow() != null) {
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
    }

    public static String getCurrentDate(final String dateFormat) {
        // A new SimpleDateFormat is built per call in the default locale and time zone, which also
        // avoids sharing that non-thread-safe class between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        return sdf.format(date);
    }

    public static void showSuccessDialog(Context context, String message, View.OnClickListener okListener) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.AlertDialogTheme);
        // Inflate dialog layout
        View view = LayoutInflater.from(context).inflate(R.layout.layout_success_dailog, null);
        builder.setView(view);

        ((TextView) view.findViewById(R.id.textTitle)).setText(context.getString(R.string.app_name));
        ((TextView) view.findViewById(R.id.textMessage)).setText(message);
        ((Button) view.findViewById(R.id.buttonAction)).setText(context.getString(R.string.okay));
        ((ImageView) view.findViewById(R.id.imageIcon)).setImageResource(R.drawable.done);
        // Same pattern as the warning dialog: one action button that dismisses first and then
        // calls okListener when it is non-null.
        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();

        // Actions of clicking
        view.findViewById(R.id.buttonAction).setOnClickListener(v -> {
            alertDialog.dismiss();
            if (okListener != null) {
                okListener.onClick(v);
            }
        });

        if (alertDialog.getWindow() != null) {
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    public static String getStringAddress(Address address) {
        StringBuilder builder = new StringBuilder();
        // getMaxAddressLineIndex is -1 when the address has no lines, so the loop is skipped and
        // "" comes back; otherwise each line gets a newline and trim drops the last one, e.g.
        // lines "A" and "B" give "A\nB".
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            builder.append(address.getAddressLine(i)).append("\n");
        }
        return builder.toString().trim();
    }

    private static RequestQueue requestQueue;

    /**
     * The app's one Volley queue, on the application context. It lives as long as the process, so
     * screens only add to it and none creates or stops a queue of its own.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        // The method is synchronized so two threads calling it first cannot create two queues;
        // building on the application context keeps the queue from holding on to an Activity.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public static String strPausestatusIs = "No";
    private static long pauseTimeMillis = 0L;

    // Returns to the home screen when the app resumes more than 30 minutes after being paused.
    // Example: paused at 14:10 and resumed at 14:45 gives 35 minutes, above 30.
    public static void getOnResumeBackground(Context context){
        if (strPausestatusIs.equals("Yes")) {
            // Integer division drops seconds, so 30 minutes 59 seconds counts as 30, which is not
            // above 30; the jump home needs at least 31 full minutes.
            long minutes = (System.currentTimeMillis() - pauseTimeMillis) / (1000 * 60);
            if (minutes > 30) {
                Intent intent = new Intent(context, ActHome.class);
                // CLEAR_TOP removes the activities above ActHome when it is already in the back
                // stack, instead of stacking a second copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        }
    }
    public static AppBarLayout ll_appbar;

    /** Marks the app paused and keeps the time, which the resume check measures from. */
    public static   void getOnPouseBackground(){
        strPausestatusIs = "Yes";
        pauseTimeMillis = System.currentTimeMillis();
    }

    public static void showResponseError(Activity activity, Throwable throwable, View.OnClickListener okListener) {
        // String.valueOf turns a null message into the text "null", so the dialog is always given
        // some text.
        final String strError = String.valueOf(throwable.getMessage());
        showErrorDialog(activity, strError, okListener);
    }




    /**
     * Shows an error dialog titled with the app name; its single button dismisses the dialog and
     * then calls okListener when one is given.
     */
    public static void showErrorDialog(Context context, String message, View.OnClickListener okListener) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.AlertDialogTheme);
        // Inflate dialog layout
        View view = LayoutInflater.from(context).inflate(R.layout.layout_error_dailog, null);

        builder.setView(view);
        ((TextView) view.findViewById(R.id.textTitle)).setText(context.getString(R.string.app_name));
        ((TextView) view.findViewById(R.id.textMessage)).setText(message);
        ((Button) view.findViewById(R.id.buttonAction)).setText(context.getString(R.string.okay));
        ((ImageView) view.findViewById(R.id.imageIcon)).setImageResource(R.drawable.error);
        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();

        // Actions of clicking
        view.findViewById(R.id.buttonAction).setOnClickListener(v -> {
            alertDialog.dismiss();
            if (okListener != null) {
                okListener.onClick(v);
            }
        });
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
    }

    /**
     * The request is queued asynchronously and the method returns at once; the outcome is only
     * logged under the tag "Call", so callers get no signal of success or failure.
     */
    public static void addCallingHistory(final HashMap<String, String> detailValue) {
        Call<BaseRetroResponse> call = MyRetrofit.getRetrofitAPI().submitCallingDetails(detailValue);
        call.enqueue(new Callback<BaseRetroResponse>() {
            @Override
            public void onResponse(Call<BaseRetroResponse> call, Response<BaseRetroResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    BaseRetroResponse data = response.body();
                    Log.d("Call", "onResponse: " + data.getMessage());
                } else
                    Log.d("Call", "onResponse: Not Record Submit");
            }

            @Override
            public void onFailure(Call<BaseRetroResponse> call, Throwable t) {
                Log.d("Call", "onResponse: " + t);
            }
        });
    }

    public static void startCall(Activity activity, ActivityResultLauncher<String> permissionResult, String mobileNo) {
        if (activity == null) return;
        // Without CALL_PHONE, only the permission request is launched and no call is placed, so
        // the launcher's result callback has to start the call again; when granted, ACTION_CALL
        // dials the number directly.
        if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
            permissionResult.launch(android.Manifest.permission.CALL_PHONE);
        else
            activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobileNo)));
    }

    /**
     * Same formatting as round: for example roundTarget(12.5, 0) formats 12.5 with zero decimals,
     * and any exception gives "0.00".
     */
    public static String roundTarget(double value, int decimalPlace) {
        try {
            return String.format("%." + decimalPlace + "f", value);
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
    }

    public static final int RECORD_VIDEO = 1022;

    /**
     * Behaves like getAlertDialogSec: a null listener becomes a plain dismiss, Cancel appears only
     * on request, and the dialog is returned unshown.
     */
    public static AlertDialog getAlertDialog2(Context context, String title, String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener, boolean isShowCancelButton) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(false);
        if (isShowCancelButton) {
            builder.setNegativeButton("Cancel", cancelListener != null ? cancelListener : (dialogInterface, i) -> dialogInterface.dismiss());
        }
        builder.setPositiveButton("Ok", okListener != null ? okListener : (dialogInterface, i) -> dialogInterface.dismiss());
        return builder.create();
    }
    public static final int EXPENSE_IMAGES = 1016;

    /**
     * The hh patterns paired with the a marker use a 12-hour clock, so 14:05 formatted with
     * TF_HH_MM_AA gives "02:05 PM" in an English locale; DF_DD_MM_YYYY, BRITISFOMATDATE and
     * dateFormatSec all hold the same dd-MM-yyyy pattern.
     */
    public static final String DF_YYYY_MM_DD_HH_MM_SS_A = "yyyy-MM-dd hh:mm:ss a";
    public static final String DF_YYYY_MM_DD_HH_MM_A = "yyyy-MM-dd hh:mm a";
    public static final String DF_DD_MM_YYYY = "dd-MM-yyyy";
    public static final String DF_DD_MM_YYYY_EEEE = "dd-MM-yyyy EEEE";
    public static final String TF_HH_MM_SS_AA = "hh:mm:ss a";
    public static final String TF_HH_MM_AA = "hh:mm a";
    public static final String BRITISFOMATDATE="dd-MM-yyyy";
}
