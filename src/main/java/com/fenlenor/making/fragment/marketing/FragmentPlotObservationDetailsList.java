/*
 * Lists the field observations recorded for one farmer's plot. onCreateView reads the user id from
 * the "VIJAYA" preferences. init then reads the fragment arguments, fills the header labels and
 * wires the button that opens FragmentPlotObservationDetails for a new observation. Every onResume
 * with a connection calls getObservationDetails, so returning from that screen reloads the list.
 * The Retrofit response replaces arrayListObservation and attaches an ObservationAdapter, whose
 * inner ViewHolder shows employee, visit date, stage and remark for each row.
 */
package com.fenlenor.making.fragment.marketing;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.Observation;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.MyRetrofit;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentPlotObservationDetailsList extends Fragment {

    private View myview;
    Class_ConnectionDetector cd;
    String user_id;
    Button btnNewObservation;
    RecyclerView rvObservation;
    TextView tvFarmerName, tvDate,tvPlot;
    ObservationAdapter observationAdapter;
    ImageView ivFragmentHeader;
    TextView tvHeaderText;
    SharedPreferences prefs;
    String user_name,cropId,cropName,cultivationDate,farmerName,plotId;
    /**
     * Replaced, not refilled, by each server response. The adapter keeps a reference to whichever
     * list object it was built with.
     */
    private ArrayList<Observation> arrayListObservation = new ArrayList<>();
    String strCropId = "", variety = "";
    String farmerId = "";
    String strOldFarmername = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myview = inflater.inflate(R.layout.fragment_plot_observation_details_list, container, false);
        prefs = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        user_id = prefs.getString("user_id", "");
        user_name = prefs.getString("user_name", "");
        init();
        return myview;
    }

    public void init() {
        getActivity().setTitle("PLOT OBSERVATION DETAILS LIST");
        cd = new Class_ConnectionDetector(getActivity());
        // Each getString returns null for a missing key, so even farmerId and variety lose their
        // empty-string defaults when the bundle lacks them. The header labels below then fall back
        // to "-" or an empty string.
        if (getArguments() != null) {
            cropId = getArguments().getString("cropId");
            cropName = getArguments().getString("cropName");
            cultivationDate = getArguments().getString("cultivationDate");
            farmerId = getArguments().getString("farmerId");
            farmerName = getArguments().getString("farmerName");
            plotId = getArguments().getString("plotId");
            variety = getArguments().getString("variety");
        }
        btnNewObservation = (Button) myview.findViewById(R.id.btnNewObservation);
        rvObservation = (RecyclerView) myview.findViewById(R.id.rvObservation);
        tvFarmerName = (TextView) myview.findViewById(R.id.tvFarmerName);
        tvDate = (TextView) myview.findViewById(R.id.tvDate);
        tvPlot = (TextView) myview.findViewById(R.id.tvPlot);

        tvFarmerName.setText(farmerName != null?farmerName:"-");
        tvDate.setText(cultivationDate != null?cultivationDate:"-");
        tvPlot.setText(cropName != null?cropName:"");

        btnNewObservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // cropName is sent under the key plotName, with an empty string instead of null,
                // and the cultivation date is sent as plotCultivationDate.
                Bundle args = new Bundle();
                args.putString("farmerName", farmerName);
                args.putString("farmerId", farmerId);
                args.putString("plotId", plotId);
                args.putString("plotName", cropName != null?cropName:"");
                args.putString("plotCultivationDate", cultivationDate);
                Fragment fragment = new FragmentPlotObservationDetails();
                fragment.setArguments(args);

                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame, fragment);
                // Adding the transaction to the back stack lets Back return here, which triggers
                // onResume and a fresh fetch.
                transaction.addToBackStack(null);
                // Commit the transaction
                transaction.commit();
            }
        });

    }
    @Override
    public void onResume() {
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
        // Without a connection no request is sent, and the list keeps whatever it last showed.
        if (cd.isConnectingToInternet()) {
           getObservationDetails();
        }
    }
    public void getObservationDetails() {
        // The user cannot cancel the dialog, so it stays up until one of the two callbacks
        // dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(R.string.app_name);
        progressDialog.setMessage("Loading please wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Request body keys; plotId may be null when the arguments lacked it.
        HashMap<String, String> details = new HashMap<>();
        details.put("userId", user_id);
        details.put("farmerId", farmerId);
        details.put("plotId", plotId);

        // Fetch the plot's observations from the server
        Call<BaseRetroResponse<ArrayList<Observation>>> modelCall = MyRetrofit.getRetrofitAPI().getObservationDetails(details);
        modelCall.enqueue(new Callback<BaseRetroResponse<ArrayList<Observation>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<Observation>>> call, Response<BaseRetroResponse<ArrayList<Observation>>> response) {
                progressDialog.dismiss();
                // Clearing the list object the current adapter holds, and notifying the adapter,
                // empties the screen first. An empty result or a failed parse then leaves no stale
                // rows from the previous load.
                if (arrayListObservation != null) {
                    arrayListObservation.clear();
                }
                if (observationAdapter != null) {
                    observationAdapter.notifyDataSetChanged();
                }
                try {
                    BaseRetroResponse<ArrayList<Observation>> observationResponse = response.body();
                    // A null body or null result throws here, and the catch below reports it as a
                    // toast with the exception text.
                    arrayListObservation = observationResponse.getResult();

                    if (arrayListObservation.size() > 0) {

                        // Each pass builds and attaches an adapter over the whole list, and the
                        // one from the last pass is left on the RecyclerView.
                        for (int y = 0; y < arrayListObservation.size(); y++) {

                            arrayListObservation.get(y).getFld_plot_status();
                            observationAdapter = new ObservationAdapter(getActivity(), arrayListObservation);
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                            rvObservation.setLayoutManager(mLayoutManager);
                            rvObservation.setItemAnimator(new DefaultItemAnimator());
                            rvObservation.setAdapter(observationAdapter);
                            observationAdapter.notifyDataSetChanged();
                        }

                    } else {
                        Toast.makeText(getActivity(), "Observation Not Available!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<Observation>>> call, Throwable t) {

                // Network and conversion failures end here, and the list keeps its current
                // contents.
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "Internal Server Error.!Please Try Later.!", Toast.LENGTH_SHORT).show();
            }
        });

    }
    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
    /**
     * Adapter over the list reference it is given, without a copy. Later clear() calls on that
     * list show through after notifyDataSetChanged.
     */
    public class ObservationAdapter extends RecyclerView.Adapter<ViewHolder> {

        ArrayList<Observation> plotDetails;
        Context context;

        public ObservationAdapter(Context context, ArrayList<Observation> plotDetails) {
            this.context = context;
            this.plotDetails = plotDetails;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewGroup mainGroup = (ViewGroup) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_observation_details, parent, false);
            ViewHolder viewHolder = new ViewHolder(mainGroup);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Fills the four labels directly from the observation at this position.
            Observation observation = plotDetails.get(position);
            holder.tvEmployeeName.setText(observation.getFld_adm_name());
            holder.tvDate.setText(observation.getFld_visit_date());
            holder.tvStage.setText(observation.getFld_stage_name());
            holder.tvRemark.setText(observation.getFld_remark());
        }

        @Override
        public int getItemCount() {
            return plotDetails.size();
        }
    }
    /**
     * Row views of list_item_observation_details, looked up once per holder.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvEmployeeName,tvDate,tvStage,tvRemark;

        public ViewHolder(final View itemView) {
            super(itemView);
            tvEmployeeName = (TextView) itemView.findViewById(R.id.tvEmployeeName);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvStage = (TextView) itemView.findViewById(R.id.tvStage);
            tvRemark = (TextView) itemView.findViewById(R.id.tvRemark);
        }
    }
}
