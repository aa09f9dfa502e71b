/*
 * Shows the logged-in employee's route plan for the current month in a RecyclerView and sends the
 * edited plan back to the server. When online, init stamps the month number, short month name and
 * year, then calls getMonthlyRoutePlan. A non-empty server result replaces the list and sets
 * isLive. Otherwise getDatesOfMonth builds one blank entry per calendar day and sets isLocale. The
 * submit button requires at least one filled route, then posts the plan as JSON with empId, year
 * and monthNumber, so those values must be set before either network call.
 */
package com.fenlenor.making.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.making.activity.ActHome;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.MonthlyPlan;
import com.fenlenor.model.TourDetail;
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

public class FragmentMonthlyRoutePlan extends Fragment {

    /**
     * Shared by submitMonthlyRoutePlan and its callbacks, which dismiss it; getMonthlyRoutePlan
     * shows its own local dialog instead.
     */
    ProgressDialog dialog;
    View rootView;
    Class_ConnectionDetector cd;
    RecyclerView rvMonthlyRoute;

    MonthlyRoutePlanRecyclerAdapter monthlyRoutePlanRecyclerAdapter;
    /**
     * Two-digit month such as "03", set in init or getDatesOfMonth; it is sent as "month" when
     * fetching and as "monthNumber" when submitting.
     */
    String monthNumber = "";
    ArrayList<MonthlyPlan> monthlyPlanArrayList = new ArrayList<>();
    /**
     * Static, so these flags outlive a single fragment instance. isLive means the plan came from the
     * server; isLocale means it was built locally by getDatesOfMonth().
     */
    public static boolean isLive, isLocale;
    /**
     * Read from the "VIJAYA" shared preferences under "user_id"; it stays "" if that key is
     * absent.
     */
    String empId = "";
    TextView tvMonth;
    Button btnSubmitMonthlyPlan;
    /**
     * Calendar year, set together with monthNumber; it stays 0 until a date is taken.
     */
    int year = 0;
    /**
     * Starts empty for the first adapter; the live submit path refills it from the first plan's
     * tour details.
     */
    ArrayList<TourDetail> tourDetailArrayList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.xml_monthly_route_plan, container, false);
        init();
        return rootView;
    }

    /**
     * Wires the views and an adapter over the still-empty list, so rows appear only once the fetch
     * callback fills data.
     */
    private void init() {

        empId = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE).getString("user_id", "");
        cd = new Class_ConnectionDetector(getActivity());
        rvMonthlyRoute = rootView.findViewById(R.id.recyclerView);

        tvMonth = rootView.findViewById(R.id.tvMonth);
        btnSubmitMonthlyPlan = rootView.findViewById(R.id.btnSubmitMontlyPlan);

        // Reset here because the flag is static and may still hold a previous instance's value;
        // the first adapter is built in non-live mode.
        isLive = false;
        monthlyRoutePlanRecyclerAdapter = new MonthlyRoutePlanRecyclerAdapter(monthlyPlanArrayList, getActivity(), isLive, tourDetailArrayList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvMonthlyRoute.setLayoutManager(linearLayoutManager);
        rvMonthlyRoute.setAdapter(monthlyRoutePlanRecyclerAdapter);

        // Offline, nothing is fetched, and the month label, monthNumber and year keep their
        // defaults.
        if (cd.isConnectingToInternet()) {
            Calendar calendar = Calendar.getInstance();
            // Locale.US keeps the digits ASCII, so March formats as "03".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM", Locale.US);
            monthNumber = simpleDateFormat.format(calendar.getTime());

            // Uses the default locale, so the label follows the device language.
            SimpleDateFormat simpleDateFormatMonth = new SimpleDateFormat("MMM");
            String monthName = simpleDateFormatMonth.format(calendar.getTime());
            tvMonth.setText("(" + monthName + ")");

            year = calendar.get(Calendar.YEAR);
            getMonthlyRoutePlan();
        }

        btnSubmitMonthlyPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Live plans keep routes inside the first plan's tour details, while local plans
                // keep one route on each day entry.
                if (isLive) {

                    String lastRoute = "";
                    tourDetailArrayList = monthlyPlanArrayList.get(0).getTourDetails();
                    // lastRoute ends as the last non-empty route. Only whether any route is
                    // filled matters, so one filled day is enough to allow a submit.
                    for (int i = 0; i < tourDetailArrayList.size(); i++) {
                        if (!tourDetailArrayList.get(i).getFldRoute().isEmpty()) {
                            lastRoute = tourDetailArrayList.get(i).getFldRoute();
                        }
                    }
                    if (lastRoute.isEmpty()) {
                        Toast.makeText(getActivity(), "Monthly Plan is Not Added", Toast.LENGTH_SHORT).show();
                    } else {
                        if (cd.isConnectingToInternet()) {
                            submitMonthlyRoutePlan();
                            // Blocks a second submit while the request runs; every callback path
                            // sets it clickable again.
                            btnSubmitMonthlyPlan.setClickable(false);
                        }
                    }

                } else {
                    String lastRoute = "";
                    for (int i = 0; i < monthlyPlanArrayList.size(); i++) {
                        if (!monthlyPlanArrayList.get(i).getFld_route().isEmpty()) {
                            lastRoute = monthlyPlanArrayList.get(i).getFld_route();
                        }
                    }
                    if (lastRoute.isEmpty()) {
                        Toast.makeText(getActivity(), "Monthly Plan is Not Added", Toast.LENGTH_SHORT).show();
                    } else {
                        if (cd.isConnectingToInternet()) {
                            submitMonthlyRoutePlan();
                            btnSubmitMonthlyPlan.setClickable(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Serializes the list for the current mode, builds the form map and posts it asynchronously.
     * The dialog and button are released on every outcome, including an exception thrown before
     * the call is queued.
     */
    private void submitMonthlyRoutePlan() {
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while Loading");
        dialog.setCancelable(false);
        dialog.show();

        JsonArray jsonArray = null;
        try {
            if (isLive) {
                jsonArray = new Gson().toJsonTree(tourDetailArrayList, new TypeToken<List<MonthlyPlan>>() {
                }.getType()).getAsJsonArray();
            } else {
                jsonArray = new Gson().toJsonTree(monthlyPlanArrayList, new TypeToken<List<MonthlyPlan>>() {
                }.getType()).getAsJsonArray();
            }

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("empId", empId);
            hashMap.put("year", String.valueOf(year));
            hashMap.put("monthNumber", monthNumber);
            // The whole plan travels as a single JSON string field.
            hashMap.put("routePlanJson", jsonArray.toString());

            // Logs every form field at error level, including the full plan JSON.
            for (Map.Entry<String, String> stringStringEntry : hashMap.entrySet()) {
                Log.e("TAG", "Key : " + stringStringEntry.getKey() + " : " + stringStringEntry.getValue());
            }

            Call<BaseRetroResponse<String>> call = MyRetrofit.getRetrofitAPI().addMonthlyRoutePlan(hashMap);
            call.enqueue(new Callback<BaseRetroResponse<String>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                    // Dismissed and re-enabled before the activity check, so a detached fragment
                    // still releases the button.
                    dialog.dismiss();
                    btnSubmitMonthlyPlan.setClickable(true);
                    if (getActivity() == null) {
                        return;
                    }
                    try {
                        // A true status means the plan was saved, so the server message is shown
                        // and the user is sent to ActHome.
                        if (response.body() != null && response.body().getStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            ClassGlobal.hideKeyboard(getActivity());
                            getActivity().startActivity(new Intent(getActivity(), ActHome.class));
                        } else if (response.body() != null) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (response.body() != null) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                    dialog.dismiss();
                    btnSubmitMonthlyPlan.setClickable(true);
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            dialog.dismiss();
            btnSubmitMonthlyPlan.setClickable(true);
            e.printStackTrace();

        }

    }

    /**
     * Starts at day 1 of the current month and steps forward one day until the month changes, so
     * the entry count equals the month's length: 30 for April, 29 for a leap-year February. It
     * appends to monthlyPlanArrayList, which its caller clears first. It also resets the label,
     * monthNumber and year from the same calendar.
     */
    private void getDatesOfMonth() {
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.DAY_OF_MONTH, 1);

        SimpleDateFormat simpleDateFormatMonth = new SimpleDateFormat("MMM");
        String monthName = simpleDateFormatMonth.format(calendar.getTime());
        tvMonth.setText("(" + monthName + ")");

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM", Locale.US);
        monthNumber = simpleDateFormat.format(calendar.getTime());

        year = calendar.get(Calendar.YEAR);

        // The zero-based month detects rollover: adding a day after January 31 changes MONTH from
        // 0 to 1 and ends the loop.
        int planMonth = calendar.get(Calendar.MONTH);
        SimpleDateFormat simpleDateFormat_ = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // Locale.US keeps the weekday names in English whatever the device language.
        SimpleDateFormat simpleDateFormatDay = new SimpleDateFormat("EEEE", Locale.US);

        // One empty plan entry for every day of the current month
        while (planMonth == calendar.get(Calendar.MONTH)) {
            MonthlyPlan dayPlan = new MonthlyPlan();
            dayPlan.setFld_date(simpleDateFormat_.format(calendar.getTime()));
            dayPlan.setFld_day(simpleDateFormatDay.format(calendar.getTime()));
            dayPlan.setFldYear(String.valueOf(year));
            monthlyPlanArrayList.add(dayPlan);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        monthlyRoutePlanRecyclerAdapter.notifyDataSetChanged();
        isLocale = true;
        isLive = false;
    }

    /**
     * Asks the server for the plan matching empId, monthNumber and year. A reply with a null body,
     * a false status or an empty result falls back to the locally built month.
     */
    private void getMonthlyRoutePlan() {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("empId", empId);
            hashMap.put("month", monthNumber);
            hashMap.put("year", String.valueOf(year));
            Call<BaseRetroResponse<ArrayList<MonthlyPlan>>> call = MyRetrofit.getRetrofitAPI().getMonthlyRoutePlan(hashMap);
            call.enqueue(new Callback<BaseRetroResponse<ArrayList<MonthlyPlan>>>() {

                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<MonthlyPlan>>> call, Response<BaseRetroResponse<ArrayList<MonthlyPlan>>> response) {
                    dialog.dismiss();
                    // Cleared before either branch, so getDatesOfMonth appends to an empty list
                    // instead of duplicating days.
                    monthlyPlanArrayList.clear();
                    try {
                        if (response.body() != null && response.body().getStatus()) {
                            ArrayList<MonthlyPlan> result = response.body().getResult();
                            if (result != null && result.size() > 0) {
                                monthlyPlanArrayList = result;
                                isLocale = false;
                                isLive = true;

                                // A new adapter is needed because monthlyPlanArrayList now refers
                                // to the result list, not the list the first adapter was given.
                                // The first plan's tour details are passed as the adapter's detail
                                // rows.
                                monthlyRoutePlanRecyclerAdapter = new MonthlyRoutePlanRecyclerAdapter(monthlyPlanArrayList, getActivity(), isLive, monthlyPlanArrayList.get(0).getTourDetails());
                                rvMonthlyRoute.setAdapter(monthlyRoutePlanRecyclerAdapter);
                                monthlyRoutePlanRecyclerAdapter.notifyDataSetChanged();
                            } else {
                                // An empty result shows a blank month and toasts the server's
                                // message.
                                getDatesOfMonth();
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A null body or false status also shows the blank month, but without
                            // a message.
                            getDatesOfMonth();
                        }
                    } catch (Exception e) {
                        dialog.dismiss();
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<MonthlyPlan>>> call, Throwable t) {
                    // A network failure leaves the list empty and isLive false, so no rows are
                    // shown until the fragment is recreated.
                    dialog.dismiss();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }
}
