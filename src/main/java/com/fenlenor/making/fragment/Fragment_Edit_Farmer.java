/*
 * Shows the farmers returned for the stored user_id in a paged, searchable list, where each row
 * can be edited, given a remark or sent a WhatsApp message. onCreateView reads the user from
 * shared preferences, takes a location fix and calls init. When online, init wires the views,
 * loads page 0 and loads the WhatsApp text template. getFarmerList is the one loading path: the
 * debounced search box, the refresh icon and the scroll listener each set startLimit and call it,
 * and its callbacks replace the list at offset 0 or append to it otherwise. Adding, editing and
 * adding a remark need ActHome.strInpunchStatusNew to equal "1"; otherwise a dialog offers an IN
 * punch instead.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.making.activity.ActHome;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.FarmerDetails;
import com.fenlenor.model.WhatsappMessageLink;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.GetLocationUsingGoogleApi;
import com.fenlenor.utils.MyRetrofit;
import com.fenlenor.utils.My_AutoCompleteTextView;
import com.fenlenor.utils.Utilities;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_Edit_Farmer extends Fragment {
    /** Debounce timers of the text watchers, cancelled when the view goes. */
    private Timer timer = new Timer();

    private View myview;
    /**
     * The one list object shared with the adapter. It is cleared when a response for offset 0
     * arrives and appended to for later offsets.
     */
    private List<FarmerDetails> farmerDetailsList;
    ImageView imgRefresh;

    TextView btnAddFarmer;
    SharedPreferences prefs;
    String user_id, user_name;

    boolean is_login;
    RecyclerView recyclerView;
    RecycleFarmerAdapter farmerAdapter;
    Class_ConnectionDetector cd;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Set to true when the user taps "IN" in any of the punch dialogs below.
     */
    boolean callAddInOutFunction = false;
    boolean refreshList = false;
    /**
     * A value of 0 means no fix is known. The refresh icon zeroes both, and the remark action
     * refuses to open while either is 0.
     */
    double latitude, longitude;
    /**
     * Row offset sent to the server as "startLimit". At 0 the request shows the progress dialog
     * and its response replaces the list. Paging raises it in steps of 25, and a failed page
     * lowers it by 25 again.
     */
    private long startLimit = 0;
    /**
     * Raised by the scroll listener before a page request and lowered in every callback and catch
     * of getFarmerList, so only one page request is in flight at a time.
     */
    private boolean isLoadingPage = false;
    /**
     * Search text of the most recent request, reused by the scroll listener so later pages keep
     * the same filter.
     */
    private String lastSearchText = "";
    My_AutoCompleteTextView atv_farmer_name;
    /**
     * True once a search of 3 or more characters has run. It lets the watcher react when the field
     * is emptied afterwards, which reloads the unfiltered list.
     */
    boolean isAutoCompleteTextSearched = false;

    /**
     * Passed by the add-farmer button through openPinLocationFragment to enableGps.
     */
    public static final int REQUEST_ID = 222;

    /**
     * Static, so it is shared by every instance. getMessageLink fills it from the first result,
     * and the WhatsApp button reads it together with link.
     */
    public static String message;
    public static String link;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The preferences are read before getLocation and init because the first getFarmerList
        // call in init sends user_id.
        myview = inflater.inflate(R.layout.xml_edti_farmer, container, false);
        prefs = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        user_id = prefs.getString("user_id", "");
        user_name = prefs.getString("user_name", "");

        is_login = prefs.getBoolean("is_login", false);
        getLocation();
        init();

        Log.e("farmerlis2", "farmerlis2");
        return myview;
    }

    public void init() {
        // The header lives in the hosting activity, not in this fragment's layout. It is hidden
        // here even though its text is set.
        TextView header = getActivity().findViewById(R.id.tv_logo);
        header.setVisibility(View.GONE);
        header.setText("FARMER DETAILS");

        cd = new Class_ConnectionDetector(getActivity());

        btnAddFarmer = (TextView) myview.findViewById(R.id.btnAddFarmer);
        atv_farmer_name = (My_AutoCompleteTextView) myview.findViewById(R.id.atv_dealer_name);
        imgRefresh = (ImageView) myview.findViewById(R.id.imgRefresh);
        recyclerView = (RecyclerView) myview.findViewById(R.id.recycleFarmer);
        recyclerView.setHasFixedSize(true);

        farmerDetailsList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the same list object, so clear and addAll in getFarmerList followed by
        // notifyDataSetChanged are enough to redraw the rows.
        farmerAdapter = new RecycleFarmerAdapter(getActivity(), farmerDetailsList);
        recyclerView.setAdapter(farmerAdapter);

        btnAddFarmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The registration screen opens only when the shared status equals "1". Any other
                // value, including an empty string, shows the dialog instead.
                if (ActHome.strInpunchStatusNew.equals("1")) {
                    callAddInOutFunction = false;
                    // openPinLocationFragment opens the screen only when GPS is on and a location
                    // permission is granted.
                    openPinLocationFragment(new Fragment_Farmer_Registration(), REQUEST_ID);
                } else {
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // Only records the choice. No screen is opened and no request
                                    // is sent from this dialog.
                                    callAddInOutFunction = true;
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    break;
                            }
                        }
                    };

                    // This dialog can be dismissed with Back, unlike the two dialogs in the row
                    // listeners.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setMessage("Currently you don't have done IN Punch, Do it Now?")
                            .setPositiveButton("IN", dialogClickListener).setNegativeButton("Later", dialogClickListener)
                            .setCancelable(true).setTitle("Exit").show();
                }
            }
        });

        atv_farmer_name.addTextChangedListener(
                new TextWatcher() {

                    // Quiet time after the last edit before the search runs.
                    private final long DELAY = 2000; // milliseconds

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(final Editable s) {


                        // Because && binds tighter than ||, this reads as (text not empty) or (a
                        // search ran). Emptying the field after a search still reloads the list.
                        // Emptying it when no search ran does nothing.
                        if (s != null && s.length() > 0 || isAutoCompleteTextSearched) {
                            try {

                                // The text is read once per change and trimmed. "  abc " searches
                                // "abc", while spaces alone trim to "" and take the reload-all
                                // branch below.
                                final String strSearchText = atv_farmer_name.getText().toString().trim();

                                // A cancelled Timer cannot schedule again, so each change replaces
                                // it with a new one. Typing "a", "ab" and "abc" half a second
                                // apart leaves only the "abc" task, which runs 2000 ms after the
                                // last key.
                                timer.cancel();
                                timer = new Timer();
                                timer.schedule(

                                        new TimerTask() {
                                            @Override
                                            public void run() {

                                                try {
                                                    // TimerTask runs on the Timer's own thread, so view
                                                    // changes and the Handler must go to the UI thread.
                                                    // If the fragment is detached, getActivity returns
                                                    // null and the exception is caught and printed
                                                    // below.
                                                    getActivity().runOnUiThread(new Runnable() {

                                                        @Override
                                                        public void run() {


                                                            // The refresh icon is hidden while a search may be
                                                            // active and shown again only when the field is
                                                            // empty.
                                                            imgRefresh.setVisibility(View.GONE);

                                                            // A search needs at least 3 characters. For example, "ab" sends
                                                            // nothing and "abc" does. Lengths 1 and 2 fall
                                                            // through both branches and leave the list as it is.
                                                            if (strSearchText.length() > 2) {

                                                                // A new search starts again from offset 0, so its
                                                                // response replaces the rows instead of appending to
                                                                // them.
                                                                startLimit = 0;
                                                                isAutoCompleteTextSearched = true;

                                                                // This Handler is created on the UI thread, so it
                                                                // posts there. With the 200 ms delay, a search
                                                                // starts about 2.2 s after the last key.
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {

                                                                        getFarmerList(strSearchText);
                                                                    }
                                                                }, 200);
                                                            } else if (strSearchText.length() == 0) {

                                                                // Emptying the field ends search mode and reloads
                                                                // the unfiltered list from offset 0, about 2.5 s
                                                                // after the last key.
                                                                imgRefresh.setVisibility(View.VISIBLE);
                                                                startLimit = 0;
                                                                // Cleared so that later changes to an empty field do
                                                                // not reload the list again.
                                                                isAutoCompleteTextSearched = false;

                                                                new Handler().postDelayed(new Runnable() {


                                                                    @Override
                                                                    public void run() {

                                                                        getFarmerList(strSearchText);
                                                                    }
                                                                }, 500);
                                                            }
                                                        }
                                                    });
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        },
                                        DELAY
                                );
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

        );

        imgRefresh.setOnClickListener(

                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Zeroing the coordinates forces getLocation to read a fresh fix. If none
                        // is available, the remark action is blocked until one is.
                        latitude = 00;
                        longitude = 00;
                        // The location refresh runs whether or not there is a connection. The list
                        // reload below runs only when online.
                        getLocation();
                        if (cd.isConnectingToInternet()) {
                            startLimit = 0;
                            getFarmerList("");
                        }
                    }
                }

        );
        // Startup loading runs only when a connection is found. Offline, the list stays empty
        // until the refresh icon is used while online.
        if (cd.isConnectingToInternet()) {
            getLocation();
            getFarmerList("");
            getMessageLink();


        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean isDragging = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The visible row count plus the first visible position reaching the total means
                // the last row is on screen. With 25 rows, 8 visible and the first at 17, 8 + 17 =
                // 25 >= 25, so the next page is requested.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView
                        .getLayoutManager()).findFirstVisibleItemPosition();
                // This loads the next page when the last item is visible, at least 20 rows are
                // loaded and no page is loading. Each trigger moves the offset by 25 (0, 25, 50 …)
                // and passes the last search text, so the following pages keep the search filter.
                if (!isLoadingPage && visibleItemCount + firstVisibleItemPosition >= totalItemCount
                        && firstVisibleItemPosition >= 0 && farmerDetailsList.size() >= 20) {
                    // The flag is set before the request so that further onScrolled calls during
                    // the same load do not send a second request for a later offset.
                    isLoadingPage = true;
                    startLimit += 25;
                    getFarmerList(lastSearchText);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isDragging = false;
                } else if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    isDragging = true;
                } else if (RecyclerView.SCROLL_STATE_SETTLING == newState) {
                    isDragging = false;
                }
            }
        });

    }


    /**
     * Fetches the WhatsApp text template and base link and keeps the first result in the static
     * message and link fields. A dialog that cannot be dismissed by the user blocks the screen
     * until a callback closes it, and every path below dismisses it.
     */
    private void getMessageLink() {

        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(R.string.app_name);
        progressDialog.setMessage("Wait while loading ..!!");
        progressDialog.setCancelable(false);
        progressDialog.show();

        try {

            Call<BaseRetroResponse<ArrayList<WhatsappMessageLink>>> whatsappMessage = MyRetrofit.getRetrofitAPI().getWhatsappMessage();
            whatsappMessage.enqueue
                    (new Callback<BaseRetroResponse<ArrayList<WhatsappMessageLink>>>() {
                        @Override
                        public void onResponse(Call<BaseRetroResponse<ArrayList<WhatsappMessageLink>>> call, Response<BaseRetroResponse<ArrayList<WhatsappMessageLink>>> response) {

                            progressDialog.dismiss();
                            try {
                                // A false status or a missing body shows a toast. A true status
                                // with a null or empty result stores nothing and shows nothing.
                                if (response.body() != null && response.body().getStatus()) {
                                    ArrayList<WhatsappMessageLink> result = response.body().getResult();
                                    if(result != null && !result.isEmpty()){
                                        // Only the first entry is used, and any others are
                                        // ignored.
                                        WhatsappMessageLink whatsappMessageLink = result.get(0);
                                        message = whatsappMessageLink.getFldMessage();
                                        link = whatsappMessageLink.getFldLink();
                                        Log.d("WhatsappMessage====", message + "\n\n" +link);
                                    }
                                } else {
                                    Toast.makeText(getActivity(), "Something went wrong..\nPlease try again..", Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity(), "Something went wrong..\nPlease try again..", Toast.LENGTH_LONG).show();
                            }

                        }

                        @Override
                        public void onFailure(Call<BaseRetroResponse<ArrayList<WhatsappMessageLink>>> call, Throwable t) {
                            progressDialog.dismiss();
                            Toast.makeText(getActivity(), "Something went wrong..\nPlease try again..", Toast.LENGTH_LONG).show();
                        }
                    });
        } catch (Exception e) {
            // Covers errors raised while building or enqueuing the call, before any callback runs.
            progressDialog.dismiss();
            Toast.makeText(getActivity(), "Something went wrong..\nPlease try again..", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Holds the row views, looked up once when each row is inflated and reused on every bind.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvFarmerName;
        ImageView imgPinLocation;
        LinearLayout llFarmerEdit,ll_add_remark;
        ImageView ivWhatsapp;

        public ViewHolder(View itemView) {

            super(itemView);

            imgPinLocation = (ImageView) itemView.findViewById(R.id.imgPinLocation);
            tvFarmerName = (TextView) itemView.findViewById(R.id.tv_name);
            llFarmerEdit = (LinearLayout) itemView.findViewById(R.id.ll_edit);
            ll_add_remark = (LinearLayout) itemView.findViewById(R.id.ll_add_remark);

            ivWhatsapp = (ImageView) itemView.findViewById(R.id.ivWhatsapp);
        }
    }

    /**
     * Binds FarmerDetails rows. The list it holds is the fragment's own list object, passed in by
     * init.
     */
    public class RecycleFarmerAdapter extends RecyclerView.Adapter<ViewHolder> {
        Context context;
        List<FarmerDetails> farmerDetailsList;

        public RecycleFarmerAdapter(Context context, List<FarmerDetails> farmerDetailsArrayList) {
            this.context = context;
            this.farmerDetailsList = farmerDetailsArrayList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            // The row is inflated against the parent for its layout params but not attached,
            // because RecyclerView attaches it itself.
            ViewGroup itemView = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xml_edit_farmer_row, viewGroup, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // The bound position is captured here and used by all three click listeners below to
            // pick the farmer.
            final FarmerDetails farmerDetails = farmerDetailsList.get(position);
            // Shows the name and mobile number separated by "/ ", such as "Name/ 9000000000".
            holder.tvFarmerName.setText(String.format("%s/ %s", farmerDetails.getFld_farmer_name(), farmerDetails.getFld_mobile_no()));


            holder.llFarmerEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (ActHome.strInpunchStatusNew.equals("1")) {

                        Bundle bundle = new Bundle();
                        // The tapped row goes as a Parcelable under "list", with "is_update" set
                        // to "yes".
                        bundle.putParcelable("list", farmerDetailsList.get(position));
                        bundle.putString("is_update", "yes");

                        // When the user comes back, the view is rebuilt and init calls
                        // getFarmerList(""). A zero offset makes that call show the dialog and
                        // replace the rows.
                        startLimit = 0;

                        Fragment_Farmer_Registration fragment_farmer_registration = new Fragment_Farmer_Registration();
                        fragment_farmer_registration.setArguments(bundle);
                        // Clearing the field runs the watcher. If a search was active, this queues
                        // a reload of the full list. The replace below destroys this view, and
                        // onDestroyView cancels that timer if the view goes before the timer
                        // fires.
                        atv_farmer_name.setText("");
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.content_frame, fragment_farmer_registration);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    } else {
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        callAddInOutFunction = true;
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:

                                        break;
                                }
                            }
                        };

                        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                        dialog.setMessage("Currently You don't have done IN Punch, Do it Now?")
                                .setPositiveButton("IN", dialogClickListener).setNegativeButton("Later", dialogClickListener)
                                .setCancelable(false).setTitle("Exit").show();
                    }
                }
            });

            holder.ll_add_remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (ActHome.strInpunchStatusNew.equals("1")) {

                        // Either coordinate at 0 counts as no fix, so the remark screen gets only
                        // a fix that is known.
                        if(  latitude !=00 && longitude != 00) {

                            String farmer_id = farmerDetailsList.get(position).getFarmerId();

                            Bundle bundle = new Bundle();
                            bundle.putString("farmer_id", farmer_id);
                            bundle.putDouble("latitude", latitude);
                            bundle.putDouble("longitude", longitude);
                            Fragment_AddRemarkFarmer fragment_addRemarkFarmer = new Fragment_AddRemarkFarmer();
                            fragment_addRemarkFarmer.setArguments(bundle);
                            atv_farmer_name.setText("");
                            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                            // The remark screen is added on top rather than replacing this one.
                            // This fragment's view stays, so a reload queued by clearing the field
                            // above can still run.
                            fragmentTransaction.add(R.id.content_frame, fragment_addRemarkFarmer);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();

                        }else {
                            Toast.makeText(getActivity(), "Please check your GPS connection and try again..!", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        callAddInOutFunction = true;
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:

                                        break;
                                }
                            }
                        };

                        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                        dialog.setMessage("Currently You don't have done IN Punch, Do it Now?")
                                .setPositiveButton("IN", dialogClickListener).setNegativeButton("Later", dialogClickListener)
                                .setCancelable(false).setTitle("Exit").show();
                    }
                }
            });

            holder.ivWhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // NO_WRAP keeps the Base64 text on one line so that it can sit in a single
                        // URL path segment.
                        String encodedUserId = Base64.encodeToString(user_id.getBytes(), Base64.NO_WRAP);
                        System.out.println("encodedUserId === " + encodedUserId);

                        // Format the phone number properly
                        String phone = farmerDetailsList.get(position).getFld_mobile_no();
                        if (!phone.startsWith("+91")) {
                            // A number stored without the country prefix gets it, so "9000000000"
                            // becomes "+919000000000".
                            phone = "+91" + phone;
                        }

                        // message and link are set only by a successful getMessageLink. Until then
                        // these calls throw, and the catch below shows the toast. CRLF pairs
                        // become plain newlines before the text is sent.
                        String finalMessage = message.replace("\r\n", "\n").trim();
                        String finalLink = link.trim();

                        if (!finalLink.startsWith("http://") && !finalLink.startsWith("https://")) {
                            finalLink = "https://" + finalLink;
                        }

                        if (finalLink.endsWith("/")) {
                            finalLink = finalLink.substring(0, finalLink.length() - 1);
                        }

                        // Now safely add single trailing slash
                        finalLink += "/";
                        // Adds two Base64 path segments, the user id and then the farmer id,
                        // followed by the fixed segment "F". For example, user_id "12" adds
                        // "MTI=".
                        finalLink += encodedUserId + "/" + Base64.encodeToString(farmerDetailsList.get(position).getFarmerId().getBytes(), Base64.NO_WRAP) + "/F";


                        System.out.println("Final cleaned link === " + finalLink);
                        // Build full message: text, blank line, personal order link
                        String fullMessage = finalMessage + "\n\n" + finalLink;

                        // URLEncoder uses form encoding, so spaces become "+" and newlines become
                        // "%0A" inside the text parameter.
                        String encodedMessage = URLEncoder.encode(fullMessage, "UTF-8");
                        // Everything except digits and "+" is removed from the number, so "+91
                        // 90000-00000" becomes "+919000000000".
                        String whatsappUrl = "https://wa.me/" + phone.replaceAll("[^\\d+]", "") + "?text=" + encodedMessage;

                        // Open WhatsApp chat
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(whatsappUrl));
                        // If no installed app handles the URL, startActivity throws
                        // ActivityNotFoundException, which the catch turns into the toast.
                        v.getContext().startActivity(intent);
                    } catch (Exception e) {

                        // Any failure in building or opening the link ends here and shows one
                        // toast.
                        e.printStackTrace();

                        Toast.makeText(v.getContext(), "WhatsApp not installed or invalid number", Toast.LENGTH_SHORT).show();
                    }
                }
            });


        }


        @Override
        public int getItemCount() {
            return farmerDetailsList.size();
        }
    }

    /**
     * Sends user_id, startLimit and the search text, then fills farmerDetailsList from the
     * response. Every loader funnels through here: the search watcher, the refresh icon, init and
     * the scroll listener. The caller sets startLimit first, and that value decides whether the
     * progress dialog shows and whether the response replaces or extends the list.
     */
    public void getFarmerList(final String strSearchText) {

        try {
            // The progress dialog is shown only for the first page, so loading later pages does
            // not block the list.
            if (startLimit == 0)
                Utilities.showProgressDialog(getActivity());
            // Stored before the request, so a later page repeats this filter even if the request
            // fails.
            lastSearchText = strSearchText;

            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", user_id);
            params.put("startLimit", String.valueOf(startLimit));
            params.put("searchText", strSearchText);

            for (Map.Entry<String, String> entry : params.entrySet()) {
                Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
            }


            Call<BaseRetroResponse<List<FarmerDetails>>> getFrameList = MyRetrofit.getRetrofitAPI().getFramerList(params);

            getFrameList.enqueue(new Callback<BaseRetroResponse<List<FarmerDetails>>>() {

                @Override
                public void onResponse(Call<BaseRetroResponse<List<FarmerDetails>>> call, Response<BaseRetroResponse<List<FarmerDetails>>> response) {
                    // Lowered before anything else so that paging can resume after any response,
                    // including an error.
                    isLoadingPage = false;
                    if (startLimit == 0) {
                        Utilities.dismissProgressDialog();
                        // Old rows are dropped before the response is checked. A non-200 or
                        // false-status answer for page 0 therefore leaves the list empty.
                        farmerDetailsList.clear();
                        farmerAdapter.notifyDataSetChanged();
                    }

                    // Any non-200 code shows a toast and adds nothing.
                    if (response.code() == HttpURLConnection.HTTP_OK) {

                        if (response.body() != null) {

                            if (response.body() != null && response.body().getStatus()) {

                                ClassGlobal.hideKeyboard(getActivity());
                                Utilities.dismissProgressDialog();
                                // For page 0 the list was just cleared, so this works as a
                                // replacement. For later pages it appends below the rows already
                                // shown.
                                farmerDetailsList.addAll(response.body().getResult());
                                farmerAdapter.notifyDataSetChanged();
                            } else {
                                // A false status shows the toast for any page, including a later
                                // page that returned no more rows.
                                if (startLimit == 0)
                                    farmerAdapter.notifyDataSetChanged();

                                Toast.makeText(getActivity(), "No Match Record Found", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<List<FarmerDetails>>> call, Throwable error) {
                    isLoadingPage = false;
                    // The offset rolls back one step so the next scroll retries the same page. A
                    // failure at 50 returns to 25, and the next trigger adds 25 back to 50. A
                    // failure at 25 returns to 0, which then also dismisses the dialog and shows
                    // the toast.
                    if (startLimit >= 25)
                        startLimit -= 25;
                    if (startLimit == 0) {
                        Utilities.dismissProgressDialog();
                        Toast.makeText(getActivity(), "Internal Server Error.!Please Try Later.!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            // An error thrown before enqueue produces no callback, so the flag and the dialog are
            // reset here.
            isLoadingPage = false;
            if (startLimit == 0)
                Utilities.dismissProgressDialog();
            e.printStackTrace();
        }
    }


    /**
     * Opening the target needs GPS enabled and either fine or coarse location permission. The
     * requestCode argument is passed on to enableGps. If enableGps returns false, the user is
     * offered the system location settings.
     */
    public void openPinLocationFragment(Fragment fragment, int requestCode) {
        try {
            LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Either permission is enough. Without both, only a message is shown, and no
                // permission request is made.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.content_frame, fragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                } else {
                    // "Ok" only closes the dialog, and the target screen is not opened.
                    new AlertDialog.Builder(getActivity()).
                            setMessage("Please allow location permission from setting and try again..!").setCancelable(false).
                            setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            }).show();
                }
            } else {

                // When enableGps returns true, nothing more happens here, and the target screen is
                // not opened by this call.
                boolean result = ActHome.getLocationUsingGoogleApi.enableGps(getActivity(), requestCode);
                if (!result) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                            .setCancelable(false)
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {

                                            // Opens the system location settings. Nothing here
                                            // reacts when the user returns, so the button must be
                                            // tapped again.
                                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

                                        }
                                    }
                            )
                            .setNegativeButton("No",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {
                                            dialog.cancel();
                                        }
                                    }
                            );
                    final AlertDialog alert = builder.create();
                    alert.show();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies a fix from the shared ActHome.getLocationUsingGoogleApi into latitude and longitude.
     * When that object is missing, cannot locate or has no location, it is replaced with a new
     * instance and the coordinates keep their previous values. A second pass runs when either
     * coordinate is still 0. It reads from whatever instance is now stored, including one just
     * created.
     */
    public void getLocation() {
        if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation() && (ActHome.getLocationUsingGoogleApi.getLocation() != null)) {
            latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
            longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
        } else {
            ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
        }
        // For example, right after the refresh icon zeroes both values, this pass makes one more
        // attempt before the method returns.
        if (latitude == 0.0 || longitude == 0.0) {
            if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation() && (ActHome.getLocationUsingGoogleApi.getLocation() != null)) {
                latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
                longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
            } else {
                ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
            }
        }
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

    @Override
    public void onDestroyView() {
        // Cancels the latest timer, the only one that can still hold a pending search. The watcher
        // builds a new Timer before scheduling, so this cancelled one is never used again when the
        // view is rebuilt from the back stack.
        timer.cancel();
        super.onDestroyView();
    }
}
