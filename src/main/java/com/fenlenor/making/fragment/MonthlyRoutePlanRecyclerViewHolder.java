/*
 * Holds the date label and route EditText of one monthly route plan row, looked up once when the
 * holder is created.
 */
package com.fenlenor.making.fragment;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;

class MonthlyRoutePlanRecyclerViewHolder extends RecyclerView.ViewHolder {

    TextView tvDayRoutPlan;
    EditText etRoutPlan;

    public MonthlyRoutePlanRecyclerViewHolder(final View itemView) {
        super(itemView);
        tvDayRoutPlan = (TextView) itemView.findViewById(R.id.tvDayRoutPlan);
        etRoutPlan = (EditText) itemView.findViewById(R.id.etRoutPlan);

    }

    /**
     * Expects "yyyy-MM-dd", not the "dd-MM-yyyy" the adapter uses. It returns the full weekday
     * name, or an empty string when parsing fails.
     */
    public String getDayFromDate(String dates) {

        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return DateFormat.format("EEEE", format1.parse(dates)).toString();
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

    }
}
