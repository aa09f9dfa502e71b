/*
 * Collects a dealer's registration or edit form, checks it, waits for a location fix, and sends it
 * to the server with up to six attached documents. onCreateView wires the views and reads the
 * login from shared preferences. When the arguments carry an outlet and is_update is "yes", it
 * fills the form and later preselects the state, district and taluka as those lists arrive from
 * the server. Choosing a state fetches its districts with their taluka lists, and choosing a
 * district swaps the taluka spinner's contents without a request. Submitting registers
 * localBroadcastReceiver, starts location updates and sets callSubmitFunction; the next location
 * broadcast then runs submit_new_outlet_details (Retrofit multipart) or update_outlet_details
 * (Volley form post), and showDialog bounds the wait with a timeout. Each document slot keeps its
 * file paths in a static list that onActivityResult fills from the gallery or camera.
 */
package com.fenlenor.making.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.making.activity.ActHome;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.Model_Spinner_District;
import com.fenlenor.model.Model_Spinner_State;
import com.fenlenor.model.Model_Spinner_Taluka;
import com.fenlenor.model.OutletDetails;
import com.fenlenor.utils.CameraUtils;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.DateTimeUtils;
import com.fenlenor.utils.GPSTracker;
import com.fenlenor.utils.GetLocationUsingGoogleApi;
import com.fenlenor.utils.MyRetrofit;
import com.fenlenor.utils.Utilities;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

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

