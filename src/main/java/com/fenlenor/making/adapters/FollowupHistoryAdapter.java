/*
 * Shows each FollowupHistoryModel as a row of date, employee name and remark, with no click
 * handling; the text comes straight from the model's getters, with no labels or formatting.
 */
package com.fenlenor.making.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.R;
import com.fenlenor.model.FollowupHistoryModel;

import java.util.List;

public class FollowupHistoryAdapter extends RecyclerView.Adapter<FollowupHistoryAdapter.ViewHolder> {

    private Context context;
    private List<FollowupHistoryModel> followupHistoryList;

    public FollowupHistoryAdapter(Context context, List<FollowupHistoryModel> list) {
        this.context = context;
        this.followupHistoryList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.list_item_followup_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The row at this position supplies all three values; setText replaces whatever a recycled
        // holder showed before.
        FollowupHistoryModel followup = followupHistoryList.get(position);

        holder.tv_date.setText(followup.getFld_created_date());
        holder.tv_emp_name.setText(followup.getFld_adm_name());
        holder.tv_remark.setText(followup.getFld_remark());
    }

    @Override
    public int getItemCount() {
        return followupHistoryList.size();
    }

    /**
     * Finds the three text views that onBindViewHolder fills for each inflated history row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date, tv_emp_name, tv_remark;
        LinearLayout ll_add_call, llFollowup, llClose, llExpandable, llTelecallerPlaceOrder;
        RelativeLayout rlCrop, rlAcre;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_emp_name = itemView.findViewById(R.id.tv_emp_name);
            tv_remark = itemView.findViewById(R.id.tv_remark);
        }
    }


}
