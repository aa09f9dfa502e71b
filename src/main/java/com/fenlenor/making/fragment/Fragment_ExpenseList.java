/*
 * Lists the signed-in user's expense entries for a date range, fetched with Retrofit and shown in
 * a RecyclerView through the inner ExpensesAdapter and RecyclerViewHolder. init reads user_id from
 * shared preferences, fills the two date fields with the date seven days back and today, and
 * starts a first load. The search button and a swipe-down gesture reload using the current field
 * text. refreshList tells getExpenses whether to show a blocking progress dialog or rely on the
 * swipe spinner. parseResponse installs a new adapter when records arrive, and selectDate bounds
 * each date picker using the other field.
 */
package com.fenlenor.making.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.model.Expenses;
import com.fenlenor.model.GlobalRetroResponse;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.RetrofitAPI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Fragment_ExpenseList extends Fragment {

    RecyclerView recyclerView;
    ArrayList<Expenses> expensesArrayList;
    ExpensesAdapter expensesAdapter;
    double sum = 0.0, local_convenience, boarding_expenses, daily_allowance, miscellaneous_expenses, postage, internet_expenses, travelling_expenses;
    String user_id = "";
    /**
     * status is shared by all rows: onBindViewHolder overwrites it for each row it binds.
     */
    String strFromDate, strToDate, status;
    EditText etFromDate, etToDate;
    Button btnSearch;
    /**
     * Becomes true once the "to" picker has been opened with a non-empty from date. After that,
     * the "from" picker is capped at the to date instead of today.
     */
    boolean fromDate = false;
    SwipeRefreshLayout swipeContainer;
    /**
     * true means the request came from a swipe, so the swipe spinner, not a dialog, shows
     * progress.
     */
    boolean refreshList = false;
    View rootview;
    private Class_ConnectionDetector cd;
    /**
     * Lenient parsing lets Gson accept some non-standard JSON in replies instead of failing.
     */
    Gson gson = new GsonBuilder().setLenient().create();
    /**
     * Logs full request and response bodies at warn level under the tag "Retro".
     */
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Log.w("Retro",message)).setLevel(HttpLoggingInterceptor.Level.BODY);
    /**
     * Both connect and read timeouts are five minutes, so a stalled call can hold the dialog that
     * long.
     */
    OkHttpClient client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.MINUTES).readTimeout(5, TimeUnit.MINUTES).addInterceptor(interceptor).build();
    /**
     * Built once per fragment instance. Retrofit requires Base_Url to end with "/", and apiService
     * is generated from the RetrofitAPI interface.
     */
    Retrofit retrofit = new Retrofit.Builder().baseUrl(ClassGlobal.Base_Url).client(client).addConverterFactory(GsonConverterFactory.create(gson)).build();
    RetrofitAPI apiService = retrofit.create(RetrofitAPI.class);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.xml_expense_list, container, false);
        expensesArrayList = new ArrayList<>();
        init();
        return rootview;
    }

    public void init() {
        cd = new Class_ConnectionDetector(getActivity());
        recyclerView = (RecyclerView) rootview.findViewById(R.id.recyclerView);
        SharedPreferences pref = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        // Falls back to an empty string when no user_id is stored; the value is sent as userId.
        user_id = pref.getString("user_id", "");
        etFromDate = (EditText) rootview.findViewById(R.id.etFromDate);
        etToDate = (EditText) rootview.findViewById(R.id.etToDate);
        btnSearch = (Button) rootview.findViewById(R.id.btnSearch);
        swipeContainer = (SwipeRefreshLayout) rootview.findViewById(R.id.swipeContainer);
        // dd-MM-yyyy is the format the picker writes and selectDate parses back, so all three
        // places must agree.
        String currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, -7);
        String pastDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(cal.getTime());
        // TYPE_NULL keeps the soft keyboard away, so dates are entered only through the picker
        // opened on click.
        etFromDate.setInputType(InputType.TYPE_NULL);
        etToDate.setInputType(InputType.TYPE_NULL);
        etFromDate.setText(pastDate);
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
                // With no connection the search does nothing and shows no message.
                if (cd.isConnectingToInternet()) {
                    refreshList=false;
                    getExpenses();
                }
            }
        });
        // The adapter starts bound to the empty list; parseResponse later clears this same list
        // object.
        expensesAdapter = new ExpensesAdapter(getActivity(), expensesArrayList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(expensesAdapter);
        // The first load happens automatically when a connection is present.
        if (cd.isConnectingToInternet()) {
            getExpenses();
        }
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(cd.isConnectingToInternet()){
                    refreshList = true;
                    getExpenses();
                }
                else{
                    // Without this call an offline swipe would leave the spinner running, because
                    // no callback would ever stop it.
                    swipeContainer.setRefreshing(false);
                }
            }
        });
        swipeContainer.setColorSchemeColors(
                getResources().getColor(android.R.color.holo_blue_bright),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_red_light));
    }


    public void getExpenses() {
        strFromDate = etFromDate.getText().toString().trim();
        strToDate = etToDate.getText().toString().trim();
        // The flag is captured at request time so each callback closes the right indicator, even
        // if a later search or swipe changes refreshList before this reply arrives.
        final boolean isRefresh = refreshList;
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        if (!refreshList) {
            dialog.setTitle(R.string.app_name);
            dialog.setMessage("Wait while loading..!!");
            dialog.setCancelable(false);
            dialog.show();
        }
        try {
            // Dates are sent exactly as the fields show them, in dd-MM-yyyy.
            HashMap<String, String> body = new HashMap<>();
            body.put("fromDate", strFromDate);
            body.put("toDate", strToDate);
            body.put("userId", user_id);
            // The call runs asynchronously, and Retrofit delivers both callbacks on the main
            // thread, where touching views is allowed.
            apiService.getExpenses(body).enqueue(new Callback<GlobalRetroResponse<com.fenlenor.model.Expenses>>() {
                @Override
                public void onResponse(Call<GlobalRetroResponse<com.fenlenor.model.Expenses>> call, Response<GlobalRetroResponse<com.fenlenor.model.Expenses>> response) {
                    if (isRefresh) {
                        swipeContainer.setRefreshing(false);
                    } else {
                        dialog.dismiss();
                    }
                    // Retrofit returns a null body for non-2xx replies, which are handled here
                    // with the same toast as a network failure.
                    if (response.body() == null) {
                        Toast.makeText(getActivity(), "Internal Server Error.! Please Try Later.!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    parseResponse(response.body());
                }

                @Override
                public void onFailure(Call<GlobalRetroResponse<com.fenlenor.model.Expenses>> call, Throwable t) {
                    if (isRefresh) {
                        swipeContainer.setRefreshing(false);
                    } else {
                        dialog.dismiss();
                    }
                    Toast.makeText(getActivity(), "Internal Server Error.! Please Try Later.!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {
            dialog.dismiss();
            ex.printStackTrace();
            Toast.makeText(getActivity(), ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    private void parseResponse(GlobalRetroResponse<com.fenlenor.model.Expenses> retroResponse) {
        retroResponse.isResponse();
        // clear() empties the list the current adapter holds before the field is pointed at the
        // new list. If the old adapter showed 5 rows and the reply has none, notifyDataSetChanged
        // below renders that cleared list as empty.
        expensesArrayList.clear();
        expensesArrayList = retroResponse.getModelArrayList();
        String message = retroResponse.getMessage();
        // Rows are shown only when the list is non-empty and the message is exactly "Record
        // Found"; otherwise a toast appears.
        if(expensesArrayList.size()>0 && message.equals("Record Found")){
            // A fresh adapter and layout manager are attached on each successful load instead of
            // updating the existing adapter.
            expensesAdapter = new ExpensesAdapter(getActivity(), expensesArrayList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(expensesAdapter);
        }
        else{
            Toast.makeText(getActivity(), "No records found.!", Toast.LENGTH_SHORT).show();
            expensesAdapter.notifyDataSetChanged();
        }
    }

    public void selectDate(EditText editText, String date_type) {
        // The calendar starts at the current time, so the picker opens on today and today serves
        // as the upper limit.
        final Calendar myCalendar = Calendar.getInstance();
        // The chosen date is written in dd-MM-yyyy with Locale.US, which the parsing below reads
        // back.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                editText.setText(sdf.format(myCalendar.getTime()));
            }
        };
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        // The "to" picker is limited to the range from the from date to today. For example, with
        // the default from date seven days back, eight calendar days are selectable.
        if (date_type.equals("to")) {
            try {
                if (etFromDate.getText().toString().trim().length() > 0) {
                    // If the text cannot be parsed, the ParseException skips both limits and the
                    // picker opens unbounded.
                    Date startDate = new SimpleDateFormat("dd-MM-yyyy").parse(etFromDate.getText().toString());
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTimeInMillis(startDate.getTime());
                    dialog.getDatePicker().setMaxDate(myCalendar.getTimeInMillis());
                    dialog.getDatePicker().setMinDate(startCalendar.getTimeInMillis());
                    fromDate = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // The "from" picker has no minimum. Its maximum is the to date once fromDate is
                // set, and today otherwise.
                if (fromDate && etToDate.getText().toString().trim().length() > 0) {
                    Date endDate = new SimpleDateFormat("dd-MM-yyyy").parse(etToDate.getText().toString());
                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTimeInMillis(endDate.getTime());
                    dialog.getDatePicker().setMaxDate(endCalendar.getTimeInMillis());
                } else {
                    dialog.getDatePicker().setMaxDate(myCalendar.getTimeInMillis());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        dialog.setTitle("Select Date");
        dialog.show();
    }

    /**
     * The adapter keeps its own list reference, separate from the fragment's expensesArrayList
     * field.
     */
    public class ExpensesAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

        ArrayList<Expenses> expensesArrayList;
        private Context context;

        public ExpensesAdapter(Context context, ArrayList<Expenses> expensesArrayList) {
            this.context = context;
            this.expensesArrayList = expensesArrayList;
        }

        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View Item = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_expenses, parent, false);
            RecyclerViewHolder viewHolder = new RecyclerViewHolder(Item);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
            holder.tvDate.setText(expensesArrayList.get(position).getFld_expense_date());
            status = expensesArrayList.get(position).getFld_status();
            // Codes "0", "1" and "2" map to Pending, Approved and Cancel with yellow, blue and red
            // markers. Any other code sets neither text nor background, so the row keeps what its
            // view showed before.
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
            // The daily total is shown with a " /-" suffix appended.
            holder.tvDailyAmount.setText(expensesArrayList.get(position).getFld_daily_tot() + " /-");
            holder.tvPlaceVisited.setText(expensesArrayList.get(position).getFld_visited_place());
            holder.tvMode.setText(expensesArrayList.get(position).getFld_travelling_mode());
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows instead of throwing.
            if (expensesArrayList != null) {
                return expensesArrayList.size();
            }
            return 0;
        }

    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Caches the row's views once, so binding does not repeat the lookups.
         */
        View view;
        TextView tvDate, tvPlaceVisited, tvDailyAmount, tvStatus, tvBalanceAmount, tvMode;
        ImageView imgStatus;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvDate = (TextView) view.findViewById(R.id.tvDate);
            tvMode = (TextView) view.findViewById(R.id.tvMode);
            tvDailyAmount = (TextView) view.findViewById(R.id.tvDailyAmount);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            tvPlaceVisited = (TextView) view.findViewById(R.id.tvPlaceVisited);
            imgStatus = (ImageView) view.findViewById(R.id.imgStatus);
        }
    }

    @Override
    public void onResume() {
        // Calls the ClassGlobal background hook before super, paired with the pause hook in
        // onPause.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

}
