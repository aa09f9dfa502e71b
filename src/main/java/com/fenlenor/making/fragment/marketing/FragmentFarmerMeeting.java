/*
 * Runs a farmer meeting form whose inputs live in static fields, so they survive the trip to the
 * farmer list screen and back. onCreateView decides whether to reset the form, wires the views,
 * restores saved fields and, when online, loads states, crops (then irrigation types) and
 * products. Crop choices are edited in a popup that writes straight into the shared crop list, and
 * photos from PhotoActivity are compressed and kept as file paths. submit checks the fields in a
 * fixed order, posts everything as multipart text and image parts, and resets the statics on
 * success.
 */
package com.fenlenor.making.fragment.marketing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.camera.PhotoActivity;
import com.fenlenor.databinding.FragmentFarmerMeetingBinding;
import com.fenlenor.databinding.LayoutCustomCheckboxCropBinding;
import com.fenlenor.databinding.XmlPopupSpinnerFarmerMeetingMultiselectBinding;
import com.fenlenor.making.activity.ActHome;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.CropDetails;
import com.fenlenor.model.District;
import com.fenlenor.model.IrrigationType;
import com.fenlenor.model.MultipleAddFarmer;
import com.fenlenor.model.ProductItem;
import com.fenlenor.model.State;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.FileUtils;
import com.fenlenor.utils.MyRetrofit;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Farmer meeting form: place, date, objective, crops with acreage and irrigation, products, the
 * farmers added on FragmentAddMultipleFarmer, meeting photos and a farmer selfie, sent with
 * submitFarmerMeetingDetails.
 */
