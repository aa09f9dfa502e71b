/*
 * Shows a telecaller's paged list of farmers due for follow-up, filtered by a date range, a data
 * source and a typed farmer name, and lets the user record a follow-up for one farmer in a
 * full-screen dialog. The first page comes from getFollowupFarmerList_API, which blocks with a
 * progress dialog and rebuilds the adapter. Later pages come from getFollowupFarmerList_APInew,
 * which the scroll listener triggers, using startLimit as a row offset that moves in steps of 20
 * and isLoading as a guard. Both loaders read the same filter fields, so each filter change resets
 * startLimit to 0 before reloading. Posting message 0 to the static handlerFollowup opens the
 * dialog, which loads history, validates, submits and then removes the row at the static
 * freshPosition.
 */
package com.fenlenor.making.fragment.telecaller;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenlenor.R;
import com.fenlenor.making.adapters.FollowupAdapter;
import com.fenlenor.making.adapters.FollowupHistoryAdapter;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.DataSourceResponse;
import com.fenlenor.model.FollowupHistoryModel;
import com.fenlenor.model.TelecallerFollowup;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.MyRetrofit;
import com.fenlenor.utils.My_AutoCompleteTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FramentFollowupList extends Fragment {
    /** Debounce timers of the text watchers, cancelled when the view goes. */
    private Timer timer = new Timer();
    /**
     * Inflated layout of the list screen; init looks up every list view from it, so init must run
     * only after inflation.
     */
    View rootview;
    private FollowupAdapter adapter;
    private FollowupHistoryAdapter adapterfollowupHistory;
    private RecyclerView rvTelecalleFollowupList;
    /**
     * Backing list shared by both loaders and the adapter: a success clears it only when
     * startLimit is 0 and appends otherwise, and a successful submit removes one row from it.
     */
    ArrayList<TelecallerFollowup> telecallerFollowupArrayList = new ArrayList<>();
    ProgressBar pbFollowupList;
    Class_ConnectionDetector cd;
    boolean isLogin;
    RecyclerView.LayoutManager layoutManager;
    ImageView imgRefresh,ivReset;
    /**
     * Starts empty, so the loads made before the spinner has items send an empty data_source; the
     * spinner's selection callback replaces it with the chosen source name.
     */
    String selectedSource = "";
    Spinner spDataSource, spinner;
    /**
     * Refilled on each successful getDataSource; only the names reach the spinner.
     */
    ArrayList<DataSourceResponse> dataSourceResponseArrayList = new ArrayList<>();
    My_AutoCompleteTextView atv_farmer_name;
    /**
     * Becomes true once a search of more than two characters has run, so emptying the field later
     * still passes the guard in afterTextChanged and reloads the unfiltered list.
     */
    boolean isAutoCompleteTextSearched = false;
    SwipeRefreshLayout srlFarmerFollowupList;
    TextView tvFromDate, tvToDate, tvDealerName;
    Button btnSearch, btn_submit;
    /**
     * Filter dates held as dd-MM-yyyy text, sent as fromdate and todate; an empty string means no
     * date was picked.
     */
    String selectedFromDate = "";
    String selectedToDate = "";
    /**
     * Created once in init and never moved, so both filter pickers open on the date init ran, not
     * on the last date picked.
     */
    Calendar calendar;
    /**
     * Row offset sent to the server as startLimit; 0 means first page, and it makes the success
     * handlers clear the list before adding rows.
     */
    private long startLimit = 0;
    /**
     * Set only by the scroll listener before a next-page call, and cleared in every callback of
     * both list loaders and of getDataSource.
     */
    Boolean isLoading = false;
    /**
     * Set when a later page brings back fewer than 20 rows.
     */
    boolean isLastPage = false;
    /**
     * Static and read from shared preferences in init; every request sends it as the user id.
     */
    public static String user_id = "";

    public FramentFollowupList() {
    }
    /**
     * Static farmer id of the row being followed up; sent with the history request and the submit
     * request.
     */
    public static String farmerId ="";
    public static String farmerName ="";
    /**
     * Static so that code holding no reference to this fragment can post message 0 to open the
     * follow-up dialog; replaced each time init runs.
     */
    public static Handler handlerFollowup;
     /**
      * Index in the list of the row to remove after a successful submit; it must be a valid index
      * of the current list at that moment.
      */
     public static int freshPosition;

    /**
     * Holds "Open" or "Close" from the dialog spinner; validateInputs calls equals on it, so the
     * spinner's selection callback must have set it before submit.
     */
    String selectedItem;
    CheckBox check_Enquiry, check_vijaya;
    RecyclerView rvFollowupHistory;
    @Nullable
    @Override

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_frament_followup_liat, container, false);
        init();
        return rootview;
    }
    TextInputEditText etNextFollowupDate,et_remark;
    Dialog dialogFollowup;
    /**
     * Reset each time the dialog opens and sent as enquiry_status.
     */
    String strEnquiryStatus ="No";
    /**
     * Reset each time the dialog opens and sent as vijaya_agro_farmer: "1" when the box is
     * checked, "0" otherwise.
     */
    String strVijayaCheck = "0";


    /**
     * Binds the views, attaches every listener, then starts the data-source load and the
     * first-page load, which run side by side, each behind its own progress dialog.
     */
    public void init() {
        // The user id is empty when the preference is absent; the requests still go out with that
        // empty value.
        user_id = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE).getString("user_id", "");
        layoutManager = new LinearLayoutManager(getActivity());
        rvTelecalleFollowupList = rootview.findViewById(R.id.rvTelecalleFollowupList);
        srlFarmerFollowupList = rootview.findViewById(R.id.srlFarmerFollowupList);
        ivReset = rootview.findViewById(R.id.ivReset);
        spDataSource = rootview.findViewById(R.id.spDataSource);
        atv_farmer_name = rootview.findViewById(R.id.atv_dealer_name);
        pbFollowupList = rootview.findViewById(R.id.pbFollowupList);
        tvFromDate = rootview.findViewById(R.id.tvFromDate);
        tvToDate = rootview.findViewById(R.id.tvToDate);
        btnSearch = rootview.findViewById(R.id.btnSearch);
        calendar = Calendar.getInstance();
        imgRefresh = rootview.findViewById(R.id.imgRefresh);


        srlFarmerFollowupList.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE, Color.YELLOW);
        // Swipe refresh waits 3000 ms, then resets the offset, clears the search text, stops the
        // spinner animation and reloads sources and the first page. Clearing the text fires
        // afterTextChanged, so after a prior search a debounced reload follows as well.
        srlFarmerFollowupList.setOnRefreshListener(() ->
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The offset goes back to 0 before the reload so the success handler
                        // clears the list instead of appending to it.
                        startLimit = 0;
                        atv_farmer_name.setText("");
                        srlFarmerFollowupList.setRefreshing(false);
                        getDataSource();
                        // Sends an empty name rather than the field text; the picked dates and the
                        // current source still apply.
                        getFollowupFarmerList_API("", selectedSource,"");
                    }
                }, 3000)
        );
        tvFromDate.setOnClickListener(v -> showDatePicker(tvFromDate, true));

        tvToDate.setOnClickListener(v -> showDatePicker(tvToDate, false));

        // Reset clears both dates and the offset and reloads with the current source, which is
        // kept.
        ivReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLimit = 0;
                selectedFromDate = "";
                selectedToDate = "";
                tvFromDate.setText("");
                tvToDate.setText("");
                tvFromDate.setHint("From Date");
                tvToDate.setHint("To Date");
                getDataSource();
                getFollowupFarmerList_API("", selectedSource,"");
                atv_farmer_name.setText("");
            }
        });
        rvTelecalleFollowupList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging is considered only while scrolling down; a positive dy is downward
                // movement.
                if (dy > 0) {
                    int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    // findFirstVisibleItemPosition returns -1 when no row is shown, which the
                    // pastVisibleItem >= 0 test below rules out.
                    int pastVisibleItem =
                            ((LinearLayoutManager) rvTelecalleFollowupList
                                    .getLayoutManager()).findFirstVisibleItemPosition();
                    // With 7 rows on screen, first visible index 13 and 20 rows loaded, 7 + 13 >= 20,
                    // so the next page is requested. A list holding fewer than 20 rows never pages.
                    if (!isLoading && (visibleItemCount + pastVisibleItem) >= totalItemCount && pastVisibleItem >= 0 && telecallerFollowupArrayList.size() >= 20) {
                        // The guard and the offset change before the call, so further scroll
                        // events cannot request the same page; the failure handler steps the
                        // offset back.
                        isLoading = true;
                        startLimit += 20;
                        getFollowupFarmerList_APInew();
                    }
                }
            }
        });


        // Built with the looper of the thread running init, the main thread here, so handleMessage
        // can touch views; message 0 opens the dialog, and returning false leaves the message to
        // the handler's own handling too.
        handlerFollowup = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {

                    showfollowUpDailog();
                }
                return false;
            }
        });

        // Debounced search: reload the list once typing pauses
        atv_farmer_name.addTextChangedListener(new TextWatcher() {
            // Milliseconds of quiet after the last edit before the search runs.
            private final long DELAY = 2000;
            // The timer is replaced on every keystroke because a cancelled Timer cannot
            // schedule again.

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs only for non-empty text or after a prior search, so emptying a field that
                // never searched does nothing.
                if ((s != null && s.length() > 0) || isAutoCompleteTextSearched) {
                    try {
                        // The text is captured when the edit happens; the delayed task works on
                        // this snapshot, not on the live field.
                        String strSearchText = atv_farmer_name.getText().toString().trim();
                        // Drops the search still pending from the previous keystroke, so only the
                        // last edit within 2000 ms triggers a load.
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                try {
                                    // The TimerTask runs on the timer's own thread, so view work
                                    // is moved onto the UI thread; if the fragment is detached,
                                    // getActivity is null and the exception is caught and printed
                                    // below.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            imgRefresh.setVisibility(View.GONE);
                                            // Only three or more characters search: "abc" reloads
                                            // filtered, while "ab" or "a" matches neither branch
                                            // and leaves the list as it is.
                                            if (strSearchText.length() > 2) {
                                                startLimit = 0;
                                                isAutoCompleteTextSearched = true;
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        getFollowupFarmerList_API(strSearchText, selectedSource,"");
                                                    }
                                                }, 200);
                                            } else if (strSearchText.length() == 0) {
                                                imgRefresh.setVisibility(View.VISIBLE);
                                                startLimit = 0;
                                                isAutoCompleteTextSearched = false;
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        getFollowupFarmerList_API(strSearchText, selectedSource,"");
                                                    }
                                                }, 500);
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
            }
        });

        // Search needs both dates; it sends the current text and source from offset 0.
        btnSearch.setOnClickListener(view -> {
            if (!selectedFromDate.isEmpty() && !selectedToDate.isEmpty()) {
                startLimit = 0;
                getFollowupFarmerList_API(atv_farmer_name.getText().toString().trim(), selectedSource,"");
            } else {
                Toast.makeText(requireActivity(), "Please select both dates", Toast.LENGTH_SHORT).show();
            }
        });

        getDataSource();
        getFollowupFarmerList_API("", selectedSource,"");
        // Each source selection, including the one that follows setting a new adapter, resets the
        // offset and reloads with the current search text.
        spDataSource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedSource = parent.getItemAtPosition(position).toString();
                startLimit = 0;
                getFollowupFarmerList_API(atv_farmer_name.getText().toString().trim(), selectedSource,"");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Fetches the data sources for the user behind a blocking dialog and fills the spinner with
     * their names; a new adapter is set on each success, replacing the previous one.
     */
    private void getDataSource() {
        final ProgressDialog dialog = new ProgressDialog(requireActivity());
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        dialog.show();

        Map<String, String> mMapData = new HashMap<>();
        for (Map.Entry<String, String> entry : mMapData.entrySet()) {
            Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
        }
        mMapData.put("userId", user_id);
        MyRetrofit.getRetrofitAPI().getDataSource(mMapData).enqueue(new Callback<BaseRetroResponse<ArrayList<DataSourceResponse>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<DataSourceResponse>>> call, Response<BaseRetroResponse<ArrayList<DataSourceResponse>>> response) {
                dialog.dismiss();
                // Also clears the paging guard, which this request never sets.
                isLoading = false;
                // With no body or a false status the spinner keeps its old items and only a toast
                // is shown.
                if (response.body() != null && response.body().getStatus()) {
                    dataSourceResponseArrayList.clear();
                    dataSourceResponseArrayList.addAll(response.body().getResult());
                    List<String> dataSourceNames = new ArrayList<>();
                    for (DataSourceResponse dataSource : dataSourceResponseArrayList) {
                        dataSourceNames.add(dataSource.getFld_data_source_name());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(
                            getContext(),
                            android.R.layout.simple_spinner_item,
                            dataSourceNames
                    );

                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spDataSource.setAdapter(adapter);
                } else {
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "No data found", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<DataSourceResponse>>> call, Throwable t) {
                dialog.dismiss();
                isLoading = false;
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reloads through the first-page path using the current startLimit, so the list is cleared
     * first only when that offset is 0; afterwards it scrolls to the row whose id matches.
     */
    public void refreshListAndScrollTo(String farmerId) {
        getFollowupFarmerList_API("", selectedSource, farmerId);
    }

    /**
     * farmerName filters by name, dataSourceName is trimmed before sending, and farmerIdToScrollTo
     * names the row to scroll to after the load.
     */
    private void getFollowupFarmerList_API(String farmerName, String dataSourceName, String farmerIdToScrollTo) {
        final ProgressDialog dialog = new ProgressDialog(requireActivity());
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        dialog.show();

        Map<String, String> mMapData = new HashMap<>();
        mMapData.put("user_id", user_id);
        mMapData.put("fromdate", selectedFromDate);
        mMapData.put("todate", selectedToDate);
        // The offset is sent as it stands now, but the callback reads the field again when the
        // response arrives.
        mMapData.put("startLimit", String.valueOf(startLimit));
        mMapData.put("farmer_name", farmerName);
        mMapData.put("data_source", dataSourceName.trim());
        for (Map.Entry<String, String> entry : mMapData.entrySet()) {
            Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
        }

        MyRetrofit.getRetrofitAPI().getFollowupFarmerList(mMapData).enqueue(new Callback<BaseRetroResponse<ArrayList<TelecallerFollowup>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<TelecallerFollowup>>> call, Response<BaseRetroResponse<ArrayList<TelecallerFollowup>>> response) {
                dialog.dismiss();
                isLoading = false;
                if (response.body() != null && response.body().getStatus()) {
                    // Clears only for offset 0; with a larger offset the rows are appended to
                    // those already held.
                    if (startLimit == 0)
                        telecallerFollowupArrayList.clear();

                    telecallerFollowupArrayList.addAll(response.body().getResult());

                    Log.e("telecallerFollowup",telecallerFollowupArrayList.size()+"");
                    Log.e("telecallerFollowup1",telecallerFollowupArrayList.size()+"");
                    // A new adapter is built on each success over the same list, which also resets
                    // the scroll position; the next-page loader relies on this adapter already
                    // existing.
                    adapter = new FollowupAdapter(getContext(), telecallerFollowupArrayList);
                    rvTelecalleFollowupList.setLayoutManager(new LinearLayoutManager(getContext()));
                    rvTelecalleFollowupList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // The search runs for any non-null id, including the empty string most callers
                    // pass; it scrolls only when a row's id equals it.
                    if (farmerIdToScrollTo != null) {
                        // Posted so the lookup and scroll run after the RecyclerView has taken the
                        // new adapter.
                        rvTelecalleFollowupList.post(() -> {
                            int position = -1;
                            // Linear scan; the first row with a matching id wins.
                            for (int i = 0; i < telecallerFollowupArrayList.size(); i++) {
                                if (telecallerFollowupArrayList.get(i).fld_telecaller_farmer_id.equals(farmerIdToScrollTo)) {
                                    position = i;
                                    break;
                                }
                            }
                            if (position != -1) {
                                rvTelecalleFollowupList.scrollToPosition(position);
                            }
                        });
                    }
                } else if (startLimit == 0){
                    telecallerFollowupArrayList.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<TelecallerFollowup>>> call, Throwable t) {
                dialog.dismiss();
                isLoading = false;
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Next-page load with a small progress bar instead of a blocking dialog. The request carries
     * the same filters as the first page, and the rows are appended to the current adapter.
     */
    private void getFollowupFarmerList_APInew() {
        // A small inline bar replaces the blocking dialog so the list stays usable while the next
        // page loads.
        pbFollowupList.setVisibility(View.VISIBLE);

        Map<String, String> mMapData = new HashMap<>();
        mMapData.put("user_id", user_id);
        mMapData.put("fromdate", selectedFromDate);
        mMapData.put("todate", selectedToDate);
        mMapData.put("startLimit", String.valueOf(startLimit));
        // Reads the live field text, so a change typed but not yet debounced applies to this page.
        mMapData.put("farmer_name", atv_farmer_name.getText().toString().trim());
        mMapData.put("data_source", selectedSource.trim());

        for (Map.Entry<String, String> entry : mMapData.entrySet()) {
            Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
        }

        MyRetrofit.getRetrofitAPI().getFollowupFarmerList(mMapData).enqueue(new Callback<BaseRetroResponse<ArrayList<TelecallerFollowup>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<TelecallerFollowup>>> call, Response<BaseRetroResponse<ArrayList<TelecallerFollowup>>> response) {
                isLoading = false;
                pbFollowupList.setVisibility(View.GONE);
               Log.e("getStatus",(response.body() != null ? response.body().getStatus() : null)+"");
                if (response.body() != null && response.body().getStatus()) {
                    // The scroll listener adds 20 before calling, so this branch clears only if
                    // the offset was 0 when the response arrived.
                    if (startLimit == 0)
                        telecallerFollowupArrayList.clear();

                    List<TelecallerFollowup> result = response.body().getResult();

                    telecallerFollowupArrayList.addAll(result);
                    // Notifies the adapter built by the first-page load; it shows the appended
                    // rows because it holds the same list.
                    adapter.notifyDataSetChanged();

                    // A short page marks the end: with 13 rows back, 13 < 20 sets isLastPage.
                    if (result.size() < 20)
                        isLastPage = true;
                } else {
                    if (startLimit == 0) {
                        telecallerFollowupArrayList.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<TelecallerFollowup>>> call, Throwable t) {
                pbFollowupList.setVisibility(View.GONE);
                isLoading = false;
                // Undoes the step the scroll listener made, so the next scroll asks for the same
                // page again: 40 goes back to 20, while 0 stays 0.
                if (startLimit >= 20)
                    startLimit -= 20;
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }




    /**
     * Opens a picker on the date held by calendar and writes the choice both to the given text
     * view and to the matching filter field. The month is zero-based in Calendar, hence the + 1,
     * so month index 0 prints as 01 in dd-MM-yyyy form.
     */
    private void showDatePicker(TextView textView, boolean isFromDate) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getContext(),
                (view, selectedYear, selectedMonth, selectedDay) -> {
                    String date = String.format(Locale.getDefault(), "%02d-%02d-%04d", selectedDay, selectedMonth + 1, selectedYear);
                    textView.setText(date);
                    if (isFromDate) {
                        selectedFromDate = date;
                    } else {
                        selectedToDate = date;
                    }
                },
                year, month, day
        );
        datePickerDialog.show();
    }
    @Override
    public void onResume() {
        super.onResume();
        atv_farmer_name.setText("");
    }


    /**
     * Builds a new full-screen dialog on each call and rebinds the dialog view fields to it. The
     * history adapter shares followupHistoryArrayList, so it shows the entries already held until
     * the new history response replaces them.
     */
    private void showfollowUpDailog() {
        dialogFollowup = new Dialog(requireContext(), R.style.SimpleFullScreenDialog);
        dialogFollowup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFollowup.setContentView(R.layout.fragment_telecaller_followup);

        Window window = dialogFollowup.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Stretches the dialog window to the whole screen with a transparent background.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        check_Enquiry = dialogFollowup.findViewById(R.id.check_Enquiry);
        check_vijaya = dialogFollowup.findViewById(R.id.check_vijaya);
        rvFollowupHistory = dialogFollowup.findViewById(R.id.rvFollowupHistory);
        etNextFollowupDate = dialogFollowup.findViewById(R.id.etNextFollowupDate);
        et_remark = dialogFollowup.findViewById(R.id.et_remark);
        tvFarmerName = dialogFollowup.findViewById(R.id.tvFarmerName);
        tilNextFollowupDate = dialogFollowup.findViewById(R.id.tilNextFollowupDate);
        btn_submit = dialogFollowup.findViewById(R.id.btn_submit);
        spinner = dialogFollowup.findViewById(R.id.spOpenClose);


        rvFollowupHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterfollowupHistory = new FollowupHistoryAdapter(getContext(), followupHistoryArrayList);
        rvFollowupHistory.setAdapter(adapterfollowupHistory);

        // Reset here so the previous dialog's checkbox values do not carry into this one.
        strEnquiryStatus = "No";
        strVijayaCheck = "0";
        check_Enquiry.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking sends the value as written here; unchecking afterwards sends an empty
                // string, while a box never touched still sends "No".
                if (isChecked) {
                    strEnquiryStatus = "YEs";
                } else {
                    strEnquiryStatus = "";
                }
            }
        });
        check_vijaya.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    strVijayaCheck = "1";
                } else {
                    strVijayaCheck = "0";
                }
            }
        });
        // Open comes first, so the initial selection is Open and the date field starts shown.
        List<String> dataList = Arrays.asList("Open", "Close");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                getContext(),
                android.R.layout.simple_spinner_item,
                dataList
        );

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        spinner.setAdapter(adapter);


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                selectedItem = parent.getItemAtPosition(position).toString();
                // Close hides the date field and validation then skips it, but submit still sends
                // whatever text the field holds.
                if(selectedItem.equals("Close")) {
                    tilNextFollowupDate.setVisibility(View.GONE);
                }
                else {
                    tilNextFollowupDate.setVisibility(View.VISIBLE);


                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Arguments, when present, override the static farmer name and id; without arguments the
        // static values keep what they held.
        if (getArguments() != null) {
            farmerName =   getArguments().getString("FarmerName", "");
            farmerId =   getArguments().getString("FarmerId", "");
        }
        tvFarmerName.setText("Farmer Name : "+farmerName);

        etNextFollowupDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The no-argument overload opens the next-follow-up picker, not the filter picker.
                showDatePicker();
            }
        });


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submits only when validation passes; a failing rule shows its own toast instead.
                if (validateInputs()) {
                    submit_Follwup();
                }


            }
        });
        // History is requested as the dialog opens, for the farmerId just settled above.
        getFollowupHistory_API();

        dialogFollowup.show();
    }
    /**
     * Picker for the next follow-up date: the minimum is now, so earlier days cannot be picked,
     * and the result is dd/MM/yyyy with slashes, unlike the dashes of the filter dates.
     */
    private void showDatePicker() {

        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(),
                (view, year1, month1, dayOfMonth1) -> {
                    String selectedDate = String.format("%02d/%02d/%04d", dayOfMonth1, month1 + 1, year1);
                    etNextFollowupDate.setText(selectedDate);
                }, year, month, day);
        datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());

        datePickerDialog.show();
    }
    /**
     * Shared with the history adapter; a success refills it in place.
     */
    ArrayList<FollowupHistoryModel> followupHistoryArrayList = new ArrayList<>();
    /**
     * Loads the follow-up history for farmerId behind a blocking dialog.
     */
    private void getFollowupHistory_API() {

        final ProgressDialog dialog = new ProgressDialog(requireActivity());
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        dialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("telecaller_farmer_id", farmerId);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
        }
        MyRetrofit.getRetrofitAPI().getFollowupHistorylist(map).enqueue(new Callback<BaseRetroResponse<ArrayList<FollowupHistoryModel>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<FollowupHistoryModel>>> call, Response<BaseRetroResponse<ArrayList<FollowupHistoryModel>>> response) {
                dialog.dismiss();
                if (response.body() != null && response.body().getStatus()) {
                    // Refilled in place and the existing adapter notified, since that adapter
                    // holds this same list.
                    followupHistoryArrayList.clear();
                    followupHistoryArrayList.addAll(response.body().getResult());
                    System.out.println("size====="+followupHistoryArrayList.size());
                    adapterfollowupHistory.notifyDataSetChanged();

                } else {

                    if (getContext() != null) {
                        Toast.makeText(getContext(), "No data found", Toast.LENGTH_SHORT).show();
                    }
                    // On a false status or empty body the list is emptied and a fresh adapter is
                    // bound, so no earlier entries remain on screen.
                    followupHistoryArrayList.clear();
                    rvFollowupHistory.setLayoutManager(new LinearLayoutManager(getContext()));
                    adapterfollowupHistory = new FollowupHistoryAdapter(getContext(), followupHistoryArrayList);
                    rvFollowupHistory.setAdapter(adapterfollowupHistory);
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<FollowupHistoryModel>>> call, Throwable t) {
                dialog.dismiss();
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    TextInputLayout tilNextFollowupDate;
    TextView tvFarmerName;
    /**
     * Rules are checked in order and the first failure wins: Open needs a next date, and any
     * status needs a non-blank remark, so Close with a blank remark still fails.
     */
    private boolean validateInputs() {
        String nextFollowupDate = etNextFollowupDate.getText().toString().trim();
        String remarks = et_remark.getText().toString().trim();
        if (selectedItem.equals("Open") && nextFollowupDate.isEmpty()) {
            Toast.makeText(requireActivity(), "Please Select Next Follow up date", Toast.LENGTH_SHORT).show();
            return false;
        } else if (remarks.isEmpty()) {
            Toast.makeText(requireActivity(), "Remark is required", Toast.LENGTH_SHORT).show();
            return false;
        }else {
            return true;
        }


    }










    /**
     * Wraps a value as a text/plain request part for the submit map.
     */
    RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
    /**
     * Sends the follow-up as named text parts behind a blocking dialog; follow_up_flag is always
     * "1", and openClose carries the spinner choice.
     */
    private void submit_Follwup() {
        final ProgressDialog dialog = new ProgressDialog(requireActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading");
        dialog.setCancelable(false);
        dialog.show();

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("user_id", toRequestBody(user_id));
        map.put("telecaller_farmer_id", toRequestBody(farmerId));
        map.put("next_followup_date", toRequestBody(etNextFollowupDate.getText().toString()));
        map.put("remark", toRequestBody(et_remark.getText().toString()));
        map.put("follow_up_flag",toRequestBody("1"));
        map.put("openClose", toRequestBody(selectedItem));
        map.put("enquiry_status", toRequestBody(strEnquiryStatus));
        map.put("vijaya_agro_farmer", toRequestBody(strVijayaCheck));





        // Logs each part by writing its body into an okio Buffer; a body built from a String can
        // be written again, so Retrofit can still send it afterwards.
        for (Map.Entry<String, RequestBody> entry : map.entrySet()) {
            try {
                Buffer buffer = new Buffer();
                RequestBody requestBody = entry.getValue();
                requestBody.writeTo(buffer);
                String value = buffer.readUtf8();
                Log.e("TAG", "Key : " + entry.getKey() + " : " + value);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        MyRetrofit.getRetrofitAPI().submitFollowup(map).enqueue(new Callback<BaseRetroResponse<String>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                dialog.dismiss();
                try {
                    // Success here means an HTTP 2xx with a non-null body whose status flag is
                    // true.
                    if (response.isSuccessful() && response.body() != null && response.body().getStatus()) {

                        // On success the dialog closes and the row at freshPosition leaves the
                        // list; an invalid index throws, and the catch below shows the error
                        // toast.
                        dialogFollowup.dismiss();
                        Toast.makeText(requireActivity(), "Record Inserted Successfully!", Toast.LENGTH_SHORT).show();
                        telecallerFollowupArrayList.remove(freshPosition);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Shows the HTTP code, so a 2xx response whose status flag is false
                        // reports that 2xx code.
                        Toast.makeText(requireActivity(), "Server returned error: " + response.code(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(requireActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                dialog.dismiss();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending debounced search so no task runs after the view is gone.
        timer.cancel();
        super.onDestroyView();
    }
}
