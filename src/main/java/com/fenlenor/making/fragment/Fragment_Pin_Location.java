/*
 * Lists outlets near the device's position in a paged, searchable RecyclerView, and each row can
 * open editing, a missing-document report, a remark screen or a WhatsApp share. getLocation
 * resolves the position from the activity-wide locator in ActHome and falls back to saved
 * preferences. The text watcher, scroll listener, refresh button and document spinner all call
 * getOutletDetails and share startLimit, isLoading and isAutoCompleteTextSearched: startLimit 0
 * means the reply replaces the list, and a larger value means it is appended. The share text and
 * link are fetched by getMessageLink into static fields that the rows read.
 */
package com.fenlenor.making.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.navigation.NavigationView;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.location.UpdateBackgroundLocation;
import com.fenlenor.making.activity.ActHome;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.OutletDetails;
import com.fenlenor.model.WhatsappMessageLink;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.GPSTracker;
import com.fenlenor.utils.GetLocationUsingGoogleApi;
import com.fenlenor.utils.MyRetrofit;
import com.fenlenor.utils.My_AutoCompleteTextView;
import com.fenlenor.utils.Utilities;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Keeps its own location, paging and search state in fields; the nested adapter's rows read
 * latitude, longitude, user_id and the static message fields when clicked, not when bound.
 */
public class Fragment_Pin_Location extends Fragment {

    View myview;
    TextView tv_pin_location;
    /**
     * Current position used for list requests and the remark screen; exactly 0 in either
     * coordinate is treated everywhere in this class as having no fix.
     */
    double latitude,longitude;
    Class_ConnectionDetector cd;
    /**
     * The adapter is given outletList itself, so getOutletDetails only changes outletList and then
     * calls notifyDataSetChanged for the rows to follow.
     */
    private Outlet_Details_Adapter mAdapter;
    private List<OutletDetails> outletList;
    RecyclerView rv_pin_location;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Request id handed to the locator's enableGps when the registration screen is opened with GPS
     * off.
     */
    public static final int REQUEST_ID = 222;

    FrameLayout  xml_pin_location;

