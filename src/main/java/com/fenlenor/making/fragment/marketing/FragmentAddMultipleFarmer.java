/*
 * Lets the user build a list of farmers one form entry at a time and pass that list on to
 * FragmentFarmerMeeting. Typing a name runs a debounced search through MyRetrofit, and the results
 * fill a suggestion dropdown. Picking a suggestion fills the mobile number and address and records
 * the farmer id; a farmer not picked gets id "0". Tapping the crop label fetches crop, irrigation
 * and product lists with Volley and opens a multi-select dialog, whose adapter writes the chosen
 * names and ids into fields the fragment shares. The add button checks the form, refuses an entry
 * whose id and mobile match an existing one, appends it and redraws the list; the back label
 * passes the list on in the next fragment's arguments.
 */
package com.fenlenor.making.fragment.marketing;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.making.adapters.AdapterCrop;
import com.fenlenor.making.adapters.AddFarmerDataAdapter;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.CropDetails;
import com.fenlenor.model.FarmerName;
import com.fenlenor.model.IrrigationDetails;
import com.fenlenor.model.ModelCrop;
import com.fenlenor.model.MultipleAddAcepectedOrder;
import com.fenlenor.model.MultipleAddFarmer;
import com.fenlenor.model.ProductDetails;
import com.fenlenor.model.VisitDetails;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.DateTimeUtils;
import com.fenlenor.utils.MyLocationHelper;
import com.fenlenor.utils.MyRetrofit;
import com.fenlenor.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form state, the working farmer list and the crop selection are fields shared by the listeners
 * set up in init, the network callbacks and the inner crop adapter. All of them run on the main
 * thread except the debounce timer, which hands its work back through runOnUiThread.
 */
public class FragmentAddMultipleFarmer extends Fragment {
    View rootview;
    private AutoCompleteTextView etMobileno;
    private AutoCompleteTextView etFarmerid;
    private AutoCompleteTextView etAddress;
    private AutoCompleteTextView atvFarmerName;
    private AutoCompleteTextView atvAcre, atvVillage;
    private DateTimeUtils dateTimeUtils;
    private ArrayAdapter<IrrigationDetails> arrayAdapterIrrigationDetails;

    /**
     * Adapter for the current name suggestions; the item click listener reads the picked
     * FarmerName from it by position.
     */
    private ArrayAdapter<FarmerName> farmerNameArrayAdapter;
    public static AlertDialog alertDialog;
    private MyLocationHelper locationHelper;
    /**
     * Working list that new entries are appended to and that replaceFragment passes on. It starts
     * empty in init and is replaced by addFarmerArrayListNew whenever that list is non-empty,
     * after which both names refer to the same list.
     */
    ArrayList<MultipleAddFarmer> addFarmerArrayList;
    /**
     * List received in the "farmerArrayList" argument; it is null when the argument holds null or
     * is absent, and each use here checks for that before reading it.
     */
    ArrayList<MultipleAddFarmer> addFarmerArrayListNew = new ArrayList<>();
    /**
     * Farmer id matched against search results in update mode; the name watcher leaves it at "0"
     * whenever the typed name has fewer than three characters.
     */
    String fld_farmer;
    TextView ivFarmerAdd;
    AddFarmerDataAdapter farmerDataAdapter;
    RecyclerView recyclerView;
    ArrayAdapter addFarmerArrayAdapter;
    TableRow trCropDetails;
    /**
     * strSelectedFarmerName is set only by the update-mode match in getFarmerList, and the name
     * watcher compares short input against it before searching.
     */
    String strSelectedFarmerName,strDetailAddress;
    TextView tvCrop, tvHeaderText;
    TextView tvBack;
    /**
     * Id of the farmer picked from the suggestions, "0" for a name the search did not find, or
     * empty before any pick; the add button stores "0" when it is empty.
     */
    String strFarmerId = "";
    /**
     * Replaced by the list object from each successful search response rather than refilled.
     */
    List<FarmerName> farmerArrayList = new ArrayList<>();
    List<FarmerName> farmerFilteredArrayList = new ArrayList<>();
    boolean isFarmerFound = false;
    ArrayList<MultipleAddAcepectedOrder> acceptedOrders = new ArrayList<>();
    String customerType = "", strAddress, strMobileno, meetingType = "", userId = "";
    String strFarmerName,strTaluka,strState,strDistrict,strVillage;
    ProgressDialog dialog;
    private RecyclerView cropRecyclerView;
    private AdapterCrop adapterCrop;
    /**
     * isEntered records that the name was edited while isUpdate is set; isUpdate selects the
     * update-mode paths in the watcher, getFarmerList and the crop loader.
     */
    boolean isEntered = false;
    Class_ConnectionDetector cd;
    boolean isUpdate;
    private RecyclerViewAdapterCrop recyclerViewAdapterCrop;
    private RecyclerViewAdapterCrop recyclerViewAdapterLand;
    /**
     * Together with isFarmerClick, stops the debounced search for names of three or more
     * characters once a suggestion has been picked; both go back to true when the name box is
     * emptied.
     */
    boolean isFarmerNotPicked = true;
    boolean isFarmerClick = true;
    ArrayList<ModelCrop> modelCropArrayList = new ArrayList<>();
    ArrayList<ModelCrop> modelFilteredCropArrayList = new ArrayList<>();
    boolean isVarieties = false;
    EditText etSearchByCrop;
    ListView listView;
    boolean isToastShowed = false;
    boolean isCrops = false, isCropVarietyDataInserted = false, submitForm = false;
    ImageView ivFragmentHeader;
    private long mLastClickTime = 0;

