/*
 * Shows telecaller farmer records as cards in a RecyclerView and wires each card's actions.
 * Binding fills labelled text from a TeleCallerFarmer, hides the crop and acre rows when blank,
 * and tints the card green once the model has a calling time or is flagged highlighted. The call
 * action records a history entry through ClassGlobal, dials the number, and seven seconds later
 * stamps the model with the current time and rebinds its row. Follow-up hands the farmer to
 * FragmentTelecallerFarmerList through its static fields and handler. Place-order and close
 * replace content_frame with a fragment carrying the farmer's name and id.
 */
package com.fenlenor.making.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.making.fragment.Fragment_PlaceOrderAddProducts;
import com.fenlenor.making.fragment.telecaller.FragmentCloseFarmer;
import com.fenlenor.making.fragment.telecaller.FragmentTelecallerFarmerList;
import com.fenlenor.model.TeleCallerFarmer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The context is used for inflation, colours, permission checks, preferences, starting the call
 * and, by casting, fragment transactions.
 */
public class TelecallerFarmerAdapter extends RecyclerView.Adapter<TelecallerFarmerAdapter.ViewHolder> {

    private Context context;
    /**
     * After construction this is never null, because setData swaps a null list for an empty one;
     * getItemCount and the delayed indexOf lookup rely on that. The list is held by reference, so
     * changes made by the caller show through.
     */
    private List<TeleCallerFarmer> farmerList;
    private List<Boolean> expandedState;

    public TelecallerFarmerAdapter(Context context, List<TeleCallerFarmer> farmerList) {
        this.context = context;
        this.farmerList = farmerList;
        // The assignment above keeps the raw argument; this call is what replaces a null list with
        // an empty one.
        setData(farmerList);
    }

    /**
     * No notify call is made here, so the RecyclerView only shows the new list after the caller
     * notifies it or a later layout pass.
     */
    public void setData(List<TeleCallerFarmer> farmerList) {
        this.farmerList = farmerList != null ? farmerList : new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View listItem = inflater.inflate(R.layout.list_item_telecaller_farmer, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each listener set below captures this model and this bind-time position, so they act on
        // the farmer shown when the row was last bound.
        final TeleCallerFarmer model = farmerList.get(position);
        holder.tvNextFollowupDateTime.setText(" Date : "+model.getFld_created_date());

        // Bind basic farmer info
        holder.tvFarmerName.setText("Farmer Name : " + model.farmerName);
        holder.tvMobileNo.setText("Mobile No. : " + model.mobileNumber);
        holder.tvState.setText("State : " + model.getFld_state_name());
        holder.tvDistrict.setText("District : " + model.districtName);
        holder.tvTaluka.setText("Taluka : " + model.talukaName);
        holder.tvHeadQuarter.setText("HQ : " + model.headquarter);
        Log.e("tvMobileNo", model.mobileNumber);

        // Handle Crop visibility
        if (model.cropName != null && !model.cropName.trim().isEmpty()) {
            holder.rlCrop.setVisibility(View.VISIBLE);
            holder.tvCropName.setText("Crop: " + model.cropName);
        } else {
            holder.rlCrop.setVisibility(View.GONE);
        }

        // Handle Acre visibility
        if (model.totalAcre != null && !model.totalAcre.trim().isEmpty()) {
            holder.rlAcre.setVisibility(View.VISIBLE);
            holder.tvAcre.setText("Acre: " + model.totalAcre);
        } else {
            holder.rlAcre.setVisibility(View.GONE);
        }

        // Toggle expand/collapse logic
        holder.tvExpandCollapse.setOnClickListener(v -> {
            // Expansion is kept only in the view's own visibility, not in the model or in
            // expandedState.
            if (holder.llExpandable.getVisibility() == View.VISIBLE) {
                holder.llExpandable.setVisibility(View.GONE);
                holder.tvExpandCollapse.setText("View More");
            } else {
                holder.llExpandable.setVisibility(View.VISIBLE);
                holder.tvExpandCollapse.setText("View Less");
            }
        });

        Log.e("lastcalltime", model.getCalling_time());
        // The calling time must be non-null here. A non-empty value sets isHighlighted, and
        // nothing in this class clears it; an empty value leaves the flag as it was, so a flag set
        // by the delayed task still tints the card.
        if (!model.getCalling_time().isEmpty())
            model.isHighlighted = true;
        // Both branches set a colour so a recycled card never keeps the previous row's tint.
        if (model.isHighlighted)
            holder.cvList.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorFaintGreen));
        else
            holder.cvList.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
        holder.tvLastCallDateTime.setText("Calling Date/Time : " + model.getCalling_time());

        holder.ll_add_call.setOnClickListener(v->{
            // History is recorded before dialing. makeCall may still return early on an empty
            // number, but the record is already sent. Nothing is sent or set when call permission
            // is missing.
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, "Please grant call permission", Toast.LENGTH_SHORT).show();
                return;
            }
            recordCallHistory(model.fld_telecaller_farmer_id, model.mobileNumber);

