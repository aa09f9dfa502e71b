/*
 * Drives a form for registering or editing a farmer. It loads states, districts with their
 * talukas, person categories, crops, irrigation types, products and nearby dealers from the
 * server, lets the user fill fields and multi-select lists, validates the input and posts the
 * record. When the Bundle arguments carry a FarmerDetails and is_update equals "yes", the form is
 * prefilled, and each loader reselects the stored ids once its response arrives. New records wait
 * for a new location reading and post to add_farmer_details; edits reuse the last saved
 * coordinates and post to update_farmer_details.
 */
package com.fenlenor.making.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputEditText;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.location.MyLocationService;
import com.fenlenor.location.UpdateBackgroundLocation;
import com.fenlenor.making.activity.ActHome;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.CropDetails;
import com.fenlenor.model.Dealer;
import com.fenlenor.model.FarmerDetails;
import com.fenlenor.model.IrrigationDetails;
import com.fenlenor.model.Model_Spinner_District;
import com.fenlenor.model.Model_Spinner_State;
import com.fenlenor.model.Model_Spinner_Taluka;
import com.fenlenor.model.PersonCategory;
import com.fenlenor.model.ProductMaster;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.GetLocationUsingGoogleApi;
import com.fenlenor.utils.MyLocationHelper;
import com.fenlenor.utils.MyRetrofit;
import com.fenlenor.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * All form state lives in fields, in three groups. The fld_* fields keep the values of the record
 * being edited. The str_* and selected* fields keep what will be posted. The lists and adapters
 * back the spinners and dialogs. Network callbacks and spinner listeners write these fields in
 * whatever order responses arrive, so every loader reselects from the stored fields after filling
 * its own list, rather than assuming the others have finished.
 */
public class Fragment_Farmer_Registration extends Fragment {

    View rootview;
    TextInputEditText et_name, et_address, et_mobile_no, et_mobile_no2, et_village, et_email, etContactPersonName, etmeetingLocation, etRemark;
    EditText et_product_used;

    Spinner spinner_spicial_person_cate, spinner_dist_name, spinner_taluka_name, spinner_state_name, spinner_irrigation, spDistributor;

    private ArrayAdapter<Dealer> distributorArrayAdapter;

    Button btn_submit;
    TextView tvCrop, tvProduct, tvCategory;
    /**
     * is_update is the raw string flag from the arguments, and every edit-mode branch in this
     * class tests it the same way: only the exact value "yes" counts. user_id starts at "0", but
     * init overwrites it from preferences with an empty-string default. dailyTranId is filled only
     * from the suffix of a successful add response.
     */
    String is_update, user_id = "0", user_name, dailyTranId;
    SharedPreferences prefs;
    /**
     * isUpdate mirrors is_update as a boolean. onCreateView sets it before onViewCreated runs, and
     * onViewCreated relies on that order to skip creating the location helper in edit mode.
     */
    boolean isUpdate;

    String fld_farmer_id, fld_farmer_name, fld_farmer_address, fld_farmer_city, fld_farmer_mobile, fld_contact_person_name;

    ArrayList<Dealer> distributorlist = new ArrayList<>();

    /**
     * When true, the district loader also reselects str_district, and the crop/irrigation loader
     * also reselects strIrrigationId. This happens in addition to the edit-mode reselection, and
     * after it.
     */
    boolean is_autoselected = false;

    private TableRow trDistributor;
    String fld_farmer_mobile2, fld_meeting_location, fld_farmer_email, fld_farmer_district, fld_category_id, fld_farmer_taluka, fld_farmer_state;
    FarmerDetails farmerDetails;
    String user_id1;
    /**
     * strDisId1 is the dealer id from the record being edited, used only to preselect the dealer
     * spinner. selectedDealerId is what gets posted as dealerId; the dealer spinner's listener
     * overwrites it on every selection, including position 0.
     */
    private String strDisId1, selectedDealerId;

    RecyclerViewAdapterCrop recyclerViewAdapterCrop;
    RecyclerViewAdapterProduct recyclerViewAdapterProduct;
    RecyclerViewAdapterCategory recyclerViewAdapterCategory;

    ArrayAdapter<CropDetails> arrayAdapterCropDetails;
    ArrayList<CropDetails> arrayListCropDetails = new ArrayList<>();

    ArrayList<IrrigationDetails> arrayListIrrigationDetails = new ArrayList<>();
    ArrayList<ProductMaster> arrayListproductMaster = new ArrayList<>();

    ProgressDialog dialog;
    private ArrayList<Model_Spinner_District> districtList = new ArrayList<>();

    private ArrayList<Model_Spinner_Taluka> talukaList = new ArrayList<>();


    private ArrayList<Model_Spinner_State> stateList = new ArrayList<>();
    private ArrayAdapter<Model_Spinner_Taluka> arrayadapter_taluka;
    private ArrayAdapter<Model_Spinner_State> arrayadapter_state;
    private ArrayAdapter<Model_Spinner_District> arrayadapter_district;
    private ArrayAdapter<PersonCategory> categoryArrayAdapter;

    /**
     * The text values are captured when the submit button is pressed, before validation.
     * str_district and str_taluka are kept current by the spinner listeners. Both start as empty
     * strings, which match no spinner entry, so setTalukaSelected falls back to its remembered
     * position until a real taluka is chosen or restored.
     */
    String str_farmer_name, str_address, str_mobile_no, str_mobile_no2, str_district = "", str_taluka = "", str_email, str_village;

    /**
     * Set only when a validated new record is waiting for coordinates. Both the location listener
     * and the broadcast receiver check it, send the record and clear it, so whichever delivers
     * first does the submit and the other then sees false.
     */
    boolean callSubmitFunction = false;
    Class_ConnectionDetector cd;
    String str_state = "", str_spicial_personcate = "";

    double latitude, longitude;

    private String regEx = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    ArrayList<PersonCategory> categoryArrayList = new ArrayList<>();
    Utilities utilities;
    /**
     * These are the last positions found by setStateSelected and setTalukaSelected. When a later
     * lookup finds no match, the spinner is set back to this remembered position rather than to 0.
     */
    int selectedStatePosition = 0, selectedTalukaPosition = 0;

    /**
     * These hold the checked rows of the crop, product and irrigation dialogs, keyed by position
     * in arrayListCropDetails, arrayListproductMaster and arrayListIrrigationDetails. The adapters
     * are built on these same instances, so a tap in a dialog changes them at once, even if the
     * dialog is then closed with Cancel. Submit validation only checks that the crop and product
     * arrays are non-empty.
     */
    private SparseBooleanArray sparseBooleanArrayCrop = new SparseBooleanArray();
    private SparseBooleanArray sparseBooleanArrayProduct = new SparseBooleanArray();
    private SparseBooleanArray sparseBooleanArrayCategory = new SparseBooleanArray();

    /**
     * Comma-joined values sent to the server, rebuilt on each OK in a dialog and on each restore.
     * selectedAcers lists acres in the same order as selectedCropId: ids "3,7" go with acres
     * "2,5". selectedIrrigationId starts at "0". Both the single-choice irrigation spinner and the
     * multi-select dialog write it, and the last one to run wins.
     */
    String selectedCropId = "", selectedAcers = "", selectedProductId = "", strIrrigationId = "", selectedIrrigationId = "0", currentProductUsed = "";

    private Location mLocation;
    private Runnable progressRunnable;
    private Handler pdCanceller;
    private String stateByGps;
    private String distByGps;
    /**
     * Seconds to wait for a location before showDialog's fallback runs. init reads it from
     * preferences, with a default of 30.
     */
    int locationTryTimeout;
    private MyLocationService myLocationService;
    private MyLocationHelper locationHelper;
    private LinearLayout llLocationProgress;

    /**
     * Receives location broadcasts sent under ClassGlobal.BROADCAST_NAME. It first cancels the
     * pending timeout runnable so the fallback in showDialog cannot run a second time. Then, only
     * if a submit is pending, it closes the waiting dialog and posts the record with the
     * broadcast's latitude and longitude. Missing extras read as 0, which both submit methods
     * reject with a location alert. The pending flag is cleared on both paths.
     */
    BroadcastReceiver localBroadcastReceiverUpdate = new BroadcastReceiver() {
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
                    double latitude = intent.getDoubleExtra("latitude", 0);
                    double longitude = intent.getDoubleExtra("longitude", 0);

                    // Edit mode goes to update_farmer_details and any other value to
                    // submit_farmer_details. Both use the broadcast coordinates here, not the
                    // values stored in preferences.
                    if (is_update != null && is_update.equals("yes")) {
                        update_farmer_details(latitude, longitude);
                    } else {
                        submit_farmer_details(latitude, longitude);
                    }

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
     * The call order matters. getLocation fills latitude and longitude before
     * getNearByOutletsOfFarmer puts them in its request. init must bind the views before the
     * argument block writes into the text fields. The dealer response comes back asynchronously on
     * the main thread after this method returns, so by then init has bound spDistributor and
     * strDisId1 has been read from the arguments.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.xml_farmer_registration, container, false);

        Bundle b = getArguments();
        getLocation();
        getNearByOutletsOfFarmer();