    Utilities utilities;
    /**
     * Progress dialog created in init and used by add_in_out_details; showDialog replaces it with
     * a new instance, while getMessageLink uses a local dialog of its own.
     */
    ProgressDialog dialog;
    String user_id, user_name;
    /**
     * Transaction id taken from after the dash in a successful in/out status, e.g. "success-57"
     * gives "57"; it keeps its old value when the reply has no dash.
     */
    String dailyTranId;
    /**
     * Loaded from preferences; add_in_out_details sends in_out_status 2 when it is true and 1 when
     * false, then flips and saves it after a successful reply.
     */
    boolean is_login, isAttend;
    boolean callAddInOutFunction = false;
    /**
     * Static, so the share text and link fetched by getMessageLink are shared by every instance of
     * this fragment and stay null until the first fetch succeeds.
     */
    public static String message;
    public static String link;
    /**
     * Fetches the share text and link each time init runs. Only the first entry of a non-empty
     * result is used, and an empty or missing result leaves the previous static values in place.
     * The local dialog shadows the field dialog and is dismissed on every path: response, failure,
     * or an exception while queueing.
     */
    private void getMessageLink() {
        ProgressDialog dialog =new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading ..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {
            MyRetrofit.getRetrofitAPI().getWhatsappMessage().enqueue(new Callback<BaseRetroResponse<ArrayList<WhatsappMessageLink>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<WhatsappMessageLink>>> call, retrofit2.Response<BaseRetroResponse<ArrayList<WhatsappMessageLink>>> response) {
                    dialog.dismiss();
                    try {
                        if (response.body() != null && response.body().getStatus()) {
                            ArrayList<WhatsappMessageLink> messageLinks = response.body().getResult();

                            if (messageLinks != null && !messageLinks.isEmpty()) {
                                // Extract values
                                WhatsappMessageLink firstItem = messageLinks.get(0);
                                message = firstItem.getFldMessage();
                                link = firstItem.getFldLink();

                                Log.d("WhatsappMessage====", message + "\n\n" + link);
                            }
                        } else {
                            // Reached when the body is null or its status is false.
                            Toast.makeText(getActivity(), "Something went wrong..\\nPlease try again..", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "Something went wrong..\\nPlease try again..", Toast.LENGTH_LONG).show();
                    }
                }
                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<WhatsappMessageLink>>> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getActivity(), "Something went wrong..\\nPlease try again..", Toast.LENGTH_LONG).show();
                }
            });
        }
        catch (Exception e){
            dialog.dismiss();
            Toast.makeText(getActivity(), "Something went wrong..\\nPlease try again..", Toast.LENGTH_SHORT).show();
        }
    }
    ImageView imgRefresh;
    SharedPreferences prefs;
    private Handler pdCanceller;
    private Runnable progressRunnable;
    /**
     * Read from preferences with a default of 30; showDialog waits locationTryTimeout * 10
     * milliseconds, so 30 gives 300 ms.
     */
    int locationTryTimeout;
    ActHome actHome;
    LinearLayout ll_logo, ll_menu;
     My_AutoCompleteTextView atv_dealer_name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        myview = inflater.inflate(R.layout.xml_pin_location, container, false);
        cd = new Class_ConnectionDetector(getActivity());
        prefs = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        user_id = prefs.getString("user_id", "");
        user_name = prefs.getString("user_name", "");
        is_login = prefs.getBoolean("is_login",false);
        isAttend = prefs.getBoolean("isAttend", false);
        locationTryTimeout = prefs.getInt("locationTryTimeout", 30);
        getLocation();
        init();
        Log.e("dealerList1","dealerList1");
        return myview;
    }
    boolean refreshList = false;
    Spinner spDocumentType;
    /**
     * Spinner position sent as document_type on every list request; it stays 0, the prompt, until
     * the user picks a type.
     */
    int selectedId;
    String selectedItem;
    /**
     * Debounce timer for the search box. A cancelled Timer cannot schedule again, so
     * afterTextChanged creates a new one after each cancel, and onDestroyView cancels the last
     * one.
     */
    private Timer timer = new Timer();
    /**
     * Must run after onCreateView has inflated myview and after getLocation. It starts the
     * share-text fetch, wires the search box, pager, refresh button, register button and document
     * spinner, and loads page 0 with an empty search when online.
     */
    private void init() {
        getMessageLink();
        dialog   = new ProgressDialog(getActivity());
        // These bars belong to the host activity's layout, not to myview, so they are found
        // through getActivity and made visible here.
        ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);
        ll_logo  = getActivity().findViewById(R.id.ll_logo);
        ll_menu  = getActivity().findViewById(R.id.ll_menu);
        ll_menu.setVisibility(View.VISIBLE);
        ll_logo.setVisibility(View.VISIBLE);
        imgRefresh = myview.findViewById(R.id.imgRefresh);
        actHome    = (ActHome)getActivity();
        outletList = new ArrayList<>();
        rv_pin_location = (RecyclerView)myview.findViewById(R.id.rv_pin_location);
        spDocumentType = (Spinner) myview.findViewById(R.id.spDocumentType);
        xml_pin_location = myview.findViewById(R.id.xml_pin_location);
        atv_dealer_name  = (My_AutoCompleteTextView) myview.findViewById(R.id.atv_dealer_name);
        utilities = new Utilities(getActivity());
        rv_pin_location.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        rv_pin_location.setLayoutManager(layoutManager);
        rv_pin_location.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new Outlet_Details_Adapter(outletList);
        rv_pin_location.setAdapter(mAdapter);
        // Debounced search: each edit cancels the pending timer and schedules a new check 2000 ms
        // later, so typing "abc" quickly and then pausing runs one check, with "abc".
        atv_dealer_name.addTextChangedListener(new TextWatcher() {
            private final long DELAY = 2000; // milliseconds
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(final Editable s) {
                try {
                    // By operator precedence this reads (non-empty text) OR an active search, so
                    // clearing the box acts only when a search was in effect, and then it restores
                    // the full list.
                    if (s!= null && s.length() > 0 || isAutoCompleteTextSearched == true){
                        try {
                            // The text is read when the edit happens, and the timer task uses this
                            // snapshot.
                            final String strSearchText = atv_dealer_name.getText().toString().trim();
                            timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    try {
                                        // A TimerTask runs on the timer's own background thread,
                                        // so view changes and Handler creation are moved to the UI
                                        // thread.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The refresh button is hidden while a search is in
                                                // effect and shown again only when the box is
                                                // emptied.
                                                imgRefresh.setVisibility(View.GONE);
                                                // Three or more characters search. One or two
                                                // characters do nothing until the text is
                                                // cleared.
                                                if (strSearchText.length() > 2){
                                                    // A new search restarts at offset 0 so its reply
                                                    // replaces the current rows instead of being
                                                    // appended to them.
                                                    startLimit  = 0;
                                                    isAutoCompleteTextSearched = true;
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            getOutletDetails(strSearchText);
                                                        }
                                                    },200);
                                                }else if(strSearchText.length() == 0){
                                                    // Empty box: the flag is cleared so later pages ask
                                                    // for the full list, and the empty string is sent as
                                                    // the search text.
                                                    imgRefresh.setVisibility(View.VISIBLE);
                                                    startLimit  = 0;
                                                    isAutoCompleteTextSearched = false;
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            getOutletDetails(strSearchText);
                                                        }
                                                    },500);
                                                }
                                            }
                                        });
                                    } catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }, DELAY);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        rv_pin_location.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isDragging = false;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = ((LinearLayoutManager) rv_pin_location.getLayoutManager()).findFirstVisibleItemPosition();
                // This is true once the last loaded row is on screen. Paging starts only after at
                // least 20 rows and moves the offset by 25 each time: 0, then 25, then 50. The
                // next page carries the active search text and waits for any request in flight.
                if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                    if (pastVisibleItems >= 0){
                        // isLoading is set by getOutletDetails before queueing and cleared in both
                        // callbacks. This is what keeps repeated onScrolled calls from stepping
                        // startLimit more than once per request.
                        if (outletList.size()>=20 && !isLoading){
                            startLimit = startLimit + 25;
                            getOutletDetails(isAutoCompleteTextSearched ? atv_dealer_name.getText().toString().trim() : "");
                        }
                    }
                }
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    isDragging = false;
                } else if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    isDragging = true;
                } else if (RecyclerView.SCROLL_STATE_SETTLING == newState) {
                    isDragging = false;
                }
            }
        });
        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Coordinates are zeroed so that getLocation reads the locator again and, failing
                // that, the saved position, instead of keeping the old fix. The search flag and
                // selectedId are not reset, so the chosen document_type is still sent.
                latitude = 0.0;
                longitude = 0.0;
                getLocation();
                // Only page 0 is requested, which clears and reloads the list with an empty
                // search.
                if (cd.isConnectingToInternet()){
                    startLimit  = 0;
                    getOutletDetails("");
                }
            }
            }
        )
        ;
        tv_pin_location = (TextView) myview.findViewById(R.id.tv_pin_location);
        tv_pin_location.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   callAddInOutFunction = false;
                                                   // The registration screen is opened through
                                                   // openPinLocationFragment, which first checks that
                                                   // GPS is on and that a location permission is held.
                                                   openPinLocationFragment(new Fragment_DealerRegistration(), REQUEST_ID);
                                               }
                                           }
        );
        // Initial load when online; when offline the list stays empty until refresh, search or the
        // spinner starts a fetch.
        if (cd.isConnectingToInternet()){
            getOutletDetails("");
        }
        // The spinner position doubles as the document type code: index 0 is the prompt and 1 to 6
        // are the types in this order, e.g. "PDC Cheque" is 3.
        List<String> options = Arrays.asList(
                "Select Missing Document Type",  // default prompt
                "Aadhaar Card",
                "PAN Card",
                "PDC Cheque",
                "Deposite Cheque",
                "GST Certificate",
                "Dealer Form"
        );
        // Create the adapter with all options
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                getContext(),
                android.R.layout.simple_spinner_item,
                options // full list including prompt
        );
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDocumentType.setAdapter(adapter);
        // Handle selection
        spDocumentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedItem = parent.getItemAtPosition(position).toString();
                selectedId = position; // 0 is the prompt
                // Selecting the prompt at position 0 starts no fetch.
                if (!selectedItem.equals("Select Missing Document Type")) {
                    if (cd.isConnectingToInternet()){
                        startLimit  = 0;
                        // The offset is reset to 0 so the filtered reply replaces the list; the
                        // position is passed as the search text and, through selectedId, also as
                        // document_type.
                        getOutletDetails(String.valueOf(selectedId));
                    }
                    System.out.println("dataId==="+selectedId);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Stops a pending search task so it does not run against a view that is being torn down.
        timer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds OutletDetails rows and their four actions; it works on the list it was given, which is
     * the fragment's outletList.
     */
    class Outlet_Details_Adapter extends RecyclerView.Adapter<MyViewHolder> {
        List<com.fenlenor.model.OutletDetails> outletDetailsList;
        private String whatsappMessage;

        public Outlet_Details_Adapter(List<com.fenlenor.model.OutletDetails> outletDetails) {
            this.outletDetailsList = outletDetails;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_pin_location, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
            final com.fenlenor.model.OutletDetails outlet = outletDetailsList.get(position);
            String strRadius = outlet.getDefinedRadius();
            double radius = 0;
            final String strDistance = outlet.getOutletDistance();
            double distance = 0;
            holder.tv_owner.setText(outlet.getFldOutletPerson());
            // For example, name "Shop A" and mobile "555123" show as "Shop A/ 555123".
            holder.tv_name.setText(String.format("%s/ %s", outlet.getFldOutletName(), outlet.getFldOutletperMobile()));

            // radius and distance arrive as strings and start at 0. If either fails to parse,
            // distance is set to the largest value, so the row counts as out of range.
            try {
                radius = Double.parseDouble(strRadius);
                distance = Double.parseDouble(strDistance);
            } catch (NumberFormatException e) {
                distance = Double.MAX_VALUE;
                e.printStackTrace();
            }
            // Opens the missing-document report for this outlet, passing its id and name as
            // dealerId and dealerName, and adds it to the back stack so Back returns here.
            holder.tv_MissingDocumentReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentMissingDocumentReport missingDocReportFragment;
                    FragmentManager fragmentManager;
                    FragmentTransaction fragmentTransaction;
                    String dealerId = null;
                    String dealerName = null;

                    Bundle args = new Bundle();
                    dealerId = outlet.getFldOutletId();  // dynamically fetch selected dealer id
                    dealerName = outlet.getFldOutletName();
                    args.putString("dealerId", dealerId);
                    args.putString("dealerName", dealerName);
                    // Clearing the box fires afterTextChanged; if a search was active, this
                    // schedules a full-list reload 2000 ms later.
                    atv_dealer_name.setText("");
                    missingDocReportFragment = new FragmentMissingDocumentReport();
                    missingDocReportFragment.setArguments(args);
                    fragmentManager = getFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.content_frame, missingDocReportFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            });
            holder.ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The outlet at the bound position is passed as a Parcelable together with
                    // is_update "yes", so the registration screen receives this outlet and the
                    // update flag.
                    bundle.putParcelable("list", outletDetailsList.get(position));
                    bundle.putString("is_update", "yes");

                    atv_dealer_name.setText("");
                    FragmentManager fragmentManager;
                    FragmentTransaction fragmentTransaction;
                    Fragment_DealerRegistration editFragment;
                    editFragment = new Fragment_DealerRegistration();
                    editFragment.setArguments(bundle);
                    fragmentManager = getFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.content_frame, editFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            });
            // Builds a wa.me link to the outlet's mobile. Its text is the static message followed
            // by a link that carries the Base64 user id and outlet id. If message, link or the
            // mobile is null, or no app handles the URL, the exception is caught and the toast is
            // shown.
            holder.ivWhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Step 1: Encode userId to Base64
                        String encodedUserId = Base64.encodeToString(user_id.getBytes(), Base64.NO_WRAP);
                        System.out.println("encodedUserId === " + encodedUserId);

                        // Step 2: Get and format phone number
                        String mobile = outlet.getFldOutletperMobile();
                        // A number that already starts with +91 is left as it is; any other number
                        // gets the prefix, e.g. "9876543210" becomes "+919876543210".
                        if (!mobile.startsWith("+91")) {
                            mobile = "+91" + mobile;
                        }

                        // Step 3: Normalize line endings and trim message
                        String msg = message.replace("\r\n", "\n").trim();

                        // Step 4: Fix link
                        String rawLink = link.trim();

                        if (!rawLink.startsWith("http://") && !rawLink.startsWith("https://")) {
                            rawLink = "https://" + rawLink;
                        }

                        if (rawLink.endsWith("/")) {
                            rawLink = rawLink.substring(0, rawLink.length() - 1);
                        }

                        String fldId = outlet.getFldOutletId();
                        String encodedFldId = Base64.encodeToString(fldId.getBytes(), Base64.NO_WRAP);
                        String entityType = "Dealer";
                        String encodedEntityType = Base64.encodeToString(entityType.getBytes(), Base64.NO_WRAP);

                        String fullLink = rawLink + "/" + encodedUserId + "/" + encodedFldId + "/D";
                        System.out.println("Final cleaned link === " + fullLink);

                        // Step 5: Combine message + link
                        String finalMessage = msg + "\n\n" + fullLink;

                        // Step 6: Encode message for URL
                        String encodedMessage = URLEncoder.encode(finalMessage, "UTF-8");

                        // Step 7: WhatsApp URL
                        String url = "https://wa.me/" + mobile.replaceAll("[^\\d+]", "") + "?text=" + encodedMessage;

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        v.getContext().startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(v.getContext(), "WhatsApp not installed or invalid number", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Example: radius "100" and distance "250.5" give 100 >= 250.5, which is false, so the
            // pin is hidden and the remark row is not clickable; a distance of "80" would enable
            // it.
            if (radius >= distance) {
                holder.imgPinLocation.setVisibility(View.VISIBLE);
                holder.ll_add_remark.setClickable(true);
                holder.ll_add_remark.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // Coordinates are read when the row is clicked, so a
                                                                // fix obtained after binding is used; a zero in
                                                                // either coordinate still blocks the remark screen.
                                                                if (latitude == 0 || longitude == 0) {
                                                                    Toast.makeText(getActivity(), "Please check your GPS connection and try again..!", Toast.LENGTH_SHORT).show();
                                                                } else {
                                                                    String outlet_id = outlet.getFldOutletId();
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putString("outlet_id", outlet_id);
                                                                    bundle.putDouble("latitude", latitude);
                                                                    bundle.putDouble("longitude", longitude);
                                                                    FragmentManager fragmentManager;
                                                                    FragmentTransaction fragmentTransaction;
                                                                    Fragment_AddRemarkDealer addRemarkDealer;
                                                                    addRemarkDealer = new Fragment_AddRemarkDealer();
                                                                    addRemarkDealer.setArguments(bundle);
                                                                    fragmentManager = getFragmentManager();
                                                                    fragmentTransaction = fragmentManager.beginTransaction();
                                                                    fragmentTransaction.replace(R.id.content_frame, addRemarkDealer);
                                                                    fragmentTransaction.addToBackStack(null);
                                                                    fragmentTransaction.commit();

                                                                }
                                                            }
                                                        }
                );
            } else {
                holder.imgPinLocation.setVisibility(View.GONE);
                holder.ll_add_remark.setClickable(false);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            if (outletDetailsList != null)
                return outletDetailsList.size();
            else
                return 0;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Looks up the row views once per holder, so binding only sets text, visibility and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_MissingDocumentReport,tv_owner, tv_name;
        ImageView imgPinLocation,ivWhatsapp;
        LinearLayout ll_edit, ll_add_remark;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgPinLocation = (ImageView) itemView.findViewById(R.id.imgPinLocation);
            ivWhatsapp     = (ImageView)itemView.findViewById(R.id.ivWhatsapp);
            ll_edit = (LinearLayout) itemView.findViewById(R.id.ll_edit);
            ll_add_remark = (LinearLayout) itemView.findViewById(R.id.ll_add_remark);
            tv_owner = (TextView) itemView.findViewById(R.id.tv_owner);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_MissingDocumentReport = (TextView) itemView.findViewById(R.id.tv_MissingDocumentReport);
        }
    }
    /**
     * Offset of the next page, sent as startLimit. At 0 the reply replaces outletList, and it
     * grows by 25 for each further page.
     */
    private long startLimit = 0;
    /**
     * True from queueing a list request until either callback runs.
     */
    boolean isLoading = false;
    /**
     * True while the list shows search results, so later pages keep sending the box text instead
     * of an empty search.
     */
    boolean isAutoCompleteTextSearched   = false;

    /**
     * Posts an in/out punch to add_in_out_details. The guard checks the fields this.latitude and
     * this.longitude, while the request body uses the parameters, which shadow the fields inside
     * getParams. On a success status it starts background location updates, clears the Utilities
     * database, flips and saves isAttend with today's date and the sent position, and relabels the
     * drawer's punch entry.
     */
    private void add_in_out_details(final double latitude, final double longitude) {
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();

        if (this.latitude == 0 || this.longitude == 0) {
            dialog.dismiss();
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setTitle("Unable to get Current Location.!").setMessage("Please check your GPS connection, Internet connection or Location Permissions. \nAllow all permissions then restart application and Try Again..!")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            alertDialogBuilder.show();
            return;
        }
        StringRequest request = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "add_in_out_details",
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        dialog.dismiss();
                        try {
                            // The status may carry an id after a dash: "success-57" splits into
                            // "success" and "57"; a plain "success" keeps the previous
                            // dailyTranId.
                            String res = (new JSONObject(response)).getString("status");
                            String[] parts = res.split("-");
                            String status;
                            if (parts.length > 1){
                                 dailyTranId = parts[1].trim();
                            } status = parts[0].trim();
                            if (status.equals("success")) {
                                // Called after the split, so background updates use the id from
                                // this reply when the reply had one.
                                UpdateBackgroundLocation.updateBackgroundLocation(getActivity(), dailyTranId);
                                utilities.truncateDatabase();
                                Toast.makeText(getActivity(), "Record Submitted Successfully.!", Toast.LENGTH_SHORT).show();
                                try {
                                    // isAttend flips here, after getParams has already sent the
                                    // old value, so the next punch sends the opposite status.
                                    isAttend = !isAttend;
                                    Calendar calendar = Calendar.getInstance();
                                    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                                    String attend_date = df.format(calendar.getTime());
                                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE).edit();
                                    editor.putBoolean("isAttend", isAttend);
                                    editor.putString("attend_date", attend_date);
                                    // The sent position is saved as floats; getParams of the next
                                    // punch reads it back to compute differenceByAndroid.
                                    editor.putFloat("lastLatitude",(float)latitude);
                                    editor.putFloat("lastLongitude",(float)longitude);
                                    editor.commit();
                                    try {
                                        NavigationView navigationView = getActivity().findViewById(R.id.nav_view);
                                        TextView tv_inPunch = navigationView.findViewById(R.id.tv_in_out);
                                        // The label comes from ActHome.strInpunchStatusNew, not
                                        // from isAttend: "1" shows OUT PUNCH and any other value
                                        // shows IN PUNCH.
                                        if(ActHome.strInpunchStatusNew.equals("1")){
                                            tv_inPunch.setText("OUT PUNCH");
                                        }else {
                                            tv_inPunch.setText("IN PUNCH");
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if(status.equals("error")) {

                            } }  catch (JSONException e) {     e.printStackTrace();  } } }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();  }}

        ) {  protected Map<String, String> getParams() {
                // differenceByAndroid is the straight-line distance in metres, from
                // Location.distanceTo, between the last saved punch position and this one; it
                // stays 0 when no last latitude is saved.
                Location locationB = new Location("");
                Location locationA = new Location("");
                locationA.setLatitude(latitude);
                locationA.setLongitude(longitude);
                SharedPreferences prefs = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
                double distance = 0;
                locationB.setLatitude(prefs.getFloat("lastLatitude", 0));
                locationB.setLongitude(prefs.getFloat("lastLongitude", 0));
                if (locationB.getLatitude() != 0) {
                    distance = locationB.distanceTo(locationA);
                }
                String locationHistoryString = utilities.getLocationRouteHistory();
                Map<String, String> params = new HashMap<>();
                String in_out_status;
                // in_out_status is "2" when isAttend is true and "1" otherwise; it is read before
                // the reply flips isAttend.
                if(isAttend){ in_out_status="2";
                }else {
                    in_out_status="1";
                }
                params.put("user_id", user_id);
                params.put("in_out_status",String.valueOf(in_out_status));
                params.put("latitude", String.valueOf(latitude));
                params.put("longitude", String.valueOf(longitude));
                // Separate network and GPS readings come from ActHome.gpsTracker, which
                // getLocation replaces on each call.
                params.put("networkLatitude", String.valueOf(ActHome.gpsTracker.getNetworkLatitude()));
                params.put("networkLongitude", String.valueOf(ActHome.gpsTracker.getNetworkLongitude()));
                params.put("gpsLatitude", String.valueOf(ActHome.gpsTracker.getGPSLatitude()));
                params.put("gpsLongitude", String.valueOf(ActHome.gpsTracker.getGPSLongitude())); params.put("differenceByAndroid", String.valueOf(distance));
                params.put("locationHistoryString", locationHistoryString);
                params.put("geoAddress", ClassGlobal.getGeoAddress(getActivity(),latitude, longitude));
                return  params; }  };
        // 25000 ms timeout with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));  ClassGlobal.getRequestQueue(getActivity()).add(request); }

    /**
     * Requests one page of nearby outlets for the given search text. It first refreshes latitude
     * and longitude from ActHome's locator when that locator has a location; otherwise it installs
     * a new locator and keeps the current values. Page 0 needs a non-zero position or it only
     * shows an alert, without touching isLoading or the list; later pages skip that check.
     */
    private void getOutletDetails(final String strSearchText) {

        if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation() && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
            latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
            longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
        } else {
            ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(
                    getActivity(), getActivity());
        }
        try {
            if (startLimit == 0) {
                if (latitude == 0 || longitude == 0) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setTitle("Unable to get Current Location.!")
                            .setMessage("Please check your GPS connection, Internet connection or Location Permissions. \nAllow all permissions then restart application and Try Again..!")
                            .setCancelable(false)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) { }
                            });

                    alertDialogBuilder.show();
                    return;
                }
            }
            //add dropdown selected id to params
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", user_id);
            params.put("latitude", String.valueOf(latitude));
            params.put("longitude", String.valueOf(longitude));
            params.put("startLimit", String.valueOf(startLimit));
            params.put("searchText", strSearchText); // Add search text
            // document_type is always the spinner position, 0 when no type has been chosen,
            // whatever strSearchText holds.
            params.put("document_type",String.valueOf(selectedId));

            for (Map.Entry<String,String> entry:params.entrySet()){
                Log.e("TAG", "Key:="+entry.getKey()+" : "+entry.getValue()) ;
            }
            // Set before enqueue so the scroll listener cannot request the next page again; both
            // callbacks and the catch clear it.
            isLoading = true;
            MyRetrofit.getRetrofitAPI().getNearByOutlets_new(params).enqueue(new Callback<BaseRetroResponse<List<OutletDetails>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<List<OutletDetails>>> call, retrofit2.Response<BaseRetroResponse<List<OutletDetails>>> response) {
                    isLoading = false;
                    // Page 0 clears the list before anything is added, so a new search or refresh
                    // replaces the rows even when the reply is empty or an error.
                    if (startLimit == 0) {
                        Utilities.dismissProgressDialog();
                        outletList.clear();
                    }
                    // Any non-200 code goes to the last branch with a generic toast; on page 0 the
                    // list has already been cleared by then.
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        if (response.body() != null && response.body().getStatus()) {
                            if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                ClassGlobal.hideKeyboard(getActivity());
                                Utilities.dismissProgressDialog();
                                // Later pages append; e.g. with startLimit 25 the second batch is
                                // added below the first 25 rows.
                                outletList.addAll(response.body().getResult());
                                mAdapter.notifyDataSetChanged();

                            } else {
                                // An empty later page leaves the rows as they are and only shows
                                // the toast.
                                if (startLimit == 0) {
                                    mAdapter.notifyDataSetChanged();
                                    Utilities.dismissProgressDialog();
                                }
                                Toast.makeText(getActivity(), "No Match Record Found", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utilities.dismissProgressDialog();
                            mAdapter.notifyDataSetChanged();
                            Toast.makeText(getActivity(), "No Match Record Found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utilities.dismissProgressDialog();
                        mAdapter.notifyDataSetChanged();
                        Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<List<OutletDetails>>> call, Throwable t) {
                    isLoading = false;
                    // A transport failure steps the offset back one page, e.g. from 50 to 25, so
                    // the next scroll to the end asks for the same page again; an HTTP error reply
                    // keeps the advanced offset.
                    if (startLimit >= 25)
                        startLimit -= 25;
                    // Only a failed first page is reported; a failed later page shows nothing.
                    if (startLimit == 0) {
                        Utilities.dismissProgressDialog();
                        Toast.makeText(getActivity(), "Internal Server Error.!Please Try Later.!", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception e) {
            isLoading = false;
            if (startLimit == 0) {
                Utilities.dismissProgressDialog();
            }
            e.printStackTrace();
        }
    }



    /**
     * Shows mFragment in content_frame on the back stack, but only when the GPS provider is on and
     * a fine or coarse location permission is held. With GPS off, it asks the shared locator to
     * enable GPS using _RequestID and, if that returns false, offers the location settings screen;
     * the fragment is not opened in that branch. Any exception, including one from a null locator,
     * is caught and logged.
     */
    public void openPinLocationFragment(Fragment mFragment,int _RequestID) {
        try {
            LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                if(!ActHome.getLocationUsingGoogleApi.enableGps(getActivity(),_RequestID)) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    final String action = Settings.ACTION_LOCATION_SOURCE_SETTINGS;
                    final String message = "Your GPS seems to be disabled, do you want to enable it?";
                    builder.setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface d, final int id) {
                                            startActivity(new Intent(action));
                                        }
                                    })
                            .setNegativeButton("No",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface d, final int id) {
                                            d.cancel();
                                        }
                                    });
                    builder.create().show();
                }
            } else {
                // The alert shows only when both permissions are missing; either one alone is
                // enough to continue.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setMessage("Please allow location permission from setting and try again..!")
                            .setCancelable(false)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                    alertDialogBuilder.show();
                    return;
                }
                FragmentManager fragmentManager;
                FragmentTransaction fragmentTransaction;
                fragmentManager = getFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.content_frame, mFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Resolves latitude and longitude in three steps: the shared locator, a second look at it if a
     * coordinate is still 0, and then the strings saved as currentLatitude and currentLongitude.
     * Whenever the locator has no location it is replaced by a new one, which later calls can
     * read. A new GPSTracker is also stored in ActHome.gpsTracker on every call.
     */
    public void getLocation() {
        ActHome.gpsTracker = new GPSTracker(getActivity());
        if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation()
                && ActHome.getLocationUsingGoogleApi.getLocation() != null){
            latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
            longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
        }else {
            ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(
                    getActivity(), getActivity());
        }
        if (latitude == 0 || longitude == 0) {
            if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation() &&
                    ActHome.getLocationUsingGoogleApi.getLocation() != null){
                latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
                longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
            }else {
                ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(
                        getActivity(), getActivity());
            }
        }
        if (latitude == 0 || longitude == 0) {
            SharedPreferences prefs = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
            String strLatitude = prefs.getString("currentLatitude", "0");
            String strLongitude = prefs.getString("currentLongitude", "0");
            // A blank saved string gives 0 and a missing key gives "0"; a non-numeric value makes
            // parseDouble throw to the caller.
            latitude = strLatitude.trim().length() > 0 ? Double.parseDouble(strLatitude) : 0;
            longitude = strLongitude.trim().length() > 0 ? Double.parseDouble(strLongitude) : 0;
        }
    }

    /**
     * Shows a progress dialog and, after locationTryTimeout * 10 ms (300 ms for the default 30),
     * dismisses it, reads the location again and broadcasts it through utilities. The delayed task
     * does nothing if the dialog has already been dismissed. It replaces the field dialog that
     * add_in_out_details also uses.
     */
    private void showDialog(){
        Context mContext = getActivity();
        dialog = new ProgressDialog(mContext);
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Getting your current location..!");
        dialog.setCancelable(false);
        dialog.show();
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        getLocation();
                        utilities.broadcastLocation(mContext, latitude, longitude);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        pdCanceller = new Handler();
        pdCanceller.postDelayed(progressRunnable, locationTryTimeout * 10);
    }

    @Override
    public void onResume() {
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

}