public class FragmentFarmerMeeting extends Fragment {
    /**
     * Tells onActivityResult which slot a returned photo fills: a meeting photo is appended, a
     * selfie replaces the previous one.
     */
    private static final int REQ_MEETING_PHOTO = 2001, REQ_FARMER_SELFIE = 2002;
    /**
     * Index 0 is a prompt, and submit treats position 0 as no type chosen.
     */
    private static final String[] MEETING_TYPES = {"Select Meeting Type *", "Farmer Meeting", "Group Meeting", "Field Day"};
    /**
     * FragmentAddMultipleFarmer clears the back stack and comes back with a new instance, so the
     * form lives in these statics until it is submitted or opened afresh from the drawer.
     */
    private static final Bundle formState = new Bundle();
    /**
     * Holds every crop from the server. A crop counts as picked when its acer is non-null, and ""
     * means picked with no acres typed yet.
     */
    private static final ArrayList<CropDetails> cropList = new ArrayList<>();
    /**
     * Shared by every irrigation spinner in the crop popup. Once it is loaded, index 0 is always
     * the "0" placeholder.
     */
    private static final ArrayList<IrrigationType> irrigationList = new ArrayList<>();
    /**
     * Keyed by product id, so picking the same product again does not add it twice. Insertion
     * order drives both the displayed list and the productIds sent.
     */
    private static final LinkedHashMap<String, ProductItem> selectedProducts = new LinkedHashMap<>();
    /**
     * Paths of compressed photos in the order they were taken; the last one is used as the
     * preview.
     */
    private static final ArrayList<String> meetingPhotos = new ArrayList<>();
    /**
     * An empty string means no selfie; submit does not require one.
     */
    private static String farmerSelfiePath = "";
    private FragmentFarmerMeetingBinding binding;
    /**
     * Per instance, not static: it arrives in the arguments from the farmer screen and is replaced
     * there as a whole.
     */
    private ArrayList<MultipleAddFarmer> farmerList = new ArrayList<>();
    private ArrayList<ProductItem> productList = new ArrayList<>();
    /**
     * Ids of the picked state and district. Empty means nothing is picked, and submit refuses
     * that.
     */
    private String userId, strStateId = "", strDistrictId = "";
    private Class_ConnectionDetector cd;
    /**
     * Instance fields outlive the view when the fragment comes back from the back stack. This flag
     * keeps that return from counting as a fresh open.
     */
    private boolean formOpened;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFarmerMeetingBinding.inflate(inflater, container, false);
        requireActivity().setTitle("FARMER MEETING");
        // Falls back to "" when no user id is stored.
        userId = requireActivity().getSharedPreferences("VIJAYA", Activity.MODE_PRIVATE).getString("user_id", "");
        cd = new Class_ConnectionDetector(getActivity());
        // The list is present only when the farmer screen sent it back. Otherwise this is a fresh
        // open or a recreation.
        ArrayList<MultipleAddFarmer> returned = getArguments() == null ? null
                : (ArrayList<MultipleAddFarmer>) getArguments().getSerializable("farmerArrayList");
        if (returned == null) {
            // Resets only on a real fresh open, for example from the drawer. A configuration
            // change (saved state present) or a back stack return (flag already set) keeps the
            // statics.
            if (savedInstanceState == null && !formOpened) {
                resetForm();
            }
        } else {
            farmerList = returned;
        }
        formOpened = true;
        // init must run before restoreForm: the spinner needs its adapter before setSelection.
        // attachDatePicker also writes today's date, which the restore then overwrites with the
        // saved one.
        init();
        restoreForm();
        if (cd.isConnectingToInternet()) {
            getStates();
            // Crops are fetched only while the list is empty, because getCropDetails clears it and
            // would drop the current picks. Irrigation types load only after crops arrive.
            if (cropList.isEmpty()) {
                getCropDetails(getActivity(), cropList, this::getIrrigationTypes);
            }
            getProducts();
        }
        return binding.getRoot();
    }

    private void init() {
        binding.spFarmerMeetingType.setAdapter(new ArrayAdapter<>(requireActivity(), R.layout.spinner_dropdown, MEETING_TYPES));
        attachDatePicker(binding.etMeetingDate);
        showDropDownOnClick(binding.atvStateSearch);
        showDropDownOnClick(binding.atvDistrict);
        showDropDownOnClick(binding.atvCropSearch);
        // A new state clears the district id and text, then reloads districts for that state, so a
        // district from another state cannot stay picked.
        binding.atvStateSearch.setOnItemClickListener((parent, view, position, id) -> {
            strStateId = ((State) parent.getItemAtPosition(position)).getFldStateId();
            strDistrictId = "";
            binding.atvDistrict.setText("");
            getDistricts();
        });
        binding.atvDistrict.setOnItemClickListener((parent, view, position, id) ->
                strDistrictId = ((District) parent.getItemAtPosition(position)).getFldDistId());
        binding.atvCropSearch.setOnItemClickListener((parent, view, position, id) -> {
            String name = (String) parent.getItemAtPosition(position);
            // Several products can share a name, so every item with the chosen name is added under
            // its own id.
            for (ProductItem item : productList) {
                if (item.getFld_product_name().equals(name)) {
                    selectedProducts.put(item.getFld_product_id(), item);
                }
            }
            // Clears the search box so the next product can be typed.
            binding.atvCropSearch.setText("");
            showProducts();
        });
        // Tapping the shown product list removes every picked product at once.
        binding.tvProductForCropShow.setOnClickListener(v -> {
            selectedProducts.clear();
            showProducts();
        });
        binding.tvCrop.setOnClickListener(v -> openCropDialog());
        // The text fields are saved to formState before leaving, since this view is destroyed. The
        // farmer list travels in the arguments and comes back in the same way.
        View.OnClickListener addFarmers = v -> {
            saveForm();
            Bundle bundle = new Bundle();
            bundle.putSerializable("farmerArrayList", farmerList);
            Fragment fragment = new FragmentAddMultipleFarmer();
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            // Added to the back stack so Back from the farmer screen returns here.
            transaction.replace(R.id.content_frame, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        };
        binding.ivAddMultiplefarmer.setOnClickListener(addFarmers);
        binding.trContactPersonDetails.setOnClickListener(addFarmers);
        binding.trRightArrowProductDetails.setOnClickListener(v -> showFarmers());
        binding.ivDataAddProductDetails.setOnClickListener(v -> showFarmers());
        // The meeting endpoint has no parts for accepted orders or a video.
        binding.ivDataAddedOrderItemsDetails.setVisibility(View.GONE);
        binding.tvCountOrderItemsDetails.setVisibility(View.GONE);
        binding.trAddVideo.setVisibility(View.GONE);
        binding.trAddPhoto.setOnClickListener(v -> startActivityForResult(new Intent(getContext(), PhotoActivity.class), REQ_MEETING_PHOTO));
        binding.ivMeetingPhoto.setOnClickListener(v -> startActivityForResult(new Intent(getContext(), PhotoActivity.class), REQ_MEETING_PHOTO));
        binding.ivFarmerMeetingImage.setOnClickListener(v -> startActivityForResult(new Intent(getContext(), PhotoActivity.class), REQ_FARMER_SELFIE));
        binding.btnSubmit.setOnClickListener(v -> submit());
    }

    /**
     * A threshold of 1 plus a click handler lets the full list open on a tap without typing.
     */
    static void showDropDownOnClick(AutoCompleteTextView view) {
        view.setThreshold(1);
        view.setOnClickListener(v -> view.showDropDown());
    }

    /**
     * Leaves irrigationList alone and does not touch the instance farmer list. Clearing cropList
     * makes onCreateView fetch crops again, with no picks.
     */
    private void resetForm() {
        formState.clear();
        cropList.clear();
        selectedProducts.clear();
        meetingPhotos.clear();
        farmerSelfiePath = "";
    }

    /**
     * Only the text fields and the state and district picks go here; crops, products and photos
     * already live in the statics.
     */
    private void saveForm() {
        formState.putInt("meetingType", binding.spFarmerMeetingType.getSelectedItemPosition());
        formState.putString("state", binding.atvStateSearch.getText().toString());
        formState.putString("stateId", strStateId);
        formState.putString("district", binding.atvDistrict.getText().toString());
        formState.putString("districtId", strDistrictId);
        formState.putString("date", binding.etMeetingDate.getText().toString());
        formState.putString("place", binding.etMeetingPlace.getText().toString());
        formState.putString("objective", binding.etMeetingObjective.getText().toString());
        formState.putString("members", binding.etMemberAttend.getText().toString());
        formState.putString("visitWith", binding.etVisitWith.getText().toString());
    }

    private void restoreForm() {
        // An empty bundle means nothing was saved, so the fields keep their defaults, but the
        // views built from the statics are still refreshed.
        if (!formState.isEmpty()) {
            binding.spFarmerMeetingType.setSelection(formState.getInt("meetingType"));
            // Passing false as the filter argument sets the text without filtering or opening the
            // dropdown.
            binding.atvStateSearch.setText(formState.getString("state"), false);
            strStateId = formState.getString("stateId", "");
            binding.atvDistrict.setText(formState.getString("district"), false);
            strDistrictId = formState.getString("districtId", "");
            binding.etMeetingDate.setText(formState.getString("date"));
            binding.etMeetingPlace.setText(formState.getString("place"));
            binding.etMeetingObjective.setText(formState.getString("objective"));
            binding.etMemberAttend.setText(formState.getString("members"));
            binding.etVisitWith.setText(formState.getString("visitWith"));
            // Reloads the district list for the restored state so the district box can be changed
            // again; the restored district id is kept.
            if (!strStateId.isEmpty() && cd.isConnectingToInternet()) {
                getDistricts();
            }
        }
        refreshViews();
    }

    /**
     * Redraws crops, products, the farmer count and the photo previews from current data. It is
     * called after restore and after each photo result.
     */
    private void refreshViews() {
        showCrops();
        showProducts();
        binding.tvCountAddProductDetails.setText(String.valueOf(farmerList.size()));
        binding.tvMeetingPhoto.setText(meetingPhotos.isEmpty() ? "Add Meeting Photo" : meetingPhotos.size() + " Photo(s) Attached");
        if (!meetingPhotos.isEmpty()) {
            // Previews the latest meeting photo; the label gives the count, for example "3
            // Photo(s) Attached".
            Picasso.with(getContext()).load(new File(meetingPhotos.get(meetingPhotos.size() - 1))).into(binding.ivMeetingPhoto);
        }
        if (!farmerSelfiePath.isEmpty()) {
            Picasso.with(getContext()).load(new File(farmerSelfiePath)).into(binding.ivFarmerMeetingImage);
        }
    }

    private void showProducts() {
        ArrayList<String> names = new ArrayList<>();
        for (ProductItem item : selectedProducts.values()) {
            names.add(item.getFld_product_name());
        }
        binding.tvProductForCropShow.setText(TextUtils.join(", ", names));
    }

    /**
     * Lists only picked crops, each with its acres, for example "Wheat (2.5)". With none picked it
     * shows the prompt again.
     */
    private void showCrops() {
        ArrayList<String> names = new ArrayList<>();
        for (CropDetails crop : cropList) {
            if (crop.getAcer() != null) {
                names.add(crop.getFld_crop_name() + " (" + crop.getAcer() + ")");
            }
        }
        binding.tvCrop.setText(names.isEmpty() ? "Select Crop *" : TextUtils.join(", ", names));
    }

    /**
     * A read-only list; farmers are changed only on the farmer screen.
     */
    private void showFarmers() {
        if (farmerList.isEmpty()) {
            Toast.makeText(getActivity(), "No farmers added yet. Please add at least one.", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] rows = new String[farmerList.size()];
        for (int i = 0; i < rows.length; i++) {
            MultipleAddFarmer farmer = farmerList.get(i);
            rows[i] = farmer.getFld_name() + " (" + farmer.getFld_mobileno() + "), " + farmer.getFld_village() + ", " + farmer.getFld_acres() + " Acres";
        }
        new AlertDialog.Builder(getActivity()).setTitle("Farmers").setItems(rows, null).setPositiveButton("Ok", null).show();
    }

    /**
     * Crops are picked with their acreage and irrigation type. A selected crop is one whose acer
     * is set; Cancel restores the choice the popup opened with.
     */
    private void openCropDialog() {
        if (cropList.isEmpty()) {
            Toast.makeText(getActivity(), "Crops not available", Toast.LENGTH_SHORT).show();
            return;
        }
        // The popup edits the crop items in place, so their acres and irrigation ids are copied
        // first, so that Cancel can put them back.
        final String[][] before = new String[cropList.size()][];
        for (int i = 0; i < before.length; i++) {
            before[i] = new String[]{cropList.get(i).getAcer(), cropList.get(i).getFld_irrigation_id()};
        }
        XmlPopupSpinnerFarmerMeetingMultiselectBinding popup = XmlPopupSpinnerFarmerMeetingMultiselectBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(popup.getRoot()).setCancelable(false).create();
        popup.tvPopupTitle.setText("Select Crop");
        popup.rvCrop.setLayoutManager(new LinearLayoutManager(getActivity()));
        popup.rvCrop.setAdapter(new CropAdapter(popup));
        // Sets the total once at open; later edits update it from the adapter's listeners.
        updateTotalAcres(popup);
        popup.tvCancel.setOnClickListener(v -> {
            for (int i = 0; i < before.length; i++) {
                cropList.get(i).setAcer(before[i][0]);
                cropList.get(i).setFld_irrigation_id(before[i][1]);
            }
            dialog.dismiss();
        });
        popup.tvOk.setOnClickListener(v -> {
            for (CropDetails crop : cropList) {
                // Refuses a picked crop with empty acres or with the placeholder irrigation id
                // "0". Unpicked crops (acer null) pass, and a non-numeric acreage also passes
                // here.
                if (crop.getAcer() != null && (crop.getAcer().isEmpty() || "0".equals(crop.getFld_irrigation_id()))) {
                    Toast.makeText(getActivity(), "Please Enter Acres and Irrigation Type for " + crop.getFld_crop_name(), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            showCrops();
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Sums every crop's acres, where unpicked and unparsable crops count 0. For example, "2.5" and
     * "1" give 3.5, which is then formatted to 2 places.
     */
    private static void updateTotalAcres(XmlPopupSpinnerFarmerMeetingMultiselectBinding popup) {
        double total = 0;
        for (CropDetails crop : cropList) {
            total += parseAcres(crop.getAcer());
        }
        popup.tvTotalAcer.setText(ClassGlobal.round(total, 2));
    }

    /**
     * Gives 0 for null, empty or malformed text such as "1.2.3", so a bad entry never throws.
     */
    private static double parseAcres(String acres) {
        try {
            return acres == null || acres.isEmpty() ? 0 : Double.parseDouble(acres);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * An inner class, so it can reach requireActivity and the shared lists. Rows read from and
     * write straight to the static cropList, at the adapter position.
     */
    private class CropAdapter extends RecyclerView.Adapter<CropAdapter.Holder> {
        private final XmlPopupSpinnerFarmerMeetingMultiselectBinding popup;

        CropAdapter(XmlPopupSpinnerFarmerMeetingMultiselectBinding popup) {
            this.popup = popup;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutCustomCheckboxCropBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The checkbox mirrors whether acer is non-null. The acres box is enabled and the
            // irrigation row shown only for picked crops.
            CropDetails crop = cropList.get(position);
            holder.binding.alertTextView.setText(crop.getFld_crop_name());
            holder.binding.alertCheckbox.setChecked(crop.getAcer() != null);
            holder.binding.etAcer.setText(crop.getAcer());
            holder.binding.etAcer.setEnabled(crop.getAcer() != null);
            holder.binding.trIrrigationType.setVisibility(crop.getAcer() != null ? View.VISIBLE : View.GONE);
            // Stays 0 (the placeholder) when no irrigation id matches the crop's id.
            int selected = 0;
            for (int i = 0; i < irrigationList.size(); i++) {
                if (irrigationList.get(i).getFld_id().equals(crop.getFld_irrigation_id())) {
                    selected = i;
                }
            }
            // Skips setSelection while the irrigation types have not loaded.
            if (!irrigationList.isEmpty()) {
                holder.binding.spinnerIrrigationType.setSelection(selected);
            }
        }

        @Override
        public int getItemCount() {
            return cropList.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final LayoutCustomCheckboxCropBinding binding;

            Holder(LayoutCustomCheckboxCropBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                // Listeners are attached once per holder and look the row up through
                // getAdapterPosition, so a recycled holder always writes to the crop it currently
                // shows.
                binding.spinnerIrrigationType.setAdapter(new ArrayAdapter<>(requireActivity(), R.layout.spinner_dropdown, irrigationList));
                binding.alertCheckbox.setOnClickListener(v -> {
                    CropDetails crop = cropList.get(getAdapterPosition());
                    // Ticking sets acer to "" (picked, no acres yet), and unticking sets null. The
                    // row is then rebound so the acres box and the irrigation row follow.
                    crop.setAcer(binding.alertCheckbox.isChecked() ? "" : null);
                    notifyItemChanged(getAdapterPosition());
                    updateTotalAcres(popup);
                });
                binding.etAcer.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        int position = getAdapterPosition();
                        // Writes only for picked crops. onBind's setText(null) on an unpicked row
                        // fires this watcher with "", and without the check that would mark the
                        // crop as picked.
                        if (position != RecyclerView.NO_POSITION && cropList.get(position).getAcer() != null) {
                            cropList.get(position).setAcer(s.toString().trim());
                            updateTotalAcres(popup);
                        }
                    }
                });
                binding.spinnerIrrigationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            // Stores the id at the chosen spinner index, so the placeholder at
                            // index 0 stores "0", which OK refuses.
                            cropList.get(position).setFld_irrigation_id(irrigationList.get(i).getFld_id());
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null on cancel or on failure, and then nothing changes.
        String path = photoPath(getContext(), resultCode, data);
        if (path != null) {
            if (requestCode == REQ_MEETING_PHOTO) {
                meetingPhotos.add(path);
            } else if (requestCode == REQ_FARMER_SELFIE) {
                farmerSelfiePath = path;
            }
            refreshViews();
        }
    }

    /**
     * The compressed copy of the photo PhotoActivity returned, or null when none came back.
     */
    static String photoPath(Context context, int resultCode, Intent data) {
        // A cancelled capture, or a result with no extras, gives no path.
        if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            return null;
        }
        try {
            // Converts the returned URI under EXTRA_IMAGE_URI to a file and compresses it with
            // Compressor's defaults. The compressed copy's path is what gets kept and uploaded.
            File file = FileUtils.getFileFromUri(context, (Uri) data.getExtras().get(PhotoActivity.EXTRA_IMAGE_URI));
            return new Compressor(context).compressToFile(file).getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.error_message, Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    private void submit() {
        // Builds comma-joined lists that line up by index in cropList order. For example, crop 3
        // with "2" and irrigation 5 plus crop 7 with "1.5" and irrigation 6 give "3,7", "2,1.5",
        // "5,6", and a total of 3.5.
        String cropIds = "", acres = "", irrigationIds = "";
        double totalAcres = 0;
        for (CropDetails crop : cropList) {
            if (crop.getAcer() != null) {
                cropIds += (cropIds.isEmpty() ? "" : ",") + crop.getFld_crop_id();
                acres += (acres.isEmpty() ? "" : ",") + crop.getAcer();
                irrigationIds += (irrigationIds.isEmpty() ? "" : ",") + crop.getFld_irrigation_id();
                totalAcres += parseAcres(crop.getAcer());
            }
        }
        // Checks run in this order and only the first failure is shown. The date, visit-with,
        // products and selfie are not required.
        if (binding.spFarmerMeetingType.getSelectedItemPosition() == 0) {
            Toast.makeText(getActivity(), "Please Select Meeting Type", Toast.LENGTH_SHORT).show();
        } else if (strStateId.isEmpty()) {
            Toast.makeText(getActivity(), "Please Select State", Toast.LENGTH_SHORT).show();
        } else if (strDistrictId.isEmpty()) {
            Toast.makeText(getActivity(), "Please Select District", Toast.LENGTH_SHORT).show();
        } else if (binding.etMeetingPlace.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please Enter Meeting Place", Toast.LENGTH_SHORT).show();
            binding.etMeetingPlace.requestFocus();
        } else if (binding.etMeetingObjective.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please Enter Meeting Objective", Toast.LENGTH_SHORT).show();
            binding.etMeetingObjective.requestFocus();
        } else if (binding.etMemberAttend.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please Enter Members Attended", Toast.LENGTH_SHORT).show();
            binding.etMemberAttend.requestFocus();
        } else if (cropIds.isEmpty()) {
            Toast.makeText(getActivity(), "Please Select Crop", Toast.LENGTH_SHORT).show();
        } else if (farmerList.isEmpty()) {
            Toast.makeText(getActivity(), "No farmers added yet. Please add at least one.", Toast.LENGTH_SHORT).show();
        } else if (meetingPhotos.isEmpty()) {
            Toast.makeText(getActivity(), "Please Add Meeting Photo", Toast.LENGTH_SHORT).show();
        } else if (cd.isConnectingToInternet()) {
            double latitude = 0, longitude = 0;
            // Sends 0,0 when ActHome has no location helper or no fix yet.
            if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
                latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
                longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
            }
            Map<String, RequestBody> params = new HashMap<>();
            params.put("userId", toRequestBody(userId));
            // The type is sent as its label, for example "Group Meeting", not as the spinner
            // index.
            params.put("meetingType", toRequestBody(binding.spFarmerMeetingType.getSelectedItem().toString()));
            params.put("stateId", toRequestBody(strStateId));
            params.put("districtId", toRequestBody(strDistrictId));
            params.put("meetingDate", toRequestBody(binding.etMeetingDate.getText().toString()));
            params.put("meetingPlace", toRequestBody(binding.etMeetingPlace.getText().toString().trim()));
            params.put("meetingObjective", toRequestBody(binding.etMeetingObjective.getText().toString().trim()));
            params.put("memberAttend", toRequestBody(binding.etMemberAttend.getText().toString().trim()));
            params.put("visitWith", toRequestBody(binding.etVisitWith.getText().toString().trim()));
            params.put("cropIds", toRequestBody(cropIds));
            params.put("cropAcres", toRequestBody(acres));
            params.put("irrigationIds", toRequestBody(irrigationIds));
            params.put("totalAcres", toRequestBody(ClassGlobal.round(totalAcres, 2)));
            // Product ids in the order they were picked; an empty string when none were picked.
            params.put("productIds", toRequestBody(TextUtils.join(",", selectedProducts.keySet())));
            // The farmers go as one JSON array string built by Gson.
            params.put("farmerJsonString", toRequestBody(new Gson().toJson(farmerList)));
            params.put("latitude", toRequestBody(String.valueOf(latitude)));
            params.put("longitude", toRequestBody(String.valueOf(longitude)));
            params.put("geoAddress", toRequestBody(ClassGlobal.getGeoAddress(getActivity(), latitude, longitude)));
            // One part per meeting photo, all under the same name "images[]".
            MultipartBody.Part[] images = new MultipartBody.Part[meetingPhotos.size()];
            for (int i = 0; i < images.length; i++) {
                images[i] = toImagePart("images[]", meetingPhotos.get(i));
            }
            MultipartBody.Part selfie = farmerSelfiePath.isEmpty() ? null : toImagePart("farmerSelfie", farmerSelfiePath);

            final ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setTitle(R.string.app_name);
            dialog.setMessage("Loading please wait..");
            dialog.setCancelable(false);
            dialog.show();
            // Disabled while the request runs to block a second submit, and enabled again on both
            // outcomes.
            binding.btnSubmit.setEnabled(false);
            MyRetrofit.getRetrofitAPI().submitFarmerMeetingDetails(params, images, selfie).enqueue(new Callback<BaseRetroResponse<String>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                    dialog.dismiss();
                    binding.btnSubmit.setEnabled(true);
                    if (response.body() != null && response.body().getStatus()) {
                        // Clears the statics so the next open starts empty; the success dialog's
                        // button then opens ActHome.
                        resetForm();
                        ClassGlobal.showSuccessDialog(getActivity(), response.body().getMessage() == null ? "Meeting Submitted Successfully" : response.body().getMessage(),
                                v -> startActivity(new Intent(getActivity(), ActHome.class)));
                    } else {
                        // Shows the server's message when there is one, otherwise the generic
                        // error text.
                        ClassGlobal.showErrorDialog(getActivity(), response.body() != null && response.body().getMessage() != null
                                ? response.body().getMessage() : getString(R.string.error_message), null);
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                    dialog.dismiss();
                    binding.btnSubmit.setEnabled(true);
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Every plain field goes as a text/plain part.
     */
    static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    static MultipartBody.Part toImagePart(String name, String path) {
        File file = new File(path);
        return MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
    }

    private void getStates() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        loadInto(MyRetrofit.getRetrofitAPI().get_state_new(params), binding.atvStateSearch);
    }

    private void getDistricts() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("stateId", strStateId);
        loadInto(MyRetrofit.getRetrofitAPI().get_district_new(params), binding.atvDistrict);
    }

    /**
     * Fills an autocomplete with a list call's result; the rows' toString is what is shown, at once
     * in a box being typed in. An empty result is told as no record found.
     */
    static <T> void loadInto(Call<BaseRetroResponse<ArrayList<T>>> call, AutoCompleteTextView view) {
        // Results come back on the main thread through Retrofit's enqueue, so the view can be
        // updated directly here.
        call.enqueue(new Callback<BaseRetroResponse<ArrayList<T>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<T>>> call, Response<BaseRetroResponse<ArrayList<T>>> response) {
                if (response.body() != null && response.body().getStatus() && response.body().getResult() != null) {
                    view.setAdapter(new ArrayAdapter<>(view.getContext(), R.layout.spinner_dropdown, response.body().getResult()));
                    if (response.body().getResult().isEmpty()) {
                        Toast.makeText(view.getContext(), R.string.noRecordFound, Toast.LENGTH_SHORT).show();
                    } else if (view.hasFocus()) {
                        view.showDropDown();
                    }
                } else {
                    Toast.makeText(view.getContext(), R.string.noRecordFound, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<T>>> call, Throwable t) {
                Toast.makeText(view.getContext(), R.string.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The field opens a date picker (up to today) and shows the pick as dd-MM-yyyy; it starts at
     * today.
     */
    static void attachDatePicker(EditText editText) {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        // Not focusable, so no keyboard opens and taps go to the picker.
        editText.setFocusable(false);
        editText.setText(format.format(Calendar.getInstance().getTime()));
        editText.setOnClickListener(v -> {
            // The picker always starts at today, not at the date already shown.
            Calendar c = Calendar.getInstance();
            DatePickerDialog picker = new DatePickerDialog(editText.getContext(), (view, year, month, day) -> {
                c.set(year, month, day);
                editText.setText(format.format(c.getTime()));
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            // Dates after now cannot be picked.
            picker.getDatePicker().setMaxDate(System.currentTimeMillis());
            picker.show();
        });
    }

    /**
     * Fills crops with the crop list, then runs next. Gson leaves acer unset, so every crop starts
     * unselected.
     */
    static void getCropDetails(Context context, ArrayList<CropDetails> crops, Runnable next) {
        MyRetrofit.getRetrofitAPI().getCropDetails().enqueue(new Callback<BaseRetroResponse<ArrayList<CropDetails>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<CropDetails>>> call, Response<BaseRetroResponse<ArrayList<CropDetails>>> response) {
                if (response.body() != null && response.body().getStatus() && response.body().getResult() != null) {
                    // The list is cleared only on a successful response, and next runs only then;
                    // on failure the old list stays and next is not run.
                    crops.clear();
                    crops.addAll(response.body().getResult());
                    next.run();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<CropDetails>>> call, Throwable t) {
                Toast.makeText(context, R.string.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getIrrigationTypes() {
        MyRetrofit.getRetrofitAPI().getIrrigationTypeDetails().enqueue(new Callback<BaseRetroResponse<ArrayList<IrrigationType>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<IrrigationType>>> call, Response<BaseRetroResponse<ArrayList<IrrigationType>>> response) {
                // The placeholder is added even when the status is false, so index 0 is always
                // present after any response; onFailure leaves the list as it was.
                irrigationList.clear();
                // Id "0" is the placeholder that the crop popup refuses.
                irrigationList.add(new IrrigationType("0", "Select Type"));
                if (response.body() != null && response.body().getStatus() && response.body().getResult() != null) {
                    irrigationList.addAll(response.body().getResult());
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<IrrigationType>>> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getProducts() {
        MyRetrofit.getRetrofitAPI().getProductForSelfTarget().enqueue(new Callback<BaseRetroResponse<ArrayList<ProductItem>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<ProductItem>>> call, Response<BaseRetroResponse<ArrayList<ProductItem>>> response) {
                // The response can arrive after the fragment is detached, so without an activity
                // the result is dropped.
                if (response.body() != null && response.body().getStatus() && response.body().getResult() != null && getActivity() != null) {
                    productList = response.body().getResult();
                    ArrayList<String> names = new ArrayList<>();
                    for (ProductItem item : productList) {
                        // Shows each name once; the pick handler in init maps a name back to every
                        // product with that name.
                        if (!names.contains(item.getFld_product_name())) {
                            names.add(item.getFld_product_name());
                        }
                    }
                    binding.atvCropSearch.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, names));
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<ProductItem>>> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        // The background hook runs before super, and the pause hook below before super.onPause.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
