/*
 * Shows a telecaller's paged list of farmers, filtered by a date range, a data source picked from
 * a spinner filled by the server, and a name search that waits for typing to stop, along with
 * today's and the opening call counts. Each filter change sets startLimit to 0 and calls
 * getTelecallerFarmerList_API, which replaces the list. Scrolling to the end adds 20 to startLimit
 * and calls getTelecallerFarmerList_APInew, which appends rows. A message with what 0 on the
 * static handlerFollowup opens a follow-up dialog for the static farmerId, farmerName and
 * freshPosition. A successful submit from that dialog removes that row and reloads the counts. The
 * fields startLimit, isLoading and isLastPage are shared by the two loaders and the scroll
 * listener.
 */
package com.fenlenor.making.fragment.telecaller;

import static android.content.Context.MODE_PRIVATE;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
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
import com.fenlenor.making.adapters.FollowupHistoryAdapter;
import com.fenlenor.making.adapters.TelecallerFarmerAdapter;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.DataSourceResponse;
import com.fenlenor.model.FollowupHistoryModel;
import com.fenlenor.model.TeleCallerFarmer;
import com.fenlenor.model.TotalCallCount;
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

public class FragmentTelecallerFarmerList extends Fragment
{
    /** Debounce timers of the text watchers, cancelled when the view goes. */
    private Timer timer = new Timer();
    /**
     * Inflated in onCreateView before init runs; init finds every list-screen view inside it, so
     * init must not run before inflation.
     */
    View rootview;
    RecyclerView.LayoutManager layoutManager;
    private ProgressDialog dialog;
    private RecyclerView rvTelecallerFarmerList;
    /**
     * Static, so it always points at the handler made by the most recent init; only a message with
     * what 0 does anything.
     */
    public static Handler handlerFollowup;
    private TelecallerFarmerAdapter adapter;
    SwipeRefreshLayout srlTelecallerFarmerList;
    ProgressBar pbFollowupList;
    TextView tvDealerName, tvCallingCount, tvOpeiningCount, tvFarmerName;
    TextInputEditText etNextFollowupDate, et_remark;
    Spinner spDataSource;
    /**
     * Data source name sent as data_source. It stays empty until the spinner reports a selection,
     * so the first list request from init carries an empty source.
     */
    String selectedSource = "";
    TextView tvFromDate, tvToDate;
    ArrayList<TeleCallerFarmer> teleCallerFarmerArrayList = new ArrayList<>();
    ArrayList<DataSourceResponse>  dataSourceResponseArrayList =new ArrayList<DataSourceResponse>();
    Button btnSearch;
    /**
     * Becomes true once a search of three or more characters has been scheduled. While it is true,
     * emptying the box still passes the watcher's check and reloads the unfiltered list; that
     * reload sets it back to false.
     */
    boolean isAutoCompleteTextSearched = false;
    /**
     * Filter bounds in dd-MM-yyyy form written by the two-argument showDatePicker; empty means
     * unset. The search button needs both to be set, but every load sends whatever they hold.
     */
    String selectedFromDate = "", selectedToDate = "";
    /**
     * Row offset of the next list request, moved in steps of 20. Both loaders treat 0 as the first
     * page, which replaces the list instead of appending to it.
     */
    private long startLimit = 0;
    My_AutoCompleteTextView atv_farmer_name;
    Class_ConnectionDetector cd;
    boolean isLogin;
    /**
     * Read from shared preferences in init, empty if the key is absent, and sent with every
     * request in this class.
     */
    public static String user_id = "";
    ImageView ivReset, imgRefresh;
    String callingCount = "";
    String open_count = "";
    CheckBox check_Enquiry, check_vijaya;
    RecyclerView rvFollowupHistory;
    TextInputLayout tilNextFollowupDate;
    Button btn_submit;
    /**
     * Set to true by the scroll listener before a next-page request. List and data source
     * callbacks set it back to false, so a second page request cannot start while one is pending.
     */
    Boolean isLoading = false;
    /**
     * Set when a next page returns fewer than 20 rows. Until page 0 is loaded again, scrolling asks
     * for no more pages.
     */
    boolean isLastPage = false;
    Spinner spinner;
    Calendar calendar;
    /**
     * One list shared by each follow-up dialog's adapter. Until the history call returns, it still
     * holds the previous farmer's history.
     */
    ArrayList<FollowupHistoryModel> followupHistoryArrayList = new ArrayList<>();
    FollowupHistoryAdapter adapterfollowupHistory;
    /**
     * "Open" or "Close" from the dialog spinner. It stays null until that spinner reports a
     * selection; validateInputs and submit_Follwup both read it.
     */
    String selectedItem;
    Dialog dialogFollowup;
    String strEnquiryStatus = "No";
    String strVijayaCheck = "0";
    /**
     * Read by the dialog and by submit_Follwup but never assigned in this class. They must be set
     * before message 0 is sent, and freshPosition must be an index into teleCallerFarmerArrayList.
     */
    public static String farmerId;
    public static int freshPosition;
    public static String farmerName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        rootview = inflater.inflate(R.layout.fragment_telecaller_farmer_list, container, false);
        // Sets up views and listeners and starts the first loads.
        init();
        return rootview;
    }

    public void init()
    {
        // If no id is stored, user_id is empty and requests go out with an empty user_id.
        SharedPreferences login = getActivity().getSharedPreferences("VIJAYA", MODE_PRIVATE);
        user_id = login.getString("user_id", "");
        layoutManager = new LinearLayoutManager(getActivity());
        pbFollowupList = rootview.findViewById(R.id.pbFollowupList);
        rvTelecallerFarmerList = rootview.findViewById(R.id.rvTelecallerFarmerList);
        srlTelecallerFarmerList = rootview.findViewById(R.id.srlTelecallerFarmerList);
        tvCallingCount = rootview.findViewById(R.id.tvCallingCount);
        tvOpeiningCount = rootview.findViewById(R.id.tvOpeiningCount);
        spDataSource  = rootview.findViewById(R.id.spDataSource);
        tvFromDate = rootview.findViewById(R.id.tvFromDate);
        tvToDate = rootview.findViewById(R.id.tvToDate);
        btnSearch = rootview.findViewById(R.id.btnSearch);
        ivReset = rootview.findViewById(R.id.ivReset);
        imgRefresh = rootview.findViewById(R.id.imgRefresh);
        atv_farmer_name = rootview.findViewById(R.id.atv_dealer_name);
        calendar = Calendar.getInstance();
        // the scroll listener reads its counts from this layout manager
        rvTelecallerFarmerList.setLayoutManager(layoutManager);
        // The adapter holds teleCallerFarmerArrayList itself, so the loaders change the list in
        // place and then call notifyDataSetChanged instead of replacing it.
        adapter = new TelecallerFarmerAdapter(getContext(), teleCallerFarmerArrayList);
        rvTelecallerFarmerList.setAdapter(adapter);

        srlTelecallerFarmerList.setColorSchemeColors(
                Color.GREEN,
                Color.RED,
                Color.BLUE,
                Color.YELLOW);

        // After a 3 second delay, the list is reloaded from offset 0 and the search box is
        // cleared, unless the list was left meanwhile; it loads again when shown again. Clearing
        // the box can also fire the text watcher's reload when a search was active.
        srlTelecallerFarmerList.setOnRefreshListener(() ->
        {
            /* reset the page to first position */
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    // startLimit is reset before the box is cleared, so a reload started by the
                    // watcher also asks for page 0.
                    startLimit = 0;
                    atv_farmer_name.setText("");
                    // The spinner is stopped even when the fragment is gone; only the reloads are
                    // skipped.
                    srlTelecallerFarmerList.setRefreshing(false);
                    if (!isAdded()) return;
                    // Each getDataSource response sets a new spinner adapter. The spinner then
                    // reports its first item, which reloads page 0 with that source.
                    getDataSource();
                    getTelecallerFarmerList_API("",selectedSource,"");
                    getDataSource();
                }
            }, 3000);
        });

        // Both filter pickers open at the date held in calendar, which was taken once when init
        // ran.
        tvFromDate.setOnClickListener(view -> {
            showDatePicker(tvFromDate, true);
        });

        tvToDate.setOnClickListener(view -> {
            showDatePicker(tvToDate, false);
        });

        ivReset.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clears the date filters and the search box, then reloads page 0 with the current
                // source.
                startLimit = 0;
                selectedFromDate = "";
                selectedToDate = "";
                tvFromDate.setText("");
                tvToDate.setText("");
                tvFromDate.setHint("From Date");
                tvToDate.setHint("To Date");
                getDataSource();
                getTelecallerFarmerList_API("",selectedSource,"");
                // When a search was active, clearing the box also makes the watcher schedule its
                // own page-0 reload 2 seconds later.
                atv_farmer_name.setText("");
                getDataSource();
            }
        });

        // Built in init on the main thread, so messages are handled on the main thread. Returning
        // false lets the Handler's own handleMessage run as well.
        handlerFollowup = new Handler(new Handler.Callback()
        {
            @Override
            public boolean handleMessage(@NonNull Message message)
            {
                 if (message.what == 0)
                {
                    showfollowUpDailog();
                }
                return false;
            }
        });

        rvTelecallerFarmerList.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                System.out.println("diffent  :" + dy);
                // Only downward scrolls (positive dy) can trigger a next page.
                if (dy > 0)
                {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    final int firstVisibleItem = ((LinearLayoutManager) rvTelecallerFarmerList.getLayoutManager()).findFirstVisibleItemPosition();
                    if (!isLoading && !isLastPage)
                    {
                        // The end check is visible rows plus the first visible index. For example,
                        // with 20 rows, 7 visible and the first at 13, 7 + 13 = 20 >= 20, so a
                        // page loads. An empty list reports first index -1, which the second test
                        // rules out.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount && firstVisibleItem >= 0)
                        {
                            // A list shorter than 20 rows means the first page was short, so no
                            // further page is asked for.
                            if (teleCallerFarmerArrayList.size() >= 20)
                            {
                                // Set before the request so scroll events that arrive before the
                                // callback cannot start another one.
                                isLoading = true;
                                // The offset moves 0, 20, 40 and so on; the APInew failure path
                                // moves it back one step.
                                startLimit = startLimit + 20;
                                // Next pages carry the same filters as the first page.
                                getTelecallerFarmerList_APInew();
                            }
                        }
                    }
                }
            }
        });

        btnSearch.setOnClickListener(view -> {
            // startLimit is reset even when the toast is shown and nothing is loaded.
            startLimit = 0;
            if (!selectedFromDate.isEmpty() && !selectedToDate.isEmpty()) {
                getTelecallerFarmerList_API(atv_farmer_name.getText().toString().trim(),selectedSource,"");
            } else {
                Toast.makeText(requireActivity(), "Please select both dates", Toast.LENGTH_SHORT).show();
            }
        });

        //trigger auto complete search
        atv_farmer_name.addTextChangedListener(new TextWatcher()
        {
            // Quiet time after the last edit before a search is considered.
            private final long DELAY = 2000; // milliseconds
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                Log.e("isAutoComplete", "" + isAutoCompleteTextSearched);
                // && binds tighter than ||, so the test is (non-empty text) or (a search is
                // active). Empty text with no active search does nothing.
                if (s != null && s.length() > 0 || isAutoCompleteTextSearched)
                {
                    try
                    {
                        // The text is read now, so the task sees the box as it was after this
                        // edit.
                        final String strSearchText = atv_farmer_name.getText().toString().trim();
                        // Each edit cancels the pending task and makes a new Timer, because a
                        // cancelled Timer cannot schedule again. Only the last edit within 2
                        // seconds runs.
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask()
                        {
                            @Override
                            public void run()
                            {
                                try
                                {
                                    // The TimerTask runs on the Timer's background thread, so view
                                    // work is moved to the UI thread. The catch below logs any
                                    // exception from this step.
                                    getActivity().runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            imgRefresh.setVisibility(View.GONE);
                                            Log.e("teleCallerFarmer", "" + teleCallerFarmerArrayList.size());
                                                // Three or more characters start a search. One or
                                                // two characters only hide imgRefresh. For example,
                                                // "ab" sends nothing and "abc" loads page 0 filtered
                                                // by "abc".
                                                if (strSearchText.length() > 2)
                                                {
                                                    startLimit = 0;
                                                    Log.e("isAutoComplete", "1");
                                                    isAutoCompleteTextSearched = true;
                                                    // A further 200 ms wait on the main thread. isAdded
                                                    // stops the request when the fragment has left its
                                                    // activity meanwhile.
                                                    new Handler().postDelayed(new Runnable()
                                                    {
                                                        @Override
                                                        public void run()
                                                        {
                                                            if (!isAdded()) return;
                                                            getTelecallerFarmerList_API(strSearchText, selectedSource, "");
                                                        }
                                                    }, 200);
                                                }
                                                else if (strSearchText.length() == 0)
                                                {
                                                    imgRefresh.setVisibility(View.VISIBLE);
                                                    startLimit = 0;
                                                    isAutoCompleteTextSearched = false;
                                                    new Handler().postDelayed(new Runnable()
                                                    {
                                                        @Override
                                                        public void run()
                                                        {

                                                            if (!isAdded()) return;
                                                            getTelecallerFarmerList_API(strSearchText, selectedSource, "");
                                                        }
                                                    }, 500);
                                                }
                                            }
                                    });
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }, DELAY);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        });
        // First loads: the source list, page 0 with an empty source, and the call counts. Each of
        // the two blocking calls shows its own progress dialog.
        getDataSource();
        getTelecallerFarmerList_API("",selectedSource,"");
        getTotalCalingCount_API();
        // This listener is set after the source request is enqueued. That request can only answer
        // later on the main thread, so the spinner's first selection is still caught here.
        spDataSource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // The spinner holds only source names, so the name itself is what gets sent.
                selectedSource = parent.getItemAtPosition(position).toString();
                startLimit = 0;
                // Any selection, including the one that follows each new adapter, restarts from
                // page 0 and keeps the current search text.
                getTelecallerFarmerList_API(atv_farmer_name.getText().toString().trim(),selectedSource,"");

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

    }

    /**
     * Clearing the box on every resume. If a search was active, the watcher then reloads the
     * unfiltered list.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        atv_farmer_name.setText("");
    }

    /**
     * Fetches the data sources for user_id and fills spinDataSource with their names in response
     * order.
     */
    private void getDataSource()
    {
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", user_id);
        for (Map.Entry<String, String> entry : param.entrySet()) {
            Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
        }
        MyRetrofit.getRetrofitAPI().getDataSource(param).enqueue(new Callback<BaseRetroResponse<ArrayList<DataSourceResponse>>>()
        {
            @Override
            public void onResponse(@NonNull Call<BaseRetroResponse<ArrayList<DataSourceResponse>>> call, @NonNull Response<BaseRetroResponse<ArrayList<DataSourceResponse>>> response)
            {
                // Results are dropped once the fragment has left its activity.
                if (getActivity() == null) return;
                // Also clears isLoading, although this call is not a page load.
                isLoading = false;
                if (response.body() != null && response.body().getStatus())
                {
                    // The backing list is replaced, and a new adapter is built on every success,
                    // not updated in place.
                    dataSourceResponseArrayList.clear();
                    dataSourceResponseArrayList.addAll(response.body().getResult());
                    List<String> list = new ArrayList();
                    for (DataSourceResponse dataSourceResponse : dataSourceResponseArrayList)
                    {
                        list.add( dataSourceResponse.getFld_data_source_name());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, list);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spDataSource.setAdapter(adapter);
                }
                else
                {
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "No data found", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseRetroResponse<ArrayList<DataSourceResponse>>> call, @NonNull Throwable t)
            {
                if (getActivity() == null) return;
                isLoading = false;
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Reloads with no search text and the current startLimit, then scrolls to the row whose id
     * equals farmerId if that row is among the loaded ones.
     */
    public void refreshListAndScrollTo(String farmerId)
    {
        getTelecallerFarmerList_API("", selectedSource, farmerId);
    }


    /**
     * Loads the list at the current startLimit with the given search text and source, showing a
     * blocking progress dialog. Page 0 replaces the rows; other offsets append. It can then scroll
     * to scrollToFarmerId.
     */
    private void getTelecallerFarmerList_API(String strSearchText, String selectedSource, String scrollToFarmerId)
    {
        ProgressDialog dialog = new ProgressDialog(requireActivity());
        dialog.setMessage("Please wait...");
        // The dialog cannot be cancelled, so it blocks input until a callback dismisses it.
        dialog.setCancelable(false);
        dialog.show();

        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", user_id);
        param.put("fromdate", selectedFromDate);
        param.put("todate", selectedToDate);
        // The offset is read when the request is built, but the callback tests startLimit again
        // when the answer comes. A reset made in between makes a later page replace the list.
        param.put("startLimit", String.valueOf(startLimit));
        param.put("farmer_name", strSearchText.trim());
        param.put("data_source", selectedSource.trim());
        for (Map.Entry<String, String> entry : param.entrySet()) {
            Log.e("TAG", "Keyy: " + entry.getKey() + " : " + entry.getValue());
        }
        MyRetrofit.getRetrofitAPI().getTelecallerFarmerList(param).enqueue(new Callback<BaseRetroResponse<ArrayList<TeleCallerFarmer>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseRetroResponse<ArrayList<TeleCallerFarmer>>> call, @NonNull Response<BaseRetroResponse<ArrayList<TeleCallerFarmer>>> response) {
                if (getActivity() == null) return;
                dialog.dismiss();
                isLoading = false;
                Log.e("ApiCAll2", "ApiCAll2");
                if (response.body() != null && response.body().getStatus()) {
                    // Page 0 replaces the rows and reopens paging by clearing isLastPage. A short
                    // first page is stopped instead by the size check in the scroll listener.
                    if (startLimit == 0) {
                        teleCallerFarmerArrayList.clear();
                        isLastPage = false;
                    }
                    teleCallerFarmerArrayList.addAll(response.body().getResult());
                    adapter.notifyDataSetChanged();
                    Log.e("ApiCAll2", "" + teleCallerFarmerArrayList.size());

                    // Callers pass "" or an id, never null, so this lookup always runs. post
                    // delays it until the adapter change has been applied.
                    if (scrollToFarmerId != null) {
                        rvTelecallerFarmerList.post(() -> {
                            int position = -1;
                            for (int i = 0; i < teleCallerFarmerArrayList.size(); i++) {
                                // Linear search by id. The first match wins and no match leaves
                                // the position where it is.
                                if (teleCallerFarmerArrayList.get(i).fld_telecaller_farmer_id.equals(scrollToFarmerId)) {
                                    position = i;
                                    break;
                                }
                            }
                            if (position != -1) {
                                rvTelecallerFarmerList.scrollToPosition(position);
                            }
                        });
                    }
                }
                else if (startLimit == 0) {
                    {
                        teleCallerFarmerArrayList.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            // On failure the rows and startLimit are left as they are.
            @Override
            public void onFailure(@NonNull Call<BaseRetroResponse<ArrayList<TeleCallerFarmer>>> call, @NonNull Throwable t) {
                if (getActivity() == null) return;
                dialog.dismiss();
                isLoading = false;
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Loads the next page for the scroll listener, using the same filters as page 0. It shows the
     * inline pbFollowupList instead of a blocking dialog and always appends unless startLimit has
     * gone back to 0.
     */
    private void getTelecallerFarmerList_APInew()
    {
        pbFollowupList.setVisibility(View.VISIBLE);
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", user_id);
        param.put("fromdate", selectedFromDate);
        param.put("todate", selectedToDate);
        param.put("startLimit", String.valueOf(startLimit));
        // The search text is read from the box when the request is made, not kept from the search
        // that loaded page 0.
        param.put("farmer_name", atv_farmer_name.getText().toString().trim());
        param.put("data_source", selectedSource.trim());
        for (Map.Entry<String, String> entry : param.entrySet()) {
            Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
        }
        MyRetrofit.getRetrofitAPI().getTelecallerFarmerList(param).enqueue(new Callback<BaseRetroResponse<ArrayList<TeleCallerFarmer>>>()
        {
            @Override
            public void onResponse(@NonNull Call<BaseRetroResponse<ArrayList<TeleCallerFarmer>>> call, @NonNull Response<BaseRetroResponse<ArrayList<TeleCallerFarmer>>> response)
            {
                // This callback does not check whether the fragment is still attached before
                // touching the views.
                isLoading = false;
                pbFollowupList.setVisibility(View.GONE);
                if (response.body() != null && response.body().getStatus())
                {
                    if (startLimit == 0)
                    {
                        teleCallerFarmerArrayList.clear();
                    }
                    List<TeleCallerFarmer> newFarmerList = response.body().getResult();
                    teleCallerFarmerArrayList.addAll(newFarmerList);
                    adapter.notifyDataSetChanged();
                    // A short page ends paging. For example, with 45 matching rows, offset 0
                    // returns 20, offset 20 returns 20 and offset 40 returns 5, so isLastPage
                    // becomes true.
                    if (newFarmerList.size() < 20) isLastPage = true;
                }
                else if (startLimit == 0)
                {
                    {
                        teleCallerFarmerArrayList.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseRetroResponse<ArrayList<TeleCallerFarmer>>> call, @NonNull Throwable t)
            {
                pbFollowupList.setVisibility(View.GONE);
                isLoading = false;
                // Moves the offset back so the next scroll asks for the same page again. For
                // example, a failed request at 40 leaves startLimit at 20, and the next scroll
                // asks for 40 again.
                if (startLimit >= 20)
                    startLimit -= 20;
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Opens at the date in calendar. The picker's month is zero-based, so 1 is added: day 5 in
     * month index 2 gives "05-03-" followed by the four-digit year. The text is also stored in the
     * matching filter field.
     */
    private void showDatePicker(TextView textView, boolean isFromDate)
    {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), (view, yearSelected, monthSelected, dayOfMonth) ->
        {
            String selectedDate = String.format(Locale.getDefault(), "%02d-%02d-%04d", dayOfMonth, monthSelected + 1, yearSelected);
            textView.setText(selectedDate);
            if (isFromDate)
            {
                selectedFromDate = selectedDate;
            }
            else
            {
                selectedToDate = selectedDate;
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Loads today's total and opening call counts for user_id into the two header labels, with a
     * blocking progress dialog. It runs at start-up and again after each successful follow-up
     * submit.
     */
    private void getTotalCalingCount_API()
    {
        ProgressDialog dialog = new ProgressDialog(requireActivity());
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        dialog.show();
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", user_id);
        MyRetrofit.getRetrofitAPI().getTotalCallingCount(param).enqueue(new Callback<BaseRetroResponse<TotalCallCount>>()
        {
            @Override
            public void onResponse(@NonNull Call<BaseRetroResponse<TotalCallCount>> call, @NonNull Response<BaseRetroResponse<TotalCallCount>> response)
            {
                if (getActivity() == null) return;
                dialog.dismiss();
                // The counts are shown as the server sends them, with no number formatting.
                if (response.body() != null && response.body().getStatus()) // check for null response and status
                {
                    callingCount = response.body().getResult().getTotal_count();
                    open_count = response.body().getResult().getOpen_count();
                    System.out.println("callingCount===" + callingCount);
                    tvCallingCount.setText("Today’s Call Count : " + callingCount);
                    tvOpeiningCount.setText("Opening Call Count : " + open_count);

                }
                else
                {
                    // Unlike the other callbacks, this one shows its toast through
                    // requireActivity, which needs the fragment to still be attached; the check
                    // above ensures that.
                    Toast.makeText(requireActivity(), "Today’s Call Count Not Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseRetroResponse<TotalCallCount>> call, @NonNull Throwable t)
            {
                if (getActivity() == null) return;
                dialog.dismiss();
                System.out.println("checkError===" + t);
                Toast.makeText(requireActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A new dialog is built each time it opens, and the view fields are rebound to that dialog's
     * views. strEnquiryStatus and strVijayaCheck start from "No" and "0", as its boxes do.
     */
    private void showfollowUpDailog()
    {
        // A full-screen style with no title. The window block below also makes the background
        // transparent and stretches the window to fill the screen.
        dialogFollowup = new Dialog(requireContext(), R.style.SimpleFullScreenDialog);
        dialogFollowup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFollowup.setContentView(R.layout.fragment_telecaller_followup1);
        Window window = dialogFollowup.getWindow();
        if (window != null)
        {
            // transparent background, full screen size
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
        }
        // These fields are assigned again each time, so validateInputs and submit_Follwup always
        // read the dialog that is open now.
        check_Enquiry = dialogFollowup.findViewById(R.id.check_Enquiry);
        check_vijaya = dialogFollowup.findViewById(R.id.check_vijaya);
        rvFollowupHistory = dialogFollowup.findViewById(R.id.rvFollowupHistoryy);
        etNextFollowupDate = dialogFollowup.findViewById(R.id.etNextFollowupDate);
        et_remark = dialogFollowup.findViewById(R.id.et_remark);
        tvFarmerName = dialogFollowup.findViewById(R.id.tvFarmerName);
        tilNextFollowupDate = dialogFollowup.findViewById(R.id.tilNextFollowupDate);
        btn_submit = dialogFollowup.findViewById(R.id.btn_submit);
        spinner = dialogFollowup.findViewById(R.id.spOpenClose);
        tvFarmerName.setText("Farmer Name : " + farmerName);
        rvFollowupHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter over the shared history list. The list is refilled by
        // getFollowupHistory_API before the dialog shows.
        adapterfollowupHistory = new FollowupHistoryAdapter(getContext(), followupHistoryArrayList);
        rvFollowupHistory.setAdapter(adapterfollowupHistory);
        // Reset to match the unchecked boxes of the new layout, since the check listeners only
        // fire on a change.
        strEnquiryStatus = "No";
        strVijayaCheck = "0";
        check_Enquiry.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    strEnquiryStatus = "Yes";
                } else
                {
                    strEnquiryStatus = "No";
                }
            }
        });
        check_vijaya.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    strVijayaCheck = "1";
                } else
                {
                    strVijayaCheck = "0";
                }
            }
        });
        // The spinner reports its first item, "Open", once it is laid out, which sets selectedItem
        // before the user acts.
        List<String> items = Arrays.asList("Open", "Close");
        ArrayAdapter<String> openCloseAdapter = new ArrayAdapter<>(getContext(),  android.R.layout.simple_spinner_item, items);
        openCloseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(openCloseAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                selectedItem = parent.getItemAtPosition(position).toString();
                // "Close" hides the next-date field, but submit still sends whatever text that
                // field holds.
                if (selectedItem.equals("Close"))
                {
                    tilNextFollowupDate.setVisibility(View.GONE);
                }
                else
                {
                    tilNextFollowupDate.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
        etNextFollowupDate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Calls the no-argument showDatePicker, which writes into etNextFollowupDate, not
                // into the list filters.
                showDatePicker();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Nothing is sent unless validation passes; validation shows its own toast when it
                // fails.
                if (validateInputs())
                {
                    submit_Follwup();
                }
            }
        });
        // The history request starts before the dialog is shown. Its own progress dialog appears
        // at the same time.
        getFollowupHistory_API();
        dialogFollowup.show();
    }

    /**
     * Date picker for the next follow-up. It opens at today, and setMinDate stops earlier days
     * from being picked. The result is written as dd/MM/yyyy with slashes, unlike the dashes used
     * by the list filters.
     */
    private void showDatePicker()
    {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(),
                (view, year1, month1, dayOfMonth) ->
                {
                    String formattedDate = String.format("%02d/%02d/%04d", dayOfMonth, month1 + 1, year1);
                    etNextFollowupDate.setText(formattedDate);
                }, year, month, day);
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * "Open" needs both a next date and a remark; anything else needs only a remark. The date is
     * checked first, so only one toast shows at a time.
     */
    private boolean validateInputs()
    {
        String strFollowupDate = etNextFollowupDate.getText().toString().trim();
        String strRemark = et_remark.getText().toString().trim();
        // Called on selectedItem, so it relies on the spinner having reported a selection.
        if (selectedItem.equals("Open"))
        {
            if (strFollowupDate.isEmpty())
            {
                Toast.makeText(requireActivity(), "Please Select Next Follow up date", Toast.LENGTH_SHORT).show();
                return false;
            }
            else if (strRemark.isEmpty())
            {
                Toast.makeText(requireActivity(), "Remark is required", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        else if (strRemark.isEmpty())
        {
            Toast.makeText(requireActivity(), "Remark is required", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Wraps one string as a text/plain body for the submit map.
     */
    RequestBody toRequestBody(String value)
    {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
    /**
     * Loads the follow-up history of farmerId into the shared history list, with a blocking
     * progress dialog.
     */
    private void getFollowupHistory_API()
    {
        ProgressDialog dialog = new ProgressDialog(requireActivity());
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        dialog.show();
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", user_id);
        param.put("telecaller_farmer_id", farmerId);
        for (Map.Entry<String, String> entry : param.entrySet())
        {
            Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
        }
        MyRetrofit.getRetrofitAPI().getFollowupHistorylist(param).enqueue(new Callback<BaseRetroResponse<ArrayList<FollowupHistoryModel>>>()
        {
            @Override
            public void onResponse(@NonNull Call<BaseRetroResponse<ArrayList<FollowupHistoryModel>>> call, @NonNull Response<BaseRetroResponse<ArrayList<FollowupHistoryModel>>> response)
            {
                if (getActivity() == null) return;
                dialog.dismiss();
                if (response.body() != null && response.body().getStatus())
                {
                    // The list is refilled in place, so the adapter set in showfollowUpDailog
                    // shows the new rows.
                    followupHistoryArrayList.clear();
                    followupHistoryArrayList.addAll(response.body().getResult());
                    adapterfollowupHistory.notifyDataSetChanged();
                }
                else
                {
                    // Clear the list and reset the RecyclerView
                    followupHistoryArrayList.clear();
                    // On a false status the list is cleared and a new adapter is attached, so the
                    // dialog shows no history.
                    rvFollowupHistory.setLayoutManager(new LinearLayoutManager(getContext()));
                    adapterfollowupHistory = new FollowupHistoryAdapter(getContext(), followupHistoryArrayList);
                    rvFollowupHistory.setAdapter(adapterfollowupHistory);

                    if (getContext() != null) {
                        Toast.makeText(getContext(), "No data found", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseRetroResponse<ArrayList<FollowupHistoryModel>>> call, @NonNull Throwable t)
            {
                if (getActivity() == null) return;
                dialog.dismiss();
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends the dialog's fields as text bodies. follow_up_flag is always "1", and the next date is
     * sent even when Close is chosen. On success the dialog closes and row freshPosition leaves
     * the list.
     */
    private void submit_Follwup()
    {
        ProgressDialog dialog = new ProgressDialog(requireActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading");
        dialog.setCancelable(false);
        dialog.show();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("user_id", toRequestBody(user_id));
        params.put("telecaller_farmer_id", toRequestBody(farmerId));
        params.put("next_followup_date", toRequestBody(etNextFollowupDate.getText().toString()));
        params.put("remark", toRequestBody(et_remark.getText().toString()));
        params.put("follow_up_flag", toRequestBody("1"));
        params.put("openClose", toRequestBody(selectedItem));
        params.put("enquiry_status", toRequestBody(strEnquiryStatus));//Yes / No
        params.put("vijaya_agro_farmer", toRequestBody(strVijayaCheck));//1 / 0
        // Bodies built from strings can be written again, so logging each one into a Buffer does
        // not use up what is sent.
        for (Map.Entry<String, RequestBody> entry : params.entrySet())
        {
            try {
                Buffer buffer = new Buffer();
                entry.getValue().writeTo(buffer);
                String value = buffer.readUtf8();
                Log.e("TAG", "Key : " + entry.getKey() + " : " + value);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        MyRetrofit.getRetrofitAPI().submitFollowup(params).enqueue(new Callback<BaseRetroResponse<String>>()
        {
            @Override
            public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response)
            {
                if (getActivity() == null) return;
                dialog.dismiss();
                try
                {
                    // Success here means an HTTP 2xx with a parsed body whose status flag is
                    // true.
                    if (response.isSuccessful() && response.body() != null && response.body().getStatus())
                    {
                        dialogFollowup.dismiss();
                        // If freshPosition is out of range, remove throws; the catch below then
                        // shows the error message, and the dialog is already closed.
                        teleCallerFarmerArrayList.remove(freshPosition);
                        adapter.notifyDataSetChanged();
                        // Reloads the counts so the header reflects the call that was just logged.
                        getTotalCalingCount_API();
                        Toast.makeText(requireActivity(), "Record Inserted Successfully!", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(requireActivity(), "Server returned error: " + response.code(), Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(requireActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t)
            {
                if (getActivity() == null) return;
                dialog.dismiss();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops a debounced search from running after the view is gone; a new
        // Timer is only made when the text changes again.
        timer.cancel();
        super.onDestroyView();
    }
}
