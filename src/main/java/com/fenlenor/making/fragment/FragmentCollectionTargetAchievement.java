/*
 * Shows the logged-in user's collection target against the amount collected for one of the last
 * six months, as four figures and a pie chart, optionally for a reporting employee found by a name
 * search. The month spinner, the employee dropdown and the cross button all end in
 * loadSelectedMonth, which reads the shared monthNo and selectedEmpId and starts the target
 * request. The reply to that request fills the text views and feeds setPieChartData. Typing two or
 * more characters starts a name search whose results fill the dropdown, and picking one stores its
 * id and reloads. The flags isItemSelected and isSettingText keep text set by the code from
 * starting another search.
 */
package com.fenlenor.making.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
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
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.CollectionWiseTargetAchievement;
import com.fenlenor.model.Months;
import com.fenlenor.model.ReportingEmployeeResponse;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.MyRetrofit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentCollectionTargetAchievement extends Fragment {

    View rootView;
    Class_ConnectionDetector cd;
    Spinner spMonth;
    TextView tvHeaderText, tvTarget, tvSales, tvBalance, tvSalesPercentage;
    ImageView ivFragmentHeader;
    RecyclerView rvCategory;
    /**
     * Id of the logged-in user, read from preferences in onCreateView and blank when the
     * preference is missing. It is sent as userId in the target request and as empId in the search
     * request.
     */
    String empId = "";
    String targetForMonth = "";
    /**
     * Month number, 1 to 12, of the chosen spinner item. It is 0 for the placeholder and empty
     * before any selection, and loadSelectedMonth fetches only when it is neither.
     */
    String monthNo = "";
    String targetForYear = "";
    /**
     * Holds the placeholder at index 0 followed by six months, newest first. The spinner adapter
     * shows this same list, so it must be refilled in place and not replaced.
     */
    ArrayList<Months> monthsArrayList = new ArrayList<>();
    ArrayAdapter<Months> monthsArrayAdapter;
    CollectionWiseTargetAchievement targetAchievement;
    Typeface typeface;
    AutoCompleteTextView etEmp;
    /**
     * Results of the last search, in the same order as empList. The dropdown item click looks up
     * the chosen employee here by position.
     */
    List<ReportingEmployeeResponse> reportingEmployeeResponses = new ArrayList<>();
    ArrayAdapter<String> empAdapter;
    List<String> empList = new ArrayList<>();
    ImageView ivCross;
    private PieChart pieChart;
    /**
     * Set after results are shown or an item is picked, and cleared by onTextChanged on every edit
     * before afterTextChanged reads it.
     */
    private boolean isItemSelected = false;
    /**
     * True only around the setText call in the item click, so the watcher skips a search for the
     * name the code itself puts in the box.
     */
    private boolean isSettingText = false;
    /**
     * Id of the reporting employee picked from the dropdown, sent as empId. It is empty when none
     * is picked or after the cross clears the box.
     */
    private String selectedEmpId = "";

    public FragmentCollectionTargetAchievement() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.xml_collectionwise_target_achievement, container, false);
        cd = new Class_ConnectionDetector(getActivity());
        SharedPreferences getPref = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        empId = getPref.getString("user_id", "");
        init();
        return rootView;
    }

    private void init() {
        spMonth = rootView.findViewById(R.id.spMonth);
        pieChart = rootView.findViewById(R.id.pieChart);
        tvTarget = rootView.findViewById(R.id.tvTarget);
        tvSales = rootView.findViewById(R.id.tvSales);
        tvBalance = rootView.findViewById(R.id.tvBalance);
        tvSalesPercentage = rootView.findViewById(R.id.tvSalesPercentage);
        rvCategory = rootView.findViewById(R.id.rvCategory);
        etEmp = rootView.findViewById(R.id.etEmp);
        ivCross = rootView.findViewById(R.id.ivCross);
        // The adapter must exist before generatePreviousMonths runs, because that method calls
        // notifyDataSetChanged on it.
        monthsArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown_updated, R.id.text1, monthsArrayList);
        spMonth.setAdapter(monthsArrayAdapter);
        // Loaded before initializePieChart, which applies it to the centre text and the entry
        // labels.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Light.ttf");
        // Fills the list and selects index 1, the current month. The listener is attached
        // afterwards, but a spinner reports its selection when it lays out, so the current month
        // loads on first display without a tap.
        generatePreviousMonths();
        initializePieChart();
        spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder with month number 0; selecting it reaches
                // loadSelectedMonth and shows the select-month toast.
                Months months = monthsArrayList.get(position);
                if (months != null) {
                    targetForMonth = months.getMonthName();
                    monthNo = String.valueOf(months.getMonthNo());
                    targetForYear = months.getYear();
                    loadSelectedMonth();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        etEmp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, typed or set in code, clears the flag, so afterTextChanged searches
                // again unless the text is being set by a completion or in code.
                isItemSelected = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // isPerformingCompletion is true while the view writes a chosen dropdown item into
                // the box, so that text change starts no search either.
                if (!isItemSelected && !isSettingText && !etEmp.isPerformingCompletion()) {
                    String strEmpName = s.toString().trim();
                    // Fewer than two characters sends no request, and that includes the empty text
                    // left by the cross button.
                    if (strEmpName.length() >= 2) {
                        getReportingEmployee(strEmpName);
                    }
                }
            }
        });

        etEmp.setOnItemClickListener((parent, view, position, id) -> {
            isItemSelected = true;
            // The position indexes reportingEmployeeResponses, which lines up with the dropdown
            // because empList is filled from the same response in the same order.
            ReportingEmployeeResponse selectedItem = reportingEmployeeResponses.get(position);
            String empName = selectedItem.getFld_adm_name();
            String empId = selectedItem.getFld_id();
            selectedEmpId = empId;
            // Guards the setText below: it fires the watcher synchronously, and this flag makes
            // afterTextChanged skip the search. It is reset right after so that later typing
            // searches again.
            isSettingText = true;
            etEmp.setText(empName);
            isSettingText = false;
            etEmp.setSelection(empName.length());
            loadSelectedMonth();
        });

        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty text is under two characters, so the watcher sends no search. Clearing
                // selectedEmpId then reloads the month with an empty empId.
                etEmp.setText("");
                selectedEmpId = "";
                loadSelectedMonth();
            }
        });
    }

    /**
     * Month number 0 marks the placeholder. Data is fetched only for a real month while connected;
     * offline, a real month gets a connection message, and the placeholder the month toast. An
     * empty employee id is sent when no reporting employee has been picked.
     */
    private void loadSelectedMonth() {
        if (!monthNo.equals("") && !monthNo.equals("0") && cd.isConnectingToInternet()) {
            getCollectionWiseTarget(selectedEmpId);
        } else if (!monthNo.equals("") && !monthNo.equals("0")) {
            Toast.makeText(getActivity(), "Please check your internet connection.!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "Please Select Month.!", Toast.LENGTH_SHORT).show();
        }
    }

    private void generatePreviousMonths() {
        Calendar calendar = Calendar.getInstance();
        int length = 6;
        // Locale.US keeps the month names in English whatever the device language is.
        SimpleDateFormat dateFormat =
                new SimpleDateFormat("MMMM yyyy", Locale.US);
        // Cleared first so a second call does not append another placeholder and another set of
        // months.
        monthsArrayList.clear();
        // Placeholder with month number 0 and an empty year; loadSelectedMonth treats 0 as no
        // month chosen.
        Months month = new Months();
        month.setMonthName("SELECT MONTH");
        month.setYear("");
        month.setMonthNo(0);
        monthsArrayList.add(month);
        for (int i = 0; i < length; i++) {
            String monthName = dateFormat.format(calendar.getTime());
            // Calendar.MONTH counts from 0, so adding 1 gives a value from 1 to 12.
            int monthNumber = calendar.get(Calendar.MONTH) + 1;
            String strYear = String.valueOf(calendar.get(Calendar.YEAR));
            Months monthsBean = new Months();
            monthsBean.setMonthName(monthName);
            monthsBean.setYear(strYear);
            monthsBean.setMonthNo(monthNumber);
            monthsArrayList.add(monthsBean);
            // Steps back one month. Calendar rolls the year, so going back from month 1 gives
            // month 12 of the previous year, which keeps the name, number and year consistent.
            calendar.add(Calendar.MONTH, -1);
        }
        monthsArrayAdapter.notifyDataSetChanged();
        // Index 1 is the newest real month, which skips the placeholder.
        spMonth.setSelection(1);
    }

    private void initializePieChart() {
        // With percent values on, each slice shows its share of the total. The entries built in
        // setPieChartData already sum to 100, so the shown percentages equal the entry values.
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
        // Both radii are percentages of the chart radius; the translucent ring between 58 and 65
        // frames the hole.
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(65f);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);
        // The animation runs once here at setup; setPieChartData redraws with invalidate and does
        // not start it again.
        pieChart.animateY(3500, Easing.EaseInOutQuad);
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        // Places the legend outside the plot in the top-right corner, with its entries stacked
        // vertically.
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTypeface(typeface);
        pieChart.setEntryLabelTextSize(12f);
    }

    private void getCollectionWiseTarget(String empIdFromUser) {
        // The dialog cannot be cancelled, so the screen stays blocked until one of the callbacks
        // dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(R.string.app_name);
        progressDialog.setMessage("Wait while loading..!!");
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {
            HashMap<String, String> getParam = new HashMap<>();
            // userId is always the logged-in user, while empId is the picked reporting employee or
            // empty.
            getParam.put("userId", empId);
            getParam.put("strMonth", monthNo);
            getParam.put("empId", empIdFromUser);
            getParam.put("strStatus", "Approved");
            for (Map.Entry<String, String> pair : getParam.entrySet()) {
                String key = pair.getKey();
                String value = pair.getValue();
                Log.e("TAG", "Key : " + key + " : " + value);
            }
            // enqueue returns at once, and the dialog is dismissed in onResponse or onFailure when
            // the call completes. The outer catch covers only errors raised while building or
            // queuing the call.
            MyRetrofit.getRetrofitAPI().getCollectionWiseTarget(getParam)
                    .enqueue(new Callback<BaseRetroResponse<CollectionWiseTargetAchievement>>() {
                        @Override
                        public void onResponse(Call<BaseRetroResponse<CollectionWiseTargetAchievement>> call, Response<BaseRetroResponse<CollectionWiseTargetAchievement>> response) {
                            progressDialog.dismiss();
                            // Closes any open employee dropdown so it does not cover the refreshed
                            // figures.
                            etEmp.dismissDropDown();
                            // Hides the virtual keyboard
                            ClassGlobal.hideKeyboard(requireActivity());
                            try {
                                // A null body, as Retrofit gives for an unsuccessful HTTP status,
                                // shows the no-record toast and leaves the earlier figures on
                                // screen.
                                if (response.body() != null) {
                                    targetAchievement = new CollectionWiseTargetAchievement();
                                    targetAchievement = response.body().getResult();
                                    // The inner catch lets a formatting failure on the text views
                                    // still reach the chart. A null result throws here and again
                                    // on the next statement, which ends in the outer error toast.
                                    try {
                                        tvTarget.setText(ClassGlobal.roundTarget(targetAchievement.getAssignedCollectionTarget(), 2));
                                        tvSales.setText(ClassGlobal.roundTarget(targetAchievement.getTotalCollection(), 2));
                                        tvBalance.setText(ClassGlobal.roundTarget(targetAchievement.getPendingTarget(), 2));
                                        tvSalesPercentage.setText(ClassGlobal.roundTarget(targetAchievement.getPercentage(), 2));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Each value is turned into text and then parsed as a float.
                                    // Text that is not a number throws NumberFormatException,
                                    // which the outer catch turns into the error toast.
                                    setPieChartData(Float.parseFloat(String.valueOf(targetAchievement.getAssignedCollectionTarget())),
                                            Float.parseFloat(String.valueOf(targetAchievement.getTotalCollection())));
                                } else {
                                    Toast.makeText(getActivity(), "No Record Found .....!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseRetroResponse<CollectionWiseTargetAchievement>> call, Throwable t) {
                            progressDialog.dismiss();
                            // Network and conversion failures go to the shared error helper, and
                            // the figures and chart keep their last values.
                            ClassGlobal.showResponseError(getActivity(), t, null);
                        }
                    });
        } catch (Exception e) {
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    private void getReportingEmployee(String strEmpName) {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(R.string.app_name);
        progressDialog.setMessage("Wait while loading..!!");
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {
            HashMap<String, String> getParam = new HashMap<>();
            // Here empId is the logged-in user, and searchText is the trimmed input of at least
            // two characters.
            getParam.put("empId", empId);
            getParam.put("searchText", strEmpName);
            for (Map.Entry<String, String> pair : getParam.entrySet()) {
                String key = pair.getKey();
                String value = pair.getValue();
                Log.e("TAG", "Key : " + key + " : " + value);
            }
            MyRetrofit.getRetrofitAPI().getReportingEmployee(getParam)
                    .enqueue(new Callback<BaseRetroResponse<List<ReportingEmployeeResponse>>>() {
                        @Override
                        public void onResponse(Call<BaseRetroResponse<List<ReportingEmployeeResponse>>>
                                                       call, Response<BaseRetroResponse<List<ReportingEmployeeResponse>>> response) {
                            progressDialog.dismiss();
                            try {
                                // A null result list is treated as no record, the same as a null
                                // body.
                                if ((response.body() != null) && (response.body().getResult() != null)) {
                                    // Clears the old list before the field is pointed at the new
                                    // response list. empList is rebuilt from it in the same order
                                    // so that dropdown positions match.
                                    reportingEmployeeResponses.clear();
                                    reportingEmployeeResponses = response.body().getResult();
                                    empList.clear();
                                    for (ReportingEmployeeResponse employeeResponse : reportingEmployeeResponses) {
                                        empList.add(employeeResponse.getFld_adm_name());
                                    }
                                    empAdapter = new ArrayAdapter<>(requireContext(), R.layout.spinner_dropdown_latest, empList);
                                    etEmp.setAdapter(empAdapter);
                                    etEmp.showDropDown();
                                    // Set after the dropdown opens; the next edit clears it again
                                    // in onTextChanged.
                                    isItemSelected = true;
                                } else {
                                    Toast.makeText(getActivity(), "No Record Found .....!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseRetroResponse<List<ReportingEmployeeResponse>>> call, Throwable t) {
                            progressDialog.dismiss();
                            ClassGlobal.showResponseError(getActivity(), t, null);
                        }
                    });
        } catch (Exception e) {
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    private void setPieChartData(float assignedCollectionTarget, float totalCollection) {
        ArrayList<PieEntry> yValues = new ArrayList<>();
        float collectionAchievementPercentage, collectionPendingPercentage;
        // A target of 0, or a collection above the target, gives 100 for Sales and 0 for pending.
        // Otherwise, for a target of 200000 and a collection of 150000, achievement is 150000 /
        // 200000 × 100 = 75 and pending is 25.
        if (totalCollection > assignedCollectionTarget || assignedCollectionTarget == 0) {
            collectionAchievementPercentage = 100;
            collectionPendingPercentage = 0;
        } else {
            collectionAchievementPercentage = (totalCollection / assignedCollectionTarget) * 100;
            collectionPendingPercentage = 100 - (collectionAchievementPercentage);
        }
        // With no collection the achievement is 0, and only a Pending slice of 100 is added. When
        // the achievement is 100, a zero-sized Pending slice is still added first.
        if (collectionAchievementPercentage > 0) {
            yValues.add(new PieEntry(collectionPendingPercentage, "Pending Target"));
            yValues.add(new PieEntry(collectionAchievementPercentage, "Sales"));
        } else {
            yValues.add(new PieEntry(collectionPendingPercentage, "Pending Target"));
        }
        final PieDataSet dataSet = new PieDataSet(yValues, "Targets and Achievements");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        ArrayList<Integer> colors = new ArrayList<>();
        // Colours apply in entry order: the first goes to Pending Target and the second to Sales.
        // A lone Pending slice uses only the first.
        colors.add(Color.rgb(236, 190, 53));
        colors.add(Color.rgb(141, 194, 80));
        dataSet.setColors(colors);
        final PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new PercentFormatter(pieChart));
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);
        pieData.setValueTypeface(typeface);
        pieChart.setData(pieData);
        // Clears any slice highlighted by a tap on the earlier data before redrawing.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    @Override
    public void onResume() {
        // Calls the shared background hook before the superclass, paired with the hook in onPause.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

}
