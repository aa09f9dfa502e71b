/*
 * Lists a crop's varieties as checkbox rows and keeps each ModelVariety's selected flag in step
 * with its box. Each bind clears the old listener, sets the box from the model, then attaches a
 * listener that writes changes back to the variety at that position. Because of this order,
 * setting the box while binding never writes into the model of the row the holder showed before.
 */
package com.fenlenor.making.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.R;
import com.fenlenor.model.ModelVariety;

import java.util.ArrayList;

public class AdapterVariety extends RecyclerView.Adapter<AdapterVariety.MyViewHolder> {

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbVariety;
        TextView tvVariety;

        public MyViewHolder(View view) {
            super(view);
            cbVariety = (CheckBox) view.findViewById(R.id.cbVariety);
            tvVariety = (TextView) view.findViewById(R.id.tvVariety);
        }
    }


    private Context context;
    /**
     * Held by reference, so whoever built the list reads the selections from these same objects.
     */
    private ArrayList<ModelVariety> list;

    public AdapterVariety(Context context, ArrayList<ModelVariety> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public AdapterVariety.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_variety_dialog, parent, false);
        return new AdapterVariety.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterVariety.MyViewHolder holder, final int position) {
        // The previous row's listener is detached first; the box then follows the variety's state.
        holder.cbVariety.setOnCheckedChangeListener(null);
        if (list != null && list.size() > 0) {
            // Unlike a one-way set, this also unticks the box when the variety is not selected, so
            // a reused holder shows no stale tick.
            holder.cbVariety.setChecked(list.get(position).isVarietySelected());
        }
        holder.tvVariety.setText(list.get(position).getStrVarietyName());
        holder.cbVariety.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    // Only the variety at the bound position changes; other rows keep their flags.
                    list.get(position).setVarietySelected(true);
                } else {
                    list.get(position).setVarietySelected(false);
                }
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
