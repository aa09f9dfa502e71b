/*
 * Lists outstanding amounts per dealer for the logged-in user, with a serial number on each row
 * and three summary totals: dispatched, paid and balance. onCreateView inflates the layout and
 * calls init, which binds the views, reads the stored user id and starts getDealerwiseOutstanding
 * only when a connection is reported. The asynchronous callback swaps in the server's list, sums
 * the totals and calls notifyDataSetChanged. The dealerwiseOutstandings field is the one piece of
 * state shared by the request and the adapter, which reads it at bind time.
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
import com.fenlenor.model.DealerwiseOutstanding;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.MyRetrofit;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_DealerwiseOutstanding extends Fragment {

    View rootView;
    RecyclerView recyclerView;
    Class_ConnectionDetector cd;
    OustandingRecyclerAdapter recyclerAdapter;
    /**
     * Has no initial value; init assigns it from shared preferences, falling back to an empty
     * string, before the request reads it.
     */
    String empId;
    TextView tvDispatcAmount, tvPaidAmount, tvBalance;
    /**
     * Sums for the three summary views; unlike the per-order report, this screen keeps no
     * order-amount total.
     */
    double totalDispatchAmount, totalPaidAmount, totalBalance;
    /**
     * Starts empty, so the list shows no rows until a response arrives. Each successful response
     * replaces the reference instead of adding to it.
     */
    ArrayList<DealerwiseOutstanding> dealerwiseOutstandings = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView must exist before init, since every view lookup there goes through it; the
        // container attaches the view itself, hence false.
        rootView = inflater.inflate(R.layout.xml_dealerwise_outstanding, container, false);

        init();

        return rootView;
    }

    private void init() {
        // The header lives in the host activity, which must provide tv_logo; otherwise
        // findViewById returns null and the next call throws.
        TextView tvLogo = getActivity().findViewById(R.id.tv_logo);
        tvLogo.setVisibility(View.GONE);
        tvLogo.setText("OUSTANDING");

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        tvDispatcAmount = (TextView) rootView.findViewById(R.id.tvDispatcAmount);
        tvPaidAmount = (TextView) rootView.findViewById(R.id.tvPaidAmount);
        tvBalance = (TextView) rootView.findViewById(R.id.tvBalance);

        cd = new Class_ConnectionDetector(getActivity());

        empId = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE).getString("user_id", "");

        recyclerAdapter = new OustandingRecyclerAdapter();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(recyclerAdapter);

        // Without a reported connection nothing is requested or shown, so the summary views keep
        // their layout text.
        if (cd.isConnectingToInternet())
            getDealerwiseOutstanding();
    }

    private void getDealerwiseOutstanding() {

        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(R.string.app_name);
        progressDialog.setMessage("Wait while loading..!!");
        progressDialog.setCancelable(false);
        // Shown before the call and not cancelable, so each of the three exit paths below
        // dismisses it.
        progressDialog.show();
        try {
            HashMap<String, String> map = new HashMap<>();
            // The same stored user id that the per-order report sends as dealerId goes out here
            // under the key empId.
            map.put("empId", empId);
            // Returns immediately; the callback arrives later on the main thread, which is why it
            // can update views without switching threads.
            MyRetrofit.getRetrofitAPI().getDealerwiseOutstanding(map).enqueue(new Callback<BaseRetroResponse<ArrayList<DealerwiseOutstanding>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<DealerwiseOutstanding>>> call, Response<BaseRetroResponse<ArrayList<DealerwiseOutstanding>>> response) {
                    progressDialog.dismiss();
                    // The fragment may be detached by the time the reply arrives; with no activity
                    // for a toast context, the reply is ignored.
                    if (getActivity() == null) return;
                    try {
                        // A true status with a non-null body is the only data path; a false status
                        // surfaces the server's message in the next branch.
                        if (response.body() != null && response.body().getStatus()) {
                            dealerwiseOutstandings = new ArrayList<>();
                            dealerwiseOutstandings = response.body().getResult();
                            // Empty results still fall through to notifyDataSetChanged, clearing
                            // earlier rows, while the totals keep their previous text.
                            if (dealerwiseOutstandings.size() == 0) {
                                Toast.makeText(getActivity(), "No Outstanding's Available.!", Toast.LENGTH_SHORT).show();
                            } else {
                                // For each dealer, balance is dispatch minus paid. For example,
                                // dealers at (1000, 250) and (300, 300) give balances 750 and 0,
                                // so the total balance is 750. The totals are fields and are
                                // reset before summing.
                                totalDispatchAmount = 0;
                                totalPaidAmount = 0;
                                totalBalance = 0;
                                for (int i = 0; i < dealerwiseOutstandings.size(); i++) {
                                    // Each string amount is parsed once per total; an unparseable
                                    // value throws and the catch below shows the generic error
                                    // toast.
                                    totalDispatchAmount += Double.parseDouble(dealerwiseOutstandings.get(i).getDispatchAmount());
                                    totalPaidAmount += Double.parseDouble(dealerwiseOutstandings.get(i).getTotalPaid());
                                    totalBalance += Double.parseDouble(dealerwiseOutstandings.get(i).getDispatchAmount()) - Double.parseDouble(dealerwiseOutstandings.get(i).getTotalPaid());

                                }
                                // Display goes through ClassGlobal.round with 2; the running
                                // doubles are left as summed.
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
                public void onFailure(Call<BaseRetroResponse<ArrayList<DealerwiseOutstanding>>> call, Throwable t) {
                    progressDialog.dismiss();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            // Only a synchronous exception while building or enqueuing reaches here, and no
            // callback follows, so the dialog is dismissed here.
            progressDialog.dismiss();
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    private class OustandingRecyclerAdapter extends RecyclerView.Adapter<OutstandingRecyclerViewHolder> {


        @NonNull
        @Override
        public OutstandingRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // The parent supplies layout params without attaching the row, which RecyclerView does
            // itself.
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_dealerwise_outstanding, viewGroup, false);
            return new OutstandingRecyclerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull OutstandingRecyclerViewHolder holder, int position) {
            // The serial number is the 1-based adapter position, not a field of the data: position
            // 0 shows 1.
            holder.tvSrNo.setText(String.valueOf(position + 1));
            holder.tvDealerName.setText(dealerwiseOutstandings.get(position).getFld_outlet_name());
            holder.tvDispatchAmt.setText(dealerwiseOutstandings.get(position).getDispatchAmount());
            holder.tvPaidAmt.setText(dealerwiseOutstandings.get(position).getTotalPaid());
            // The balance is recomputed per row as dispatch minus paid. For example, dispatch 640
            // and paid 140.50 show the rounded form of 499.50.
            holder.tvBalance.setText(ClassGlobal.round(Double.parseDouble(dealerwiseOutstandings.get(position).getDispatchAmount()) - Double.parseDouble(dealerwiseOutstandings.get(position).getTotalPaid()), 2));
        }

        @Override
        public int getItemCount() {
            // A null list field yields 0 rows instead of an exception.
            if (dealerwiseOutstandings != null) {
                return dealerwiseOutstandings.size();
            } else {
                return 0;
            }
        }
    }

    private class OutstandingRecyclerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Row views are found once per inflated row and reused on every rebind.
         */
        TextView tvSrNo, tvDealerName, tvOrderAmt, tvDispatchAmt, tvPaidAmt, tvBalance;

        public OutstandingRecyclerViewHolder(View view) {
            super(view);

            tvOrderAmt = (TextView) view.findViewById(R.id.tvOrderAmt);
            tvDispatchAmt = (TextView) view.findViewById(R.id.tvDispatchAmt);
            tvPaidAmt = (TextView) view.findViewById(R.id.tvPaidAmt);
            tvBalance = (TextView) view.findViewById(R.id.tvBalance);

            tvSrNo = (TextView) view.findViewById(R.id.tvSrNo);
            tvDealerName = (TextView) view.findViewById(R.id.tvDealerName);

        }
    }

    @Override
    public void onResume() {
        // The ClassGlobal hook receives the activity and runs before super.onResume; onPause calls
        // its counterpart before super.onPause.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
