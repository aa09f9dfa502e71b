/*
 * Lists saved self targets, one row per month, and opens a dialog of per-product target figures on
 * request. Each row's label is built from the target's month and year. A tap on its details button
 * creates the dialog view afresh, adding a three-column row and a thin divider for each detail
 * before showing it.
 */
package com.fenlenor.making.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.R;
import com.fenlenor.model.SelfTarget;
import com.fenlenor.model.SelfTargetDetail;

import java.util.List;

public class SelfTargetAdapter extends RecyclerView.Adapter<SelfTargetAdapter.ViewHolder> {
    Context context;
    List<SelfTarget> targetList;

    public SelfTargetAdapter(Context context, List<SelfTarget> targetList) {
        this.context = context;
        this.targetList = targetList;
    }

    @NonNull
    @Override
    public SelfTargetAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_self_target, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelfTargetAdapter.ViewHolder holder, int position) {
        SelfTarget target = targetList.get(position);
        // For month "3" and year "2024", the label is "March-24". A year shorter than two
        // characters makes substring throw.
        String monthYear = getMonthName(target.month) + "-" + target.year.substring(2);
        holder.tvMonthYear.setText(monthYear);

        // The dialog layout is inflated on each tap, so repeated taps never stack duplicate rows.
        holder.btnDetails.setOnClickListener(view -> {
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_self_target_details, null);
            TextView tvHeader = dialogView.findViewById(R.id.tvHeader);
            LinearLayout container = dialogView.findViewById(R.id.containerDetails);

            tvHeader.setText(monthYear);

            for (SelfTargetDetail detail : target.details) {
                LinearLayout productRow = new LinearLayout(context);
                productRow.setOrientation(LinearLayout.HORIZONTAL);
                productRow.setPadding(0, 16, 0, 16);
                productRow.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

                TextView tvProduct = new TextView(context);
                tvProduct.setText(detail.productName);
                tvProduct.setTextSize(16);
                tvProduct.setTextColor(Color.BLACK);
                // Zero width with weight 1 gives the three columns equal shares of the row.
                tvProduct.setLayoutParams(new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));

                TextView tvTarget = new TextView(context);
                tvTarget.setText(detail.target);
                tvTarget.setTextSize(16);
                tvTarget.setTextColor(Color.DKGRAY);
                tvTarget.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                tvTarget.setLayoutParams(new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));

                TextView tvTargetQty = new TextView(context);
                tvTargetQty.setText(detail.targetQty);
                tvTargetQty.setTextSize(16);
                tvTargetQty.setTextColor(Color.DKGRAY);
                tvTargetQty.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                tvTargetQty.setLayoutParams(new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));

                productRow.addView(tvProduct);
                productRow.addView(tvTarget);
                productRow.addView(tvTargetQty);

                container.addView(productRow);

                // Separator
                View divider = new View(context);
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                dividerParams.setMargins(0, 0, 0, 0);
                divider.setLayoutParams(dividerParams);
                divider.setBackgroundColor(Color.LTGRAY);
                container.addView(divider);
            }

            new AlertDialog.Builder(context)
                    .setView(dialogView)
                    .setPositiveButton("OK", null)
                    .show();
        });
    }

    @Override
    public int getItemCount() {
        return targetList.size();
    }

    /**
     * Text that isn't a number, or a number outside 1 to 12 such as "13", gives "Unknown"; "03"
     * parses to 3 and gives "March".
     */
    private String getMonthName(String monthNumberStr) {
        try {
            int month = Integer.parseInt(monthNumberStr);
            String[] months = {
                    "January", "February", "March", "April", "May", "June",
                    "July", "August", "September", "October", "November", "December"
            };
            if (month >= 1 && month <= 12) {
                return months[month - 1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "Unknown";
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMonthYear;
        Button btnDetails;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMonthYear = itemView.findViewById(R.id.tvMonthYear);
            btnDetails = itemView.findViewById(R.id.btnDetails);
        }
    }
}
