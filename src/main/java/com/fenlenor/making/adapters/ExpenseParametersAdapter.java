/*
 * Renders one editable row per expense type, with its amount, a receipt image slot and a
 * remove-image button, and writes typed amounts back into the ExpenseParameters list. Each amount
 * change calls the listener's onExpTextChange with the row's position. Picking and removing images
 * go through static handlers on FragmentExpenseMaster, with the row and expense id left in static
 * fields for the fragment to read. The row with expense id "1" shows the travelling amount given
 * at construction and is not focusable.
 */
package com.fenlenor.making.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.making.fragment.FragmentExpenseMaster;
import com.fenlenor.model.ExpenseParameters;

import java.io.File;
import java.util.ArrayList;

/**
 * adapter to generate new expense list
 */

public class ExpenseParametersAdapter extends RecyclerView.Adapter<ExpenseParametersAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<ExpenseParameters> list;
    /**
     * Static, so the fragment can read which row's image slot was tapped last.
     */
    public static int adapterPosition;
    /**
     * Holds the expense id of the row whose image slot was tapped last.
     */
    public static String strImagename;
    private OnExpenseEventListener listener;
    /**
     * Shown in the expense id "1" row.
     */
    private double travelingAmt;
    public static int selectPos = 0;
    String vehicleType;
    int i = 0;
    String strTotalKM, strTravelingMode, strDA;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvExpenseName;
        private final ImageView ivImage;
        private final EditText etExpenseAmount;
        private final ImageView ivRemoveImg;
        LinearLayout llallowances;
        private final TextView tvDA;


        public MyViewHolder(View itemView) {
            super(itemView);
            tvExpenseName = itemView.findViewById(R.id.tvExpenseName);
            etExpenseAmount = itemView.findViewById(R.id.etExpenseValue);
            ivImage = itemView.findViewById(R.id.ivImage);
            ivRemoveImg = itemView.findViewById(R.id.iv_remove_img);
            llallowances = itemView.findViewById(R.id.llallowances);
            tvDA = itemView.findViewById(R.id.tvDA);

        }
    }

    int daKM = 100;


    public ExpenseParametersAdapter(Context context,
                                    ArrayList<ExpenseParameters> list,
                                    OnExpenseEventListener listener,
                                    double travelingAmt,
                                    String strTotalKM, String strTravelingMode, String strDA) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.travelingAmt = travelingAmt;
        this.strTotalKM = strTotalKM;
        this.strTravelingMode = strTravelingMode;
        this.strDA = strDA;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_expense_parameters_syn, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final ExpenseParameters expenseParameters = list.get(position);
        // The watcher from the last bind is kept in the view's tag; removing it first stops the
        // text set below from being written into the previous row's model.
        if (holder.etExpenseAmount.getTag() instanceof TextWatcher) {
            holder.etExpenseAmount.removeTextChangedListener((TextWatcher) holder.etExpenseAmount.getTag());
        }

        if (expenseParameters != null) {
            // For this row only the label is set; the amount text is left as it is, and the
            // listener is called at once with this position.
            if (expenseParameters.getFldExpName().equals("Daily Allowances")) {
                holder.tvExpenseName.setText(expenseParameters.getFldExpName());
                listener.onExpTextChange(position);
            }else {
                holder.tvExpenseName.setText(expenseParameters.getFldExpName());
                // An amount of 0.0 shows as an empty field; 25.5 shows as "25.5".
                holder.etExpenseAmount.setText(String.valueOf(expenseParameters.getAmount()).equals("0.0") ? "" : String.valueOf(expenseParameters.getAmount()));

            }

            boolean isExpenseName = expenseParameters.getFldExpName() != null;

            String imageUrl = expenseParameters.getFldImageName();
            // A null or empty name means no image. A path missing on disk still counts as
            // available, so the remove button shows beside the placeholder.
            boolean isImageAvailable = imageUrl != null && !imageUrl.isEmpty();
            File imgFile = null;
            if (isImageAvailable) {
                imgFile = new File(imageUrl);
            }

            if (isImageAvailable && imgFile != null && imgFile.exists()) {
                Glide.with(context).load(imgFile).placeholder(R.drawable.ic_add_image).error(R.drawable.ic_add_image).into(holder.ivImage);
            } else {
                holder.ivImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_add_image));
            }

            holder.ivRemoveImg.setVisibility(isImageAvailable ? View.VISIBLE : View.GONE);

            // For example, a travelingAmt of 150.0 shows "150.0". No watcher is attached yet, so
            // this text does not reach the model.
            if (isExpenseName && expenseParameters.getFldExpId().equals("1")) {
                holder.etExpenseAmount.setFocusable(false);
                holder.etExpenseAmount.setCursorVisible(false);
                holder.etExpenseAmount.setText(String.valueOf(travelingAmt));
            }

            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentExpenseMaster.handler.sendEmptyMessage(0);
                    // The position is captured at bind time.
                    adapterPosition = position;
                    strImagename = expenseParameters.getFldExpId();
                }
            });
        }


        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text counts as 0. Text that is not a number, such as a lone ".", also
                // counts as 0.
                double amount;
                try {
                    amount = s.toString().length() > 0 ? Double.parseDouble(holder.etExpenseAmount.getText().toString().trim()) : 0;
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                // The amount is stored before the listener runs, so the listener's handling sees
                // the new value.
                list.get(position).setAmount(amount);
                listener.onExpTextChange(position);

            }
        };
        // Saved in the tag so the next bind of this holder can remove it.
        holder.etExpenseAmount.setTag(watcher);
        holder.etExpenseAmount.addTextChangedListener(watcher);

        holder.ivRemoveImg.setOnClickListener(view -> {
            // Only after the user confirms is Exp_Id set and the message sent; the image name is
            // then cleared and the row rebound, which hides the remove button and restores the
            // placeholder.
            ClassGlobal.showWarningDialog(context, "Do you really want to remove Image?", view1 -> {
                FragmentExpenseMaster.Exp_Id = list.get(position).getFldExpId();
                FragmentExpenseMaster.handlerremoveimaag.sendEmptyMessage(0);
                list.get(position).setFldImageName(null);
                notifyItemChanged(position);
            }, true);
        });
    }

    public interface OnExpenseEventListener {
        void onExpTextChange(int position);
    }

    @Override
    public int getItemCount() {
        if (list != null) return list.size();
        else return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are only reused for the position they
        // were created for.
        return position;
    }

    /**
     * Returns the same list the adapter writes into, so it holds every typed amount and cleared
     * image.
     */
    public ArrayList<ExpenseParameters> getList() {
        return list;
    }
}