            makeCall(model.mobileNumber);
            // After 7 seconds, mark the farmer as called
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Runs on the main thread 7000 ms after the tap, even if no call was placed. The
                // card turns green at once if the holder still shows this farmer. The model is only
                // updated when the context is a FragmentActivity, and notifyItemChanged then rebinds
                // the farmer's current row so the new calling time text appears.
                int currentPosition = farmerList.indexOf(model);
                // indexOf returns -1, the value of NO_POSITION, when the model is no longer in the
                // list. The holder check stops a recycled card that now shows another farmer from
                // being tinted.
                if (currentPosition != RecyclerView.NO_POSITION && holder.getAdapterPosition() == currentPosition)
                    holder.cvList.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorFaintGreen));
                if (context instanceof FragmentActivity) {
                    model.setCalling_time(getCurrentDateTime());
                    model.isHighlighted = true;
                    // The rebind sees the new calling time, so the text reads the stamped time and
                    // the green tint is reapplied from the model.
                    if (currentPosition != RecyclerView.NO_POSITION)
                        notifyItemChanged(currentPosition);
                }
            }, 7000);
        });

        holder.llFollowup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty message carries no data; the farmer is passed only through the static
                // fields set next. Position is the one captured at bind time.
                FragmentTelecallerFarmerList.handlerFollowup.sendEmptyMessage(0);
                // Sending values to global variables
                FragmentTelecallerFarmerList.freshPosition = position;
                FragmentTelecallerFarmerList.farmerName = model.farmerName;
                FragmentTelecallerFarmerList.farmerId = model.fld_telecaller_farmer_id;
            }
        });
        holder.llTelecallerPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("farmerName", model.farmerName);
                bundle.putString("farmerId", model.fld_telecaller_farmer_id);
                // commit() writes synchronously, unlike apply(), so Type is stored as farmer
                // before the place-order fragment is created.
                SharedPreferences prefs = context.getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("Type", "farmer");
                editor.commit();

                Fragment_PlaceOrderAddProducts fragment = new Fragment_PlaceOrderAddProducts();
                fragment.setArguments(bundle);
                // The cast throws ClassCastException when the context is not a FragmentActivity;
                // this listener has no instanceof check, unlike the delayed call task.
                FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        holder.llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // These keys start with a capital letter, unlike the place-order bundle, so the
                // two argument sets use different names.
                bundle.putString("FarmerName", model.farmerName);
                bundle.putString("FarmerId", model.fld_telecaller_farmer_id);

                FragmentCloseFarmer fragmentCloseFarmer = new FragmentCloseFarmer();
                fragmentCloseFarmer.setArguments(bundle);
                FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame, fragmentCloseFarmer);
                transaction.addToBackStack(null);
                transaction.commit();

            }
        });
    }

    private String getCurrentDateTime() {
        // The pattern gives day-month-year with a 12-hour clock and an AM/PM marker, in the
        // device's default locale. A new formatter is built on each call, so no formatter instance
        // is shared between calls.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.getDefault());
        return sdf.format(new Date());
    }

    @Override
    public int getItemCount() {
        return farmerList.size();
    }

    /**
     * All child views are looked up once when a row is inflated, so onBindViewHolder does no
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNextFollowupDateTime,tvAcre,tvExpandCollapse,tvFarmerName, tvMobileNo, tvState, tvDistrict, tvTaluka, tvHeadQuarter, tvCropName, tvLastCallDateTime;
        LinearLayout ll_add_call, llFollowup, llClose, llTelecallerPlaceOrder,llExpandable;
        RelativeLayout rlCrop,rlAcre;
        CardView cvList;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNextFollowupDateTime = itemView.findViewById(R.id.tvNextFollowupDateTime);
            tvAcre = itemView.findViewById(R.id.tvAcre);
            tvExpandCollapse = itemView.findViewById(R.id.tvExpandCollapse);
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
            llTelecallerPlaceOrder = itemView.findViewById(R.id.llTelecallerPlaceOrder);
            llExpandable = itemView.findViewById(R.id.llExpandable);
            rlCrop = itemView.findViewById(R.id.rlCrop);
            rlAcre = itemView.findViewById(R.id.rlAcre);
            cvList = itemView.findViewById(R.id.cvList);

        }
    }
    /**
     * A null or empty number does nothing, with no toast. ACTION_CALL places the call directly
     * rather than opening the dialer, which is why CALL_PHONE is checked again here before
     * startActivity.
     */
    private void makeCall(String phoneNumber) {
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + phoneNumber));
            // Check call permission
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, "Please grant call permission", Toast.LENGTH_SHORT).show();
                return;
            }
            context.startActivity(callIntent);
        }
    }

    /**
     * Builds a map with three keys: user_id from the static field on FragmentTelecallerFarmerList,
     * the farmer record id and the mobile number. It then passes the map to
     * ClassGlobal.addCallingHistory. Null values are put into the map as they are.
     */
    private void recordCallHistory(String telecaller_farmer_id,String mobileNo) {
        HashMap<String, String> allData = new HashMap<>();
        allData.put("user_id", FragmentTelecallerFarmerList.user_id);
        allData.put("telecaller_farmer_id", telecaller_farmer_id);
        allData.put("mobile_no", mobileNo);
        System.out.println("allData===" + FragmentTelecallerFarmerList.user_id);
        System.out.println("allData===" + telecaller_farmer_id);
        System.out.println("allData===" + mobileNo);
        ClassGlobal.addCallingHistory(allData);
    }
}
