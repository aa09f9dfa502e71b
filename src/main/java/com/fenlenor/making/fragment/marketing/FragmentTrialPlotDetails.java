/*
 * Shows the demonstration plots of the signed-in user as a list, filtered by a farmer and a crop,
 * and opens the screens for adding a farmer, adding a plot or viewing a plot's observations.
 * onCreateView reads the user id from shared preferences and calls init, which wires the views
 * and, when online, loads the crop spinner and a first plot list. Typing in the farmer field sends
 * a two-character prefix, after a 50 ms wait, to a farmer lookup whose results fill the
 * autocomplete dropdown. Picking a farmer sets farmerId and picking a crop sets strCropId.
 * getPlotDetails sends both, with the user id, and shows the returned plots through the inner
 * adapter.
 */
package com.fenlenor.making.fragment.marketing;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.making.fragment.Fragment_Farmer_Registration;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.CropDetails;
import com.fenlenor.model.FarmerDetails;
import com.fenlenor.model.PlotDetails;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.MyRetrofit;
import com.fenlenor.utils.My_AutoCompleteTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentTrialPlotDetails extends Fragment
{
    /** Debounce timers of the text watchers, cancelled when the view goes. */
    private Timer timer = new Timer();
    boolean is_login;
    Class_ConnectionDetector cd;
    String user_id,user_name;
    SharedPreferences prefs;
    TextView tvHeaderText;
    ImageView ivFragmentHeader,ivAddFarmer;
    Button btnNewPlot,btnSearch;
    My_AutoCompleteTextView autocompleteFarmerName;
    RecyclerView rvPlot;
    /**
     * Emptied in place at the start of getPlotDetails, then swapped for the list the server
     * returns.
     */
    private ArrayList<PlotDetails> arrayListPlots=new ArrayList<>();
    PlotDetailsAdapter plotDetailsAdapter;
    private View myview;
    Spinner spCropSelection;
    /**
     * strCropId is set by the spinner listener and strFarmerName holds the prefix last taken from
     * the farmer field, which the debounced task reads when it runs.
     */
    String strCropId="",strFarmerName="";

    ArrayAdapter<CropDetails> cropArrayAdapter;
    private ArrayAdapter<FarmerDetails> farmerDetailsArrayAdapter;
    /**
     * Set only by picking a dropdown entry, and reset to "" by the text watcher and by the item
     * listener when the entry has no id; getPlotDetails sends it as is.
     */
    String farmerId="";
    ProgressBar progressBar_ajax;

    /**
     * Prefix of the last farmer lookup that got an answer; the watcher sends no new lookup while
     * the typed prefix equals it, ignoring case.
     */
    String strOldFarmername = "";
    private ArrayList<FarmerDetails> farmerList = new ArrayList<FarmerDetails>();
    ProgressBar progressBar;
    List<ProgressBar> progressBar_Array=new ArrayList<ProgressBar>();
    /**
     * Replaced by the server's list in getCropDetails; the spinner adapter wraps that same list,
     * so spinner positions index straight into it.
     */
    private ArrayList<CropDetails> cropArrayList = new ArrayList<CropDetails>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        myview = inflater.inflate(R.layout.fragment_trial_plot_details, container, false);
        // Missing keys fall back to "", so user_id is "" when nothing is stored and is sent that
        // way in the plot request.
        prefs = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        user_id = prefs.getString("user_id", "");
        user_name=prefs.getString("user_name", "");
        // init looks up every view through myview, so it must run after the inflate above.
        init();
        return myview;
    }

    public void init()
    {
        requireActivity().setTitle("PRODUCT DEMO");
        cd = new Class_ConnectionDetector(getActivity());

        btnNewPlot=(Button)myview.findViewById(R.id.btnNewPlot);
        btnSearch=(Button)myview.findViewById(R.id.btnSearch);
        autocompleteFarmerName=(My_AutoCompleteTextView)myview.findViewById(R.id.autocompleteFarmerName);
        rvPlot=(RecyclerView)myview.findViewById(R.id.rvPlot);

        progressBar_ajax=(ProgressBar)myview.findViewById(R.id.progressBar_ajax);

        // add(0, ...) inserts at the front and get(0) reads the front, so progressBar is the
        // latest bar stored in this list, which is progressBar_ajax of the current view.
        progressBar_Array.add(0,progressBar_ajax);
        progressBar=progressBar_Array.get(0);


        spCropSelection=(Spinner)myview.findViewById(R.id.spCropSelection);
        ivAddFarmer=(ImageView)myview.findViewById(R.id.ivAddFarmer);


        // Offline, the click does nothing and shows no message.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cd.isConnectingToInternet())
                {
                    getPlotDetails();
                }
            }
        });

        // Replacing content_frame and adding to the back stack lets the back key return to this
        // list.
        ivAddFarmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    Fragment_Farmer_Registration fragment = new Fragment_Farmer_Registration();
                    FragmentManager manager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.replace(R.id.content_frame, fragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btnNewPlot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTrialPlot fragmentTrialPlot = new FragmentTrialPlot();
                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.content_frame, fragmentTrialPlot);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
        spCropSelection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Position i in the spinner is the same index in cropArrayList, e.g. choosing the
                // third row reads cropArrayList.get(2). A Spinner reports its first selection once
                // an adapter is set, so strCropId takes the first crop's id after crops load,
                // without a user choice.
                strCropId=(cropArrayList.get(i) != null) ? String.valueOf(cropArrayList.get(i).getFld_crop_id()) : "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        autocompleteFarmerName.addTextChangedListener(new TextWatcher() {
            // A cancelled Timer cannot schedule again, which is why a new one is created before
            // each schedule.
            private final long DELAY = 50;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(final Editable s) {

                try
                {
                    // Only the first two characters are used as the search prefix
                    String farmerNameText = autocompleteFarmerName.getText().toString().trim();
                    // "Ramesh" gives "Ra", "Ab" stays "Ab" and "A" stays "A", which fails the
                    // length check below and clears farmerId.
                    strFarmerName = farmerNameText.length() > 2 ? farmerNameText.substring(0,2) : farmerNameText;


                    // A lookup needs both prefix characters; one character or an empty field
                    // clears farmerId instead.
                    if(strFarmerName.length()>1) {
                        // Typing "Ram" after a lookup for "Ra" has already answered keeps the
                        // prefix "Ra", so no request goes out and the else branch clears farmerId.
                        if (!strOldFarmername.equalsIgnoreCase(strFarmerName))
                        {
                            // The bar is hidden again by the lookup's callbacks or by the offline
                            // branch below.
                            progressBar.setVisibility(View.VISIBLE);
                            // Cancelling drops a task still pending from an earlier keystroke, so
                            // a burst of typing within 50 ms sends only the last prefix.
                            timer.cancel();
                            timer = new Timer();
                            timer.schedule(
                                    new TimerTask() {
                                        @Override
                                        public void run() {
                                            try {
                                                // TimerTask runs on the Timer's own thread, so the
                                                // view and network work is moved to the main thread;
                                                // if the fragment is detached, getActivity gives
                                                // null and the exception is printed.
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        // strFarmerName is read when the task runs, not when
                                                        // it was scheduled, so the lookup uses the newest
                                                        // prefix.
                                                        if (strFarmerName.length() > 0) {

                                                            if (cd.isConnectingToInternet())
                                                            {
                                                                getFarmerList(strFarmerName);
                                                            }
                                                            else
                                                            {
                                                                progressBar.setVisibility(View.GONE);
                                                            }
                                                        }
                                                        else
                                                        {
                                                            Toast.makeText(getActivity(), "call1", Toast.LENGTH_SHORT).show();

                                                        }
                                                    }
                                                });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }


                                        }
                                    },
                                    DELAY
                            );
                        }
                        else
                        {
                            // An unchanged prefix means the text was edited after a lookup, so any
                            // farmer chosen before no longer counts until a dropdown entry is
                            // picked again.
                            farmerId = "";
                        }
                    }
                    else
                    {
                        farmerId = "";
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        autocompleteFarmerName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dropdown adapter holds FarmerDetails, so the clicked entry is cast back to
                // read its id.
                FarmerDetails farmerDetails = (FarmerDetails) parent.getAdapter().getItem(position);

                if(farmerDetails!=null && farmerDetails.getFarmerId()!=null)
                {
                    farmerId = farmerDetails.getFarmerId();
                }
                else
                {
                    farmerId = "";
                }
            }
        });

        // Offline, neither crops nor plots load and the spinner stays empty until the view is
        // built again.
        if (cd.isConnectingToInternet())
        {
            getCropDetails();
            getPlotDetails();

        }
    }

    private void getCropDetails()
    {
        // The dialog cannot be dismissed by the user; each response, failure and enqueue error
        // path dismisses it.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading ..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {
            MyRetrofit.getRetrofitAPI().getCropDetails().enqueue(new Callback<BaseRetroResponse<ArrayList<CropDetails>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<CropDetails>>> call, Response<BaseRetroResponse<ArrayList<CropDetails>>> response) {
                    dialog.dismiss();
                    // The dialog is dismissed first, then the callback stops if the fragment has
                    // lost its activity, since the adapter and toasts need a context.
                    if (getActivity() == null) return;

                    try {
                        // A missing body or a false status flag shows the error toast and leaves
                        // the spinner as it was.
                        if (response.body() != null && response.body().getStatus()) {
                            cropArrayList = response.body().getResult();

                            // The adapter shows each CropDetails by its string form, in
                            // spinners_dropdowns rows.
                            cropArrayAdapter = new ArrayAdapter<CropDetails>(getActivity(), R.layout.spinners_dropdowns, cropArrayList);
                            cropArrayAdapter.setDropDownViewResource(R.layout.spinners_dropdowns);
                            spCropSelection.setAdapter(cropArrayAdapter);

                        } else {
                            Toast.makeText(getActivity(), "Something went wrong..\nPlease try again..",
                                    Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "Something went wrong..\nPlease try again..",
                                Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<CropDetails>>> call, Throwable t) {
                    dialog.dismiss();
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), "Something went wrong..\nPlease try again..",
                            Toast.LENGTH_LONG).show();
                }
            });

        }
        catch (Exception e)
        {
            // Catches only errors raised while building or enqueueing the call; network errors
            // arrive in onFailure.
            dialog.dismiss();
            Toast.makeText(getActivity(), "Something went wrong..\nPlease try again..",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void getFarmerList(String farmerName)
    {
        try
        {
            HashMap<String, String> map = new HashMap<String, String>();
            // The server receives only the two-character prefix under the key farmerName.
            map.put("farmerName", farmerName);

            MyRetrofit.getRetrofitAPI().getFarmerListUpdated(map).enqueue(new Callback<BaseRetroResponse<ArrayList<FarmerDetails>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<FarmerDetails>>> call, Response<BaseRetroResponse<ArrayList<FarmerDetails>>> response) {

                    progressBar.setVisibility(View.GONE);
                    // Recording the prefix only on a response means a failed lookup can be retried
                    // by typing the same prefix again.
                    strOldFarmername = strFarmerName;
                    try {

                        BaseRetroResponse<ArrayList<FarmerDetails>> retroResponse = response.body();
                        Call<BaseRetroResponse<ArrayList<FarmerDetails>>> call_ = call;
                        call_.cancel();
                        farmerList.clear();
                        // A null body or result throws here and lands in the catch, which shows
                        // the "Please Try Later" toast.
                        farmerList = retroResponse.getResult();

                        if (farmerList.size() > 0 && retroResponse.getStatus()) {
                            // Each answer gets a new adapter over a fresh list filled by addAll,
                            // so clearing farmerList later does not empty the dropdown.
                            farmerDetailsArrayAdapter = new ArrayAdapter<FarmerDetails>(getActivity(), R.layout.spinners_dropdowns,
                                    new ArrayList<FarmerDetails>());
                            farmerDetailsArrayAdapter.clear();
                            farmerDetailsArrayAdapter.setDropDownViewResource(R.layout.spinners_dropdowns);

                            farmerDetailsArrayAdapter.addAll(farmerList);
                            autocompleteFarmerName.setAdapter(farmerDetailsArrayAdapter);
                            autocompleteFarmerName.showDropDown();
                            // Filters the dropdown by the full typed text, not the prefix: with
                            // farmers returned for "Ra" and "Ram" typed, ArrayAdapter's filter
                            // keeps entries whose text, or a word in it, starts with "Ram".
                            autocompleteFarmerName.performFiltering(autocompleteFarmerName.getText().toString().trim(), 1);

                        } else {
                            // Clearing the field fires the text watcher with an empty prefix,
                            // which resets farmerId.
                            autocompleteFarmerName.setText("");
                            Toast.makeText(getActivity(), "Farmer Not Available", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "Please Try Later.!", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<FarmerDetails>>> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Internal Server Error.!Please Try Later.!", Toast.LENGTH_SHORT).show();
                }
            });

        }catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(getActivity(),e.toString(),Toast.LENGTH_SHORT).show();
        }
    }

    public void getPlotDetails()
    {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        // Null filters fall back to "", so the request always carries the three keys userId,
        // farmerId and cropId.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", user_id);
        map.put("farmerId", farmerId != null ? farmerId : "");
        map.put("cropId", strCropId != null ? strCropId : "");
        // Logs each request parameter at error level under the tag TAG.
        for(Map.Entry<String, String> entry : map.entrySet())
        {
            Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
        }

        // Until the response replaces it, the shown adapter holds this same list object, so
        // clearing and notifying empties the screen while the request runs.
        if(arrayListPlots!=null)
        {
            arrayListPlots.clear();
        }
        if(plotDetailsAdapter!=null)
        {
            plotDetailsAdapter.notifyDataSetChanged();
        }
        MyRetrofit.getRetrofitAPI().getPlotDetails(map).enqueue(new Callback<BaseRetroResponse<ArrayList<PlotDetails>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<PlotDetails>>> call, Response<BaseRetroResponse<ArrayList<PlotDetails>>> response) {

                dialog.dismiss();
                try
                {
                    BaseRetroResponse<ArrayList<PlotDetails>> retroResponse=response.body();
                    // A null body throws here, and the catch shows the exception text as a toast.
                    arrayListPlots=retroResponse.getResult();

                    // On an empty result the old adapter stays attached over the list cleared
                    // above, so the screen shows no rows.
                    if(arrayListPlots.size()>0)
                    {
                        // A new adapter, layout manager and animator are set on each non-empty
                        // answer.
                        plotDetailsAdapter=new PlotDetailsAdapter(getActivity(),arrayListPlots);
                        RecyclerView.LayoutManager LayoutManager= new LinearLayoutManager(getActivity());
                        rvPlot.setLayoutManager(LayoutManager);
                        rvPlot.setItemAnimator(new DefaultItemAnimator());
                        rvPlot.setAdapter(plotDetailsAdapter);
                        plotDetailsAdapter.notifyDataSetChanged();
                    }
                    else
                    {
                        Toast.makeText(getActivity(),"Plot Details Not Available...!",Toast.LENGTH_SHORT).show();
                    }


                }catch (Exception e)
                {

                    Toast.makeText(getActivity(),e.toString(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<PlotDetails>>> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(getActivity(),"Internal Server Error.!Please Try Later.!",Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Binds each PlotDetails of the list it is given to a list_item_plot_details row; it reads the
     * list it was built with, not later values of arrayListPlots.
     */
    public class PlotDetailsAdapter extends RecyclerView.Adapter<ViewHolder>
    {
        Context context=null;
        ArrayList<PlotDetails> plotDetails;

        public PlotDetailsAdapter(Context context, ArrayList<PlotDetails> plotDetails) {
            this.context = context;
            this.plotDetails = plotDetails;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_plot_details, parent, false);
            return new ViewHolder(v);
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, final int position)
        {
            final PlotDetails plotDetail = plotDetails.get(position);
            // The farmer name is followed by the mobile number in parentheses, as "name( mobile
            // )".
            holder.tvFarmerName.setText(plotDetail.getFld_farmer_name()+"( "+plotDetail.getFld_mobile_no()+" )");
            holder.tvDate.setText(plotDetail.getFld_cultivation_date());
            holder.tvPlot.setText(plotDetail.getFld_crop_name());
            holder.tvDemoGivenDate.setText(plotDetail.getFld_demo_given_date());
            holder.tvCropStage.setText(plotDetail.getFld_crop_stage());
            holder.tvAddress.setText(plotDetail.getFld_address());

            holder.btnObservationDetails.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                  // Uses the position captured at bind time to pick the plot whose fields are
                  // passed on.
                  PlotDetails plotDtls=plotDetails.get(position);
                    // FragmentPlotObservationDetailsList receives the plot's crop, cultivation
                    // date, farmer, plot id and variety under these keys.
                    Bundle args = new Bundle();
                    args.putString("cropId", plotDtls.getFld_crop_id());
                    args.putString("cropName", plotDtls.getFld_crop_name());
                    args.putString("cultivationDate", plotDtls.getFld_cultivation_date());
                    args.putString("farmerId", plotDtls.getFld_farmer_id());
                    args.putString("farmerName", plotDtls.getFld_farmer_name());
                    args.putString("plotId", plotDtls.getFld_plot_id());
                    args.putString("variety", plotDtls.getFld_variety_name());


                    FragmentPlotObservationDetailsList fragmentReport=new FragmentPlotObservationDetailsList();
                    fragmentReport.setArguments(args);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // Replaces the list in content_frame and adds to the back stack, so back
                    // returns to this screen.
                    fragmentTransaction.replace(R.id.content_frame, fragmentReport);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                }
            });
        }

        @Override
        public int getItemCount() {
            return plotDetails.size();
        }

    }

    /**
     * Holds the row's views, found once per inflated row, so binding does not look them up again.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvFarmerName,tvDate,tvPlot,tvDemoGivenDate,tvCropStage;
        TextView tvAddress;
        Button btnObservationDetails;
        public ViewHolder(View itemView) {
            super(itemView);

            tvFarmerName=(TextView) itemView.findViewById(R.id.tvFarmerName);
            tvDate=(TextView) itemView.findViewById(R.id.tvDate);
            tvPlot=(TextView) itemView.findViewById(R.id.tvPlot);
            tvDemoGivenDate=(TextView) itemView.findViewById(R.id.tvDemoGivenDate);
            tvCropStage=(TextView) itemView.findViewById(R.id.tvCropStage);
            tvAddress=(TextView) itemView.findViewById(R.id.tvAddress);

            btnObservationDetails=(Button) itemView.findViewById(R.id.btnObservationDetails);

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
        // Only the latest Timer is still live, since each earlier one was cancelled when replaced
        // in the text watcher.
        timer.cancel();
        super.onDestroyView();
    }
}