public class Fragment_DealerRegistration extends Fragment {
    /**
     * Request code for the combined camera and storage permission request;
     * onRequestPermissionsResult acts only on results that carry this code.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 1001;
    Button btn_submit;
    Class_ConnectionDetector cd;
    View rootview;
    TextInputEditText etDateofBirth, etDateofAnniversary,etDateofEstablish;
    /**
     * The str_ form values are captured, trimmed, when submit is tapped. str_state, str_district
     * and str_taluka instead hold selected ids: spinner listeners update them, and in update mode
     * they start as the outlet's stored ids. Both request builders send them as state, district
     * and taluka.
     */
    String str_outlet_name,str_contact_person,str_mobile_no,str_mobile_no2,str_remark,str_gst_no,str_district = "",str_taluka = "",str_email = "",str_state = "";
    DateTimeUtils dateTimeUtilsDateofAnniversary, dateTimeUtilsDateofBirth;
    /**
     * user_id stays "0" unless the preferences say the user is logged in. strDealerType is empty
     * while the dealer type placeholder is selected, and validation rejects an empty value.
     * strDateofEstablish is read from its field on submit.
     */
    String user_id = "0", user_name, strDateofAnniversary = "", strDateofBirth = "",strDealerType = "",strDateofEstablish ="", str_pesticides_licence, str_address;
    LinearLayout ll_logo, ll_menu,ll_back;
    Spinner spinner_dist_name, spinner_taluka_name, spinner_state_name,spDealerType;
    /**
     * Backing lists shared with the spinner adapters and changed in place. Index 0 is a
     * placeholder whose id is "0", which the submit checks treat as "nothing selected".
     */
    private ArrayList<Model_Spinner_District> districtList = new ArrayList<>();
    private ArrayList<Model_Spinner_Taluka> talukaList = new ArrayList<>();
    private ArrayList<Model_Spinner_State> stateList = new ArrayList<>();
    private ArrayAdapter<Model_Spinner_District> arrayadapter_district;
    private ArrayAdapter<Model_Spinner_Taluka> arrayadapter_taluka;
    private ArrayAdapter<Model_Spinner_State> arrayadapter_state;
    FrameLayout xml_outlet_details;
    ProgressDialog dialog;
    /**
     * Set to true only after a valid submit has started location updates. The receiver sends data
     * only while it is true and then resets it, so a location broadcast that arrives without a
     * pending submit does not post the form.
     */
    private boolean callSubmitFunction = false;
    /**
     * "yes" switches the screen to edit mode: the document area is hidden, fields are prefilled,
     * spinners preselect the stored ids, and the receiver routes to update_outlet_details. Any
     * other value means a new registration.
     */
    String is_update = "";
    String dailyTranId;
    OutletDetails outletDetails;
    TextInputEditText et_outlet_name, et_contact_person, et_email, et_mobile_no, et_mobile_no2, etGstNo, et_pesticides_licence, et_address, et_security_chq, et_adhar_no, et_remark;
    TextInputLayout tvDateofAnniversary;
    /**
     * Copies of the passed outlet's values, each with null turned into "" so that the equals
     * checks and setText calls below can use them directly.
     */
    String fld_outlet_id, fld_outlet_name, fld_outlet_person, fld_outletper_mobile, fld_outlet_mobile, fld_outletper_email, fld_gst_no,
            fld_pesticides_licence, fld_outlet_address, fld_outlet_state,fld_outlet_type, fld_outlet_district, fld_outlet_taluka, fld_outlet_city,
            fld_remark, fld_latitude, fld_longitude, fld_dist_name, fld_name, fld_dob, fld_anniversary_date,fld_cheque_no,fld_adhaar_no;
    TelephonyManager telephonyManager;
    Utilities utilities;
    /**
     * Filled by getLocation; 0 in either coordinate is read as "no fix" by getLocation and
     * submit_new_outlet_details.
     */
    double latitude = 0.00, longitude = 0.00;
    LinearLayout llImageView;
    ImageView ivImage1, ivImage2, ivImage3, ivImage4, ivImage5, ivImage6;
    int flag = 0;
    private String regEx = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    /**
     * Starts as "Married", so the anniversary date is required until the user picks Unmarried; the
     * radio listener keeps this in step with the anniversary field's visibility.
     */
    String statusMarried = "Married";
    /**
     * One static list of file paths per document slot, shared by every instance of this fragment.
     * onActivityResult and the picker dialogs fill them, submit_new_outlet_details uploads them,
     * and clearImageLists empties them after a successful registration and in onDestroy.
     */
    public static ArrayList<String> mResultsImage1 = new ArrayList<>();
    public static ArrayList<String> mResultsImage2 = new ArrayList<>();
    public static ArrayList<String> mResultsImage3 = new ArrayList<>();
    public static ArrayList<String> mResultsImage4 = new ArrayList<>();
    public static ArrayList<String> mResultsImage5 = new ArrayList<>();
    public static ArrayList<String> mResultsImage6 = new ArrayList<>();
    Dialog dialogGallery;
    /**
     * Path of the most recently picked or captured file, shared by all six slots; the asynchronous
     * camera compression callbacks read and overwrite it.
     */
    String imageStoragePath = "";
    /**
     * For camera captures this is the output file handed to the camera app before launch, read
     * back when the result arrives. The gallery branches reuse it for the copied file that is
     * about to be compressed.
     */
    File compressedImageFile;
    File file;
    /**
     * Seconds to wait for a location broadcast before showDialog's fallback runs; the default of
     * 30 gives a 30000 ms delay.
     */
    int locationTryTimeout;
    /**
     * Two-digit day, two-digit month and four-digit year joined by hyphens, so day 5 of month 3
     * prints as 05-03 followed by the year. The date fields and the server requests carry this
     * text unchanged.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    /**
     * One picker serves three date fields, so the touch listener records which field opened it and
     * the date-set callback writes into that one.
     */
    private EditText activeDateField; // Track which date field is currently active
    private ArrayAdapter<String> arrayAdapterDealerType = null;
    /**
     * Runs in this order: inflate, show the shared app bar, read login and timeout settings, prime
     * location, bind views, give the spinners placeholder-only adapters, read any outlet to edit,
     * attach the submit handler, prefill in edit mode, attach spinner listeners, then load states
     * and dealer types and request permissions. In edit mode getState is asked before the spinner
     * listeners are attached, but its response arrives asynchronously, so the listeners are
     * already in place when it selects the stored state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.xml_outlet_details, container, false);
        // ClassGlobal.ll_appbar is a static view shared across screens; this screen makes it
        // visible along with the activity's logo and menu bars.
        ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
        ll_logo = (LinearLayout) getActivity().findViewById(R.id.ll_logo);
        ll_menu = (LinearLayout) getActivity().findViewById(R.id.ll_menu);
        ll_menu.setVisibility(View.VISIBLE);
        ll_logo.setVisibility(View.VISIBLE);
        cd = new Class_ConnectionDetector(getActivity());
       Bundle activityDetails = getArguments();
        // Login state, user id, name and the location timeout all come from the same private
        // preferences file that the submit paths later read and write for last-known coordinates.
        SharedPreferences preferences = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        boolean loginflag = preferences.getBoolean("is_login", false);
        locationTryTimeout = preferences.getInt("locationTryTimeout", 30);
        utilities = new Utilities(getActivity());
        if (loginflag) {
            user_id = preferences.getString("user_id", "");
            user_name = preferences.getString("user_name", "");
        }
        RadioGroup rgMaritalStatus = rootview.findViewById(R.id.rgMaritalStatus);
        RadioButton rbMarried = rootview.findViewById(R.id.rbMarried);
        RadioButton rbUnmarried = rootview.findViewById(R.id.rbUnmarried);
        // tvDateofAnniversary is bound a few lines further down; this listener runs only when the
        // checked button changes after creation, and by then the field is set.
        rgMaritalStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rbMarried) {
                    statusMarried = "Married";
                    tvDateofAnniversary.setVisibility(View.VISIBLE);
                } else if (i == R.id.rbUnmarried) {
                    statusMarried = "Unmarried";
                    tvDateofAnniversary.setVisibility(View.GONE);
                }
            }
        });
        // Called early so that the location sources in ActHome are created or refreshed before the
        // user submits.
        getLocation();
        tvDateofAnniversary = (TextInputLayout) rootview.findViewById(R.id.tvDateofAnniversary);
        xml_outlet_details = (FrameLayout) rootview.findViewById(R.id.xml_outlet_details);
        et_outlet_name = (TextInputEditText) rootview.findViewById(R.id.et_outlet_name);
        et_contact_person = (TextInputEditText) rootview.findViewById(R.id.et_contact_person);
        et_pesticides_licence = (TextInputEditText) rootview.findViewById(R.id.et_pesticides_licence);
        et_mobile_no = (TextInputEditText) rootview.findViewById(R.id.et_mobile_no);
        et_mobile_no2 = (TextInputEditText) rootview.findViewById(R.id.et_mobile_no2);
        et_email = (TextInputEditText) rootview.findViewById(R.id.et_email);
        etGstNo = (TextInputEditText) rootview.findViewById(R.id.etGstNo);
        et_address = (TextInputEditText) rootview.findViewById(R.id.et_address);
        et_security_chq = (TextInputEditText) rootview.findViewById(R.id.et_security_chq);
        et_adhar_no = (TextInputEditText) rootview.findViewById(R.id.et_adhar_no);
        spDealerType = (Spinner) rootview.findViewById(R.id.spDealerType);
        etDateofBirth = (TextInputEditText) rootview.findViewById(R.id.etDateofBirth);
        etDateofAnniversary = (TextInputEditText) rootview.findViewById(R.id.etDateofAnniversary);
        etDateofEstablish = (TextInputEditText) rootview.findViewById(R.id.etDateofEstablish);
        // All three date fields share one picker through activeDateField; typing is replaced by
        // the picker on touch.
        setDateTouchListener(etDateofBirth);
        setDateTouchListener(etDateofAnniversary);
        setDateTouchListener(etDateofEstablish);
        llImageView = (LinearLayout) rootview.findViewById(R.id.llImageView);
        ivImage1 = (ImageView) rootview.findViewById(R.id.ivImage1);
        ivImage2 = (ImageView) rootview.findViewById(R.id.ivImage2);
        ivImage3 = (ImageView) rootview.findViewById(R.id.ivImage3);
        ivImage4 = (ImageView) rootview.findViewById(R.id.ivImage4);
        ivImage5 = (ImageView) rootview.findViewById(R.id.ivImage5);
        ivImage6 = (ImageView) rootview.findViewById(R.id.ivImage6);
        // Each thumbnail opens the picker dialog for its own slot; slot N uses gallery request
        // code 116+N and camera request code 24+N.
        ivImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchImageImage1();
            }
        });
        ivImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchImageImage2();
            }
        });
        ivImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchImageImage3();
            }
        });

        ivImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchImageImage4();
            }
        });
        ivImage5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchImageImage5();
            }
        });

        ivImage6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchImageImage6();
            }
        });
        spinner_dist_name = (Spinner) rootview.findViewById(R.id.spinner_dist_name);
        spinner_taluka_name = (Spinner) rootview.findViewById(R.id.spinner_taluka_name);
        spinner_state_name = (Spinner) rootview.findViewById(R.id.spinner_state_name);
        et_remark = (TextInputEditText) rootview.findViewById(R.id.et_remark);
        telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // Adapters wrap the shared lists directly, so clearing and refilling a list followed by
        // notifyDataSetChanged or setAdapter updates the spinner.
        arrayadapter_district = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, districtList);
        arrayadapter_district.setDropDownViewResource(R.layout.spinner_dropdown);
        arrayadapter_state = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, stateList);
        arrayadapter_state.setDropDownViewResource(R.layout.spinner_dropdown);
        // The placeholder district carries its own one-item taluka list, so selecting "Select
        // District" leaves the taluka spinner with only "Select Taluka".
        ArrayList<Model_Spinner_Taluka> defaultTalukaList = new ArrayList<>();
        defaultTalukaList.add(new Model_Spinner_Taluka("0", "Select Taluka"));
        districtList.clear();
        districtList.add(new Model_Spinner_District("0", "Select District", defaultTalukaList));
        stateList.clear();
        stateList.add(new Model_Spinner_State("0", "Select State"));
        arrayadapter_taluka = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, talukaList);
        arrayadapter_taluka.setDropDownViewResource(R.layout.spinner_dropdown);
        // The spinners are bound here to the first adapter instances.
        spinner_state_name.setAdapter(arrayadapter_state);
        spinner_dist_name.setAdapter(arrayadapter_district);
        spinner_taluka_name.setAdapter(arrayadapter_taluka);
        // The fields are then pointed at new adapters over the same lists, without dropdown
        // layouts; later setAdapter calls in the district listener, the null-state branch and
        // ParseJSON_District_taluka install these newer instances.
        arrayadapter_district = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, districtList);
        arrayadapter_taluka = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, talukaList);
        arrayadapter_state = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, stateList);
        // Edit mode starts only when the arguments hold an OutletDetails under "list"; without it
        // every fld_ value stays null and is_update stays "".
        if (activityDetails != null){
            outletDetails = activityDetails.getParcelable("list");
            if (outletDetails != null) {
                // Each getter is tested for null and emptiness and replaced with "", for example a
                // null GST number becomes "" and fills etGstNo with nothing.
                fld_outlet_id = outletDetails.getFldOutletId() != null && !outletDetails.getFldOutletId().isEmpty() ? outletDetails.getFldOutletId() : "";
                fld_outlet_name = outletDetails.getFldOutletName() != null && !outletDetails.getFldOutletName().isEmpty() ? outletDetails.getFldOutletName() : "";
                fld_outlet_person = outletDetails.getFldOutletPerson() != null && !outletDetails.getFldOutletPerson().isEmpty() ? outletDetails.getFldOutletPerson() : "";
                fld_outletper_mobile = outletDetails.getFldOutletperMobile() != null && !outletDetails.getFldOutletperMobile().isEmpty() ? outletDetails.getFldOutletperMobile() : "";
                fld_outlet_mobile = outletDetails.getFldOutletMobile() != null && !outletDetails.getFldOutletMobile().isEmpty() ? outletDetails.getFldOutletMobile() : "";
                fld_outletper_email = outletDetails.getFldOutletperEmail() != null && !outletDetails.getFldOutletperEmail().isEmpty() ? outletDetails.getFldOutletperEmail() : "";
                fld_gst_no = outletDetails.getFldGstNo() != null && !outletDetails.getFldGstNo().isEmpty() ? outletDetails.getFldGstNo() : "";
                fld_pesticides_licence = outletDetails.getFldPesticidesLicence() != null && !outletDetails.getFldPesticidesLicence().isEmpty() ? outletDetails.getFldPesticidesLicence() : "";
                fld_outlet_address = outletDetails.getFldOutletAddress() != null && !outletDetails.getFldOutletAddress().isEmpty() ? outletDetails.getFldOutletAddress() : "";
                fld_cheque_no = outletDetails.getFld_cheque_no() != null && !outletDetails.getFld_cheque_no().isEmpty() ? outletDetails.getFld_cheque_no(): "";
                fld_adhaar_no = outletDetails.getFld_adhaar_no() != null && !outletDetails.getFld_adhaar_no().isEmpty() ? outletDetails.getFld_adhaar_no(): "";
                fld_outlet_type = outletDetails.getFld_outlet_type() != null && !outletDetails.getFld_outlet_type().isEmpty() ? outletDetails.getFld_outlet_type(): "";
                fld_outlet_state = outletDetails.getFldOutletState() != null && !outletDetails.getFldOutletState().isEmpty() ? outletDetails.getFldOutletState() : "";
                // Seeding the selected ids from the stored outlet means an update sends the
                // original state, district and taluka if the spinner listeners never overwrite
                // them.
                str_state = fld_outlet_state;
                fld_outlet_district = outletDetails.getFldOutletDistrict() != null && !outletDetails.getFldOutletDistrict().isEmpty() ? outletDetails.getFldOutletDistrict() : "";
                str_district = fld_outlet_district;
                fld_outlet_taluka = outletDetails.getFldOutletTaluka() != null && !outletDetails.getFldOutletTaluka().isEmpty() ? outletDetails.getFldOutletTaluka() : "";
                str_taluka = fld_outlet_taluka;
                fld_outlet_city = outletDetails.getFldOutletCity() != null && !outletDetails.getFldOutletCity().isEmpty() ? outletDetails.getFldOutletCity() : "";
                fld_remark = outletDetails.getFldRemark() != null && !outletDetails.getFldRemark().isEmpty() ? outletDetails.getFldRemark() : "";
                fld_latitude = outletDetails.getFldLatitude() != null && !outletDetails.getFldLatitude().isEmpty() ? outletDetails.getFldLatitude() : "";
                fld_longitude = outletDetails.getFldLongitude() != null && !outletDetails.getFldLongitude().isEmpty() ? outletDetails.getFldLongitude() : "";
                fld_dist_name = outletDetails.getFldDistName() != null && !outletDetails.getFldDistName().isEmpty() ? outletDetails.getFldDistName() : "";
                fld_name = outletDetails.getFldName() != null && !outletDetails.getFldName().isEmpty() ? outletDetails.getFldName() : "";
                fld_dob = outletDetails.getFldDob() != null && !outletDetails.getFldDob().isEmpty() ? outletDetails.getFldDob() : "";
                fld_anniversary_date = outletDetails.getFldAnniversaryDate() != null && !outletDetails.getFldAnniversaryDate().isEmpty() ? outletDetails.getFldAnniversaryDate() : "";
                // is_update is read only when an outlet was passed.
                is_update = activityDetails.getString("is_update");
            }
        }
        btn_submit = (Button) rootview.findViewById(R.id.btn_submit);
        // Reads every field, resolves the three spinner ids, runs the validation chain, and when
        // all checks pass starts the location wait that ends in the receiver.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                str_outlet_name = et_outlet_name.getText().toString().trim();
                str_contact_person = et_contact_person.getText().toString().trim();
                str_gst_no = etGstNo.getText().toString().trim();
                str_mobile_no = et_mobile_no.getText().toString().trim();
                str_mobile_no2 = et_mobile_no2.getText().toString().trim();
                str_email = et_email.getText().toString().trim();
                str_pesticides_licence = et_pesticides_licence.getText().toString().trim();
                str_address = et_address.getText().toString().trim();
                str_remark = et_remark.getText().toString().trim();
                strDateofEstablish = etDateofEstablish.getText().toString().trim();
                // Unlike the other text fields, the two personal dates are taken without trimming;
                // the picker writes them in dateFormat, so they carry no surrounding spaces when
                // set that way.
                strDateofBirth = etDateofBirth.getText().toString();
                strDateofAnniversary = etDateofAnniversary.getText().toString();
                Log.e("strDateofBirth", strDateofBirth);
                Log.e("strDateofAnniversary", strDateofAnniversary);

                // getSelectedItem returns null while an adapter is empty; the fallback "0" makes
                // such a spinner fail the same check as its placeholder.
                Model_Spinner_State state = (Model_Spinner_State) spinner_state_name.getSelectedItem();
                String str_state_id = state != null ? state.getState_id() : "0";

                Model_Spinner_District district = (Model_Spinner_District) spinner_dist_name.getSelectedItem();
                String str_district_id = district != null ? district.getDistrict_id() : "0";

                Model_Spinner_Taluka taluka = (Model_Spinner_Taluka) spinner_taluka_name.getSelectedItem();
                String str_taluka_id = taluka != null ? taluka.getTaluka_id() : "0";

                // Checks run in a fixed order and the first failure shows one toast and stops;
                // only when every check passes does the final else start submission. Dealer type
                // comes first and the optional Aadhaar and cheque checks come last.
                if (strDealerType.length() == 0) {
                    Toast.makeText(getActivity(), "Please Select Dealer Type", Toast.LENGTH_SHORT).show();
                }
                else if (str_outlet_name.length() == 0) {
                    et_outlet_name.requestFocus();
                    Toast.makeText(getActivity(), "Please Enter Shop Name", Toast.LENGTH_SHORT).show();
                } else if (strDateofEstablish.length() == 0) {
                    Toast.makeText(getActivity(), "Please Select Date of Shop Establishment", Toast.LENGTH_SHORT).show();
                } else if (str_contact_person.length() == 0) {
                    et_contact_person.requestFocus();
                    Toast.makeText(getActivity(), "Please Enter Owner Name", Toast.LENGTH_SHORT).show();
                } else if (str_mobile_no.length() < 10) {
                    et_mobile_no.requestFocus();
                    Toast.makeText(getActivity(), "Please Enter Valid Mobile No.", Toast.LENGTH_SHORT).show();
                } else if (str_mobile_no2.length() > 0 && str_mobile_no2.length() < 10) {
                    et_mobile_no2.requestFocus();
                    Toast.makeText(getActivity(), "Please Enter Valid Alternate Mobile No.", Toast.LENGTH_SHORT).show();
                } else if (str_email.length() > 0 && !str_email.matches(regEx)) {
                    et_email.requestFocus();
                    Toast.makeText(getActivity(), "Please Enter Valid Email Id.!", Toast.LENGTH_SHORT).show();
                } else if (str_gst_no.length() == 0 || !Utilities.isValidGSTNo(str_gst_no)) {
                    etGstNo.requestFocus();
                    Toast.makeText(getActivity(), "Please Enter GST No.", Toast.LENGTH_SHORT).show();
                }
                else if (strDateofBirth.length() == 0) {
                    Toast.makeText(getActivity(), "Please Select Date of Birth", Toast.LENGTH_SHORT).show();
                } else if (strDateofAnniversary.length() == 0 && statusMarried.equals("Married")) {
                    Toast.makeText(getActivity(), "Please Select Date of Anniversary", Toast.LENGTH_SHORT).show();
                }
                else if (str_address.length() == 0) {
                    et_address.requestFocus();
                    Toast.makeText(getActivity(), "Please Enter Address", Toast.LENGTH_SHORT).show();
                } else if (str_state_id != null && str_state_id.equals("0")) {
                    Toast.makeText(getActivity(), "Please Select State", Toast.LENGTH_SHORT).show();
                } else if (str_district_id != null && str_district_id.equals("0")) {
                    Toast.makeText(getActivity(), "Please Select District", Toast.LENGTH_SHORT).show();
                } else if (str_taluka_id != null && str_taluka_id.equals("0")) {
                    Toast.makeText(getActivity(), "Please Select Taluka", Toast.LENGTH_SHORT).show();
                } else if (str_remark.length() == 0) {
                    et_remark.requestFocus();
                    Toast.makeText(getActivity(), "Please Enter Remark", Toast.LENGTH_SHORT).show();
                }
                else if (!et_adhar_no.getText().toString().trim().isEmpty() && et_adhar_no.getText().toString().trim().length() != 12) {
                    et_adhar_no.requestFocus();
                    Toast.makeText(getActivity(), "Aadhaar number must be 12 digits", Toast.LENGTH_SHORT).show();
                } else if (!et_security_chq.getText().toString().trim().isEmpty() && et_security_chq.getText().toString().trim().length() != 6) {
                    et_security_chq.requestFocus();
                    Toast.makeText(getActivity(), "Security Cheque number must be 6 digits", Toast.LENGTH_SHORT).show();
                } else {
                    // The receiver is registered before location updates are requested, so it is
                    // listening when the first broadcast is sent; exceptions from registration are
                    // caught and logged.
                    if (cd.isConnectingToInternet()) {
                        try {
                            // The flags overload of registerReceiver exists from API 26, so older
                            // devices use the plain overload; RECEIVER_NOT_EXPORTED limits
                            // delivery to broadcasts from this app.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                getActivity().registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME), Context.RECEIVER_NOT_EXPORTED);
                            } else {
                                getActivity().registerReceiver(localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // showDialog shows the waiting dialog and schedules the timeout fallback
                        // before location updates start.
                        showDialog();
                        // These static counters on GetLocationUsingGoogleApi are reset before each
                        // request so that the shared location helper starts a fresh round for this
                        // submit.
                        GetLocationUsingGoogleApi.locationCallCount = 0;
                        GetLocationUsingGoogleApi.locationRequestCount = 0;
                        GetLocationUsingGoogleApi.checkLocationForCount = true;
                        ActHome.getLocationUsingGoogleApi.mRequestLocationUpdates();
                        // The flag is set in the same main-thread pass that requested updates, and
                        // the receiver's onReceive runs on the main thread afterwards, so it sees
                        // true.
                        callSubmitFunction = true;
                    } else {
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        // Edit mode hides the document slots; update_outlet_details sends no files.
        if (is_update.equals("yes")) {
            llImageView.setVisibility(View.GONE);
        }
        // Prefills the form from the fld_ copies; the marital radio group and the establishment
        // date are not set here.
        if (is_update.equals("yes")) {
            et_outlet_name.setText(fld_outlet_name);
            et_contact_person.setText(fld_outlet_person);
            et_pesticides_licence.setText(fld_pesticides_licence);
            etGstNo.setText(fld_gst_no);
            et_mobile_no.setText(fld_outletper_mobile);
            et_mobile_no2.setText(fld_outlet_mobile);
            et_email.setText(fld_outletper_email);
            et_address.setText(fld_outlet_address);
            et_security_chq.setText(fld_cheque_no);
            et_adhar_no.setText(fld_adhaar_no);
            et_remark.setText(fld_remark);
            etGstNo.setText(fld_gst_no);
            etDateofBirth.setText(fld_dob);
            etDateofAnniversary.setText(fld_anniversary_date);
            // States are loaded in edit mode only when a stored state exists; getState then
            // preselects it, which triggers the district fetch and, through the district listener,
            // the taluka preselection.
            if (fld_outlet_state != null && !fld_outlet_state.equals("0")) {
                getState();
            }

            Log.e("fld_outlet_type11",fld_outlet_type);
            // Passes the stored type so DealerType can preselect it and set strDealerType without
            // a user tap.
            DealerType(fld_outlet_type);
        }

        // Runs whenever a district is selected, including programmatic selections and the first
        // layout. It sets str_district, replaces the taluka list with the district's own list
        // (which starts with the placeholder), reinstalls the adapter, and in edit mode selects
        // the taluka whose id equals the stored one.
        spinner_dist_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                Model_Spinner_District selectedDistrict = (Model_Spinner_District) spinner_dist_name.getSelectedItem();
                str_district = selectedDistrict.getDistrict_id();
                talukaList.clear();
                talukaList.addAll(selectedDistrict.getTalukaList());
                arrayadapter_taluka.notifyDataSetChanged();
                spinner_taluka_name.setAdapter(arrayadapter_taluka);
                // The stored taluka id is compared against every entry; selection is guarded by
                // the adapter count and passes false so no selection animation runs.
                if (is_update.equals("yes")) {
                    for (int i = 0; i < talukaList.size(); i++) {
                        String taluka_id = talukaList.get(i).getTaluka_id();
                        if (fld_outlet_taluka.equals(taluka_id)) {
                            if (spinner_taluka_name.getAdapter().getCount() > i) {
                                spinner_taluka_name.setSelection(i, false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Records the chosen taluka id; the placeholder gives "0", which the submit check rejects.
        spinner_taluka_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                Model_Spinner_Taluka selectedTaluka = (Model_Spinner_Taluka) spinner_taluka_name.getSelectedItem();
                str_taluka = selectedTaluka.getTaluka_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A real state id triggers get_district_taluka, and re-selecting the placeholder changes
        // str_state to "0" but leaves the current district list as it is. The null branch resets
        // the district spinner to the single placeholder district.
        spinner_state_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                Model_Spinner_State selectedState = (Model_Spinner_State) spinner_state_name.getSelectedItem();
                if (selectedState != null) {
                    str_state = selectedState.getState_id();
                    if (selectedState.getState_id() != null && !selectedState.getState_id().equals("0")) {
                        get_district_taluka(str_state);
                    }
                } else {
                    districtList.clear();
                    talukaList.clear();
                    // This local list shadows the talukaList field; it becomes the placeholder
                    // district's taluka list, while the field was just cleared.
                    ArrayList<Model_Spinner_Taluka> talukaList = new ArrayList<>();
                    talukaList.add(new Model_Spinner_Taluka("0", "Select Taluka"));
                    districtList.clear();
                    districtList.add(new Model_Spinner_District("0", "Select District", talukaList));
                    spinner_dist_name.setAdapter(arrayadapter_district);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A new registration loads states at once when online, otherwise only a toast is shown;
        // dealer types are loaded with nothing preselected.
        if (!is_update.equals("yes")) {
            if (cd.isConnectingToInternet()) {
                getState();
            } else {
                Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
            DealerType("");
        }

        // Asked on every creation of the view; the request is made only when camera or storage
        // access is missing.
        checkAndRequestCameraPermission();

        // Makes the root focusable and gives it focus, so no text field takes focus when the
        // screen first appears.
        rootview.setFocusableInTouchMode(true);
        rootview.requestFocus();
        return rootview;
    }

    /**
     * Builds a fixed four-entry dealer type list, attaches its adapter and listener, and
     * preselects a type given by the server. Matching trims both sides and ignores case, so
     * "dealer" selects index 1 and "third party dealer" index 2. With no match the placeholder
     * stays selected and strDealerType keeps its current value.
     */
    private void DealerType(String selectedType) {
        // Dealer type list (with placeholder at 0)
        List<String> dealerTypeList = new ArrayList<>();
        dealerTypeList.add("Select Dealer Type *");  // Placeholder
        dealerTypeList.add("Dealer");
        dealerTypeList.add("Third Party Dealer");
        dealerTypeList.add("Probable Dealer");

        // Adapter setup
        arrayAdapterDealerType = new ArrayAdapter<>(requireActivity(),
                R.layout.spinner_dropdown_updated,
                R.id.text1,
                dealerTypeList);
        // A new adapter and listener replace any earlier ones each time this method runs.
        spDealerType.setAdapter(arrayAdapterDealerType);

        // Listener for selection
        spDealerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The list is captured by the listener, so positions map directly to the entries
                // above.
                String selectedDealerType = dealerTypeList.get(position);
                Log.d("DealerType", "User selected: " + selectedDealerType);

                // Avoid saving placeholder as selected value
                if (position != 0) {
                    // strDealerType becomes the entry's display text, for example "Probable
                    // Dealer"; the placeholder maps to "", which submit validation rejects.
                    strDealerType = selectedDealerType;
                } else {
                    strDealerType = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.d("DealerType", "Nothing selected");
            }
        });

        // Pre-select if editing/update
        Log.d("DealerType", "Selected Type (from server): " + selectedType);
        // A null, empty or blank server value skips preselection.
        if (selectedType != null && !selectedType.trim().isEmpty()) {
            int matchIndex = -1;

            for (int i = 0; i < dealerTypeList.size(); i++) {
                String current = dealerTypeList.get(i).trim();
                String server = selectedType.trim();
                Log.d("DealerType", "Comparing '" + current + "' with '" + server + "'");

                if (current.equalsIgnoreCase(server)) {
                    matchIndex = i;
                    break;
                }
            }

            Log.d("DealerType", "Matched Index: " + matchIndex);

            // strDealerType is set here directly as well, because setSelection(matchIndex, false)
            // happens before the listener's first callback and the value must be ready for an
            // immediate submit.
            if (matchIndex >= 0) {
                spDealerType.setSelection(matchIndex, false);
                strDealerType = dealerTypeList.get(matchIndex);
                Log.d("DealerType", "Spinner pre-selected: " + dealerTypeList.get(matchIndex));
            } else {
                Log.w("DealerType", "No match found for type: " + selectedType);
            }
        }
    }

    /**
     * Receives ClassGlobal.BROADCAST_NAME location broadcasts, registered during submit. It
     * cancels the pending timeout, and if a submit is waiting it closes the location dialog, reads
     * latitude and longitude extras (0.0 when absent) and sends the form by the mode in is_update.
     * Any exception is caught and logged, so a failure here never reaches the caller.
     */
    BroadcastReceiver localBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Removing the delayed runnable stops the timeout fallback from running after a
                // real broadcast has arrived.
                if (progressRunnable != null && pdCanceller != null) {
                    pdCanceller.removeCallbacks(progressRunnable);
                }
                // Without a pending submit the broadcast is ignored apart from resetting the flag.
                if (callSubmitFunction) {

                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    // These coordinates are what the server receives as latitude and longitude;
                    // the request builders also read the shared gpsTracker for separate network
                    // and GPS values.
                    double currentlatitude = intent.getDoubleExtra("latitude", 0.00);
                    double currentlongitude = intent.getDoubleExtra("longitude", 0.00);

                    if (is_update.equals("yes")) {
                        update_outlet_details(currentlatitude, currentlongitude);
                    } else {
                        submit_new_outlet_details(currentlatitude, currentlongitude);
                    }

                    // Cleared after dispatch so a second broadcast for the same submit does not
                    // send the form again.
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
     * Unregisters the receiver and empties the static document lists so paths from this screen do
     * not appear in the next one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Safe to call when the receiver was never registered, since unregisterReceiver swallows
        // the exception that case raises.
        unregisterReceiver();
        clearImageLists();
    }

    /** Empties the six document slots' paths, which are static and so outlive this screen. */
    private static void clearImageLists() {
        mResultsImage1.clear();
        mResultsImage2.clear();
        mResultsImage3.clear();
        mResultsImage4.clear();
        mResultsImage5.clear();
        mResultsImage6.clear();
    }

    /**
     * Also called from update_outlet_details when the request fails; an exception, such as the one
     * for a receiver that is not registered, is caught and logged.
     */
    public void unregisterReceiver() {
        try {
            getActivity().unregisterReceiver(localBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the states for the logged-in user behind a non-cancelable dialog. The response is a
     * JSON array of objects with fld_state_id and fld_name; stateList is rebuilt with the
     * placeholder first. An empty array or a network error opens a dialog whose Refresh retries
     * when online and whose Close pops the back stack.
     */
    private void getState() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(R.string.app_name);
        progressDialog.setMessage("Loading");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // POST to Base_Url + "get_state", with user_id as the only form field (see getParams).
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "get_state", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    // A response that is not a JSON array lands in the JSONException handler,
                    // which shows the generic error toast.
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        // The list is rebuilt only when the server returned at least one state, so
                        // an empty reply leaves the current states in place.
                        stateList.clear();
                        stateList.add(new Model_Spinner_State("0", "Select State"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            stateList.add(new Model_Spinner_State(obj.getString("fld_state_id"), obj.getString("fld_name")));

                            // A new adapter is built and installed on each pass through the loop;
                            // the spinner ends with the one built after the last row, over the
                            // full list.
                            arrayadapter_state = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, stateList);
                            arrayadapter_state.setDropDownViewResource(R.layout.spinner_dropdown);
                            spinner_state_name.setAdapter(arrayadapter_state);
                        }
                        // In edit mode the stored state id is looked up and selected; that
                        // selection fires the state listener, which starts the district fetch.
                        if (is_update.equals("yes")) {
                            for (int i = 0; i < stateList.size(); i++) {
                                String state_id = stateList.get(i).getState_id();
                                if (fld_outlet_state.equals(state_id)) {
                                    if (spinner_state_name.getAdapter().getCount() > i) {
                                        spinner_state_name.setSelection(i);
                                    }
                                }
                            }
                        }
                    } else {
                        // Refresh retries only when a connection is available, otherwise nothing
                        // happens; Close leaves the screen.
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        getActivity().getSupportFragmentManager().popBackStack();
                                        break;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        if (cd.isConnectingToInternet()) {
                                            getState();
                                        }
                                        break;
                                }
                            }
                        };

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("You don't have assign any area..!\nPlease try agin..!").setPositiveButton("Refresh", dialogClickListener)
                                .setNegativeButton("Close", dialogClickListener).setCancelable(true).setTitle("Please try again..!")
                                .show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();

                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                getActivity().getSupportFragmentManager().popBackStack();
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                if (cd.isConnectingToInternet()) {
                                    getState();
                                }
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Either State , District or Taluka Not Getting Proper..!\nPlease try agin..!")
                        .setPositiveButton("Refresh", dialogClickListener)
                        .setNegativeButton("Close", dialogClickListener).setCancelable(true)
                        .setTitle("Please try again..!")
                        .show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("user_id", user_id);
                return parameters;
            }
        };
        // 25000 ms timeout per attempt, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ClassGlobal.getRequestQueue(getActivity()).add(stringRequest);
    }

    /**
     * Fetches districts, each with its talukas, for the given state and passes the raw response to
     * ParseJSON_District_taluka. On a network error the dialog's Refresh calls getState rather
     * than repeating this request, and Close pops the back stack.
     */
    private void get_district_taluka(final String str_state) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading");
        dialog.setCancelable(false);
        dialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "get_district_taluka", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                // The dialog is dismissed before parsing, so a parse failure leaves no dialog
                // open.
                ParseJSON_District_taluka(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                getActivity().getSupportFragmentManager().popBackStack();
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                if (cd.isConnectingToInternet()) {
                                    getState();
                                }
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Either State , District or Taluka Not Getting Proper..!\nPlease try agin..!")
                        .setPositiveButton("Refresh", dialogClickListener)
                        .setNegativeButton("Close", dialogClickListener).setCancelable(true)
                        .setTitle("Please try again..!").show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when building the body, so these values are read at send
                // time; the state id is the one captured as this method's argument.
                Map<String, String> parameters = new HashMap<>();
                parameters.put("user_id", user_id);
                parameters.put("state_id", str_state);
                return parameters;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ClassGlobal.getRequestQueue(getActivity()).add(stringRequest);
    }

    /**
     * Expects a JSON array of districts with fld_dist_id, fld_dist_name and a "taluka" array of
     * fld_taluka_id and fld_name. Each district gets its own taluka list starting with the
     * placeholder, so two districts with three talukas each yield a district list of 3 and taluka
     * lists of 4. In edit mode the stored district is then selected, which fills the taluka
     * spinner through the district listener.
     */
    private void ParseJSON_District_taluka(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);

            if (jsonArray.length() > 0) {
                districtList.clear();
                // A local list for the placeholder district, distinct from the talukaList field
                // that the district listener fills.
                ArrayList<Model_Spinner_Taluka> talukaList = new ArrayList<>();
                talukaList.add(new Model_Spinner_Taluka("0", "Select Taluka"));
                districtList.add(new Model_Spinner_District("0", "Select District", talukaList));
                // A missing key in any row throws JSONException, caught below; districts added
                // before that row stay in the list, and the adapter refresh that follows in the
                // try block is skipped.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    JSONArray taluka_array = object.getJSONArray("taluka");
                    ArrayList<Model_Spinner_Taluka> talukaListInside = new ArrayList<>();
                    talukaListInside.add(new Model_Spinner_Taluka("0", "Select Taluka"));
                    for (int j = 0; j < taluka_array.length(); j++) {
                        talukaListInside.add(new Model_Spinner_Taluka(taluka_array.getJSONObject(j).getString("fld_taluka_id"), (taluka_array.getJSONObject(j).getString("fld_name"))));
                    }
                    districtList.add(new Model_Spinner_District(object.getString("fld_dist_id"), object.getString("fld_dist_name"), talukaListInside));
                }
            } else {
                // An empty array leaves the district list unchanged and offers Refresh (reloads
                // states) or Close (pops the back stack).
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                getActivity().getSupportFragmentManager().popBackStack();
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                if (cd.isConnectingToInternet()) {
                                    getState();
                                }
                                break;
                        }
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("You don't have assign any area..!\nPlease try agin..!")
                        .setPositiveButton("Refresh", dialogClickListener)
                        .setNegativeButton("Close", dialogClickListener).setCancelable(true)
                        .setTitle("Please try again..!").show();
            }
            // Installing the adapter again also resets the spinner to index 0, the placeholder,
            // unless edit mode selects the stored district below.
            arrayadapter_district.notifyDataSetChanged();
            spinner_dist_name.setAdapter(arrayadapter_district);
            // Compares the stored district id with each entry; setSelection(i, false) sets it
            // without animation and the district listener then fills talukas.
            if (is_update.equals("yes")) {
                for (int i = 0; i < districtList.size(); i++) {
                    String dist_id = districtList.get(i).getDistrict_id();
                    if (fld_outlet_district.equals(dist_id)) {
                        if (spinner_dist_name.getAdapter().getCount() > i) {
                            spinner_dist_name.setSelection(i, false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a new registration as a Retrofit multipart call: form fields as text parts plus one
     * array of parts per document slot. It re-reads the location, and if either refreshed
     * coordinate is 0 it shows an alert and sends nothing. The server's update_status, such as
     * "success-42", is split at "-" into a status keyword and a transaction id stored in
     * dailyTranId.
     */
    private void submit_new_outlet_details(final double lat, final double longtd) {
        // Show progress dialog
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading");
        dialog.setCancelable(false);
        // This dialog is a local that shadows the dialog field, which showDialog uses for the
        // location wait.
        dialog.show();

        // Get location
        getLocation();

        // The check reads the fields refreshed by getLocation, while the values sent as latitude
        // and longitude are the lat and longtd passed in by the receiver.
        if (latitude != 0 && longitude != 0) {
            // Prepare images
            MultipartBody.Part[] images1Parts = prepareImages("image1[]", mResultsImage1);
            // An empty slot list gives a zero-length part array, so that slot adds nothing to the
            // body.
            MultipartBody.Part[] images2Parts = prepareImages("image2[]", mResultsImage2);
            MultipartBody.Part[] images3Parts = prepareImages("image3[]", mResultsImage3);
            MultipartBody.Part[] images4Parts = prepareImages("image4[]", mResultsImage4);
            MultipartBody.Part[] images5Parts = prepareImages("image5[]", mResultsImage5);
            MultipartBody.Part[] images6Parts = prepareImages("image6[]", mResultsImage6);

            // Prepare parameters
            HashMap<String, RequestBody> parametersMap = new HashMap<>();
            // The last coordinates saved by a successful update are the reference point for
            // differenceByAndroid.
            SharedPreferences preferences = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
            Location locA = new Location("");
            locA.setLatitude(preferences.getFloat("lastLatitude", 0));
            locA.setLongitude(preferences.getFloat("lastLongitude", 0));
            Location locB = new Location("");
            locB.setLatitude(lat);
            locB.setLongitude(longtd);
            // Distance in meters from the saved point to the new fix; when the saved latitude is 0
            // (never saved) the distance is sent as 0 without computing it.
            double distance = locA.getLatitude() == 0 ? 0 : locA.distanceTo(locB);

            // Populate parameters map
            parametersMap.put("locationHistoryString", toRequestBody(Utilities.getLocationRouteHistory()));
            // Every value is wrapped as a text/plain part by toRequestBody.
            parametersMap.put("user_id", toRequestBody(user_id));
            parametersMap.put("outlet_name", toRequestBody(str_outlet_name));
            parametersMap.put("contact_person", toRequestBody(str_contact_person));
            parametersMap.put("gst_no", toRequestBody(str_gst_no));
            parametersMap.put("mobile_no", toRequestBody(str_mobile_no));
            parametersMap.put("mobile_no2", toRequestBody(str_mobile_no2));
            parametersMap.put("email_id", toRequestBody(str_email));
            parametersMap.put("pesticides_licence", toRequestBody(str_pesticides_licence));
            parametersMap.put("address", toRequestBody(str_address));
            parametersMap.put("state", toRequestBody(str_state));
            parametersMap.put("district", toRequestBody(str_district));
            parametersMap.put("taluka", toRequestBody(str_taluka));
            parametersMap.put("remark", toRequestBody(str_remark));
            // City, mobile_info and mobile_imei are sent as empty strings.
            parametersMap.put("city", toRequestBody(""));
            parametersMap.put("latitude", toRequestBody(String.valueOf(lat)));
            parametersMap.put("longitude", toRequestBody(String.valueOf(longtd)));
            // ActHome.gpsTracker was replaced with a fresh GPSTracker by the getLocation call
            // above, so these network and GPS readings come from that new instance.
            parametersMap.put("networkLatitude", toRequestBody(String.valueOf(ActHome.gpsTracker.getNetworkLatitude())));
            parametersMap.put("networkLongitude", toRequestBody(String.valueOf(ActHome.gpsTracker.getNetworkLongitude())));
            parametersMap.put("gpsLatitude", toRequestBody(String.valueOf(ActHome.gpsTracker.getGPSLatitude())));
            parametersMap.put("gpsLongitude", toRequestBody(String.valueOf(ActHome.gpsTracker.getGPSLongitude())));
            // Float-stored reference coordinates limit precision, so this distance is approximate:
            // about seven significant digits survive, so 18.5204303 is read back as roughly
            // 18.52043.
            parametersMap.put("differenceByAndroid", toRequestBody(String.valueOf(distance)));
            // ClassGlobal.getGeoAddress resolves the fix into an address string sent alongside the
            // raw coordinates.
            parametersMap.put("geoAddress", toRequestBody(ClassGlobal.getGeoAddress(getActivity(), lat, longtd)));
            parametersMap.put("mobile_info", toRequestBody(""));
            parametersMap.put("mobile_imei", toRequestBody(""));
            parametersMap.put("dateOfBirth", toRequestBody(etDateofBirth.getText().toString()));
            parametersMap.put("dateOfAnniversary", toRequestBody(etDateofAnniversary.getText().toString()));
            parametersMap.put("adhaarCardNo", toRequestBody(et_adhar_no.getText().toString().trim()));
            parametersMap.put("chequeNo", toRequestBody(et_security_chq.getText().toString().trim()));
            parametersMap.put("registration_type", toRequestBody(strDealerType));
            parametersMap.put("dateOfEstablishment", toRequestBody(strDateofEstablish));
            // Log parameters map
            for (Map.Entry<String, RequestBody> entry : parametersMap.entrySet()) {
                // Each part is copied into an Okio Buffer and read as UTF-8 so the logged value
                // matches what will be sent; an IOException is logged and does not stop the loop.
                try {
                    Buffer buffer = new Buffer(); // Okio Buffer
                    entry.getValue().writeTo(buffer);
                    String bodyPart = buffer.readUtf8();
                    Log.e("TAG", "Key : " + entry.getKey() + " : " + bodyPart);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Call Retrofit API
            MyRetrofit.getRetrofitAPI().submitNewOutletDetails(
                    parametersMap,
                    images1Parts,
                    images2Parts,
                    images3Parts,
                    images4Parts,
                    images5Parts,
                    images6Parts
            ).enqueue(new Callback<BaseRetroResponse<String>>() {
                // Runs on the main thread; the dialog is dismissed first so later errors do not
                // leave it open.
                @Override
                public void onResponse(@NonNull Call<BaseRetroResponse<String>> call, @NonNull retrofit2.Response<BaseRetroResponse<String>> response) {
                    dialog.dismiss();
                    try {
                        // When the HTTP status is not successful or the body is null, nothing is
                        // shown beyond closing the dialog.
                        if (response.isSuccessful() && response.body() != null) {
                            String updateStatus = response.body().getUpdate_status();
                            // A status without a hyphen, for example "success", is treated as an
                            // invalid format and shows a toast.
                            if (updateStatus != null && updateStatus.contains("-")) {
                                // split("-") breaks on every hyphen; "Success - 42" gives status
                                // "success" after trim and lowercasing and dailyTranId "42".
                                String[] parts = updateStatus.split("-");
                                String status = parts[0].trim().toLowerCase();

                                System.out.println("printStatus==" + status);
                                if (parts.length > 1) {
                                    dailyTranId = parts[1].trim();
                                }

                                // "success" resets the screen and leaves it; the two
                                // "already_exists" keywords show their own messages; anything else
                                // echoes the status in a toast.
                                switch (status) {
                                    case "success":
                                        Toast.makeText(getActivity(), "Record Inserted Successfully!", Toast.LENGTH_SHORT).show();

                                        // The static lists are emptied and the six thumbnails
                                        // reset before leaving, so the next registration starts
                                        // with no documents.
                                        clearImageLists();
                                        ivImage1.setImageResource(R.drawable.ic_add_photo);
                                        ivImage2.setImageResource(R.drawable.ic_add_photo);
                                        ivImage3.setImageResource(R.drawable.ic_add_photo);
                                        ivImage4.setImageResource(R.drawable.ic_add_photo);
                                        ivImage5.setImageResource(R.drawable.ic_add_photo);
                                        ivImage6.setImageResource(R.drawable.ic_add_photo);
                                        etDateofBirth.setText("");
                                        etDateofAnniversary.setText("");
                                        // Pops back to the previous screen once the registration
                                        // succeeds.
                                        getActivity().getSupportFragmentManager().popBackStack();
                                        break;
                                    case "already_exists_dealer":
                                        Toast.makeText(getActivity(), "Dealer already exists!", Toast.LENGTH_SHORT).show();
                                        break;
                                    case "already_exists_mobile_imei":
                                        Toast.makeText(getActivity(), "Please contact admin!", Toast.LENGTH_SHORT).show();
                                        break;
                                    default:
                                        Toast.makeText(getActivity(), "Unexpected status: " + status, Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            } else {
                                // Handle invalid response
                                Toast.makeText(getActivity(), "Invalid response format.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<BaseRetroResponse<String>> call, @NonNull Throwable t) {
                    // Network failure or an unparseable response reaches here and shows the
                    // generic error message.
                    dialog.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Handle case where location is unavailable
            dialog.dismiss();
            // The location-unavailable alert requires an explicit OK and does not retry; the user
            // must submit again.
            new AlertDialog.Builder(getActivity())
                    .setTitle("Unable to get Current Location")
                    .setMessage("Please check GPS/Internet/Permissions and try again.")
                    .setCancelable(false)
                    .setPositiveButton("OK", null)
                    .show();
        }
    }

    /**
     * Sends an edit as a Volley form POST to Base_Url + "update_pin_location" with the outlet id
     * and the same fields as a new registration, without files. On a "success" status it pops the
     * screen, truncates the local database through utilities and saves the sent coordinates as the
     * new reference for differenceByAndroid.
     */
    private void update_outlet_details(final double lat, final double longtd) {
        // Reassigns the shared dialog field; this dialog is cancelable, unlike the location wait
        // dialog.
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading");
        dialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "update_pin_location", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                try {
                    // The reply is a JSON object whose "status" is "success" or "error"; any other
                    // value closes the dialog with no message.
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equals("success")) {
                        getActivity().getSupportFragmentManager().popBackStack();
                        // Truncating the local database happens only after a confirmed update.
                        utilities.truncateDatabase();
                        SharedPreferences preferences = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        // Coordinates are stored as floats, so later reads return values rounded
                        // to float precision.
                        editor.putFloat("lastLatitude", (float) lat);
                        editor.putFloat("lastLongitude", (float) longtd);
                        editor.commit();
                        Toast.makeText(getActivity(), "Record Updated Successfully", Toast.LENGTH_SHORT).show();
                    } else if (status.equals("error")) {
                        Toast.makeText(getActivity(), "Error while updating record. Please try later", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the receiver is unregistered here as well as in onDestroy;
                // another submit registers it again.
                dialog.dismiss();
                unregisterReceiver();
                Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();
            }
        }) {
            // Volley builds the body from this map when it sends the request, and again on any
            // retry, so field values are read at that time.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> parameters = new HashMap<>();
                Location locA = new Location("");
                Location locB = new Location("");
                locB.setLatitude(lat);
                locB.setLongitude(longtd);

                SharedPreferences preferences = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
                locA.setLatitude(preferences.getFloat("lastLatitude", 0));
                locA.setLongitude(preferences.getFloat("lastLongitude", 0));
                // Same distance rule as for new registrations: 0 when no reference latitude has
                // been saved, otherwise meters from the saved point to this fix.
                double distance = 0;
                if (locA.getLatitude() != 0) {
                    distance = locA.distanceTo(locB);
                }

                // Form values here are plain strings rather than text/plain parts, since this is a
                // URL-encoded Volley request.
                parameters.put("differenceByAndroid", String.valueOf(distance));
                parameters.put("outlet_id", fld_outlet_id);
                parameters.put("user_id", user_id);
                parameters.put("outlet_name", str_outlet_name);
                parameters.put("contact_person", str_contact_person);
                parameters.put("gst_no", str_gst_no);
                parameters.put("mobile_no", str_mobile_no);
                parameters.put("mobile_no2", str_mobile_no2);
                parameters.put("email_id", str_email);
                parameters.put("pesticides_licence", str_pesticides_licence);
                parameters.put("address", str_address);
                parameters.put("state", str_state);
                parameters.put("district", str_district);
                parameters.put("taluka", str_taluka);
                parameters.put("remark", str_remark);
                parameters.put("city", "");
                parameters.put("latitude", String.valueOf(lat));
                parameters.put("longitude", String.valueOf(longtd));
                parameters.put("networkLatitude", String.valueOf(ActHome.gpsTracker.getNetworkLatitude()));
                parameters.put("networkLongitude", String.valueOf(ActHome.gpsTracker.getNetworkLongitude()));
                parameters.put("gpsLatitude", String.valueOf(ActHome.gpsTracker.getGPSLatitude()));
                parameters.put("gpsLongitude", String.valueOf(ActHome.gpsTracker.getGPSLongitude()));
                parameters.put("dateOfBirth", etDateofBirth.getText().toString());
                parameters.put("dateOfAnniversary", etDateofAnniversary.getText().toString());
                parameters.put("registration_type", strDealerType);
                parameters.put("dateOfEstablishment", strDateofEstablish);
                parameters.put("adhaarCardNo", et_adhar_no.getText().toString().trim());
                parameters.put("chequeNo", et_security_chq.getText().toString().trim());
                // Logs each key and value before the map is returned.
                Set<Map.Entry<String, String>> entrySet = parameters.entrySet();
                for (Map.Entry object : entrySet) {
                    Log.e("TAG", "Key : " + (String) object.getKey() + " : " + (String) object.getValue());
                }
                return parameters;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ClassGlobal.getRequestQueue(getActivity()).add(stringRequest);
    }

    /**
     * Shows the non-cancelable "Getting your current location" dialog in the shared dialog field,
     * which the receiver dismisses on delivery. It schedules progressRunnable after
     * locationTryTimeout seconds, for example 30 gives 30000 ms. If the dialog is still showing
     * then, the runnable closes it, refreshes the location and broadcasts the best coordinates
     * available through utilities.broadcastLocation.
     */
    private void showDialog() {
        // The context is captured now so the delayed runnable does not need getActivity later.
        final Context mContext = getActivity();
        dialog = new ProgressDialog(mContext);
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Getting your current location..!");
        dialog.setCancelable(false);
        dialog.show();
        // Dismiss the dialog and broadcast the last known location after locationTryTimeout seconds
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // A dialog that is no longer showing means the receiver already handled a
                    // broadcast, so the fallback does nothing.
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            // Dismiss the progress dialog
                            dialog.dismiss();
                            getLocation();
                            // The coordinates broadcast here may be the preference fallback from
                            // getLocation, or 0 when nothing was stored.
                            utilities.broadcastLocation(mContext, latitude, longitude);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // A new Handler each call; the receiver cancels progressRunnable through the latest
        // pdCanceller.
        pdCanceller = new Handler();
        pdCanceller.postDelayed(progressRunnable, locationTryTimeout * 1000);

    }

    /**
     * Created in showDialog and read by the receiver; both are null until the first submit, which
     * the receiver checks before cancelling.
     */
    private Handler pdCanceller;
    private Runnable progressRunnable;

    /**
     * Fills latitude and longitude from the shared Google API location helper, trying twice and
     * re-creating the helper when it has no location. If either value is still 0 it falls back to
     * the "currentLatitude" and "currentLongitude" strings in preferences, where "0" or an empty
     * string gives 0. Earlier field values survive when the helper has no fix, because the first
     * two steps assign only when a location exists.
     */
    public void getLocation() {
        // A new GPSTracker replaces the shared ActHome.gpsTracker on each call; the request
        // builders read network and GPS coordinates from it.
        ActHome.gpsTracker = new GPSTracker(getActivity());
        // A helper that is missing, cannot locate, or has no Location yet is replaced by a new
        // instance.
        if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation() && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
            latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
            longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
        } else {
            ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
        }

        // The second attempt runs only when a coordinate is still 0, using the instance possibly
        // just created.
        if (latitude == 0 || longitude == 0) {
            if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation() && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
                latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
                longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
            } else {
                ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
            }
        }

        if (!(latitude != 0 && longitude != 0)) {
            SharedPreferences preferences = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
            String currentLatitude = preferences.getString("currentLatitude", "0");
            String currentLongitude = preferences.getString("currentLongitude", "0");
            // Stored strings are parsed as doubles; "18.52" gives 18.52 and an empty string gives
            // 0.
            latitude = currentLatitude.trim().length() > 0 ? Double.parseDouble(currentLatitude) : 0;
            longitude = currentLongitude.trim().length() > 0 ? Double.parseDouble(currentLongitude) : 0;
        }
    }

    /**
     * Opens the shared date picker when a finger lifts off the field and records that field as the
     * target.
     */
    private void setDateTouchListener(EditText dateEditText) {
        dateEditText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                activeDateField = (EditText) v; // Track the active field
                showDatePicker();
                // Returning true consumes the up event, so the tap opens the picker instead of
                // placing a cursor in the field.
                return true;
            }
            return false;
        });
    }

    /**
     * Opens a picker on today's date with future days disabled; the chosen day is formatted with
     * dateFormat and written into activeDateField.
     */
    private void showDatePicker() {
        final Calendar calendar = Calendar.getInstance();
        // The same Calendar is used for the initial date, the max date and, in the callback, the
        // chosen date, so each later field update reflects only the last pick.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getContext(),
                (view, year, month, dayOfMonth) -> {
                    // Update the associated EditText
                    calendar.set(year, month, dayOfMonth);
                    String formattedDate = dateFormat.format(calendar.getTime());
                    // The null guard covers a picker opened before any field was touched.
                    if (activeDateField != null) {
                        activeDateField.setText(formattedDate);
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        // Disallow future dates
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis()); // Set max to today
        datePickerDialog.show();
    }

    /**
     * Opens the file source dialog for slot 1: Gallery starts a document pick with request code
     * 117, Camera captures a photo with request code 25, and Videos does nothing. The dialog is
     * dismissed after either launch and cannot be closed by touching outside.
     */
    private void launchImageImage1() {
        dialogGallery = new Dialog(getActivity(), android.R.style.Theme_Dialog);
        dialogGallery.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGallery.setContentView(R.layout.custom_file_picker);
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
                // The slot is emptied before picking, so cancelling the picker leaves slot 1 with
                // no document even if it had one.
                mResultsImage1.clear();
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*"); // Accept all file types
                // EXTRA_MIME_TYPES narrows the wildcard type to images and PDFs in pickers that
                // honour it.
                String[] mimeTypes = {"image/*", "application/pdf"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // 117 identifies the slot 1 gallery result in onActivityResult; slots 2 to 6 use
                // 118 to 122.
                startActivityForResult(Intent.createChooser(intent, "Select Image or PDF"), 117
                );
                dialogGallery.dismiss();
            }
        });

        linearCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 25 identifies the slot 1 camera result; slots 2 to 6 use 26 to 30.
                try {
                    openCameraImage1(25); // Assuming requestCode is used in onActivityResult
                    dialogGallery.dismiss();
                } catch (IOException e) {
                    // Failure to create the output file is rethrown unchecked, which ends the
                    // click handler with an exception.
                    throw new RuntimeException(e);
                }
            }
        });

        linearVideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Set background drawable and display the dialog
        dialogGallery.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialogGallery.show();
    }

    /**
     * Function to capture a photo
     */
    public void openCameraImage1(int requestCode) throws IOException {
        // Create an intent to capture photo
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Set file name for the photo
        compressedImageFile = CameraUtils.getOutputMediaFile(getActivity(), CameraUtils.MEDIA_TYPE_IMAGE);
        // Set URI to save the photo
        intent.putExtra(MediaStore.EXTRA_OUTPUT, CameraUtils.getOutputMediaFileUri(getActivity(), compressedImageFile));
            // The camera writes the full photo to compressedImageFile through the EXTRA_OUTPUT
            // URI, so the result intent carries no image and onActivityResult reads the file from
            // the field. The camera-facing extra is not one of the documented MediaStore extras,
            // so its effect depends on the camera app.
            intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_BACK);
        // Start the intent for capturing photo
        startActivityForResult(intent, requestCode);
    }

    /**
     * Same dialog as slot 1, for slot 2: Gallery uses request code 118, Camera 26, and the files
     * go to mResultsImage2 and ivImage2.
     */
    private void launchImageImage2() {
        dialogGallery = new Dialog(getActivity(), android.R.style.Theme_Dialog);
        dialogGallery.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGallery.setContentView(R.layout.custom_file_picker);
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
                // Emptying slot 2 before the pick means a cancelled pick leaves it without a
                // document.
                mResultsImage2.clear();
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*"); // Accept all file types
                String[] mimeTypes = {"image/*", "application/pdf"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intent, "Select Image or PDF"), 118
                );
                dialogGallery.dismiss();
            }
        });

        linearCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Request code 26 routes the capture to slot 2 in onActivityResult.
                    openCameraImage2(26); // Assuming requestCode is used in onActivityResult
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
        // Set background drawable and display the dialog
        dialogGallery.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialogGallery.show();
    }

    /**
     * Function to capture a photo
     */
    public void openCameraImage2(int requestCode) throws IOException {
        // Create an intent to capture photo
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Set file name for the photo
        compressedImageFile = CameraUtils.getOutputMediaFile(getActivity(), CameraUtils.MEDIA_TYPE_IMAGE);
        // Set URI to save the photo
        intent.putExtra(MediaStore.EXTRA_OUTPUT, CameraUtils.getOutputMediaFileUri(getActivity(), compressedImageFile));
            // As for slot 1, the photo lands in compressedImageFile and the camera-facing extra
            // depends on the camera app.
            intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_BACK);
        // Start the intent for capturing photo
        startActivityForResult(intent, requestCode);
    }

    /**
     * Same dialog as slot 1, for slot 3: Gallery uses request code 119, Camera 27, and the files
     * go to mResultsImage3 and ivImage3.
     */
    private void launchImageImage3() {
        dialogGallery = new Dialog(getActivity(), android.R.style.Theme_Dialog);
        dialogGallery.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGallery.setContentView(R.layout.custom_file_picker);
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
                // Slot 3 is emptied before the pick, so a cancelled pick leaves it empty.
                mResultsImage3.clear();
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*"); // Accept all file types
                String[] mimeTypes = {"image/*", "application/pdf"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intent, "Select Image or PDF"), 119
                );
                dialogGallery.dismiss();
            }
        });

        linearCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    openCameraImage3(27); // Assuming requestCode is used in onActivityResult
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
        // Set background drawable and display the dialog
        dialogGallery.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialogGallery.show();
    }

    /**
     * Function to capture a photo
     */
    public void openCameraImage3(int requestCode) throws IOException {
        // Create an intent to capture photo
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Set file name for the photo
        compressedImageFile = CameraUtils.getOutputMediaFile(getActivity(), CameraUtils.MEDIA_TYPE_IMAGE);
        // Set URI to save the photo
        intent.putExtra(MediaStore.EXTRA_OUTPUT, CameraUtils.getOutputMediaFileUri(getActivity(), compressedImageFile));
            // The photo is written to compressedImageFile; only the camera app decides whether it
            // honours the facing extra.
            intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_BACK);
        // Start the intent for capturing photo
        startActivityForResult(intent, requestCode);
    }

    /**
     * Same dialog as slot 1, for slot 4: Gallery uses request code 120, Camera 28, and the files
     * go to mResultsImage4 and ivImage4.
     */
    private void launchImageImage4() {
        dialogGallery = new Dialog(getActivity(), android.R.style.Theme_Dialog);
        dialogGallery.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGallery.setContentView(R.layout.custom_file_picker);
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
                // Slot 4 is emptied before the pick, so a cancelled pick leaves it empty.
                mResultsImage4.clear();
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*"); // Accept all file types
                String[] mimeTypes = {"image/*", "application/pdf"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intent, "Select Image or PDF"), 120
                );
                dialogGallery.dismiss();
            }
        });

        linearCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    openCameraImage4(28); // Assuming requestCode is used in onActivityResult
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
        // Set background drawable and display the dialog
        dialogGallery.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialogGallery.show();
    }

    /**
     * Function to capture a photo
     */
    public void openCameraImage4(int requestCode) throws IOException {
        // Create an intent to capture photo
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Set file name for the photo
        compressedImageFile = CameraUtils.getOutputMediaFile(getActivity(), CameraUtils.MEDIA_TYPE_IMAGE);
        // Set URI to save the photo
        intent.putExtra(MediaStore.EXTRA_OUTPUT, CameraUtils.getOutputMediaFileUri(getActivity(), compressedImageFile));
        // The capture lands in compressedImageFile via EXTRA_OUTPUT; the facing extra's effect
        // depends on the camera app.
        intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_BACK);
        // Start the intent for capturing photo
        startActivityForResult(intent, requestCode);
    }

    /**
     * Same dialog as slot 1, for slot 5: Gallery uses request code 121, Camera 29, and the files
     * go to mResultsImage5 and ivImage5.
     */
    private void launchImageImage5() {
        dialogGallery = new Dialog(getActivity(), android.R.style.Theme_Dialog);
        dialogGallery.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGallery.setContentView(R.layout.custom_file_picker);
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
                // Slot 5 is emptied before the pick, so a cancelled pick leaves it empty.
                mResultsImage5.clear();
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*"); // Accept all file types
                String[] mimeTypes = {"image/*", "application/pdf"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intent, "Select Image or PDF"), 121
                );
                dialogGallery.dismiss();
            }
        });

        linearCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    openCameraImage5(29); // Assuming requestCode is used in onActivityResult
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
        // Set background drawable and display the dialog
        dialogGallery.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialogGallery.show();
    }

    /**
     * Function to capture a photo
     */
    public void openCameraImage5(int requestCode) throws IOException {
        // Create an intent to capture photo
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Set file name for the photo
        compressedImageFile = CameraUtils.getOutputMediaFile(getActivity(), CameraUtils.MEDIA_TYPE_IMAGE);
        // Set URI to save the photo
        intent.putExtra(MediaStore.EXTRA_OUTPUT, CameraUtils.getOutputMediaFileUri(getActivity(), compressedImageFile));
            // The capture lands in compressedImageFile via EXTRA_OUTPUT; the facing extra's effect
            // depends on the camera app.
            intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_BACK);
        // Start the intent for capturing photo
        startActivityForResult(intent, requestCode);
    }

    /**
     * Same dialog as slot 1, for slot 6: Gallery uses request code 122, Camera 30, and the files
     * go to mResultsImage6 and ivImage6.
     */
    private void launchImageImage6() {
        dialogGallery = new Dialog(getActivity(), android.R.style.Theme_Dialog);
        dialogGallery.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGallery.setContentView(R.layout.custom_file_picker);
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
                // Slot 6 is emptied before the pick, so a cancelled pick leaves it empty.
                mResultsImage6.clear();
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*"); // Accept all file types
                String[] mimeTypes = {"image/*", "application/pdf"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intent, "Select Image or PDF"), 122
                );
                dialogGallery.dismiss();
            }
        });

        linearCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    openCameraImage6(30); // Assuming requestCode is used in onActivityResult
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
        // Set background drawable and display the dialog
        dialogGallery.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialogGallery.show();
    }

    /**
     * Function to capture a photo
     */
    public void openCameraImage6(int requestCode) throws IOException {
        // Create an intent to capture photo
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Set file name for the photo
        compressedImageFile = CameraUtils.getOutputMediaFile(getActivity(), CameraUtils.MEDIA_TYPE_IMAGE);
        // Set URI to save the photo
        intent.putExtra(MediaStore.EXTRA_OUTPUT, CameraUtils.getOutputMediaFileUri(getActivity(), compressedImageFile));
            // The capture lands in compressedImageFile via EXTRA_OUTPUT; the facing extra's effect
            // depends on the camera app.
            intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_BACK);
        // Start the intent for capturing photo
        startActivityForResult(intent, requestCode);
    }

    /**
     * Handles results for the twelve slot request codes: 117 to 122 are gallery picks and 25 to 30
     * are camera captures for slots 1 to 6. A gallery pick is copied into the cache; images are
     * compressed synchronously and shown, and anything else is stored as is and shown with the PDF
     * icon. A capture is compressed asynchronously, and its callback adds the compressed path or,
     * on error, the original one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results are ignored, so the slot keeps whatever the launcher left in
        // it, which is empty after a cancelled gallery pick.
        if (resultCode == Activity.RESULT_OK) {
            // Any exception in these branches, for example a null data intent or a failed copy, is
            // caught and reported as possibly corrupted images.
            try {
                // Slot 1 gallery pick.
                if (requestCode == 117) {
                    Uri selectedFileUri = data.getData();
                    // The picked content is copied into the app cache first, so the upload reads a
                    // plain file path instead of a content URI.
                    String filePath = getFileFromUri(getActivity(), selectedFileUri);
                    // The resolver's MIME type decides first; the copied file's extension is used
                    // only when the resolver reports none.
                    if (isImageFile(selectedFileUri, filePath)) {
                        compressedImageFile = new File(filePath);
                        file = null;
                        imageStoragePath = filePath;
                        // Compressor writes a smaller copy; if it throws, the uncompressed copy's
                        // path is kept, since imageStoragePath was already set to it.
                        try {
                            file = new Compressor(getActivity()).compressToFile(compressedImageFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (file != null) {
                            imageStoragePath = file.getAbsolutePath();
                        }
                        // Slot lists gain one entry per successful pick; the launcher emptied the
                        // list, so slot 1 ends with a single path.
                        mResultsImage1.add(imageStoragePath);
                        ivImage1.setImageURI(Uri.parse(imageStoragePath));
                    } else {
                        // PDFs and unknown types go in unmodified, and the thumbnail shows a PDF
                        // icon.
                        mResultsImage1.add(filePath);
                        ivImage1.setImageResource(R.drawable.pdf);
                    }
                } else if (requestCode == 25) {
                    // The camera wrote the photo to compressedImageFile
                    if (compressedImageFile != null) {
                        // compressedImageFile was set by openCameraImage1 before the camera
                        // launched; its path becomes the fallback if compression fails.
                        imageStoragePath = compressedImageFile.getAbsolutePath();
                    }
                    mResultsImage1.clear(); // Clear previous selection before adding new file

                    // Luban compresses on its own schedule and calls back later; the size limit of
                    // 500 is in the library's own unit. Until the callback runs, mResultsImage1 is
                    // empty, so a submit in that window sends no file for this slot.
                    Luban.compress(getActivity(), compressedImageFile).setMaxSize(500).putGear(Luban.CUSTOM_GEAR)
                            .launch(new OnCompressListener() {
                                @Override
                                public void onSuccess(File file) {
                                    // The thumbnail below shows the original capture, because
                                    // imageStoragePath still holds its path at this point; the
                                    // compressed path replaces it only afterwards.
                                    BitmapFactory.decodeFile(file.getAbsolutePath());
                                    ivImage1.setImageURI(Uri.parse(imageStoragePath));
                                    if (file != null) {
                                        // The media scanner is told about the original photo
                                        // before imageStoragePath moves to the compressed copy
                                        // that gets uploaded.
                                        CameraUtils.refreshGallery(getActivity(), imageStoragePath);
                                        imageStoragePath = file.getAbsolutePath();
                                        mResultsImage1.add(imageStoragePath);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On compression failure the original capture is uploaded
                                    // instead.
                                    mResultsImage1.add(imageStoragePath);
                                    ivImage1.setImageURI(Uri.parse(imageStoragePath));

                                }

                                @Override
                                public void onStart() {

                                }
                            });

                } else if (requestCode == 118) {
                    // Slot 2 gallery pick: copied to cache, compressed when it is an image, and
                    // added to mResultsImage2 with its thumbnail in ivImage2.
                    Uri selectedFileUri = data.getData();
                    String filePath = getFileFromUri(getActivity(), selectedFileUri);
                    if (isImageFile(selectedFileUri, filePath)) {
                        compressedImageFile = new File(filePath);
                        file = null;
                        imageStoragePath = filePath;
                        try {
                            file = new Compressor(getActivity()).compressToFile(compressedImageFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (file != null) {
                            imageStoragePath = file.getAbsolutePath();
                        }
                        mResultsImage2.add(imageStoragePath);
                        ivImage2.setImageURI(Uri.parse(imageStoragePath));
                    } else {
                        mResultsImage2.add(filePath);
                        ivImage2.setImageResource(R.drawable.pdf);
                    }
                } else if (requestCode == 26) {
                    // The camera wrote the photo to compressedImageFile
                    if (compressedImageFile != null) {
                        // Slot 2 camera capture; the original path is kept as the fallback if
                        // compression fails.
                        imageStoragePath = compressedImageFile.getAbsolutePath();
                    }
                    mResultsImage2.clear(); // Clear previous selection before adding new file
                    // Asynchronous as for slot 1; mResultsImage2 stays empty until the callback
                    // adds the compressed path or, on error, the original one.
                    Luban.compress(getActivity(), compressedImageFile).setMaxSize(500).putGear(Luban.CUSTOM_GEAR)
                            .launch(new OnCompressListener() {
                                @Override
                                public void onSuccess(File file) {
                                    BitmapFactory.decodeFile(file.getAbsolutePath());
                                    ivImage2.setImageURI(Uri.parse(imageStoragePath));
                                    if (file != null) {
                                        CameraUtils.refreshGallery(getActivity(), imageStoragePath);
                                        imageStoragePath = file.getAbsolutePath();
                                        mResultsImage2.add(imageStoragePath);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    mResultsImage2.add(imageStoragePath);
                                    ivImage2.setImageURI(Uri.parse(imageStoragePath));

                                }

                                @Override
                                public void onStart() {

                                }
                            });
                } else if (requestCode == 119) {
                    // Slot 3 gallery pick: copied to cache, compressed when it is an image, and
                    // added to mResultsImage3 with its thumbnail in ivImage3.
                    Uri selectedFileUri = data.getData();
                    String filePath = getFileFromUri(getActivity(), selectedFileUri);
                    if (isImageFile(selectedFileUri, filePath)) {
                        compressedImageFile = new File(filePath);
                        file = null;
                        imageStoragePath = filePath;
                        try {
                            file = new Compressor(getActivity()).compressToFile(compressedImageFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (file != null) {
                            imageStoragePath = file.getAbsolutePath();
                        }
                        mResultsImage3.add(imageStoragePath);
                        ivImage3.setImageURI(Uri.parse(imageStoragePath));
                    } else {
                        mResultsImage3.add(filePath);
                        ivImage3.setImageResource(R.drawable.pdf);
                    }
                } else if (requestCode == 27) {
                    // The camera wrote the photo to compressedImageFile
                    if (compressedImageFile != null) {
                        // Slot 3 camera capture; the original path is kept as the fallback if
                        // compression fails.
                        imageStoragePath = compressedImageFile.getAbsolutePath();
                    }
                    mResultsImage3.clear(); // Clear previous selection before adding new file
                    // Asynchronous as for slot 1; mResultsImage3 stays empty until the callback
                    // adds a path.
                    Luban.compress(getActivity(), compressedImageFile).setMaxSize(500).putGear(Luban.CUSTOM_GEAR)
                            .launch(new OnCompressListener() {
                                @Override
                                public void onSuccess(File file) {
                                    BitmapFactory.decodeFile(file.getAbsolutePath());
                                    ivImage3.setImageURI(Uri.parse(imageStoragePath));
                                    if (file != null) {
                                        CameraUtils.refreshGallery(getActivity(), imageStoragePath);
                                        imageStoragePath = file.getAbsolutePath();
                                        mResultsImage3.add(imageStoragePath);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    mResultsImage3.add(imageStoragePath);
                                    ivImage3.setImageURI(Uri.parse(imageStoragePath));

                                }

                                @Override
                                public void onStart() {

                                }
                            });
                } else if (requestCode == 120) {
                    // Slot 4 gallery pick: copied to cache, compressed when it is an image, and
                    // added to mResultsImage4 with its thumbnail in ivImage4.
                    Uri selectedFileUri = data.getData();
                    String filePath = getFileFromUri(getActivity(), selectedFileUri);
                    if (isImageFile(selectedFileUri, filePath)) {
                        compressedImageFile = new File(filePath);
                        file = null;
                        imageStoragePath = filePath;
                        try {
                            file = new Compressor(getActivity()).compressToFile(compressedImageFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (file != null) {
                            imageStoragePath = file.getAbsolutePath();
                        }
                        mResultsImage4.add(imageStoragePath);
                        ivImage4.setImageURI(Uri.parse(imageStoragePath));
                    } else {
                        mResultsImage4.add(filePath);
                        ivImage4.setImageResource(R.drawable.pdf);
                    }
                } else if (requestCode == 28) {
                    // The camera wrote the photo to compressedImageFile
                    if (compressedImageFile != null) {
                        // Slot 4 camera capture; the original path is kept as the fallback if
                        // compression fails.
                        imageStoragePath = compressedImageFile.getAbsolutePath();
                    }
                    mResultsImage4.clear(); // Clear previous selection before adding new file
                    // Asynchronous as for slot 1; mResultsImage4 stays empty until the callback
                    // adds a path.
                    Luban.compress(getActivity(), compressedImageFile).setMaxSize(500).putGear(Luban.CUSTOM_GEAR)
                            .launch(new OnCompressListener() {
                                @Override
                                public void onSuccess(File file) {
                                    BitmapFactory.decodeFile(file.getAbsolutePath());
                                    ivImage4.setImageURI(Uri.parse(imageStoragePath));
                                    if (file != null) {
                                        CameraUtils.refreshGallery(getActivity(), imageStoragePath);
                                        imageStoragePath = file.getAbsolutePath();
                                        mResultsImage4.add(imageStoragePath);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    mResultsImage4.add(imageStoragePath);
                                    ivImage4.setImageURI(Uri.parse(imageStoragePath));

                                }

                                @Override
                                public void onStart() {

                                }
                            });
                } else if (requestCode == 121) {
                    // Slot 5 gallery pick: copied to cache, compressed when it is an image, and
                    // added to mResultsImage5 with its thumbnail in ivImage5.
                    Uri selectedFileUri = data.getData();
                    String filePath = getFileFromUri(getActivity(), selectedFileUri);
                    if (isImageFile(selectedFileUri, filePath)) {
                        compressedImageFile = new File(filePath);
                        file = null;
                        imageStoragePath = filePath;
                        try {
                            file = new Compressor(getActivity()).compressToFile(compressedImageFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (file != null) {
                            imageStoragePath = file.getAbsolutePath();
                        }
                        mResultsImage5.add(imageStoragePath);
                        ivImage5.setImageURI(Uri.parse(imageStoragePath));
                    } else {
                        mResultsImage5.add(filePath);
                        ivImage5.setImageResource(R.drawable.pdf);
                    }
                } else if (requestCode == 29) {
                    // The camera wrote the photo to compressedImageFile
                    if (compressedImageFile != null) {
                        // Slot 5 camera capture; the original path is kept as the fallback if
                        // compression fails.
                        imageStoragePath = compressedImageFile.getAbsolutePath();
                    }
                    mResultsImage5.clear(); // Clear previous selection before adding new file
                    // Asynchronous as for slot 1; mResultsImage5 stays empty until the callback
                    // adds a path.
                    Luban.compress(getActivity(), compressedImageFile).setMaxSize(500).putGear(Luban.CUSTOM_GEAR)
                            .launch(new OnCompressListener() {
                                @Override
                                public void onSuccess(File file) {
                                    BitmapFactory.decodeFile(file.getAbsolutePath());
                                    ivImage5.setImageURI(Uri.parse(imageStoragePath));
                                    if (file != null) {
                                        CameraUtils.refreshGallery(getActivity(), imageStoragePath);
                                        imageStoragePath = file.getAbsolutePath();
                                        mResultsImage5.add(imageStoragePath);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    mResultsImage5.add(imageStoragePath);
                                    ivImage5.setImageURI(Uri.parse(imageStoragePath));

                                }

                                @Override
                                public void onStart() {

                                }
                            });
                } else if (requestCode == 122) {
                    // Slot 6 gallery pick: copied to cache, compressed when it is an image, and
                    // added to mResultsImage6 with its thumbnail in ivImage6.
                    Uri selectedFileUri = data.getData();
                    String filePath = getFileFromUri(getActivity(), selectedFileUri);
                    if (isImageFile(selectedFileUri, filePath)) {
                        compressedImageFile = new File(filePath);
                        file = null;
                        imageStoragePath = filePath;
                        try {
                            file = new Compressor(getActivity()).compressToFile(compressedImageFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (file != null) {
                            imageStoragePath = file.getAbsolutePath();
                        }
                        mResultsImage6.add(imageStoragePath);
                        ivImage6.setImageURI(Uri.parse(imageStoragePath));
                    } else {
                        mResultsImage6.add(filePath);
                        ivImage6.setImageResource(R.drawable.pdf);
                    }
                } else if (requestCode == 30) {
                    // The camera wrote the photo to compressedImageFile
                    if (compressedImageFile != null) {
                        // Slot 6 camera capture; the original path is kept as the fallback if
                        // compression fails.
                        imageStoragePath = compressedImageFile.getAbsolutePath();
                    }
                    mResultsImage6.clear(); // Clear previous selection before adding new file
                    // Asynchronous as for slot 1; mResultsImage6 stays empty until the callback
                    // adds a path.
                    Luban.compress(getActivity(), compressedImageFile).setMaxSize(500).putGear(Luban.CUSTOM_GEAR)
                            .launch(new OnCompressListener() {
                                @Override
                                public void onSuccess(File file) {
                                    BitmapFactory.decodeFile(file.getAbsolutePath());
                                    ivImage6.setImageURI(Uri.parse(imageStoragePath));
                                    if (file != null) {
                                        CameraUtils.refreshGallery(getActivity(), imageStoragePath);
                                        imageStoragePath = file.getAbsolutePath();
                                        mResultsImage6.add(imageStoragePath);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    mResultsImage6.add(imageStoragePath);
                                    ivImage6.setImageURI(Uri.parse(imageStoragePath));

                                }

                                @Override
                                public void onStart() {

                                }
                            });
                }
            } catch (Exception e) {
                // One message covers every failure in the branches above, including a missing data
                // intent for a gallery result.
                Toast.makeText(getActivity(), "Please select another images...selected images may be corrupted.", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
        // The superclass is called for every result, handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies the content behind a URI into cache/picked under its display name and returns the
     * copy's absolute path. Directory parts are stripped, so "../x.pdf" becomes "x.pdf", and a
     * name that is empty, ".", ".." or missing becomes "temp_" plus the current milliseconds. A
     * name whose canonical path falls outside the target folder is refused with IOException. A
     * later pick with the same display name writes over the earlier copy.
     */
    public static String getFileFromUri(Context context, Uri uri) throws IOException {
        String fileName = getFileName(context, uri);
        if (fileName != null) {
            // File.getName keeps only the last path component, removing any directory part from
            // the provider's name.
            fileName = new File(fileName).getName();
        }
        if (fileName == null || fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
            fileName = "temp_" + System.currentTimeMillis();
        }

        // mkdirs runs only when the folder is missing; its return value is not checked.
        File targetDir = new File(context.getCacheDir(), "picked");
        if (!targetDir.exists()) targetDir.mkdirs();

        File targetFile = new File(targetDir, fileName);
        // The trailing separator makes the prefix test match only paths inside picked, not a
        // sibling such as "picked2".
        if (!targetFile.getCanonicalPath().startsWith(targetDir.getCanonicalPath() + File.separator)) {
            throw new IOException("Invalid file name: " + fileName);
        }

        // try-with-resources closes both streams even when the copy throws.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             FileOutputStream out = new FileOutputStream(targetFile)) {

            // Copies in 4096-byte chunks until read returns -1, writing only the bytes actually
            // read in each pass.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }

        return targetFile.getAbsolutePath();
    }

    /**
     * Returns the provider's display name for content URIs, otherwise the URI's last path segment;
     * the result can be null when neither exists.
     */
    private static String getFileName(Context context, Uri uri) {
        String result = null;
        // Only content URIs are queried; file and other schemes go straight to the last path
        // segment.
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                // A missing cursor, an empty result or a missing DISPLAY_NAME column leaves the
                // result null, and the cursor is closed in finally in every case.
                if (cursor != null && cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME);
                    if (idx >= 0) result = cursor.getString(idx);
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        }
        if (result == null) result = uri.getLastPathSegment();
        return result;
    }

    /**
     * Requests camera and external storage write access together when either one is not yet
     * granted; nothing is requested when both are held.
     */
    private void checkAndRequestCameraPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // The request goes through the host activity with CAMERA_PERMISSION_REQUEST_CODE,
            // asking for the two permissions in the order the result check below expects.
            ActivityCompat.requestPermissions(
                    requireActivity(),
                    new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    CAMERA_PERMISSION_REQUEST_CODE
            );
        }
    }

    /**
     * Reports the outcome of the permission request with a toast; nothing else changes, and
     * pickers still open whether or not access was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // Success requires the first two results, camera then storage in request order, both
            // to be granted; any denial shows the "required" message.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getContext(), "Camera permission granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "Camera and storage permissions are required", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Wraps a string as a text/plain request body for the multipart form fields.
     */
    RequestBody toRequestBody(String value) {
        return RequestBody.create(
                MediaType.parse("text/plain"), value);
    }

    /**
     * Turns one slot's path list into multipart parts that all share the given form key, such as
     * "image1[]". Each part takes the file's name and a MIME type from its extension, or
     * application/octet-stream when that is unknown. Two paths ending in a.jpg and b.pdf give two
     * parts typed image/jpeg and application/pdf.
     */
    private MultipartBody.Part[] prepareImages(String key, List<String> filePaths) {
        // The array length matches the list, so an empty slot gives an empty array.
        MultipartBody.Part[] parts = new MultipartBody.Part[filePaths.size()];
        for (int i = 0; i < filePaths.size(); i++) {
            File file = new File(filePaths.get(i));
            String mimeType = getMimeType(file.getAbsolutePath());
            if (mimeType == null) {
                mimeType = "application/octet-stream"; // Unknown MIME type
            }
            RequestBody body = RequestBody.create(file, MediaType.parse(mimeType));
            // createFormData puts the key and the file name into the part's Content-Disposition
            // header.
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(), body);
            parts[i] = part;
        }
        return parts;
    }

    /**
     * Decides whether a picked item should be compressed and shown as an image. The resolver's
     * type for the original URI is checked first, then the extension of the cached copy; only a
     * type starting with "image/" counts, so "application/pdf" and an unknown type both return
     * false.
     */
    private boolean isImageFile(Uri uri, String filePath) {
        // The resolver may not know the type, for example for file URIs, in which case it returns
        // null.
        String mimeType = getActivity().getContentResolver().getType(uri);
        if (mimeType == null) {
            mimeType = getMimeType(filePath);
        }
        // A null type from both sources is treated as not an image, so the file is stored as is
        // with the PDF icon.
        return mimeType != null && mimeType.startsWith("image/");
    }

    /**
     * Maps a path's extension to a MIME type through the platform MimeTypeMap, returning null when
     * the extension is empty or unknown.
     */
    private String getMimeType(String filePath) {
        String type = null;
        // getFileExtensionFromUrl works on the path as a URL string and returns "" when it finds
        // no extension.
        String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
        if (extension != null) {
            // The extension is lowercased before lookup, so "scan.PNG" resolves to image/png.
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        return type;
    }

}