    /**
     * Filled by getCropAndIrigationDetails from the latest response; of these lists, only the crop
     * list feeds the dialog shown by this class.
     */
    private final ArrayList<CropDetails> arrayListCropDetailsLand = new ArrayList<>();
    private final ArrayList<VisitDetails> arrayListVisitDetailsLand = new ArrayList<>();
    private final ArrayList<IrrigationDetails> arrayListIrrigationDetails = new ArrayList<>();
    private final ArrayList<ProductDetails> arrayListProductDetails = new ArrayList<>();
    private static ImageView ivClose;
    private static RecyclerView varietyRecyclerView;


    /**
     * Checked rows of the crop dialog, keyed by index into arrayListCropDetailsLand; the crop
     * adapter is given this same array and edits it in place.
     */
    private SparseBooleanArray sparseBooleanArrayLand = new SparseBooleanArray();
    /**
     * Names of checked crops joined with ", ", with selectedCropId holding the matching ids joined
     * with ","; the crop adapter rebuilds both and the dialog shows them on tvCrop when confirmed.
     */
    String selectedCrrop = "";
    String selectedCropId = "";


    String selectedVisitId = "";
    String selectedProductId = "";

    public FragmentAddMultipleFarmer() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootview=inflater.inflate(R.layout.fragment_add_multiple_farmer, container, false);

