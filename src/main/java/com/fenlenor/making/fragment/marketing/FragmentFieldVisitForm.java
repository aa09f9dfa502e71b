/*
 * Runs a field-visit form: a debounced farmer search fills mobile and address, a multi-select
 * dialog fed by a Volley fetch picks suggested crops, and gallery or camera pickers put compressed
 * visitor and plot images into two static path lists. Submit checks the fields in order, then asks
 * MyLocationHelper for a location. onUpdateLoc consumes the submitForm flag and calls
 * insertFarmerVisitForm, which sends text fields, crop and variety ids and every listed image as
 * one multipart Retrofit request. The crop adapter and dialog share selectedCrrop, selectedCropId
 * and sparseBooleanArrayLand, so the crop fetch must finish before the dialog can show rows.
 */
package com.fenlenor.making.fragment.marketing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.making.activity.ActHome;
import com.fenlenor.making.activity.GalleryCategorynewAdapter;
import com.fenlenor.making.activity.GallerynewActivity;
import com.fenlenor.making.adapters.AdapterCrop;
import com.fenlenor.making.adapters.AdapterVariety;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.CropDetails;
import com.fenlenor.model.IrrigationDetails;
import com.fenlenor.model.ModelCrop;
import com.fenlenor.model.ModelFarmer;
import com.fenlenor.model.ModelVariety;
import com.fenlenor.model.ProductDetails;
import com.fenlenor.utils.CameraUtils;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.DateTimeUtils;
import com.fenlenor.utils.GetLocationUsingGoogleApi;
import com.fenlenor.utils.MyLocationHelper;
import com.fenlenor.utils.MyRetrofit;
import com.fenlenor.utils.Utilities;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the date callback for DateTimeUtils through setDate and setTime, and as the listener
 * for MyLocationHelper, whose onUpdateLoc is the step that actually starts a submission.
 */
public class FragmentFieldVisitForm extends Fragment implements DateTimeUtils.SetDateTime, MyLocationHelper.LocationUpdateListener {
    /** Debounce timers of the text watchers, cancelled when the view goes. */
    private Timer timer = new Timer();
    private Timer cropTimer = new Timer();
    /**
     * Request code for the camera permission prompt; onRequestPermissionsResult reacts only to
     * this value.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 100;
    private RecyclerView cropRecyclerView;
    /**
     * False for two seconds after a submit tap that passed validation, so a second tap in that
     * window does not request another location.
     */
    private boolean isButtonEnabled = true;
    /**
     * Request codes for the two gallery flows; the camera flows use the literals 25 and 26
     * instead, and onActivityResult dispatches on all four.
     */
    public  final int FIELD_VISITOR_MY_REQUEST_CODE = 10015;
    public static final int FIELD_IMAGE_PLOT_CAPTURE_IMAGE_REQUEST_CODE = 10016;
    /**
     * Read by localBroadcastReceiver, which removes progressRunnable from pdCanceller when both
     * are non-null.
     */
    private Handler pdCanceller;
    private Runnable progressRunnable;
    ActHome actHome;
    Button btnSubmit;
    EditText etMobileNo,etAddress ,etCropAcrage,etPktSown,etCropStage,etReportingToPerson,etAlternateMobileNo, etAlreadyProduct,etSuggestedProduct ,etEmployeeNameHQ , etVisitWith;
    EditText etSowingDate, etKmReading,etSuggestion,
            etKmDistance;
    public static ImageView ivFragmentHeader;
    TextView tvHeaderText, tvSelectCrop;
    View rootView;

    TableRow trCropDetails;
    private static RecyclerView varietyRecyclerView;
    /**
     * Absolute path of the most recent compressed image; each result branch in onActivityResult
     * overwrites it before adding it to a path list.
     */
    String imageStoragePath="";
    /**
     * Absolute paths of compressed images, uploaded as visitorImage[] and plotImage[] parts. Being
     * static, they are shared by all instances and outlive the view; they are cleared when a
     * picker opens, when a camera result arrives and after a successful submit.
     */
    public static ArrayList<String> mResultsWithVistorField = new ArrayList<>();
    public static ArrayList<String> mResultsWithPlotImage = new ArrayList<>();


    String fileExtensionKmReading = "";
    String fileExtensionVisitorWithinField = "";
    String fileExtensionPlotImage = "";
    private AutoCompleteTextView atvFarmerSearch;

    Spinner spRepeatNew, spActivity;
    ArrayAdapter<String> arrayAdapterActivity;
    /**
     * strFarmerId stays empty until a suggestion is picked; submit refuses an empty id and the
     * search watcher only queries while it is empty. The two appended id strings are rebuilt on
     * each submit.
     */
    String strFarmerId = "",  strReportingPersonId = "", strAppendedCropIds = "", strAppendedVarietyIds = "", strSuggestion = "";
    /**
     * Filled only by getLocation; insertFarmerVisitForm takes its coordinates as arguments rather
     * than from these fields.
     */
    double longitude = 0.0, latitude = 0.0;
    /**
     * Progress dialog of the current submit; the Retrofit callbacks dismiss it when the call ends,
     * and onDestroyView dismisses it if it is still showing.
     */
    ProgressDialog dialog;
    boolean isUpdate;
    String strUserId;
    Utilities utilities;
    Class_ConnectionDetector cd;
    Dialog dialogGallery;
    BottomSheetDialog sheetDialog;
    /**
     * Output of the last gallery compression, or null if that compression failed; the preview
     * after the gallery loop uses whichever value it ends with.
     */
    File file;
    public static ImageView ivViewKmReading, ivSelectKmReading;
    private Calendar myCalendar;
    private DateTimeUtils dateTimeUtils;
    MultipartBody.Part uploadKmReadingImage = null;
    MultipartBody.Part uploadVisitorWithinFieldImage = null;
    MultipartBody.Part uploadPlotImage = null;
    String attachImageKmReading, attachImageVisitorWithinField ,attachImagePlot;
    public static ImageView
            ivViewVisitorImage,
            ivSelectVisitorImage,ivViewImageOfPlot,
            ivSelectImageOfPlot;
    ArrayList<ModelFarmer> modelFarmerArrayList = new ArrayList<>();
    ArrayList<ModelCrop> modelCropArrayList = new ArrayList<>();
    ArrayList<ModelCrop> modelFilteredCropArrayList = new ArrayList<>();
    /**
     * Working flags of the close check in the crop dialog built by the first inflateDialog;
     * isVarieties, isToastShowed and isCrops are reset at the start of each close tap.
     */
    boolean isVarieties = false;
    boolean isToastShowed = false;
    boolean isCrops = false;
    boolean isCropVarietyDataInserted = false;
    /**
     * Static handles to the crop and variety dialogs so their close buttons can dismiss them; each
     * newly built dialog replaces the previous handle.
     */
    public static AlertDialog alertDialog;
    public static AlertDialog alertDialogVariety;
    private static AdapterVariety adapterVariety;
    private AdapterCrop adapterCrop;
    ArrayAdapter<ModelFarmer> arrayAdapterFarmer;
    /**
     * Set by a submit tap that passed validation and cleared by the first onUpdateLoc that
     * follows, so one tap yields at most one upload through that path.
     */
    boolean submitForm = false;
    /**
     * Gate for localBroadcastReceiver: a broadcast submits only while this is true, and every
     * broadcast that reaches the try block resets it to false.
     */
    private boolean callSubmitFunction = false;
    private MyLocationHelper locationHelper;
    /**
     * Read from preferences in init, with 30 used when the key is absent.
     */
    int locationTryTimeout;
    private static ImageView ivClose;

    // Fill the List
    List<String> repeatOptions = Arrays.asList(
            "Repeat Visit",
            "New Farmer Visit"
    );

