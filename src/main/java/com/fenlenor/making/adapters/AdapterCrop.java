/*
 * Shows a list of crops, each row with a checkbox, the crop name and an underlined "select
 * variety" link. Ticking or unticking a box writes that state straight into the matching ModelCrop
 * in the list held here. Tapping the link opens the variety dialog through
 * FragmentFieldVisitForm.inflateDialog, passing this crop's varieties and the whole crop list. The
 * dialog opens only when the crop has at least one variety and its box is ticked; otherwise a
 * toast says which condition failed.
 */
package com.fenlenor.making.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.R;
import com.fenlenor.making.fragment.marketing.FragmentFieldVisitForm;
import com.fenlenor.model.ModelCrop;

import java.util.ArrayList;

public class AdapterCrop extends RecyclerView.Adapter<AdapterCrop.MyViewHolder> {

    /**
     * Looks up the row's views once, so binding does not search the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbCrops;
        TextView tvCrops, tvSelectVariety, tvSelectedVariety;

        public MyViewHolder(View view) {
            super(view);
            cbCrops = (CheckBox) view.findViewById(R.id.cbCrops);
            tvCrops = (TextView) view.findViewById(R.id.tvCrops);
            tvSelectVariety = (TextView) view.findViewById(R.id.tvSelectVariety);
            tvSelectedVariety = (TextView) view.findViewById(R.id.tvSelectedVariety);
        }
    }


    private Context context;
    private ArrayList<ModelCrop> list;
    /**
     * Only used to reach the visit form's dialog; with any other fragment, tapping the link of a
     * ticked crop does nothing.
     */
    private Fragment fragment;

    public AdapterCrop(Context context, ArrayList<ModelCrop> list, Fragment fragment) {
        this.context = context;
        this.list = list;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public AdapterCrop.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_crop_dialog, parent, false);
        return new AdapterCrop.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterCrop.MyViewHolder holder, final int position) {
        if (list != null && list.size() > 0) {
            // A crop already marked checked in the model starts with its box ticked.
            if (list.get(position).isCropChecked()) {
                holder.cbCrops.setChecked(true);
            }
        }
        holder.tvCrops.setText(list.get(position).getStrCropName());
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the view's other paint flags and adds the underline.
        holder.tvSelectVariety.setPaintFlags(holder.tvSelectVariety.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // setting if crop name and variety list is exist
        if (list.get(position).getVarietyList() != null && list.get(position).getVarietyList().size() > 0) {
            // Crops with no varieties keep whatever visibility the layout gives these two views.
            holder.tvSelectVariety.setVisibility(View.VISIBLE);
            holder.cbCrops.setVisibility(View.VISIBLE);
        }
        holder.tvSelectVariety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both conditions are read at tap time, so a box ticked after binding still lets
                // the dialog open.
                if (list.get(position).getVarietyList() != null && list.get(position).getVarietyList().size() > 0) {
                    if (holder.cbCrops.isChecked()) {
                        if (fragment instanceof FragmentFieldVisitForm) { // visit form variety dialog
                            ((FragmentFieldVisitForm) fragment).inflateDialog(list.get(position).getVarietyList(), context, list);
                        }

                    } else {
                        Toast.makeText(context, "Please select crop first..!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "No Variety Exist..!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Writing into the shared model means the list handed to inflateDialog carries the current
        // ticks.
        holder.cbCrops.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    list.get(position).setCropChecked(true);
                } else {
                    list.get(position).setCropChecked(false);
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

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the position it was
        // created for; for example, row 3 has type 3.
        return position;
    }

}