        // Reads the same "farmerArrayList" key that replaceFragment writes, so a list passed in is
        // shown here and later extended by the add button.
        Bundle bundle = getArguments();
        if (bundle != null) {
            addFarmerArrayListNew = (ArrayList<MultipleAddFarmer>) bundle.getSerializable("farmerArrayList");
            Log.i("TAG", "onCreateView: " + acceptedOrders.size());
        }
        // init has to run before the list is shown, because it looks up recyclerView.
        init();
        // A null or empty list leaves the recycler without an adapter until the first add.
        if (addFarmerArrayListNew!=null) {
            if (!addFarmerArrayListNew.isEmpty()) {
                farmerDataAdapter = new AddFarmerDataAdapter(getActivity(), addFarmerArrayListNew);
                LinearLayoutManager mLayoutManager;
                mLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setAdapter(farmerDataAdapter);
                farmerDataAdapter.notifyDataSetChanged();
            }
        }
        // Swallow back presses while on this screen
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

            }
        };
        // The callback is registered with this fragment's view as lifecycle owner. It is removed
        // when the view is destroyed, such as when this fragment is replaced.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),callback);

        return rootview;
    }


    /**
     * Looks up the views, reads the user id used in farmer searches and wires every listener. It
     * reads rootview, so onCreateView must inflate the layout before calling it.
     */
    public void init(){
        cd=new Class_ConnectionDetector(getActivity());
        getActivity().setTitle("ADD FARMER DETAILS");
        // A missing "user_id" gives an empty string, which getFarmerList then sends as is.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        userId = sharedPreferences.getString("user_id", "");
        tvCrop = rootview.findViewById(R.id.tvCrop);
        etMobileno = rootview.findViewById(R.id.atvFarmerMobile);
        etAddress = rootview.findViewById(R.id.atvFarmerAddress);
        ivFarmerAdd = rootview.findViewById(R.id.ivFarmerAdd);
        recyclerView = rootview.findViewById(R.id.rvAddFarmer);
        atvFarmerName = rootview.findViewById(R.id.atvFarmerName);
        atvAcre = rootview.findViewById(R.id.atvAcre);
        atvVillage = rootview.findViewById(R.id.atvVillage);
        tvBack = rootview.findViewById(R.id.tvBack);

        addFarmerArrayList = new ArrayList<>();
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving is refused while the working list is empty. Any non-empty list passed
                // in is adopted as the working list first.
                if (addFarmerArrayListNew != null && addFarmerArrayListNew.size() > 0) {
                    addFarmerArrayList = addFarmerArrayListNew;
                }
                if (addFarmerArrayList.size() > 0) {

                    // Goes on to the meeting screen carrying the working list; replaceFragment
                    // handles the back stack.
                    Fragment fragment = new FragmentFarmerMeeting();
                    replaceFragment(fragment);

                } else
                    Toast.makeText(getContext(), "No farmers added yet. Please add at least one.", Toast.LENGTH_SHORT).show();
            }
        });
        // Checks the form one field at a time and shows a toast for the first missing value, then
        // stops. Otherwise it builds a MultipleAddFarmer, and either refuses it as a duplicate or
        // appends it and redraws the list.
        ivFarmerAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The order is name, mobile, acres, village, crop, address, and each tap reports
                // only the first empty field.
                if (atvFarmerName.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Farmer Name", Toast.LENGTH_SHORT).show();
                }
                else if(etMobileno.getText().toString().isEmpty()){
                  Toast.makeText(getActivity(), "Please Enter mobile no.", Toast.LENGTH_SHORT).show();
                }
                else if(atvAcre.getText().toString().isEmpty()){
                    Toast.makeText(getActivity(), "Please Enter Your Acres", Toast.LENGTH_SHORT).show();

                }
                else if(atvVillage.getText().toString().isEmpty()){
                    Toast.makeText(getActivity(), "Please Enter Your Village", Toast.LENGTH_SHORT).show();

                }
               else if(tvCrop.getText().toString().equals("Select Crop *")){
                    Toast.makeText(getActivity(), "Please Select Crop", Toast.LENGTH_SHORT).show();

                }
                else if(etAddress.getText().toString().isEmpty()){
                    Toast.makeText(getActivity(), "Please Enter Your Address", Toast.LENGTH_SHORT).show();

                }
                else {
                    MultipleAddFarmer model;
                    model = new MultipleAddFarmer();
                    // A farmer picked from the suggestions keeps its id, and a typed-in farmer
                    // gets "0".
                    if (strFarmerId != null && !strFarmerId.equals("")) {
                        model.setFld_farmer_id(strFarmerId);
                    } else {
                        model.setFld_farmer_id("0");
                    }

                    // Adopts a non-empty list that was passed in, so new entries join the farmers
                    // already received.
                    if (addFarmerArrayListNew != null) {
                        if (addFarmerArrayListNew.size() > 0) {
                            addFarmerArrayList = addFarmerArrayListNew;
                        }
                    }
                    // The loop checks each entry in turn and adds only at the last index. With
                    // three entries and no match, i runs 0, 1, 2 and the add happens at i = 2; a
                    // match at i = 1 clears the form and leaves the loop without adding.
                    if (addFarmerArrayList.size() > 0) {
                        // A record counts as a duplicate only when both the farmer id and the
                        // typed mobile number match an existing entry. A new farmer has id "0" in
                        // its model, and the model's id is what is compared here.
                        for (int i = 0; i < addFarmerArrayList.size(); i++) {
                            if (addFarmerArrayList.get(i).getFld_farmer_id().equals(model.getFld_farmer_id()) &&
                                    addFarmerArrayList.get(i).getFld_mobileno().equals(etMobileno.getText().toString())) {
                                // A duplicate wipes the form and the crop selection, so the user
                                // must enter the data again.
                                Toast.makeText(getActivity(), "Record Already Inserted", Toast.LENGTH_SHORT).show();

                                atvFarmerName.getText().clear();
                                etMobileno.getText().clear();
                                etAddress.getText().clear();
                                atvAcre.getText().clear();
                                atvVillage.getText().clear();
                                strFarmerId = "";
                                selectedCropId = "";
                                selectedCrrop = "";
                                tvCrop.setText("");
                                tvCrop.setText("Select Crop *");
                                arrayListCropDetailsLand.clear();
                                sparseBooleanArrayLand.clear();
                                break;

                            } else {

                                // Only add once the whole list has been checked for duplicates
                                if (i + 1 == addFarmerArrayList.size()) {
                                    // The address text is stored as the record's taluka name, and
                                    // the crop ids come from the confirmed dialog selection.
                                    model.setFld_name(atvFarmerName.getText().toString());
                                    model.setFld_mobileno(etMobileno.getText().toString());
                                    model.setFld_taluka_name(etAddress.getText().toString());
                                    model.setFld_acres(atvAcre.getText().toString());
                                    model.setFld_village(atvVillage.getText().toString());
                                    model.setFld_crop_id(selectedCropId);
                                    addFarmerArrayList.add(model);
                                    // Each add builds a fresh adapter and layout manager over the
                                    // whole list, so the full list is redrawn.
                                    farmerDataAdapter = new AddFarmerDataAdapter(getActivity(), addFarmerArrayList);
                                    LinearLayoutManager mLayoutManager;
                                    mLayoutManager = new LinearLayoutManager(getActivity());
                                    recyclerView.setLayoutManager(mLayoutManager);
                                    recyclerView.setAdapter(farmerDataAdapter);
                                    farmerDataAdapter.notifyDataSetChanged();
                                    atvFarmerName.getText().clear();
                                    etMobileno.getText().clear();
                                    etAddress.getText().clear();
                                    atvAcre.getText().clear();
                                    atvVillage.getText().clear();
                                    etAddress.getText().clear();
                                    strFarmerId = "";
                                    selectedCropId = "";
                                    selectedCrrop = "";
                                    tvCrop.setText("");
                                    tvCrop.setText("Select Crop *");
                                    arrayListCropDetailsLand.clear();
                                    sparseBooleanArrayLand.clear();

                                    isFarmerFound = false;
                                    Toast.makeText(getActivity(), "Data Inserted successfully", Toast.LENGTH_LONG).show();

                                    break;
                                }

                            }
                        }
                    } else {

                        // With an empty list there is nothing to compare against, so the first
                        // entry is added at once and resetFormFields clears the form.
                        model.setFld_name(atvFarmerName.getText().toString());
                        model.setFld_mobileno(etMobileno.getText().toString());
                        model.setFld_taluka_name(etAddress.getText().toString());
                        model.setFld_acres(atvAcre.getText().toString());
                        model.setFld_village(atvVillage.getText().toString());
                        model.setFld_crop_id(selectedCropId);
                        addFarmerArrayList.add(model);

                        farmerDataAdapter = new AddFarmerDataAdapter(getActivity(), addFarmerArrayList);
                        LinearLayoutManager mLayoutManager;
                        mLayoutManager = new LinearLayoutManager(getActivity());
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setAdapter(farmerDataAdapter);
                        farmerDataAdapter.notifyDataSetChanged();
                        // resetFormFields clears the same inputs as the loop branch but keeps the
                        // loaded crop list.
                        resetFormFields();
                        Toast.makeText(getActivity(), "Data Inserted successfully", Toast.LENGTH_LONG).show();

                    }

                }
            }
        });
        // Debounces the name box: each change cancels the pending timer and schedules a new task,
        // so the search runs only after typing pauses for DELAY milliseconds. For example, typing
        // "Ram" quickly schedules three tasks and cancels the first two, leaving one search for
        // "Ram" a second after the last key.
        atvFarmerName.addTextChangedListener(new TextWatcher() {
            Timer timer = new Timer();
            private final long DELAY = 1000; // Delay in milliseconds
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {

                    // The text is copied into a field when it changes, and the delayed task reads
                    // that field when it runs.
                    strFarmerName = atvFarmerName.getText().toString().trim();
                    // A cancelled Timer cannot accept new tasks, so a new one is created after
                    // every cancel.
                    timer.cancel();
                    timer = new Timer();

                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The task runs on the timer's own thread. It moves to the main thread
                            // for view and network work, and does nothing once the fragment has no
                            // activity.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try
                                        {
                                            // A name of three or more characters is searched only
                                            // while no suggestion has been picked.
                                            if (strFarmerName.length() > 2) {
                                                if (isFarmerNotPicked) {
                                                    if (isFarmerClick) {
                                                        getFarmerList(strFarmerName);
                                                    }
                                                }
                                            } else {
                                                // In update mode, typing a short name marks the box
                                                // as edited, so later results fill the dropdown
                                                // instead of being matched against fld_farmer.
                                                if (isUpdate) {
                                                    isEntered = true;
                                                }

                                                // A name of one or two characters is also searched
                                                // when it differs from strSelectedFarmerName.
                                                if (strFarmerName.length() != 0 && !strFarmerName.equals(strSelectedFarmerName)) {
                                                    farmerArrayList.clear();
                                                    getFarmerList(strFarmerName);
                                                }

                                                // Emptying the box drops the picked farmer and the
                                                // filled-in mobile and address, and turns searching
                                                // back on.
                                                if (strFarmerName.length() == 0) {
                                                    fld_farmer = "";
                                                    strFarmerId = "";
                                                    farmerArrayList.clear();
                                                    isFarmerNotPicked = true;
                                                    isFarmerClick = true;
                                                    etMobileno.setText("");
                                                    etAddress.setText("");
                                                }
                                                // Whichever branch ran above, a name shorter than
                                                // three characters leaves the farmer id at "0".
                                                fld_farmer = "0";
                                                strFarmerId = "0";
                                            }
                                        }
                                        catch (Exception ex)
                                        {
                                            ex.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    }, DELAY);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });
        // Picking a suggestion copies its id and contact data into fields. The flags set here stop
        // the debounced watcher, which also fires for the name the pick fills in, from starting
        // another search.
        atvFarmerName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                isFarmerNotPicked = false;
                strFarmerId = farmerNameArrayAdapter.getItem(position).getFld_farmer_id();
                strMobileno = farmerNameArrayAdapter.getItem(position).getFld_mobile_no();
                strTaluka = farmerNameArrayAdapter.getItem(position).getTalukaName();
                strState = farmerNameArrayAdapter.getItem(position).getStateName();
                strDistrict = farmerNameArrayAdapter.getItem(position).getFld_dist_name();
                strVillage = farmerNameArrayAdapter.getItem(position).getFld_village();
                // Taluka "A", district "B" and state "C" give the address "A,B,C"; the farmer's
                // village is kept in strVillage and not put into the village box.
                strDetailAddress = strTaluka + "," + strDistrict + "," + strState;
                etMobileno.setText(strMobileno);
                etAddress.setText(strDetailAddress);

                isFarmerClick = false;

            }
        });

        tvCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap fetches the crop list again, and the dialog opens from the response
                // handler rather than here.
                getCropAndIrigationDetails();
            }
        });
    }

    /**
     * Opens a checkbox dialog over arrayListCropDetailsLand and writes the confirmed names to
     * tvDialog. The current selection is copied first so Cancel can restore it. The two strings
     * are emptied because the adapter rebuilds them from the checked rows as it binds them.
     */
    private void openMultiSelectionDialogCrop(TextView tvDialog) {
        try {
            final String previousCrop = selectedCrrop;
            final String previousCropId = selectedCropId;
            final SparseBooleanArray previousSelection = sparseBooleanArrayLand.clone();
            selectedCrrop = "";
            selectedCropId = "";
            recyclerViewAdapterCrop = new RecyclerViewAdapterCrop(getActivity(), arrayListCropDetailsLand, sparseBooleanArrayLand);
            // If no crops are loaded, no dialog is shown.
            if (arrayListCropDetailsLand == null || arrayListCropDetailsLand.size() == 0) {
                Log.d("DEBUG", "No crops available to display.");
                return; // Exit the method if there's no data to show
            }
            final Dialog cropDialog = new Dialog(getActivity());
            cropDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            cropDialog.setContentView(R.layout.xml_popup_spinner_farmer_meeting_multiselect_farmer);
            cropDialog.setCanceledOnTouchOutside(false);
            final RecyclerView rvCrop = cropDialog.findViewById(R.id.rv_crop);
            TextView tv_ok = cropDialog.findViewById(R.id.tv_ok);
            TextView tv_cancel = cropDialog.findViewById(R.id.tv_cancel);
            TextView tv_popupTitle = cropDialog.findViewById(R.id.tv_popupTitle);
            tv_popupTitle.setText("SELECT CROP");


            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Puts back the snapshot taken before the dialog opened, including the checked
                    // positions.
                    sparseBooleanArrayLand = previousSelection;
                    selectedCrrop = previousCrop;
                    selectedCropId = previousCropId;
                    cropDialog.dismiss();
                }
            });

            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If no crop is checked, the placeholder returns, and the add button treats
                    // the crop as missing.
                    if (selectedCrrop.equals("")) {
                        tvDialog.setText("Select Crop *");
                    } else {
                        // A row bound more than once, for example after scrolling, appends its
                        // crop again, so repeats are removed here: "Wheat, Rice, Wheat" becomes
                        // "Wheat, Rice".
                        selectedCrrop = removeDuplicates(selectedCrrop);
                        selectedCropId = removeDuplicates(selectedCropId);
                        tvDialog.setText(selectedCrrop);
                    }
                    cropDialog.dismiss();
                }

            });
            if (arrayListCropDetailsLand.size() > 0) {

                try {
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    rvCrop.setLayoutManager(layoutManager);
                    rvCrop.setItemAnimator(new DefaultItemAnimator());
                    rvCrop.setAdapter(recyclerViewAdapterCrop);
                    recyclerViewAdapterCrop.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Copies the window's current attributes, then widens the dialog to full width with
            // its height following its content; the attributes are set on the window after show.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(cropDialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            cropDialog.show();
            cropDialog.getWindow().setAttributes(lp);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the user id and search text to the farmer search. The results either fill the name
     * dropdown or, in update mode before any edit, select the farmer whose id equals fld_farmer.
     */
    private void getFarmerList(String strSearchText) {
        // The dialog is not cancelable. It is closed by this call's response and failure handlers.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", userId);
            map.put("searchText", strSearchText);

            System.out.println("user_id:" + userId);
            System.out.println("searchText:" + strSearchText);
            // Retrofit runs the call off the main thread and delivers onResponse and onFailure on
            // the main thread, where the views are updated.
            MyRetrofit.getRetrofitAPI().getFarmer(map).enqueue(new Callback<BaseRetroResponse<List<FarmerName>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<List<FarmerName>>> call, Response<BaseRetroResponse<List<FarmerName>>> response) {
                    String message;
                    dialog.dismiss();
                    // The old suggestions are cleared, then the field is pointed at the list
                    // object from the response.
                    if (farmerArrayList != null) {
                        farmerArrayList.clear();
                    }
                    if (response.body() != null) {
                        if (response.body().getStatus()) {
                            String fld_farmer_id = "";
                            farmerArrayList = response.body().getResult();
                            // A successful status sets isFarmerClick back to true, but searches
                            // for three or more characters still wait on isFarmerNotPicked.
                            isFarmerClick = true;
                            if (farmerArrayList != null && farmerArrayList.size() > 0) {

                                // In update mode before any edit, the name box is filled from the
                                // result whose id matches fld_farmer, and no dropdown is shown.
                                if (isUpdate && !isEntered) {

                                    for (int i = 0; i < farmerArrayList.size(); i++) {
                                        fld_farmer_id = farmerArrayList.get(i).getFld_farmer_id();
                                        if (fld_farmer.equals(fld_farmer_id)) {
                                            String farmerName = farmerArrayList.get(i).getFld_farmer_name();
                                            atvFarmerName.setText(farmerName);
                                            strSelectedFarmerName = farmerArrayList.get(i).getFld_farmer_name();
                                            strFarmerId = farmerArrayList.get(i).getFld_farmer_id();
                                            fld_farmer = farmerArrayList.get(i).getFld_farmer_id();
                                            break;
                                        }

                                    }
                                } else {

                                    // Otherwise the results become the dropdown items, shown in
                                    // the spinners_dropdowns layout using each FarmerName's
                                    // toString.
                                    farmerNameArrayAdapter = new ArrayAdapter<FarmerName>(getActivity(), R.layout.spinners_dropdowns, farmerArrayList);
                                    atvFarmerName.setAdapter(farmerNameArrayAdapter);
                                    atvFarmerName.showDropDown();

                                }
                            } else {
                                // An empty result shows the server's message, or the error_message
                                // string when the server sends none.
                                if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                    message = response.body().getMessage();
                                } else {
                                    message = getResources().getString(R.string.error_message);
                                }
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                // The "Record Not Found" message marks the typed name as a new
                                // farmer with id "0".
                                if(message.equals("Record Not Found")){
                                    fld_farmer="0";
                                    strFarmerId="0";
                                }
                            }
                        } else {

                            // A false status or an empty body only closes the progress dialog,
                            // without any message.
                            dialog.dismiss();
                        }


                    } else {

                        dialog.dismiss();

                    }


                }

                @Override
                public void onFailure(Call<BaseRetroResponse<List<FarmerName>>> call, Throwable t) {
                    // Transport or conversion failures close the dialog and show a general error
                    // toast.
                    dialog.dismiss();
                    Toast.makeText(getActivity(), "Internal Server Error.!Please Try Later.!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Passes the working list to the next fragment under "farmerArrayList", the same key
     * onCreateView reads.
     */
    private void replaceFragment(Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("farmerArrayList", addFarmerArrayList);
        System.out.println("printfarmerArrayList====" + addFarmerArrayList.size());
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getParentFragmentManager();
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        //  It will clear all fragment stack
        fragmentTransaction.replace(R.id.content_frame, fragment);
        // After the pop above, this transaction is the only entry left on the back stack.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

//-----------------------------------------------------Crop and visit start here -----------------------------------------------------

    private void getCropAndIrigationDetails() {
        // Fetches the crop, irrigation and product lists in one POST, and opens the crop dialog
        // once the crop list is parsed. A progress dialog that cannot be cancelled blocks the
        // screen until a response or an error arrives.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(R.string.app_name);
        progressDialog.setMessage("Loading please wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "getCropAndIrigationDetails",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);


                            // Each list is cleared before parsing and each array has its own try
                            // block, so a missing or malformed array leaves only that list empty
                            // or partly filled.
                            arrayListCropDetailsLand.clear();
                            try {
                                JSONArray jsonArrayCrop = jsonObject.getJSONArray("cropDetailsData");
                                for (int i = 0; i < jsonArrayCrop.length(); i++) {
                                    JSONObject itemObject = jsonArrayCrop.getJSONObject(i);
                                    arrayListCropDetailsLand.add(new CropDetails(itemObject.getString("fld_crop_id"), itemObject.getString("fld_crop_name")));
                                }
                                // The dialog opens only if the crop array parsed without error,
                                // and it opens before the irrigation and product lists below are
                                // filled.
                                openMultiSelectionDialogCrop(tvCrop);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            arrayListIrrigationDetails.clear();
                            try {
                                JSONArray jsonArrayIrrigation = jsonObject.getJSONArray("irrigationDetailsData");
                                // Index 0 holds a "Select Type" entry with id "0", so a response
                                // with two irrigation types gives a list of three.
                                arrayListIrrigationDetails.add(new IrrigationDetails("0", "Select Type"));
                                for (int i = 0; i < jsonArrayIrrigation.length(); i++) {
                                    JSONObject itemObject = jsonArrayIrrigation.getJSONObject(i);
                                    arrayListIrrigationDetails.add(new IrrigationDetails(itemObject.getString("fld_id"), itemObject.getString("fld_irrigation_name")));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            arrayListProductDetails.clear();
                            try {
                                JSONArray jsonArrayProduct = jsonObject.getJSONArray("productDetailsData");
                                for (int i = 0; i < jsonArrayProduct.length(); i++) {
                                    JSONObject itemObject = jsonArrayProduct.getJSONObject(i);
                                    arrayListProductDetails.add(new ProductDetails(itemObject.getString("fld_product_id"), itemObject.getString("fld_product_name")));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (arrayListCropDetailsLand.size() > 0) {
                            try {
                                // In update mode the crop adapter is rebuilt over the new list
                                // with the current selection.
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
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Errors close the progress dialog, and ClassGlobal.showResponseError reports
                // them.
                ClassGlobal.showResponseError(getActivity(), error, null);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The endpoint is called with an empty form body.
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };

        // Timeout of 25000 ms with one retry; Volley adds timeout times multiplier on each retry,
        // so the retry gets 50000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(25000, 1, 1.0F));
        // The app's one request queue.
        ClassGlobal.getRequestQueue(getActivity()).add(request);
    }
//-----------------------------------------------------Crop and visit end here -----------------------------------------------------

//-----------------------------------------------------recyclerViewAdapterCrop  for Land start here-----------------------------------------------------

    class RecyclerViewAdapterCrop extends RecyclerView.Adapter<RecyclerViewAdapterCrop.RecyclerViewHolderCrop> {
        /**
         * The adapter reads and writes the fragment's selectedCrrop and selectedCropId directly,
         * so both its binding and its clicks change what the dialog confirms.
         */
        private Context context;
        private ArrayList<CropDetails> arrayListCropDetails;

        /**
         * Returns the checked positions, which are the same array object the fragment holds.
         */
        SparseBooleanArray getSparseBooleanArrayselectedItems() {
            return sparseBooleanArrayselectedItems;
        }

        private SparseBooleanArray sparseBooleanArrayselectedItems;

        RecyclerViewAdapterCrop(Context context, ArrayList<CropDetails> arrayListCropDetails, SparseBooleanArray sparseBooleanArrayselectedItems) {
            this.context = context;
            this.arrayListCropDetails = arrayListCropDetails;
            this.sparseBooleanArrayselectedItems = sparseBooleanArrayselectedItems;
        }

        @Override
        public int getItemCount() {
            if (arrayListCropDetails != null) {
                return arrayListCropDetails.size();
            }
            return 0;
        }

        @Override
        public RecyclerViewHolderCrop onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_multiple_spinner_for_visit_form, parent, false);
            return new RecyclerViewHolderCrop(itemLayoutView);
        }

        @Override
        public void onBindViewHolder(RecyclerViewAdapterCrop.RecyclerViewHolderCrop holder, final int position) {
            final CropDetails cropDetails = arrayListCropDetails.get(position);
            holder.alertTextView.setText(cropDetails.getFld_crop_name());
            // Binding restores each checkbox from the shared array by its position.
            holder.alertCheckbox.setChecked(sparseBooleanArrayselectedItems.get(position, false));
            // A checked row adds its name and id to the fragment's strings every time it is bound.
            // The dialog empties those strings before showing, so the first pass rebuilds them
            // from the current selection.
            if (String.valueOf(sparseBooleanArrayselectedItems.get(position, false)).equals("true")) {

                if (!selectedCrrop.isEmpty()) {
                    selectedCrrop += ", ";
                    selectedCropId += ",";
                }
                selectedCrrop += arrayListCropDetails.get(position).getFld_crop_name();
                selectedCropId += arrayListCropDetails.get(position).getFld_crop_id();
            }
            // The listener keeps this position, and a toggle updates the array, the checkbox and
            // both strings together.
            holder.alertCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (sparseBooleanArrayselectedItems.get(position, false)) {
                            sparseBooleanArrayselectedItems.delete(position);
                            holder.alertCheckbox.setChecked(false);
                            // Unchecking removes every element that equals this crop's name after
                            // trimming, and likewise its id; removing "Rice" from "Wheat, Rice"
                            // leaves "Wheat".
                            selectedCrrop = removeuncheckBox(selectedCrrop, arrayListCropDetails.get(position).getFld_crop_name());
                            selectedCropId = removeuncheckBox(selectedCropId, arrayListCropDetails.get(position).getFld_crop_id());
                        } else {
                            // Names are separated by ", " and ids by ",", and both forms split on
                            // the "," that removeDuplicates and removeuncheckBox use.
                            if (!selectedCrrop.isEmpty()) {
                                selectedCrrop += ", ";
                                selectedCropId += ",";
                            }
                            selectedCrrop += arrayListCropDetails.get(position).getFld_crop_name();
                            selectedCropId += arrayListCropDetails.get(position).getFld_crop_id();
                            sparseBooleanArrayselectedItems.put(position, true);
                            holder.alertCheckbox.setChecked(true);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            });

        }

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

//-----------------------------------------------------recyclerViewAdapterCrop  for Land end here-----------------------------------------------------

    public static String removeDuplicates(String inputString) {
        // Splits on "," and compares trimmed elements, so "Wheat" and " Wheat" are the same
        // element. Order of first occurrence is kept. For example, "Wheat,Rice,Wheat" becomes "Wheat,Rice".
        String[] elements = inputString.split(",");
        // Trimmed copies are compared, but each element is kept untrimmed, so the ", " spacing
        // survives the join; an empty input gives an empty result.
        Set<String> uniqueElements = new LinkedHashSet<>();  // Preserve order
        Set<String> seenElements = new HashSet<>();
        for (String element : elements) {
            if (seenElements.add(element.trim())) {
                uniqueElements.add(element); // Add to the set, ignoring duplicates
            }
        }
        return String.join(",", uniqueElements); // Join elements back into a string
    }

    @Override
    public void onResume() {
        // A ClassGlobal hook runs before the superclass resume.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        // A ClassGlobal hook runs before the superclass pause.
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

    /**
     * Returns inputString without the elements whose trimmed value equals removeString, keeping
     * the order and original spacing of the rest: "Wheat, Rice, Maize" minus "Rice" gives "Wheat,
     * Maize". Elements that are exactly equal also collapse to one through the set.
     */
    public static String removeuncheckBox(String inputString, String removeString) {
        String[] elements = inputString.split(",");
        Set<String> uniqueElements = new LinkedHashSet<>();  // Preserve order
        for (String element : elements) {
            System.out.println("Value Remove :" + element.trim());
            System.out.println("Value Remove :1" + removeString);
            if (!element.trim().equals(removeString)) {
                uniqueElements.add(element);
            }
        }

        return String.join(",", uniqueElements); // Join elements back into a string
    }


    /**
     * Clears the entry form and the crop selection after the first entry is added. The loaded crop
     * list is kept, and each tap on the crop label fetches it again.
     */
    private void resetFormFields() {
        atvFarmerName.getText().clear();
        etMobileno.getText().clear();
        etAddress.getText().clear();
        atvAcre.getText().clear();
        atvVillage.getText().clear();
        etAddress.getText().clear();
        strFarmerId = "";
        selectedCropId = "";
        selectedCrrop = "";
        tvCrop.setText("");
        tvCrop.setText("Select Crop *");
        sparseBooleanArrayLand.clear();
        strFarmerId = "";
        selectedCropId = "";
        isFarmerFound = false;

    }
}