    /**
     * Writes the picked date into etSowingDate as dd-MM-yyyy. The picker's monthOfYear is
     * zero-based like Calendar.MONTH, while the MM pattern prints it one-based, so day 5 with
     * monthOfYear 2 shows as 05-03 followed by the four-digit year.
     */
    private DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
            etSowingDate.setText(format.format(myCalendar.getTime()));
        }
    };

    /**
     * Creates the location helper before init so the submit handler can use it, asks for the
     * camera permission, then binds and wires the views of the inflated layout.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.xml_field_visit_form, container, false);
        locationHelper = new MyLocationHelper(requireActivity(), this);
        checkCameraPermission();
        init();
        return rootView;
    }
    /**
     * Reads stored ids and the location timeout, binds the form views, starts the crop fetch and
     * attaches the listeners. getActivity() is dereferenced directly throughout, so this must run
     * while the fragment is attached.
     */
    private void init() {
        // Built over modelCropArrayList here; the crop dialog and its search later replace it with
        // adapters of their own.
        adapterCrop = new AdapterCrop(getActivity(), modelCropArrayList, this);
        // The cast throws ClassCastException unless the host activity is an ActHome.
        actHome = (ActHome) getActivity();
        // All three values come from the VIJAYA preferences; the user id and reporting person id
        // default to an empty string when absent.
        strUserId = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE).getString("user_id", "");
        strReportingPersonId = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE).getString("strReportingPersonId", "");
        locationTryTimeout = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE).getInt("locationTryTimeout", 30);
        utilities = new Utilities(getActivity());
        cd = new Class_ConnectionDetector(getActivity());

        atvFarmerSearch = rootView.findViewById(R.id.atvFarmerSearch);
        spRepeatNew = rootView.findViewById(R.id.spRepeatNew);
        etVisitWith = rootView.findViewById(R.id.etVisitWith);
        etReportingToPerson = rootView.findViewById(R.id.etReportingToPerson);
        etMobileNo = rootView.findViewById(R.id.etMobileNo);
        etAddress = rootView.findViewById(R.id.etAddress);
        etCropAcrage = rootView.findViewById(R.id.etCropAcrage);
        etAlreadyProduct = rootView.findViewById(R.id.etAlreadyProduct);
        etSuggestedProduct = rootView.findViewById(R.id.etSuggestedProduct);
        etCropStage = rootView.findViewById(R.id.etCropStage);
        etAlternateMobileNo = rootView.findViewById(R.id.etAlternateMobileNo);
        etEmployeeNameHQ = rootView.findViewById(R.id.etEmployeeNameHQ);
        ivViewVisitorImage = rootView.findViewById(R.id.ivViewVisitorImage);
        ivSelectVisitorImage = rootView.findViewById(R.id.ivSelectVisitorImage);
        ivViewImageOfPlot = rootView.findViewById(R.id.ivViewImageOfPlot);
        ivSelectImageOfPlot = rootView.findViewById(R.id.ivSelectImageOfPlot);
        spActivity = rootView.findViewById(R.id.spActivity);
        btnSubmit = rootView.findViewById(R.id.btnSubmit);



        // tvCrop opens the crop multi-select dialog, and its text doubles as the submit check for
        // a chosen crop.
        tvCrop = rootView.findViewById(R.id.tvCrop);
        // Starts the crop, irrigation and product fetch as soon as the view is built; until its
        // response arrives, arrayListCropDetailsLand is empty and the crop dialog returns without
        // showing.
        getCropAndIrigationDetails();

        final Calendar c = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        // DateTimeUtils receives this fragment as its SetDateTime callback, so a chosen date comes
        // back through setDate.
        dateTimeUtils = new DateTimeUtils(getActivity(), getActivity(), this);


        etMobileNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matches only when the whole text is exactly "0", that is a zero typed into an
                // empty field; "05" raises nothing, and the zero is not removed in either case.
                if(s.toString().equals("0")){
                    Toast.makeText(etMobileNo.getContext(), "0 is not allowed as first digit", Toast.LENGTH_SHORT).show();
                }
            }
        });

        etAlternateMobileNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same exact-match check as the main mobile field.
                if(s.toString().equals("0")){
                    Toast.makeText(etAlternateMobileNo.getContext(), "0 is not allowed as first digit", Toast.LENGTH_SHORT).show();
                }
            }
        });

// Set up the Spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, repeatOptions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spRepeatNew.setAdapter(adapter);

