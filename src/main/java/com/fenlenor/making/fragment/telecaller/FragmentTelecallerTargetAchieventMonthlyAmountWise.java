/*
 * Shows a telecaller's target and achievement amounts for a chosen month, as figures and as a pie
 * chart. onCreateView reads the employee id from the "VIJAYA" preferences and calls init, which
 * wires the views, styles the chart and fills the month spinner with a placeholder plus the
 * current and five previous months, selecting the current one. Choosing a real month while online
 * sends the employee id, month number and yearFrom to the server. The reply is parsed with
 * safeParse into the text views and passed to setPieChartData, which also fills the three edit
 * fields. An empty body or a missing result resets every figure to 0.0 and clears the chart.
 */
package com.fenlenor.making.fragment.telecaller;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.telecom.Call;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.android.material.textfield.TextInputEditText;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.Months;
import com.fenlenor.model.TargetAchievementAmountWiseMonthly;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.MyRetrofit;

import java.text.SimpleDateFormat;
import java.time.Year;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Callback;
import retrofit2.Response;

public class FragmentTelecallerTargetAchieventMonthlyAmountWise extends Fragment {

    View rootView;
    Class_ConnectionDetector cd;
    RadioButton rbSales, rbCollection;
    Spinner spFromYear, spMonth;
    Button viewTargetAchievement;
    RecyclerView rvCategory;
    TextInputEditText etTarget, etAchievement, etPendingTarget;
    TextView tvSales, tvPendingTarget, tvSalesPercentage, tvClose;
    TargetAchievementAmountWiseMonthly targetAchievement;
    /**
     * empId is set from preferences in onCreateView. Month selection sets monthNo, targetForMonth
     * and targetForYear, but the request reads only monthNo together with yearFrom.
     */
    String empId = "", targetForMonth = "", monthNo = "", targetForYear = "";
    AlertDialog alertDialog;
    TextView tvTarget;
    private PieChart pieChart;
    Typeface typeface;
    Call.Details productWiseTargetArrayList;
    ArrayAdapter<Months> monthsArrayAdapter;
    ArrayAdapter<Year> yearArrayAdapter;
    ArrayAdapter<Year> yearsArrayAdapter;
    /**
     * Index 0 always holds the placeholder and indexes 1 to 6 hold the current month back to five
     * months earlier, so a spinner position maps straight onto this list.
     */
    ArrayList<Months> monthsArrayList = new ArrayList<>();
    ArrayList<Year> yearArrayList = new ArrayList<>();
    String fromYear = "";
    /**
     * Keeps the year of the last real month selected, because the placeholder's empty year is
     * never parsed; it becomes the targetForYear request value.
     */
    int yearFrom;

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_telecaller_target_achievent_monthly_amount_wise, container, false);
        // onItemSelected checks this detector before every request.
        cd = new Class_ConnectionDetector(getActivity());
        // Reading preferences before init means empId is already set when init's default month
        // selection leads to the first request.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        empId = sharedPreferences.getString("user_id", "");
        init();
        return rootView;
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        spMonth = rootView.findViewById(R.id.spMonth);
        spFromYear = rootView.findViewById(R.id.spYearlyAmountise);
        pieChart = rootView.findViewById(R.id.pieChart);
        tvTarget = rootView.findViewById(R.id.tvTarget);
        tvSales = rootView.findViewById(R.id.tvSales);
        tvPendingTarget = rootView.findViewById(R.id.tvPendingTarget);
        tvSalesPercentage = rootView.findViewById(R.id.tvSalesPercentage);
        etPendingTarget = rootView.findViewById(R.id.etPendingTarget);
        etAchievement = rootView.findViewById(R.id.etAchievement);
        etTarget = rootView.findViewById(R.id.etTarget);
        viewTargetAchievement = rootView.findViewById(R.id.viewTargetAchievement);
        yearsArrayAdapter = new ArrayAdapter<Year>(getActivity(), R.layout.spinner_dropdown_updated, R.id.text1, yearArrayList);
        spMonth.setAdapter(monthsArrayAdapter);
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Light.ttf");
        // This runs after the typeface is loaded on the line above, so the chart's center text and
        // labels use that font.
        initializePieChart();

        // The adapter wraps monthsArrayList itself, so generatePreviousMonths only has to refill
        // that list and call notifyDataSetChanged.
        monthsArrayAdapter = new ArrayAdapter<Months>(getActivity(), R.layout.spinner_dropdown_updated, R.id.text1, monthsArrayList);
        spMonth.setAdapter(monthsArrayAdapter);
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Light.ttf");

        generatePreviousMonths();

        spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes monthsArrayList directly because the adapter is built over that same
                // list.
                Months months = monthsArrayList.get(i);
                if (months != null) {
                    targetForMonth = months.getMonthName();
                    monthNo = String.valueOf(months.getMonthNo());
                    // the placeholder entry has an empty year
                    if (!"".equals(months.getYear())) {
                        yearFrom = Integer.parseInt(months.getYear());
                    }
                    // For the placeholder this becomes the empty string.
                    targetForYear = months.getYear();

                    // Month number 0 marks the placeholder. Both it and a missing connection skip
                    // the request; a real month offline gets a connection message.
                    if (!monthNo.equals("") && !monthNo.equals("0") && cd.isConnectingToInternet()) {
                        getEmployeeAchievement();
                    } else if (!monthNo.equals("") && !monthNo.equals("0")) {
                        Toast.makeText(getActivity(), "Please check your internet connection.!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Please Select Month.!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Rebuilds the spinner list from the device calendar and selects the newest real month, which
     * is index 1.
     */
    private void generatePreviousMonths() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.US);

        monthsArrayList.clear();  // reset before adding

        // Month number 0 and an empty year are the values onItemSelected checks to skip both the
        // request and the year parse.
        Months Select = new Months();
        Select.setMonthName("SELECT MONTH");
        Select.setYear("");
        Select.setMonthNo(0);
        monthsArrayList.add(Select);

        // Each pass records the calendar's month and then steps back one month. Calendar rolls the
        // year over, so stepping back from January gives December with the previous year's number
        // in its year string.
        for (int i = 0; i < 6; i++) {
            String monthName = monthFormat.format(calendar.getTime());
            int monthNo = calendar.get(Calendar.MONTH) + 1; // Calendar.MONTH is 0-based
            String year = String.valueOf(calendar.get(Calendar.YEAR));
            Months m = new Months();
            m.setMonthName(monthName);
            m.setYear(year);
            m.setMonthNo(monthNo);
            monthsArrayList.add(m);
            calendar.add(Calendar.MONTH, -1);
        }
        monthsArrayAdapter.notifyDataSetChanged();

        // Set current month as default and trigger data load
        spMonth.setSelection(1); // This triggers onItemSelected
    }

    private void initializePieChart() {
        // Slices are drawn as shares of their sum. The percentage entries built in setPieChartData
        // normally add up to 100, so each slice shows at its own value.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setCenterTextTypeface(typeface);
        pieChart.setCenterText("Targets &\nAchievements");
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        // A hole at 58 and a translucent ring out to 65 leave room for the two-line center text.
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(65f);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);
        // The 3.5-second Y animation is started only here; setPieChartData sets new data and
        // invalidates without starting another animation.
        pieChart.animateY(3500, Easing.EaseInOutQuad);
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        // entry label styling
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTypeface(typeface);
        pieChart.setEntryLabelTextSize(12f);
    }


    /**
     * Turns a server string into a number. Null, empty or whitespace-only text gives 0, and
     * surrounding spaces are trimmed, so " 12.5 " gives 12.5. Any text that Double.parseDouble
     * rejects, such as "abc", logs a stack trace and also gives 0, so callers never receive an
     * exception.
     */
    private double safeParse(String s) {
        try {
            return (s == null || s.trim().isEmpty()) ? 0 : Double.parseDouble(s.trim());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled, posts the request asynchronously and fills
     * the views from the reply. It is called only from the month listener, and only for a real
     * month when the detector reports a connection.
     */
    private void getEmployeeAchievement() {
        ProgressDialog prg = new ProgressDialog(getActivity());
        prg.setTitle(R.string.app_name);
        prg.setMessage("Wait while loading..!!");
        prg.setCancelable(false);
        prg.show();

        try {
            HashMap<String, String> mapData = new HashMap<>();
            mapData.put("empId", empId);
            mapData.put("monthNo", monthNo);
            // yearFrom is sent here rather than the targetForYear string, so the value is the year
            // of the last real month chosen.
            mapData.put("targetForYear", String.valueOf(yearFrom));

            // Logs every request parameter at error level.
            for (Map.Entry<String, String> entry : mapData.entrySet()) {
                Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
            }

            MyRetrofit.getRetrofitAPI().getEmployeeAchievementAmontWiseMonthliy(mapData).enqueue(new Callback<BaseRetroResponse<TargetAchievementAmountWiseMonthly>>() {
                @Override
                public void onResponse(retrofit2.Call<BaseRetroResponse<TargetAchievementAmountWiseMonthly>> call, Response<BaseRetroResponse<TargetAchievementAmountWiseMonthly>> response) {
                    // If the fragment has left its activity when the reply arrives, the callback
                    // returns without touching the dialog, toasts or views, since they need that
                    // activity.
                    if (getActivity() == null) return;
                    prg.dismiss();
                    try {
                        if (response.body() != null) {
                            targetAchievement = response.body().getResult();
                            if (targetAchievement != null) {
                                // Each figure goes through safeParse, so a missing or malformed
                                // field shows as 0 instead of failing the whole reply.
                                double target = safeParse(targetAchievement.getTarget());
                                double achievedSale = safeParse(targetAchievement.getAchievedSale());
                                double pendingTarget = safeParse(targetAchievement.getPendingTarget());
                                double percentage = safeParse(targetAchievement.getPercentage());
                                tvTarget.setText(String.valueOf(ClassGlobal.roundTarget(target, 2)));
                                tvSales.setText(String.valueOf(ClassGlobal.roundTarget(achievedSale, 2)));
                                tvPendingTarget.setText(String.valueOf(ClassGlobal.roundTarget(pendingTarget, 2)));
                                tvSalesPercentage.setText(String.valueOf(ClassGlobal.roundTarget(percentage, 2)));
                                // The parsed doubles are passed on as strings and setPieChartData
                                // parses them again; for example 1500.0 and 600.0 come back as the
                                // same values.
                                setPieChartData(String.valueOf(target), String.valueOf(achievedSale));
                            } else {
                                // A body without a result is treated like an empty body: both zero
                                // the figures, so the previous month's numbers are not left on
                                // screen.
                                resetTargetUI();
                                Toast.makeText(getActivity(), "No Record Found!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            resetTargetUI();
                            Toast.makeText(getActivity(), "No Record Found!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Any exception thrown while filling the views ends in the generic error
                        // dialog instead of a crash.
                        System.out.println("errrorrrrr====333" + e);
                        ClassGlobal.showErrorDialog(getActivity(), getString(R.string.error_message), null);
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<BaseRetroResponse<TargetAchievementAmountWiseMonthly>> call, Throwable t) {
                    if (getActivity() == null) return;
                    prg.dismiss();
                    System.out.println("errrorrrrr====222" + t);
                    // Network and conversion failures are handed to ClassGlobal.showResponseError
                    // together with the throwable.
                    ClassGlobal.showResponseError(getActivity(), t,null);
                }
            });

        } catch (Exception e) {
            // Reached by exceptions thrown while the request is being built or queued, before any
            // callback runs.
            System.out.println("errrorrrrr====111" + e);
            ClassGlobal.showErrorDialog(getActivity(), getString(R.string.error_message), null);
        }
    }

    /**
     * Sets all seven figures to 0.0 and empties the chart. It is used when the reply carries no
     * data.
     */
    private void resetTargetUI() {
        tvTarget.setText("0.0");
        tvSales.setText("0.0");
        tvPendingTarget.setText("0.0");
        tvSalesPercentage.setText("0.0");
        etTarget.setText("0.0");
        etAchievement.setText("0.0");
        etPendingTarget.setText("0.0");
        pieChart.clear();
    }

    /**
     * Fills the target, achievement and pending edit fields and builds the chart, with both slices
     * expressed as percentages of the target.
     */
    private void setPieChartData(String targetValue, String achieventValue) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        Float targetF = (float) safeParse(targetValue);
        Float achieventF = (float) safeParse(achieventValue);

        float achieventPercentage = 0f, pendingTargetPercentage = 0f;

        etTarget.setText(String.valueOf(targetF));

        // Over-achievement case. With a target of 1000 and 1200 achieved, the achievement field
        // shows 1200.0, the pending field is built from 0, and the slices are 0 for pending and
        // 100 for sales.
        if (achieventF > targetF) {
            float pendingTarget = 0f;
            etAchievement.setText(String.valueOf(achieventF));
            etPendingTarget.setText(String.valueOf(ClassGlobal.round(pendingTarget, 2)));
            achieventPercentage = 100;
        } else {
            // Guards the division. With a target of 1000 and 250 achieved, the sales share is 25,
            // the pending field is built from 750 and the pending share is 75.
            if (targetF != 0) {
                achieventPercentage = (achieventF / targetF) * 100;
                etAchievement.setText(String.valueOf(achieventF));
                etPendingTarget.setText(String.valueOf(ClassGlobal.round(targetF - achieventF, 2)));
                pendingTargetPercentage = 100 - achieventPercentage;
            } else {
                etAchievement.setText(String.valueOf(achieventF));
                etPendingTarget.setText("0.0");
                achieventPercentage = 100;
            }
        }

        // With no sales share, for example 0 achieved against a target of 1000, only the pending
        // slice is added, at 100. Otherwise pending goes first and sales second, even when the
        // pending share is 0.
        if (achieventPercentage > 0) {
            entries.add(new PieEntry(pendingTargetPercentage, "Pending Target"));
            entries.add(new PieEntry(achieventPercentage, "Sales"));
        } else {
            entries.add(new PieEntry(pendingTargetPercentage, "Pending Target"));
        }

        PieDataSet dataSet = new PieDataSet(entries, "Targets and Achievements");

        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setIconsOffset(new MPPointF(0, 40));

        ArrayList<Integer> colors = new ArrayList<>();
        // Colors are applied in entry order: the first goes to Pending Target and the second to
        // Sales.
        colors.add(Color.rgb(236, 190, 53));
        colors.add(Color.rgb(141, 194, 80));

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // Given the chart, PercentFormatter labels each slice value as a percentage.
        data.setValueFormatter(new PercentFormatter(pieChart));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(typeface);
        pieChart.setData(data);
        // Clears any slice highlighted for a previous month before the chart is redrawn.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }
}
