/*
 * Builds the new trial plot form and sends it as one multipart request. Typing a farmer name waits
 * one second after the last edit, then asks the server for matching farmers and shows them as
 * suggestions. Picking a suggestion sets farmerId and fills in the mobile number and address. Each
 * of the four photo slots opens PhotoActivity under its own request code, and onActivityResult
 * maps that code back to the slot to store the path and show the photo. submit checks the fields
 * in a fixed order and stops at the first gap. When every check passes, it blocks resubmission and
 * hands the reply to the shared submitted callback.
 */
package com.fenlenor.making.fragment.marketing;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.camera.PhotoActivity;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.CropDetails;
import com.fenlenor.model.FarmerDetails;
import com.fenlenor.model.Stage;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.MyRetrofit;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.fenlenor.making.fragment.marketing.FragmentFarmerMeeting.toRequestBody;

/**
 * A new product-demo (trial) plot of a farmer: crop, variety, dates, stage and up to four plot
 * photos, sent with submitPlotsDetails. FragmentTrialPlotDetails lists it on return.
 */
public class FragmentTrialPlot extends Fragment {
    private View myview;
    private AutoCompleteTextView atvFarmerName;
    private ProgressBar progressBar;
    private EditText etMobileNo, etAddress, etVariety, etCultivationDate, etDemoGivenDate;
    private Spinner spCrop, spCropStage;
    private Button btnSubmit;
    /**
     * Index i of ivPlotImages, plotImages and requestCodes all refer to the same photo slot. An
     * empty string in plotImages marks a slot without a photo, and submit skips it.
     */
    private final ImageView[] ivPlotImages = new ImageView[4];
    private final String[] plotImages = {"", "", "", ""};
    private final int[] requestCodes = {ClassGlobal.TRAIL_PLOT_IMAGE_1, ClassGlobal.TRAIL_PLOT_IMAGE_2, ClassGlobal.TRAIL_PLOT_IMAGE_3, ClassGlobal.TRAIL_PLOT_IMAGE_4};
    /**
     * Runs the delayed farmer search on the main thread. Clearing its queue cancels a search that
     * is still waiting; the text watcher does this on every edit, and onDestroyView does it when
     * the view goes away.
     */
    private final Handler searchHandler = new Handler(Looper.getMainLooper());
    private Class_ConnectionDetector cd;
    /**
     * farmerId stays empty until a suggestion is picked, and submit will not send while it is
     * empty.
     */
    private String userId, farmerId = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myview = inflater.inflate(R.layout.xml_trial_plot, container, false);
        // The user id is read from the "VIJAYA" preferences. An empty string is used when no id is
        // stored.
        userId = requireActivity().getSharedPreferences("VIJAYA", Activity.MODE_PRIVATE).getString("user_id", "");
        init();
        return myview;
    }

    private void init() {
        requireActivity().setTitle("NEW PLOT");
        cd = new Class_ConnectionDetector(getActivity());
        atvFarmerName = myview.findViewById(R.id.atvFarmerName);
        progressBar = myview.findViewById(R.id.progressBar_ajax);
        etMobileNo = myview.findViewById(R.id.etMobileNo);
        etAddress = myview.findViewById(R.id.etAddress);
        etVariety = myview.findViewById(R.id.etVariety);
        etCultivationDate = myview.findViewById(R.id.etCultivationDate);
        etDemoGivenDate = myview.findViewById(R.id.etDemoGivenDate);
        spCrop = myview.findViewById(R.id.spCrop);
        spCropStage = myview.findViewById(R.id.spCropStage);
        btnSubmit = myview.findViewById(R.id.btnSubmit);
        int[] ids = {R.id.ivPlotImage1, R.id.ivPlotImage2, R.id.ivPlotImage3, R.id.ivPlotImage4};
        for (int i = 0; i < ids.length; i++) {
            // A final copy made on each pass of the loop, so each click listener keeps its own
            // slot's request code.
            final int requestCode = requestCodes[i];
            ivPlotImages[i] = myview.findViewById(ids[i]);
            ivPlotImages[i].setOnClickListener(v -> startActivityForResult(new Intent(getContext(), PhotoActivity.class), requestCode));
        }
        FragmentFarmerMeeting.attachDatePicker(etCultivationDate);
        FragmentFarmerMeeting.attachDatePicker(etDemoGivenDate);

        atvFarmerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Ignores the text the view writes in when a suggestion is picked, so choosing a
                // farmer does not start another search.
                if (atvFarmerName.isPerformingCompletion()) {
                    return;
                }
                // A farmer counts only when picked from the list.
                farmerId = "";
                // Cancels any search still waiting, so only the last edit within one second
                // reaches the server. For example, typing "Ra" then "m" quickly posts a search,
                // cancels it and posts again, so one request for "Ram" is sent.
                searchHandler.removeCallbacksAndMessages(null);
                String text = s.toString().trim();
                // A name of zero or one character starts no search, and neither does any edit
                // while offline.
                if (text.length() > 1 && cd.isConnectingToInternet()) {
                    searchHandler.postDelayed(() -> getFarmerList(text), 1000);
                }
            }
        });
        atvFarmerName.setOnItemClickListener((parent, view, position, id) -> {
            FarmerDetails farmer = (FarmerDetails) parent.getItemAtPosition(position);
            // A null id from the server becomes empty, which submit then treats as no farmer
            // chosen.
            farmerId = farmer.getFarmerId() != null ? farmer.getFarmerId() : "";
            etMobileNo.setText(farmer.getFld_mobile_no());
            etAddress.setText(farmer.getFld_address());
        });
        btnSubmit.setOnClickListener(v -> submit());

        // The crop and stage lists load only if the device is online when the view is created.
        // Offline, both spinners stay empty and report position -1, which fails submit's position
        // checks.
        if (cd.isConnectingToInternet()) {
            getCropDetails();
            getStageDetails(spCropStage);
        }
    }

    private void getFarmerList(String farmerName) {
        // The progress bar shows while the request runs. Both callbacks hide it before they check
        // that the fragment is still attached.
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        map.put("farmerName", farmerName);
        MyRetrofit.getRetrofitAPI().getFarmerListUpdated(map).enqueue(new Callback<BaseRetroResponse<ArrayList<FarmerDetails>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<FarmerDetails>>> call, Response<BaseRetroResponse<ArrayList<FarmerDetails>>> response) {
                progressBar.setVisibility(View.GONE);
                // The fragment may have left its activity while the request ran, and then there is
                // no context for an adapter or a toast.
                if (getActivity() == null) {
                    return;
                }
                // A reply counts only when it has a body, a true status and a non-empty list. Each
                // good reply replaces the previous suggestion adapter.
                if (response.body() != null && response.body().getStatus() && response.body().getResult() != null && !response.body().getResult().isEmpty()) {
                    atvFarmerName.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinners_dropdowns, response.body().getResult()));
                    atvFarmerName.showDropDown();
                } else {
                    Toast.makeText(getActivity(), "Farmer Not Available", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<FarmerDetails>>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "Internal Server Error.!Please Try Later.!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getCropDetails() {
        MyRetrofit.getRetrofitAPI().getCropDetails().enqueue(new Callback<BaseRetroResponse<ArrayList<CropDetails>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<CropDetails>>> call, Response<BaseRetroResponse<ArrayList<CropDetails>>> response) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity() != null && response.body() != null && response.body().getStatus() && response.body().getResult() != null) {
                    ArrayList<CropDetails> crops = response.body().getResult();
                    // Puts the prompt at position 0 so the spinner starts on it. submit rejects
                    // position 0, so a real crop must be chosen from position 1 onward.
                    crops.add(0, new CropDetails("", "Select Crop *"));
                    spCrop.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinners_dropdowns, crops));
                } else {
                    Toast.makeText(getActivity(), "Something went wrong..\nPlease try again..", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<CropDetails>>> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "Something went wrong..\nPlease try again..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fills a stage spinner from getStageDetails; position 0 is the "Select" prompt.
     */
    static void getStageDetails(Spinner spinner) {
        // Static so any screen can fill its own stage spinner. It takes its context for the
        // adapter and toasts from the spinner itself.
        MyRetrofit.getRetrofitAPI().getStageDetails().enqueue(new Callback<BaseRetroResponse<ArrayList<Stage>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<Stage>>> call, Response<BaseRetroResponse<ArrayList<Stage>>> response) {
                if (response.body() != null && response.body().getStatus() && response.body().getResult() != null) {
                    // Copied into a list of Object so the String prompt can sit ahead of the Stage
                    // items. The spinner shows each item through toString, and submit sends the
                    // same text as cropStage.
                    ArrayList<Object> stages = new ArrayList<>(response.body().getResult());
                    stages.add(0, "Select Crop Stage *");
                    spinner.setAdapter(new ArrayAdapter<>(spinner.getContext(), R.layout.spinners_dropdowns, stages));
                } else {
                    Toast.makeText(spinner.getContext(), "Something went wrong..\nPlease try again..", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<Stage>>> call, Throwable t) {
                Toast.makeText(spinner.getContext(), "Something went wrong..\nPlease try again..", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When photoPath gives null, the loop condition stops the loop before its body runs, so no
        // slot changes.
        String path = FragmentFarmerMeeting.photoPath(getContext(), resultCode, data);
        for (int i = 0; path != null && i < requestCodes.length; i++) {
            // The request code picks the slot. For example, a result for TRAIL_PLOT_IMAGE_3 lands
            // at index 2 and replaces any earlier photo there.
            if (requestCodes[i] == requestCode) {
                plotImages[i] = path;
                Picasso.with(getContext()).load(new File(path)).into(ivPlotImages[i]);
            }
        }
    }

    private void submit() {
        // Images are gathered before the checks so the photo check can tell whether any slot was
        // filled. Only filled slots are sent, all under the part name "farmerImage[]"; photos in
        // slots 1 and 3 give two parts.
        ArrayList<MultipartBody.Part> images = new ArrayList<>();
        for (String path : plotImages) {
            if (!path.isEmpty()) {
                images.add(FragmentFarmerMeeting.toImagePart("farmerImage[]", path));
            }
        }
        // The checks run in this order and only the first one that fails is reported. For the text
        // fields, focus also moves to that field.
        if (farmerId.isEmpty()) {
            Toast.makeText(getActivity(), "Please Search Farmer", Toast.LENGTH_SHORT).show();
            atvFarmerName.requestFocus();
        } else if (etMobileNo.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please Enter Mobile Number", Toast.LENGTH_SHORT).show();
            etMobileNo.requestFocus();
        } else if (etAddress.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please Enter Your Address", Toast.LENGTH_SHORT).show();
            etAddress.requestFocus();
        } else if (spCrop.getSelectedItemPosition() <= 0) {
            Toast.makeText(getActivity(), "Please Select Crop", Toast.LENGTH_SHORT).show();
        } else if (etVariety.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please Enter Variety", Toast.LENGTH_SHORT).show();
            etVariety.requestFocus();
        } else if (spCropStage.getSelectedItemPosition() <= 0) {
            Toast.makeText(getActivity(), "Please Select Crop Stage", Toast.LENGTH_SHORT).show();
        } else if (images.isEmpty()) {
            Toast.makeText(getActivity(), "Please Add Plot Photo", Toast.LENGTH_SHORT).show();
        } else if (cd.isConnectingToInternet()) {
            Map<String, RequestBody> params = new HashMap<>();
            params.put("userId", toRequestBody(userId));
            params.put("farmerId", toRequestBody(farmerId));
            params.put("mobileNo", toRequestBody(etMobileNo.getText().toString().trim()));
            params.put("address", toRequestBody(etAddress.getText().toString().trim()));
            // This cast holds because the check above rules out position 0, and every later item
            // is a CropDetails from getCropDetails.
            params.put("cropId", toRequestBody(((CropDetails) spCrop.getSelectedItem()).getFld_crop_id()));
            params.put("varietyName", toRequestBody(etVariety.getText().toString().trim()));
            // Both dates are sent exactly as their fields show them, and neither one is among the
            // checked fields.
            params.put("cultivationDate", toRequestBody(etCultivationDate.getText().toString()));
            params.put("demoGivenDate", toRequestBody(etDemoGivenDate.getText().toString()));
            params.put("cropStage", toRequestBody(spCropStage.getSelectedItem().toString()));

            // The dialog cannot be cancelled and the button is disabled, so the user cannot send a
            // second time while the request runs. submitted undoes both in either callback.
            final ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setTitle(R.string.app_name);
            dialog.setMessage("Loading please wait..");
            dialog.setCancelable(false);
            dialog.show();
            btnSubmit.setEnabled(false);
            MyRetrofit.getRetrofitAPI().submitPlotsDetails(params, images.toArray(new MultipartBody.Part[0]))
                    .enqueue(submitted(this, dialog, btnSubmit));
        }
    }

    /** The reply to a plot or observation sent from fragment: on success, back to the list, which reloads. */
    static Callback<BaseRetroResponse<String>> submitted(Fragment fragment, ProgressDialog dialog, View btnSubmit) {
        // Shared with other screens. It only touches the fragment, dialog and button passed to it.
        return new Callback<BaseRetroResponse<String>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                // The dialog is dismissed and the button re-enabled before the outcome is checked,
                // so a failed reply leaves the form ready to send again.
                dialog.dismiss();
                btnSubmit.setEnabled(true);
                // Success needs a body with a true status. The server's message is shown when it
                // sends one; otherwise a fixed text is shown.
                if (response.body() != null && response.body().getStatus()) {
                    Toast.makeText(fragment.getActivity(), response.body().getMessage() == null ? "Record Submitted Successfully.!" : response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // Popping the back stack leaves this form and discards the values entered in
                    // it.
                    fragment.getParentFragmentManager().popBackStack();
                } else {
                    // When there is no body or no message, the app's error_message string is shown
                    // instead.
                    ClassGlobal.showErrorDialog(fragment.getActivity(), response.body() != null && response.body().getMessage() != null
                            ? response.body().getMessage() : fragment.getString(R.string.error_message), null);
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                dialog.dismiss();
                btnSubmit.setEnabled(true);
                Toast.makeText(fragment.getActivity(), "Internal Server Error.!Please Try Later.!", Toast.LENGTH_SHORT).show();
            }
        };
    }

    @Override
    public void onResume() {
        // Both onResume and onPause call the ClassGlobal hook before the superclass method.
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
        // Drops a search that is still waiting, so it cannot run after the view and its fields are
        // gone.
        searchHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
