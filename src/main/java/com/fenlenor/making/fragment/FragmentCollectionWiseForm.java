/*
 * Lists collection records for the stored user, filtered by one of the last six months and by a
 * status of Pending, Approved or Cancelled. Choosing a month or a status in the two spinners calls
 * getCollectionList, which sends the user id, month number and status through Retrofit. On a reply
 * it splits off the final record as the total and hands the rest to CollectionAdapter for the
 * RecyclerView. The spinner listeners and the request share state only through the fields monthNo
 * and strStatus, so a request sends whatever values the spinners last set. Tapping a row's details
 * button opens a full-screen dialog with that record's payment fields, showing cheque or
 * transaction sections according to the payment mode.
 */
package com.fenlenor.making.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.CollectionList;
import com.fenlenor.model.Months;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.MyRetrofit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentCollectionWiseForm extends Fragment {

    Context mcontext;
    Class_ConnectionDetector classConnectionDetector;
    String strUserId;
    /**
     * Static, so it holds the dialog last opened by any instance of this fragment; the close
     * button dismisses whichever dialog this field refers to when it is tapped.
     */
    public static Dialog popup_dialog;
    TextView tvHeaderText, tvPaymentAmount, tvTransNo, tvPaymentMode, tvDealerName
            , tvDate, tvPaymentDate, tvChequeNo, tvChequeDate, tvBankName, tvBranchName, tvDepositBankName, tvNEFTNo
            , tvRtgsNo;
    TextView tvTotalAmount;
    ImageView ivFragmentHeader, ivClose;
    RecyclerView rvCollection;
    View rootview;
    CollectionAdapter collectionAdapter;
    LinearLayout llCheque, llTransactionNo, llDealer, llPaymentMode, llPaymentAmount;
    Spinner spTargetStatus, spMonth;
    /**
     * getCollectionList does nothing while this is true.
     */
    boolean refreshList = false;
    /**
     * Replaced by each successful response's list; the adapter keeps the same list reference, so a
     * removal from this list changes what the adapter shows.
     */
    ArrayList<CollectionList> collectionLists = new ArrayList<>();
    ArrayList<Months> monthsArrayList = new ArrayList<>();
    ArrayAdapter<Months> monthsArrayAdapter;
    ArrayAdapter<String> arrayAdapterCollectionType;
    /**
     * Set by the spinner listeners; of these, only monthNo and strStatus go into the request.
     * monthNo holds the month number as text, 1 to 12, or 0 for the placeholder row.
     */
    String targetForMonth = "", monthNo = "", targetForYear = "", strStatus = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is passed with attachToRoot false so that the layout params apply while
        // the fragment manager does the attaching.
        rootview = inflater.inflate(R.layout.xml_collectionwise_form, container, false);
        mcontext = getActivity();
        classConnectionDetector = new Class_ConnectionDetector(getActivity());
        // Falls back to an empty string when no user_id is stored, and that empty value is then
        // sent unchanged as userId.
        strUserId = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE).getString("user_id", "");
        init();
        return rootview;
    }

    private void init() {
        spMonth = rootview.findViewById(R.id.spMonth);
        spTargetStatus = rootview.findViewById(R.id.spTargetStatus);

        rvCollection = rootview.findViewById(R.id.rvCollection);
        tvTotalAmount = rootview.findViewById(R.id.tvTotalAmount);

        // The three status strings are both the values sent to the server and the values compared
        // in onBindViewHolder. strStatus is preset to match selection 0, so it is not empty before
        // the status listener first runs.
        arrayAdapterCollectionType = new ArrayAdapter<String>(getActivity(), R.layout.spinner_dropdown);
        arrayAdapterCollectionType.setDropDownViewResource(R.layout.spinner_dropdown);
        arrayAdapterCollectionType.addAll("Pending");
        arrayAdapterCollectionType.addAll("Approved");
        arrayAdapterCollectionType.addAll("Cancelled");
        spTargetStatus.setAdapter(arrayAdapterCollectionType);
        spTargetStatus.setSelection(0);
        strStatus = "Pending";

        // The adapter is backed by monthsArrayList itself, so generatePreviousMonths only fills
        // that list and calls notifyDataSetChanged, and spinner positions equal list indexes.
        monthsArrayAdapter = new ArrayAdapter<Months>(getActivity(), R.layout.spinner_dropdown, monthsArrayList);
        monthsArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spMonth.setAdapter(monthsArrayAdapter);
        // Fills the month rows and preselects the current month before the listeners are attached.
        generatePreviousMonths();

        spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes monthsArrayList directly because the adapter shows that
                // same list.
                Months months = monthsArrayList.get(position);
                if (months != null) {
                    targetForMonth = months.getMonthName();
                    monthNo = String.valueOf(months.getMonthNo());
                    targetForYear = months.getYear();
                    // The placeholder row carries month number 0, so picking it requests nothing.
                    // The same toast also shows when there is no status; a real month offline
                    // gets a connection message.
                    if (!monthNo.equals("") && !monthNo.equals("0") && !classConnectionDetector.isConnectingToInternet()) {
                        Toast.makeText(getActivity(), "Please check your internet connection.!", Toast.LENGTH_SHORT).show();
                    } else if (monthNo.equals("") || monthNo.equals("0") || !classConnectionDetector.isConnectingToInternet()
                            || strStatus.equals("")
                    ) {
                        Toast.makeText(getActivity(), "Please Select Month.!", Toast.LENGTH_SHORT).show();
                    } else {
                        if (classConnectionDetector.isConnectingToInternet()) {
                            getCollectionList();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spTargetStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The status comes from the spinner's selected item. Only emptiness of monthNo is
                // checked, so any month value set so far, including "0" from the placeholder row,
                // lets the request run.
                strStatus = spTargetStatus.getSelectedItem().toString();
                if (classConnectionDetector.isConnectingToInternet()) {
                    if (!monthNo.isEmpty() && !strStatus.isEmpty()) {
                        if (classConnectionDetector.isConnectingToInternet()) {
                            getCollectionList();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Rebuilds the month list as a placeholder row with month 0, followed by six rows counting
     * back from the current month, with Calendar handling the year change. For example, when the
     * current month is 2, the rows carry month numbers 2, 1, 12, 11, 10, 9, and the last four
     * carry the previous year. Names come from the "MMMM yyyy" pattern in Locale.US, so they are
     * English whatever the device locale.
     */
    private void generatePreviousMonths() {
        Calendar currentDate = Calendar.getInstance();
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.US);

        int previousMonths = 6;

        monthsArrayList.clear();
        Months months = new Months();
        months.setMonthName("SELECT MONTH");
        months.setYear("");
        months.setMonthNo(0);
        monthsArrayList.add(months);

        for (int i = 0; i < previousMonths; i++) {
            String monthName = monthFormat.format(currentDate.getTime());

            // Calendar.MONTH is zero-based, so adding 1 gives 1 for January through 12 for
            // December, the form later sent as strMonth.
            int monthNumber = currentDate.get(Calendar.MONTH) + 1;
            String year = String.valueOf(currentDate.get(Calendar.YEAR));

            // Add the month name, year, and month number to the list behind the adapter
            Months months1 = new Months();
            months1.setMonthName(monthName);
            months1.setYear(year);
            months1.setMonthNo(monthNumber);
            monthsArrayList.add(months1);

            currentDate.add(Calendar.MONTH, -1); // Move to the previous month
        }
        monthsArrayAdapter.notifyDataSetChanged();
        // Index 1 is the current month; index 0 is the placeholder row.
        spMonth.setSelection(1);
    }

    /**
     * Sends one request for the current monthNo and strStatus and fills the list from the reply.
     * The progress dialog cannot be cancelled by the user, and it is dismissed on each outcome: a
     * response, a failure, or an exception while building the call.
     */
    private void getCollectionList()  {
        ProgressDialog pro = new ProgressDialog(getActivity());
        if (refreshList != true) {
            pro.setTitle(R.string.app_name);
            pro.setMessage("Wait while loading..!!");
            pro.setCancelable(false);
            pro.show();
            try {
                Map<String, String> param = new HashMap<String, String>();
                param.put("userId", strUserId);
                param.put("strMonth", monthNo);
                param.put("strStatus", strStatus);
                // Logs each parameter at error level under the tag TAG before the call is made.
                for (Map.Entry<String, String> entry : param.entrySet()) {
                    Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
                }

                // enqueue runs the call asynchronously, and Retrofit on Android delivers these
                // callbacks on the main thread, so they can update views directly.
                Call<BaseRetroResponse<ArrayList<CollectionList>>> retroObj = MyRetrofit.getRetrofitAPI().getCollectionList(param);
                retroObj.enqueue(new Callback<BaseRetroResponse<ArrayList<CollectionList>>>() {
                    @Override
                    public void onResponse(Call<BaseRetroResponse<ArrayList<CollectionList>>> call, Response<BaseRetroResponse<ArrayList<CollectionList>>> response) {
                        pro.dismiss();
                        try {
                            // A missing body and a false status both go to the else branch below,
                            // which clears the list and attaches an empty adapter.
                            if (response.body() != null && response.body().getStatus()) {
                                collectionLists = response.body().getResult();
                                // An empty result replaces the attached adapter with an empty one
                                // and clears the total.
                                if (collectionLists != null && collectionLists.size() > 0) {
                                    // The adapter is built before the total entry is removed, but
                                    // it shares the same list, so it ends up one row shorter. For
                                    // example, five returned entries give four rows, and the label
                                    // reads the fifth entry's amount as a rupee sign, the amount,
                                    // then "/-".
                                    collectionAdapter = new CollectionAdapter(collectionLists, mcontext);
                                    tvTotalAmount = rootview.findViewById(R.id.tvTotalAmount);
                                    // The last entry carries the total amount and is not shown as a row
                                    tvTotalAmount.setText("\u20b9 "+ collectionLists.get(collectionLists.size() - 1).getFld_pc_payment_amount() + "/-");
                                    collectionLists.remove(collectionLists.size() - 1);
                                    RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
                                    // A new LinearLayoutManager is set on every successful load.
                                    rvCollection.setLayoutManager(layoutManager2);
                                    rvCollection.setAdapter(collectionAdapter);
                                    collectionAdapter.notifyDataSetChanged();
                                } else {
                                    collectionLists = new ArrayList<>();
                                    collectionAdapter = new CollectionAdapter(collectionLists, mcontext);
                                    rvCollection.setAdapter(collectionAdapter);
                                    tvTotalAmount.setText("");
                                    Toast.makeText(getActivity(), "No Collections.!", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // clear empties the same list object that the previous adapter
                                // held.
                                collectionLists.clear();
                                collectionAdapter = new CollectionAdapter(collectionLists, mcontext);
                                rvCollection.setAdapter(collectionAdapter);
                                collectionAdapter.notifyDataSetChanged();
                                tvTotalAmount.setText("");
                                Toast.makeText(getActivity(), "No Collection found.!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            pro.dismiss();
                            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRetroResponse<ArrayList<CollectionList>>> call, Throwable t) {
                        // Covers network or conversion failure; the list and the total keep
                        // whatever they showed before.
                        pro.dismiss();
                        Toast.makeText(mcontext, R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception ex) {
                pro.dismiss();
                ex.printStackTrace();
                Toast.makeText(mcontext, R.string.error_message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Binds each CollectionList to a row showing the date, outlet name, amount and a coloured
     * status dot, and routes the details button to the enclosing fragment's
     * showPaymentDetailsDialog. As an inner class it inflates rows with the fragment's activity
     * rather than its own context field.
     */
    public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CollectionClass> {
        ArrayList<CollectionList> collectionList;
        Context context;

        public CollectionAdapter(ArrayList<CollectionList> collectionList, Context context) {
            this.collectionList = collectionList;
            this.context = context;
        }

        @NonNull
        @Override
        public CollectionClass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_collection_target_achievement, parent, false);
            return new CollectionClass(v);
        }

        @Override
        public void onBindViewHolder(@NonNull CollectionAdapter.CollectionClass holder, final int position) {
            CollectionList model = collectionList.get(position);
            holder.tvCollectionDate.setText(model.getFld_pc_payment_date());
            holder.tvdealerName.setText(model.getFld_outlet_name());
            holder.tvCollectionAmount.setText("\u20b9 "+ model.getFld_pc_payment_amount() + "/-");

            // A null status becomes "0", which matches none of the three names, so neither the
            // status text nor the dot is set and the row keeps what its layout or an earlier
            // binding left. The same holds for any other unknown status.
            String status = collectionList.get(position).getFld_status() == null ? "0" : collectionList.get(position).getFld_status();
            if (status.equals("Pending")) {
                holder.tvCollectionStatus.setText("Pending");
                holder.ivStatus.setBackgroundResource(R.drawable.circular_shape_yellow);
            } else if (status.equals("Approved")) {
                holder.tvCollectionStatus.setText("Approved");
                holder.ivStatus.setBackgroundResource(R.drawable.circular_shape_green);
            } else if (status.equals("Cancelled")) {
                holder.tvCollectionStatus.setText("Cancelled");
                holder.ivStatus.setBackgroundResource(R.drawable.circular_shape_red);
            }

            // The listener captures the position at bind time and reads the adapter's list only
            // when tapped.
            holder.btnCollectionDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPaymentDetailsDialog(collectionList.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list.
            if (collectionList != null) {
                return collectionList.size();
            } else return 0;
        }

        /**
         * Holds the views of one row, looked up once when the holder is created.
         */
        public class CollectionClass extends RecyclerView.ViewHolder {
            Button btnCollectionDetails;
            // The row's own tvTotalAmount, so that binding rows leaves the screen total alone.
            TextView tvCollectionDate, tvCollectionStatus, tvdealerName, tvCollectionAmount, tvTotalAmount;
            ImageView ivStatus;

            public CollectionClass(@NonNull View itemView) {
                super(itemView);
                btnCollectionDetails = itemView.findViewById(R.id.btnCollectionDetails);
                tvCollectionDate = itemView.findViewById(R.id.tvCollectionDate);
                tvCollectionStatus = itemView.findViewById(R.id.tvCollectionStatus);
                tvdealerName = itemView.findViewById(R.id.tvdealerName);
                tvTotalAmount = itemView.findViewById(R.id.tvTotalAmount);
                tvCollectionAmount = itemView.findViewById(R.id.tvCollectionAmount);
                ivStatus = itemView.findViewById(R.id.ivStatus);
            }
        }
    }

    /**
     * Builds a new full-screen dialog on each call and stores it in the static popup_dialog. Views
     * are looked up after setContentView and show. The cheque block and the transaction-number
     * block are then shown or hidden by payment mode before the texts are filled.
     */
    public void showPaymentDetailsDialog(CollectionList collectionList) {
        popup_dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        popup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup_dialog.setContentView(R.layout.custom_dialog_collection_receipt);
        popup_dialog.setCanceledOnTouchOutside(false);
        popup_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popup_dialog.show();
        llDealer = popup_dialog.findViewById(R.id.llDealer);
        llPaymentMode = popup_dialog.findViewById(R.id.llPaymentMode);
        llPaymentAmount = popup_dialog.findViewById(R.id.llPaymentAmount);
        llCheque = popup_dialog.findViewById(R.id.llCheque);
        llTransactionNo = popup_dialog.findViewById(R.id.llTransactionNo);

        tvDealerName = popup_dialog.findViewById(R.id.tvDealerName);
        tvDate = popup_dialog.findViewById(R.id.tvDate);

        tvPaymentMode = popup_dialog.findViewById(R.id.tvPaymentMode);
        tvPaymentAmount = popup_dialog.findViewById(R.id.tvPaymentAmount);
        tvPaymentDate = popup_dialog.findViewById(R.id.tvPaymentDate);

        tvChequeNo = popup_dialog.findViewById(R.id.tvChequeNo);
        tvChequeDate = popup_dialog.findViewById(R.id.tvChequeDate);
        tvBankName = popup_dialog.findViewById(R.id.tvBankName);
        tvBranchName = popup_dialog.findViewById(R.id.tvBranchName);
        tvDepositBankName = popup_dialog.findViewById(R.id.tvDepositBankName);
        tvDepositBankName = popup_dialog.findViewById(R.id.tvDepositBankName);
        tvTransNo = popup_dialog.findViewById(R.id.tvTransNo);

        ivClose = popup_dialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup_dialog.dismiss();
            }
        });

        // matches treats its argument as a whole-string regular expression, and these names
        // contain no special characters, so each test is an exact, case-sensitive comparison. Cash
        // and Other hide both blocks, and Cheque shows only the cheque block. RTGS, NEFT, PhonePe,
        // GPay, Paytm and any unlisted mode show only the transaction number. A null mode makes
        // this call throw.
        String strPaymentMode = collectionList.getFld_pc_payment_mode();
        if (strPaymentMode.matches("Cash")) {
            llCheque.setVisibility(View.GONE);
            llTransactionNo.setVisibility(View.GONE);
        } else if (strPaymentMode.matches("Cheque")) {
            llCheque.setVisibility(View.VISIBLE);
            llTransactionNo.setVisibility(View.GONE);
        } else if (strPaymentMode.matches("RTGS")) {
            llCheque.setVisibility(View.GONE);
            llTransactionNo.setVisibility(View.VISIBLE);
        } else if (strPaymentMode.matches("NEFT")) {
            llCheque.setVisibility(View.GONE);
            llTransactionNo.setVisibility(View.VISIBLE);
        } else if (strPaymentMode.matches("PhonePe")) {
            llCheque.setVisibility(View.GONE);
            llTransactionNo.setVisibility(View.VISIBLE);
        } else if (strPaymentMode.matches("GPay")) {
            llCheque.setVisibility(View.GONE);
            llTransactionNo.setVisibility(View.VISIBLE);
        } else if (strPaymentMode.matches("Paytm")) {
            llCheque.setVisibility(View.GONE);
            llTransactionNo.setVisibility(View.VISIBLE);
        } else if (strPaymentMode.matches("Other")) {
            llCheque.setVisibility(View.GONE);
            llTransactionNo.setVisibility(View.GONE);
        } else {
            llCheque.setVisibility(View.GONE);
            llTransactionNo.setVisibility(View.VISIBLE);
        }

        tvDealerName.setText(collectionList.getFld_outlet_name());
        tvDate.setText(collectionList.getFld_pc_payment_date());

        // The payment date and the header date both come from fld_pc_payment_date.
        tvPaymentMode.setText(collectionList.getFld_pc_payment_mode());
        tvPaymentDate.setText(collectionList.getFld_pc_payment_date());
        tvPaymentAmount.setText("\u20b9 "+collectionList.getFld_pc_payment_amount() + "/-");

        // The cheque-number label and the transaction-number label are both filled from
        // fld_transaction_no.
        tvChequeNo.setText(collectionList.getFld_transaction_no());
        tvChequeDate.setText(collectionList.getFld_pc_cheque_date());
        tvBankName.setText(collectionList.getFld_pc_bank_name());
        tvBranchName.setText(collectionList.getFld_pc_branch_name());
        tvDepositBankName.setText(collectionList.getFld_pc_deposit_bank_name());
        tvTransNo.setText(collectionList.getFld_transaction_no());
    }

    @Override
    public void onResume() {
        // The ClassGlobal call is made before the superclass resume; onPause likewise calls
        // ClassGlobal before super.onPause.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();

        super.onPause();
    }
}