// Add listener to handle selection
        spRepeatNew.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedOption = repeatOptions.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Nothing selected
            }
        });

        // Entry 0 is a prompt and the five activities follow at positions 1 to 5.
        arrayAdapterActivity = new ArrayAdapter(getActivity(), R.layout.spinner_dropdown);
        arrayAdapterActivity.setDropDownViewResource(R.layout.spinner_dropdown);
        arrayAdapterActivity.addAll("Select Activity *");
        arrayAdapterActivity.addAll("Visit");
        arrayAdapterActivity.addAll("Field Day");
        arrayAdapterActivity.addAll("Field Trip");
        arrayAdapterActivity.addAll("Dealer Visit");
        arrayAdapterActivity.addAll("Demo Board");
        spActivity.setAdapter(arrayAdapterActivity);

        atvFarmerSearch.addTextChangedListener(new TextWatcher() {
            // the timeout value in milliseconds
            private final long DELAY = 2000;

            // Captured when the text changes, so the delayed task searches the text as it was
            // after the last keystroke.
            private String strSearchName;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                try {
                    strSearchName = atvFarmerSearch.getText().toString().trim();
                    // the user is still typing...
                    timer.cancel();
                    // A cancelled java.util.Timer rejects new tasks with IllegalStateException, so
                    // each keystroke cancels the pending search and schedules on a fresh Timer;
                    // only the last keystroke's task survives the two-second wait.
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The task runs on the Timer's own thread; it returns if the fragment
                            // was detached meanwhile and otherwise moves to the UI thread, which
                            // the views and the ProgressDialog in getFarmers require.
                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {

                                        // Queries only with more than two characters and no farmer
                                        // chosen: "ram" searches, "ra" does not. Emptying the
                                        // field clears strFarmerId, which is the way to search
                                        // again after a pick.
                                        if (strSearchName.length() > 2 && strFarmerId.equals("")) {
                                            getFarmers(strSearchName);
                                        } else if (strSearchName.length() == 0) {
                                            strFarmerId = "";
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }, DELAY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // position indexes arrayAdapterFarmer, the adapter built by the latest getFarmers
        // response. The chosen farmer's id is stored for submit, and mobile and address overwrite
        // whatever was typed.
        atvFarmerSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ModelFarmer selectedFarmer = arrayAdapterFarmer.getItem(position);
                strFarmerId = arrayAdapterFarmer.getItem(position).getStrFarmerId();

                if (selectedFarmer != null) {
                    String mobile = selectedFarmer.getFld_mobile_no();
                    String address = selectedFarmer.getFld_address();

                    // Directly set the text to your EditText
                    etMobileNo.setText(mobile);
                    etAddress.setText(address);

                    Log.d("SELECTED", "Mobile: " + mobile + ", Address: " + address);
                }
            }
        });


        // Clears earlier visitor paths before the picker opens, so a new pick replaces the set
        // instead of adding to it.
        ivSelectVisitorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mResultsWithVistorField.clear();
                launchImagePickerForVisitorImage();
            }
        });


        // Same replace-on-open rule for plot images.
        ivSelectImageOfPlot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mResultsWithPlotImage.clear();
                launchImagePickerForPlotImage();
            }
        });




        // Checks run in order and stop at the first failure, which shows a toast and focuses the
        // field; the crop check has no field to focus. Each text test reduces to an empty field,
        // so any text, even spaces, passes. Passing every check sends nothing yet: it requests a
        // location and sets submitForm, and onUpdateLoc sends the form.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (strFarmerId.length() == 0) {
                    Toast.makeText(getActivity(), "Please Search Farmer", Toast.LENGTH_SHORT).show();
                    atvFarmerSearch.requestFocus();
                }else if (etMobileNo.getText().toString().isEmpty() || etMobileNo.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Mobile Number", Toast.LENGTH_SHORT).show();
                    etMobileNo.requestFocus();
                }else if (etAddress.getText().toString().isEmpty() || etAddress.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Your Address", Toast.LENGTH_SHORT).show();
                    etAddress.requestFocus();
                } else if (tvCrop.getText().toString().equals("Select Suggested Crop *"))  {
                    // The crop test compares tvCrop with the exact placeholder that the crop
                    // dialog's OK button writes when nothing is selected, so any other text counts
                    // as a chosen crop.
                    Toast.makeText(getActivity(), "Please Select Crop", Toast.LENGTH_SHORT).show();
                }else if (etCropAcrage.getText().toString().isEmpty() || etCropAcrage.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Your Crop Acrage", Toast.LENGTH_SHORT).show();
                    etCropAcrage.requestFocus();
                }else if (etAlreadyProduct.getText().toString().isEmpty() || etAlreadyProduct.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Your Already Product Used", Toast.LENGTH_SHORT).show();
                    etAlreadyProduct.requestFocus();
                }else if (etSuggestedProduct.getText().toString().isEmpty() || etSuggestedProduct.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Your Suggested Product", Toast.LENGTH_SHORT).show();
                    etSuggestedProduct.requestFocus();
                }else if (etCropStage.getText().toString().isEmpty() || etCropStage.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Your Crop Stage", Toast.LENGTH_SHORT).show();
                    etCropStage.requestFocus();
                } else {

                    // Offline, or within two seconds of the previous accepted tap, the tap does
                    // nothing and shows no message.
                    if (cd.isConnectingToInternet() && isButtonEnabled) {
                        isButtonEnabled = false;
                        btnSubmit.setEnabled(false);
                        locationHelper.requestLocationUpdate();
                        submitForm = true;
                        // Re-enables the button after two seconds whether or not the location
                        // request or the upload has finished; submitForm is what keeps one tap
                        // from sending twice.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isButtonEnabled = true;
                                btnSubmit.setEnabled(true);
                            }
                        }, 2000); // 2 seconds
                }
                }
            }
        });

        // elapsedRealtime is monotonic, so the two-second guard is not upset by wall-clock
        // changes; taps at 10000 and 11500 ms open one dialog, and a further tap at 12100 ms opens
        // another.
        tvCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();


                openMultiSelectionDialogCrop(tvCrop);

            }
        });

    }

    /**
     * Sends one visit: shows a blocking progress dialog, converts both static path lists into
     * multipart parts, joins the checked crop and variety ids, and enqueues the Retrofit upload.
     * 0.0 on either axis is treated as no location, so an exactly zero coordinate ends in the
     * alert at the bottom instead. Callers are onUpdateLoc and localBroadcastReceiver.
     */
    private void insertFarmerVisitForm(double latitude, double longitude) {
        // Show progress dialog
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        // Check for valid location
        if (latitude != 0.0 && longitude != 0.0) {

            Location lastLocation = new Location("");
            Location currentLocation = new Location("");
            currentLocation.setLatitude(latitude);
            currentLocation.setLongitude(longitude);

            // lastLatitude and lastLongitude default to 0 when never stored, so the distance is
            // only computed once an earlier point has been saved.
            SharedPreferences pref = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
            lastLocation.setLatitude(pref.getFloat("lastLatitude", 0.0f));
            lastLocation.setLongitude(pref.getFloat("lastLongitude", 0.0f));

            if (lastLocation.getLatitude() != 0.0) {
                float distance = lastLocation.distanceTo(currentLocation);
            }

            String routHistory = Utilities.getLocationRouteHistory();
            String geoAddress = ClassGlobal.getGeoAddress(getActivity(), latitude, longitude);
            // Integer division by 1000 drops the milliseconds, turning the current time into whole
            // seconds; 12345 ms would give "12".
            String strRecord_id = String.valueOf((System.currentTimeMillis() / 1000L));

            // Current date/time
            Date d1 = Calendar.getInstance().getTime();
            // ddMMyyyy prints eight digits with no separators.
            SimpleDateFormat dtm_entry = new SimpleDateFormat("ddMMyyyy");
            String str_dtm = dtm_entry.format(d1);

            // Handle visitor images
            MultipartBody.Part[] visitorImageParts = new MultipartBody.Part[mResultsWithVistorField.size()];
            // Arrays are sized to the lists, so no selected images yields zero parts rather than
            // an empty part. Each part uses the field name visitorImage[] and the file's own name;
            // the file content is read only when OkHttp writes the body.
            for (int index = 0; index < mResultsWithVistorField.size(); index++) {
                File visitorImageFile = new File(mResultsWithVistorField.get(index));
                RequestBody visitorRequestFile = RequestBody.create(MediaType.parse("image/*"), visitorImageFile);
                visitorImageParts[index] = MultipartBody.Part.createFormData("visitorImage[]", visitorImageFile.getName(), visitorRequestFile);
            }

            // Handle plot images
            MultipartBody.Part[] plotImageParts = new MultipartBody.Part[mResultsWithPlotImage.size()];
            // Same conversion for plot images under the plotImage[] field.
            for (int index = 0; index < mResultsWithPlotImage.size(); index++) {
                File plotImageFile = new File(mResultsWithPlotImage.get(index));
                RequestBody plotRequestFile = RequestBody.create(MediaType.parse("image/*"), plotImageFile);
                plotImageParts[index] = MultipartBody.Part.createFormData("plotImage[]", plotImageFile.getName(), plotRequestFile);
            }

            // Initialize StringBuilders for IDs
            StringBuilder croprStringBuilder = new StringBuilder();
            String croprSeparator = "";
            StringBuilder varietyStringBuilder = new StringBuilder();
            String varietySeparator = "";

            // Concatenate crop and variety IDs
            if (modelCropArrayList != null && modelCropArrayList.size() > 0) {
                // Walks modelCropArrayList, which the ModelCrop dialog edits, not the crop
                // multi-select list. The separator is empty for the first id and "," after, so
                // checked crops 3 and 7 with varieties 11 and 12 selected give "3,7" and "11,12".
                for (int cropIndex = 0; cropIndex < modelCropArrayList.size(); cropIndex++) {
                    if (modelCropArrayList.get(cropIndex).isCropChecked()) {
                        croprStringBuilder.append(croprSeparator).append(modelCropArrayList.get(cropIndex).getStrCropId());
                        for (int varietyIndex = 0; varietyIndex < modelCropArrayList.get(cropIndex).getVarietyList().size(); varietyIndex++) {
                            if (modelCropArrayList.get(cropIndex).getVarietyList().get(varietyIndex).isVarietySelected()) {
                                varietyStringBuilder.append(varietySeparator).append(modelCropArrayList.get(cropIndex).getVarietyList().get(varietyIndex).getStrVarietyId());
                                varietySeparator = ",";
                            }
                        }
                        croprSeparator = ",";
                    }
                }
            }

            strAppendedCropIds = croprStringBuilder.toString();
            strAppendedVarietyIds = varietyStringBuilder.toString();

            // Prepare request parameters
            HashMap<String,RequestBody> params = new HashMap();
            // Every value is wrapped as a text/plain part through toRequestBody; activityId is a
            // fixed "10" for this form.
            params.put("userId", toRequestBody(strUserId));
            params.put("varietyIds", toRequestBody(strAppendedVarietyIds));
            params.put("activityId", toRequestBody("10"));
            params.put("latitude", toRequestBody(String.valueOf(latitude)));
            params.put("longitude", toRequestBody(String.valueOf(longitude)));
            params.put("geoAddress", toRequestBody(geoAddress));

            params.put("farmerId", toRequestBody(strFarmerId));
            params.put("mobileNo", toRequestBody(etMobileNo.getText().toString()));
            params.put("address", toRequestBody(etAddress.getText().toString()));
            // cropIds comes from selectedCropId, the comma-joined ids kept by the crop
            // multi-select dialog, while varietyIds comes from the loop above.
            params.put("cropIds", toRequestBody(selectedCropId));
            params.put("cropAcrage", toRequestBody(etCropAcrage.getText().toString()));
            params.put("alreadyProductUsed", toRequestBody(etAlreadyProduct.getText().toString()));
            params.put("suggestedProduct", toRequestBody(etSuggestedProduct.getText().toString()));
            params.put("cropStage", toRequestBody(etCropStage.getText().toString()));
            // visitWith carries the repeat or new spinner choice from selectedOption, not the text
            // of etVisitWith.
            params.put("visitWith", toRequestBody(selectedOption));
            params.put("alternateMobileNo", toRequestBody(etAlternateMobileNo.getText().toString()));
            params.put("employeeName_hq", toRequestBody(etEmployeeNameHQ.getText().toString()));


            // log for params
            for (Map.Entry<String, RequestBody> entry : params.entrySet()) {

                // Logs each part by writing its body into an okio Buffer and reading it back as
                // UTF-8; bodies built from strings can be written again, so the later upload still
                // sends them.
                try {
                    Buffer buffer = new Buffer();
                    RequestBody value = entry.getValue();
                    value.writeTo(buffer);
                    String valueString = buffer.readUtf8();
                    Log.e("TAG", "Key : "+ entry.getKey()+ " : "+valueString);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Execute Retrofit call
            Call<BaseRetroResponse<String>> call = MyRetrofit.getRetrofitAPI().insertFieldVisitForm(params, visitorImageParts,plotImageParts);
            // Under Retrofit's default executor on Android the callbacks arrive on the main
            // thread, and both paths dismiss the progress dialog first.
            call.enqueue(new Callback<BaseRetroResponse<String>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<String>> call, @NonNull Response<BaseRetroResponse<String>> response) {
                    dialog.dismiss();
                    try {
                        // Success clears both static path lists, so the next form starts with no
                        // images, then pops this fragment off the back stack and hides the
                        // keyboard.
                        if (response.body() != null && response.body().getStatus()) {
                            String message = (response.body().getMessage() == null || response.body().getMessage().isEmpty()) ? "Something went wrong..!" : response.body().getMessage();
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            mResultsWithVistorField.clear();
                            mResultsWithPlotImage.clear();
                            getActivity().getSupportFragmentManager().popBackStack();
                            ClassGlobal.hideKeyboard(getActivity());
                        } else {
                            // A null body or an empty message falls back to the shared error
                            // string.
                            String message = (response.body() == null || response.body().getMessage() == null || response.body().getMessage().isEmpty()) ? getResources().getString(R.string.error_message) : response.body().getMessage();
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            // Unable to get current location
            dialog.dismiss();
            // Without a usable location the progress dialog has already closed and a
            // non-cancelable alert explains the cause; its OK button only closes it, and nothing
            // is retried.
            new AlertDialog.Builder(getActivity())
                    .setTitle("Unable to get Current Location.!")
                    .setMessage("Please check your GPS connection, Internet connection or Location Permissions. \n" +
                            "Allow all permissions then restart application and Try Again..!")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    })
                    .show();
        }
    }


    /**
     * Cancelling both timers stops a pending search task from posting work after the view is gone;
     * the submit progress dialog is dismissed so its window is not left attached to a destroyed
     * view.
     */
    @Override
    public void onDestroyView() {
        timer.cancel();
        cropTimer.cancel();
        super.onDestroyView();

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Second path into submission: a broadcast carrying latitude and longitude extras submits only
     * when callSubmitFunction is set, and resets that flag either way. Missing extras read as 0.0,
     * which insertFarmerVisitForm turns into the no-location alert.
     */
    BroadcastReceiver localBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (progressRunnable != null && pdCanceller != null) {
                    pdCanceller.removeCallbacks(progressRunnable);
                }
                if (callSubmitFunction) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    double latitude = intent.getDoubleExtra("latitude", 0.0);
                    double longitude = intent.getDoubleExtra("longitude", 0.0);

                    insertFarmerVisitForm(latitude, longitude);
                    callSubmitFunction = false;
                } else {
                    callSubmitFunction = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Looks up farmers matching the search text for this user and shows them as the autocomplete
     * dropdown. Each response replaces modelFarmerArrayList and builds a new adapter, so dropdown
     * positions refer to the latest result only.
     */
    public void getFarmers(final String strSearchText) {

        // A local ProgressDialog, separate from the submit dialog field, closed by whichever
        // callback runs.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();

        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("user_id", strUserId);
            params.put("searchText", strSearchText);

            Call<BaseRetroResponse<ArrayList<ModelFarmer>>> call = MyRetrofit.getRetrofitAPI().getFarmers(params);
            call.enqueue(new Callback<BaseRetroResponse<ArrayList<ModelFarmer>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<ModelFarmer>>> call, @NonNull Response<BaseRetroResponse<ArrayList<ModelFarmer>>> response) {
                    dialog.dismiss();
                    // The previous list is emptied before the new result replaces the reference.
                    if (modelFarmerArrayList != null) {
                        modelFarmerArrayList.clear();
                    }
                    if (response.body() != null && response.body().getStatus()) {

                        modelFarmerArrayList = response.body().getResult();
                        // An empty or null result shows the no-record toast and builds no new
                        // adapter.
                        if (modelFarmerArrayList != null && modelFarmerArrayList.size() > 0) {
                            arrayAdapterFarmer = new ArrayAdapter<ModelFarmer>(getActivity(), R.layout.spinner_dropdown, modelFarmerArrayList);
                            atvFarmerSearch.setAdapter(arrayAdapterFarmer);
                            atvFarmerSearch.showDropDown();

                        } else {
                            Toast.makeText(getActivity(), R.string.noRecordFound, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        String message = (response.body() == null || response.body().getMessage() == null || response.body().getMessage().isEmpty()) ? getResources().getString(R.string.error_message) : response.body().getMessage();
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<ModelFarmer>>> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or enqueuing the call land here; their text is
            // shown as the toast.
            dialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the ModelCrop selection dialog with a search box over the list passed in; its close
     * button checks that checked crops have a selected variety before letting the dialog close.
     */
    public void inflateDialog(final ArrayList<ModelCrop> modelCropArrayList) {

        LayoutInflater li = LayoutInflater.from(getActivity());
        final View dialogView = li.inflate(R.layout.xml_crop_dialog, null, false);

        try {
            cropRecyclerView = dialogView.findViewById(R.id.cropRecyclerView);
            ivClose = dialogView.findViewById(R.id.ivClose);
            etSearchByCrop = dialogView.findViewById(R.id.etSearchByCrop);

            // Replaces the fragment's adapterCrop with one over the passed list.
            adapterCrop = new AdapterCrop(getActivity(), modelCropArrayList, this);
            LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(getActivity());
            cropRecyclerView.setLayoutManager(recyclerLayoutManager);
            cropRecyclerView.setAdapter(adapterCrop);
            adapterCrop.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the first checked crop has no selected variety, a toast appears, the loop stops and
        // the dialog stays open; otherwise the label changes and the dialog closes.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isVarieties = false;
                isToastShowed = false;
                isCrops = false;
                if (modelCropArrayList != null && modelCropArrayList.size() > 0) {
                    for (int i = 0; i < modelCropArrayList.size(); i++) {
                        if (modelCropArrayList.get(i).isCropChecked()) {
                            isCrops = true;
                            for (int j = 0; j < modelCropArrayList.get(i).getVarietyList().size(); j++) {
                                if (modelCropArrayList.get(i).getVarietyList().get(j).isVarietySelected()) {
                                    isVarieties = true;
                                }
                            }
                            if (!isVarieties) {
                                Toast.makeText(getActivity(), "Please select atleast one variety..!", Toast.LENGTH_SHORT).show();
                                isToastShowed = true;
                            }
                        } else {
                            isCrops = false;
                        }
                        if (isVarieties) {
                            continue;
                        } else {
                            if (isCrops) {
                                break;
                            }
                        }
                    }
                    tvSelectCrop.setText("Crop Selected");
                } else {
                    tvSelectCrop.setText("Select Crop*");
                }
                // The dialog closes only when no toast was raised during this tap.
                if (!isToastShowed) {
                    alertDialog.dismiss();
                }
            }
        });

        // Debounces the crop search by 500 ms on cropTimer with the same cancel-and-replace
        // pattern as the farmer search.
        etSearchByCrop.addTextChangedListener(new TextWatcher() {
            // the timeout value in milliseconds
            private final long DELAY = 500;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the keyboard as soon as the box is cleared.
                if (s.length() <= 0) {
                    ClassGlobal.hideKeyboard(getActivity());
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {

                try {
                    final String name = etSearchByCrop.getText().toString().trim();
                    // the user is still typing...
                    cropTimer.cancel();
                    cropTimer = new Timer();
                    cropTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // Non-empty text filters through performSearch,
                                        // lower-cased so matching ignores case; empty text
                                        // rebuilds an adapter over the whole list.
                                        if (name.length() > 0) {
                                            performSearch(name.trim().toLowerCase(), modelCropArrayList);
                                        } else {
                                            adapterCrop = new AdapterCrop(getActivity(), modelCropArrayList, FragmentFieldVisitForm.this);
                                            cropRecyclerView.setAdapter(adapterCrop);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, DELAY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Building an alert dialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // Not cancelable, so back presses and outside taps are ignored and ivClose is the only way
        // out.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(dialogView);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Filters by case-insensitive substring on the crop name, with null names treated as empty,
     * into the shared modelFilteredCropArrayList, which is cleared first; query "wh" keeps "Wheat"
     * and "Buckwheat". Both branches install an adapter over the filtered list; with no match it
     * is empty and a toast says so. The caller already trims and lower-cases the query.
     */
    private void performSearch(String name, ArrayList<ModelCrop> modelCropArrayList) {

        if (modelCropArrayList != null) {

            modelFilteredCropArrayList.clear();
            for (int i = 0; i < modelCropArrayList.size(); i++) {
                String strCropName = (modelCropArrayList.get(i).getStrCropName() != null ? modelCropArrayList.get(i).getStrCropName().trim().toLowerCase() : "");
                if (strCropName.contains(name)) {
                    modelFilteredCropArrayList.add(modelCropArrayList.get(i));
                }
            }
        }
        if (modelFilteredCropArrayList.size() == 0) {
            Toast.makeText(getActivity(), "No Crops Found.!", Toast.LENGTH_SHORT).show();

            adapterCrop = new AdapterCrop(getActivity(), modelFilteredCropArrayList, this);
            cropRecyclerView.setAdapter(adapterCrop);
            adapterCrop.notifyDataSetChanged();
        } else {
            adapterCrop = new AdapterCrop(getActivity(), modelFilteredCropArrayList, this);
            cropRecyclerView.setAdapter(adapterCrop);
            adapterCrop.notifyDataSetChanged();
        }
    }

    /**
     * Overload for varieties: shows a ModelVariety list in its own non-cancelable dialog closed
     * only by ivClose. It inflates and builds with the passed context rather than getActivity().
     */
    public void inflateDialog(ArrayList<ModelVariety> modelVarietyArrayList, Context context, ArrayList<ModelCrop> modelCropArrayList) {

        LayoutInflater li = LayoutInflater.from(context);
        final View dialogView = li.inflate(R.layout.xml_variety_dialog, null, false);

        try {
            varietyRecyclerView = dialogView.findViewById(R.id.varietyRecyclerView);
            // ivClose is a static field, so after this call it refers to the variety dialog's
            // close button rather than the crop dialog's.
            ivClose = dialogView.findViewById(R.id.ivClose);

            adapterVariety = new AdapterVariety(context, modelVarietyArrayList);
            LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(context);
            varietyRecyclerView.setLayoutManager(recyclerLayoutManager);
            varietyRecyclerView.setAdapter(adapterVariety);
            adapterVariety.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogVariety.dismiss();
            }
        });

        // Building an alert dialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(dialogView);
        alertDialogVariety = alertDialogBuilder.create();
        alertDialogVariety.show();
    }




    /**
     * DateTimeUtils callback; writes the formatted date it receives into the sowing date field.
     */
    @Override
    public void setDate(String date) {
        etSowingDate.setText(date);
    }

     /**
      * The form keeps no time value, so a time callback changes nothing.
      */
     @Override
    public void setTime(String time) {

    }


    /**
     * Tries ActHome's shared GetLocationUsingGoogleApi; when it cannot provide a location, a new
     * instance is stored in that static field, and the check runs a second time if the coordinates
     * are still zero. Only the latitude and longitude fields change.
     */
    public void getLocation() {

        if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation()
                && ActHome.getLocationUsingGoogleApi.getLocation() != null) {

            latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
            longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
        } else {
            ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
        }

        if (latitude != 0.0 && longitude != 0.0) {
            // location already available
        } else {

            if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation()
                    && ActHome.getLocationUsingGoogleApi.getLocation() != null) {

                latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
                longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
            } else {
                ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
            }
        }
    }

    @Override
    public void onStartLoc() {

    }

    @Override
    public void onFailureLoc(Exception e) {

    }

    /**
     * Only the first update after an accepted submit tap sends the form; submitForm is cleared
     * before the call, so a burst of updates cannot start a second upload.
     */
    @Override
    public void onUpdateLoc(Location currentLocation) {
        if (submitForm) {
            submitForm = false;
            insertFarmerVisitForm(currentLocation.getLatitude(), currentLocation.getLongitude());


        }
    }
    /**
     * POSTs with an empty parameter map and fills three lists from one JSON response. Each array
     * is parsed in its own try, so a missing or malformed array leaves only that list empty or
     * partly filled while the others still load; a body that is not JSON fills none.
     */
    private void getCropAndIrigationDetails() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        StringRequest stringReq = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "getCropAndIrigationDetails",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();

                        try {

                            JSONObject jsonObject = new JSONObject(response);

                            // Lists are cleared before refilling, so a repeat call does not
                            // duplicate rows; sparseBooleanArrayLand keeps its positions across
                            // such a refill.
                            arrayListCropDetailsLand.clear();

                            try {
                                //Crop Details
                                JSONArray cropDetailsArray = jsonObject.getJSONArray("cropDetailsData");
                                for (int i = 0; i < cropDetailsArray.length(); i++) {
                                    JSONObject objcropDetailsArray = cropDetailsArray.getJSONObject(i);

                                    arrayListCropDetailsLand.add(new CropDetails(objcropDetailsArray.getString("fld_crop_id"),
                                            objcropDetailsArray.getString("fld_crop_name")));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            arrayListIrrigationDetails.clear();
                            try {
                                //Irrigation Details
                                JSONArray IrrigationDetailsArray = jsonObject.getJSONArray("irrigationDetailsData");
                                // The "0" / "Select Type" header is added only after the array is
                                // found, so server rows start at index 1.
                                arrayListIrrigationDetails.add(new IrrigationDetails("0", "Select Type"));
                                for (int i = 0; i < IrrigationDetailsArray.length(); i++) {
                                    JSONObject objIrrigationDetailsArray = IrrigationDetailsArray.getJSONObject(i);

                                    arrayListIrrigationDetails.add(new IrrigationDetails(objIrrigationDetailsArray.getString("fld_id"),
                                            objIrrigationDetailsArray.getString("fld_irrigation_name")));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            arrayListProductDetails.clear();
                            try {
                                //Product Details
                                JSONArray productDetailsArray = jsonObject.getJSONArray("productDetailsData");
                                for (int i = 0; i < productDetailsArray.length(); i++) {
                                    JSONObject objproductDetailsArray = productDetailsArray.getJSONObject(i);

                                    arrayListProductDetails.add(new ProductDetails(objproductDetailsArray.getString("fld_product_id"),
                                            objproductDetailsArray.getString("fld_product_name")));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The multi-select adapter is rebuilt here only when isUpdate is true;
                        // otherwise openMultiSelectionDialogCrop builds it when the dialog opens.
                        if (arrayListCropDetailsLand.size() > 0) {

                            try {
                                if (isUpdate) {
                                    recyclerViewAdapterCrop = new RecyclerViewAdapterCrop(getActivity(), arrayListCropDetailsLand, sparseBooleanArrayLand);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The progress dialog closes before the shared error handler reports the Volley
                // error.
                dialog.dismiss();
                ClassGlobal.showResponseError(getActivity(), volleyError, null);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };

        // 25-second timeout per attempt with Volley's default retry count and backoff multiplier.
        stringReq.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        ClassGlobal.getRequestQueue(getActivity()).add(stringReq);
    }



    /**
     * Wraps a string as a text/plain part for the multipart map; every form value in
     * insertFarmerVisitForm passes through here.
     */
    RequestBody toRequestBody(String value) {
        //String types to RequestBody
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    /**
     * tvCrop shows the selected crop names, or the placeholder the submit check looks for.
     */
    TextView tvCrop;
    private RecyclerViewAdapterCrop recyclerViewAdapterCrop;
    EditText etSearchByCrop;
    /**
     * Crops from the fetch; positions in this list are the keys of sparseBooleanArrayLand.
     */
    private final ArrayList<CropDetails> arrayListCropDetailsLand = new ArrayList<>();
    /**
     * Ticked positions of the crop dialog, handed to every RecyclerViewAdapterCrop so ticks
     * persist across openings.
     */
    private SparseBooleanArray sparseBooleanArrayLand = new SparseBooleanArray();

    /**
     * elapsedRealtime of the last accepted tvCrop tap, for the two-second guard.
     */
    private long mLastClickTime = 0;
    /**
     * Names joined by ", " and ids joined by ","; ticking Wheat (id 4) then Rice (id 9) gives
     * "Wheat, Rice" and "4,9". The adapter edits both, and selectedCropId is what submit sends as
     * cropIds.
     */
    String selectedCrrop = "",selectedCropId="";
    private final ArrayList<IrrigationDetails> arrayListIrrigationDetails = new ArrayList<>();
    private final ArrayList<ProductDetails> arrayListProductDetails = new ArrayList<>();
    /*---Crop Dialog---*/
    private void openMultiSelectionDialogCrop(final TextView tvCrop) {

        // Opens the crop multi-select dialog over arrayListCropDetailsLand. The adapter writes
        // each tick straight into sparseBooleanArrayLand and the two selection strings, so OK only
        // copies selectedCrrop into tvCrop.
        try {
            // Both strings are cleared here and rebuilt from every row already checked in
            // sparseBooleanArrayLand, so earlier picks are remembered across openings.
            selectedCrrop="";
            selectedCropId="";
            for (int i = 0; i < arrayListCropDetailsLand.size(); i++) {
                if (sparseBooleanArrayLand.get(i, false)) {
                    if (!selectedCrrop.isEmpty()) {
                        selectedCrrop += ", ";
                        selectedCropId += ",";
                    }
                    selectedCrrop += arrayListCropDetailsLand.get(i).getFld_crop_name();
                    selectedCropId += arrayListCropDetailsLand.get(i).getFld_crop_id();
                }
            }
            // Built before the empty check, and shares the fragment's sparse array rather than a
            // copy.
            recyclerViewAdapterCrop = new RecyclerViewAdapterCrop(getActivity(), arrayListCropDetailsLand, sparseBooleanArrayLand);
            // With nothing fetched yet the tap only logs and no dialog appears; a later tap works
            // once the fetch has filled the list.
            if (arrayListCropDetailsLand == null || arrayListCropDetailsLand.size() == 0) {
                Log.d("DEBUG", "No crops available to display.");
                return; // Exit if no crops are available
            }
            final Dialog cropDialog = new Dialog(getActivity());

            cropDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            cropDialog.setContentView(R.layout.xml_popup_spinner_farmer_meeting_multiselect_field_visit);
            cropDialog.setCanceledOnTouchOutside(false);

            RecyclerView rvCrop = cropDialog.findViewById(R.id.rv_crop);
            TextView tvOk = cropDialog.findViewById(R.id.tv_ok);
            TextView tvCancel = cropDialog.findViewById(R.id.tv_cancel);
            TextView tv_popupTitle = cropDialog.findViewById(R.id.tv_popupTitle);
            tv_popupTitle.setText("SELECT CROP");

            // Cancel only closes the dialog; ticks made while it was open stay in
            // sparseBooleanArrayLand and the strings, but tvCrop changes only through OK.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cropDialog.dismiss();
                }
            });

            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty selection puts back the placeholder that the submit check rejects;
                    // otherwise the name list is deduplicated before display.
                    if (selectedCrrop.equals("")) {
                        tvCrop.setText("Select Suggested Crop *");
                    } else {
                        selectedCrrop = removeDuplicates(selectedCrrop);
                        tvCrop.setText(selectedCrrop);
                    }
                    cropDialog.dismiss();


                }
            });


            if (arrayListCropDetailsLand.size() > 0) {
                try {
                    rvCrop.setLayoutManager(new LinearLayoutManager(getActivity()));
                    rvCrop.setItemAnimator(new DefaultItemAnimator());
                    rvCrop.setAdapter(recyclerViewAdapterCrop);
                    recyclerViewAdapterCrop.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Copies the window's current attributes and changes only width and height, so the
            // dialog spans the screen width and wraps its rows; they are applied after show().
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(cropDialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            cropDialog.show();
            cropDialog.getWindow().setAttributes(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits on "," only, so any spaces stay part of each value and count when comparing; "A,B,A"
     * becomes "A,B". The LinkedHashSet keeps the first occurrence of each value in its original
     * order.
     */
    public static String removeDuplicates(String input) {
        // Convert the string to a list of values
        String[] valuesArray = input.split(",");

        // Use a LinkedHashSet to remove duplicates while preserving order
        Set<String> uniqueValues = new LinkedHashSet<>();
        for (String value : valuesArray) {
            uniqueValues.add(value);
        }

        // Join the unique values back into a string
        String result = String.join(",", uniqueValues);
        return result;
    }

    /**
     * Drops every value whose trimmed text equals the second argument, which the adapter passes as
     * a crop name or a crop id, and keeps the rest untrimmed in first-occurrence order, so repeats
     * also collapse. "Wheat, Rice, Oat" minus "Rice" splits to "Wheat", " Rice", " Oat" and joins
     * back as "Wheat, Oat"; "4,9" minus "9" gives "4". Each value is also printed to standard
     * output.
     */
    public static String removeuncheckBox(String crop, String cropId) {
        String[] valuesArray = crop.split(",");

        // Use a LinkedHashSet to remove duplicates while preserving order
        Set<String> uniqueValues = new LinkedHashSet<>();
        for (String value : valuesArray) {
            System.out.println("Value Remove :"+value.trim());
            System.out.println("Value Remove :1"+cropId);

            if (!value.trim().equals(cropId)) {
                uniqueValues.add(value);
            }
        }

        // Join the unique values back into a string
        String result = String.join(",", uniqueValues);
        return result;

    }


    /**
     * Inner, non-static adapter: it reads and rewrites the fragment's selectedCrrop and
     * selectedCropId directly, while tick state lives in the SparseBooleanArray handed in, keyed
     * by adapter position.
     */
    class RecyclerViewAdapterCrop extends RecyclerView.Adapter<RecyclerViewAdapterCrop.RecyclerViewHolderCrop> {

        private Context context;
        private SparseBooleanArray sparseBooleanArrayselectedItems;
        private ArrayList<CropDetails> arrayListCropDetails;

        RecyclerViewAdapterCrop(Context context, ArrayList<CropDetails> arrayListCropDetails, SparseBooleanArray sparseBooleanArrayselectedItems) {
            this.context = context;
            this.arrayListCropDetails = arrayListCropDetails;
            this.sparseBooleanArrayselectedItems = sparseBooleanArrayselectedItems;
        }

        /**
         * Returns the same sparse array object passed to the constructor.
         */
        SparseBooleanArray getSparseBooleanArrayselectedItems() {
            return sparseBooleanArrayselectedItems;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return arrayListCropDetails != null ? arrayListCropDetails.size() : 0;
        }

        @Override
        public RecyclerViewAdapterCrop.RecyclerViewHolderCrop onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_multiple_spinner_for_visit_form, parent, false);
            return new RecyclerViewHolderCrop(itemView);
        }

        @Override
        public void onBindViewHolder(final RecyclerViewHolderCrop holder, final int position) {

            CropDetails cropDetails = arrayListCropDetails.get(position);

            holder.alertTextView.setText(cropDetails.getFld_crop_name());
            // Recycled rows take their tick from the sparse array, not from the state of the view
            // they reuse.
            holder.alertCheckbox.setChecked(sparseBooleanArrayselectedItems.get(position, false));

            // A checked row whose id is not yet in selectedCropId appends its name and id to the
            // fragment's strings. Rebinding the same row, for example after scrolling, adds
            // nothing again.
            if (String.valueOf(sparseBooleanArrayselectedItems.get(position, false)).equals("true")
                    && !Arrays.asList(selectedCropId.split(",")).contains(arrayListCropDetails.get(position).getFld_crop_id())) {
                if (!selectedCrrop.isEmpty()) {
                    selectedCrrop += ", ";
                    selectedCropId+= ",";
                }
                selectedCrrop += arrayListCropDetails.get(position).getFld_crop_name();
                selectedCropId += arrayListCropDetails.get(position).getFld_crop_id();
            }

            // A click listener rather than a change listener, so the setChecked calls in bind and
            // inside this handler do not re-enter it.
            holder.alertCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {


                        // Unticking removes the key and strips the crop's name and id from both
                        // strings; with "Wheat, Rice" and "4,9", unticking Rice leaves "Wheat" and
                        // "4". Ticking appends them and stores true.
                        if (sparseBooleanArrayselectedItems.get(position, false)) {
                            sparseBooleanArrayselectedItems.delete(position);
                            holder.alertCheckbox.setChecked(false);
                            selectedCrrop = removeuncheckBox(selectedCrrop,arrayListCropDetails.get(position).getFld_crop_name() );
                            selectedCropId = removeuncheckBox(selectedCropId,arrayListCropDetails.get(position).getFld_crop_id() );

                        } else {

                            // An empty name string means this is the first pick, so no separator
                            // is added.
                            if (!selectedCrrop.isEmpty()) {
                                selectedCrrop += ", ";
                                selectedCropId+= ",";
                            }
                            selectedCrrop += arrayListCropDetails.get(position).getFld_crop_name();
                            selectedCropId += arrayListCropDetails.get(position).getFld_crop_id();

                            sparseBooleanArrayselectedItems.put(position, true);
                            holder.alertCheckbox.setChecked(true);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Holds the row's label and checkbox, looked up once per created view.
         */
        class RecyclerViewHolderCrop extends RecyclerView.ViewHolder {

            TextView alertTextView;
            CheckBox alertCheckbox;

            RecyclerViewHolderCrop(View view) {
                super(view);
                alertTextView = view.findViewById(R.id.alertTextView);
                alertCheckbox = view.findViewById(R.id.alertCheckbox);
            }
        }
    }

    /**
     * Shows a chooser for the visitor image: gallery starts GallerynewActivity with IMG_COUNT 2
     * under FIELD_VISITOR_MY_REQUEST_CODE, camera starts a capture under request code 25, and the
     * videos row has no action.
     */
    private void launchImagePickerForVisitorImage() {
        dialogGallery = new Dialog(getActivity(), android.R.style.Theme_Dialog);
        dialogGallery.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGallery.setContentView(R.layout.custom_gallery_camera_pick_for_image);
        dialogGallery.setCanceledOnTouchOutside(false);
        AppCompatImageView btnClose = dialogGallery.findViewById(R.id.btnClose);
        LinearLayout linearGallery = dialogGallery.findViewById(R.id.linearGallery);
        LinearLayout linearCamera = dialogGallery.findViewById(R.id.linearCamera);
        LinearLayout linearVideos = dialogGallery.findViewById(R.id.linearVideos);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogGallery.dismiss();
            }
        });

        linearGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared again here because the gallery result appends to the list rather than
                // replacing it.
                mResultsWithVistorField.clear();
                Intent intent = new Intent(getActivity(), GallerynewActivity.class);
                intent.putExtra("IMG_COUNT", 2);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivityForResult(intent, FIELD_VISITOR_MY_REQUEST_CODE);
                dialogGallery.dismiss();

            }
        });

        linearCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //starting camera access
                try {
                    // An IOException while preparing the output file is rethrown unchecked, so it
                    // leaves the click handler instead of reaching the user as a message.
                    openCameraFirVisitor(25);
                    dialogGallery.dismiss();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }


            }
        });

        linearVideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        dialogGallery.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGallery.show();

    }
    /**
     * Also reused by the gallery branches of onActivityResult as the input file handed to
     * Compressor.
     */
    private File compressedImageFile;
    /**
     * The camera app writes to EXTRA_OUTPUT and returns no data, so the target file is kept in
     * compressedImageFile for onActivityResult to read under the requestCode passed in. Both camera
     * flows share this field, so only one capture can be pending at a time.
     */
    public void openCameraFirVisitor(int requestCode) throws IOException {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        compressedImageFile = CameraUtils.getOutputMediaFile(getActivity(), CameraUtils.MEDIA_TYPE_IMAGE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, CameraUtils.getOutputMediaFileUri(getActivity(), compressedImageFile));
        cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 0);
        startActivityForResult(cameraIntent, requestCode);
    }

    /**
     * Same chooser as for the visitor image, but results come back under
     * FIELD_IMAGE_PLOT_CAPTURE_IMAGE_REQUEST_CODE for the gallery and 26 for the camera, and fill
     * mResultsWithPlotImage.
     */
    private void launchImagePickerForPlotImage() {
        dialogGallery = new Dialog(getActivity(), android.R.style.Theme_Dialog);
        dialogGallery.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGallery.setContentView(R.layout.custom_gallery_camera_pick_for_image);
        dialogGallery.setCanceledOnTouchOutside(false);
        AppCompatImageView btnClose = dialogGallery.findViewById(R.id.btnClose);
        LinearLayout linearGallery = dialogGallery.findViewById(R.id.linearGallery);
        LinearLayout linearCamera = dialogGallery.findViewById(R.id.linearCamera);
        LinearLayout linearVideos = dialogGallery.findViewById(R.id.linearVideos);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogGallery.dismiss();
            }
        });

        linearGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mResultsWithPlotImage.clear();
                Intent intent = new Intent(getActivity(), GallerynewActivity.class);
                intent.putExtra("IMG_COUNT", 2);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivityForResult(intent, FIELD_IMAGE_PLOT_CAPTURE_IMAGE_REQUEST_CODE);
                dialogGallery.dismiss();

            }
        });

        linearCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //starting camera access
                try {
                    openCameraForImagePlot(26);
                    dialogGallery.dismiss();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }


            }
        });

        linearVideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        dialogGallery.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGallery.show();

    }
    /**
     * Same steps as openCameraFirVisitor; the caller's request code, 26, is what routes the result
     * to the plot list.
     */
    public void openCameraForImagePlot(int requestCode) throws IOException
    {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        compressedImageFile = CameraUtils.getOutputMediaFile(getActivity(), CameraUtils.MEDIA_TYPE_IMAGE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, CameraUtils.getOutputMediaFileUri(getActivity(),compressedImageFile));
        cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 0);
        startActivityForResult(cameraIntent, requestCode);
    }

    /**
     * Handles only RESULT_OK, dispatching on the two gallery request codes and the camera codes 25
     * and 26; cancelled pickers leave the lists as they were. Any exception in a branch ends in a
     * toast asking for another image, and super runs in every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK) {

            try {
                if (requestCode == FIELD_VISITOR_MY_REQUEST_CODE) {
                    // The gallery activity leaves its picks in the static
                    // GalleryCategorynewAdapter.finallist; each non-empty path is compressed and
                    // the copy's path appended to mResultsWithVistorField.
                    if (GalleryCategorynewAdapter.finallist.size() > 0) {

                        String fileExtension = "";
                        for (int i = 0; i < GalleryCategorynewAdapter.finallist.size(); i++) {
                            String filePath = GalleryCategorynewAdapter.finallist.get(i).getStrImagepath();
                            String strImageUri = GalleryCategorynewAdapter.finallist.get(i).getStrImageUri();

                            if (!filePath.equals("")) {
                                fileExtension += "," + (filePath.split("/")[5]);
                                compressedImageFile = new File(filePath);
                                try {
                                    // Compressor writes a compressed copy; if it throws
                                    // IOException that image is skipped and file becomes null.
                                    file = new Compressor(getActivity()).compressToFile(compressedImageFile);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                    file = null;
                                }
                                if (file != null) {
                                    imageStoragePath = file.getAbsolutePath();
                                    mResultsWithVistorField.add(imageStoragePath);
                                }

                            }


                        }
                        // The preview shows the last compressed image of the loop, not the first.
                        if (file != null) {
                            ivViewVisitorImage.setVisibility(View.VISIBLE);
                        }
                        ivViewVisitorImage.setImageURI(Uri.fromFile(file));

                    } else {

                        Toast.makeText(getActivity(), "Image is not selected", Toast.LENGTH_SHORT).show();

                    }
                } else if (requestCode == FIELD_IMAGE_PLOT_CAPTURE_IMAGE_REQUEST_CODE) {
                    // Same steps as the visitor branch, appending to mResultsWithPlotImage and
                    // previewing in ivViewImageOfPlot.
                    if (GalleryCategorynewAdapter.finallist.size() > 0) {

                        String fileExtension = "";
                        for (int i = 0; i < GalleryCategorynewAdapter.finallist.size(); i++) {
                            String filePath = GalleryCategorynewAdapter.finallist.get(i).getStrImagepath();
                            String strImageUri = GalleryCategorynewAdapter.finallist.get(i).getStrImageUri();

                            if (!filePath.equals("")) {
                                fileExtension += "," + (filePath.split("/")[5]);
                                compressedImageFile = new File(filePath);
                                try {
                                    file = new Compressor(getActivity()).compressToFile(compressedImageFile);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                    file = null;
                                }
                                if (file != null) {
                                    imageStoragePath = file.getAbsolutePath();
                                    mResultsWithPlotImage.add(imageStoragePath);
                                }

                            }


                        }
                        if (file != null) {
                            ivViewImageOfPlot.setVisibility(View.VISIBLE);
                        }
                        ivViewImageOfPlot.setImageURI(Uri.fromFile(file));

                    } else {

                        Toast.makeText(getActivity(), "Image is not selected", Toast.LENGTH_SHORT).show();

                    }
                } else if (requestCode == 25) {
                    // Camera result for the visitor image: the photo was written to
                    // compressedImageFile, the list is cleared so a capture replaces earlier
                    // images, and Luban compresses it off the calling path. The path is added and
                    // previewed only in onSuccess, after compression completes.
                    if (compressedImageFile != null) {
                        imageStoragePath = compressedImageFile.getAbsolutePath();
                    }

                    mResultsWithVistorField.clear();
                    Luban.compress(getActivity(), compressedImageFile)
                            .setMaxSize(500)
                            .putGear(Luban.CUSTOM_GEAR)
                            .launch(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {

                                    if (file != null) {
                                        ivViewVisitorImage.setVisibility(View.VISIBLE);
                                        imageStoragePath = file.getAbsolutePath();
                                        mResultsWithVistorField.add(imageStoragePath);
                                        ivViewVisitorImage.setImageURI(Uri.fromFile(file));
                                        CameraUtils.refreshGallery(getActivity(), imageStoragePath);
                                    }
                                }

                                // A failed compression adds nothing, leaving the cleared list
                                // empty.
                                @Override
                                public void onError(Throwable throwable) {

                                }

                            });

                } else if (requestCode == 26) {
                    // Same flow for the plot camera capture, clearing and then filling
                    // mResultsWithPlotImage and previewing in ivViewImageOfPlot.
                    if (compressedImageFile != null) {
                        imageStoragePath = compressedImageFile.getAbsolutePath();
                    }

                    mResultsWithPlotImage.clear();
                    Luban.compress(getActivity(), compressedImageFile)
                            .setMaxSize(500)
                            .putGear(Luban.CUSTOM_GEAR)
                            .launch(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {

                                    if (file != null) {
                                        ivViewImageOfPlot.setVisibility(View.VISIBLE);
                                        imageStoragePath = file.getAbsolutePath();
                                        mResultsWithPlotImage.add(imageStoragePath);
                                        ivViewImageOfPlot.setImageURI(Uri.fromFile(file));
                                        CameraUtils.refreshGallery(getActivity(), imageStoragePath);
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {

                                }

                            });
                }

            } catch (Exception e) {
                Toast.makeText(getActivity(), "Please select another image... selected image may be corrupted.", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs from onCreateView; Fragment.requestPermissions routes the answer to this fragment's
     * onRequestPermissionsResult.
     */
    private void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Request permission
            requestPermissions(new String[]{android.Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        } else {
            // Permission already granted
            startCamera();
        }
    }

    private void startCamera() {
    }

    /**
     * Only the camera request code is handled; a denial shows a toast and the form stays open.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, start camera
                startCamera();
            } else {
                // Permission denied
                Toast.makeText(getContext(), "Camera permission is required", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Repeat or new visit choice from spRepeatNew, sent as visitWith; it stays null until the
     * spinner reports a selection.
     */
    String selectedOption;





}
