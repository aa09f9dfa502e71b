/*
 * Lets the user add a remark for one outlet and shows the remarks already saved for it. On
 * creation it reads the user id and location timeout from shared preferences and takes the outlet
 * id and pin coordinates from the arguments. It then posts remark_list and fills the RecyclerView
 * from the reply. A submit click does not send at once: refreshLocation registers a receiver,
 * shows a waiting dialog with a timed fallback, and asks the shared ActHome location helper for
 * fresh updates. The first broadcast that arrives while callSubmitFunction is set calls
 * submit_remark, which posts add_remark with the coordinates, the distance from the last submitted
 * point and the tracker readings. onResume sends the user back to ActHome when the current
 * position is more than 300 m from the pin.
 */
package com.fenlenor.making.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.location.UpdateBackgroundLocation;
import com.fenlenor.making.activity.ActHome;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.GPSTracker;
import com.fenlenor.utils.GetLocationUsingGoogleApi;
import com.fenlenor.utils.Utilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_AddRemarkDealer extends Fragment {

    private View rootview;
    private FrameLayout xml_add_remark;
    LinearLayout ll_menu,ll_logo, ll_back;
    Class_ConnectionDetector cd;
    /**
     * Rows parsed from remark_list, each a map with five string values; shown code only appends to
     * it, and the adapter holds the same list by reference.
     */
    ArrayList<HashMap<String, Object>> MyArrList_Remark;
    /**
     * One reference reused for the list-loading, location-waiting and submitting dialogs; each new
     * dialog replaces it, so the receiver and the fallback timer act on whichever is current.
     */
    private ProgressDialog dialog;
    /**
     * str_remark is captured at click time and read later when the add_remark request builds its
     * parameters, so it must not change in between.
     */
    private String status, outlet_id, user_id, str_remark;
    private EditText et_date, et_remark;
    private  Button btn_submit;

    /**
     * Pin coordinates from the arguments, compared with the current position in onResume.
     */
    Double OldLatittude, OldLongittude;

    /**
     * Fallback timer created by showDialog; the receiver cancels it so the fallback cannot fire
     * after a real fix has arrived.
     */
    private Runnable progressRunnable;
    private Handler pdCanceller;
    /**
     * Set when a submission starts and cleared only on the failure paths, so repeated taps are
     * ignored while a location wait or request is in flight.
     */
    private boolean isProcessing = false;
    /**
     * Makes the receiver submit at most once per click; it is cleared after any broadcast, whether
     * or not it submitted.
     */
    private boolean callSubmitFunction = false;
    /**
     * Set from the text after the dash in the add_remark status and passed to
     * UpdateBackgroundLocation; it keeps its earlier value (initially null) when the status has no
     * dash.
     */
    String dailyTranId;

    RecyclerView rvRemark;
    GPSTracker gps;
    /**
     * Filled by getLocation; 0.0 in either coordinate is treated throughout as "no fix".
     */
    double latitude; // latitude
    double longitude; // longitude
    Utilities utilities;
    /**
     * Seconds the submit flow waits for a location broadcast before using the fallback, 30 when
     * the preference is absent.
     */
    int locationTryTimeout;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.xml_add_remark, container,
                false);
        utilities = new Utilities(getActivity());

        SharedPreferences prefs = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        user_id = prefs.getString("user_id", "");
        locationTryTimeout = prefs.getInt("locationTryTimeout", 30);
        cd = new Class_ConnectionDetector(getActivity());

        // Shows the host activity's app bar, menu and logo, which other screens may have hidden.
        ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
        ll_logo = (LinearLayout) getActivity().findViewById(R.id.ll_logo);
        ll_menu = (LinearLayout) getActivity().findViewById(R.id.ll_menu);
        ll_menu.setVisibility(View.VISIBLE);
        ll_logo.setVisibility(View.VISIBLE);

        final Bundle bundle = getArguments();
        if (bundle != null) {
            outlet_id = bundle.getString("outlet_id");
            // Missing keys give 0.0, so an argument bundle without coordinates yields a pin at
            // 0,0.
            OldLatittude = bundle.getDouble("latitude", 0.0);
            OldLongittude = bundle.getDouble("longitude", 0.0);
        }


        // Primes latitude and longitude and makes sure the shared ActHome location helper exists
        // before any submission asks it for updates.
        getLocation();
        xml_add_remark = (FrameLayout) rootview.findViewById(R.id.xml_add_remark);
        rvRemark = (RecyclerView) rootview.findViewById(R.id.rv_remark);
        et_remark = (EditText) rootview.findViewById(R.id.et_remark);
        et_date = (EditText) rootview.findViewById(R.id.et_date);
        MyArrList_Remark = new ArrayList<HashMap<String, Object>>();

        Calendar todayDate = Calendar.getInstance();
        // Pattern gives day, three-letter month and four-digit year in the default locale; the
        // field is disabled because it only displays today's date, and the date is not among the
        // submitted parameters.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = df.format(todayDate.getTime());
        et_date.setText(formattedDate);
        et_date.setEnabled(false);

        btn_submit = (Button) rootview.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps while an earlier submission is still waiting for a location or a
                // reply.
                if (isProcessing) return;
                str_remark = et_remark.getText().toString().trim();
                // The text is trimmed first, so a remark of only spaces counts as empty.
                if (str_remark.length() < 1) {
                    Toast.makeText(getActivity(), "Please Enter Remark..!", Toast.LENGTH_SHORT).show();
                } else {
                    if (cd.isConnectingToInternet()) {
                        // Submission goes on asynchronously: the location broadcast, not this
                        // click, finally calls submit_remark.
                        refreshLocation();
                    } else {
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        // The remark history loads only if the device is online when the view is created;
        // otherwise a toast appears after 200 ms and the list stays empty.
        if (cd.isConnectingToInternet()) {
            get_remark_list();

        } else {

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }, 200);
        }

        return rootview;
    }

    /**
     * Disables the button and sets isProcessing first so a second tap cannot start another cycle.
     * The receiver is registered before updates are requested so no broadcast is missed. Since the
     * receiver has no handler it runs on the main thread, so setting callSubmitFunction at the end
     * still comes before any delivery.
     */
    private void refreshLocation() {
        btn_submit.setEnabled(false);
        isProcessing = true;
        try {
            /*---Listen for the location broadcast before requesting fresh updates---*/
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getActivity().registerReceiver(localBroadcastReceiver,
                        new IntentFilter(ClassGlobal.BROADCAST_NAME), Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(localBroadcastReceiver,
                        new IntentFilter(ClassGlobal.BROADCAST_NAME));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showDialog();
        // Resets the helper's static counters and turns on its count check before the request, so
        // each submission starts its location attempts fresh.
        GetLocationUsingGoogleApi.locationCallCount = 0;
        GetLocationUsingGoogleApi.locationRequestCount = 0;
        GetLocationUsingGoogleApi.checkLocationForCount = true;
        ActHome.getLocationUsingGoogleApi.mRequestLocationUpdates();
        callSubmitFunction = true;
    }


        //--------------------------------Get Remark List----------------------------------//
    private void get_remark_list() {
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading.. !");
        dialog.setCancelable(false);
        dialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "remark_list", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                try {
                    Parse_Remark_ist(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();
            }
        }) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("outlet_id", outlet_id);
                return params;
            }
        };
        // Waits 25 s per attempt with one retry and Volley's default backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(25000,1,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The app's one RequestQueue.
        ClassGlobal.getRequestQueue(getActivity()).add(request);

    }

    //---------Parse Remark List----------
    private void Parse_Remark_ist(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            status = obj.getString("status");
            if (status.equals("success")) {
                JSONArray array = obj.getJSONArray("data");
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        HashMap<String, Object> remarkRow = new HashMap<String, Object>();

                        // adding each jsonObject to HashMap
                        remarkRow.put("fld_adm_name", jsonObject.getString("fld_adm_name"));
                        remarkRow.put("fld_outlet_name", jsonObject.getString("fld_outlet_name"));
                        remarkRow.put("fld_date", jsonObject.getString("fld_date"));
                        remarkRow.put("fld_time", jsonObject.getString("fld_time"));
                        remarkRow.put("fld_remark", jsonObject.getString("fld_remark"));

                        MyArrList_Remark.add(remarkRow);
                    }
                    /**** Set Adapter list ****/
                    Remark_List_Adapter remark_list_adapter = new Remark_List_Adapter(MyArrList_Remark);
                    final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    rvRemark.setLayoutManager(layoutManager);
                    rvRemark.setItemAnimator(new DefaultItemAnimator());
                    rvRemark.setAdapter(remark_list_adapter);
                    remark_list_adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), "No records found..!", Toast.LENGTH_SHORT).show();
                }

            } else if (status.equals("no_records")) {
                Toast.makeText(getActivity(), "No record found..!", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(getActivity(), "No internet connection..!", Toast.LENGTH_SHORT).show();
        }
    }


    /*---------Adapter for the remark list------------*/
    class Remark_List_Adapter extends RecyclerView.Adapter<Remark_List_Adapter.MyViewHolder> {

        ArrayList<HashMap<String, Object>> remarkList;

        public Remark_List_Adapter(ArrayList<HashMap<String, Object>> remarkList) {
            this.remarkList = remarkList;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_date, tv_remark, tv_emp_name;

            public MyViewHolder(View view) {
                super(view);
                tv_date = (TextView) view.findViewById(R.id.tv_date);
                tv_emp_name = (TextView) view.findViewById(R.id.tv_emp_name);
                tv_remark = view.findViewById(R.id.tv_remark);

            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_remark, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // Each value is read with toString, so a row missing one of these keys throws here
            // while the row is being bound.
            String emp_name = remarkList.get(position).get("fld_adm_name").toString();
            String date = remarkList.get(position).get("fld_date").toString();
            String time = remarkList.get(position).get("fld_time").toString();
            String remark = remarkList.get(position).get("fld_remark").toString();

            // "0000-00-00" is shown as "-". Any other value split on dashes has its first and
            // third parts swapped, turning year-month-day into day-month-year. A value with fewer
            // than three parts throws, and the empty catch leaves it unchanged.
            if (date.equals("0000-00-00")) {
                date = "-";
            }else {
                try{
                    String[] datearr = date.split("-");
                    date =  datearr[2] + "-" + datearr[1] + "-" + datearr[0];
                }catch (Exception e){}
            }

            holder.tv_emp_name.setText(emp_name);
            // Date and time go into one view on two lines.
            holder.tv_date.setText(date +"\n"+ time);
            holder.tv_remark.setText(remark);
        }

        @Override
        public int getItemCount() {
            // Returns 0 instead of throwing when the list is null.
            return (remarkList != null) ? remarkList.size() : 0;
        }

        /**
         * Returning the position makes every row its own view type, so a holder is never reused
         * for a different position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }



    /**
     * Unregisters here as well, in case the fragment goes away while a submission is still waiting
     * for a broadcast.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    public void unregisterReceiver() {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; it
            // is caught, so this can be called after the response callbacks have already
            // unregistered.
            getActivity().unregisterReceiver(localBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives a location broadcast and, if a submission is pending, sends the remark with the
     * carried coordinates.
     */
    BroadcastReceiver localBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Cancels the fallback first so it cannot produce a second broadcast after this
                // one.
                if (progressRunnable != null && pdCanceller != null) {
                    pdCanceller.removeCallbacks(progressRunnable);
                }
                if (callSubmitFunction) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Missing extras become 0, which submit_remark rejects with its "unable to get
                    // location" alert.
                    double location_lat = intent.getDoubleExtra("latitude", 0);
                    double location_lon = intent.getDoubleExtra("longitude", 0);

                    submit_remark(location_lat, location_lon);
                    callSubmitFunction = false;
                } else {
                    callSubmitFunction = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Needs both coordinates non-zero; otherwise the button is re-enabled and an alert is shown
     * without any request. Every response path unregisters the receiver.
     */
    private void submit_remark(final double locationLat, final double locationLon) {
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading..!");
        dialog.setCancelable(false);
        dialog.show();

        if (locationLat != 0.0 && locationLon != 0.0) {
            StringRequest request;
            request = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "add_remark", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    dialog.dismiss();
                    // Unregisters once a reply arrives so later location broadcasts no longer
                    // reach this fragment.
                    unregisterReceiver();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        // The status may carry an id after a dash: "success-57" stores "57" as
                        // dailyTranId and leaves "success" to compare. A status other than
                        // "success" or "error" changes nothing, and the button stays disabled.
                        String[] arr = status.split("-");
                        if(arr.length > 1){
                            dailyTranId = arr[1].trim();
                        }
                        status = arr[0];
                        if (status.trim().equals("success")) {
                            // The background location update gets the new dailyTranId before the
                            // local database is truncated.
                            UpdateBackgroundLocation.updateBackgroundLocation(getActivity(), dailyTranId);
                            utilities.truncateDatabase();

                            SharedPreferences prefs = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = prefs.edit();
                            // Saved as floats; the next submission reads them back in getParams to
                            // compute the distance moved since this one.
                            edit.putFloat("lastLatitude", (float) locationLat);
                            edit.putFloat("lastLongitude", (float) locationLon);
                            edit.commit();
                            Toast.makeText(getActivity(), "Record Submitted Successfully.!", Toast.LENGTH_SHORT).show();
                            // Goes back to the previous screen, then hides the keyboard;
                            // getCurrentFocus can be null, and the resulting exception is
                            // swallowed.
                            getActivity().getSupportFragmentManager().popBackStack();
                            try {
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                            } catch (Exception e) {
                            }
                        } else if (status.equals("error")) {
                            // The error path re-enables the button and clears isProcessing so the
                            // user can try again.
                            btn_submit.setEnabled(true);
                            isProcessing = false;
                            Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        btn_submit.setEnabled(true);
                        isProcessing = false;
                        Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dialog.dismiss();
                    unregisterReceiver();
                    btn_submit.setEnabled(true);
                    isProcessing = false;
                    Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();
                }
            }) {
                // Volley calls this when it builds the request body, so the values reflect the
                // moment of sending. When no point has been stored, the saved latitude reads 0.0
                // and the distance stays 0.0. Otherwise distanceTo gives the metres between the
                // last submitted point and this one.
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();

                    Location newLocation = new Location("");
                    Location oldLocation = new Location("");
                    double differenceByAndroid = 0.0d;
                    newLocation.setLatitude(locationLat);
                    newLocation.setLongitude(locationLon);

                    SharedPreferences prefs = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
                    oldLocation.setLatitude(prefs.getFloat("lastLatitude",0.0f));
                    oldLocation.setLongitude(prefs.getFloat("lastLongitude",0.0f));

                    if(oldLocation.getLatitude() != 0.0) {
                        differenceByAndroid = oldLocation.distanceTo(newLocation); //return distance in metres
                    }
                    // The route history from Utilities is sent along with the remark.
                    params.put("locationHistoryString", Utilities.getLocationRouteHistory());
                    params.put("differenceByAndroid", String.valueOf(differenceByAndroid));

                    params.put("user_id", user_id);
                    params.put("outlet_id", outlet_id);
                    params.put("remark", str_remark);
                    params.put("latitude", String.valueOf(locationLat));
                    params.put("longitude", String.valueOf(locationLon));
                    // The network and GPS readings of the shared tracker are sent as separate
                    // pairs alongside the chosen coordinates.
                    params.put("networkLatitude", String.valueOf(ActHome.gpsTracker.getNetworkLatitude()));
                    params.put("networkLongitude", String.valueOf(ActHome.gpsTracker.getNetworkLongitude()));
                    params.put("gpsLatitude", String.valueOf(ActHome.gpsTracker.getGPSLatitude()));
                    params.put("gpsLongitude", String.valueOf(ActHome.gpsTracker.getGPSLongitude()));
                    // The address is looked up from the same coordinates that are being submitted.
                    params.put("geoAddress", ClassGlobal.getGeoAddress(getActivity(), locationLat, locationLon));
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(25000,1,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            ClassGlobal.getRequestQueue(getActivity()).add(request);
        }else{
            dialog.dismiss();
            btn_submit.setEnabled(true);
            isProcessing = false;
            new AlertDialog.Builder(getActivity())
                    .setTitle("Unable to get Current Location.!")
                    .setMessage("Please check your GPS connection, Internet connection or Location Permissions. \nAllow all permissions then restart application and Try Again..!")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    })
                    .show();
        }
    }

    /**
     * The helper is consulted in two passes. If it is missing or has no location it is replaced,
     * and the second pass reads the replacement. If either coordinate is still 0.0, the
     * "currentLatitude" and "currentLongitude" preference strings are parsed, with the default "0"
     * and blank strings giving 0.0. A non-numeric string would throw NumberFormatException. Values
     * from earlier calls are kept unless a pass overwrites them.
     */
    public void getLocation() {
        if(ActHome.getLocationUsingGoogleApi != null) {
            if (ActHome.getLocationUsingGoogleApi.canGetLocation() && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
                latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
                longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
            } else {
                ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
            }
        }else{
            ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
        }

        if(latitude == 0.0 || longitude == 0.0) {
            if (ActHome.getLocationUsingGoogleApi != null) {
                if (ActHome.getLocationUsingGoogleApi.canGetLocation() && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
                    latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
                    longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
                } else {
                    ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
                }
            } else {
                ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
            }
        }


        if(latitude == 0.0 || longitude == 0.0){
            SharedPreferences prefs = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
            String strLat = prefs.getString("currentLatitude", "0");
            String strLng = prefs.getString("currentLongitude", "0");
            latitude = strLat.trim().length() > 0 ? Double.parseDouble(strLat) : 0.0d;
            longitude = strLng.trim().length() > 0 ? Double.parseDouble(strLng) : 0.0d;
        }
    }


    /**
     * Shows a non-cancelable "getting location" dialog and arms a fallback. The delay is
     * locationTryTimeout seconds, so the default of 30 gives 30 s. If no location broadcast has
     * cancelled the fallback by then, it uses the best known location instead.
     */
    private void showDialog(){
        final Context mContext = getActivity();
        dialog = new ProgressDialog(mContext);
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Getting your current location..!");
        dialog.setCancelable(false);
        dialog.show();

        // Acts only if the location dialog is still showing, which means the receiver has not
        // dismissed it. It then refreshes the best known location and passes it to
        // utilities.broadcastLocation.
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                try{
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        getLocation();
                        utilities.broadcastLocation(mContext, latitude, longitude);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };

        pdCanceller = new Handler();
        // The long multiplier keeps the delay in milliseconds as a long, so the default of 30
        // becomes 30000 ms.
        pdCanceller.postDelayed(progressRunnable, locationTryTimeout * 1000L);
    }

    /**
     * Measures the metres between the pin and the current position each time the fragment resumes,
     * and starts ActHome when they are more than 300 m apart. If getLocation finds no fix and
     * leaves 0,0 while the pin is real, the distance is large and ActHome is started.
     */
    @Override
    public void onResume() {
        getLocation();
        Location oldLocation = new Location("locationA");
        oldLocation.setLatitude(OldLatittude);
        oldLocation.setLongitude(OldLongittude);
        Location newLocation = new Location("locationA");
        newLocation.setLatitude(latitude);
        newLocation.setLongitude(longitude);
        double distancePinLocation = oldLocation.distanceTo(newLocation);

        if (distancePinLocation > 300) {
            Intent intent = new Intent(getActivity(), ActHome.class);
            getActivity().startActivity(intent);
        }

        // The ClassGlobal resume hook here is paired with the pause hook in onPause.
        ClassGlobal.getOnResumeBackground(getActivity());

        super.onResume();
    }
    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
