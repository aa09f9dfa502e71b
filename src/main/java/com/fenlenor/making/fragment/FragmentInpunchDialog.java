/*
 * Runs the in-punch form: on view creation it reads the user from preferences, primes a location
 * fix, and starts two network loads, one filling the vehicle spinner and one filling today's
 * route. The chosen vehicle decides whether the opening km and the photo are shown, and
 * handleSubmit checks only the fields that are visible. add_in_out_details refreshes the fix,
 * builds a multipart request with location, device, form fields and an optional compressed photo,
 * and cancels it after 60 seconds. On success it stores the coordinates and attendance in
 * preferences, binds MyLocationService, starts background location and GPS status updates and
 * refreshes ActHome. latitude, longitude, imageStoragePath and isSelfieTaken are the state shared
 * between the location reads, the photo result and the submit.
 */
package com.fenlenor.making.fragment;

import static android.app.Activity.RESULT_OK;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.camera.PhotoActivity;
import com.fenlenor.location.MyLocationService;
import com.fenlenor.location.UpdateBackgroundLocation;
import com.fenlenor.location.UpdateGPSStatus;
import com.fenlenor.making.activity.ActHome;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.MonthlyPlan;
import com.fenlenor.model.Vehicle;
import com.fenlenor.utils.BatteryUtils;
import com.fenlenor.utils.FileUtils;
import com.fenlenor.utils.GetLocationUsingGoogleApi;
import com.fenlenor.utils.MyRetrofit;
import com.fenlenor.utils.NetworkUtils;
import com.fenlenor.utils.Utilities;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The in-punch, twin of FragmentOutpunchDialog: vehicle, opening km, today's route, remark and a
 * selfie/odometer photo, posted to add_in_out_details with in_out_status "1".
 */
