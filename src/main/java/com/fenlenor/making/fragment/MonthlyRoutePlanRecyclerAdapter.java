/*
 * Backs a list of day rows, each showing a date with its weekday and an editable route. The isLive
 * flag picks the source: TourDetail rows when true and MonthlyPlan rows when false, and
 * getItemCount follows the same choice. onBindViewHolder locks the route field for yesterday and
 * earlier. It also attaches one debounced TextWatcher per holder that writes the typed route back
 * into the model object at that position, so edits land in the lists the caller passed in. The
 * context must be an ActHome, because the watcher posts its update through that activity's UI
 * thread.
 */
package com.fenlenor.making.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.R;
import com.fenlenor.making.activity.ActHome;
import com.fenlenor.model.MonthlyPlan;
import com.fenlenor.model.TourDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

class MonthlyRoutePlanRecyclerAdapter extends RecyclerView.Adapter<MonthlyRoutePlanRecyclerViewHolder> {

    Context context;

    /**
     * Field initializers run before this body, so the passed lists replace the empty defaults. A
     * null list stays null, and getItemCount then reports 0.
     */
    public MonthlyRoutePlanRecyclerAdapter(ArrayList<MonthlyPlan> monthlyPlanArrayList, Context context, boolean isLive, ArrayList<TourDetail> tourDetails) {
        this.context = context;
        this.monthlyPlanArrayList = monthlyPlanArrayList;
        this.isLive = isLive;
        this.tourDetailArrayList = tourDetails;

    }

    ArrayList<MonthlyPlan> monthlyPlanArrayList = new ArrayList<>();
    ArrayList<TourDetail> tourDetailArrayList = new ArrayList<>();
    boolean isLive = false;
    /**
     * Weekday of the last live row that was parsed. Because it is a shared field, a row whose date
     * fails to parse shows the previous row's weekday.
     */
    String rowDay;
    /**
     * Remembers the watcher attached to each holder so a rebind can detach it before adding a new
     * one. Without this, one EditText would keep several watchers writing to different positions.
     */
    private final Map<MonthlyRoutePlanRecyclerViewHolder, TextWatcher> routeWatchers = new HashMap<>();


    @Override
    public MonthlyRoutePlanRecyclerViewHolder onCreateViewHolder(ViewGroup parent,
                                                                 int viewType) {

        // Inflate the custom layout
        ViewGroup mainGroup = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_monthly_rout_plan, parent, false);

        // Return a new holder instance
        MonthlyRoutePlanRecyclerViewHolder viewHolder =
                new MonthlyRoutePlanRecyclerViewHolder(mainGroup);
        return viewHolder;


    }

    /**
     * Shows the date and route of the row and makes the route editable only for dates
     * after yesterday.
     */
    @Override
    public void onBindViewHolder(final MonthlyRoutePlanRecyclerViewHolder holder, final int position) {

        if (isLive) {
            if (tourDetailArrayList != null && tourDetailArrayList.size() > 0) {

                TourDetail tourDetail = tourDetailArrayList.get(position);
                String fld_date = tourDetail.getFldDate();
                if (fld_date != null) {
                    SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        rowDay = DateFormat.format("EEEE", format1.parse(fld_date)).toString();
                        System.out.println("dayToday==" + rowDay);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    holder.tvDayRoutPlan.setText(fld_date +
                            " (" + rowDay + ") ");
                    holder.etRoutPlan.setText(tourDetail.getFldRoute());

                    // A row with a saved route is marked as having a description and locked. The
                    // date check below still runs afterwards, and its setFocusable call decides
                    // the final state.
                    if (!tourDetail.getFldRoute().isEmpty()){
                        tourDetail.setEnableTourDescription(true);
                        holder.etRoutPlan.setFocusable(false);
                    }
                }

                // Formatting yesterday and parsing it back drops the time of day, so both sides
                // compare at midnight. If today is day D, a row for D-1 compares as 0 and is
                // locked, while a row for D compares as negative and stays editable.
                Calendar cal = Calendar.getInstance();

                cal.add(Calendar.DATE, -1);  // yesterday

                SimpleDateFormat dateFormat_2 = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");

                String str = dateFormat_2.format(cal.getTime());
                Date date1 = null,date2 = null;
                try {
                    date1 = myFormat.parse(str);
                    date2 = fld_date == null ? null : myFormat.parse(fld_date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // A missing or unparseable live date leaves date2 null, which locks the field.
                if (date2 == null || date1.compareTo(date2) >= 0) {
                    holder.etRoutPlan.setFocusable(false);
                } else {
                    holder.etRoutPlan.setFocusable(true);
                }
            }
        } else {
            final MonthlyPlan monthlyPlan = monthlyPlanArrayList.get(position);
            if (monthlyPlan != null) {
                holder.tvDayRoutPlan.setText(monthlyPlan.getFld_date() +
                        " (" + monthlyPlan.getFld_day() + ") ");



                Calendar cal = Calendar.getInstance();

                cal.add(Calendar.DATE, -1);  // yesterday

                SimpleDateFormat dateFormat_2 = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");

                String str = dateFormat_2.format(cal.getTime());
                String fld_date = monthlyPlan.getFld_date();
                Date date1 = null,date2 = null;
                try {
                    date1 = myFormat.parse(str);
                    date2 = myFormat.parse(fld_date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (date1.compareTo(date2) >= 0) {
                    holder.etRoutPlan.setFocusable(false);
                }else{
                    holder.etRoutPlan.setFocusable(true);
                }
            }
        }

        TextWatcher previousWatcher = routeWatchers.remove(holder);
        if (previousWatcher != null) {
            holder.etRoutPlan.removeTextChangedListener(previousWatcher);
        }
        TextWatcher routeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Store the edited route after a short delay, restarting it on every change
                if (timer != null) {
                    timer.cancel();
                }
                final Timer current = new Timer();
                timer = current;
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        // The timer's thread is ended once its task runs; every change creates its
                        // own Timer.
                        current.cancel();


                        ((ActHome) context).runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (isLive) {
                                    String etValue = holder.etRoutPlan.getText().toString().trim();
                                    // position is the one captured at bind time. Each position has
                                    // its own view type, so a holder is never rebound to another
                                    // position and this index stays in step with the row.
                                    TourDetail tourDetail = tourDetailArrayList.get(position);
                                    tourDetail.setFldRoute(etValue);

                                }else{

                                    String etValue = holder.etRoutPlan.getText().toString().trim();
                                    monthlyPlanArrayList.get(position).setFld_route(etValue);
                                }

                            }

                        });

                    }

                }, DELAY);

            }

            private final long DELAY = 100; // Milliseconds
            // Belongs to this watcher instance, so debouncing is per row. Edits in one row never
            // cancel a pending save in another.
            private Timer timer;

        };
        routeWatchers.put(holder, routeWatcher);
        holder.etRoutPlan.addTextChangedListener(routeWatcher);

    }

    /**
     * Returns the total number of items in the data set.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        // Counts the list chosen by isLive; a null list gives 0.
        int length = 0;
        if (isLive) {
            if (tourDetailArrayList != null) {
                length = tourDetailArrayList.size();
            }
        }else {
            if (monthlyPlanArrayList != null) {
                length = monthlyPlanArrayList.size();
            }
        }
        return length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position gets its own view type, so rows are not recycled between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
