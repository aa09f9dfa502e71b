/*
 * Shows one telecaller's calling target against achievement for a month picked from a spinner, as
 * figures and as a pie chart. onCreateView reads the employee id from shared preferences and calls
 * init. init binds the views, styles the chart and fills the month list. The month listener sends
 * the employee id, month number and year to the calling-wise achievement API. A successful
 * response fills the text views and passes target and sales to setPieChartData, which fills the
 * edit fields and the chart. An empty body or result resets every figure to 0.0 and clears the
 * chart.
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

public class FragmentTelecallerTargetAchieventCallingWise extends Fragment {
    View rootView;
    Spinner  spMonth, spFromYear;
    TextView tvClose, tvSales, tvPendingTarget, tvSalesPercentage, tvTarget;
    RecyclerView rvCategory;
    RadioButton rbSales, rbCollection;
    /**
     * Holds the result of the most recent successful response. It is replaced on every call and is
     * never reset to null here.
     */
    TargetAchievementCallingWise targetAchievement;
    private PieChart pieChart;
    Typeface typeface;
    TextInputEditText etTarget, etAchievement, etPendingTarget;

    String empId = "";
    /**
     * These are set from the selected month in the spinner listener. Only monthNo goes into the
     * request; the year is sent through yearFrom instead.
     */
    String targetForMonth = "", monthNo = "", targetForYear = "";
    ArrayList<Months> monthsArrayList = new ArrayList<>();
    ArrayAdapter<Months> monthsArrayAdapter;

    AlertDialog alertDialog;
    ArrayAdapter<Year> yearArrayAdapter;
    ArrayList<Year> yearArrayList = new ArrayList<>();
    /**
     * Numeric year of the selected month, sent as targetForYear. It is 0 for the placeholder
     * entry.
     */
    int yearFrom;
    Call.Details productWiseTargetArrayList;
    String fromYear = "";
    ArrayAdapter<Year> yearsArrayAdapter;
    Button viewTargetAchievement;
    Class_ConnectionDetector cd;

    public FragmentTelecallerTargetAchieventCallingWise() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_telecaller_target_achievent_calling_wise, container, false);
        // The month listener uses this detector to decide between calling the API and showing the
        // offline message.
        cd = new Class_ConnectionDetector(getActivity());

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        // Falls back to an empty string when no user id is stored. That empty value would still be
        // sent as empId.
        empId = sharedPreferences.getString("user_id", "");

        init();

        return rootView;
    }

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

        // The typeface must be loaded before initializePieChart, because that method applies it to
        // the centre text and the entry labels.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Light.ttf");
        initializePieChart();

        // The adapter wraps monthsArrayList itself. The clear and add calls in
        // generatePreviousMonths therefore appear in the spinner once notifyDataSetChanged runs.
        monthsArrayAdapter = new ArrayAdapter<Months>(getActivity(), R.layout.spinner_dropdown_updated, R.id.text1, monthsArrayList);
        spMonth.setAdapter(monthsArrayAdapter);
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Light.ttf");
        // This must run after the adapter is attached, because it notifies that adapter and
        // selects index 1.
        generatePreviousMonths();

        spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes monthsArrayList directly, since the spinner's adapter is
                // backed by that same list. Index 0 is the placeholder.
                Months performMonth = monthsArrayList.get(position);
                if (performMonth != null) {
                    targetForMonth = performMonth.getMonthName();
                    monthNo = String.valueOf(performMonth.getMonthNo());
                    // the "SELECT MONTH" placeholder has an empty year
                    yearFrom = performMonth.getYear().isEmpty() ? 0 : Integer.parseInt(performMonth.getYear());
                    // This keeps the year as text, which is empty for the placeholder. The request
                    // sends the parsed yearFrom instead.
                    targetForYear = performMonth.getYear();

                    // Month 0 is the placeholder and is never sent. When offline, a real month
                    // gets a connection message instead.
                    if (!monthNo.equals("") && !monthNo.equals("0") && cd.isConnectingToInternet()) {
                        getCallingAchievement_API();
                    } else if (!monthNo.equals("") && !monthNo.equals("0")) {
                        Toast.makeText(getActivity(), "Please check your internet connection.!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Please Select Month.!", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Rebuilds the list as seven entries: the placeholder at index 0, then the current month and
     * the five before it, newest first.
     */
    private void generatePreviousMonths() {
        Calendar calendar = Calendar.getInstance();
        // Locale.US keeps the month names in English whatever the device language is, for example
        // "January 2024" style labels.
        SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMMM yyyy", Locale.US);
        monthsArrayList.clear();

        Months months = new Months();
        months.setMonthName("SELECT MONTH");
        months.setYear("");
        months.setMonthNo(0);
        monthsArrayList.add(months);

        for (int i = 0; i < 6; i++) {

            String monthName = monthYearFormat.format(calendar.getTime());
            // Calendar.MONTH counts from zero, so adding 1 gives the 1 to 12 numbering sent as
            // monthNo.
            int monthNo = calendar.get(Calendar.MONTH) + 1;
            String year = String.valueOf(calendar.get(Calendar.YEAR));

            Months month = new Months();
            month.setMonthName(monthName);
            month.setYear(year);
            month.setMonthNo(monthNo);

            monthsArrayList.add(month);
            // Stepping back one month after reading lets Calendar roll the year over. A January
            // entry is followed by December with its year lowered by one.
            calendar.add(Calendar.MONTH, -1);
        }

        monthsArrayAdapter.notifyDataSetChanged();
        // Index 1 is the current month. The screen therefore starts on a real month rather than
        // the placeholder, and the listener handles that selection to load data without any user
        // action.
        spMonth.setSelection(1);
    }

    private void initializePieChart() {

        // With percent values on, each slice is drawn as its share of the data set's total. The
        // PercentFormatter set in setPieChartData then labels those shares.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setCenterTextTypeface(typeface);
        pieChart.setCenterText("Calling Wise Targets &\nAchievements");

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(65f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        //pie chart animations
        pieChart.animateY(3500, Easing.EaseInOutQuad);

        Legend legend = pieChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);

        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTypeface(typeface);
        pieChart.setEntryLabelTextSize(12f);
    }

    /**
     * Returns 0 for null, blank or unparseable text and trims the value before parsing. For
     * example, " 12.5 " gives 12.5, while "abc" prints a stack trace and gives 0.
     */
    private double safeParse(String value) {
        try {
            return (value == null || value.trim().isEmpty())
                    ? 0
                    : Double.parseDouble(value.trim());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private void getCallingAchievement_API() {

        // The dialog cannot be cancelled by the user. Both onResponse and onFailure dismiss it
        // before doing anything else.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(R.string.app_name);
        progressDialog.setMessage("Wait while loading..!!");
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {

            // The placeholder month never reaches this point, because the listener only calls this
            // method for a month number other than empty or "0".
            HashMap<String, String> jsonParams = new HashMap<String, String>();

            jsonParams.put("empId", empId);
            jsonParams.put("monthNo", monthNo);
            jsonParams.put("targetForYear", String.valueOf(yearFrom));

            for (Map.Entry<String, String> map : jsonParams.entrySet()) {
                Log.e("TAG", "Key : " + map.getKey() + " : " + map.getValue());
            }


            // The request is asynchronous. enqueue returns at once, and the text views and chart
            // change only inside the callbacks.
            retrofit2.Call<BaseRetroResponse<TargetAchievementCallingWise>> call = MyRetrofit.getRetrofitAPI().getEmployeeAchievementCallingWise(jsonParams);

            call.enqueue(new Callback<BaseRetroResponse<TargetAchievementCallingWise>>() {
                @Override
                public void onResponse(retrofit2.Call<BaseRetroResponse<TargetAchievementCallingWise>> call, Response<BaseRetroResponse<TargetAchievementCallingWise>> response) {
                    progressDialog.dismiss();
                    try {
                        if (response.body() != null) {
                            targetAchievement = response.body().getResult();
                            if (targetAchievement != null) {
                                // All four server fields go through safeParse, so a missing or
                                // malformed value shows as 0 instead of failing the whole
                                // response.
                                double target = safeParse(targetAchievement.getTarget());
                                double sales = safeParse(targetAchievement.getAchievedSale());
                                double pending = safeParse(targetAchievement.getPendingTarget());
                                double percentage = safeParse(targetAchievement.getPercentage());

                                // These views show the server values rounded to 2 places. The
                                // chart below does not use the server's pending and percentage
                                // values.
                                tvTarget.setText(String.valueOf(ClassGlobal.roundTarget(target, 2)));
                                tvSales.setText(String.valueOf(ClassGlobal.roundTarget(sales, 2)));
                                tvPendingTarget.setText(String.valueOf(ClassGlobal.roundTarget(pending, 2)));
                                tvSalesPercentage.setText(String.valueOf(ClassGlobal.roundTarget(percentage, 2)));

                                // Passes the unrounded target and sales as strings, which
                                // setPieChartData parses again. For example, 100.0 becomes "100.0"
                                // and then parses back to 100.
                                setPieChartData(String.valueOf(target), String.valueOf(sales));
                            } else {
                                // A body with no result is treated the same as having no body at
                                // all: zeros everywhere, a cleared chart and a "No Record Found!"
                                // toast.
                                resetTargetUI();
                                Toast.makeText(getActivity(), "No Record Found!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            resetTargetUI();
                            Toast.makeText(getActivity(), "No Record Found!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        System.out.println("errrorrrrr====333" + e);
                        ClassGlobal.showErrorDialog(getActivity(), getString(R.string.error_message), null);
                    }

                }

                @Override
                public void onFailure(retrofit2.Call<BaseRetroResponse<TargetAchievementCallingWise>> call, Throwable t) {
                    // Reached when the call itself fails, for example with no network or a
                    // response that cannot be converted. The throwable is passed to
                    // ClassGlobal.showResponseError.
                    progressDialog.dismiss();
                    System.out.println("errrorrrrr====222" + t);
                    ClassGlobal.showResponseError(getActivity(), t, null);
                }
            });

        } catch (Exception e) {
            System.out.println("errrorrrrr====111" + e);
            ClassGlobal.showErrorDialog(getActivity(), getString(R.string.error_message), null);
        }
    }

    /**
     * Puts all seven figures back to "0.0" and removes the chart's data, so figures from an
     * earlier month do not stay on screen after an empty response.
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
     * Turns target and achievement amounts into two chart slices that add up to 100, and fills the
     * three edit fields to match.
     */
    private void setPieChartData(String totaltarget, String totalachivment) {
        ArrayList<PieEntry> entries = new ArrayList<>();

        Float totaltextTarget = (float) safeParse(totaltarget);
        Float totaltextAchivment = (float) safeParse(totalachivment);

        float pendingpercentage;
        float totalperachivmentforchart;


        // The target appears as a float string, for example "200.0".
        etTarget.setText(String.valueOf(totaltextTarget));
        totalperachivmentforchart = totaltextAchivment;
        // This compares raw amounts, not percentages. When achievement exceeds the target, the
        // pending field shows zero and the chart shows a full Calling slice. For example, target
        // 100 and achieved 120 gives pending 0.0, with 100 for Calling and 0 for Pending Target.
        if (totalperachivmentforchart > totaltextTarget) {
            pendingpercentage = 0;

            etAchievement.setText(String.valueOf(totaltextAchivment));
            etPendingTarget.setText(String.valueOf(ClassGlobal.round(pendingpercentage, 2)));

            totalperachivmentforchart = (float) 100.0;
        } else {
            // A zero target is handled on its own branch to avoid dividing by zero. Reaching the
            // else with a zero target means the achievement is 0 or less.
            if (totaltextTarget != 0) {
                // For example, target 200 and achieved 50 gives 25 for Calling and 75 for Pending
                // Target. The pending edit field shows target minus achievement.
                totalperachivmentforchart = totaltextAchivment / totaltextTarget * 100;
                etAchievement.setText(String.valueOf(totaltextAchivment));
                etPendingTarget.setText(String.valueOf(ClassGlobal.round(totaltextTarget - totaltextAchivment, 2)));

                pendingpercentage = 100 - totalperachivmentforchart;
            } else {
                // With a zero target, pending shows "0.0" and the chart gets a full Calling slice.
                // A target of 0 and an achievement of 0 therefore still draws Calling at 100.
                etAchievement.setText(String.valueOf(totaltextAchivment));
                etPendingTarget.setText("0.0");

                totalperachivmentforchart = (float) 100.0;
                pendingpercentage = (float) 0.0;
            }

        }

        // Calling can be 0 or less only on the divided branch, when the achievement is 0 or less.
        // For example, target 200 and achieved 0 gives just one Pending Target slice at 100.
        if (totalperachivmentforchart > 0) {
            // Pending Target is added first. The slice order decides which color each slice takes
            // from the list below.
            entries.add(new PieEntry(pendingpercentage, "Pending Target"));
            entries.add(new PieEntry(totalperachivmentforchart, "Calling"));
        } else {
            entries.add(new PieEntry(pendingpercentage, "Pending Target"));
        }
        PieDataSet dataSet = new PieDataSet(entries, "Targets and Achievements");

        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        dataSet.setIconsOffset(new MPPointF(0, 40));

        ArrayList<Integer> colors = new ArrayList<>();
        // The first color goes to the Pending Target slice and the second to the Calling slice,
        // following the order the entries were added.
        colors.add(Color.rgb(0xEC, 0xBE, 0x35));
        colors.add(Color.rgb(0x8D, 0xC2, 0x50));

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // The formatter shows each value as a percent. With slices that add up to 100, for example
        // 25 and 75, the labels read 25 % and 75 %.
        data.setValueFormatter(new PercentFormatter(pieChart));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(typeface);

        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues(null);

        // Redraws the chart so the new data set appears at once.
        pieChart.invalidate();
    }

}
