/*
 * Lists the signed-in user's orders, filtered by a status code and by optional from and to dates,
 * and opens one order's items on request. init wires up the date pickers, the reset and search
 * buttons, pull-to-refresh and a status Spinner whose initial selection triggers the first load.
 * Every path ends in getOrderList, which posts the user id, dates and status through Retrofit and
 * rebuilds the RecyclerView with a new adapter when the answer succeeds. The fields
 * selectedFromDate, selectedToDate, statusId and refreshList carry state between those handlers
 * and the asynchronous callbacks. Tapping a row's button pushes Fragment_OrderHistoryDetails with
 * that order's dealer, number and item list.
 */
package com.fenlenor.making.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.OrderList;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.MyRetrofit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_OrderHistoryList extends Fragment {
    RecyclerView orderRecyclerview;
    OrderAdapter orderAdapter;
    /**
     * Replaced by the result list of each successful response; the new adapter then shares that
     * same object. It starts empty so that clear() works before any load.
     */
    ArrayList<OrderList> orderLists = new ArrayList<OrderList>();
    Context mContext;
    Button btnSearch;
    Class_ConnectionDetector cd;
    View rootview;
    String strUserId;
    SwipeRefreshLayout swipeContainer;
    /**
     * True only while a pull-to-refresh request is in flight. It makes getOrderList skip the
     * progress dialog, and it makes the callbacks stop the swipe spinner instead of dismissing the
     * dialog.
     */
    boolean refreshList = false;
    Spinner spStatus;
    TextView tvFromDate,tvToDate;
    ImageView ivReset;
    /**
     * Holds the dates as the dash-joined day-month-year strings that showDatePicker builds. An
     * empty string means no bound and is sent as an empty parameter.
     */
    String selectedFromDate ="";
    String selectedToDate ="";
    /**
     * Holds the last status code picked in the Spinner, which pull-to-refresh reuses. Search and
     * reset pass an empty status instead.
     */
    String statusId= "";
    List<String> options = Arrays.asList( "Pending", "Approved");

    /**
     * Created once in init and never changed, so both pickers always open on the day init ran.
     */
    Calendar calendar;


    public Fragment_OrderHistoryList() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.xml_order_history, container, false);
        mContext = inflater.getContext();
        // The connection detector is checked by the Spinner and refresh handlers before they send
        // a request.
        cd = new Class_ConnectionDetector(mContext);


        init();


        return rootview;
    }

    private void init() {
        TextView tvTitle1 = getActivity().findViewById(R.id.tv_logo);
        spStatus= rootview.findViewById(R.id.spStatus);
        tvFromDate= rootview.findViewById(R.id.tvFromDate);
        tvToDate= rootview.findViewById(R.id.tvToDate);
        btnSearch= rootview.findViewById(R.id.btnSearch);
        ivReset= rootview.findViewById(R.id.ivReset);

        calendar = Calendar.getInstance();
        // Each date label opens a picker that writes to its own field: true targets the from date,
        // false the to date.
        tvFromDate.setOnClickListener(view -> {
            showDatePicker(tvFromDate, true);
        });

        tvToDate.setOnClickListener(view -> {
            showDatePicker(tvToDate, false);
        });
        // Reset clears both stored dates and their labels, restores the hints, then reloads with
        // an empty status rather than the Spinner's code.
        ivReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedFromDate ="";
                selectedToDate ="";
                tvFromDate.setText("");
                tvToDate.setText("");
                tvFromDate.setHint("From Date");
                tvToDate.setHint("To Date");
                getOrderList("");
            }
        });
        // Search sends the current dates with an empty status, not statusId. It does not check
        // connectivity first.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOrderList("");
            }
        });


        // The host activity's title view is hidden; its text is set anyway.
        tvTitle1.setVisibility(View.GONE);
        tvTitle1.setText("ORDER HISTORY");
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        // The user id comes from private preferences, and "0" is sent when none is stored.
        strUserId = sharedPreferences.getString("user_id","0");


        orderRecyclerview = rootview.findViewById(R.id.recyclerView);
        swipeContainer = rootview.findViewById(R.id.swipeContainer);
        // The Spinner reports its initial (or restored) selection once laid out; onItemSelected
        // makes the first, status-filtered load.

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline, the swipe spinner stops at once and nothing is sent. When online,
                // the request reuses statusId, and refreshList suppresses the dialog.
                if(cd.isConnectingToInternet()) {
                    refreshList = true;
                    getOrderList(statusId);
                }
                else{
                    swipeContainer.setRefreshing(false);
                }

            }
        });

        // Configure the refreshing colors
        swipeContainer.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_bright),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_red_light));


        // A LinkedHashMap keeps insertion order, so the Spinner lists Pending, Approved, Partial
        // Dispatch, Cancelled and Dispatch in that order. The codes are not sequential: Partial
        // Dispatch sends "4" and Dispatch sends "2". The adapter turns the same codes back into
        // labels.
        Map<String, String> statusMap = new LinkedHashMap<>();
        statusMap.put("Pending", "0");
        statusMap.put("Approved", "1");
        statusMap.put("Partial Dispatch", "4");
        statusMap.put("Cancelled", "3");
        statusMap.put("Dispatch", "2");


        // Create a list of the names (keys) to display in the spinner
        List<String> names = new ArrayList<>(statusMap.keySet());


        // Create an adapter for the Spinner
        ArrayAdapter<String> adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spStatus.setAdapter(adapter);



        spStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the key list built from the same map, so position 2 gives
                // "Partial Dispatch" and statusId "4". When offline, only a toast shows and the
                // list keeps its last content.
                String selectedName = names.get(position); // Get the name based on position
                statusId = statusMap.get(selectedName);  // Map the name to its corresponding id
                if(cd.isConnectingToInternet()){
                    getOrderList(statusId);
                }else {
                    Toast.makeText(getActivity(), "No internet connection!",  Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * The statusId parameter shadows the field of the same name, so the value passed in is what
     * goes into "status", while both dates come from the fields. The call is asynchronous, so this
     * method returns before any result arrives.
     */
    public void getOrderList(String statusId) {
        // A dialog is built on every call but shown only for non-refresh loads. While shown, it
        // cannot be cancelled until a callback dismisses it.
        ProgressDialog progressDialog=new ProgressDialog(getActivity());
        if (!refreshList) {
            progressDialog.setTitle(R.string.app_name);

            progressDialog.setMessage("Wait while loading..!!");

            progressDialog.setCancelable(false);

            progressDialog.show();
        }

        try {
            Map<String, String> param = new HashMap<String, String>();
            param.put("empId", strUserId);
            param.put("fromdate", selectedFromDate);
            param.put("todate", selectedToDate);
            param.put("status", statusId);




            // Writes each parameter to the error log under the tag "TAG" before sending.
            for (Map.Entry<String, String> entry : param.entrySet()) {
                Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
            }

            // The request goes through the shared Retrofit API. On Android, enqueue delivers
            // onResponse or onFailure on the main thread, which is where the views below are
            // changed.
            Call<BaseRetroResponse<ArrayList<OrderList>>> call = MyRetrofit.getRetrofitAPI().getOrderList(param);

            call.enqueue(new Callback<BaseRetroResponse<ArrayList<OrderList>>>() {

                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<OrderList>>> call, Response<BaseRetroResponse<ArrayList<OrderList>>> response) {

                    // The loading indicator is cleared first, whatever the body holds, so it never
                    // stays up after an answer arrives.
                    if (refreshList)
                    {
                        swipeContainer.setRefreshing(false);
                        refreshList = false;
                    }
                    else {
                        progressDialog.dismiss();
                    }

                    try {

                        // A null body, or a null result under a true status, throws here or at
                        // size(). Either case lands in the catch, which shows the generic error
                        // message.
                        boolean status = response.body().getStatus();
                        if(status) {
                            orderLists = response.body().getResult();
                            orderRecyclerview.setVisibility(View.VISIBLE);

                            // A non-empty list gets a new adapter and layout manager on every
                            // load, rather than an update to the old adapter.
                            if (orderLists.size() > 0) {
                                orderAdapter = new OrderAdapter(orderLists,mContext);
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity()); // Layout Manager
                                orderRecyclerview.setLayoutManager(mLayoutManager);
                                orderRecyclerview.setAdapter(orderAdapter);
                                orderAdapter.notifyDataSetChanged(); // Notify the adapter

                            } else {
                                // An empty result hides the list, notifies the old adapter if
                                // there is one, and shows a toast.
                                orderRecyclerview.setVisibility(View.GONE);
                                orderLists.clear();
                                if (orderAdapter != null) {
                                    orderAdapter.notifyDataSetChanged(); // Notify the adapter
                                }
                                Toast.makeText(getActivity(), "No Orders found.!", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                                // A false status is handled like having no orders: the list is
                                // cleared and hidden, and the toast is shown.
                                orderLists.clear();
                                orderRecyclerview.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), "No Orders found.!", Toast.LENGTH_SHORT).show();
                            }
                    }catch (Exception e)
                    {
                        if (refreshList)
                        {
                            swipeContainer.setRefreshing(false);
                        }
                        else {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<OrderList>>> call, Throwable t) {

                    // A network or conversion failure clears the indicator, resets refreshList,
                    // then shows the generic error.
                    if (refreshList)
                    {
                        swipeContainer.setRefreshing(false);
                        refreshList = false;
                    }
                    else {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_SHORT).show();

                }
            });
        }catch(Exception e){
            // Reached only if building or enqueuing the call throws synchronously.
            progressDialog.dismiss();
            e.printStackTrace();
            Toast.makeText(mContext,R.string.error_message,Toast.LENGTH_SHORT).show();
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

    /**
     * Binds each OrderList to a row of list_item_order_list and opens that order's item view from
     * the row's button.
     */
    public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderClass> {
        Context context;
        ArrayList<OrderList> orderList;

        public OrderAdapter(ArrayList<OrderList> orderList, Context context) {
            this.orderList = orderList;
            this.context = context;
        }

        @NonNull
        @Override
        public OrderClass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_item_order_list, parent, false);
            OrderClass orderClass = new OrderClass(view);
            return orderClass;
        }

        @Override
        public void onBindViewHolder(@NonNull final OrderClass holder, final int position) {
            // The click listener captures this row's item.
            final OrderList order = orderList.get(position);
            holder.tvDealerName.setText(order.getFld_outlet_name());
            holder.tvOrderDate.setText(order.getFld_order_date());
            holder.tvOrderNo.setText(order.getFld_order_no());
            holder.tvProductQty.setText(order.getFld_total_qty());
            // Only the exact lowercase string "yes" marks a demo order. Null or any other value
            // hides the label.
            if("yes".equals(order.getFld_demo_type())){
                holder.tvDemoOrder.setVisibility(View.VISIBLE);
                holder.tvDemoOrder.setText("Demo Order");
            }
            else {
                holder.tvDemoOrder.setVisibility(View.GONE);
                holder.tvDemoOrder.setText("");
            }
            holder.tvTotalAmount.setText("₹ "+order.getFld_grand_total()+"/-");

            String fld_approve_status = "";
            // A null status counts as "0", so it shows as Pending.
            if (orderList.get(position).getFld_status() == null){
                fld_approve_status = "0";
            }
            else {
                fld_approve_status = orderList.get(position).getFld_status();
            }

            // The codes mirror the Spinner map, and Approved and Dispatch share the green circle.
            // A code outside these five leaves both status views as they were.
            if( fld_approve_status.equals("0")){
                holder.tvOrderStatus.setText("Pending");
                holder.ivStatus.setBackgroundResource(R.drawable.circular_shape_yellow);
            }
            else if (fld_approve_status.equals("1")){
                holder.tvOrderStatus.setText("Approved");
                holder.ivStatus.setBackgroundResource(R.drawable.circular_shape_green);
            }
            else if (fld_approve_status.equals("4")){
                holder.tvOrderStatus.setText("Partial Dispatch");
                holder.ivStatus.setBackgroundResource(R.drawable.circular_shape_blue);
            }
            else if (fld_approve_status.equals("3")){
                holder.tvOrderStatus.setText("Cancelled");
                holder.ivStatus.setBackgroundResource(R.drawable.circular_shape_red);
            }
            else if (fld_approve_status.equals("2")){
                holder.tvOrderStatus.setText("Dispatch");
                holder.ivStatus.setBackgroundResource(R.drawable.circular_shape_green);
            }

            // The listener is replaced on every bind, so a recycled row opens its own order.
            // setOrderDetails runs before the commit, because the details fragment reads its items
            // only when its view is created. The fragment is added over content_frame with a
            // back-stack entry, so Back returns to this list.
            holder.viewOrderDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("DealerName",order.getFld_outlet_name());
                    bundle.putString("OrderNo",order.getFld_order_no());
                    Fragment_OrderHistoryDetails fragment_orderHistoryDetails = new Fragment_OrderHistoryDetails();
                    fragment_orderHistoryDetails.setArguments(bundle);
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    fragment_orderHistoryDetails.setOrderDetails(order.getOrderDetails());
                    ft.add(R.id.content_frame,fragment_orderHistoryDetails,"NewFragmentTag");
                    ft.addToBackStack(null);
                    ft.commit();
                }
            });

        }


        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            if(orderList!=null)
                return orderList.size();
            else
                return 0;
        }

        public class OrderClass extends RecyclerView.ViewHolder {
            Button viewOrderDetails;
            TextView tvDealerName, tvOrderBy, tvOrderDate, tvProductQty, tvTotalAmount;
            TextView tvOrderNo,tvOrderStatus, tvDemoOrder;
            ImageView ivStatus;

            /**
             * Looks up each row view once per holder, so later binds reuse them.
             */
            public OrderClass(@NonNull View itemView) {
                super(itemView);


                viewOrderDetails = itemView.findViewById(R.id.btnOrderDetails);
                tvOrderDate = itemView.findViewById(R.id.tvOrderDate);
                tvOrderNo = itemView.findViewById(R.id.tvOrderNo);
                tvProductQty = itemView.findViewById(R.id.tvProductQty);
                tvTotalAmount = itemView.findViewById(R.id.tvTotalAmount);
                tvDealerName = itemView.findViewById(R.id.tvDealerName);
                tvOrderStatus = itemView.findViewById(R.id.tvOrderStatus);
                ivStatus = itemView.findViewById(R.id.ivStatus);
                tvDemoOrder = itemView.findViewById(R.id.tvDemoOrder);




            }
        }
    }

    /**
     * The picker opens on calendar's fixed day. The chosen date is formatted as a two-digit day,
     * two-digit month and four-digit year joined by dashes, with the zero-based month raised by
     * one. So day 5 in month index 2 becomes "05-03-" followed by the year. Only the field and its
     * label change here; the list reloads when search, reset, refresh or the Spinner fires.
     */
    private void showDatePicker(TextView textView, boolean isFromDate) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), (view1, selectedYear, selectedMonth, selectedDay) -> {
            String selectedDateStr = String.format(Locale.getDefault(), "%02d-%02d-%04d", selectedDay, (selectedMonth + 1), selectedYear);

            textView.setText(selectedDateStr);

            if (isFromDate) {
                selectedFromDate = selectedDateStr;
            } else {
                selectedToDate = selectedDateStr;
            }

        }, year, month, day);

        datePickerDialog.show();
    }

}
