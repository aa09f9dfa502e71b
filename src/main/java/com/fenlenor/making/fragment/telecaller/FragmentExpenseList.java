/*
 * Shows a paged list of the user's expense entries between two dd-MM-yyyy dates chosen through
 * date pickers. init wires the views, sets the range to the last seven days, and loads the first
 * page at start when a connection exists. It loads again on search, on pull-to-refresh and when
 * scrolling reaches the end. getExpenses sends the dates, user id and the startLimit offset, and
 * parseResponse appends the rows to expensesArrayList, the same list object ExpensesAdapter reads.
 * startLimit, isLoading, hasMore and requestSeq together decide when another page may be asked for
 * and which replies count.
 */
package com.fenlenor.making.fragment.telecaller;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.model.Expenses;
import com.fenlenor.model.GlobalRetroResponse;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.MyRetrofit;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentExpenseList extends Fragment {

    /**
     * Read and written only by the single-argument selectDate, so its dialog opens on the date
     * last picked there.
     */
    Calendar calendar = Calendar.getInstance();
    View rootview;

    RecyclerView recyclerView;
    ProgressBar pbExpenseList;

    ExpensesAdapter expensesAdapter;

    EditText etFromDate;
    EditText etToDate;
    Button btnSearch;
    String strFromDate;
    String strToDate;
    private Class_ConnectionDetector cd;
    ArrayList<Expenses> expensesArrayList;

    TextView tvHeaderText;
    ImageView ivFragmentHeader;
    SwipeRefreshLayout srlExpenseList;

    RecyclerView.LayoutManager layoutManager;
    /**
     * status is written by the adapter for each row it binds, so it holds only the status of the
     * last bound row.
     */
    String user_id = "", status;
    /**
     * Row offset sent as startLimit: 0 for a fresh search, raised by 15 for each further page and
     * lowered by 15 when that page fails.
     */
    private long startLimit = 0;
    /**
     * True from sending a request until its current callback runs; while true the scroll listener
     * asks for no further page.
     */
    private boolean isLoading = false;
    /**
     * Set false when a page comes back with no rows, which stops scroll paging until a later reply
     * has rows again.
     */
    private boolean hasMore = true;
    /**
     * Raised for each request; a callback whose captured number no longer matches belongs to an
     * older request and is ignored.
     */
    private int requestSeq = 0;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.xml_expense_list_new, container, false);

        // The cast assumes the host is an AppCompatActivity; its action bar is hidden while this
        // screen is built.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // Created before init so the adapter built there binds to this same list object.
        expensesArrayList = new ArrayList<>();

        init();

        return rootview;
    }

    private void init() {

        cd = new Class_ConnectionDetector(getActivity());
        recyclerView = rootview.findViewById(R.id.recyclerView);
        // The stored user id, or "" when none is saved, is sent as userId with every request.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getString("user_id", "");

        etFromDate = rootview.findViewById(R.id.etFromDate);
        etToDate = rootview.findViewById(R.id.etToDate);

        btnSearch = rootview.findViewById(R.id.btnSearch);
        pbExpenseList = rootview.findViewById(R.id.pbExpenseList);

        srlExpenseList = rootview.findViewById(R.id.srlExpenseList);
        srlExpenseList.setColorSchemeColors(Color.GREEN, Color.RED, Color.BLUE, Color.YELLOW);

        // After 3 s the spinner stops and, only when connected, the first page reloads with the
        // dates shown; offline, the list stays as it was.
        srlExpenseList.setOnRefreshListener(() -> new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                srlExpenseList.setRefreshing(false);

                if (cd.isConnectingToInternet()) {
                    startLimit = 0;
                    getExpenses();
                }
            }
        }, 3000));

        // Both fields start as dd-MM-yyyy text: to-date is today, from-date is seven days back,
        // and Calendar.add rolls across month and year ends.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String currentDate = simpleDateFormat.format(Calendar.getInstance().getTime());

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -7);
        simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String newDate = simpleDateFormat.format(calendar.getTime());

        // TYPE_NULL keeps the soft keyboard away, so dates reach the fields only through the
        // picker dialogs.
        etFromDate.setInputType(InputType.TYPE_NULL);
        etToDate.setInputType(InputType.TYPE_NULL);

        etFromDate.setText(newDate);
        etToDate.setText(currentDate);

        etFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDate(etFromDate, "from");
            }
        });
        etToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDate(etToDate, "to");
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Resetting the offset to 0 makes the reply replace the list instead of being
                // appended to it.
                if (cd.isConnectingToInternet()) {
                    startLimit = 0;
                    getExpenses();
                }
            }
        });

        expensesAdapter = new ExpensesAdapter(getActivity(), expensesArrayList);
        layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(expensesAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            boolean isDragging = false;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // childCount is the number of rows on screen and itemCount the total loaded rows.
                int childCount = layoutManager.getChildCount();
                int itemCount = layoutManager.getItemCount();
                int firstVisible = ((LinearLayoutManager) Objects.requireNonNull(
                        recyclerView.getLayoutManager())).findFirstVisibleItemPosition();

                // True once the last loaded row is on screen: e.g. 15 rows, first visible 8 and 7
                // on screen gives 8 + 7 >= 15.
                if (childCount + firstVisible >= itemCount) {
                    // firstVisible is -1 when no row is laid out, and the size check keeps a list
                    // of under 10 rows from paging.
                    if(!isLoading && hasMore && firstVisible >= 0 && expensesArrayList.size() >= 10) {
                        // Successive scroll pages ask for offsets 15, 30, 45 and so on.
                        startLimit = startLimit + 15;
                        getExpenses();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isDragging = false;
                } else if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    isDragging = true;
                } else if (RecyclerView.SCROLL_STATE_SETTLING == newState) {
                    isDragging = false;
                }
            }
        });

        // Offline at start, the list stays empty until a search or refresh finds a connection.
        if (cd.isConnectingToInternet()) {
            startLimit = 0;
            getExpenses();
        }
    }

    private void getExpenses() {

        // The dates are read at send time, so a scroll page uses whatever range the fields show
        // now, even if it was changed after the first page.
        strFromDate = etFromDate.getText().toString().trim();
        strToDate = etToDate.getText().toString().trim();

        if (pbExpenseList.getVisibility() == View.GONE) {
            pbExpenseList.setVisibility(View.VISIBLE);
        }
        isLoading = true;
        // seq is captured by both callbacks below and compared with requestSeq when they run.
        final int seq = ++requestSeq;

        try {

            // All values go as strings; startLimit is sent as its decimal text, e.g. "30".
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("fromDate", strFromDate);
            stringStringHashMap.put("toDate", strToDate);
            stringStringHashMap.put("userId", user_id);
            stringStringHashMap.put("startLimit", String.valueOf(startLimit));

            Call<GlobalRetroResponse<Expenses>> call = MyRetrofit.getRetrofitAPI().getExpenses(stringStringHashMap);

            call.enqueue(new Callback<GlobalRetroResponse<Expenses>>() {
                @Override
                public void onResponse(Call<GlobalRetroResponse<Expenses>> call, Response<GlobalRetroResponse<Expenses>> response) {
                    // A reply to a superseded request is dropped here, before it can touch
                    // isLoading, the progress bar or the list.
                    if (seq != requestSeq) {
                        return;
                    }
                    isLoading = false;

                    if (pbExpenseList.getVisibility() == View.VISIBLE) {
                        pbExpenseList.setVisibility(View.GONE);
                    }
                    // With no body the list keeps its rows; isLoading is already cleared, so
                    // paging can try again.
                    if (response.body() == null) {
                        ClassGlobal.showErrorDialog(getActivity(), "Something went wrong. Please Try Again..!", null);
                        return;
                    }

                    // Clearing here, once the reply is in, keeps the old rows on screen while a
                    // fresh search is loading.
                    if (startLimit == 0) {
                        expensesArrayList.clear();
                    }
                    parseResponse(response.body());
                }

                @Override
                public void onFailure(Call<GlobalRetroResponse<Expenses>> call, Throwable t) {
                    if (seq != requestSeq) {
                        return;
                    }
                    isLoading = false;
                    // Steps the offset back so the next scroll asks for the same page again: a
                    // failure at 30 leaves 15, and the next scroll raises it to 30. An offset of 0
                    // stays 0.
                    if (startLimit >= 15)
                        startLimit -= 15;
                    if (pbExpenseList.getVisibility() == View.VISIBLE) {
                        pbExpenseList.setVisibility(View.GONE);
                    }

                    // The one-minute timer below cancels the call, and a cancelled call lands here
                    // with isCanceled true.
                    if (call.isCanceled()) {
                        ClassGlobal.showErrorDialog(getActivity(), "Poor internet connectivity. Please Try Again..!", null);
                    } else {
                        ClassGlobal.showResponseError(getActivity(), t, null);
                    }
                }
            });

            // Cancel the request if it has not completed within a minute
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The timer also fires for calls that were superseded; their onFailure is
                    // dropped by the seq check.
                    if (call != null) {
                        call.cancel();
                    }
                }
            }, 60000);
        } catch (Exception e) {
            // Any exception while building or sending the request clears the loading state and
            // shows its message in a dialog.
            isLoading = false;
            if (pbExpenseList.getVisibility() == View.VISIBLE) {
                pbExpenseList.setVisibility(View.GONE);
            }
            e.printStackTrace();
            ClassGlobal.showErrorDialog(getActivity(), e.getMessage(), null);
        }
    }

    /**
     * The response's rows are added to the list (cleared first for offset 0). When rows exist and
     * the message is exactly "Record Found", a new adapter is bound for offset 0 and the existing
     * one is refreshed for later pages.
     */
    private void parseResponse(GlobalRetroResponse<Expenses> globalRetroResponse) {

        // An empty page, e.g. nothing beyond offset 30, turns off scroll paging.
        hasMore = !globalRetroResponse.getModelArrayList().isEmpty();
        expensesArrayList.addAll(globalRetroResponse.getModelArrayList());

        String message = globalRetroResponse.getMessage();

        // The size test covers the whole list built so far, not only this page.
        if (expensesArrayList.size() > 0 && message.equals("Record Found")) {
            // For offset 0 a new adapter and layout manager are bound, which puts the list back at
            // its first row.
            if (startLimit == 0) {
                expensesAdapter = new ExpensesAdapter(getActivity(), expensesArrayList);
                layoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(expensesAdapter);
            } else {
                expensesAdapter.notifyDataSetChanged();
            }
        } else if (startLimit == 0) {
            ClassGlobal.showWarningDialog(getActivity(), "No records found.!", null, false);
            expensesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens on the shared calendar field's date and sets no limits on the picker.
     */
    private void selectDate(final EditText editText) {

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);

                editText.setText(sdf.format(calendar.getTime()));
            }
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTitle("Select Date");
        datePickerDialog.show();
    }

    /**
     * Set once the to-date picker has opened with a parsable from-date; until then the from-date
     * picker is capped at today, not at the to-date.
     */
    boolean isFromDate = false;

    private void selectDate(final EditText editText, String flag) {

        // A fresh calendar each time, so the dialog opens on today rather than on the date in the
        // field.
        Calendar calendar = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);

                editText.setText(sdf.format(calendar.getTime()));
            }
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // The to-date picker is limited from the from-date up to today. If the from-date fails to
        // parse, the error is logged and the dialog opens without limits.
        if (flag.equals("to")) {
            try {
                if (etFromDate.getText().toString().trim().length() > 0) {
                    Date dateStart = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(etFromDate.getText().toString());

                    Calendar date_ship_cal = Calendar.getInstance();
                    date_ship_cal.setTimeInMillis(dateStart.getTime());

                    datePickerDialog.getDatePicker().setMinDate(date_ship_cal.getTimeInMillis());
                    datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                    isFromDate = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // The from-date picker is capped at the to-date, but only after the to-date picker
                // has set isFromDate; otherwise it is capped at today.
                if (isFromDate && etToDate.getText().toString().trim().length() > 0) {
                    Date dateEnd = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(etToDate.getText().toString());

                    Calendar end_ship_cal = Calendar.getInstance();
                    end_ship_cal.setTimeInMillis(dateEnd.getTime());

                    datePickerDialog.getDatePicker().setMaxDate(end_ship_cal.getTimeInMillis());
                } else {
                    datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        datePickerDialog.setTitle("Select Date");
        datePickerDialog.show();
    }

    private class ExpensesAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

        private Context context;
        ArrayList<Expenses> expensesArrayList;

        /**
         * The list is kept by reference, so rows the fragment adds appear after a notify call
         * without passing them again.
         */
        ExpensesAdapter(Context context, ArrayList<Expenses> expensesArrayList) {
            this.context = context;
            this.expensesArrayList = expensesArrayList;
        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_expenses_new, parent, false);
            return new RecyclerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerViewHolder holder, int position) {

            holder.tvDate.setText(expensesArrayList.get(position).getFld_expense_date());

            // Only "0", "1" and "2" set text and icon; any other value leaves what a recycled
            // holder last showed.
            status = expensesArrayList.get(position).getFld_status();

            if (status.equals("0")) {
                holder.tvStatus.setText("Pending");
                holder.imgStatus.setBackgroundResource(R.drawable.circular_shape_yellow);
            } else if (status.equals("1")) {
                holder.tvStatus.setText("Approved");
                holder.imgStatus.setBackgroundResource(R.drawable.circular_shape_blue);
            } else if (status.equals("2")) {
                holder.tvStatus.setText("Cancel");
                holder.imgStatus.setBackgroundResource(R.drawable.circular_shape_red);
            }

            // Both amounts arrive as strings; null text throws NullPointerException and
            // non-numeric text throws NumberFormatException.
            double dailyAmount = Double.parseDouble(expensesArrayList.get(position).getFld_daily_tot());
            double approvedAmount = Double.parseDouble(expensesArrayList.get(position).getFld_paid_amount());

            DecimalFormatSymbols dailySymbol = new DecimalFormatSymbols(Locale.ENGLISH);
            dailySymbol.setGroupingSeparator(',');

            // DecimalFormat uses only the last grouping interval of the pattern, so 1234567.5
            // prints as "1,234,567.50".
            DecimalFormat dailyFormatter = new DecimalFormat("#,##,##0.00", dailySymbol);
            String formattedDailyAmount = dailyFormatter.format(dailyAmount);

            DecimalFormatSymbols approvedSymbol = new DecimalFormatSymbols(Locale.ENGLISH);
            dailySymbol.setGroupingSeparator(',');

            DecimalFormat approvedFormatter = new DecimalFormat("#,##,##0.00", approvedSymbol);
            String formattedApprovedAmount = approvedFormatter.format(approvedAmount);

            holder.tvDailyAmount.setText(formattedDailyAmount + " /-");
            holder.tvApprovedAmount.setText(formattedApprovedAmount + " /-");
            holder.tvPlaceVisited.setText(expensesArrayList.get(position).getFld_visited_place());
            holder.tvMode.setText(expensesArrayList.get(position).getFld_travelling_mode());
        }

        @Override
        public int getItemCount() {
            // Treats a null list as empty.
            return expensesArrayList != null ? expensesArrayList.size() : 0;
        }
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView tvDate;
        TextView tvMode;
        TextView tvDailyAmount;
        TextView tvApprovedAmount;
        TextView tvStatus;
        TextView tvPlaceVisited;
        TextView tvBalanceAmount;
        ImageView imgStatus;
        View view;

        /**
         * The row views are looked up once here and reused on every bind of this holder.
         */
        RecyclerViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvDate = itemView.findViewById(R.id.tvDate);
            tvMode = itemView.findViewById(R.id.tvMode);
            tvDailyAmount = itemView.findViewById(R.id.tvDailyAmount);
            tvApprovedAmount = itemView.findViewById(R.id.tvApprovedAmount);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvPlaceVisited = itemView.findViewById(R.id.tvPlaceVisited);
            imgStatus = itemView.findViewById(R.id.imgStatus);
        }
    }

    @Override
    public void onResume() {
        // The ClassGlobal call runs before super.onResume, and onPause makes its paired call.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
