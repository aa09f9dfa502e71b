/*
 * Runs the punch-out dialog: it gathers a vehicle choice, closing kilometres, route, remark and an
 * odometer photo, then posts them with the current location to the server. On view creation it
 * reads the user id and name from shared preferences, takes a location fix and asks the server for
 * the last in/out status. Only when that status call succeeds does it chain into getVehicleType,
 * which fills the spinner and may lock it to an assigned vehicle. The static strStatusNew is
 * therefore set before a spinner selection runs handleVehicleSelection, which uses it to decide
 * whether the closing-km field shows. Submitting goes through handleSubmit's checks into
 * add_in_out_details, whose success path stores the fix as the last location, navigates away and
 * restarts location tracking.
 */
package com.fenlenor.making.fragment;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.fenlenor.model.InOutStatusResponse;
import com.fenlenor.model.Vehicle;
import com.fenlenor.utils.BatteryUtils;
import com.fenlenor.utils.CameraUtils;
import com.fenlenor.utils.DateTimeUtils;
import com.fenlenor.utils.FileUtils;
import com.fenlenor.utils.GetLocationUsingGoogleApi;
import com.fenlenor.utils.MyRetrofit;
import com.fenlenor.utils.NetworkUtils;
import com.fenlenor.utils.Utilities;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentOutpunchDialog extends DialogFragment {
    private Button btnSubmit;
    private ImageView ivCancel, ivSelfieImage;
    private TextView tvTitle, tvBackCamera;
    private Spinner spTravelingMode;
    private TextInputLayout textInputLayoutOpeningKm, textInputLayoutClosingKm, textInputLayoutRoute, textInputLayoutActualRoute;
    private TextInputEditText etOpeningKm, etClosingKm, etRoute, etRemark;
    /**
     * Request code for PhotoActivity; onActivityResult matches it to load the compressed photo
     * through updatePunchDialogView.
     */
    private final int REQ_INOUT_PHOTO = 123;
    private final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Rebuilt on every submit: reset to null, then set only when imageStoragePath names a file, so
     * the request carries no image part when no photo was taken.
     */
    MultipartBody.Part cameraSelfieImageUpload = null;
    /**
     * Set true only after a photo has been loaded into ivSelfieImage; handleSubmit demands it only
     * while that image view is visible.
     */
    private boolean isSelfieTaken = false;
    /**
     * Created in onAttach and set to null in onDetach; the show and dismiss helpers check for
     * null, so network callbacks arriving after detach do nothing to it.
     */
    private ProgressDialog dialog = null;
    /**
     * openingKms and Route are private and never reassigned here, so setupInitialValues starts
     * both fields empty until the vehicle response fills them.
     */
    private String userId, user_name, openingKms = "", imageStoragePath = "", Route = "";
    /**
     * Static values copied from the first entry of the last-transaction response; strStatusNew
     * equal to "1" is what makes the closing-km field visible.
     */
    public static String strStatusNew = "";
    public static String strExpenseStatus;
    public static String isAttendedDate = "";

    private String file_extension;
    String strVehicleTypeId = "", vehicleTypeId = "";

    CheckBox cbRoutePlan;
    private DateTimeUtils dateTimeUtils;
    /**
     * Parsed from the km fields in handleSubmit and null when the text is empty, so the
     * opening-versus-closing comparison is skipped unless both were entered.
     */
    private Double stropeningkm, strclosingkm;
    /**
     * Taken from the part after the first '-' in the punch response's result and passed on to
     * UpdateBackgroundLocation.
     */
    private String dailyTranId;
    private MyLocationService myLocationService;
    private boolean mBound = false;
    private String strRemark, strRoute;
    String strStartingClosingKmAmount = "";
    /**
     * Filled by getLocation; a zero in either coordinate is treated there as "no fix yet" and
     * triggers a second attempt.
     */
    double latitude, longitude;
    StringBuilder param = new StringBuilder();
    File compressedSelfieImage;
    ArrayAdapter<Vehicle> vehicleArrayAdapter;
    SwipeRefreshLayout srlHomeList;
    Utilities utilities;

    File compressedImageFile;

    public static final int REQUEST_ID_LOC_PERMISSIONS = 2;
    /**
     * Time of the last accepted submit tap, on the elapsedRealtime clock, used to drop repeated
     * taps.
     */
    private long mLastClickTime = 0;

    /**
     * Bound from getBackgroundLocation; on connect it takes the service from the binder and starts
     * its updates, and on disconnect it stops them and clears the reference so the success path
     * falls back to binding again.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MyLocationService.LocalBinder binder = (MyLocationService.LocalBinder) service;
            myLocationService = binder.getService();
            myLocationService.startLocationUpdatesService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (myLocationService != null) {
                myLocationService.removeLocationUpdates();
            }
            myLocationService = null;
            mBound = false;
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_outpunch_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("VIJAYA",
                    Context.MODE_PRIVATE);
            userId = sharedPreferences.getString("user_id", "");
            user_name = sharedPreferences.getString("user_name", "");
        }
        // The host activity's action bar is hidden while this dialog's view is in use.
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        ActHome.Flag = 1;
        getLocation();
        checkPunchStatus2();
        init(view);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        dialog = new ProgressDialog(context);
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

    @Override
    public void onDetach() {
        super.onDetach();
        dismissProgressDialog();
        dialog = null;
    }

    /**
     * Binds every view, wires the listeners and finally applies setupInitialValues; the views must
     * be bound before handleVehicleSelection or handleSubmit can run.
     */
    private void init(View view) {
        ivCancel = view.findViewById(R.id.ivCancel);
        tvTitle = view.findViewById(R.id.textTitle);
        tvBackCamera = view.findViewById(R.id.tvBackCamera);
        spTravelingMode = view.findViewById(R.id.spTravelingMode);
        textInputLayoutOpeningKm = view.findViewById(R.id.textInputLayoutOpeningKm);
        textInputLayoutClosingKm = view.findViewById(R.id.textInputLayoutClosingKm);
        textInputLayoutRoute = view.findViewById(R.id.textInputLayoutRoute);
        textInputLayoutActualRoute = view.findViewById(R.id.textInputLayoutActualRoute);
        etOpeningKm = view.findViewById(R.id.etOpeningKm);
        etClosingKm = view.findViewById(R.id.etClosingKm);
        etRoute = view.findViewById(R.id.etRoute);
        etRemark = view.findViewById(R.id.etRemark);
        ivSelfieImage = view.findViewById(R.id.ivSelfieImage);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        cbRoutePlan = view.findViewById(R.id.cbRoutePlan);
        // Cancel opens ActHome as a new activity rather than dismissing this dialog.
        ivCancel.setOnClickListener(view1 -> startActivity(new Intent(getContext(), ActHome.class)));

        etClosingKm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().matches("0+")) {
                    etClosingKm.setError("Value must be greater than zero");
                    etClosingKm.setText("");
                }
            }
        });

        spTravelingMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Vehicle vehicle = (Vehicle) spTravelingMode.getSelectedItem();
                handleVehicleSelection(vehicle);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Tapping the photo opens PhotoActivity for a result; the returned image is handled in
        // onActivityResult under REQ_INOUT_PHOTO.
        ivSelfieImage.setOnClickListener(view1 -> startActivityForResult(new Intent(getContext(), PhotoActivity.class), REQ_INOUT_PHOTO));
        btnSubmit.setOnClickListener(view1 -> {
            // Taps within 2000 ms of the last accepted tap are ignored. For example, with a tap
            // accepted at 10000 ms, one at 11500 ms is dropped and one at 12100 ms is accepted.
            // Only accepted taps move mLastClickTime.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            handleSubmit();
        });
        setupInitialValues();
    }

    /**
     * Vehicle settings control which inputs exist: an opening_closing_km value of "0" hides both
     * km fields, and any other value shows opening km, with closing km shown only when
     * strStatusNew is "1". Any exception in that block is logged and leaves the km visibility as
     * it was. A vehicle type of "NA" hides the photo prompt and image, and because handleSubmit's
     * photo check reads that visibility, no photo is then required.
     */
    private void handleVehicleSelection(Vehicle vehicle) {
        strVehicleTypeId = vehicle.getFld_vehicle_type_id();
        try {
            Log.e("hhgg", vehicle.getFld_opening_closing_km());
            if (vehicle.getFld_opening_closing_km().equals("0")) {
                textInputLayoutOpeningKm.setVisibility(View.GONE);
                textInputLayoutClosingKm.setVisibility(View.GONE);
            } else {
                textInputLayoutOpeningKm.setVisibility(View.VISIBLE);
                textInputLayoutClosingKm.setVisibility(strStatusNew.equals("1") ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (vehicle.getFld_vehicle_type().equals("NA")) {
            tvBackCamera.setVisibility(View.GONE);
            ivSelfieImage.setVisibility(View.GONE);
        } else {
            tvBackCamera.setVisibility(View.VISIBLE);
            ivSelfieImage.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Checks run in a fixed order, and only the first failure is shown, with focus moved where
     * useful. Km checks apply only to visible fields, so a vehicle that hides them skips those
     * checks. Opening 1200 with closing 1150 is refused, while 1200 with 1200 passes. When all
     * checks pass, the raw closing text is kept as strStartingClosingKmAmount, which is empty when
     * the closing field was hidden.
     */
    private void handleSubmit() {
        final String opening = etOpeningKm.getText().toString().equals("") ? "" : etOpeningKm.getText().toString();
        final String closing = etClosingKm.getText().toString().equals("") ? "" : etClosingKm.getText().toString();
        strRemark = etRemark.getText().toString();
        strRoute = etRoute.getText().toString();
        // A parse failure is only logged, so a field that fails to parse keeps the value it held
        // before this call. A closing km that does not parse is refused below.
        boolean closingKmInvalid = !closing.isEmpty();
        try {
            strclosingkm = closing.isEmpty() ? null : Double.parseDouble(closing);
            closingKmInvalid = false;
            stropeningkm = opening.isEmpty() ? null : Double.parseDouble(opening);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Spinner position 0 counts as "no vehicle chosen", so the first item in the server list
        // acts as the placeholder.
        if (spTravelingMode.getSelectedItemPosition() == 0) {
            ClassGlobal.showErrorDialog(getActivity(), "Please Select Vehicle Type..!", null);
        } else if (textInputLayoutOpeningKm.getVisibility() == View.VISIBLE && etOpeningKm.getText().toString().trim().length() == 0) {
            ClassGlobal.showErrorDialog(getActivity(), "Please Enter Opening Kilometer Manually..!", null);
            etOpeningKm.requestFocus();
        } else if (textInputLayoutClosingKm.getVisibility() == View.VISIBLE && etClosingKm.getText().toString().trim().length() == 0) {
            ClassGlobal.showErrorDialog(getActivity(), "Please Enter Closing Km..!", null);
            etClosingKm.requestFocus();
        } else if (textInputLayoutClosingKm.getVisibility() == View.VISIBLE && closingKmInvalid) {
            ClassGlobal.showErrorDialog(getActivity(), "Please Enter Closing Km..!", null);
            etClosingKm.requestFocus();
        } else if ((stropeningkm != null && strclosingkm != null && stropeningkm > strclosingkm)) {
            ClassGlobal.showErrorDialog(getActivity(), "Closing KM cannot be less than opening KM..!", null);
            etClosingKm.requestFocus();
        } else if (!isSelfieTaken && ivSelfieImage.getVisibility() == View.VISIBLE) {
            ClassGlobal.showErrorDialog(getActivity(), "Please take Selfie/Odometer..!", null);
        } else {
            strStartingClosingKmAmount = etClosingKm.getText().toString();
            add_in_out_details();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_INOUT_PHOTO) {
                if (data != null) {
                    // The image URI is read from the result extras under this key, turned into a
                    // File and compressed. Failures in conversion or compression are logged and
                    // leave the photo not taken.
                    Uri resultUri = (Uri) data.getExtras().get("androidx.multidex.IMAGE_URI");
                    try {
                        File selfieFile = FileUtils.getFileFromUri(getContext(), resultUri);
                        Log.i("TAG", "onActivityResult: " + selfieFile.length());
                        compressedSelfieImage = new Compressor(getContext()).compressToFile(selfieFile);
                        updatePunchDialogView();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i("TAG", "onActivityResult: ", e);
                    }
                }
            } else if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                // The captured file's path is recorded before compression so the gallery refresh
                // in onSuccess can name it. Luban then compresses with setMaxSize(500), and
                // imageStoragePath is switched to the compressed file, which is the one uploaded.
                if (compressedImageFile != null)
                    imageStoragePath = compressedImageFile.getAbsolutePath();

                Luban.compress(getContext(), compressedImageFile)
                        .setMaxSize(500)
                        .putGear(Luban.CUSTOM_GEAR)
                        .launch(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                ivSelfieImage.setVisibility(View.VISIBLE);
                                ivSelfieImage.setImageBitmap(myBitmap);
                                isSelfieTaken = true;
                                if (file != null) {
                                    CameraUtils.refreshGallery(getContext(), imageStoragePath);
                                    imageStoragePath = file.getAbsolutePath();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
            }
        }
        // The base class still sees every result, including codes this fragment does not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Needs both a compressed file and a bound image view; it then shows the file with Picasso,
     * marks the photo as taken and points imageStoragePath at it, which is the path
     * add_in_out_details uploads.
     */
    private void updatePunchDialogView() {
        if (this.compressedSelfieImage != null && this.ivSelfieImage != null) {
            Picasso.with(getContext()).load(this.compressedSelfieImage).into(this.ivSelfieImage);
            this.ivSelfieImage.setVisibility(View.VISIBLE);
            this.isSelfieTaken = true;
            this.imageStoragePath = this.compressedSelfieImage.getAbsolutePath();
            if (getContext() != null && this.imageStoragePath != null && !this.imageStoragePath.isEmpty()) {
                CameraUtils.refreshGallery(getContext(), this.imageStoragePath);
            }
        }
    }

    /**
     * Opening km can never be typed into. Route is typed only when no route was prefilled, the
     * same rule getVehicleType applies after loading the server route.
     */
    private void setupInitialValues() {
        etOpeningKm.setText(openingKms);
        etOpeningKm.setFocusable(false);
        etRoute.setText(Route);
        if (Route.isEmpty()) {
            etRoute.setFocusable(true);
        } else {
            etRoute.setFocusable(false);
        }
    }

    /**
     * Posts the user id and today's date in year-month-day form with English digits. The response
     * builds the spinner, and ArrayAdapter labels each Vehicle with its toString.
     */
    private void getVehicleType() {
        showProgressDialog();
        String todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        HashMap<String, String> postMap = new HashMap<>();
        postMap.put("userId", userId);
        postMap.put("lastDate", todayDate);
        for (Map.Entry<String, String> entry : postMap.entrySet()) {
            Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
        }
        try {
            MyRetrofit.getRetrofitAPI().getVehicleType(postMap).enqueue(new Callback<BaseRetroResponse<ArrayList<Vehicle>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<Vehicle>>> call, Response<BaseRetroResponse<ArrayList<Vehicle>>> response) {
                    try {
                        dismissProgressDialog();
                        if (response.body() != null && response.body().getStatus()) {
                            final ArrayList<Vehicle> vehicles = response.body().getResult();

                            if (vehicles.size() > 0) {
                                vehicleArrayAdapter = new ArrayAdapter<>(requireContext(), R.layout.spinner_dropdown_updated, R.id.text1, vehicles);
                                spTravelingMode.setAdapter(vehicleArrayAdapter);
                                vehicleArrayAdapter.notifyDataSetChanged();
                                // For each vehicle, the assigned id from getVehicle_type_id is
                                // compared with that same entry's own vehicle type id. A match
                                // with an assigned id that is neither null nor "0" selects the
                                // entry, disables the spinner, saves its starting km and route to
                                // preferences, and fills the fields. For example, an entry
                                // carrying "3" in both ids is locked, while "0" leaves the spinner
                                // free. If several entries match, the last one is left selected.
                                for (int i = 0; i < vehicles.size(); i++) {
                                    vehicleTypeId = vehicles.get(i).getVehicle_type_id();
                                    if (vehicleTypeId != null && !vehicleTypeId.equals("0")) {
                                        if (vehicles.get(i).getFld_vehicle_type_id().equals(vehicleTypeId)) {
                                            spTravelingMode.setSelection(i);
                                            spTravelingMode.setEnabled(false);
                                            SharedPreferences.Editor myEdit = requireContext().getSharedPreferences
                                                    ("VIJAYA", Context.MODE_PRIVATE).edit();
                                            myEdit.putString("openingKm", vehicles.get(i).getFld_starting_km());
                                            myEdit.putString("route", vehicles.get(i).getFld_todays_route());
                                            myEdit.apply();
                                            if (etOpeningKm != null) {
                                                etOpeningKm.setText(vehicles.get(i).getFld_starting_km());
                                                etRoute.setText(vehicles.get(i).getFld_todays_route());
                                                etOpeningKm.setFocusable(false);
                                                // An empty server route leaves the route field
                                                // typeable, and a filled one locks it.
                                                if (vehicles.get(i).getFld_todays_route().equals("")) {
                                                    etRoute.setFocusable(true);
                                                } else {
                                                    etRoute.setFocusable(false);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else
                                ClassGlobal.showWarningDialog(getContext(), "No record found for vehicles", null, false);
                        } else {
                            // The server's own message replaces this fallback only when it is
                            // present and non-empty.
                            String strMessage = "Unable to get vehicle details";
                            if (response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                strMessage = response.body().getMessage();
                            }
                            ClassGlobal.showWarningDialog(getContext(), strMessage, null, false);
                        }
                    } catch (Exception e) {
                        // Any exception while handling the response is only logged; the progress
                        // dialog was already dismissed at the top of onResponse.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<Vehicle>>> call, Throwable t) {
                    dismissProgressDialog();
                    ClassGlobal.showResponseError(getActivity(), t, null);
                }
            });
        } catch (Exception e) {
            dismissProgressDialog();
            e.printStackTrace();
            ClassGlobal.showErrorDialog(getContext(), e.getMessage(), null);
        }
    }

    /**
     * Posts the user id and, when the reply's status is true, copies the first result entry's
     * in/out status, date and expense status into the static fields. It then chains into
     * getVehicleType, so the vehicle list loads only after the status is known. A false status
     * loads nothing and shows no message, while an HTTP failure shows a toast with the response
     * message.
     */
    private void checkPunchStatus2() {
        try {
            Map<String, String> postParams = new HashMap<>();
            postParams.put("userId", userId);
            for (Map.Entry<String, String> entry : postParams.entrySet()) {
                Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
            }
            MyRetrofit.getRetrofitAPI().getLastTransactionInOutStatus(postParams).enqueue(new Callback<BaseRetroResponse<ArrayList<InOutStatusResponse>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<InOutStatusResponse>>> call, Response<BaseRetroResponse<ArrayList<InOutStatusResponse>>> response) {
                    // Closes any progress dialog still showing, such as the submit dialog when
                    // this runs again after a punch-out.
                    dismissProgressDialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus()) {
                            // String.valueOf turns each field into text so it can be compared with
                            // "1" in handleVehicleSelection.
                            strStatusNew = String.valueOf(response.body().getResult().get(0).getFld_in_out_status());
                            isAttendedDate = String.valueOf(response.body().getResult().get(0).getFld_date());
                            strExpenseStatus = String.valueOf(response.body().getResult().get(0).getFld_expense_status());
                            getVehicleType();
                        }
                    } else {
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "Request fail: " + response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<InOutStatusResponse>>> call, Throwable t) {
                    if (getContext() != null) {
                        Toast.makeText(getContext(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
            Toast.makeText(requireContext(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Refreshes the location first, then builds one multipart request from the form, the location
     * data, device info and the optional photo. The request is cancelled if it has not finished
     * within 60 seconds.
     */
    private void add_in_out_details() {
        showProgressDialog();
        getLocation();
        try {
            // Seconds since the epoch as text, by integer division: 1234567890 ms becomes
            // "1234567".
            String dateTime = Long.valueOf(System.currentTimeMillis() / 1000).toString();
            Date newDate = Calendar.getInstance().getTime();
            String timeStamp = new SimpleDateFormat("ddMMyyyy", Locale.ENGLISH).format(newDate);
            cameraSelfieImageUpload = null;
            if (this.imageStoragePath != null && !this.imageStoragePath.isEmpty()) {
                File closingKmImageFile = new File(this.imageStoragePath);
                // The extension is taken from the last '.' with the dot kept, so "x/img.jpg" gives
                // ".jpg". The upload name is then the user name with whitespace removed, "_0_",
                // the day in ddMMyyyy form, "_", the seconds value, "_" and the extension, for
                // example "AB_0_<ddMMyyyy>_1234567_.jpg". A path with no '.' makes substring
                // throw, and the outer catch shows the generic error.
                file_extension = this.imageStoragePath.substring(this.imageStoragePath.lastIndexOf("."));
                file_extension = user_name.replaceAll("\\s+", "") + "_" + 0 + "_" + timeStamp + "_" + dateTime + "_" + file_extension;
                cameraSelfieImageUpload = MultipartBody.Part.createFormData("closingKmImage", file_extension, RequestBody.create(MediaType.parse("image/*"), closingKmImageFile));
            }

            // The previous fix comes from preferences saved by the last successful punch, stored
            // as floats with 0 as the default. A stored latitude of 0 counts as "no previous
            // punch" and leaves the distance at 0; otherwise distanceTo gives metres to the
            // current fix.
            Location previousLocation = new Location("");
            Location currentLocation = new Location("");
            currentLocation.setLatitude(latitude);
            currentLocation.setLongitude(longitude);

            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
            previousLocation.setLatitude(sharedPreferences.getFloat("lastLatitude", 0));
            previousLocation.setLongitude(sharedPreferences.getFloat("lastLongitude", 0));
            double distanceBearings = 0;
            if (previousLocation.getLatitude() != 0) {
                distanceBearings = previousLocation.distanceTo(currentLocation);
            }
            // Sends the stored location route history and a geocoded address for the current
            // coordinates.
            String strLocationHistory = Utilities.getLocationRouteHistory();
            String address = ClassGlobal.getGeoAddress(getContext(), latitude, longitude);
            Map<String, RequestBody> postMap = new HashMap<>();
            // The route-plan checkbox is sent as "yes" or "no".
            String isRouteFollow = cbRoutePlan.isChecked() ? "yes" : "no";
            postMap.put("user_id", toRequestBody(userId));
            param.append(userId);
            postMap.put("isRouteFollow", toRequestBody(isRouteFollow));
            param.append(isRouteFollow);
            // Every request from this dialog carries in/out status "2".
            postMap.put("in_out_status", toRequestBody("2"));
            param.append("0");
            postMap.put("latitude", toRequestBody(String.valueOf(latitude)));
            param.append(latitude);
            postMap.put("longitude", toRequestBody(String.valueOf(longitude)));
            param.append(longitude);
            // Network and GPS coordinates are read separately from the shared tracker held by
            // ActHome and sent alongside the fused fix.
            postMap.put("networkLatitude", toRequestBody(String.valueOf(ActHome.gpsTracker.getNetworkLatitude())));
            param.append(ActHome.gpsTracker.getNetworkLatitude());
            postMap.put("networkLongitude", toRequestBody(String.valueOf(ActHome.gpsTracker.getNetworkLongitude())));
            param.append(ActHome.gpsTracker.getNetworkLongitude());
            postMap.put("gpsLatitude", toRequestBody(String.valueOf(ActHome.gpsTracker.getGPSLatitude())));
            param.append(ActHome.gpsTracker.getGPSLatitude());
            postMap.put("gpsLongitude", toRequestBody(String.valueOf(ActHome.gpsTracker.getGPSLongitude())));
            param.append(ActHome.gpsTracker.getGPSLongitude());
            postMap.put("differenceByAndroid", toRequestBody(String.valueOf(distanceBearings)));
            param.append(distanceBearings);
            postMap.put("locationHistoryString", toRequestBody(strLocationHistory));
            param.append(strLocationHistory);
            postMap.put("geoAddress", toRequestBody(address));
            param.append(address);
            postMap.put("strBatteryInfo", toRequestBody(String.valueOf(BatteryUtils.getBatteryPercentage(getContext()))));
            param.append(BatteryUtils.getBatteryPercentage(getContext()));
            postMap.put("strNetworkInfo", toRequestBody(NetworkUtils.getNetworkInfo(getContext())));
            param.append(NetworkUtils.getNetworkInfo(getContext()));
            postMap.put("pinRemark", toRequestBody(strRemark));
            param.append(strRemark);
            postMap.put("strStartingClosingKmAmount", toRequestBody(strStartingClosingKmAmount));
            param.append(strStartingClosingKmAmount);
            postMap.put("strVehicleTypeId", toRequestBody(strVehicleTypeId));
            param.append(strVehicleTypeId);
            // Route is added only when the field text is non-null.
            if (strRoute != null) {
                postMap.put("route", toRequestBody(strRoute));
            }

            // Each part is logged by writing its body into an okio Buffer and reading it back as
            // UTF-8; bodies built from a String can be written again when the request is sent.
            for (Map.Entry<String, RequestBody> entry : postMap.entrySet()) {
                try {
                    Buffer buffer = new Buffer();
                    RequestBody body = entry.getValue();
                    body.writeTo(buffer);
                    String value = buffer.readUtf8();
                    Log.e("TAG", "Key : " + entry.getKey() + " : " + value);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            try {
                // The current fix is saved as the new "last" location only after the server
                // accepts the punch, so a failed upload keeps the previous one.
                Call<BaseRetroResponse<String>> pinLocation = MyRetrofit.getRetrofitAPI().addInoutDetails(postMap, cameraSelfieImageUpload);
                pinLocation.enqueue(new Callback<BaseRetroResponse<String>>() {
                    @Override
                    public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                        dismissProgressDialog();
                        try {
                            // A true status in the body counts as success; any other reply,
                            // including an empty body, goes to the error branch with the server
                            // message when one is present.
                            if (response.body() != null && response.body().getStatus()) {
                                // The local database is truncated as soon as the server accepts
                                // the punch.
                                Utilities.truncateDatabase();
                                try {
                                    final SharedPreferences.Editor myEdit = getActivity().getSharedPreferences("VIJAYA",
                                            Context.MODE_PRIVATE).edit();
                                    myEdit.putFloat("lastLatitude", (float) latitude);
                                    myEdit.putFloat("lastLongitude", (float) longitude);
                                    // commit writes synchronously, so the new last location is
                                    // stored before navigation starts.
                                    myEdit.commit();
                                    String strMessage = "", result = response.body().getResult();
                                    if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                        strMessage = response.body().getMessage();
                                    }
                                    // A result such as "OK-5678" gives dailyTranId "5678"; a
                                    // result with no '-' leaves dailyTranId unchanged.
                                    String[] split = result.split("-");
                                    if (split.length > 1) {
                                        dailyTranId = split[1];
                                        System.out.println(":dailyTranId" + dailyTranId);
                                    }
                                    ClassGlobal.showSuccessDialog(getContext(), "Punched Out Successfully", view -> {
                                    });
                                    // The expense screen follows when ActHome's expense row is
                                    // visible; otherwise ActHome is started again.
                                    if (ActHome.tr_expenses_master.getVisibility() == View.VISIBLE) {
                                        Log.e("hdjgh", "hghg");
                                        dismissProgressDialog();
                                        replaceFragment(new FragmentExpenseMaster());
                                    } else {
                                        startActivity(new Intent(getContext(), ActHome.class));
                                    }
                                    ActHome.tv_in_out.setText("IN PUNCH");
                                    // An already bound service just restarts its updates.
                                    // Otherwise getBackgroundLocation binds one, or asks for the
                                    // background permission.
                                    if (myLocationService != null) {
                                        myLocationService.requestLocationUpdates();
                                    } else {
                                        getBackgroundLocation();
                                    }
                                    // The background-location update gets the new transaction id
                                    // with 0, followed by a GPS status update.
                                    UpdateBackgroundLocation.updateBackgroundLocation(getContext(), dailyTranId, 0);
                                    UpdateGPSStatus.updateGpsStatus(getContext());
                                    checkPunchStatus2();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ClassGlobal.showErrorDialog(getContext(), getString(R.string.msg_something_wrong_exclamation), null);
                                }
                                checkPunchStatus2();
                            } else {
                                String strMessage = "Something Went Wrong..!";
                                if (response.body() != null && response.body().getMessage() != null) {
                                    strMessage = response.body().getMessage();
                                }
                                ClassGlobal.showErrorDialog(getContext(), strMessage, null);
                            }
                        } catch (Exception e) {
                            // The submit button is re-enabled and made clickable again so the user
                            // can retry after an error in handling the reply.
                            if (btnSubmit != null) {
                                btnSubmit.setEnabled(true);
                                btnSubmit.setClickable(true);
                            }
                            dismissProgressDialog();
                            e.printStackTrace();
                            Log.e("Exception", e.toString());
                            ClassGlobal.showErrorDialog(getContext(), getString(R.string.msg_something_wrong_exclamation), null);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                        if (btnSubmit != null) {
                            btnSubmit.setEnabled(true);
                            btnSubmit.setClickable(true);
                        }
                        dismissProgressDialog();
                        Log.e("onFailure", "" + t.getMessage());
                        // A cancelled call here comes from the 60-second timer below, so it is
                        // reported as poor connectivity rather than as a server error.
                        if (pinLocation.isCanceled()) {
                            ClassGlobal.showErrorDialog(getContext(), "Poor internet connectivity. Please Try Again..!", null);
                        } else {
                            ClassGlobal.showResponseError(getActivity(), t, null);
                        }
                    }
                });
                // Cancel the request if it has not completed within a minute
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pinLocation != null) {
                            pinLocation.cancel();
                        }
                    }
                }, 60000L);
            } catch (Exception e) {
                dismissProgressDialog();
                ClassGlobal.showErrorDialog(getContext(), getString(R.string.msg_something_wrong_exclamation), null);
                e.printStackTrace();
            }
        } catch (Exception e) {
            dismissProgressDialog();
            e.printStackTrace();
            ClassGlobal.showErrorDialog(getContext(), getString(R.string.msg_something_wrong_exclamation), null);
        }
    }

    /**
     * Wraps a string as a text/plain body for the multipart map.
     */
    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }


    /**
     * Runs only on API level 29 (Q) and above; on earlier levels it does nothing. With background
     * location granted it binds MyLocationService with BIND_AUTO_CREATE, and mServiceConnection
     * then starts the updates. Without it, the permission is requested through the activity with
     * code 2, so the result goes to the host activity's callback, not to this fragment.
     */
    private void getBackgroundLocation() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED) {
                Intent startIntent = new Intent(getContext(), MyLocationService.class);
                getActivity().bindService(startIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                        REQUEST_ID_LOC_PERMISSIONS);
            }
        }
    }

    /**
     * Uses the location helper held by ActHome when it can return a location. Otherwise it creates
     * a new helper and leaves the coordinates unchanged. The second block retries when either
     * coordinate is still zero, so a helper created by the first block gets one more chance. For
     * example, a first call with no fix leaves 0,0, and the retry then reads from the new helper.
     */
    public void getLocation() {
        if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation()
                && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
            latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
            longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
        } else {
            ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getContext(), getActivity());
        }

        if (latitude == 0 || longitude == 0) {
            if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation()
                    && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
                latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
                longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
            } else {
                ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getContext(), getActivity());
            }
        }
    }

    /**
     * Clears the whole back stack first, then replaces the content frame and records that one
     * transaction, so the back stack holds only this replacement.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.content_frame, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }
}
