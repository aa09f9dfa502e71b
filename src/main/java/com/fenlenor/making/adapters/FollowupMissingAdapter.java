/*
 * Binds each TelecallerFollowupMissing into a list_item_followup_missing_farmer row with labelled
 * farmer, mobile and location lines and one combined crop-and-acre line. Unlike the follow-up
 * list, it attaches no click listeners and keeps no shared state; the row count is simply the size
 * of the list passed in.
 */
package com.fenlenor.making.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.R;
import com.fenlenor.model.TelecallerFollowupMissing;

import java.util.List;

public class FollowupMissingAdapter extends RecyclerView.Adapter<FollowupMissingAdapter.ViewHolder> {

    private Context context;
    private List<TelecallerFollowupMissing> followupMissingList;

    public FollowupMissingAdapter(Context context, List<TelecallerFollowupMissing> list) {
        this.context = context;
        this.followupMissingList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.list_item_followup_missing_farmer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each value is joined into a string as it stands, so a null field shows as the text
        // "null" rather than hiding a row.
        TelecallerFollowupMissing followupMissing = followupMissingList.get(position);

        holder.tvFarmerName.setText("Farmer Name : " + followupMissing.farmerName);
        holder.tvMobileNo.setText("Mobile No. : " + followupMissing.mobileNumber);
        holder.tvState.setText("State : " + followupMissing.getFld_state_name());
        holder.tvDistrict.setText("District : " + followupMissing.districtName);
        holder.tvTaluka.setText("Taluka : " + followupMissing.talukaName);
        holder.tvHeadQuarter.setText("HQ : " + followupMissing.headquarter);
        // Crop and acre share one line; for a cropName of "Wheat" and totalAcre of "2" the text is
        // "Wheat( Acre :2 )".
        holder.tvCropName.setText(followupMissing.cropName + "( Acre :" + followupMissing.totalAcre + " )");
    }

    @Override
    public int getItemCount() {
        return followupMissingList.size();
    }

    /**
     * Looks up the row's views once per inflated layout; tvNextFollowupDateTime and
     * tvLastCallDateTime are never set in onBindViewHolder, so they keep the text from the layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvFarmerName, tvMobileNo, tvState, tvDistrict, tvTaluka, tvHeadQuarter,
                tvCropName, tvLastCallDateTime, tvNextFollowupDateTime;
        LinearLayout ll_add_call, llFollowup, llClose;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNextFollowupDateTime = itemView.findViewById(R.id.tvNextFollowupDateTime);
            tvFarmerName = itemView.findViewById(R.id.tvFarmerName);
            tvMobileNo = itemView.findViewById(R.id.tvMobileNo);
            tvState = itemView.findViewById(R.id.tvState);
            tvDistrict = itemView.findViewById(R.id.tvDistrict);
            tvTaluka = itemView.findViewById(R.id.tvTaluka);
            tvHeadQuarter = itemView.findViewById(R.id.tvHeadQuarter);
            tvCropName = itemView.findViewById(R.id.tvCropName);
            tvLastCallDateTime = itemView.findViewById(R.id.tvLastCallDateTime);
            ll_add_call = itemView.findViewById(R.id.ll_add_call);
            llFollowup = itemView.findViewById(R.id.llFollowup);
            llClose = itemView.findViewById(R.id.llFollowup);
        }
    }


}
