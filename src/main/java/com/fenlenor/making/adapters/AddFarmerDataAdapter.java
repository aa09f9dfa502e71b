/*
 * Shows the farmers in a list as rows of name, mobile number, taluka, acres and village, each with
 * a delete icon. Deleting removes the entry from the list passed to the constructor, so the caller
 * holding that list sees the removal. The RecyclerView is told of the single removed row, so only
 * that row animates out and the others shift up.
 */
package com.fenlenor.making.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.R;
import com.fenlenor.model.MultipleAddFarmer;

import java.util.ArrayList;

public class AddFarmerDataAdapter extends RecyclerView.Adapter<AddFarmerDataAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<MultipleAddFarmer> list;
    private String strStringTypeId;

    /**
     * The list is kept by reference, not copied.
     */
    public AddFarmerDataAdapter(Context context, ArrayList<MultipleAddFarmer> list) {
        this.context = context;
        this.list = list;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName, tvAcres, tvVillage, tvmobile, tvAddress,  farmerId;
        ImageView ivDelete;
        ProgressBar progressView;

        public MyViewHolder(View itemView) {

            super(itemView);

            tvName = itemView.findViewById(R.id.tvName);
            tvmobile = itemView.findViewById(R.id.tvMobile);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvAcres = itemView.findViewById(R.id.tvAcres);
            tvVillage = itemView.findViewById(R.id.tvVillage);
            ivDelete = itemView.findViewById(R.id.ivListDelete);
        }

    }

    @NonNull
    @Override
    public AddFarmerDataAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_add_farmer, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddFarmerDataAdapter.MyViewHolder holder, int position) {
        holder.tvName.setText(list.get(position).getFld_name());
        holder.tvmobile.setText(list.get(position).getFld_mobileno());
        // The address view shows the taluka name.
        holder.tvAddress.setText(list.get(position).getFld_taluka_name());
        holder.tvAcres.setText(list.get(position).getFld_acres());
        holder.tvVillage.setText(list.get(position).getFld_village());

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // current position, since earlier removals shift the rows
                int currentPosition = holder.getAdapterPosition();
                // NO_POSITION means the holder is no longer bound to a row, for example while its
                // own removal animates, so a second tap does nothing.
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                list.remove(currentPosition);
                // For rows A, B, C, after deleting A, tapping C's icon gives 1, the index C has
                // now, not the 2 it was bound with.
                notifyItemRemoved(currentPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        if (list != null) return list.size();
        else return 0;
    }

}
