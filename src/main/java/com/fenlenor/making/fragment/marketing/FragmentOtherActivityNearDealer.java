/*
 * Records a field activity held near a dealer or distributor and uploads it as one multipart
 * request. The state list and crop list load when the view is created, and picking a state or
 * district loads the next list down. The dealer and farmer fields search the server as the user
 * types, and picking a result fills in its id and contact fields. The id strings, the crop
 * selection array and the shop photo path hold what the user has picked until submit() checks them
 * in a fixed order and sends them with the current location.
 */
package com.fenlenor.making.fragment.marketing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.camera.PhotoActivity;
import com.fenlenor.databinding.XmlNeardealerDistributorBinding;
import com.fenlenor.making.activity.ActHome;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.CropDetails;
import com.fenlenor.model.DealerName;
import com.fenlenor.model.District;
import com.fenlenor.model.ModelFarmer;
import com.fenlenor.model.State;
import com.fenlenor.model.Taluka;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.MyRetrofit;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.fenlenor.making.fragment.marketing.FragmentFarmerMeeting.toRequestBody;

/**
 * Activity held near a dealer/distributor: the dealer and farmer found by search, the place, crop,
 * visit details and a photo of the shop with its board, sent with submitDealerDistributor.
 */
public class FragmentOtherActivityNearDealer extends Fragment {
    /**
     * Request code for PhotoActivity; onActivityResult stores a returned photo only when this code
     * comes back.
     */
    private static final int REQ_SHOP_PHOTO = 3001;
    private XmlNeardealerDistributorBinding binding;
    private Class_ConnectionDetector cd;
    /**
     * Runs the delayed searches on the UI thread; each search is posted with its own field as the
     * token, so one field's pending search can be cancelled without touching the other's.
     */
    private final Handler searchHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<CropDetails> cropList = new ArrayList<>();
    /**
     * Checked flags that run parallel to cropList by index; the array stays empty until the crop
     * list has loaded.
     */
    private boolean[] checkedCrops = new boolean[0];
    /**
     * An empty id means nothing has been picked yet; submit() rejects an empty dealer, state,
     * district or taluka id and an empty photo path, but sends an empty farmer id as it is.
     */
    private String userId, strDealerId = "", strFarmerId = "", strStateId = "", strDistrictId = "", strTalukaId = "", shopPhotoPath = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = XmlNeardealerDistributorBinding.inflate(inflater, container, false);
        requireActivity().setTitle("ACTIVITY NEAR DEALER / DISTRIBUTOR");
        // Falls back to "" when no user_id has been saved, and that value is sent as the user in
        // every request.
        userId = requireActivity().getSharedPreferences("VIJAYA", Activity.MODE_PRIVATE).getString("user_id", "");
        cd = new Class_ConnectionDetector(getActivity());
        init();
        // Offline, neither the states nor the crops are requested, so the crop dialog later
        // reports that no crops are available.
        if (cd.isConnectingToInternet()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", userId);
            FragmentFarmerMeeting.loadInto(MyRetrofit.getRetrofitAPI().get_state_new(params), binding.atvStateSearch);
            // The completion callback allocates a fresh all-false array sized to the loaded list,
            // keeping checkedCrops index-aligned with cropList.
            FragmentFarmerMeeting.getCropDetails(getActivity(), cropList, () -> checkedCrops = new boolean[cropList.size()]);
        }
        return binding.getRoot();
    }

    private void init() {
        binding.tvSearchThreeChar.setText("Type at least three characters to search");
        binding.tvCrop.setText("Select Crop *");
        binding.btnAddFarmer.setText("Submit");
        FragmentFarmerMeeting.attachDatePicker(binding.etDate);
        FragmentFarmerMeeting.showDropDownOnClick(binding.atvStateSearch);
        FragmentFarmerMeeting.showDropDownOnClick(binding.atvDistrict);
        FragmentFarmerMeeting.showDropDownOnClick(binding.atvTaluka);
        // Picking a state clears the district and taluka ids and texts before loading that state's
        // districts, so a taluka from an earlier state can never be submitted.
        binding.atvStateSearch.setOnItemClickListener((parent, view, position, id) -> {
            strStateId = ((State) parent.getItemAtPosition(position)).getFldStateId();
            strDistrictId = strTalukaId = "";
            binding.atvDistrict.setText("");
            binding.atvTaluka.setText("");
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", userId);
            params.put("stateId", strStateId);
            FragmentFarmerMeeting.loadInto(MyRetrofit.getRetrofitAPI().get_district_new(params), binding.atvDistrict);
        });
        // Picking a district clears only the taluka, then loads that district's talukas.
        binding.atvDistrict.setOnItemClickListener((parent, view, position, id) -> {
            strDistrictId = ((District) parent.getItemAtPosition(position)).getFldDistId();
            strTalukaId = "";
            binding.atvTaluka.setText("");
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", userId);
            params.put("districtId", strDistrictId);
            FragmentFarmerMeeting.loadInto(MyRetrofit.getRetrofitAPI().get_taluka(params), binding.atvTaluka);
        });
        binding.atvTaluka.setOnItemClickListener((parent, view, position, id) ->
                strTalukaId = ((Taluka) parent.getItemAtPosition(position)).getFldTalukaId());

        // The flag tells the shared watcher which id to clear and which endpoint to query: true
        // for dealers, false for farmers.
        searchAfterThreeChars(binding.atvDealerName, true);
        searchAfterThreeChars(binding.atvFarmerSearch, false);
        // A dealer pick stores the outlet id and prefills the mobile and address fields, which the
        // user can still edit before submitting.
        binding.atvDealerName.setOnItemClickListener((parent, view, position, id) -> {
            DealerName dealer = (DealerName) parent.getItemAtPosition(position);
            strDealerId = dealer.getOutlet_id();
            binding.etMobileNo.setText(dealer.getFld_outletper_mobile());
            binding.etAddress.setText(dealer.getFld_outlet_address());
        });
        // A farmer pick fills the separate farmer mobile field, which is sent as farmerMobileNo,
        // not as the dealer's mobileNo.
        binding.atvFarmerSearch.setOnItemClickListener((parent, view, position, id) -> {
            ModelFarmer farmer = (ModelFarmer) parent.getItemAtPosition(position);
            strFarmerId = farmer.getStrFarmerId();
            binding.etMobileNumber.setText(farmer.getFld_mobile_no());
        });
        binding.tvCrop.setOnClickListener(v -> openCropDialog());

        // The endpoint takes a single image: the shop with its board. No part carries the
        // odometer photo, the packet photo or a video.
        binding.ivSelectKmReading.setVisibility(View.GONE);
        binding.ivViewKmReading.setVisibility(View.GONE);
        binding.tvKmReading.setVisibility(View.GONE);
        binding.ivSelectPacketPhoto.setVisibility(View.GONE);
        binding.ivViewPacketPhoto.setVisibility(View.GONE);
        binding.trAddVideo.setVisibility(View.GONE);
        binding.ivMeetingVideo.setVisibility(View.GONE);
        binding.tvAttachmentvideo.setVisibility(View.GONE);
        // The camera icon is set only when the layout gave no drawable, so an existing image is
        // left in place.
        if (binding.ivSelectImageForDealerDistributor.getDrawable() == null) {
            binding.ivSelectImageForDealerDistributor.setImageResource(android.R.drawable.ic_menu_camera);
        }
        // The picker button and the preview both open the camera with the same request code, so a
        // retake replaces the stored path.
        View.OnClickListener takePhoto = v -> startActivityForResult(new Intent(getContext(), PhotoActivity.class), REQ_SHOP_PHOTO);
        binding.ivSelectImageForDealerDistributor.setOnClickListener(takePhoto);
        binding.ivImageForDealerDistributor.setOnClickListener(takePhoto);
        binding.btnAddFarmer.setOnClickListener(v -> submit());
    }

    /**
     * Searches the server one second after typing stops, once three characters are in; editing
     * the text drops an earlier pick.
     */
    private void searchAfterThreeChars(AutoCompleteTextView view, boolean isDealer) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Choosing a dropdown item rewrites the text while a completion is in progress;
                // returning here keeps the id the item click sets and avoids a fresh search for
                // the chosen text.
                if (view.isPerformingCompletion()) {
                    return;
                }
                // Any typed edit drops the earlier pick, so a name changed by hand cannot be
                // submitted with the old id.
                if (isDealer) {
                    strDealerId = "";
                } else {
                    strFarmerId = "";
                }
                // Cancels only this field's pending search. Typing "ram" and then "ramu" within a
                // second leaves only the "ramu" search, which runs one second after the last
                // keystroke.
                searchHandler.removeCallbacksAndMessages(view);
                String text = s.toString().trim();
                // The length is measured after trimming, so " ab " becomes "ab" (length 2) and no
                // search runs; offline, no search is scheduled at all.
                if (text.length() > 2 && cd.isConnectingToInternet()) {
                    searchHandler.postAtTime(() -> search(view, text, isDealer), view, android.os.SystemClock.uptimeMillis() + 1000);
                }
            }
        });
    }

    /**
     * Sends the trimmed text as searchText and hands the results to FragmentFarmerMeeting.loadInto
     * together with the field being typed in.
     */
    private void search(AutoCompleteTextView view, String text, boolean isDealer) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("searchText", text);
        if (isDealer) {
            // Dealer searches also send an empty userType.
            params.put("userType", "");
            FragmentFarmerMeeting.loadInto(MyRetrofit.getRetrofitAPI().getTalukaWiseOutletForOrder(params), view);
        } else {
            FragmentFarmerMeeting.loadInto(MyRetrofit.getRetrofitAPI().getFarmers(params), view);
        }
    }

    /**
     * Shows a multi-choice list of crop names; the OK button commits the choice and updates the
     * crop label.
     */
    private void openCropDialog() {
        // This also covers a crop list that never loaded, for example when the view was created
        // offline.
        if (cropList.isEmpty()) {
            Toast.makeText(getActivity(), "Crops not available", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] names = new String[cropList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cropList.get(i).getFld_crop_name();
        }
        // The dialog edits a copy, so Cancel leaves the earlier selection unchanged and only OK
        // replaces checkedCrops.
        boolean[] picked = checkedCrops.clone();
        new AlertDialog.Builder(getActivity()).setTitle("Select Crop")
                .setMultiChoiceItems(names, picked, (dialog, which, isChecked) -> picked[which] = isChecked)
                .setPositiveButton("Ok", (dialog, which) -> {
                    checkedCrops = picked;
                    String shown = TextUtils.join(", ", selectedCrops(true));
                    // An empty selection restores the placeholder label, which submit() then
                    // rejects through selectedCrops(false).
                    binding.tvCrop.setText(shown.isEmpty() ? "Select Crop *" : shown);
                })
                .setNegativeButton("Cancel", null).show();
    }

    /**
     * Returns crop names when the flag is true and crop ids when it is false, in cropList order.
     * With flags {false, true, true}, the ids come back as [id1, id2].
     */
    private ArrayList<String> selectedCrops(boolean names) {
        ArrayList<String> selected = new ArrayList<>();
        for (int i = 0; i < checkedCrops.length; i++) {
            if (checkedCrops[i]) {
                selected.add(names ? cropList.get(i).getFld_crop_name() : cropList.get(i).getFld_crop_id());
            }
        }
        return selected;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The path is worked out before the request code is checked, and a null path leaves the
        // stored photo unchanged.
        String path = FragmentFarmerMeeting.photoPath(getContext(), resultCode, data);
        if (requestCode == REQ_SHOP_PHOTO && path != null) {
            shopPhotoPath = path;
            Picasso.with(getContext()).load(new File(path)).into(binding.ivImageForDealerDistributor);
        }
    }

    /**
     * The checks run top to bottom and only the first failure is shown. The farmer, alternate
     * mobile, date, employee, market, person, product, km and distance fields are not required.
     */
    private void submit() {
        if (strDealerId.isEmpty()) {
            Toast.makeText(getActivity(), "Please Search Dealer", Toast.LENGTH_SHORT).show();
            binding.atvDealerName.requestFocus();
        } else if (strStateId.isEmpty()) {
            Toast.makeText(getActivity(), "Please Select State", Toast.LENGTH_SHORT).show();
        } else if (strDistrictId.isEmpty()) {
            Toast.makeText(getActivity(), "Please Select District", Toast.LENGTH_SHORT).show();
        } else if (strTalukaId.isEmpty()) {
            Toast.makeText(getActivity(), "Please Select Taluka", Toast.LENGTH_SHORT).show();
        } else if (binding.etAddress.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please Enter Your Address", Toast.LENGTH_SHORT).show();
            binding.etAddress.requestFocus();
        } else if (binding.etMobileNo.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please Enter Mobile Number", Toast.LENGTH_SHORT).show();
            binding.etMobileNo.requestFocus();
        } else if (selectedCrops(false).isEmpty()) {
            Toast.makeText(getActivity(), "Please Select Crop", Toast.LENGTH_SHORT).show();
        } else if (binding.etCropAcrage.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please Enter Your Crop Acrage", Toast.LENGTH_SHORT).show();
            binding.etCropAcrage.requestFocus();
        } else if (binding.etCropStage.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please Enter Your Crop Stage", Toast.LENGTH_SHORT).show();
            binding.etCropStage.requestFocus();
        } else if (shopPhotoPath.isEmpty()) {
            Toast.makeText(getActivity(), "Please Add Shop With Board Photo", Toast.LENGTH_SHORT).show();
        } else if (cd.isConnectingToInternet()) {
            // With no location fix from ActHome, the coordinates stay 0 and the geo address is
            // looked up for 0,0.
            double latitude = 0, longitude = 0;
            if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
                latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
                longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
            }
            Map<String, okhttp3.RequestBody> params = new HashMap<>();
            params.put("userId", toRequestBody(userId));
            params.put("dealerId", toRequestBody(strDealerId));
            params.put("farmerId", toRequestBody(strFarmerId));
            params.put("stateId", toRequestBody(strStateId));
            params.put("districtId", toRequestBody(strDistrictId));
            params.put("talukaId", toRequestBody(strTalukaId));
            params.put("address", toRequestBody(binding.etAddress.getText().toString().trim()));
            params.put("mobileNo", toRequestBody(binding.etMobileNo.getText().toString().trim()));
            params.put("farmerMobileNo", toRequestBody(binding.etMobileNumber.getText().toString().trim()));
            params.put("alternateMobileNo", toRequestBody(binding.etAlternateMobileNo.getText().toString().trim()));
            // Selected crop ids are sent as one comma-separated string, for example "4,9".
            params.put("cropIds", toRequestBody(TextUtils.join(",", selectedCrops(false))));
            params.put("cropAcrage", toRequestBody(binding.etCropAcrage.getText().toString().trim()));
            params.put("cropStage", toRequestBody(binding.etCropStage.getText().toString().trim()));
            // Unlike the other text fields, the date is sent untrimmed.
            params.put("activityDate", toRequestBody(binding.etDate.getText().toString()));
            params.put("employeeName_hq", toRequestBody(binding.etEmployeeNameHQ.getText().toString().trim()));
            params.put("marketMandi", toRequestBody(binding.etMarketMandi.getText().toString().trim()));
            params.put("responsiblePerson", toRequestBody(binding.etResponsiblePerson.getText().toString().trim()));
            params.put("usedProduct", toRequestBody(binding.etUsedProduct.getText().toString().trim()));
            params.put("kmReading", toRequestBody(binding.etKMReading.getText().toString().trim()));
            params.put("manualDistance", toRequestBody(binding.etManualDistance.getText().toString().trim()));
            params.put("latitude", toRequestBody(String.valueOf(latitude)));
            params.put("longitude", toRequestBody(String.valueOf(longitude)));
            params.put("geoAddress", toRequestBody(ClassGlobal.getGeoAddress(getActivity(), latitude, longitude)));

            final ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setTitle(R.string.app_name);
            dialog.setMessage("Loading please wait..");
            dialog.setCancelable(false);
            dialog.show();
            // The submit button stays disabled while the request is in flight, so a second tap
            // cannot send a duplicate.
            binding.btnAddFarmer.setEnabled(false);
            MyRetrofit.getRetrofitAPI().submitDealerDistributor(params, FragmentFarmerMeeting.toImagePart("image", shopPhotoPath))
                    .enqueue(new Callback<BaseRetroResponse<String>>() {
                        @Override
                        public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                            // If the fragment has lost its activity, the callback returns before
                            // touching the dialog or the binding.
                            if (getActivity() == null) return;
                            dialog.dismiss();
                            binding.btnAddFarmer.setEnabled(true);
                            // A success requires both a non-null body and a true status; it shows
                            // the server message or a default text and then leaves this screen.
                            if (response.body() != null && response.body().getStatus()) {
                                Toast.makeText(getActivity(), response.body().getMessage() == null ? "Record Submitted Successfully.!" : response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                getParentFragmentManager().popBackStack();
                                ClassGlobal.hideKeyboard(getActivity());
                            } else {
                                // Any other reply, including one with no body, opens an error
                                // dialog with the server message or the app's generic error text.
                                ClassGlobal.showErrorDialog(getActivity(), response.body() != null && response.body().getMessage() != null
                                        ? response.body().getMessage() : getString(R.string.error_message), null);
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                            if (getActivity() == null) return;
                            dialog.dismiss();
                            binding.btnAddFarmer.setEnabled(true);
                            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                        }
                    });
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

    @Override
    public void onDestroyView() {
        // A null token removes every pending search, so none can fire after the view is destroyed.
        searchHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