        prefs = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);

        user_id1 = prefs.getString("user_id", "");

        init();

        // A parcelable FarmerDetails under "list" supplies the stored values. str_state,
        // str_district and str_taluka are seeded from it so the cascading spinners can restore the
        // saved location level by level as each list loads. fld_remark and is_update are plain
        // Bundle strings read only when the parcelable is present, so edit mode needs both.
        if (b != null) {
            farmerDetails = b.getParcelable("list");
            if (farmerDetails != null) {
                fld_farmer_id = farmerDetails.getFarmerId();
                fld_contact_person_name = farmerDetails.getFld_contact_person_name();
                fld_farmer_name = farmerDetails.getFld_farmer_name();
                fld_farmer_address = farmerDetails.getFld_address();
                fld_farmer_mobile = farmerDetails.getFld_mobile_no();
                fld_farmer_mobile2 = farmerDetails.getFld_mobile_no2();
                fld_farmer_email = farmerDetails.getFld_email();
                fld_farmer_state = farmerDetails.getState_id();
                str_state = fld_farmer_state;
                fld_farmer_district = farmerDetails.getDist_id();
                str_district = fld_farmer_district;
                fld_farmer_taluka = farmerDetails.getTaluka_id();
                str_taluka = fld_farmer_taluka;
                fld_farmer_city = farmerDetails.getVillage();
                fld_crop_id = farmerDetails.getCrop_id();
                fld_acre = farmerDetails.getAcre();
                fld_used_product = farmerDetails.getCurrent_product_used();
                fld_irrigation_id = farmerDetails.getIrrigation_id();
                fld_product_id = farmerDetails.getProduct_id();

                fld_contact_person_name = farmerDetails.getFld_contact_person_name();
                fld_meeting_location = farmerDetails.getFld_meeting_location();

                str_spicial_personcate = farmerDetails.getFld_category_id();
                fld_category_id = farmerDetails.getFld_category_id();

                strDisId1 = farmerDetails.getFld_dealer_id();


                fld_remark = b.getString("fld_remark");
                is_update = b.getString("is_update");
            }
        }

        // Only the text fields are filled here. The spinners and the crop and product labels are
        // restored later by the loaders, because their lists are still empty when this runs.
        if (is_update != null && is_update.equals("yes")) {
            btn_submit.setText("UPDATE");
            isUpdate = true;

            et_mobile_no.setText(fld_farmer_mobile);
            et_mobile_no2.setText(fld_farmer_mobile2);
            et_address.setText(fld_farmer_address);
            et_product_used.setText(fld_used_product);
            et_village.setText(fld_farmer_city);
            et_email.setText(fld_farmer_email);

            etmeetingLocation.setText(fld_meeting_location);
            etContactPersonName.setText(fld_contact_person_name);

            et_name.setText(fld_farmer_name);

        } else {
            btn_submit.setText("SUBMIT");
        }
        return rootview;
    }

    /**
     * Stored values used to restore the multi-select lists in edit mode. setCropSelected splits
     * fld_crop_id and fld_acre on a comma followed by a space. setProductSelected and
     * setCategorySelected split on a bare comma.
     */
    String fld_irrigation_id, fld_product_id, fld_crop_id, fld_acre, fld_used_product, fld_remark;

    /**
     * Binds the views, builds adapters holding placeholder entries, starts the server loads,
     * registers the location receiver and wires every listener. The loads and the registration
     * happen only when Class_ConnectionDetector reports a connection. Offline, the spinners keep
     * their placeholders and the unregister call in onDestroy fails inside its catch.
     */
    private void init() {
        TextView tv_logo = (TextView) getActivity().findViewById(R.id.tv_logo);
        tv_logo.setVisibility(View.GONE);
        tv_logo.setText("FARMER REGISTRATION");

        LinearLayout ll_logo = (LinearLayout) getActivity().findViewById(R.id.ll_logo);
        LinearLayout ll_menu = (LinearLayout) getActivity().findViewById(R.id.ll_menu);

        ll_menu.setVisibility(View.VISIBLE);
        ll_logo.setVisibility(View.VISIBLE);

        SharedPreferences settings = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        user_id = settings.getString("user_id", "");
        user_name = settings.getString("user_name", "");
        // These values come from the same preferences file that onCreateView reads. user_name is
        // kept, but none of the requests built here sends it.
        locationTryTimeout = settings.getInt("locationTryTimeout", 30);

        utilities = new Utilities(getActivity());
        cd = new Class_ConnectionDetector(getActivity());

        arrayadapter_state = new ArrayAdapter<Model_Spinner_State>(getActivity(), R.layout.spinner_dropdown, stateList);
        arrayadapter_district = new ArrayAdapter<Model_Spinner_District>(getActivity(), R.layout.spinner_dropdown, districtList);
        arrayadapter_taluka = new ArrayAdapter<Model_Spinner_Taluka>(getActivity(), R.layout.spinner_dropdown, talukaList);
        categoryArrayAdapter = new ArrayAdapter<PersonCategory>(getActivity(), R.layout.spinner_dropdown, categoryArrayList);
        // Placeholder with id "0" at index 0. The submit validation treats the id "0" as no
        // category chosen, and getPersonCategory appends the server entries after it.
        categoryArrayList.add(new PersonCategory("0", "Select Person Category"));

        arrayAdapterCropDetails = new ArrayAdapter<CropDetails>(getActivity(), R.layout.spinner_dropdown, arrayListCropDetails);

        et_name = rootview.findViewById(R.id.et_farmer_name);
        et_address = rootview.findViewById(R.id.et_address);
        et_mobile_no = rootview.findViewById(R.id.et_mobile_no);
        et_mobile_no2 = rootview.findViewById(R.id.et_mobile_no2);
        et_village = rootview.findViewById(R.id.et_village);
        et_email = rootview.findViewById(R.id.et_email);
        et_product_used = rootview.findViewById(R.id.et_product_used);

        spinner_spicial_person_cate = rootview.findViewById(R.id.spinner_spicial_person_cate);
        spinner_irrigation = rootview.findViewById(R.id.spinner_irrigation);
        spinner_dist_name = rootview.findViewById(R.id.spinner_dist_name);
        spinner_taluka_name = rootview.findViewById(R.id.spinner_taluka_name);
        spinner_state_name = rootview.findViewById(R.id.spinner_state_name);
        tvCrop = rootview.findViewById(R.id.tvCrop);
        tvProduct = rootview.findViewById(R.id.tvProduct);
        etContactPersonName = rootview.findViewById(R.id.etContactPersonName);
        etmeetingLocation = rootview.findViewById(R.id.etmeetingLocation);
        etRemark = rootview.findViewById(R.id.et_remark);
        llLocationProgress = rootview.findViewById(R.id.llLocationProgress);
        spDistributor = rootview.findViewById(R.id.spDistributor);
        trDistributor = rootview.findViewById(R.id.trDistributor);

        btn_submit = rootview.findViewById(R.id.btn_submit);

        arrayadapter_district = new ArrayAdapter<Model_Spinner_District>(getActivity(), R.layout.spinner_dropdown, districtList);
        arrayadapter_district.setDropDownViewResource(R.layout.spinner_dropdown);

        arrayadapter_state = new ArrayAdapter<Model_Spinner_State>(getActivity(), R.layout.spinner_dropdown, stateList);
        arrayadapter_state.setDropDownViewResource(R.layout.spinner_dropdown);

        // Each district carries its own taluka list, and each list starts with a "0" placeholder.
        // Selecting the district placeholder therefore leaves only "Select Taluka" in the taluka
        // spinner.
        ArrayList<Model_Spinner_Taluka> tlukalist = new ArrayList<Model_Spinner_Taluka>();
        tlukalist.add(new Model_Spinner_Taluka("0", "Select Taluka"));

        districtList.clear();
        districtList.add(new Model_Spinner_District("0", "Select District", tlukalist));

        stateList.clear();
        stateList.add(new Model_Spinner_State("0", "Select State"));

        arrayadapter_taluka = new ArrayAdapter<Model_Spinner_Taluka>(getActivity(), R.layout.spinner_dropdown, talukaList);
        arrayadapter_taluka.setDropDownViewResource(R.layout.spinner_dropdown);

        spinner_state_name.setAdapter(arrayadapter_state);
        spinner_dist_name.setAdapter(arrayadapter_district);
        spinner_taluka_name.setAdapter(arrayadapter_taluka);
        spinner_spicial_person_cate.setAdapter(categoryArrayAdapter);

        // The three loaders run in parallel and each shows its own non-cancelable progress dialog
        // until its response or error arrives.
        if (cd.isConnectingToInternet()) {
            getCropAndIrigationDetails();
            getPersonCategory();
            getState();

            try {
                // From API 26 the overload that takes flags is used, with RECEIVER_NOT_EXPORTED.
                // Older versions use the two-argument form. Either call is wrapped so that a
                // registration failure is only printed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getActivity().registerReceiver(localBroadcastReceiverUpdate, new IntentFilter(ClassGlobal.BROADCAST_NAME), Context.RECEIVER_NOT_EXPORTED);
                } else {
                    getActivity().registerReceiver(localBroadcastReceiverUpdate, new IntentFilter(ClassGlobal.BROADCAST_NAME));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // These fresh adapters wrap the same backing lists as the ones already attached. The
        // spinners keep the earlier instances until a later setAdapter call swaps these in, for
        // example in ParseJSON_District_taluka or in the district listener.
        arrayadapter_district = new ArrayAdapter<Model_Spinner_District>(getActivity(), R.layout.spinner_dropdown, districtList);
        arrayadapter_taluka = new ArrayAdapter<Model_Spinner_Taluka>(getActivity(), R.layout.spinner_dropdown, talukaList);
        arrayadapter_state = new ArrayAdapter<Model_Spinner_State>(getActivity(), R.layout.spinner_dropdown, stateList);

        // Stores the chosen category id. The placeholder yields "0", which the submit validation
        // rejects.
        spinner_spicial_person_cate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                PersonCategory personCategory = (PersonCategory) spinner_spicial_person_cate.getSelectedItem();
                str_spicial_personcate = personCategory.getFld_category_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Reads the outlet id by position from distributorlist, the same list this spinner's
        // adapter was built on in getNearByOutletsOfFarmer, so positions line up. The submit
        // validation treats position 0, or no selection at all (position -1), as no dealer.
        spDistributor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Dealer distributors = (Dealer) spDistributor.getSelectedItem();
                selectedDealerId = distributorlist.get(position).getFld_outlet_id();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Single choice that overwrites selectedIrrigationId. Right after the adapter is set in
        // getCropAndIrigationDetails, this fires for the first entry, so a new record starts with
        // that entry's id rather than "0".
        spinner_irrigation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                IrrigationDetails irrigationDetails = (IrrigationDetails) spinner_irrigation.getSelectedItem();
                if (irrigationDetails != null) {
                    selectedIrrigationId = irrigationDetails.getFld_id();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        tvCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMultySelectionDialog(tvCrop);
            }
        });


        tvProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMultySelectionDialogProduct(tvProduct, true);
            }
        });

        // Reads the text fields and takes the ids of the three location spinners, using "0" when
        // nothing is selected. The checks then run in a fixed order; the first failure shows a
        // toast, moves focus to the field where there is one, and sends nothing.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                str_farmer_name = et_name.getText().toString().trim();
                str_address = et_address.getText().toString().trim();
                str_mobile_no = et_mobile_no.getText().toString().trim();
                str_mobile_no2 = et_mobile_no2.getText().toString().trim();
                str_village = et_village.getText().toString().trim();
                str_email = et_email.getText().toString().trim();

                String state_id = "0";
                Model_Spinner_State model_spinner_state = (Model_Spinner_State) spinner_state_name.getSelectedItem();
                if (model_spinner_state != null) {
                    state_id = model_spinner_state.getState_id();
                }

                String district_id = "0";
                Model_Spinner_District model_spinner_district = (Model_Spinner_District) spinner_dist_name.getSelectedItem();
                if (model_spinner_district != null) {
                    district_id = model_spinner_district.getDistrict_id();
                }

                String taluk_id = "0";
                Model_Spinner_Taluka model_spinner_taluka = (Model_Spinner_Taluka) spinner_taluka_name.getSelectedItem();
                if (model_spinner_taluka != null) {
                    taluk_id = model_spinner_taluka.getTaluka_id();
                }

                if (str_farmer_name.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Farmer Name", Toast.LENGTH_SHORT).show();
                    et_name.requestFocus();
                } else if (str_address.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Address", Toast.LENGTH_SHORT).show();
                    et_address.requestFocus();
                } else if (str_mobile_no.length() == 0 || str_mobile_no.length() < 10) {
                    Toast.makeText(getActivity(), "Please Enter Valid Mobile No.", Toast.LENGTH_SHORT).show();
                    et_mobile_no.requestFocus();
                } else if (str_mobile_no2.length() == 0 || str_mobile_no2.length() < 10) {
                    Toast.makeText(getActivity(), "Please Enter Valid Alternate Mobile No.", Toast.LENGTH_SHORT).show();
                    et_mobile_no2.requestFocus();
                } else if (str_email.length() == 0 || !str_email.matches(regEx)) {
                    Toast.makeText(getActivity(), "Please Enter Valid Email Id.!", Toast.LENGTH_SHORT).show();
                    et_email.requestFocus();
                } else if (str_village.length() == 0) {
                    et_village.requestFocus();
                    Toast.makeText(getActivity(), "Please Enter Village Name", Toast.LENGTH_SHORT).show();
                } else if (state_id != null && state_id.equals("0")) {
                    Toast.makeText(getActivity(), "Please Select State", Toast.LENGTH_SHORT).show();
                } else if (district_id != null && district_id.equals("0")) {
                    Toast.makeText(getActivity(), "Please Select District", Toast.LENGTH_SHORT).show();
                } else if (taluk_id != null && taluk_id.equals("0")) {
                    Toast.makeText(getActivity(), "Please Select Taluka", Toast.LENGTH_SHORT).show();
                } else if (str_spicial_personcate.length() == 0 || str_spicial_personcate.equals("0")) {
                    Toast.makeText(getActivity(), "Please Select Person Category", Toast.LENGTH_SHORT).show();

                } else if (spDistributor.getSelectedItemPosition() <= 0) {
                    Toast.makeText(getActivity(), "Please Select Dealer", Toast.LENGTH_SHORT).show();
                } else if (sparseBooleanArrayCrop.size() == 0) {
                    Toast.makeText(getActivity(), "Please Select Crop", Toast.LENGTH_SHORT).show();
                } else if (sparseBooleanArrayProduct.size() == 0) {
                    Toast.makeText(getActivity(), "Please Select Products(उत्पादने)", Toast.LENGTH_SHORT).show();
                } else if (etRemark.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Remark", Toast.LENGTH_SHORT).show();
                    etRemark.requestFocus();

                } else {

                    // Edit mode does not wait for a new location. It reuses the coordinates stored
                    // by the last successful submit or update. If none were ever stored, the float
                    // defaults are 0, and update_farmer_details shows its location alert.
                    if (is_update != null && is_update.equals("yes")) {

                        final SharedPreferences prefs = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
                        float i_selectedLatitude = prefs.getFloat("lastLatitude", (float) 0);
                        float i_selectedLongitude = prefs.getFloat("lastLongitude", (float) 0);

                        Double selectedLatitude = Double.valueOf(i_selectedLatitude);
                        Double selectedLongitude = Double.valueOf(i_selectedLongitude);

                        update_farmer_details(selectedLatitude, selectedLongitude);

                    } else {
                        // New records set the pending flag and ask the helper for a new location.
                        // The record is posted later, from onUpdateLoc or the broadcast receiver,
                        // once coordinates arrive.
                        callSubmitFunction = true;
                        if (locationHelper != null) {
                            locationHelper.requestLocationUpdate();
                        }
                    }

                }

            }
        });

        // Replaces the taluka list with the chosen district's own list, reattaches the adapter and
        // tries to restore str_taluka. In edit mode it also scans for fld_farmer_taluka and
        // selects it if it appears in the new list. The scan runs after setTalukaSelected, so the
        // stored taluka wins when both match.
        spinner_dist_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Model_Spinner_District district_item = (Model_Spinner_District) spinner_dist_name.getSelectedItem();
                if (district_item != null) {
                    str_district = district_item.getDistrict_id();

                    talukaList.clear();
                    talukaList.addAll(district_item.getTalukaList());
                    arrayadapter_taluka.notifyDataSetChanged();
                    spinner_taluka_name.setAdapter(arrayadapter_taluka);
                    setTalukaSelected(str_taluka);
                }

                if (is_update != null && is_update.equals("yes")) {
                    for (int i = 0; i < talukaList.size(); i++) {
                        String temp_taluka_id = talukaList.get(i).getTaluka_id();

                        if (fld_farmer_taluka.equals(temp_taluka_id)) {
                            // The count guard keeps setSelection within the adapter actually
                            // attached to the spinner, which may lag behind talukaList.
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

        spinner_taluka_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Model_Spinner_Taluka taluk_item = (Model_Spinner_Taluka) spinner_taluka_name.getSelectedItem();
                if (taluk_item != null) {
                    str_taluka = taluk_item.getTaluka_id();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A real state stores its id and fetches that state's districts, which feeds the district
        // and taluka steps. The placeholder clears the current talukas and resets districts to a
        // single "Select District" entry whose taluka list holds only its own placeholder.
        spinner_state_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Model_Spinner_State state_item = (Model_Spinner_State) spinner_state_name.getSelectedItem();
                if (state_item != null) {
                    if (!state_item.getState_id().equals("0")) {
                        str_state = state_item.getState_id();

                        get_district_taluka(str_state);
                    } else {

                        districtList.clear();
                        talukaList.clear();

                        ArrayList<Model_Spinner_Taluka> tlukalist = new ArrayList<Model_Spinner_Taluka>();
                        tlukalist.add(new Model_Spinner_Taluka("0", "Select Taluka"));

                        districtList.clear();
                        districtList.add(new Model_Spinner_District("0", "Select District", tlukalist));

                        spinner_dist_name.setAdapter(arrayadapter_district);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The helper is created only for new records. It is the source of the onUpdateLoc and
     * onFailureLoc callbacks below, and the submit button asks it for a reading.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (!isUpdate) {
            locationHelper = new MyLocationHelper(getActivity(), locationUpdateListener);
        }
    }

    /**
     * Callbacks from MyLocationHelper. onStartLoc only logs. The update and failure callbacks both
     * hide the location progress row.
     */
    private final MyLocationHelper.LocationUpdateListener locationUpdateListener = new MyLocationHelper.LocationUpdateListener() {
        @Override
        public void onStartLoc() {
            Log.i("ContentValues", "onStartLoc: ");
        }

        @Override
        public void onUpdateLoc(Location location) {
            llLocationProgress.setVisibility(View.GONE);
            mLocation = location;

            // A pending submit takes priority over filling the form. It sends with this location
            // and returns, so the address fields are not overwritten.
            if (callSubmitFunction) {
                submit_farmer_details(location.getLatitude(), location.getLongitude());
                callSubmitFunction = false;
                return;
            }

            // With no submit pending, the reading is used to prefill the form. The location is
            // geocoded, and the method stops if no address comes back. The state spinner moves
            // only when states are already loaded and getStatePosition returns a real entry; that
            // selection reaches the state listener, which loads the districts. Village and address
            // are then overwritten with the geocoded locality and full address.
            Address address = ClassGlobal.getAddress(getActivity(), location);
            if (address == null) return;

            String addressStr = ClassGlobal.getStringAddress(address);
            Log.i("ContentValues", "Address: " + addressStr);
            stateByGps = address.getAdminArea();
            distByGps = address.getSubAdminArea();

            if (!stateList.isEmpty()) {
                int statePosi = getStatePosition(stateByGps);
                if (statePosi > 0) spinner_state_name.setSelection(statePosi);
            }

            et_village.setText(address.getLocality());
            et_address.setText(addressStr);
        }

        // A failed reading is only logged; no retry is scheduled here. A pending submit stays
        // pending until a broadcast or a later update arrives.
        @Override
        public void onFailureLoc(Exception e) {
            llLocationProgress.setVisibility(View.GONE);
            Log.i("ContentValues", "onCompleteLoc: ");
        }
    };

    /**
     * Location updates are stopped before super.onDestroy, and the receiver is removed after it.
     * If the receiver was never registered or is already gone, the resulting exception is caught
     * inside unregisterReceiverUpdate.
     */
    @Override
    public void onDestroy() {
        // disconnect update receiver
        if (locationHelper != null) locationHelper.removeLocationUpdate();
        super.onDestroy();

        if (localBroadcastReceiverUpdate != null) {
            unregisterReceiverUpdate();
        }
    }

    /**
     * Removes the receiver through LocalBroadcastManager. It is called after every add response,
     * success or error, and any exception is printed and ignored.
     */
    public void unregisterReceiver() {
        try {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(localBroadcastReceiverUpdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the receiver from the activity, where init registered it. It is called after each
     * update response and again from onDestroy; Android throws IllegalArgumentException for a
     * receiver that is not registered, and the catch absorbs it.
     */
    public void unregisterReceiverUpdate() {
        try {
            getActivity().unregisterReceiver(localBroadcastReceiverUpdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts user_id to get_state and expects a JSON array of objects with fld_state_id and
     * fld_name. A non-empty array rebuilds the list behind a "0" placeholder and restores
     * str_state. An empty array or a network error opens a dialog: Refresh reloads states when
     * online, and Close pops the back stack. A parse exception is only printed, which leaves the
     * dialog dismissed and the list unchanged.
     */
    private void getState() {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "get_state", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                dialog.dismiss();

                try {
                    JSONArray jsonarray = new JSONArray(response);

                    if (jsonarray.length() > 0) {

                        stateList.clear();
                        stateList.add(new Model_Spinner_State("0", "Select State"));
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            String state_id = jsonobject.getString("fld_state_id");
                            String state_name = jsonobject.getString("fld_name");

                            stateList.add(new Model_Spinner_State(state_id, state_name));

                            arrayadapter_state = new ArrayAdapter<Model_Spinner_State>(getActivity(), R.layout.spinner_dropdown, stateList);
                            arrayadapter_state.setDropDownViewResource(R.layout.spinner_dropdown);
                            spinner_state_name.setAdapter(arrayadapter_state);

                        }

                        // str_state is empty for a new record until a state has been chosen, so
                        // this mainly restores the edit record's state. The selection change
                        // reaches the state listener, which starts the district request.
                        if (str_state != null && !str_state.equals("")) {
                            setStateSelected(str_state);
                        }
                    } else {

                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        if (cd.isConnectingToInternet()) {
                                            getState();
                                        }
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        getActivity().getSupportFragmentManager().popBackStack();
                                        break;
                                }
                            }
                        };
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
                        builder2.setMessage("You don't have assign any area..!\nPlease try agin..!").setPositiveButton("Refresh", dialogClickListener).setNegativeButton("Close", dialogClickListener).setCancelable(true).setTitle("Please try again..!").show();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                if (cd.isConnectingToInternet()) {
                                    getState();
                                }
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                getActivity().getSupportFragmentManager().popBackStack();
                                break;
                        }
                    }
                };
                AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
                builder2.setMessage("Either State , District or Taluka Not Getting Proper..!\nPlease try agin..!").setPositiveButton("Refresh", dialogClickListener).setNegativeButton("Close", dialogClickListener).setCancelable(true).setTitle("Please try again..!").show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> nameValuePairs = new HashMap<String, String>();

                nameValuePairs.put("user_id", user_id);

                return nameValuePairs;
            }
        };
        // Volley retry policy: the first attempt times out after 25 000 ms, and there is one
        // retry. DefaultRetryPolicy adds timeout × multiplier on retry, so the retry's timeout is
        // 25 000 + 25 000 × 1.0 = 50 000 ms before the error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, 1, 1.0f));
        ClassGlobal.getRequestQueue(getActivity()).add(stringRequest);

    }

    /**
     * Posts an empty body to get_person_category and appends each
     * fld_category_id/fld_category_name pair after the placeholder added in init. In edit mode it
     * then selects fld_category_id. On a network error only a toast appears; the spinner keeps
     * just the placeholder, so submit validation blocks until a reload succeeds.
     */
    private void getPersonCategory() {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "get_person_category", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                dialog.dismiss();

                try {
                    JSONArray jsonarray = new JSONArray(response);

                    if (jsonarray.length() > 0) {

                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            String id = jsonobject.getString("fld_category_id");
                            String name = jsonobject.getString("fld_category_name");
                            categoryArrayList.add(new PersonCategory(id, name));

                            categoryArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                            spinner_spicial_person_cate.setAdapter(categoryArrayAdapter);
                        }

                        if (is_update != null && is_update.equals("yes")) {
                            setSpecialCategorySelected(fld_category_id);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> nameValuePairs = new HashMap<String, String>();

                return nameValuePairs;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, 1, 1.0f));
        ClassGlobal.getRequestQueue(getActivity()).add(stringRequest);

    }

    /**
     * Posts user_id and the state id to get_district_taluka and passes the raw body to
     * ParseJSON_District_taluka. On error, the Refresh button reloads the states rather than the
     * districts. The reloaded state list restores str_state, and that selection requests the
     * districts again.
     */
    private void get_district_taluka(final String str_state) {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "get_district_taluka", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                dialog.dismiss();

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
                            case DialogInterface.BUTTON_POSITIVE:
                                if (cd.isConnectingToInternet()) {
                                    getState();
                                }
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                getActivity().getSupportFragmentManager().popBackStack();
                                break;
                        }
                    }
                };
                AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
                builder2.setMessage("Either State , District or Taluka Not Getting Proper..!\nPlease try agin..!").setPositiveButton("Refresh", dialogClickListener).setNegativeButton("Close", dialogClickListener).setCancelable(true).setTitle("Please try again..!").show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> nameValuePairs = new HashMap<String, String>();

                nameValuePairs.put("user_id", user_id);
                nameValuePairs.put("state_id", str_state);

                return nameValuePairs;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, 1, 1.0f));
        ClassGlobal.getRequestQueue(getActivity()).add(stringRequest);

    }

    /**
     * Expects an array of districts, each with fld_dist_id, fld_dist_name and a "taluka" array of
     * fld_taluka_id/fld_name pairs. One district with two talukas gives districtList [placeholder,
     * D], where D's list is [placeholder, T1, T2]. An empty array shows the area dialog and leaves
     * districtList as it was. A district missing its "taluka" key throws, and the whole refresh
     * below is skipped after the list has been cleared.
     */
    private void ParseJSON_District_taluka(String jsonString) {

        try {
            JSONArray jsonarray = new JSONArray(jsonString);

            if (jsonarray.length() > 0) {

                districtList.clear();

                ArrayList<Model_Spinner_Taluka> tlukalist = new ArrayList<Model_Spinner_Taluka>();
                tlukalist.add(new Model_Spinner_Taluka("0", "Select Taluka"));


                districtList.clear();
                districtList.add(new Model_Spinner_District("0", "Select District", tlukalist));

                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    String dist_id = jsonobject.getString("fld_dist_id");
                    String dist_name = jsonobject.getString("fld_dist_name");

                    JSONArray taluka = jsonobject.getJSONArray("taluka");
                    ArrayList<Model_Spinner_Taluka> finallist = new ArrayList<Model_Spinner_Taluka>();
                    finallist.add(new Model_Spinner_Taluka("0", "Select Taluka"));
                    for (int j = 0; j < taluka.length(); j++) {

                        String taluka_id = taluka.getJSONObject(j).getString("fld_taluka_id");
                        String taluka_name = taluka.getJSONObject(j).getString("fld_name");

                        finallist.add(new Model_Spinner_Taluka(taluka_id, taluka_name));
                    }

                    districtList.add(new Model_Spinner_District(dist_id, dist_name, finallist));


                }

            } else {

                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                if (cd.isConnectingToInternet()) {
                                    getState();
                                }
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                getActivity().getSupportFragmentManager().popBackStack();
                                break;
                        }
                    }
                };
                AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
                builder2.setMessage("You don't have assign any area..!\nPlease try again..!").setPositiveButton("Refresh", dialogClickListener).setNegativeButton("Close", dialogClickListener).setCancelable(true).setTitle("Please try again..!").show();


            }

            // Reattaching the adapter puts the spinner back on its first entry. The edit-mode and
            // auto-select branches then choose the stored district. The district listener then
            // loads that district's talukas and restores str_taluka.
            arrayadapter_district.notifyDataSetChanged();
            spinner_dist_name.setAdapter(arrayadapter_district);

            if (is_update != null && is_update.equals("yes")) {
                setDistrictSelected(fld_farmer_district);
            }


            if (is_autoselected) {
                setDistrictSelected(str_district);
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Shows a progress dialog, then refuses coordinates where either value is exactly 0, showing
     * an alert and sending nothing. Otherwise it posts the form to add_farmer_details. A
     * successful response stores the coordinates, clears the local store through Utilities, and
     * replaces this screen with Fragment_Edit_Farmer.
     */
    private void submit_farmer_details(final double latitude, final double longitude) {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        if (latitude == 0 || longitude == 0) {
            dialog.dismiss();
            new AlertDialog.Builder(getActivity()).setTitle("Unable to get Current Location.!").setMessage("Please check your GPS connection, Internet connection or Location Permissions. \nAllow all permissions then restart application and Try Again..!").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            }).show();
        } else {

            StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "add_farmer_details", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    dialog.dismiss();
                    unregisterReceiver();

                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        String status = jsonObject.getString("status");

                        // The status may carry a transaction id after a hyphen. For "success-123",
                        // str[0] is "success" and dailyTranId becomes "123". A status with no
                        // hyphen leaves dailyTranId unchanged.
                        String[] str = status.split("-");
                        if (str.length > 1)
                            dailyTranId = str[1].trim();
                        status = str[0].trim();

                        if (status.trim().equals("success")) {
                            // On success, the transaction id goes to UpdateBackgroundLocation
                            // before anything else. If the status had no suffix, dailyTranId still
                            // holds whatever it held before.
                            UpdateBackgroundLocation.updateBackgroundLocation(getActivity(), dailyTranId);

                            // Truncate database
                            utilities.truncateDatabase();

                            SharedPreferences SP = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
                            SharedPreferences.Editor ed = SP.edit();
                            // These stored coordinates serve as the previous point for the next
                            // differenceByAndroid and as the coordinates for edit-mode updates.
                            // Storing them as floats keeps about seven significant digits.
                            ed.putFloat("lastLatitude", (float) latitude);
                            ed.putFloat("lastLongitude", (float) longitude);
                            ed.commit();

                            Toast.makeText(getActivity(), "Record Submitted Successfully.!", Toast.LENGTH_SHORT).show();

                            try {
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                // getCurrentFocus can return null when no view has focus; the
                                // catch absorbs the resulting exception so navigation still
                                // happens.
                                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The replace is added to the back stack, so Back from the edit list
                            // returns to this form.
                            Fragment_Edit_Farmer fragment = new Fragment_Edit_Farmer();
                            FragmentManager fragmentManager = getFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.content_frame, fragment);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();


                        } else if (status.equals("already_exists_farmer")) {
                            Toast.makeText(getActivity(), "Farmer already exits.....!", Toast.LENGTH_SHORT).show();

                        } else if (status.equals("already_exists_mobile_no")) {
                            Toast.makeText(getActivity(), "Mobile No already exits.....!", Toast.LENGTH_SHORT).show();

                        }


                    } catch (Exception e) {
                        System.out.println("excpetion==" + e);
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dialog.dismiss();
                    unregisterReceiver();
                    Toast.makeText(getActivity(), "Internal Server Error..\nPlease Try Again..", Toast.LENGTH_SHORT).show();

                }
            }) {
                // Builds the POST body when Volley sends the request, so the fields and the text
                // views are read at send time rather than when the request was queued.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> nameValuePairs = new HashMap<String, String>();

                    //Get last location
                    Location lastLocation = new Location("");
                    Location currentLocation = new Location("");

                    currentLocation.setLatitude(latitude);
                    currentLocation.setLongitude(longitude);

                    SharedPreferences prefs = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
                    lastLocation.setLatitude(prefs.getFloat("lastLatitude", 0));
                    lastLocation.setLongitude(prefs.getFloat("lastLongitude", 0));

                    double difference = 0;

                    // differenceByAndroid is the distance in metres from the previously stored
                    // point to this one; for example, 0.001 degrees of latitude apart is roughly
                    // 111 m. It stays 0 when the stored latitude is 0, which happens before the
                    // first successful send.
                    if (lastLocation.getLatitude() != 0) {
                        difference = lastLocation.distanceTo(currentLocation);
                    }

                    String locationRouteHistory = utilities.getLocationRouteHistory();

                    nameValuePairs.put("locationHistoryString", locationRouteHistory);
                    nameValuePairs.put("fld_farmer_name", str_farmer_name);
                    nameValuePairs.put("fld_address", str_address);
                    nameValuePairs.put("user_id", user_id);

                    nameValuePairs.put("fld_category_id", str_spicial_personcate);


                    nameValuePairs.put("state", str_state);
                    nameValuePairs.put("district", str_district);
                    nameValuePairs.put("taluka", str_taluka);
                    nameValuePairs.put("fld_mobile_no", str_mobile_no);
                    nameValuePairs.put("fld_mobile_no2", str_mobile_no2);
                    // fld_total_acre is always sent empty; the per-crop acres travel in
                    // selectedAcers, in the same order as selectedCropId.
                    nameValuePairs.put("fld_total_acre", "");
                    nameValuePairs.put("fld_email_id", str_email);
                    nameValuePairs.put("fld_village", str_village);
                    nameValuePairs.put("selectedCropId", selectedCropId);
                    nameValuePairs.put("selectedAcers", selectedAcers);
                    nameValuePairs.put("selectedProductId", selectedProductId);
                    nameValuePairs.put("selectedIrrigationId", selectedIrrigationId);
                    nameValuePairs.put("currentProductUsed", currentProductUsed);

                    nameValuePairs.put("latitude", String.valueOf(latitude));
                    nameValuePairs.put("longitude", String.valueOf(longitude));

                    // Besides the chosen coordinates, the raw network and GPS readings from the
                    // shared ActHome.gpsTracker are sent separately, so the server receives all
                    // three sources.
                    nameValuePairs.put("networkLatitude", String.valueOf(ActHome.gpsTracker.getNetworkLatitude()));
                    nameValuePairs.put("networkLongitude", String.valueOf(ActHome.gpsTracker.getNetworkLongitude()));
                    nameValuePairs.put("gpsLatitude", String.valueOf(ActHome.gpsTracker.getGPSLatitude()));
                    nameValuePairs.put("gpsLongitude", String.valueOf(ActHome.gpsTracker.getGPSLongitude()));
                    nameValuePairs.put("differenceByAndroid", String.valueOf(difference));
                    nameValuePairs.put("contactPersonName", etContactPersonName.getText().toString());
                    nameValuePairs.put("meetingLocation", etmeetingLocation.getText().toString());
                    nameValuePairs.put("remark", etRemark.getText().toString());
                    // dealerId carries selectedDealerId, the outlet id set by the dealer spinner's
                    // listener.
                    nameValuePairs.put("dealerId", selectedDealerId);

                    // geoAddress is resolved from the send coordinates at send time. Every key and
                    // value is then logged at error level before the map is returned.
                    nameValuePairs.put("geoAddress", ClassGlobal.getGeoAddress(getActivity(), latitude, longitude));
                    for (Map.Entry<String, String> entry : nameValuePairs.entrySet()) {
                        Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
                    }

                    return nameValuePairs;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, 1, 1.0f));
            ClassGlobal.getRequestQueue(getActivity()).add(stringRequest);

        }
    }

    /**
     * Follows the same guard and request shape as submit_farmer_details, but posts to
     * update_farmer_details with farmerID and differently named keys (farmer_name, address,
     * category_id, mobile_no, email_id, village). It does not send geoAddress. The status is
     * compared as a whole string, with no hyphen split. Only "success" and "error" get a response;
     * any other status just closes the dialog.
     */
    private void update_farmer_details(final double latitude, final double longitude) {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        if (latitude == 0 || longitude == 0) {
            dialog.dismiss();
            new AlertDialog.Builder(getActivity()).setTitle("Unable to get Current Location.!").setMessage("Please check your GPS connection, Internet connection or Location Permissions. \nAllow all permissions then restart application and Try Again..!").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            }).show();
        } else {


            StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "update_farmer_details", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    dialog.dismiss();
                    // The receiver is removed on every response, so the later call from onDestroy
                    // ends in its catch.
                    unregisterReceiverUpdate();

                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        String status = jsonObject.getString("status");


                        // The success path repeats the add flow without the background-location
                        // call. Navigation is committed before the keyboard is hidden.
                        if (status.equals("success")) {

                            // Truncate database
                            utilities.truncateDatabase();

                            SharedPreferences SP = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
                            SharedPreferences.Editor ed = SP.edit();
                            ed.putFloat("lastLatitude", (float) latitude);
                            ed.putFloat("lastLongitude", (float) longitude);
                            ed.commit();

                            Toast.makeText(getActivity(), "Record Updated Successfully.!", Toast.LENGTH_SHORT).show();

                            Fragment_Edit_Farmer fragment = new Fragment_Edit_Farmer();
                            FragmentManager fragmentManager = getFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.content_frame, fragment);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();

                            try {
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (status.equals("error")) {
                            Toast.makeText(getActivity(), "Not Updated", Toast.LENGTH_SHORT).show();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dialog.dismiss();
                    unregisterReceiverUpdate();
                    Toast.makeText(getActivity(), "Internal Server Error..\nPlease Try Again..", Toast.LENGTH_SHORT).show();

                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> nameValuePairs = new HashMap<String, String>();

                    //Get last location
                    Location lastLocation = new Location("");
                    Location currentLocation = new Location("");

                    currentLocation.setLatitude(latitude);
                    currentLocation.setLongitude(longitude);

                    SharedPreferences prefs = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
                    lastLocation.setLatitude(prefs.getFloat("lastLatitude", 0));
                    lastLocation.setLongitude(prefs.getFloat("lastLongitude", 0));

                    double difference = 0;

                    if (lastLocation.getLatitude() != 0) {
                        difference = lastLocation.distanceTo(currentLocation);
                    }

                    String locationRouteHistory = utilities.getLocationRouteHistory();

                    nameValuePairs.put("farmerID", fld_farmer_id);
                    nameValuePairs.put("locationHistoryString", locationRouteHistory);
                    nameValuePairs.put("farmer_name", str_farmer_name);
                    nameValuePairs.put("address", str_address);
                    nameValuePairs.put("user_id", user_id);

                    nameValuePairs.put("category_id", str_spicial_personcate);

                    nameValuePairs.put("state", str_state);
                    nameValuePairs.put("district", str_district);
                    nameValuePairs.put("taluka", str_taluka);
                    nameValuePairs.put("mobile_no", str_mobile_no);
                    nameValuePairs.put("mobile_no2", str_mobile_no2);
                    nameValuePairs.put("fld_total_acre", "");
                    nameValuePairs.put("email_id", str_email);
                    nameValuePairs.put("village", str_village);
                    nameValuePairs.put("selectedCropId", selectedCropId);
                    nameValuePairs.put("selectedAcers", selectedAcers);
                    nameValuePairs.put("selectedProductId", selectedProductId);
                    nameValuePairs.put("selectedIrrigationId", selectedIrrigationId);
                    nameValuePairs.put("currentProductUsed", currentProductUsed);

                    nameValuePairs.put("latitude", String.valueOf(latitude));
                    nameValuePairs.put("longitude", String.valueOf(longitude));

                    nameValuePairs.put("networkLatitude", String.valueOf(ActHome.gpsTracker.getNetworkLatitude()));
                    nameValuePairs.put("networkLongitude", String.valueOf(ActHome.gpsTracker.getNetworkLongitude()));
                    nameValuePairs.put("gpsLatitude", String.valueOf(ActHome.gpsTracker.getGPSLatitude()));
                    nameValuePairs.put("gpsLongitude", String.valueOf(ActHome.gpsTracker.getGPSLongitude()));
                    nameValuePairs.put("differenceByAndroid", String.valueOf(difference));
                    nameValuePairs.put("contactPersonName", etContactPersonName.getText().toString());
                    nameValuePairs.put("meetingLocation", etmeetingLocation.getText().toString());

                    nameValuePairs.put("remark", etRemark.getText().toString());
                    nameValuePairs.put("dealerId", selectedDealerId);

                    return nameValuePairs;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, 1, 1.0f));
            ClassGlobal.getRequestQueue(getActivity()).add(stringRequest);

        }
    }

    /**
     * Posts an empty body to getCropAndIrigationDetails and reads three arrays from one object:
     * cropDetailsData, irrigationDetailsData and productDetailsData. Each array is parsed in its
     * own try block, so a missing one does not stop the others. Each empty array opens its own
     * retry dialog. In edit mode, after parsing, the stored crop, irrigation and product ids are
     * applied to the lists.
     */
    private void getCropAndIrigationDetails() {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "getCropAndIrigationDetails", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                dialog.dismiss();
                arrayListCropDetails.clear();
                try {
                    JSONObject jsonObject_outer = new JSONObject(response);

                    try {

                        JSONArray jsonArray_cropDetailsData = jsonObject_outer.getJSONArray("cropDetailsData");

                        if (jsonArray_cropDetailsData.length() > 0) {
                            for (int i = 0; i < jsonArray_cropDetailsData.length(); i++) {
                                JSONObject jsonobject = jsonArray_cropDetailsData.getJSONObject(i);
                                String fld_crop_id = jsonobject.getString("fld_crop_id");
                                String fld_crop_name = jsonobject.getString("fld_crop_name");

                                arrayListCropDetails.add(new CropDetails(fld_crop_id, fld_crop_name));
                            }
                        } else {
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            if (cd.isConnectingToInternet()) {
                                                getCropAndIrigationDetails();
                                            }
                                            break;

                                        case DialogInterface.BUTTON_NEGATIVE:
                                            getActivity().getSupportFragmentManager().popBackStack();
                                            break;
                                    }
                                }
                            };
                            AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
                            builder2.setMessage("Either Crop , Irrigation or Produc Not Getting Proper..!\nPlease try agin..!").setPositiveButton("Refresh", dialogClickListener).setNegativeButton("Close", dialogClickListener).setCancelable(true).setTitle("Please try again..!").show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    arrayListIrrigationDetails.clear();
                    try {
                        JSONArray jsonArray_irrigationDetailsData = jsonObject_outer.getJSONArray("irrigationDetailsData");
                        if (jsonArray_irrigationDetailsData.length() > 0) {
                            for (int i = 0; i < jsonArray_irrigationDetailsData.length(); i++) {
                                JSONObject jsonobject = jsonArray_irrigationDetailsData.getJSONObject(i);
                                String fld_id = jsonobject.getString("fld_id");
                                String fld_irrigation_name = jsonobject.getString("fld_irrigation_name");

                                arrayListIrrigationDetails.add(new IrrigationDetails(fld_id, fld_irrigation_name));

                            }
                            // A fresh adapter over the same irrigation list. The loop preselects
                            // fld_irrigation_id, which is null for new records; equals(null) is
                            // false, so the spinner stays on its first entry.
                            spinner_irrigation.setAdapter(new ArrayAdapter<IrrigationDetails>(getActivity(), R.layout.spinner_dropdown, arrayListIrrigationDetails));
                            for (int i = 0; i < arrayListIrrigationDetails.size(); i++) {
                                if (arrayListIrrigationDetails.get(i).getFld_id().equals(fld_irrigation_id)) {
                                    spinner_irrigation.setSelection(i);
                                }
                            }

                        } else {
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            if (cd.isConnectingToInternet()) {
                                                getCropAndIrigationDetails();
                                            }
                                            break;

                                        case DialogInterface.BUTTON_NEGATIVE:
                                            getActivity().getSupportFragmentManager().popBackStack();
                                            break;
                                    }
                                }
                            };
                            AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
                            builder2.setMessage("Either Crop , Irrigation or Produc Not Getting Proper..!\nPlease try agin..!").setPositiveButton("Refresh", dialogClickListener).setNegativeButton("Close", dialogClickListener).setCancelable(true).setTitle("Please try again..!").show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // In edit mode the irrigation adapter is built before setCategorySelected,
                    // because that method reads the checked rows back through
                    // recyclerViewAdapterCategory.
                    if (is_update != null && is_update.equals("yes")) {
                        recyclerViewAdapterCategory = new RecyclerViewAdapterCategory(getActivity(), arrayListIrrigationDetails, sparseBooleanArrayCategory);
                        setCategorySelected(fld_irrigation_id);
                    }

                    if (is_autoselected) {
                        setCategorySelected(strIrrigationId);
                    }

                    arrayListproductMaster.clear();


                    try {
                        JSONArray jsonArray_productDetailsData = jsonObject_outer.getJSONArray("productDetailsData");
                        if (jsonArray_productDetailsData.length() > 0) {
                            for (int i = 0; i < jsonArray_productDetailsData.length(); i++) {

                                JSONObject jsonobject = jsonArray_productDetailsData.getJSONObject(i);
                                // Product ids are parsed as longs after trimming. " 12 " gives 12.
                                // A null or blank value gives 0. Text that is not a number also
                                // gives 0, through the catch, so such products still appear in the
                                // list.
                                long longId;
                                try {
                                    String fld_product_id = jsonobject.getString("fld_product_id");
                                    longId = Long.parseLong(fld_product_id != null && !fld_product_id.trim().isEmpty() ? fld_product_id.trim() : "0");
                                } catch (Exception e) {
                                    longId = 0;
                                    e.printStackTrace();
                                }
                                String fld_product_name = jsonobject.getString("fld_product_name");

                                ProductMaster productMaster = new ProductMaster(longId, fld_product_name);
                                arrayListproductMaster.add(productMaster);
                            }

                        } else {
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            if (cd.isConnectingToInternet()) {
                                                getCropAndIrigationDetails();
                                            }
                                            break;

                                        case DialogInterface.BUTTON_NEGATIVE:
                                            getActivity().getSupportFragmentManager().popBackStack();
                                            break;
                                    }
                                }
                            };
                            AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
                            builder2.setMessage("Either Crop , Irrigation or Produc Not Getting Proper..!\nPlease try agin..!").setPositiveButton("Refresh", dialogClickListener).setNegativeButton("Close", dialogClickListener).setCancelable(true).setTitle("Please try again..!").show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                // Edit-mode restore for products and crops runs only when their lists are
                // non-empty. Each adapter is built on the fragment's array first, because the
                // set*Selected methods read the checked rows back through it.
                if (arrayListproductMaster.size() > 0) {
                    try {
                        if (is_update != null && is_update.equals("yes")) {
                            recyclerViewAdapterProduct = new RecyclerViewAdapterProduct(getActivity(), arrayListproductMaster, sparseBooleanArrayProduct);
                            setProductSelected(fld_product_id);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (arrayListCropDetails.size() > 0) {
                    try {
                        if (is_update != null && is_update.equals("yes")) {
                            recyclerViewAdapterCrop = new RecyclerViewAdapterCrop(getActivity(), arrayListCropDetails, sparseBooleanArrayCrop);
                            setCropSelected(fld_crop_id, fld_acre);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> nameValuePairs = new HashMap<String, String>();

                return nameValuePairs;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(25000, 1, 1.0f));
        ClassGlobal.getRequestQueue(getActivity()).add(stringRequest);

    }

    /**
     * Tries the shared ActHome.getLocationUsingGoogleApi twice. When it is missing, cannot locate,
     * or has no location yet, a new instance replaces it. If both tries leave a zero coordinate,
     * it falls back to the "currentLatitude" and "currentLongitude" strings in preferences, which
     * default to "0". It returns nothing; the result lands in the latitude and longitude fields.
     */
    public void getLocation() {

        if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation() && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
            latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
            longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
        } else {
            ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
        }
        if (latitude == 0 || longitude == 0) {
            if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation() && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
                latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
                longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
            } else {
                ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
            }
        }
        if (latitude == 0 || longitude == 0) {
            SharedPreferences prefs = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);

            String lat = prefs.getString("currentLatitude", "0");

            String lon = prefs.getString("currentLongitude", "0");
            // A blank stored string becomes 0, and a numeric string such as "18.5" is parsed as a
            // double. Coordinates that are still 0 make both submit methods show the location
            // alert.
            latitude = lat.trim().length() > 0 ? Double.parseDouble(lat) : 0;
            longitude = lon.trim().length() > 0 ? Double.parseDouble(lon) : 0;

        }

    }

    /**
     * Opens a check-list of crops with an acre field per row. Taps change sparseBooleanArrayCrop
     * at once through the adapter. OK rebuilds the label, selectedCropId and selectedAcers in
     * ascending position order. Cancel only closes the dialog, so the checkmarks it changed
     * remain.
     */
    private void openMultySelectionDialog(final TextView tvCrop) {
        try {
            recyclerViewAdapterCrop = new RecyclerViewAdapterCrop(getActivity(), arrayListCropDetails, sparseBooleanArrayCrop);
            final Dialog cropDialog = new Dialog(getActivity());
            cropDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            cropDialog.setContentView(R.layout.xml_popup_spinner_multiselect);
            cropDialog.setCanceledOnTouchOutside(false);
            RecyclerView rvCrop = cropDialog.findViewById(R.id.rv_crop);

            TextView btnOk = cropDialog.findViewById(R.id.tv_ok);
            TextView btnCancel = cropDialog.findViewById(R.id.tv_cancel);
            TextView tvPopTitle = cropDialog.findViewById(R.id.tv_popupTitle);

            tvPopTitle.setText("SELECT CROP");

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cropDialog.dismiss();
                }
            });

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        // SparseBooleanArray keys come back sorted, so index 0 is the lowest
                        // checked position. With positions 1 and 4 checked, crop A with acre 2 and
                        // crop B with acre 3, the label is "A (2), B (3)", selectedCropId is
                        // "idA,idB" and selectedAcers is "2,3".
                        sparseBooleanArrayCrop = recyclerViewAdapterCrop.getSparseBooleanArrayselectedItems();
                        String selectedCrop = "";
                        for (int i = 0; i < sparseBooleanArrayCrop.size(); i++) {
                            int pos = sparseBooleanArrayCrop.keyAt(i);
                            if (pos < 0) {
                                sparseBooleanArrayCrop.delete(pos);
                            } else {
                                String cropName = arrayListCropDetails.get(pos).getFld_crop_name();
                                String cropId = arrayListCropDetails.get(pos).getFld_crop_id();
                                String acer = arrayListCropDetails.get(pos).getAcer();

                                // A checked crop with no acre aborts the whole OK: a toast appears
                                // and the dialog stays open. Crops handled earlier in the loop
                                // have already rewritten selectedCropId and selectedAcers.
                                if (acer == null || acer.isEmpty()) {
                                    Toast.makeText(getActivity(), "Please Enter Valid Count ..!", Toast.LENGTH_SHORT).show();
                                    return;
                                } else {
                                    if (i == 0) {
                                        selectedCrop += cropName + " (" + acer + ")";
                                        selectedCropId = cropId;
                                        selectedAcers = acer;
                                    } else {
                                        selectedCrop += ", " + cropName + " (" + acer + ")";
                                        selectedCropId += "," + cropId;
                                        selectedAcers += "," + acer;
                                    }
                                }
                            }
                        }

                        try {
                            if (sparseBooleanArrayCrop.size() > 0) {
                                tvCrop.setText(selectedCrop);
                            } else {
                                sparseBooleanArrayCrop.clear();
                                tvCrop.setText("Select Crop *");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cropDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        cropDialog.dismiss();
                    }
                }
            });

            if (arrayListCropDetails.size() > 0) {
                try {
                    rvCrop.setLayoutManager(new LinearLayoutManager(getActivity()));
                    rvCrop.setItemAnimator(new DefaultItemAnimator());
                    rvCrop.setAdapter(recyclerViewAdapterCrop);
                    recyclerViewAdapterCrop.notifyDataSetChanged();

                    // In edit mode the stored crops are checked again each time the dialog opens,
                    // and their acre values are reset to the stored ones before the user sees the
                    // list.
                    if (is_update != null && is_update.equals("yes")) {
                        setCropSelected(fld_crop_id, fld_acre);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cropDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * With true, opens the product check-list: the label and selectedProductId are rebuilt on OK
     * in ascending position order. With false, the same dialog shape lists the irrigation entries
     * instead, writes their names into the given TextView and sets selectedIrrigationId. Both
     * branches share the Cancel behaviour of the crop dialog.
     */
    private void openMultySelectionDialogProduct(final TextView tvProduct, Boolean isProductCategory) {
        if (isProductCategory) {
            try {
                recyclerViewAdapterProduct = new RecyclerViewAdapterProduct(getActivity(), arrayListproductMaster, sparseBooleanArrayProduct);
                final Dialog productDialog = new Dialog(getActivity());
                productDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                productDialog.setContentView(R.layout.xml_popup_spinner_multiselect);
                productDialog.setCanceledOnTouchOutside(false);
                RecyclerView rvCrop = productDialog.findViewById(R.id.rv_crop);

                TextView btnOk = productDialog.findViewById(R.id.tv_ok);
                TextView btnCancel = productDialog.findViewById(R.id.tv_cancel);
                TextView tvPopTitle = productDialog.findViewById(R.id.tv_popupTitle);

                tvPopTitle.setText("SELECT PRODUCT (उत्पादने)");

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        productDialog.dismiss();
                    }
                });

                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            sparseBooleanArrayProduct = recyclerViewAdapterProduct.getSparseBooleanArrayselectedItems();
                            String selectedProduct = "";
                            for (int i = 0; i < sparseBooleanArrayProduct.size(); i++) {
                                int pos = sparseBooleanArrayProduct.keyAt(i);
                                if (pos < 0) {
                                    sparseBooleanArrayProduct.delete(pos);
                                } else {
                                    String productName = arrayListproductMaster.get(pos).getFld_product_name();
                                    String productId = "" + arrayListproductMaster.get(pos).getFld_product_id();

                                    // With products P at position 0 (id 5) and Q at position 2 (id
                                    // 9) checked, the label becomes "P, Q" and selectedProductId
                                    // becomes "5,9".
                                    if (i == 0) {
                                        selectedProduct += productName;
                                        selectedProductId = productId;
                                    } else {
                                        selectedProduct += ", " + productName;
                                        selectedProductId += "," + productId;
                                    }
                                }
                            }

                            try {
                                if (sparseBooleanArrayProduct.size() > 0) {
                                    tvProduct.setText(selectedProduct);
                                } else {
                                    sparseBooleanArrayProduct.clear();
                                    tvProduct.setText("Select Suggested Product (उत्पादने) *");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            productDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            productDialog.dismiss();
                        }
                    }
                });

                if (arrayListproductMaster.size() > 0) {
                    try {
                        rvCrop.setLayoutManager(new LinearLayoutManager(getActivity()));
                        rvCrop.setItemAnimator(new DefaultItemAnimator());
                        rvCrop.setAdapter(recyclerViewAdapterProduct);
                        recyclerViewAdapterProduct.notifyDataSetChanged();

                        // In edit mode, opening the dialog re-applies fld_product_id, so the
                        // stored products are checked again each time.
                        if (is_update != null && is_update.equals("yes")) {
                            setProductSelected(fld_product_id);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                productDialog.show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                recyclerViewAdapterCategory = new RecyclerViewAdapterCategory(getActivity(), arrayListIrrigationDetails, sparseBooleanArrayCategory);
                final Dialog irrigationDialog = new Dialog(getActivity());
                irrigationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                irrigationDialog.setContentView(R.layout.xml_popup_spinner_multiselect);
                irrigationDialog.setCanceledOnTouchOutside(false);
                RecyclerView rvCrop = irrigationDialog.findViewById(R.id.rv_crop);

                TextView btnOk = irrigationDialog.findViewById(R.id.tv_ok);
                TextView btnCancel = irrigationDialog.findViewById(R.id.tv_cancel);
                TextView tvPopTitle = irrigationDialog.findViewById(R.id.tv_popupTitle);

                tvPopTitle.setText("Current Product (उत्पादने) Used *");

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        irrigationDialog.dismiss();
                    }
                });

                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            sparseBooleanArrayCategory = recyclerViewAdapterCategory.getSparseBooleanArrayselectedItems();
                            String selectedIrrigation = "";
                            for (int i = 0; i < sparseBooleanArrayCategory.size(); i++) {
                                int pos = sparseBooleanArrayCategory.keyAt(i);
                                if (pos < 0) {
                                    sparseBooleanArrayCategory.delete(pos);
                                } else {
                                    String irrigationName = arrayListIrrigationDetails.get(pos).getFld_irrigation_name();
                                    String irrigationId = arrayListIrrigationDetails.get(pos).getFld_id();

                                    // Joining follows the same pattern as the product branch. The
                                    // joined ids replace whatever the single-choice irrigation
                                    // spinner stored.
                                    if (i == 0) {
                                        selectedIrrigation += irrigationName;
                                        selectedIrrigationId = irrigationId;
                                    } else {
                                        selectedIrrigation += ", " + irrigationName;
                                        selectedIrrigationId += "," + irrigationId;
                                    }
                                }
                            }

                            try {
                                if (sparseBooleanArrayCategory.size() > 0) {
                                    tvProduct.setText(selectedIrrigation);
                                } else {
                                    sparseBooleanArrayCategory.clear();
                                    tvProduct.setText("Current Product (उत्पादने) Used *");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            irrigationDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            irrigationDialog.dismiss();
                        }

                    }
                });

                if (arrayListIrrigationDetails.size() > 0) {
                    try {
                        rvCrop.setLayoutManager(new LinearLayoutManager(getActivity()));
                        rvCrop.setItemAnimator(new DefaultItemAnimator());
                        rvCrop.setAdapter(recyclerViewAdapterCategory);
                        recyclerViewAdapterCategory.notifyDataSetChanged();

                        if (is_update != null && is_update.equals("yes")) {
                            setCategorySelected(fld_irrigation_id);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                irrigationDialog.show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a non-cancelable waiting dialog and schedules a fallback. If the dialog is still
     * showing when the timer fires, it is closed, getLocation refreshes the coordinates, and they
     * are rebroadcast through Utilities, so the receiver above can complete a pending submit. The
     * receiver cancels this runnable as soon as a real broadcast arrives.
     */
    private void showDialog() {
        final Context mContext = getActivity();
        dialog = new ProgressDialog(mContext);
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Getting your current location..!");
        dialog.setCancelable(false);
        dialog.show();

        // If no location arrives within the timeout, fall back to the last known location
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        getLocation();
                        utilities.broadcastLocation(mContext, latitude, longitude);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        pdCanceller = new Handler();
        // The timeout is in seconds and Handler takes milliseconds, so the default of 30 becomes a
        // 30 000 ms delay.
        pdCanceller.postDelayed(progressRunnable, locationTryTimeout * 1000);
    }


    /**
     * Holds one check-list row. The same row layout serves all three adapters; etAcer is shown
     * only by the crop adapter.
     */
    public static class RecyclerViewHolderProduct extends RecyclerView.ViewHolder {
        TextView alertTextView;
        CheckBox alertCheckbox;
        RelativeLayout rl_select_row;
        EditText etAcer;

        public RecyclerViewHolderProduct(View view) {
            super(view);
            alertTextView = view.findViewById(R.id.alertTextView);
            alertCheckbox = view.findViewById(R.id.alertCheckbox);
            rl_select_row = view.findViewById(R.id.rl_select_row);
            etAcer = view.findViewById(R.id.etAcer);

        }
    }

    /**
     * Check-list of products in which a tap on a row toggles its position in the shared
     * SparseBooleanArray. No acre field is shown.
     */
    public static class RecyclerViewAdapterProduct extends RecyclerView.Adapter<RecyclerViewHolderProduct> {
        ArrayList<ProductMaster> arrayListproductMaster;
        private SparseBooleanArray sparseBooleanArrayselectedItems;
        private Context context;

        public RecyclerViewAdapterProduct(Context context, ArrayList<ProductMaster> arrayListproductMaster, SparseBooleanArray sparseBooleanArrayselectedItems) {
            this.arrayListproductMaster = arrayListproductMaster;
            this.sparseBooleanArrayselectedItems = sparseBooleanArrayselectedItems;
            this.context = context;
        }

        public SparseBooleanArray getSparseBooleanArrayselectedItems() {
            return sparseBooleanArrayselectedItems;
        }

        @Override
        public int getItemCount() {
            if (arrayListproductMaster != null)
                return arrayListproductMaster.size();
            return 0;
        }

        @Override
        public RecyclerViewHolderProduct onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Creates a new view for a single item within a RecyclerView
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_multiple_spinner, viewGroup, false);

            return new RecyclerViewHolderProduct(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerViewHolderProduct holder, final int position) {
            // Replaces the content of a view within a RecyclerView
            holder.etAcer.setVisibility(View.GONE);

            holder.alertTextView.setText(arrayListproductMaster.get(position).getFld_product_name());

            // The checkbox is always set from the array on binding, so it reflects taps made in
            // earlier openings of the dialog.
            if (sparseBooleanArrayselectedItems.get(position, false)) {
                holder.alertCheckbox.setChecked(true);
            } else {
                holder.alertCheckbox.setChecked(false);
            }

            // A checked row is removed from the array rather than stored as false, so size()
            // counts exactly the checked rows, and the OK handlers and validation rely on that.
            holder.rl_select_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (sparseBooleanArrayselectedItems.get(position, false)) {
                            sparseBooleanArrayselectedItems.delete(position);
                            holder.alertCheckbox.setChecked(false);
                        } else {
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
         * Returning the position makes every row its own view type. RecyclerView reuses holders
         * only within a view type, so a holder is never rebound to a different position, and the
         * position captured by its listeners always refers to that row.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    public static class RecyclerViewHolderCrop extends RecyclerView.ViewHolder {
        TextView alertTextView;
        CheckBox alertCheckbox;
        RelativeLayout rl_select_row;
        EditText etAcer;


        public RecyclerViewHolderCrop(View view) {
            super(view);
            alertTextView = view.findViewById(R.id.alertTextView);
            alertCheckbox = view.findViewById(R.id.alertCheckbox);
            rl_select_row = view.findViewById(R.id.rl_select_row);
            etAcer = view.findViewById(R.id.etAcer);

        }
    }

    /**
     * Check-list of crops with an editable acre per row. The acre text is written straight into
     * the CropDetails objects, which are the fragment's own list entries, so values survive
     * closing the dialog.
     */
    public static class RecyclerViewAdapterCrop extends RecyclerView.Adapter<RecyclerViewHolderCrop> {
        ArrayList<CropDetails> arrayListCropDetails;
        private SparseBooleanArray sparseBooleanArrayselectedItems;
        private Context context;

        public RecyclerViewAdapterCrop(Context context, ArrayList<CropDetails> arrayListCropDetails, SparseBooleanArray sparseBooleanArrayselectedItems) {
            this.arrayListCropDetails = arrayListCropDetails;
            this.sparseBooleanArrayselectedItems = sparseBooleanArrayselectedItems;
            this.context = context;
        }

        public SparseBooleanArray getSparseBooleanArrayselectedItems() {
            return sparseBooleanArrayselectedItems;
        }

        @Override
        public int getItemCount() {
            if (arrayListCropDetails != null)
                return arrayListCropDetails.size();
            return 0;
        }

        @Override
        public RecyclerViewHolderCrop onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Creates a new view for a single item within a RecyclerView
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_multiple_spinner, viewGroup, false);

            return new RecyclerViewHolderCrop(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerViewHolderCrop holder, final int position) {
            // Replaces the content of a view within a RecyclerView
            holder.alertTextView.setText(arrayListCropDetails.get(position).getFld_crop_name());

            // Shows an acre already stored on the model, whether it was typed earlier or restored
            // by setCropSelected.
            if (arrayListCropDetails.get(position).getAcer() != null) {
                holder.etAcer.setText(arrayListCropDetails.get(position).getAcer());
            }

            if (sparseBooleanArrayselectedItems.get(position, false)) {
                holder.alertCheckbox.setChecked(true);
            } else {
                holder.alertCheckbox.setChecked(false);
            }

            holder.etAcer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit writes the current text to the crop at this position. Because of
                    // the per-position view types, the holder never serves another crop.
                    arrayListCropDetails.get(position).setAcer(holder.etAcer.getText().toString());
                }
            });

            holder.rl_select_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (sparseBooleanArrayselectedItems.get(position, false)) {
                            sparseBooleanArrayselectedItems.delete(position);
                            holder.alertCheckbox.setChecked(false);
                        } else {
                            sparseBooleanArrayselectedItems.put(position, true);
                            holder.alertCheckbox.setChecked(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }



    public static class RecyclerViewHolderCategory extends RecyclerView.ViewHolder {
        TextView alertTextView;
        CheckBox alertCheckbox;
        RelativeLayout rl_select_row;
        EditText etAcer;

        public RecyclerViewHolderCategory(View view) {
            super(view);
            alertTextView = view.findViewById(R.id.alertTextView);
            alertCheckbox = view.findViewById(R.id.alertCheckbox);
            rl_select_row = view.findViewById(R.id.rl_select_row);
            etAcer = view.findViewById(R.id.etAcer);

        }
    }

    /**
     * Check-list of IrrigationDetails items. Selection is keyed by list position.
     */
    public static class RecyclerViewAdapterCategory extends RecyclerView.Adapter<RecyclerViewHolderCategory> {
        ArrayList<IrrigationDetails> arrayListIrrigationDetails;
        private SparseBooleanArray sparseBooleanArrayselectedItems;
        private Context context;

        public RecyclerViewAdapterCategory(Context context, ArrayList<IrrigationDetails> arrayListIrrigationDetails, SparseBooleanArray sparseBooleanArrayselectedItems) {
            this.arrayListIrrigationDetails = arrayListIrrigationDetails;
            this.sparseBooleanArrayselectedItems = sparseBooleanArrayselectedItems;
            this.context = context;
        }

        public SparseBooleanArray getSparseBooleanArrayselectedItems() {
            return sparseBooleanArrayselectedItems;
        }

        @Override
        public int getItemCount() {
            if (arrayListIrrigationDetails != null)
                return arrayListIrrigationDetails.size();
            return 0;
        }

        @Override
        public RecyclerViewHolderCategory onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Creates a new view for a single item within a RecyclerView
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_multiple_spinner, viewGroup, false);

            return new RecyclerViewHolderCategory(view);
        }

        /**
         * Hides the acre field; otherwise it binds and toggles exactly like the product adapter.
         */
        @Override
        public void onBindViewHolder(final RecyclerViewHolderCategory holder, final int position) {
            // Replaces the content of a view within a RecyclerView
            holder.etAcer.setVisibility(View.GONE);

            holder.alertTextView.setText(arrayListIrrigationDetails.get(position).getFld_irrigation_name());

            if (sparseBooleanArrayselectedItems.get(position, false)) {
                holder.alertCheckbox.setChecked(true);
            } else {
                holder.alertCheckbox.setChecked(false);
            }

            holder.rl_select_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (sparseBooleanArrayselectedItems.get(position, false)) {
                            sparseBooleanArrayselectedItems.delete(position);
                            holder.alertCheckbox.setChecked(false);
                        } else {
                            sparseBooleanArrayselectedItems.put(position, true);
                            holder.alertCheckbox.setChecked(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Restores the stored crops. Ids and acres are paired by index after splitting on ", ": ids
     * "4, 9" with acres "2, 3.5" check crop 4 with acre "2" and crop 9 with acre "3.5". An id
     * string joined without the space, such as "4,9", stays one token and matches nothing. If the
     * acre list is shorter, the out-of-bounds exception is caught by the outer catch and the
     * remaining steps are skipped.
     */
    public void setCropSelected(String fld_crop_id, String acre) {

        if (fld_crop_id == null) {
            return;
        } else {

            try {
                String[] finalcrop_id_array = fld_crop_id.split(", ");
                String[] finalacre_array = acre.split(", ");
                for (int j = 0; j < finalcrop_id_array.length; j++) {
                    for (int i = 0; i < arrayListCropDetails.size(); i++) {
                        if (arrayListCropDetails.get(i).getFld_crop_id().equals(finalcrop_id_array[j])) {
                            sparseBooleanArrayCrop.put(i, true);
                            arrayListCropDetails.get(i).setAcer(finalacre_array[j]);
                        }
                    }
                }
                try {
                    String selectedCrop = "";
                    // Takes the array back from the adapter, which every caller here builds on
                    // sparseBooleanArrayCrop, so this is the array just filled. The label and the
                    // ids are then rebuilt as in the dialog's OK handler.
                    sparseBooleanArrayCrop = recyclerViewAdapterCrop.getSparseBooleanArrayselectedItems();
                    for (int i = 0; i < sparseBooleanArrayCrop.size(); i++) {
                        int pos = sparseBooleanArrayCrop.keyAt(i);
                        if (pos < 0) {
                            sparseBooleanArrayCrop.delete(pos);
                        } else {
                            String cropName = arrayListCropDetails.get(pos).getFld_crop_name();
                            String cropId = arrayListCropDetails.get(pos).getFld_crop_id();
                            String acer = arrayListCropDetails.get(pos).getAcer();

                            // Only a null acre aborts here. An empty string is accepted and shows
                            // as "()" in the label.
                            if (acer == null) {
                                Toast.makeText(getActivity(), "Please Enter Valid Count ..!", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                if (i == 0) {
                                    selectedCrop += cropName + " (" + acer + ")";
                                    selectedCropId = cropId;
                                    selectedAcers = acer;
                                } else {
                                    selectedCrop += ", " + cropName + " (" + acer + ")";
                                    selectedCropId += "," + cropId;
                                    selectedAcers += "," + acer;
                                }
                            }

                        }
                    }

                    try {
                        if (sparseBooleanArrayCrop.size() > 0) {
                            tvCrop.setText(selectedCrop);
                        } else {
                            sparseBooleanArrayCrop.clear();
                            tvCrop.setText("Select Crop *");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restores the stored products by matching each comma-separated token against the decimal
     * string of each product's long id. A token "7" matches id 7, while " 7" or "007" matches
     * nothing. The label and selectedProductId are then rebuilt through the adapter's array, with
     * failures only printed.
     */
    public void setProductSelected(String fld_product_id) {

        if (fld_product_id == null) {
            return;
        } else {
            String[] finalProduct_id_array = fld_product_id.split(",");

            for (int j = 0; j < finalProduct_id_array.length; j++) {
                for (int i = 0; i < arrayListproductMaster.size(); i++) {
                    String tmp = "" + arrayListproductMaster.get(i).getFld_product_id();
                    if (tmp.equals(finalProduct_id_array[j])) {
                        sparseBooleanArrayProduct.put(i, true);
                    }
                }
            }

            try {
                String selectedProduct;
                selectedProduct = "";
                sparseBooleanArrayProduct = recyclerViewAdapterProduct.getSparseBooleanArrayselectedItems();
                for (int i = 0; i < sparseBooleanArrayProduct.size(); i++) {
                    int pos = sparseBooleanArrayProduct.keyAt(i);
                    if (pos < 0) {
                        sparseBooleanArrayProduct.delete(pos);
                    } else {
                        String productName = arrayListproductMaster.get(pos).getFld_product_name();
                        String productId = "" + arrayListproductMaster.get(pos).getFld_product_id();

                        if (i == 0) {
                            selectedProduct += productName;
                            selectedProductId = productId;
                        } else {
                            selectedProduct += ", " + productName;
                            selectedProductId += "," + productId;
                        }
                    }
                }

                try {
                    if (sparseBooleanArrayProduct.size() > 0) {
                        tvProduct.setText(selectedProduct);
                    } else {
                        sparseBooleanArrayProduct.clear();
                        tvProduct.setText("Select Suggested Product (उत्पादने) *");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restores the stored irrigation ids in the same way as setProductSelected, matching tokens
     * against fld_id strings. selectedIrrigationId is rebuilt before the label is written. The
     * label update sits in its own try, so a failure there leaves the rebuilt ids in place.
     */
    public void setCategorySelected(String fld_irrigation_id) {
        if (fld_irrigation_id == null) {
            return;
        } else {

            String[] finalProduct_id_array = fld_irrigation_id.split(",");

            for (int j = 0; j < finalProduct_id_array.length; j++) {
                for (int i = 0; i < arrayListIrrigationDetails.size(); i++) {
                    String tmp = arrayListIrrigationDetails.get(i).getFld_id();
                    if (tmp.equals(finalProduct_id_array[j])) {
                        sparseBooleanArrayCategory.put(i, true);
                    }
                }
            }

            try {
                String selectedIrrigation;
                selectedIrrigation = "";
                sparseBooleanArrayCategory = recyclerViewAdapterCategory.getSparseBooleanArrayselectedItems();
                for (int i = 0; i < sparseBooleanArrayCategory.size(); i++) {
                    int pos = sparseBooleanArrayCategory.keyAt(i);
                    if (pos < 0) {
                        sparseBooleanArrayCategory.delete(pos);
                    } else {
                        String irrigationName = arrayListIrrigationDetails.get(pos).getFld_irrigation_name();
                        String irrigationId = arrayListIrrigationDetails.get(pos).getFld_id();

                        if (i == 0) {
                            selectedIrrigation += irrigationName;
                            selectedIrrigationId = irrigationId;
                        } else {
                            selectedIrrigation += ", " + irrigationName;
                            selectedIrrigationId += "," + irrigationId;
                        }
                    }
                }

                try {
                    if (sparseBooleanArrayCategory.size() > 0) {
                        tvCategory.setText(selectedIrrigation);
                    } else {
                        sparseBooleanArrayCategory.clear();
                        tvCategory.setText("Current Product (उत्पादने) Used *");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Selects every category whose id equals the argument; the count guard keeps the index within
     * the attached adapter.
     */
    public void setSpecialCategorySelected(String str_spicial_personcate) {

        for (int i = 0; i < categoryArrayList.size(); i++) {
            if (str_spicial_personcate.equals(categoryArrayList.get(i).getFld_category_id())) {
                if (spinner_spicial_person_cate.getAdapter().getCount() > i) {
                    spinner_spicial_person_cate.setSelection(i, false);
                }

            }
        }
    }

    /**
     * Selects the first state whose id matches. If none matches, the spinner returns to the last
     * position found earlier, which is 0 on the first call.
     */
    public void setStateSelected(String str_state) {

        for (int i = 0; i < spinner_state_name.getAdapter().getCount(); i++) {
            if (((Model_Spinner_State) spinner_state_name.getAdapter().getItem(i)).getState_id().equals(str_state)) {
                selectedStatePosition = i;
                break;
            }
        }
        spinner_state_name.setSelection(selectedStatePosition, false);
        arrayadapter_state.notifyDataSetChanged();
    }

    /**
     * Unlike the state and taluka helpers, this keeps scanning after a match, so the last district
     * with the given id is the one left selected.
     */
    public void setDistrictSelected(String str_district) {

        for (int i = 0; i < districtList.size(); i++) {
            if (str_district.equals(districtList.get(i).getDistrict_id())) {
                if (spinner_dist_name.getAdapter().getCount() > i) {
                    spinner_dist_name.setSelection(i, false);
                }
            }
        }
    }

    /**
     * Selects the first taluka whose id matches in the currently attached adapter. With no match,
     * it falls back to the last position found earlier.
     */
    public void setTalukaSelected(String str_taluka) {

        for (int i = 0; i < spinner_taluka_name.getAdapter().getCount(); i++) {
            if (((Model_Spinner_Taluka) spinner_taluka_name.getAdapter().getItem(i)).getTaluka_id().equals(str_taluka)) {
                selectedTalukaPosition = i;
                break;
            }
        }
        spinner_taluka_name.setSelection(selectedTalukaPosition, false);
    }

    /**
     * Maps a geocoded state name to its spinner position. Index 0, the placeholder, is skipped,
     * and 0 means no match. The stored name is trimmed and compared case-insensitively, so a
     * stored " Northland " matches "NORTHLAND". The argument itself is not trimmed.
     */
    private int getStatePosition(String stateTxt) {
        if (stateTxt == null) return 0;

        for (int i = 1; i < stateList.size(); i++) {
            if (stateList.get(i).getState_name().trim().equalsIgnoreCase(stateTxt))
                return i;
        }
        return 0;
    }

    /**
     * Sends the current latitude and longitude through Retrofit to find nearby dealers. On a true
     * status it replaces distributorlist, attaches a new adapter, preselects strDisId1 and reveals
     * the dealer row. A false status or empty body leaves the row as it was. A call failure shows
     * the generic error toast, and an exception while building the call shows its text.
     */
    private void getNearByOutletsOfFarmer() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {
            HashMap<String, String> nameValuePairs = new HashMap<String, String>();
            nameValuePairs.put("latitude", String.valueOf(latitude));
            nameValuePairs.put("longitude", String.valueOf(longitude));


            MyRetrofit.getRetrofitAPI().getNearByOutletsOfFarmer(nameValuePairs).enqueue(new Callback<BaseRetroResponse<ArrayList<Dealer>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<Dealer>>> call, retrofit2.Response<BaseRetroResponse<ArrayList<Dealer>>> response) {
                    dialog.dismiss();
                    if (response.body() != null && response.body().getStatus()) {
                        distributorlist = response.body().getResult();


                        distributorArrayAdapter = new ArrayAdapter<Dealer>(getActivity(), R.layout.spinner_dropdown, distributorlist);
                        distributorArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                        spDistributor.setAdapter(distributorArrayAdapter);
                        distributorArrayAdapter.notifyDataSetChanged();
                        for (int i = 0; i < distributorlist.size(); i++) {
                            // Every dealer is compared, so the last entry whose outlet id equals
                            // strDisId1 stays selected. For a new record, strDisId1 is null and
                            // nothing matches.
                            if (distributorlist.get(i).getFld_outlet_id().equals(strDisId1)) {
                                spDistributor.setSelection(i);
                            }

                        }
                        trDistributor.setVisibility(View.VISIBLE);


                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<Dealer>>> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hands the resume to ClassGlobal's background helper with the current activity before the
     * framework's own handling.
     */
    @Override
    public void onResume() {
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    /**
     * Calls ClassGlobal's pause helper before the framework's own pause handling, mirroring
     * onResume.
     */
    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
