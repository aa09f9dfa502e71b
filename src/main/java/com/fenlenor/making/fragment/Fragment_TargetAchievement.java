/*
 * Shows a monthly sales target against achieved sales, for the logged-in user or for a reporting
 * employee picked by name. onCreateView reads the user id. init then binds the views, fills the
 * month spinner with a placeholder and six months counted back from the current one, and styles
 * the pie chart. Choosing a month, picking an employee or clearing the search calls
 * getEmployeeAchievement, which sends monthNo, targetForYear and selectedEmpId and fills the
 * totals, the per-product list and the chart. Typing in the search box calls getReportingEmployee,
 * whose names feed the autocomplete, and isItemSelected stops the text set by a pick from starting
 * another search.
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
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.fenlenor.model.Months;
import com.fenlenor.model.Product;
import com.fenlenor.model.ReportingEmployeeResponse;
import com.fenlenor.model.TargetAchievement;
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

public class Fragment_TargetAchievement extends Fragment
{
    View rootView;
    RecyclerView rvCategory;

    private PieChart pieChart;
    ArrayList<Months> monthsArrayList = new ArrayList<>();
    ArrayAdapter<Months> monthsArrayAdapter;
    Spinner spMonth;
    Class_ConnectionDetector cd;
    /**
     * monthNo holds the chosen month as 1 to 12, or "0" for the placeholder, and targetForYear
     * holds its year; getEmployeeAchievement reads both from here instead of taking them as
     * arguments. empId is the logged-in user from preferences, while selectedEmpId is the employee
     * chosen in the search box and stays empty until a pick.
     */
    String targetForMonth = "", monthNo = "", targetForYear = "", empId = "", selectedEmpId = "";
    TargetAchievement targetAchievement;
    TextView tvTarget, tvSales, tvBalance, tvSalesPercentage;
    /**
     * Replaced by the details of each achievement response and handed to a new
     * ProductWiseTargetAdapter.
     */
    ArrayList<Product> productWiseTargetArrayList = new ArrayList<>();
    /**
     * Holds the latest search results in the same order as empList, so one dropdown position
     * indexes both.
     */
    List<ReportingEmployeeResponse> reportingEmployeeResponses = new ArrayList<>();
    List<String> empList = new ArrayList<>();
    /**
     * A dropdown pick sets this to true just before its setText, so the afterTextChanged that
     * follows skips the search; afterTextChanged and a search response both clear it.
     */
    private boolean isItemSelected = false;
    AutoCompleteTextView etEmp;
    Typeface typeface;
    ArrayAdapter<String> empAdapter;
    ImageView ivCross;
    ProductWiseTargetAdapter mAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.xml_target_achievement, container, false);
        cd = new Class_ConnectionDetector(getActivity());
        // The user id defaults to an empty string when the preference is absent. It is sent as
        // user_id on achievement requests and as empId on employee searches.
        SharedPreferences m_pref = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        empId = m_pref.getString("user_id", "");

        // init needs rootView already inflated, since every view lookup goes through it.
        init();
        Log.e("categoryTragetr", "categoryTragetr");
        return rootView;
    }


    private void init()
    {
        spMonth = rootView.findViewById(R.id.spMonth);
        pieChart = rootView.findViewById(R.id.pieChart);
        tvTarget = rootView.findViewById(R.id.tvTarget);
        tvSales = rootView.findViewById(R.id.tvSales);
        tvBalance = rootView.findViewById(R.id.tvBalance);
        tvSalesPercentage = rootView.findViewById(R.id.tvSalesPercentage);
        rvCategory = rootView.findViewById(R.id.rvCategory);
        etEmp = rootView.findViewById(R.id.etEmp);
        ivCross = rootView.findViewById(R.id.ivCross);

        // The adapter wraps monthsArrayList itself, so generatePreviousMonths fills it in place
        // and spinner positions match list indexes. ArrayAdapter shows each Months object through
        // its toString.
        monthsArrayAdapter = new ArrayAdapter<Months>(getActivity(), R.layout.spinner_dropdown, monthsArrayList);
        monthsArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spMonth.setAdapter(monthsArrayAdapter);

        // Loaded before initializePieChart and setPieChartData, which apply it to the chart's
        // centre text, labels and values.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Light.ttf");
        // Must run after the adapter is set, because it notifies the adapter and selects position
        // 1 on the spinner.
        generatePreviousMonths();
        initializePieChart();
        Log.e("infrag", "infrag");

        spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Position 0 is the placeholder, whose month number is 0, so it falls through to
                // the final else below.
                Months months = monthsArrayList.get(i);
                if (months != null)
                {
                    targetForMonth = months.getMonthName();
                    monthNo = String.valueOf(months.getMonthNo());
                    targetForYear = months.getYear();
                    // A real month with a connection reloads the data; a real month while offline
                    // only shows a toast and sends no request.
                    if (!monthNo.equals("") && !monthNo.equals("0") && cd.isConnectingToInternet())
                    {
                        // A month change requests for the employee chosen in the search box, or
                        // with an empty empId when none is chosen.
                        getEmployeeAchievement(selectedEmpId);
                    }
                    else if (!monthNo.equals("") && !monthNo.equals("0"))
                    {
                        Toast.makeText(getActivity(), "Please check your internet connection.!", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        // This toast is shown for the placeholder.
                        Toast.makeText(getActivity(), "Please Select Month.!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {

            }
        });
        etEmp.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

                // The flag is cleared in afterTextChanged, after its check.
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // A search runs only for typed text: a pick sets isItemSelected, and
                // isPerformingCompletion is true while the dropdown replaces the text.
                if (!isItemSelected && !etEmp.isPerformingCompletion())
                {
                    String strSearchText = s.toString().trim();
                    // The trimmed text needs at least two characters, so " a " becomes "a" and
                    // sends nothing, and emptying the box sends nothing either.
                    if (strSearchText.length() >= 2)
                    {
                        getReportingEmployee(strSearchText);
                    }
                }
                isItemSelected = false;

            }
        });

        etEmp.setOnItemClickListener((adapterView, view, i, l) -> {
            isItemSelected = true;
            // The position indexes reportingEmployeeResponses, whose order matches the empList the
            // dropdown was built from.
            ReportingEmployeeResponse reportingEmployeeResponse = reportingEmployeeResponses.get(i);
            String strEmpName=reportingEmployeeResponse.getFld_adm_name();
            String strEmpId =reportingEmployeeResponse.getFld_id();
            selectedEmpId = strEmpId;

            // isItemSelected is already true here, so this setText does not start a new search;
            // the cursor then moves to the end of the name.
            etEmp.setText(strEmpName);
            etEmp.setSelection(strEmpName.length());
            // The picked id was stored in selectedEmpId above, so later month changes reload for
            // this employee.
            getEmployeeAchievement(strEmpId);

        });
        ivCross.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The emptied text is under two characters, so no search follows. The data then
                // reloads with an empty employee id, the same request a month change makes when
                // nobody is chosen.
                etEmp.setText("");
                selectedEmpId = "";
                getEmployeeAchievement("");
            }
        });
    }

    /**
     * Fills monthsArrayList with a placeholder and then six months, starting with the current one
     * and stepping back one month at a time. Calendar months count from 0, hence the +1. The year
     * is read after each step, so going back from January gives December of the year before.
     * Labels use the "MMMM yyyy" pattern with US month names.
     */
    private void generatePreviousMonths()
    {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat month_date = new SimpleDateFormat("MMMM yyyy", Locale.US);
        monthsArrayList.clear();
        Months months1 = new Months();
        months1.setMonthName("SELECT MONTH");
        months1.setYear("");
        months1.setMonthNo(0);
        monthsArrayList.add(months1);
        for (int i = 0; i < 6; i++)
        {
            String month_name = month_date.format(cal.getTime());
            int monthNo = cal.get(Calendar.MONTH) + 1;
            String year = String.valueOf(cal.get(Calendar.YEAR));
            Months months = new Months();
            months.setMonthName(month_name);
            months.setYear(year);
            months.setMonthNo(monthNo);
            monthsArrayList.add(months);
            cal.add(Calendar.MONTH, -1);
        }
        monthsArrayAdapter.notifyDataSetChanged();
        // Index 1 is the current month, so the screen starts on it and not on the placeholder.
        spMonth.setSelection(1);
    }


    /**
     * Sets the chart's look once: percent values, a white centre hole with fixed text, touch
     * rotation, tap highlighting, a vertical legend at the top right outside the chart, and a 3500
     * ms Y animation. setPieChartData adds the data later.
     */
    private void initializePieChart()
    {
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
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(65f);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.animateY(3500, Easing.EaseInOutQuad);
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTypeface(typeface);
        pieChart.setEntryLabelTextSize(12f);

    }

    /**
     * Loads the totals and product rows for one employee and month. strempId is the employee whose
     * figures are requested, empty when none is chosen; monthNo and targetForYear come from the
     * fields the spinner sets, and user_id comes from the preferences. A progress dialog that
     * cannot be cancelled blocks the screen until a response, a failure or an exception while
     * building the call dismisses it.
     */
    private void getEmployeeAchievement(String strempId)
    {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try
        {
            Map<String, String> parameters = new HashMap<>();
            parameters.put("empId", strempId);
            parameters.put("monthNo", monthNo);
            parameters.put("targetForYear", targetForYear);
            parameters.put("user_id", empId);
            for (Map.Entry<String, String> entry : parameters.entrySet())
            {
                Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
            }
            Call<BaseRetroResponse<TargetAchievement>> call = MyRetrofit.getRetrofitAPI().getEmployeeAchievement(parameters);
            call.enqueue(new Callback<BaseRetroResponse<TargetAchievement>>()
            {
                @Override
                public void onResponse(Call<BaseRetroResponse<TargetAchievement>> call, Response<BaseRetroResponse<TargetAchievement>> response)
                {
                    dialog.dismiss();
                    // The dropdown closes and the keyboard hides on every response, including
                    // empty ones.
                    etEmp.dismissDropDown();
                    ClassGlobal.hideKeyboard(requireActivity());
                    try
                    {
                        // A null body and a null result each only show a toast and leave the
                        // previous figures on screen.
                        if (response.body() != null)
                        {
                            targetAchievement = response.body().getResult();
                            if (targetAchievement != null)
                            {
                                tvTarget.setText(ClassGlobal.round(targetAchievement.getTarget() ,2));
                                tvSales.setText(ClassGlobal.round(targetAchievement.getAchievedSale(),2));
                                // Sales above the target, or a target of 0, are capped at 100.00%
                                // with a balance of 0.00. For example, target 1000 and sale 250
                                // give 25.00% and a balance of 750.00.
                                if (targetAchievement.getTarget() < targetAchievement.getAchievedSale() || targetAchievement.getTarget() == 0)
                                {
                                    tvSalesPercentage.setText("100.00");
                                    tvBalance.setText("0.00");
                                }
                                else
                                {
                                    double salesPercentage = targetAchievement.getAchievedSale() / targetAchievement.getTarget() * 100f;
                                    tvSalesPercentage.setText(ClassGlobal.round(salesPercentage, 2));
                                    tvBalance.setText(ClassGlobal.round((targetAchievement.getTarget() - targetAchievement.getAchievedSale()),2));
                                }
                                // The list field is replaced, and each response with rows sets a
                                // new adapter and layout manager.
                                productWiseTargetArrayList = targetAchievement.getDetails();

                                if (productWiseTargetArrayList != null && !productWiseTargetArrayList.isEmpty())
                                {
                                    mAdapter = new ProductWiseTargetAdapter(productWiseTargetArrayList);
                                    rvCategory.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    rvCategory.setAdapter(mAdapter);
                                }
                                else
                                {
                                    Toast.makeText(getActivity(), "No Record Found .....!", Toast.LENGTH_SHORT).show();
                                    // Removing the adapter clears rows left from an earlier month
                                    // or employee.
                                    rvCategory.setAdapter(null);
                                }

                                // The target and sale are turned into floats through their string
                                // form before charting. The chart is drawn whether or not there
                                // are product rows.
                                setPieChartData(Float.parseFloat(String.valueOf(targetAchievement.getTarget())), Float.parseFloat(String.valueOf(targetAchievement.getAchievedSale())));
                            }
                            else
                            {
                                Toast.makeText(getActivity(), "No Record Found .....!", Toast.LENGTH_SHORT).show();
                            }

                        }
                        else
                        {
                            Toast.makeText(getActivity(), "No Record Found .....!", Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (Exception e)
                    {
                        // Any exception while filling the views is printed and reported with the
                        // generic error message.
                        e.printStackTrace();
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<TargetAchievement>> call, Throwable t)
                {
                    dialog.dismiss();

                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });

        }
        catch (Exception e)
        {
            dialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Turns the two totals into percentages that add up to 100. With target 1000 and sale 250,
     * Sales gets 25 and Pending Target gets 75. A sale above the target, or a target of 0, gives
     * Sales 100 and Pending Target 0. A sale of 0 against a positive target gives an achieved
     * value of 0, so only a Pending Target slice of 100 is added.
     */
    private void setPieChartData(float totaltarget, float totalachivment)
    {
        ArrayList<PieEntry> entries = new ArrayList<>();
        float pendingTargetPercentage = 0f, achivedTargetPercentage = 0f;
        if (totalachivment <= totaltarget && totaltarget != 0)
        {
            achivedTargetPercentage = (totalachivment / totaltarget) * 100;
            pendingTargetPercentage = 100 - achivedTargetPercentage;
        } else {
            achivedTargetPercentage = 100;
        }

        if (achivedTargetPercentage > 0) {
            // Pending Target is added first, so it takes the first colour in the list below and
            // Sales takes the second.
            entries.add(new PieEntry((pendingTargetPercentage), "Pending Target"));
            entries.add(new PieEntry((achivedTargetPercentage), "Sales"));
        } else {
            entries.add(new PieEntry((pendingTargetPercentage), "Pending Target"));
        }

        PieDataSet dataSet = new PieDataSet(entries, "Targets and Achievements");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(Color.rgb(236, 190, 53));
        colors.add(Color.rgb(141, 194, 80));
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        // Passing the chart to the formatter lets it add a percent sign, which matches
        // setUsePercentValues in initializePieChart.
        data.setValueFormatter(new PercentFormatter(pieChart));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(typeface);
        pieChart.setData(data);
        // undo all highlights
        pieChart.highlightValues(null);
        // Redraws the chart with the new data.
        pieChart.invalidate();
    }

    /**
     * Binds each product row of the response to list_item_target_category. getItemViewType returns
     * the position, so every row has its own view type and a holder is reused only for the
     * position it was made for. onCreateViewHolder ignores the type and inflates the same layout
     * each time.
     */
    class ProductWiseTargetAdapter extends RecyclerView.Adapter<MyViewHolder>
    {
        ArrayList<Product> productsArrayList;

        public ProductWiseTargetAdapter(ArrayList<Product> productsArrayList)
        {
            this.productsArrayList = productsArrayList;
        }


        @Override
        public int getItemViewType(int position)
        {
            return position;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View mViewDense = inflater.inflate(R.layout.list_item_target_category, parent, false);
            MyViewHolder holder = new MyViewHolder(mViewDense);
            return holder;
        }


        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position)
        {
            try
            {
                final Product productsRowData = productsArrayList.get(position);
                // Serial numbers start at 1 for position 0.
                holder.tvSerialNumber.setText(String.valueOf(position + 1));
                holder.tvCategoryName.setText(productsRowData.getFld_product_name());
                holder.tvSaleTarget.setText(productsRowData.getTarget());
                holder.tvAchievedTarget.setText(productsRowData.getAchieved());
                holder.tvAchievedTargetPercentage.setText(productsRowData.getAchievedPercentage());
                holder.tvTargetamoutwise.setText(productsRowData.getTargetAmount());
                holder.tvAchievedTargetamoutwise.setText(productsRowData.getAchievedAmount());
                // Only the amount-based and quantity-based percentage columns get a " %" suffix;
                // the other values are shown as returned.
                holder.tvAchieveAmountwisePercentage.setText(productsRowData.getAchievedAmountPercentage()+" %");
                holder.tvCaseTarget.setText(productsRowData.getTargetQty());
                holder.tvCaseAchieveTarget.setText(productsRowData.getAchievedQty());
                holder.tvCaseAchievedTargetPercentage.setText(productsRowData.getAchievedQtyPercentage()+" %");


            }
            catch (Exception e)
            {
                // The exception is printed, and the row keeps whatever was set before it.
                e.printStackTrace();
            }
        }


        @Override
        public int getItemCount()
        {

            // A null list shows no rows.
            return (productsArrayList != null) ? productsArrayList.size() : 0;
        }
    }


    /**
     * Looks up each row's text views once, when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView tvSerialNumber, tvCategoryName, tvSaleTarget, tvAchievedTarget, tvAchievedTargetPercentage;
        TextView  tvTargetamoutwise, tvAchievedTargetamoutwise, tvAchieveAmountwisePercentage;
        TextView  tvCaseTarget, tvCaseAchieveTarget, tvCaseAchievedTargetPercentage;
        public MyViewHolder(View view)
        {
            super(view);
            tvAchievedTargetamoutwise = view.findViewById(R.id.tvAchievedTargetamoutwise);
            tvTargetamoutwise = view.findViewById(R.id.tvTargetamoutwise);
            tvSerialNumber = view.findViewById(R.id.tvSerialNumber);
            tvCategoryName = view.findViewById(R.id.tvCategoryName);
            tvSaleTarget = view.findViewById(R.id.tvSaleTarget);
            tvAchievedTarget = view.findViewById(R.id.tvAchievedTarget);
            tvAchievedTargetPercentage = view.findViewById(R.id.tvAchievedTargetPercentage);
            tvAchieveAmountwisePercentage = view.findViewById(R.id.tvAchieveAmountwisePercentage);

            tvCaseTarget = view.findViewById(R.id.tvCaseTarget);
            tvCaseAchieveTarget = view.findViewById(R.id.tvCaseAchieveTarget);
            tvCaseAchievedTargetPercentage = view.findViewById(R.id.tvCaseAchievedTargetPercentage);
        }
    }

    /**
     * Searches the logged-in user's reporting employees by name, sending empId and the typed text.
     * Each call shows its own progress dialog that cannot be cancelled, so every qualifying
     * keystroke opens one. On success the results replace reportingEmployeeResponses, empList is
     * rebuilt from them in order, and a new adapter is set and its dropdown opened.
     */
    private void getReportingEmployee(String strEmpName)
    {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try
        {
            Map<String, String> parameters = new HashMap<>();
            parameters.put("empId", empId);
            parameters.put("searchText", strEmpName );

            for (Map.Entry<String, String> entry : parameters.entrySet())
            {
                Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
            }
            Call<BaseRetroResponse<List<ReportingEmployeeResponse>>> call = MyRetrofit.getRetrofitAPI().getReportingEmployee(parameters);
            call.enqueue(new Callback<BaseRetroResponse<List<ReportingEmployeeResponse>>>()
            {
                @Override
                public void onResponse(Call<BaseRetroResponse<List<ReportingEmployeeResponse>>> call, Response<BaseRetroResponse<List<ReportingEmployeeResponse>>> response)
                {
                    dialog.dismiss();
                    try
                    {
                        if (response.body() != null && response.body().getResult() != null)
                        {
                            // The old list is emptied before the field takes the new one. empList
                            // is rebuilt next, so its positions keep matching the results.
                            reportingEmployeeResponses.clear();
                            reportingEmployeeResponses = response.body().getResult();
                            empList.clear();
                            for (ReportingEmployeeResponse reportingEmployeeResponse : reportingEmployeeResponses)
                            {
                                empList.add(reportingEmployeeResponse.getFld_adm_name());
                            }
                            empAdapter = new ArrayAdapter<String>(requireContext(), R.layout.spinner_dropdown_latest, empList);
                            etEmp.setAdapter(empAdapter);
                            etEmp.showDropDown();
                            // The flag stays clear, so the next text change searches again.
                            isItemSelected = false;
                        }
                        else
                        {
                            Toast.makeText(getActivity(), "No Record Found .....!", Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<List<ReportingEmployeeResponse>>> call, Throwable t)
                {
                    dialog.dismiss();
                    // Failures go to ClassGlobal.showResponseError, not the plain toast used for
                    // achievement requests.
                    ClassGlobal.showResponseError(getActivity(), t,null);
                }
            });
        }
        catch (Exception e) {
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume()
    {
        // Both lifecycle hooks call into ClassGlobal before the superclass method, the same pair
        // Fragment_Welcome uses.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause()
    {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }


}
