/*
 * Binds each TelecallerFollowup into a card that shows labelled follow-up dates, location fields,
 * optional crop and acre rows and the last calling time, plus a collapsible detail area. Tapping
 * call records the call through ClassGlobal.addCallingHistory, starts a direct call, then stamps
 * the calling time and highlight on the model and rebinds the row. Tapping follow-up hands the row
 * to FramentFollowupList through its static handler and fields. Place-order and close swap
 * content_frame for a fragment on the back stack. The "VIJAYA" preferences are shared state:
 * user_id is read at bind and "Type" is written before the order screen opens.
 */
package com.fenlenor.making.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.making.fragment.Fragment_PlaceOrderAddProducts;
import com.fenlenor.making.fragment.telecaller.FragmentCloseFarmer;
import com.fenlenor.making.fragment.telecaller.FramentFollowupList;
import com.fenlenor.model.TelecallerFollowup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FollowupAdapter extends RecyclerView.Adapter<FollowupAdapter.ViewHolder> {
    String user_id;
    private Context context;
    /**
     * The caller's list itself is kept, not a copy, so the caller must send notify calls after
     * changing it.
     */
    private List<TelecallerFollowup> farmerList;

    public FollowupAdapter(Context context, List<TelecallerFollowup> all_farmer) {
        this.context = context;
        this.farmerList = all_farmer;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.list_item_followup_farmer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every field used below comes from this model; the text is rebuilt on each bind because
        // holders are recycled between rows.
        TelecallerFollowup farmer = farmerList.get(position);

        SharedPreferences pref = context.getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        // Read on every bind and held in a field, so recordCallHistory sends the value from the
        // latest bind. It is empty when no user_id is stored.
        user_id = pref.getString("user_id", "");


        // fld_created_date and fld_next_followup_date are trimmed here, so both must be non-null.
        holder.tvFollowupDateTime.setText("Followup Date : " + farmer.fld_created_date.trim());
        holder.tvNextFollowupDateTime.setText("Next Followup Date : " + farmer.fld_next_followup_date.trim());
        holder.tvFarmerName.setText("Farmer Name : " + farmer.farmerName);
        holder.tvMobileNo.setText("Mobile No. : " + farmer.mobileNumber);
        holder.tvState.setText("State : " + farmer.getFld_state_name());
        holder.tvDistrict.setText("District : " + farmer.districtName);
        holder.tvTaluka.setText("Taluka : " + farmer.talukaName);
        holder.tvHeadQuarter.setText("HQ : " + farmer.headquarter);

        // The crop row shows only for a non-null, non-blank name; a value of "  " trims to empty
        // and hides the row. The acre row below follows the same rule.
        if (farmer.cropName != null && !farmer.cropName.trim().isEmpty()) {
            holder.rlCrop.setVisibility(View.VISIBLE);
            holder.tvCropName.setText("Crop: " + farmer.cropName);
        } else {
            holder.rlCrop.setVisibility(View.GONE);
        }

        if (farmer.totalAcre != null && !farmer.totalAcre.trim().isEmpty()) {
            holder.rlAcre.setVisibility(View.VISIBLE);
            holder.tvAcre.setText("Acre: " + farmer.totalAcre);
        } else {
            holder.rlAcre.setVisibility(View.GONE);
        }


        // The toggle reads the current visibility of this holder's own expandable area, so each
        // tap flips it and sets the matching label.
        holder.tvExpandCollapse.setOnClickListener(v -> {
            if (holder.llExpandable.getVisibility() == View.VISIBLE) {
                holder.llExpandable.setVisibility(View.GONE);
                holder.tvExpandCollapse.setText("View More");
            } else {
                holder.llExpandable.setVisibility(View.VISIBLE);
                holder.tvExpandCollapse.setText("View Less");
            }
        });

        // A recorded calling time marks the farmer as already called
        if (!farmer.getCalling_time().isEmpty()) {
            // The flag is stored on the model and is never cleared here, so a row stays
            // highlighted on later binds.
            farmer.isHighlighted = true;
        }

        // Both branches set a colour, so a recycled card never keeps the background of the row it
        // showed before.
        if (farmer.isHighlighted) {
            holder.cvList.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorFaintGreen));
        } else {
            holder.cvList.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }

        // getCalling_time() must be non-null, since isEmpty() is called on it above.
        holder.tvLastCallDateTime.setText("Calling Date/Time : " + farmer.getCalling_time());

        holder.tvExpandCollapse.setOnClickListener(v -> {
            if (holder.llExpandable.getVisibility() == View.VISIBLE) {
                holder.llExpandable.setVisibility(View.GONE);
                holder.tvExpandCollapse.setText("View More");
            } else {
                holder.llExpandable.setVisibility(View.VISIBLE);
                holder.tvExpandCollapse.setText("View Less");
            }
        });

        holder.tvLastCallDateTime.setText("Calling Date/Time : " + farmer.getCalling_time());

        // Order per tap: the call-history map is sent first, then the dialer. The calling time and
        // highlight are updated only when the context is a FragmentActivity. Nothing is sent or
        // set when call permission is missing.
        holder.ll_add_call.setOnClickListener(view -> {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, "Please grant call permission", Toast.LENGTH_SHORT).show();
                return;
            }
            // recordCallHistory also calls notifyItemChanged for this position, so the row can be
            // rebound more than once per tap.
            recordCallHistory(farmer.fld_telecaller_farmer_id, farmer.mobileNumber, position);
            makeCall(farmer.mobileNumber);
            if (context instanceof FragmentActivity) {
                farmer.setCalling_time(getCurrentDateTime());
                farmer.isHighlighted = true;
                // Rebinds the row so the new calling time text and the colorFaintGreen background
                // appear at once.
                notifyItemChanged(position);
            }
        });
        // Queues message 0 on FramentFollowupList's static handler and stores this row's farmer
        // id, name and bind-time position in its static fields; those fields hold only the most
        // recently tapped row.
        holder.llFollowup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FramentFollowupList.handlerFollowup.sendEmptyMessage(0);
                FramentFollowupList.farmerId = farmer.fld_telecaller_farmer_id;
                FramentFollowupList.farmerName = farmer.farmerName;
                FramentFollowupList.freshPosition = position;
            }
        });
        holder.llTelecallerPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Bundle keys are case-sensitive, so the name is put under both "FarmerName" and
                // "farmerName".
                Bundle bundle = new Bundle();
                bundle.putString("FarmerName", farmer.farmerName);
                bundle.putString("farmerId", farmer.fld_telecaller_farmer_id);
                bundle.putString("farmerName", farmer.farmerName);

                // commit() writes synchronously, so "Type" = "farmer" is already stored when the
                // transaction below runs.
                SharedPreferences.Editor editor = context.getSharedPreferences("VIJAYA", Context.MODE_PRIVATE).edit();
                editor.putString("Type", "farmer");
                editor.commit();

                Fragment_PlaceOrderAddProducts newFragment = new Fragment_PlaceOrderAddProducts();
                newFragment.setArguments(bundle);

                // The cast throws ClassCastException unless the adapter was built with a
                // FragmentActivity context.
                FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame, newFragment);
                // addToBackStack lets the back button return from the order screen to this list.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
        holder.llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("FarmerName", farmer.farmerName);
                // The id goes under "FarmerId" with a capital F here, unlike the "farmerId" key
                // used for the order screen.
                bundle.putString("FarmerId", farmer.fld_telecaller_farmer_id);

                FragmentCloseFarmer newFragment = new FragmentCloseFarmer();
                newFragment.setArguments(bundle);

                FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame, newFragment);
                transaction.addToBackStack(null);
                transaction.commit();

            }
        });
    }

    /**
     * Formats the present moment as day-month-year with a 12-hour clock (hh runs 01 to 12) and an
     * AM/PM marker whose text comes from the default locale.
     */
    private String getCurrentDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.getDefault());
        Date currentDate = new Date();
        return sdf.format(currentDate);
    }

    @Override
    public int getItemCount() {
        return farmerList.size();
    }

    /**
     * Looks up each row's views once per inflated layout, so onBindViewHolder only sets text,
     * colours, visibility and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvFollowupDateTime, tvFarmerName, tvMobileNo, tvState, tvDistrict, tvTaluka, tvHeadQuarter,
                tvCropName, tvLastCallDateTime, tvExpandCollapse, tvAcre, tvNextFollowupDateTime;
        CardView cvList;
        LinearLayout ll_add_call, llFollowup, llClose, llExpandable, llTelecallerPlaceOrder;
        RelativeLayout rlCrop, rlAcre;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNextFollowupDateTime = itemView.findViewById(R.id.tvNextFollowupDateTime);
            tvAcre = itemView.findViewById(R.id.tvAcre);
            tvFollowupDateTime = itemView.findViewById(R.id.tvFollowupDateTime);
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
            llClose = itemView.findViewById(R.id.llClose);
            tvExpandCollapse = itemView.findViewById(R.id.tvExpandCollapse);
            llExpandable = itemView.findViewById(R.id.llExpandable);
            llTelecallerPlaceOrder = itemView.findViewById(R.id.llTelecallerPlaceOrder);
            rlCrop = itemView.findViewById(R.id.rlCrop);
            rlAcre = itemView.findViewById(R.id.rlAcre);
            cvList = itemView.findViewById(R.id.cvList);
        }
    }

    /**
     * A null or empty number does nothing. ACTION_CALL places the call without a confirming dialer
     * screen and needs CALL_PHONE, which is checked again just before startActivity.
     */
    private void makeCall(String phoneNumber) {
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNumber));

            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, "Please grant call permission", Toast.LENGTH_SHORT).show();
                return;
            }

            context.startActivity(intent);
        }
    }

    /**
     * Builds a map with keys user_id, telecaller_farmer_id and mobile_no and passes it to
     * ClassGlobal.addCallingHistory; user_id is the field set by the latest bind, not one read for
     * this row.
     */
    private void recordCallHistory(String fld_telecaller_farmer_id, String mobileNumber, int position) {

        HashMap<String, String> allData = new HashMap<>();

        allData.put("user_id", user_id);
        allData.put("telecaller_farmer_id", fld_telecaller_farmer_id);
        allData.put("mobile_no", mobileNumber);
        System.out.println("allData11===" + user_id);
        System.out.println("allData===" + fld_telecaller_farmer_id);
        System.out.println("allData===" + mobileNumber);
        // Logs each entry at error level under the tag "TAG"; HashMap gives no fixed order, so the
        // three lines may appear in any order.
        for (Map.Entry<String, String> entry : allData.entrySet()) {
            Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
        }
        ClassGlobal.addCallingHistory(allData);
        // Rebinds the tapped row after the history map has been handed off.
        notifyItemChanged(position);
    }
}
