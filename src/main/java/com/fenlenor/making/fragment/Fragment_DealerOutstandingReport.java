/*
 * Shows the logged-in user's outstanding amounts order by order, with a list of rows and four
 * summary totals. onCreateView inflates the layout and calls init, which binds the views, reads
 * the stored user id and starts getDealerOutstanding only when a connection is reported. The
 * request runs asynchronously behind a blocking progress dialog. Its callback replaces the
 * dealerOutstandings field, recomputes the totals and calls notifyDataSetChanged. The adapter
 * reads that same field each time it binds a row, so the field must be replaced before the adapter
 * is notified.
 */
package com.fenlenor.making.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.fenlenor.model.DealerOutstanding;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.MyRetrofit;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_DealerOutstandingReport extends Fragment {

    View rootView;
    RecyclerView recyclerView;
    Class_ConnectionDetector cd;
    OustandingRecyclerAdapter recyclerAdapter;
    String empId = "";
    TextView tvOrderAmount, tvDispatcAmount, tvPaidAmount, tvBalance;
    /**
     * Running sums shown in the four summary TextViews, built from the string amounts of every row
     * in one response.
     */
    double totalOrderAmount, totalDispatchAmount, totalPaidAmount, totalBalance;
    /**
     * Backing list for the adapter. It starts empty, so getItemCount returns 0 before any response
     * arrives. Each successful response replaces it whole rather than filling it in place.
     */
    ArrayList<DealerOutstanding> dealerOutstandings = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; init needs rootView set before it runs.
        rootView = inflater.inflate(R.layout.xml_dealer_outstanding_report, container, false);

        init();

        return rootView;
    }

    private void init() {
        // Looks up the header in the host activity rather than in this layout, so the activity
        // must contain tv_logo or the next line throws on null.
        TextView tvLogo = getActivity().findViewById(R.id.tv_logo);
        tvLogo.setVisibility(View.GONE);
        tvLogo.setText("OUSTANDING");

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        tvOrderAmount = (TextView) rootView.findViewById(R.id.tvOrderAmount);
        tvDispatcAmount = (TextView) rootView.findViewById(R.id.tvDispatcAmount);
        tvPaidAmount = (TextView) rootView.findViewById(R.id.tvPaidAmount);
        tvBalance = (TextView) rootView.findViewById(R.id.tvBalance);

        cd = new Class_ConnectionDetector(getActivity());

        // The stored user id, or an empty string when none was saved; getDealerOutstanding sends
        // it under the key dealerId.
        empId = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE).getString("user_id", "");

        // The adapter holds no copy of the data, so it is attached once here and later responses
        // only need notifyDataSetChanged.
        recyclerAdapter = new OustandingRecyclerAdapter();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(recyclerAdapter);

        // With no connection reported, no request is made and no message is shown. The list stays
        // empty and the summary views keep their layout text.
        if (cd.isConnectingToInternet())
            getDealerOutstanding();
    }

    private void getDealerOutstanding() {

        // The dialog is not cancelable, so every exit path (a response, a transport failure, or an
        // exception while building the call) must dismiss it.
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(R.string.app_name);
        progressDialog.setMessage("Wait while loading..!!");
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("dealerId", empId);
            // enqueue returns at once, and Retrofit delivers onResponse or onFailure later on
            // Android's main thread, which lets the callbacks touch views and show toasts
            // directly.
            MyRetrofit.getRetrofitAPI().getDealerOutstanding(map).enqueue(new Callback<BaseRetroResponse<ArrayList<DealerOutstanding>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<DealerOutstanding>>> call, Response<BaseRetroResponse<ArrayList<DealerOutstanding>>> response) {
                    progressDialog.dismiss();
                    // The fragment may have been detached while the request was in flight; with no
                    // host activity there is no context for toasts, so the response is dropped.
                    if (getActivity() == null) return;
                    try {
                        // Only a non-null body with a true status is treated as data; a false
                        // status shows the server's own message instead.
                        if (response.body() != null && response.body().getStatus()) {
                            dealerOutstandings = new ArrayList<>();
                            dealerOutstandings = response.body().getResult();
                            // An empty result still reaches notifyDataSetChanged below, which
                            // clears rows left from an earlier response, but the summary totals
                            // are left untouched.
                            if (dealerOutstandings.size() == 0) {
                                Toast.makeText(getActivity(), "No Outstanding's Available.!", Toast.LENGTH_SHORT).show();
                            } else {
                                // Balance is dispatch minus paid, not order minus paid. Example
                                // rows (dispatch 1200.50, paid 800) and (dispatch 500, paid 0)
                                // give balances 400.50 and 500, so the total balance is 900.50.
                                // The totals are fields and are reset here, so each response
                                // sums only its own rows.
                                totalOrderAmount = totalDispatchAmount = totalPaidAmount = totalBalance = 0;
                                for (int i = 0; i < dealerOutstandings.size(); i++) {
                                    // Amounts arrive as strings; a value Double.parseDouble cannot
                                    // read throws NumberFormatException, which the catch below
                                    // turns into the generic error toast.
                                    totalOrderAmount += Double.parseDouble(dealerOutstandings.get(i).getOrderAmount());
                                    totalDispatchAmount += Double.parseDouble(dealerOutstandings.get(i).getDispatchAmount());
                                    totalPaidAmount += Double.parseDouble(dealerOutstandings.get(i).getTotalPaid());
                                    totalBalance += Double.parseDouble(dealerOutstandings.get(i).getDispatchAmount()) - Double.parseDouble(dealerOutstandings.get(i).getTotalPaid());

                                }
                                // Each total goes through ClassGlobal.round with 2 only for
                                // display; the stored doubles themselves are not changed.
                                tvOrderAmount.setText(ClassGlobal.round(totalOrderAmount, 2));
                                tvDispatcAmount.setText(ClassGlobal.round(totalDispatchAmount, 2));
                                tvPaidAmount.setText(ClassGlobal.round(totalPaidAmount, 2));
                                tvBalance.setText(ClassGlobal.round(totalBalance, 2));
                            }
                            recyclerAdapter.notifyDataSetChanged();
                        } else if (!response.body().getStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<DealerOutstanding>>> call, Throwable t) {
                    progressDialog.dismiss();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            // Reached only if building or enqueuing the call throws synchronously; no callback
            // will follow, so the dialog is dismissed here.
            progressDialog.dismiss();
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    private class OustandingRecyclerAdapter extends RecyclerView.Adapter<OutstandingRecyclerViewHolder> {


        @NonNull
        @Override
        public OutstandingRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflating against viewGroup without attaching gives the row the list's layout
            // params, and RecyclerView attaches the row itself.
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_dealer_outstanding, viewGroup, false);
            return new OutstandingRecyclerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull OutstandingRecyclerViewHolder holder, int position) {
            // Reads the list field at bind time, so each row reflects whichever list the last
            // response stored.
            holder.tvOrderNo.setText(dealerOutstandings.get(position).getFld_order_no());
            holder.tvOrderAmt.setText(dealerOutstandings.get(position).getOrderAmount());
            holder.tvDispatchAmt.setText(dealerOutstandings.get(position).getDispatchAmount());
            holder.tvPaidAmt.setText(dealerOutstandings.get(position).getTotalPaid());
            // The row balance uses the same dispatch-minus-paid rule as the summary loop, and the
            // order amount plays no part. For example, dispatch 750 and paid 125.25 show the
            // rounded form of 624.75.
            holder.tvBalance.setText(ClassGlobal.round(Double.parseDouble(dealerOutstandings.get(position).getDispatchAmount()) - Double.parseDouble(dealerOutstandings.get(position).getTotalPaid()), 2));
        }

        @Override
        public int getItemCount() {
            // Returns 0 when the list field is null, so the RecyclerView shows no rows instead of
            // throwing.
            if (dealerOutstandings != null) {
                return dealerOutstandings.size();
            } else {
                return 0;
            }
        }
    }

    /**
     * Looks up the five row TextViews once per inflated row, so binding does not repeat
     * findViewById.
     */
    private class OutstandingRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderNo, tvOrderAmt, tvDispatchAmt, tvPaidAmt, tvBalance;

        public OutstandingRecyclerViewHolder(View view) {
            super(view);

            tvOrderNo = (TextView) view.findViewById(R.id.tvOrderNo);
            tvOrderAmt = (TextView) view.findViewById(R.id.tvOrderAmt);
            tvDispatchAmt = (TextView) view.findViewById(R.id.tvDispatchAmt);
            tvPaidAmt = (TextView) view.findViewById(R.id.tvPaidAmt);
            tvBalance = (TextView) view.findViewById(R.id.tvBalance);


        }
    }

    @Override
    public void onResume() {
        // Calls a ClassGlobal hook with the host activity before the superclass's onResume;
        // onPause calls its counterpart before super.onPause.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