public class FragmentInpunchDialog extends DialogFragment {
    /**
     * Matched in onActivityResult to recognise the PhotoActivity result.
     */
    private static final int REQ_INOUT_PHOTO = 123;
    private Button btnSubmit;
    private ImageView ivSelfieImage;
    private TextView tvBackCamera;
    private Spinner spTravelingMode;
    private TextInputLayout textInputLayoutOpeningKm;
    private TextInputEditText etOpeningKm, etRoute, etRemark;
    private ProgressDialog dialog;
    /**
     * imageStoragePath stays empty until a compressed photo exists, and empty means no image part
     * is sent; dailyTranId comes from the server's punch result.
     */
    private String userId = "", user_name = "", imageStoragePath = "", strVehicleTypeId = "", dailyTranId;
    /**
     * Set only after compression succeeds, so a failed compression keeps the photo check failing.
     */
    private boolean isSelfieTaken = false;
    /**
     * Both 0 is read as no fix, and add_in_out_details refuses to post.
     */
    private double latitude, longitude;
    private long mLastClickTime = 0;
    /**
     * Null until the service is bound after a successful punch.
     */
    private MyLocationService myLocationService;

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Starts the service's update loop before asking for updates.
            myLocationService = ((MyLocationService.LocalBinder) service).getService();
            myLocationService.startLocationUpdatesService();
            myLocationService.requestLocationUpdates();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            myLocationService = null;
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inpunch_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same preferences file that add_in_out_details later writes the last coordinates and
        // attendance to.
        SharedPreferences prefs = requireActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        userId = prefs.getString("user_id", "");
        user_name = prefs.getString("user_name", "");
        ActionBar supportActionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        ActHome.Flag = 1;
        dialog = new ProgressDialog(getContext());
        // The first call either reads a cached fix or creates the shared provider, so the call at
        // submit time can read one.
        getLocation();
        init(view);
        // Both loads are asynchronous; the progress dialog covers only the vehicle load.
        getVehicleType();
        getDailyRoute();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dismissed before being nulled; the null checks in show and dismiss then make late
        // network callbacks leave it alone.
        dismissProgressDialog();
        dialog = null;
    }

    private void showProgressDialog() {
        if (dialog != null) {
            dialog.setMessage("Loading...");
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void init(View view) {
        ((TextView) view.findViewById(R.id.textTitle)).setText("IN PUNCH");
        tvBackCamera = view.findViewById(R.id.tvBackCamera);
        spTravelingMode = view.findViewById(R.id.spTravelingMode);
        textInputLayoutOpeningKm = view.findViewById(R.id.textInputLayoutOpeningKm);
        etOpeningKm = view.findViewById(R.id.etOpeningKm);
        etRoute = view.findViewById(R.id.etRoute);
        etRemark = view.findViewById(R.id.etRemark);
        ivSelfieImage = view.findViewById(R.id.ivSelfieImage);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        // Opens ActHome instead of just dismissing the dialog.
        view.findViewById(R.id.ivCancel).setOnClickListener(v -> startActivity(new Intent(getContext(), ActHome.class)));
        spTravelingMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View v, int i, long l) {
                // Also fires for the first row when the adapter is set and for setSelection in
                // getVehicleType, so field visibility follows a locked vehicle too.
                handleVehicleSelection((Vehicle) spTravelingMode.getSelectedItem());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The result arrives in onActivityResult under REQ_INOUT_PHOTO.
        ivSelfieImage.setOnClickListener(v -> startActivityForResult(new Intent(getContext(), PhotoActivity.class), REQ_INOUT_PHOTO));
        btnSubmit.setOnClickListener(v -> {
            // Taps within 2000 ms of the last accepted tap are ignored: with an accepted tap at
            // 10000 ms, one at 11500 is dropped and one at 12100 is accepted. elapsedRealtime is
            // unaffected by wall-clock changes.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            handleSubmit();
        });
    }

    /**
     * A flag of "0" hides the opening km; vehicle type "NA" hides the photo, as on the out-punch.
     */
    private void handleVehicleSelection(Vehicle vehicle) {
        // Kept for the submit request.
        strVehicleTypeId = vehicle.getFld_vehicle_type_id();
        // A flag of "0" hides the field, which also lifts the km check in handleSubmit.
        textInputLayoutOpeningKm.setVisibility("0".equals(vehicle.getFld_opening_closing_km()) ? View.GONE : View.VISIBLE);
        // Hiding both views also lifts the photo requirement, since handleSubmit checks the
        // image's visibility.
        int photo = "NA".equals(vehicle.getFld_vehicle_type()) ? View.GONE : View.VISIBLE;
        tvBackCamera.setVisibility(photo);
        ivSelfieImage.setVisibility(photo);
    }

    private void handleSubmit() {
        // Position 0 counts as no choice, and so does the -1 a spinner without an adapter reports.
        if (spTravelingMode.getSelectedItemPosition() <= 0) {
            ClassGlobal.showErrorDialog(getActivity(), "Please Select Vehicle Type..!", null);
        } else if (textInputLayoutOpeningKm.getVisibility() == View.VISIBLE && etOpeningKm.getText().toString().trim().length() == 0) {
            ClassGlobal.showErrorDialog(getActivity(), "Please Enter Opening Kilometer Manually..!", null);
            etOpeningKm.requestFocus();
        } else if (!isSelfieTaken && ivSelfieImage.getVisibility() == View.VISIBLE) {
            ClassGlobal.showErrorDialog(getActivity(), "Please take Selfie/Odometer..!", null);
        } else {
            add_in_out_details();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQ_INOUT_PHOTO && data != null) {
            // Same key as PhotoActivity.EXTRA_IMAGE_URI.
            Uri resultUri = (Uri) data.getExtras().get("androidx.multidex.IMAGE_URI");
            try {
                // The compressed copy, not the camera file, is what gets previewed and uploaded;
                // on any failure it is only logged and the photo check keeps failing.
                File selfie = new Compressor(getContext()).compressToFile(FileUtils.getFileFromUri(getContext(), resultUri));
                Picasso.with(getContext()).load(selfie).into(ivSelfieImage);
                isSelfieTaken = true;
                imageStoragePath = selfie.getAbsolutePath();
            } catch (Exception e) {
                Log.i("TAG", "onActivityResult: ", e);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getVehicleType() {
        showProgressDialog();
        HashMap<String, String> postMap = new HashMap<>();
        postMap.put("userId", userId);
        postMap.put("lastDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()));
        MyRetrofit.getRetrofitAPI().getVehicleType(postMap).enqueue(new Callback<BaseRetroResponse<ArrayList<Vehicle>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<Vehicle>>> call, Response<BaseRetroResponse<ArrayList<Vehicle>>> response) {
                dismissProgressDialog();
                try {
                    if (response.body() != null && response.body().getStatus()) {
                        ArrayList<Vehicle> vehicles = response.body().getResult();
                        // An empty list leaves the spinner without an adapter, so the vehicle
                        // check in handleSubmit keeps failing.
                        if (vehicles.size() > 0) {
                            spTravelingMode.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.spinner_dropdown_updated, R.id.text1, vehicles));
                            // A vehicle already fixed for today locks the spinner, as on the out-punch.
                            for (int i = 0; i < vehicles.size(); i++) {
                                String typeId = vehicles.get(i).getVehicle_type_id();
                                // A row is locked when its vehicle_type_id is set, not "0" and
                                // equal to its fld_vehicle_type_id; the loop does not stop, so if
                                // several rows match, the last one stays selected.
                                if (typeId != null && !typeId.equals("0") && typeId.equals(vehicles.get(i).getFld_vehicle_type_id())) {
                                    spTravelingMode.setSelection(i);
                                    spTravelingMode.setEnabled(false);
                                }
                            }
                        } else {
                            ClassGlobal.showWarningDialog(getContext(), "No record found for vehicles", null, false);
                        }
                    } else {
                        String strMessage = "Unable to get vehicle details";
                        // The server's message replaces the default only when it is non-empty.
                        if (response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                            strMessage = response.body().getMessage();
                        }
                        ClassGlobal.showWarningDialog(getContext(), strMessage, null, false);
                    }
                } catch (Exception e) {
                    // Swallows errors such as requireContext throwing after the fragment has
                    // detached.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<Vehicle>>> call, Throwable t) {
                dismissProgressDialog();
                ClassGlobal.showResponseError(getActivity(), t, null);
            }
        });
    }

    /**
     * Today's route comes from the daily route plan, the same call ActHome gates the in-punch on.
     */
    private void getDailyRoute() {
        // One Calendar feeds month, date and year, so all three describe the same moment.
        Calendar calendar = Calendar.getInstance();
        HashMap<String, String> postParam = new HashMap<>();
        postParam.put("empId", userId);
        postParam.put("monthNumber", new SimpleDateFormat("MM", Locale.US).format(calendar.getTime()));
        postParam.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime()));
        postParam.put("year", String.valueOf(calendar.get(Calendar.YEAR)));
        MyRetrofit.getRetrofitAPI().getDailyRoutePlan(postParam).enqueue(new Callback<BaseRetroResponse<ArrayList<MonthlyPlan>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<MonthlyPlan>>> call, Response<BaseRetroResponse<ArrayList<MonthlyPlan>>> response) {
                try {
                    if (response.body() != null && response.body().getStatus() && etRoute != null) {
                        // Takes the first plan's first tour; an empty list throws, is caught, and
                        // leaves the field for manual entry.
                        etRoute.setText(response.body().getResult().get(0).getTourDetails().get(0).getFldRoute());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<MonthlyPlan>>> call, Throwable t) {
                // A failure is only logged; the route can still be typed by hand.
                Log.e("onFailure", "" + t.getMessage());
            }
        });
    }

    private void add_in_out_details() {
        showProgressDialog();
        // Without a cached fix this only builds a new provider and leaves latitude and longitude
        // at their earlier values.
        getLocation();
        if (latitude == 0 && longitude == 0) {
            dismissProgressDialog();
            ClassGlobal.showErrorDialog(getActivity(), "Unable to get location. Please Try Again..!", null);
            return;
        }
        try {
            MultipartBody.Part openingKmImage = null;
            // No image part is sent when there is no photo, as when vehicle type "NA" hides it.
            if (!imageStoragePath.isEmpty()) {
                String timeStamp = new SimpleDateFormat("ddMMyyyy", Locale.ENGLISH).format(new Date());
                // For user "Field User" the name is FieldUser_1_, the ddMMyyyy stamp, _, epoch
                // seconds, _ and then the extension with its dot, such as "_.jpg"; a path without
                // a dot makes substring throw into the catch below.
                String fileName = user_name.replaceAll("\\s+", "") + "_1_" + timeStamp + "_" + (System.currentTimeMillis() / 1000)
                        + "_" + imageStoragePath.substring(imageStoragePath.lastIndexOf("."));
                openingKmImage = MultipartBody.Part.createFormData("openingKmImage", fileName,
                        RequestBody.create(MediaType.parse("image/*"), new File(imageStoragePath)));
            }
            SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
            // Empty-provider Locations serve only as holders for distanceTo.
            Location lastLocation = new Location("");
            Location currentLocation = new Location("");
            currentLocation.setLatitude(latitude);
            currentLocation.setLongitude(longitude);
            // The previous punch's coordinates, stored as floats; 0 means none stored yet.
            lastLocation.setLatitude(sharedPreferences.getFloat("lastLatitude", 0));
            lastLocation.setLongitude(sharedPreferences.getFloat("lastLongitude", 0));
            // Straight-line metres from the last punch; on a first punch with no stored latitude
            // it is 0.
            double distance = lastLocation.getLatitude() != 0 ? lastLocation.distanceTo(currentLocation) : 0;

            Map<String, RequestBody> postMap = new HashMap<>();
            postMap.put("user_id", toRequestBody(userId));
            postMap.put("in_out_status", toRequestBody("1"));
            postMap.put("latitude", toRequestBody(String.valueOf(latitude)));
            postMap.put("longitude", toRequestBody(String.valueOf(longitude)));
            // The separate network and GPS readings from ActHome.gpsTracker are posted alongside
            // the chosen fix.
            postMap.put("networkLatitude", toRequestBody(String.valueOf(ActHome.gpsTracker.getNetworkLatitude())));
            postMap.put("networkLongitude", toRequestBody(String.valueOf(ActHome.gpsTracker.getNetworkLongitude())));
            postMap.put("gpsLatitude", toRequestBody(String.valueOf(ActHome.gpsTracker.getGPSLatitude())));
            postMap.put("gpsLongitude", toRequestBody(String.valueOf(ActHome.gpsTracker.getGPSLongitude())));
            postMap.put("differenceByAndroid", toRequestBody(String.valueOf(distance)));
            postMap.put("locationHistoryString", toRequestBody(Utilities.getLocationRouteHistory()));
            postMap.put("geoAddress", toRequestBody(ClassGlobal.getGeoAddress(getContext(), latitude, longitude)));
            postMap.put("strBatteryInfo", toRequestBody(String.valueOf(BatteryUtils.getBatteryPercentage(getContext()))));
            postMap.put("strNetworkInfo", toRequestBody(NetworkUtils.getNetworkInfo(getContext())));
            postMap.put("pinRemark", toRequestBody(etRemark.getText().toString()));
            postMap.put("strStartingClosingKmAmount", toRequestBody(etOpeningKm.getText().toString()));
            postMap.put("strVehicleTypeId", toRequestBody(strVehicleTypeId));
            postMap.put("route", toRequestBody(etRoute.getText().toString()));
            // Re-enabled in both onResponse and onFailure.
            btnSubmit.setEnabled(false);

            Call<BaseRetroResponse<String>> inPunch = MyRetrofit.getRetrofitAPI().addInoutDetails(postMap, openingKmImage);
            inPunch.enqueue(new Callback<BaseRetroResponse<String>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                    dismissProgressDialog();
                    btnSubmit.setEnabled(true);
                    try {
                        if (response.body() != null && response.body().getStatus()) {
                            // Runs only after the server accepted the punch.
                            Utilities.truncateDatabase();
                            // The text after the first "-" becomes dailyTranId, so "X-42" gives
                            // "42"; without a dash dailyTranId stays as it was, null on a first
                            // punch.
                            String[] split = response.body().getResult().split("-");
                            if (split.length > 1) {
                                dailyTranId = split[1];
                            }
                            // The punch opens today's attendance, which the location service and
                            // the route-plan row check.
                            sharedPreferences.edit().putFloat("lastLatitude", (float) latitude)
                                    .putFloat("lastLongitude", (float) longitude)
                                    .putBoolean("isAttend", true)
                                    .putString("attend_date", ClassGlobal.getCurrentDate(ClassGlobal.dateFormatSec)).commit();
                            // Relabels ActHome's punch button for the next step.
                            ActHome.tv_in_out.setText("OUT PUNCH");
                            // Bound through the activity; tracking starts in mServiceConnection
                            // once the service connects.
                            requireActivity().bindService(new Intent(getContext(), MyLocationService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
                            UpdateBackgroundLocation.updateBackgroundLocation(getContext(), dailyTranId, 0);
                            UpdateGPSStatus.updateGpsStatus(getContext());
                            ((ActHome) requireActivity()).getInOutStatus();
                            // Confirming reopens ActHome and finishes the current activity.
                            ClassGlobal.showSuccessDialog(getContext(), "Punched In Successfully",
                                    v -> {
                                        startActivity(new Intent(getContext(), ActHome.class));
                                        if (getActivity() != null) getActivity().finish();
                                    });
                        } else {
                            String strMessage = "Something Went Wrong..!";
                            // Unlike the vehicle load, any non-null message is shown, even an
                            // empty one.
                            if (response.body() != null && response.body().getMessage() != null) {
                                strMessage = response.body().getMessage();
                            }
                            ClassGlobal.showErrorDialog(getContext(), strMessage, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ClassGlobal.showErrorDialog(getContext(), getString(R.string.msg_something_wrong_exclamation), null);
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                    btnSubmit.setEnabled(true);
                    dismissProgressDialog();
                    // A cancel by the 60-second timer lands here with isCanceled true and is
                    // reported as poor connectivity.
                    if (inPunch.isCanceled()) {
                        ClassGlobal.showErrorDialog(getContext(), "Poor internet connectivity. Please Try Again..!", null);
                    } else {
                        ClassGlobal.showResponseError(getActivity(), t, null);
                    }
                }
            });
            // Caps the request at 60000 ms; cancelling a call that has already finished does not
            // change the delivered result.
            new Handler().postDelayed(inPunch::cancel, 60000L);
        } catch (Exception e) {
            // Catches errors while building the request, such as the extension substring or
            // requireActivity after detach.
            dismissProgressDialog();
            e.printStackTrace();
            ClassGlobal.showErrorDialog(getContext(), getString(R.string.msg_something_wrong_exclamation), null);
        }
    }

    public static RequestBody toRequestBody(String value) {
        // Each field is sent as its own text/plain part.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    public void getLocation() {
        // Asks the provider for its location twice; a null fix falls through to the else branch.
        if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation()
                && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
            latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
            longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
        } else {
            // Replaces the provider shared with ActHome; this call reads no fix, so one is
            // available only on a later call.
            ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getContext(), getActivity());
        }
    }
}
