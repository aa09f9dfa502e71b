/*
 * Shows a telecaller's placed orders in a RecyclerView, loaded through a Retrofit call filtered by
 * the employee id from shared preferences, a from/to date range, a farmer name search and a
 * Pending/Approved status. The initial load, swipe refresh, reset icon, search button, debounced
 * text entry and spinner selection all end in getOrderList. getOrderList reads the shared fields
 * strUserId, selectedFromDate, selectedToDate and statusId at the moment it is called. Each
 * response replaces the list and adapter, and each row's button opens a details fragment on top of
 * this one. The refreshList flag decides whether a load shows the swipe spinner or a blocking
 * progress dialog.
 */
package com.fenlenor.making.fragment.telecaller;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.TelecallerOrderList;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.MyRetrofit;
import com.fenlenor.utils.My_AutoCompleteTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentTelecallerPlaceOrderList extends Fragment {
    /** Debounce timers of the text watchers, cancelled when the view goes. */
    private Timer timer = new Timer();

    /**
     * Inflated in onCreateView; init looks up every child view from it, so init must run only
     * after inflation.
     */
    View rootview;

    Context mContext;
    RecyclerView orderRecyclerview;
    /**
     * Replaced wholesale by each response rather than edited in place, and a fresh adapter is
     * built over whichever list is current.
     */
    ArrayList<TelecallerOrderList> orderLists = new ArrayList<>();
    OrderAdapter orderAdapter;
    Class_ConnectionDetector cd;
    /**
     * Read from the "VIJAYA" preferences under "user_id", falling back to "0" when absent, and
     * sent as empId on every load.
     */
    String strUserId;
    SwipeRefreshLayout swipeContainer;
    /**
     * True only while a swipe-triggered load is in flight. It tells getOrderList to skip the
     * progress dialog and tells the callbacks to stop the swipe spinner instead of dismissing a
     * dialog.
     */
    boolean refreshList = false;

    TextView tvFromDate, tvToDate;
    /**
     * Empty means no date has been picked. showDatePicker fills them as day-month-year with
     * dashes, and the reset icon empties them again.
     */
    String selectedFromDate = "", selectedToDate = "";
    Calendar calendar;
    Button btnSearch;
    ImageView ivReset;

    My_AutoCompleteTextView atv_farmer_name;
    /**
     * Stays empty until the spinner reports a selection, then holds "0" or "1" from statusMap.
     */
    String statusId ="";
    ImageView imgRefresh;
    /**
     * Set once a search of three or more characters has run. This lets the watcher still react
     * when the field is cleared, so the unfiltered list comes back; it is reset to false after
     * that reload is scheduled.
     */
    boolean isAutoCompleteTextSearched = false;
    Spinner spStatus;

    List<String> options = Arrays.asList(
            "Pending",
            "Approved"
    );


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.fragment_telecaller_place_order_list, container, false);

        // The inflater's context is reused for the connection detector, preferences and adapters,
        // so init depends on it being set first.
        mContext = inflater.getContext();
        cd = new Class_ConnectionDetector(mContext);

        init();
        return rootview;
    }

    private void init() {

        // This title view lives in the hosting activity's layout, not in rootview, and is hidden
        // here.
        TextView tv_logo = (TextView) getActivity().findViewById(R.id.tv_logo);
        spStatus = (Spinner) rootview.findViewById(R.id.spStatus);
        tvFromDate = rootview.findViewById(R.id.tvFromDate);
        tvToDate = rootview.findViewById(R.id.tvToDate);
        btnSearch = rootview.findViewById(R.id.btnSearch);
        ivReset = rootview.findViewById(R.id.ivReset);
        imgRefresh = (ImageView) rootview.findViewById(R.id.imgRefresh);
        calendar = Calendar.getInstance();
        atv_farmer_name = (My_AutoCompleteTextView) rootview.findViewById(R.id.atv_dealer_name);

        // Both date fields share one picker; the boolean routes the chosen date into the from or
        // the to field.
        tvFromDate.setOnClickListener(v -> showDatePicker(tvFromDate, true));
        tvToDate.setOnClickListener(v -> showDatePicker(tvToDate, false));

        ivReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the dates and the search text; the selected status is kept and still
                // sent with the reload.
                selectedFromDate = "";
                selectedToDate = "";
                tvFromDate.setText("");
                tvToDate.setText("");
                tvFromDate.setHint("From Date");
                tvToDate.setHint("To Date");
                getOrderList("");
                // The text is cleared after the load has started. If a search had run, the watcher
                // also sees this empty text and schedules one more unfiltered load after its
                // debounce.
                atv_farmer_name.setText("");
            }
        });

        tv_logo.setVisibility(View.GONE);
        tv_logo.setText("TELECALLER ORDER HISTORY");
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        strUserId = sharedPreferences.getString("user_id", "0");
        orderRecyclerview = (RecyclerView) rootview.findViewById(R.id.recyclerView);
        swipeContainer = (SwipeRefreshLayout) rootview.findViewById(R.id.swipeContainer);

        // The first load runs only when online, and no message is shown otherwise.
        if (cd.isConnectingToInternet()) {
            getOrderList("");
        }

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (cd.isConnectingToInternet()) {
                    // refreshList is set back to false once this load finishes, so later loads
                    // show the progress dialog again.
                    refreshList = true;
                    // Clearing the search text here also passes through the watcher, while the
                    // load below already asks with an empty name.
                    atv_farmer_name.setText("");
                    getOrderList("");
                } else {
                    swipeContainer.setRefreshing(false);
                }
            }
        });

        // Configure the refreshing colors
        swipeContainer.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_bright),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_red_light));

        btnSearch.setOnClickListener(v -> {
            // Both dates are required before searching; the farmer name is optional and may be
            // empty.
            if (!selectedFromDate.isEmpty() && !selectedToDate.isEmpty()) {
                getOrderList(atv_farmer_name.getText().toString().trim());
            } else {
                Toast.makeText(getActivity(), "Please select both dates", Toast.LENGTH_SHORT).show();
            }
        });

        // Debounces typing: each edit cancels the pending timer and starts a new one, so work runs
        // only 2000 ms after the last keystroke. For example, typing "ram" quickly makes three
        // edits, but only the timer from "m" fires. Its length of 3 is above 2, so a search
        // follows about 200 ms later; lengths 1 and 2 load nothing.
        atv_farmer_name.addTextChangedListener(new TextWatcher() {
            private final long DELAY = 2000; // Milliseconds

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty field passes this check only when an earlier search ran, so clearing
                // text that never triggered a search does not reload.
                if((s!=null && s.length()>0) || isAutoCompleteTextSearched){
                    try {
                        // The text is captured when the edit happens, so the delayed task searches
                        // for exactly what was typed at that point.
                        final String strSearchText = atv_farmer_name.getText().toString().trim();
                        // A cancelled Timer cannot schedule again, which is why a new instance
                        // replaces it each time.
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {

                                        try {
                                            // The TimerTask runs on the timer's own thread, so
                                            // view changes and the load are moved onto the UI
                                            // thread.
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    imgRefresh.setVisibility(View.GONE);

                                                    if (strSearchText.length() > 2) {

                                                        isAutoCompleteTextSearched = true;

                                                        // Created inside the UI-thread runnable, so this
                                                        // Handler posts to the main looper.
                                                        Handler handler = new Handler();
                                                        handler.postDelayed(new Runnable() {
                                                            public void run() {
                                                                getOrderList(strSearchText);
                                                            }
                                                        }, 200);
                                                    }

                                                    else if (strSearchText.length() == 0) {
                                                        // Empty text brings back the refresh icon, clears
                                                        // the searched flag and, after 500 ms, reloads with
                                                        // an empty name.
                                                        imgRefresh.setVisibility(View.VISIBLE);

                                                        isAutoCompleteTextSearched = false;

                                                        Handler handler = new Handler();
                                                        handler.postDelayed(new Runnable() {
                                                            public void run() {
                                                                getOrderList(strSearchText);
                                                            }
                                                        }, 500);
                                                    }
                                                }
                                            });
                                        }

                                        catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                },
                                DELAY
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        // Spinner population
        Map<String, String> statusMap = new LinkedHashMap<>();
        // A LinkedHashMap keeps insertion order, so spinner position 0 is "Pending" (sent as "0")
        // and position 1 is "Approved" (sent as "1").
        statusMap.put("Pending", "0");
        statusMap.put("Approved", "1");

        List<String> statusLabels = new ArrayList<>(statusMap.keySet());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, statusLabels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spStatus.setAdapter(adapter);

        // Listener: uses position to get the right label
        spStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Android usually reports the initial selection as well, so a load with status "0" can
            // run as soon as the spinner is laid out, in addition to the one from init.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the position back to its label, then the label to the value sent as the
                // status parameter.
                String selectedLabel = statusLabels.get(position);  // index-based access
                statusId = statusMap.get(selectedLabel);            // Get API value

                if (cd.isConnectingToInternet()) {
                    getOrderList(atv_farmer_name.getText().toString().trim());
                } else {
                    Toast.makeText(getActivity(), "No internet connection!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Builds the filter parameters from the current fields and enqueues the call asynchronously;
     * the result is handled in the callbacks on Retrofit's callback thread. A dialog object is
     * created on every call but shown only when this is not a swipe refresh.
     */
    public void getOrderList(String searchText) {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        if (!refreshList) {
            dialog.setTitle(R.string.app_name);
            dialog.setMessage("Wait while loading..!!");
            dialog.setCancelable(false);
            dialog.show();

        }
        try {

            // All five keys are always sent; filters that are not set go as empty strings.
            Map<String, String> map = new HashMap<>();
            map.put("empId", strUserId);
            map.put("fromdate", selectedFromDate);
            map.put("todate", selectedToDate);
            map.put("farmer_name", searchText);
            map.put("status", statusId);

            // Logs every parameter before the call.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
            }

            Call<BaseRetroResponse<ArrayList<TelecallerOrderList>>> orderListCall = MyRetrofit.getRetrofitAPI().getTelecallerOrderList(map);
            orderListCall.enqueue(new Callback<BaseRetroResponse<ArrayList<TelecallerOrderList>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<TelecallerOrderList>>> call, Response<BaseRetroResponse<ArrayList<TelecallerOrderList>>> response) {
                    // Stops whichever loading indicator this load started before the body is
                    // inspected, so it ends even if handling throws.
                    if (refreshList) {
                        swipeContainer.setRefreshing(false);
                        refreshList = false;
                    } else {
                        dialog.dismiss();
                    }
                    try {
                        // Success needs both a non-null body and a true status flag; anything else
                        // takes the empty branch below.
                        if (response.body() != null && response.body().getStatus()) {
                            orderLists = response.body().getResult();

                            if (orderLists != null && orderLists.size() > 0) {
                                // A non-empty result gets a fresh adapter and a new
                                // LinearLayoutManager every time.
                                orderAdapter = new OrderAdapter(orderLists, mContext);
                                RecyclerView.LayoutManager recyce = new LinearLayoutManager(getActivity());
                                orderRecyclerview.setLayoutManager(recyce);
                                orderRecyclerview.setAdapter(orderAdapter);
                                orderAdapter.notifyDataSetChanged();

                            } else {
                                // An empty result still installs an adapter over an empty list, so
                                // earlier rows disappear. The layout manager is created only when
                                // no adapter existed yet.
                                orderLists = new ArrayList<>();
                                if (orderAdapter == null) {
                                    orderAdapter = new OrderAdapter(orderLists, mContext);
                                    RecyclerView.LayoutManager recyce = new LinearLayoutManager(getActivity());
                                    orderRecyclerview.setLayoutManager(recyce);
                                    orderRecyclerview.setAdapter(orderAdapter);
                                } else {
                                    orderAdapter = new OrderAdapter(orderLists, mContext);
                                    orderRecyclerview.setAdapter(orderAdapter);
                                }
                                orderAdapter.notifyDataSetChanged();


                                Toast.makeText(mContext, "No Orders found.!", Toast.LENGTH_SHORT).show();

                            }

                        } else {
                            // A null body or a false status is shown the same way as an empty
                            // result, with the same "No Orders found" message.
                            orderLists = new ArrayList<>();
                            if (orderAdapter == null) {
                                orderAdapter = new OrderAdapter(orderLists, mContext);
                                RecyclerView.LayoutManager recyce = new LinearLayoutManager(getActivity());
                                orderRecyclerview.setLayoutManager(recyce);
                                orderRecyclerview.setAdapter(orderAdapter);
                            } else {
                                orderAdapter = new OrderAdapter(orderLists, mContext);
                                orderRecyclerview.setAdapter(orderAdapter);
                            }
                            orderAdapter.notifyDataSetChanged();

                            Toast.makeText(mContext, "No Orders found.!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Covers exceptions while reading the body or building the adapter. The
                        // indicator is stopped again and a generic error message is shown.
                        if (refreshList) {
                            swipeContainer.setRefreshing(false);
                        } else {
                            dialog.dismiss();
                        }
                        Log.e("rerrorReport", "Exception: " + e);
                        Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<TelecallerOrderList>>> call, Throwable t) {
                    // Network or conversion failures stop the indicator and show the generic error
                    // message; the list keeps whatever it last showed.
                    if (refreshList) {
                        swipeContainer.setRefreshing(false);
                        refreshList = false;
                    } else {
                        dialog.dismiss();
                    }
                    Log.e("rerrorReporttttt", "Failure: " + t);
                    Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            // Catches failures raised synchronously while building or enqueuing the call, before
            // any callback runs.
            dialog.dismiss();
            Log.e("rerrorReporteeeeee", "Exception: " + e);
            e.printStackTrace();
            Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An inner, non-static class, so row clicks can reach this fragment's fragment manager.
     */
    public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderClass> {

        ArrayList<TelecallerOrderList> orderList;
        Context context;

        public OrderAdapter(ArrayList<TelecallerOrderList> orderList, Context context) {
            this.orderList = orderList;
            this.context = context;
        }

        @NonNull
        @Override
        public OrderAdapter.OrderClass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_item_telecaller_order_list, parent, false);
            return new OrderClass(view);
        }

        @Override
        public void onBindViewHolder(@NonNull OrderAdapter.OrderClass amdHolder, int position) {
            // The row's order is held final so the click listener opens the details of this
            // position's order.
            final TelecallerOrderList order = orderList.get(position);


            amdHolder.tvFarmerName.setText(order.getFld_telecaller_farmer_name());
            amdHolder.tvOrderDate.setText(order.getFld_order_date());
            amdHolder.tvOrderNo.setText(order.getFld_order_no());
            amdHolder.tvProductQty.setText(order.getFld_total_qty());
            amdHolder.tvFarmerMobile.setText(order.getFld_mobile_number());
            // The total is wrapped with a rupee sign and "/-", so a grand total of "1500" shows as
            // "₹ 1500/-".
            amdHolder.tvTotalAmount.setText("₹ " + order.getFld_grand_total() + "/-");

            String status;
            // A missing status counts as "0" (Pending, yellow). "1" shows Approved in green; any
            // other value sets neither the text nor the icon.
            if (orderList.get(position).getFld_status() == null) {
                status = "0";
            } else {
                status = orderList.get(position).getFld_status();
            }
            if (status.equals("0")) {
                amdHolder.tvOrderStatus.setText("Pending");
                amdHolder.ivStatus.setBackgroundResource(R.drawable.circular_shape_yellow);
            } else if (status.equals("1")) {
                amdHolder.tvOrderStatus.setText("Approved");
                amdHolder.ivStatus.setBackgroundResource(R.drawable.circular_shape_green);
            }

            // Passes the farmer name and order number as arguments and the order's details through
            // a setter. The details fragment is added over this one in content_frame, and the back
            // stack entry lets Back return to the list.
            amdHolder.viewOrderDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("FarmerName", order.getFld_telecaller_farmer_name());
                    bundle.putString("OrderNo", order.getFld_order_no());

                    FragmentTelecallerOrderHistoryDetails orderHistoryDetails = new FragmentTelecallerOrderHistoryDetails();
                    orderHistoryDetails.setArguments(bundle);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();

                    orderHistoryDetails.setOrderDetails(order.getOrderDetails());

                    transaction.add(R.id.content_frame, orderHistoryDetails, "NewFragmentTag");
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list, so an adapter can be built before any data arrives.
            if (orderList != null) {
                return orderList.size();
            } else {
                return 0;
            }
        }

        /**
         * Holds the row views looked up once per inflated item layout, so binding only sets
         * values.
         */
        public class OrderClass extends RecyclerView.ViewHolder {
            Button viewOrderDetails;
            TextView tvFarmerName, tvOrderBy, tvOrderDate, tvOrderNo, tvProductQty, tvTotalAmount, tvOrderStatus, tvFarmerMobile;
            ImageView ivStatus;

            public OrderClass(View itemView) {
                super(itemView);

                viewOrderDetails = itemView.findViewById(R.id.btnOrderDetails);

                tvOrderDate = itemView.findViewById(R.id.tvOrderDate);
                tvOrderNo = itemView.findViewById(R.id.tvOrderNo);
                tvProductQty = itemView.findViewById(R.id.tvProductQty);
                tvTotalAmount = itemView.findViewById(R.id.tvTotalAmount);
                tvFarmerName = itemView.findViewById(R.id.tvFarmerName);
                tvOrderStatus = itemView.findViewById(R.id.tvOrderStatus);
                ivStatus = itemView.findViewById(R.id.ivStatus);
                tvFarmerMobile = itemView.findViewById(R.id.tvFarmerMobile);


            }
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
    private void showDatePicker(TextView targetField, boolean isFrom) {
        // The picker opens on the date held by calendar, which is set once in init and not moved
        // by later picks.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                (view, selectedYear, selectedMonth, selectedDay) -> {
                    // The month from the picker is zero-based, so day 5 with month index 2 is
                    // written as "05-03-" followed by the four-digit year. Picking a date does not
                    // reload; the search button must be pressed.
                    String date = String.format(Locale.getDefault(), "%02d-%02d-%04d", selectedDay, selectedMonth + 1, selectedYear);
                    targetField.setText(date);
                    if (isFrom) selectedFromDate = date;
                    else selectedToDate = date;
                }, year, month, day);
        datePickerDialog.show();
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending debounce task, so a delayed search cannot start after the view is
        // destroyed.
        timer.cancel();
        super.onDestroyView();
    }
}
