/*
 * Shows a telecaller's enquiry target against achievement for one of the last six months, as
 * figures and a pie chart. onCreateView reads the employee id from the "VIJAYA" preferences and
 * calls init, which binds the views, styles the chart, fills the month spinner with a placeholder
 * plus six months and selects the current one. Choosing a real month while connected posts the
 * employee id, month number and year through Retrofit. The response's four figures fill the text
 * views, and target and achieved go on to setPieChartData, which derives the pending amount and
 * the slice percentages. An empty response zeroes every field and clears the chart.
 */
package com.fenlenor.making.fragment.telecaller;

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
import com.fenlenor.model.TargetAchievementCallingWise;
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

public class FragmentTelecallerEnquiryPosted extends Fragment {

    View rootView;
    RadioButton rbCollection, rbSales;
    TextView tvTarget, tvSales, tvPendingTarget, tvSalesPercentage, tvClose;
    ArrayList<Year> yearArrayList = new ArrayList<>();
    ArrayList<Months> monthsArrayList = new ArrayList<>();
    TextInputEditText etAchievement, etPendingTarget, etTarget;
    /**
     * Last result from the server, replaced on each response and possibly null.
     */
    TargetAchievementCallingWise targetAchievement;
    RecyclerView rvCategory;
    ArrayAdapter<Year> yearArrayAdapter;
    private PieChart pieChart;
    Call.Details productWiseTargetArrayList;
    AlertDialog alertDialog;
    Spinner spFromYear, spMonth;
    ArrayAdapter<Months> monthsArrayAdapter;
    Typeface typeface;
    Class_ConnectionDetector cd;
    Button viewTargetAchievement;
    /**
     * Read once in onCreateView from the "user_id" preference; it stays empty if that key is
     * absent and is then sent as an empty string.
     */
    String empId = "";
    String targetForMonth = "";
    /**
     * Month number as text, "0" for the placeholder; the month listener tests it before any
     * request.
     */
    String monthNo = "";
    /**
     * Year of the chosen month as an int, 0 for the placeholder; this value, not the string
     * targetForYear, goes into the request.
     */
    int yearFrom;
    String fromYear = "";
    String targetForYear = "";
    ArrayAdapter<Year> yearsArrayAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_telecaller_enquiry_posted, container, false);
        cd = new Class_ConnectionDetector(getActivity());
        SharedPreferences shared = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        empId = (shared.getString("user_id", ""));
        // init needs rootView and cd to be ready, since it looks up views in rootView and the
        // month listener checks cd.
        init();
        return rootView;
    }
    private void init() {

        spMonth = (Spinner) rootView.findViewById(R.id.spMonth);
        spFromYear = (Spinner) rootView.findViewById(R.id.spYearlyAmountise);
        pieChart = (PieChart) rootView.findViewById(R.id.pieChart);
        tvTarget = (TextView) rootView.findViewById(R.id.tvTarget);
        tvSales = (TextView) rootView.findViewById(R.id.tvSales);
        tvPendingTarget = (TextView) rootView.findViewById(R.id.tvPendingTarget);
        tvSalesPercentage = (TextView) rootView.findViewById(R.id.tvSalesPercentage);
        etPendingTarget = (TextInputEditText) rootView.findViewById(R.id.etPendingTarget);
        etAchievement = (TextInputEditText) rootView.findViewById(R.id.etAchievement);
        etTarget = (TextInputEditText) rootView.findViewById(R.id.etTarget);
        viewTargetAchievement = (Button) rootView.findViewById(R.id.viewTargetAchievement);

        yearsArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown_updated, R.id.text1, yearArrayList);

        spMonth.setAdapter(monthsArrayAdapter);

        // The typeface has to be loaded before initializePieChart, which applies it to the centre
        // text and the entry labels.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Light.ttf");
        initializePieChart();
        // The adapter wraps monthsArrayList itself, so generatePreviousMonths can refill that list
        // and only needs to call notifyDataSetChanged.
        monthsArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown_updated, R.id.text1, monthsArrayList);
        spMonth.setAdapter(monthsArrayAdapter);
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Light.ttf");

        // Runs after the adapter is set, because it notifies that adapter and selects position 1
        // on the spinner.
        generatePreviousMonths();

        spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Position i indexes monthsArrayList directly, because the adapter shows that list
                // in its own order.
                Months selectedMonth = monthsArrayList.get(i);
                if (selectedMonth != null) {
                    targetForMonth = selectedMonth.getMonthName();
                    monthNo = String.valueOf(selectedMonth.getMonthNo());
                    // The "SELECT MONTH" placeholder has no year
                    String selectedYear = selectedMonth.getYear();
                    // Real entries hold the year Calendar produced, so parseInt succeeds for them.
                    yearFrom = (selectedYear == null || selectedYear.isEmpty()) ? 0 : Integer.parseInt(selectedYear);
                    targetForYear = selectedMonth.getYear();

                    // Neither the placeholder nor the offline case sends a request; a real month
                    // offline gets a connection message.
                    if (!monthNo.equals("") && !monthNo.equals("0") && cd.isConnectingToInternet()) {
                        // The request reads empId, monthNo and yearFrom from the fields just set
                        // above.
                        getEnquiryAchievement_API();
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
     * Rebuilds monthsArrayList: index 0 is the placeholder with month number 0 and an empty year,
     * and indices 1 to 6 run from the current month backwards. Calendar.add rolls over the year,
     * so starting in month 2 the numbers are 2, 1, 12, 11, 10, 9, the last four carrying the
     * previous year. Labels use "MMMM yyyy" in Locale.US, so each one shows its year.
     */
    private void generatePreviousMonths() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy", Locale.US);
        // Clearing first stops repeated calls from stacking duplicate entries.
        monthsArrayList.clear();

        Months defaultMonth = new Months();
        defaultMonth.setMonthName("SELECT MONTH");
        defaultMonth.setYear("");
        defaultMonth.setMonthNo(0);
        monthsArrayList.add(defaultMonth);

        for (int i = 0; i < 6; i++) {

            String monthName = sdf.format(calendar.getTime());
            int monthNumber = calendar.get(Calendar.MONTH) + 1; // Calendar months start from 0
            String year = String.valueOf(calendar.get(Calendar.YEAR));

            Months month = new Months();
            month.setMonthName(monthName);
            month.setYear(year);
            month.setMonthNo(monthNumber);

            monthsArrayList.add(month);

            // Go back one month for the next iteration
            calendar.add(Calendar.MONTH, -1);
        }

        // Needed because the list was changed in place; without it the spinner keeps showing the
        // old contents.
        monthsArrayAdapter.notifyDataSetChanged();

        // Auto-select the current month
        spMonth.setSelection(1);
    }
    /**
     * Sets appearance only; data arrives later through setPieChartData. With percent values on,
     * each slice is drawn as its share of the total of all slices.
     */
    private void initializePieChart() {
        pieChart.setUsePercentValues(true);
//hide the description label
        pieChart.getDescription().setEnabled(false);
//Set offset for pie
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
//Set typeface for pie_chart
        pieChart.setCenterTextTypeface(typeface);
        pieChart.setCenterText("Targets &\nAchievements Enquiry Posting On Group");
//hole = centre circle of pie
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        // A hole at 58% of the radius and a translucent ring out to 65% leave the slices as a band
        // around the centre text.
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(65f);
//Center text visible
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);
//Enable rotation
        pieChart.setRotationEnabled(true);
//Set highlight
        pieChart.setHighlightPerTapEnabled(true);
//Animate chart
        pieChart.animateY(3500, Easing.EaseInOutQuad);
        // The legend sits at the top right, stacked vertically, outside the pie.
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
//draw the legend outside the pie_chart
        l.setDrawInside(false);
        l.setXEntrySpace(7);
        l.setYEntrySpace(0);
        l.setYOffset(0);
//set entry label style for the chart
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTypeface(typeface);
        pieChart.setEntryLabelTextSize(12);

    }
    /**
     * Returns 0.0 for null, blank or non-numeric text and trims before parsing. Example: " 12.5 "
     * gives 12.5, while "abc" prints the exception and gives 0.0.
     */
    private double safeParse(String s) {
        try {
            if (s != null && !s.trim().isEmpty()) {
                return Double.parseDouble(s.trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0;
    }
    /**
     * Shows a blocking progress dialog, sends empId, monthNo and yearFrom, and handles the reply
     * asynchronously. A missing body or result resets the screen; a failed call or an exception
     * shows an error dialog.
     */
    private void getEnquiryAchievement_API() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        // Not cancelable, so the user waits until onResponse or onFailure runs; both dismiss it
        // before doing anything else.
        dialog.show();

        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("empId", empId);
            params.put("monthNo", monthNo);
            params.put("targetForYear", String.valueOf(yearFrom));
            for (Map.Entry entry : params.entrySet()) {
                Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
            }

            Callback<BaseRetroResponse<TargetAchievementCallingWise>> enquiryTargetAchievementData =
                    new Callback<BaseRetroResponse<TargetAchievementCallingWise>>() {
                        @Override
                        public void onResponse(retrofit2.Call<BaseRetroResponse<TargetAchievementCallingWise>> call, Response<BaseRetroResponse<TargetAchievementCallingWise>> response) {
                            dialog.dismiss();
                            try {
                                if (response.body() != null) {
                                    targetAchievement = response.body().getResult();

                                    if (targetAchievement != null) {
                                        // Each figure goes through safeParse, so a missing or
                                        // non-numeric field shows as 0.
                                        double target = safeParse(targetAchievement.getTarget());
                                        double achieved = safeParse(targetAchievement.getAchievedSale());
                                        double pending = safeParse(targetAchievement.getPendingTarget());
                                        double percentage = safeParse(targetAchievement.getPercentage());

                                        // The text views show the server's own figures, pending
                                        // and percentage included, while the edit texts and the
                                        // chart get values derived locally in setPieChartData.
                                        tvTarget.setText(String.valueOf(ClassGlobal.roundTarget(target, 2)));
                                        tvSales.setText(String.valueOf(ClassGlobal.roundTarget(achieved, 2)));
                                        tvPendingTarget.setText(String.valueOf(ClassGlobal.roundTarget(pending, 2)));
                                        tvSalesPercentage.setText(String.valueOf(ClassGlobal.roundTarget(percentage, 2)));

                                        Log.e("salePercentage", "" + percentage);
                                        // The doubles are turned back into strings because
                                        // setPieChartData parses its arguments again, this time to
                                        // float. The server's pending and percentage are not
                                        // passed on.
                                        setPieChartData(String.valueOf(target), String.valueOf(achieved));

                                    } else {
                                        // A body without a result is treated the same as no body:
                                        // all fields are zeroed so the previous month's figures
                                        // don't remain.
                                        resetTargetUI();
                                        Toast.makeText(getActivity(), "No Record Found!", Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    resetTargetUI();
                                    Toast.makeText(getActivity(), "No Record Found!", Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                // Any exception while reading the body or updating the views ends
                                // here; fields already set before it keep their new values.
                                System.out.println("errrorrrrr====333" + e);
                                ClassGlobal.showErrorDialog(getActivity(), getString(R.string.error_message), null);
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call<BaseRetroResponse<TargetAchievementCallingWise>> call, Throwable t) {
                            dialog.dismiss();
                            System.out.println("errrorrrrr====222" + t);
                            // Network or conversion failures reach here with the dialog already
                            // dismissed.
                            ClassGlobal.showResponseError(getActivity(), t, null);
                        }
                    };
            // enqueue returns at once, and the dialog stays up until one of the callbacks runs.
            MyRetrofit.getRetrofitAPI().getEnquiryTargetAchievement(params).enqueue(enquiryTargetAchievementData);
        } catch (Exception e) {
            System.out.println("errrorrrrr====111" + e);
            ClassGlobal.showErrorDialog(getActivity(), getString(R.string.error_message), null);
        }
    }
    /**
     * Sets all seven fields to "0.0" and empties the chart, so nothing from a previously chosen
     * month is left on screen.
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
     * Derives the achieved and pending percentages from target and achieved amounts and fills the
     * three edit texts and the chart. The three cases are: achieved above target, a non-zero
     * target, and a zero target. The two percentages always add up to 100.
     */
    private void setPieChartData(String totaltarget, String totalachivment) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        Float targetdAmnt = (float) safeParse(totaltarget);
        Float achiveadAmnt = (float) safeParse(totalachivment);
        float achivepercentage;
        float pendingpercentage;

        // The target field shows the float form, so a target of 400 appears as "400.0".
        etTarget.setText(String.valueOf(targetdAmnt));
        if (achiveadAmnt > targetdAmnt) {
            pendingpercentage = 0;
            achivepercentage = 100;
            // Nothing is pending in this branch. Example: a target of 200 with 250 achieved
            // shows 0.0.
            float pendingFromTarget = 0;
            etAchievement.setText(String.valueOf(achiveadAmnt));
            etPendingTarget.setText(String.valueOf(ClassGlobal.round(pendingFromTarget, 2)));

        } else {
            // Guards the division. Example: a target of 400 with 100 achieved gives 25% achieved,
            // 75% pending and a pending amount of 300.0.
            if (targetdAmnt!=0) {
                achivepercentage = ((achiveadAmnt / targetdAmnt) * 100);
                pendingpercentage = 100 - achivepercentage;
                etAchievement.setText(String.valueOf(achiveadAmnt));
                etPendingTarget.setText(String.valueOf(ClassGlobal.round(targetdAmnt - achiveadAmnt, 2)));
            } else {
                // With a zero target and nothing achieved above it, the month counts as fully
                // achieved rather than dividing by zero.
                achivepercentage = 100;
                pendingpercentage = 0;
                etAchievement.setText(String.valueOf(achiveadAmnt));
                etPendingTarget.setText("0.0");
            }
        }

        // With nothing achieved only the pending slice is drawn. Example: a target of 400 with 0
        // achieved leaves one slice at 100%. Otherwise pending comes first, so it takes the first
        // color below.
        if(achivepercentage > 0){
            entries.add(new PieEntry(pendingpercentage, "Pending Target"));
            entries.add(new PieEntry(achivepercentage, "Enquiry"));
        } else {
            entries.add(new PieEntry(pendingpercentage, "Pending Target"));
        }

        PieDataSet dataSet = new PieDataSet(entries, "Targets and Achievements");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setIconsOffset(new MPPointF(0, 40));

        // Colors are applied in entry order: the first to "Pending Target", the second to
        // "Enquiry".
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.rgb(236, 190, 53));
        colors.add(Color.rgb(141, 194, 80));

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // PercentFormatter with the chart shows each value followed by a percent sign; as the
        // slices already sum to 100, the shares shown match the computed percentages.
        data.setValueFormatter(new PercentFormatter(pieChart));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(typeface);
        pieChart.setData(data);
        // Clears any slice highlighted from earlier data before the redraw.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }
}
