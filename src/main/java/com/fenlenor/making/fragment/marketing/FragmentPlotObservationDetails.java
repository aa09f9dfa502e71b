/*
 * Collects one observation for a trial plot and uploads it as a multipart request. The arguments
 * give the farmer and plot ids and the header text; the stage spinner loads from the server, and
 * the plot status spinner is fixed. Up to five photos are taken through PhotoActivity, with the
 * image views, stored paths and request codes kept in parallel arrays by index. submit() checks
 * the stage, status and remark, then sends any photos that were taken.
 */
package com.fenlenor.making.fragment.marketing;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.camera.PhotoActivity;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.Stage;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.MyRetrofit;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;


import static com.fenlenor.making.fragment.marketing.FragmentFarmerMeeting.toRequestBody;

/**
 * A new observation of one trial plot (arguments farmerName, farmerId, plotId, plotName,
 * plotCultivationDate): visit date, stage, plot status, remark and photos, sent with
 * submitObservationsDetails. FragmentPlotObservationDetailsList reloads on return.
 */
public class FragmentPlotObservationDetails extends Fragment {
    /**
     * Index 0 is a prompt, so submit() accepts only positions 1 and 2.
     */
    private static final String[] PLOT_STATUS = {"Select Plot Status *", "Open", "Closed"};
    private View myview;
    private EditText etVisitDate, etRemark;
    private Spinner spStage, spPlotStatus;
    private Button btnSubmit;
    /**
     * Index order matches the view ids in init() and requestCodes: product, insect, disease, weed,
     * then the farmer selfie.
     */
    private final ImageView[] ivImages = new ImageView[5];
    /** Product, insect, disease and weed photos, then the farmer's. */
    private final String[] images = {"", "", "", "", ""};
    /**
     * Request code i is the one sent for image view i, and onActivityResult matches a returned
     * code back to that index.
     */
    private final int[] requestCodes = {ClassGlobal.OBSERVATIONAL_IMAGE_1, ClassGlobal.OBSERVATIONAL_IMAGE_2,
            ClassGlobal.OBSERVATIONAL_IMAGE_3, ClassGlobal.OBSERVATIONAL_IMAGE_4, ClassGlobal.OBSERVATIONAL_FARMER_IMAGE};
    private Class_ConnectionDetector cd;
    private String userId, farmerId = "", plotId = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myview = inflater.inflate(R.layout.xml_plot_observation, container, false);
        userId = requireActivity().getSharedPreferences("VIJAYA", Activity.MODE_PRIVATE).getString("user_id", "");
        init();
        return myview;
    }

    private void init() {
        requireActivity().setTitle("NEW OBSERVATION");
        cd = new Class_ConnectionDetector(getActivity());
        // With no arguments, an empty bundle lets every lookup fall back to its default.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        farmerId = args.getString("farmerId", "");
        plotId = args.getString("plotId", "");
        ((TextView) myview.findViewById(R.id.tvFarmerName)).setText(args.getString("farmerName", "-"));
        ((TextView) myview.findViewById(R.id.tvPlot)).setText(args.getString("plotName", ""));
        ((TextView) myview.findViewById(R.id.tvDate)).setText("Cultivation Date: " + args.getString("plotCultivationDate", "-"));
        etVisitDate = myview.findViewById(R.id.etVisitDate);
        etRemark = myview.findViewById(R.id.etRemark);
        spStage = myview.findViewById(R.id.spStage);
        spPlotStatus = myview.findViewById(R.id.spPlotStatus);
        btnSubmit = myview.findViewById(R.id.btnSubmit);
        spPlotStatus.setAdapter(new ArrayAdapter<>(requireActivity(), R.layout.spinners_dropdowns, PLOT_STATUS));
        FragmentFarmerMeeting.attachDatePicker(etVisitDate);
        int[] ids = {R.id.ivProductImage, R.id.ivInsectImage, R.id.ivDiseaseImage, R.id.ivWeedImage, R.id.ivFarmerSelfie};
        for (int i = 0; i < ids.length; i++) {
            // A final copy per pass lets each click lambda capture its own request code.
            final int requestCode = requestCodes[i];
            ivImages[i] = myview.findViewById(ids[i]);
            ivImages[i].setOnClickListener(v -> startActivityForResult(new Intent(getContext(), PhotoActivity.class), requestCode));
        }
        btnSubmit.setOnClickListener(v -> submit());
        if (cd.isConnectingToInternet()) {
            // Offline, the stages never load, so the stage check in submit() blocks sending.
            FragmentTrialPlot.getStageDetails(spStage);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = FragmentFarmerMeeting.photoPath(getContext(), resultCode, data);
        // Stops at once when no path came back; otherwise stores the path and preview at the index
        // whose request code matches.
        for (int i = 0; path != null && i < requestCodes.length; i++) {
            if (requestCodes[i] == requestCode) {
                images[i] = path;
                Picasso.with(getContext()).load(new File(path)).into(ivImages[i]);
            }
        }
    }

    /** One-element part array for a taken photo, null (no part) otherwise. */
    private MultipartBody.Part[] parts(int index, String name) {
        // An untaken photo yields null, and that null is passed in the part's place in the upload
        // call.
        return images[index].isEmpty() ? null : new MultipartBody.Part[]{FragmentFarmerMeeting.toImagePart(name, images[index])};
    }

    private void submit() {
        // The check of position <= 0 catches both the prompt at 0 and -1 from an empty spinner.
        if (spStage.getSelectedItemPosition() <= 0) {
            Toast.makeText(getActivity(), "Please Select Crop Stage", Toast.LENGTH_SHORT).show();
        } else if (spPlotStatus.getSelectedItemPosition() <= 0) {
            Toast.makeText(getActivity(), "Please Select Plot Status", Toast.LENGTH_SHORT).show();
        } else if (etRemark.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please Enter Remark", Toast.LENGTH_SHORT).show();
            etRemark.requestFocus();
        } else if (cd.isConnectingToInternet()) {
            // The selected item is cast to Stage, the type FragmentTrialPlot.getStageDetails is
            // expected to place in the spinner.
            Stage stage = (Stage) spStage.getSelectedItem();
            Map<String, RequestBody> params = new HashMap<>();
            params.put("userId", toRequestBody(userId));
            params.put("farmerId", toRequestBody(farmerId));
            params.put("plotId", toRequestBody(plotId));
            params.put("visitDate", toRequestBody(etVisitDate.getText().toString()));
            params.put("stageId", toRequestBody(stage.getFld_stage_id()));
            params.put("stageName", toRequestBody(stage.getFld_stage_name()));
            // The plot status is sent as the text "Open" or "Closed", not as a position.
            params.put("plotStatus", toRequestBody(spPlotStatus.getSelectedItem().toString()));
            params.put("remark", toRequestBody(etRemark.getText().toString().trim()));

            final ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setTitle(R.string.app_name);
            dialog.setMessage("Loading please wait..");
            dialog.setCancelable(false);
            dialog.show();
            btnSubmit.setEnabled(false);
            // The selfie is sent as a single part rather than an array, and is null when none was
            // taken.
            MultipartBody.Part farmerSelfie = images[4].isEmpty() ? null : FragmentFarmerMeeting.toImagePart("farmerSelfie", images[4]);
            // The two nulls fill the call's two unused slots between the weed images and the
            // selfie; the callback from FragmentTrialPlot.submitted receives this fragment, the
            // dialog and the button.
            MyRetrofit.getRetrofitAPI().submitObservationsDetails(params, parts(0, "productImages[]"), parts(1, "insectImages[]"),
                    parts(2, "diseaseImages[]"), parts(3, "weedImages[]"), null, null, farmerSelfie)
                    .enqueue(FragmentTrialPlot.submitted(this, dialog, btnSubmit));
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
}
