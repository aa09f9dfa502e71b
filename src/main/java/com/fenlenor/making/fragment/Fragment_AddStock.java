/*
 * Runs a stock-entry screen for one dealer. On opening it asks for location permission, reads the
 * network position and turns it into an address, shows the saved signature, and opens a dealer
 * search dialog that cannot be cancelled and is filled from the server. Picking a dealer saves
 * that dealer's id in preferences, wiping the local greenDAO stock table when the dealer has
 * changed, and then loads the categories as tabs. The products of each category come from that
 * table or from the server, which then upserts into it. Edits to cases and units are debounced,
 * totalled and written back to the table. Submitting needs a signature name and a connection, and
 * sends every row flagged "1" with the location, then clears the table and opens ActHome.
 */
package com.fenlenor.making.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.greendaodb.TblStockProducts;
import com.fenlenor.greendaodb.TblStockProductsDao;
import com.fenlenor.making.activity.ActHome;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.Category;
import com.fenlenor.model.DealerName;
import com.fenlenor.model.Product;
import com.fenlenor.utils.App;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.FragmentCalback;
import com.fenlenor.utils.GPSTracker;
import com.fenlenor.utils.MyRetrofit;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements FragmentCalback so that the signature screen it opens can be handed this fragment
 * through setFragmentCalback; sendMessageToParent reloads the signature preview.
 */
public class Fragment_AddStock extends Fragment implements FragmentCalback {
    /** Debounce timers of the text watchers, cancelled when the view goes. */
    private Timer timer = new Timer();

    View rootView;
    TextView tvHeaderText;
    ImageView ivFragmentHeader;
    Button btnSubmitStock;
    RecyclerView recyclerView;
    /**
     * The adapter reads stockCompareProductsList, not stockProductsList, so the rows on screen are
     * whatever that list holds at the moment of the last notify.
     */
    StockRecyclerAdapter recyclerAdapter = new StockRecyclerAdapter();
    /**
     * stockProductsList holds either the rows just fetched for one category or every row in the
     * table, depending on the loader; stockCompareProductsList is the adapter's source and is
     * swapped for a new list by insertProductsToLocalTable.
     */
    List<TblStockProducts> stockProductsList, stockCompareProductsList, stockApplyToRecyclerviewProductsList;
    Class_ConnectionDetector cd;
    TblStockProductsDao tblStockProductsDao;
    private Calendar myCalendar;
    private TextInputEditText etStockDate;

    private int stockForMonth = 0;
    ImageView ivClose;
    SharedPreferences preferences;
    private GPSTracker gpsTracker;
    /**
     * Boxed so they stay null until a location is read; addStock tries again when latitude is null
     * or 0.0.
     */
    Double latitude, longitude;
    /**
     * All default to "", so a value that is never set reaches the server as an empty parameter;
     * address keeps "" when geocoding finds nothing, strDealerId is set when a dealer is tapped,
     * and stockDealerSelected is the dealer stored by an earlier visit.
     */
    String userId = "", categoryId = "", stockDate = "", address = "",
            strDealerId = "", strUserType = "", strCategoryId = "", stockDealerSelected = "";

    TabLayout tabLayout;
    /**
     * Rebuilt on each submit from the rows whose isStockInserted flag is "1".
     */
    List<TblStockProducts> finalStockProductsList = new ArrayList<>();
    /**
     * Static, so every instance of this class shares one dialog reference; the close icon and
     * dealer selection dismiss whatever it points to.
     */
    public static Dialog popup_dialog;
    RecyclerView rvPurchaseCount, recyclerViewDealerSearch;
    Dialog purchaseQtyDialog;
    /**
     * dealerArrayList is replaced by the server result; dealerFilteredArrayList is one reused list
     * that each search clears and refills.
     */
    ArrayList<DealerName> dealerArrayList = new ArrayList<>(), dealerFilteredArrayList;
    TextView tvDealerName, tvClose;
    public static ImageView img_signature;
    public static TextView tvTotalStockQty;
    DealerSearchAdapter dealerSearchAdapter;
    /**
     * Holds a category id when a tab is selected, but an adapter position when the category
     * adapter is clicked.
     */
    private int selectedCategoryPosition = 0;
    ArrayList<Category> categoryArrayList = new ArrayList<>();
    CategoryRecyclerAdapter categoryRecyclerAdapter = new CategoryRecyclerAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init looks up every view through rootView, so it must run after inflation and before the
        // view is returned.
        rootView = inflater.inflate(R.layout.xml_submit_stock, container, false);
        init();
        return rootView;
    }

    /**
     * The order matters: the permission request and location read come first, view lookups and
     * listeners next, and the dealer dialog is shown last, so nothing can be picked before the
     * DAO, preferences and connection detector exist.
     */
    private void init() {
        dealerFilteredArrayList = new ArrayList<>();

        stockProductsList = new ArrayList<>();

        // requestPermissions returns at once, so on a first run the location read below happens
        // before the user answers; canGetLocation gates it, and addStock retries later.
        checkPermission();
        gpsTracker = new GPSTracker(getActivity());
        if (gpsTracker.canGetLocation()) {

            latitude = gpsTracker.getNetworkLatitude();
            longitude = gpsTracker.getNetworkLongitude();
            // getGeoAddress takes longitude first, so the arguments are passed in that order on
            // purpose.
            getGeoAddress(getActivity(), longitude, latitude);

        }

        stockCompareProductsList = new ArrayList<>();
        stockApplyToRecyclerviewProductsList = new ArrayList<>();

        tabLayout = rootView.findViewById(R.id.tabLayout);
        tvDealerName = rootView.findViewById(R.id.tvDealerName);
        img_signature = rootView.findViewById(R.id.img_signature);
        // A decode failure or a missing file falls back to the placeholder signature image.
        try {
            // An empty SIGNATURE_IMAGE_NAME means no signature has been captured yet, and the
            // placeholder is shown.
            if (!ClassGlobal.SIGNATURE_IMAGE_NAME.equals("")) {
                img_signature.setImageBitmap(BitmapFactory.decodeFile(
                        android.os.Environment.DIRECTORY_PICTURES + "/2131689509/" + ClassGlobal.SIGNATURE_IMAGE_NAME));
            } else {
                img_signature.setImageResource(R.mipmap.signature);
            }

        } catch (Exception e) {
            e.printStackTrace();
            img_signature.setImageResource(R.mipmap.signature);
        }
        img_signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActHome.Flag = 1;
                Fragment fragment = new FragmentSignature();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                ((FragmentSignature) fragment).setFragmentCalback(Fragment_AddStock.this);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // add rather than replace keeps this fragment and its entered values alive under
                // the signature screen, and the back-stack entry lets Back return to it.
                transaction.add(R.id.content_frame, fragment);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        // Loads the signature again from the app's external pictures folder; this runs after the
        // attempt above, so its result is the image that ends up showing.
        sendMessageToParent(true);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        btnSubmitStock = rootView.findViewById(R.id.btnSubmitStock);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is attached while stockCompareProductsList is still empty, so the list shows
        // no rows until a category is loaded.
        recyclerView.setAdapter(recyclerAdapter);

        // Casts the application context to App to reach its greenDAO session; every local read and
        // write in this class goes through this DAO.
        tblStockProductsDao = ((App) getActivity().getApplicationContext()).getDaoSession().getTblStockProductsDao();
        cd = new Class_ConnectionDetector(getActivity());

        // The keys used on this preferences file are user_id, stockDealerSelected and IsApiCalled.
        preferences = getActivity().getSharedPreferences("VIJAYA", Activity.MODE_PRIVATE);
        userId = preferences.getString("user_id", "");
        stockDealerSelected = preferences.getString("stockDealerSelected", "");

        btnSubmitStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A submit needs a signature name first; when offline the tap does nothing and
                // shows no message.
                if (ClassGlobal.SIGNATURE_IMAGE_NAME.equals("")) {
                    Toast.makeText(getActivity(), "Please Add digital signature..!", Toast.LENGTH_SHORT).show();
                } else {
                    if (cd.isConnectingToInternet()) {
                        addStock();
                    }
                }
            }
        });

        // The dealer must be chosen before anything else, because getProductStock and addStock
        // both send strDealerId.
        showDealerSearchDialog();
    }

    /**
     * Builds a dialog that ignores Back and outside taps, so the only ways out are tapping a
     * dealer, which continues the flow, or the close icon, which also leaves this screen.
     */
    private void showDealerSearchDialog() {

        popup_dialog = new Dialog(getActivity());
        popup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup_dialog.setContentView(R.layout.dialog_search_dealer_name);
        popup_dialog.setCanceledOnTouchOutside(false);
        popup_dialog.setCancelable(false);
        ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
        // The transparent 40-pixel inset leaves a margin around the dialog inside the full-width
        // window.
        InsetDrawable inset = new InsetDrawable(back, 40);
        popup_dialog.getWindow().setBackgroundDrawable(inset);
        popup_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerViewDealerSearch = popup_dialog.findViewById(R.id.mRecyclerView);
        EditText mSearchBox = popup_dialog.findViewById(R.id.mSearchBox);
        ivClose = popup_dialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_dialog.dismiss();
                // Closing without a dealer also pops the back stack, since this screen cannot work
                // without one.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        mSearchBox.addTextChangedListener(new TextWatcher() {
            // Keystrokes that come less than 50 ms apart collapse into a single search.
            private final long DELAY = 50; // milliseconds

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable textChanged) {
                try {
                    final String strSearchText = mSearchBox.getText().toString().trim();
                    // Cancels the search still pending from the last keystroke; a new Timer is
                    // needed because a cancelled java.util.Timer throws IllegalStateException when
                    // asked to schedule again.
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    try {
                                        // TimerTask runs on the Timer's background thread, so
                                        // adapter changes are posted to the UI thread; if the
                                        // fragment is detached, getActivity() gives null and the
                                        // exception is caught below.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // An empty box restores the full dealer list rather
                                                // than searching for "".
                                                if (strSearchText.length() > 0) {
                                                    // The query is lowercased to match the lowercased
                                                    // dealer fields in performDealerSearch.
                                                    performDealerSearch(strSearchText.trim().toLowerCase(), dealerArrayList);
                                                } else {
                                                    dealerSearchAdapter = new DealerSearchAdapter(dealerArrayList);
                                                    recyclerViewDealerSearch.setAdapter(dealerSearchAdapter);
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
        });

        // Offline, the dialog opens with an empty list and there is no retry.
        if (cd.isConnectingToInternet()) {
            getDealerDetails();
        }

        popup_dialog.show();
    }

    /**
     * Asks for the user's dealers with an empty searchText, so the whole list comes back once and
     * all filtering happens on the device.
     */
    public void getDealerDetails() {
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setTitle(R.string.app_name);
        pd.setMessage("Wait while loading..!!");
        pd.setCancelable(false);
        pd.show();

        try {
            Map<String, String> param = new HashMap<>();

            param.put("user_id", userId);
            param.put("userType", "dealer");
            param.put("searchText", "");

            for (Map.Entry<String, String> entry : param.entrySet()) {
                Log.e("TAG", "Key : " + entry.getKey() + ":" + entry.getValue());
            }

            MyRetrofit.getRetrofitAPI().getTalukaWiseOutletForOrder(param)
                    .enqueue(new Callback<BaseRetroResponse<ArrayList<DealerName>>>() {
                        @Override
                        public void onResponse(Call<BaseRetroResponse<ArrayList<DealerName>>> call, Response<BaseRetroResponse<ArrayList<DealerName>>> response) {
                            pd.dismiss();
                            // Success needs both a body and a true status; a false status, or a
                            // missing body, shows the message or error_message and then leaves the
                            // screen.
                            if (response.body() != null && response.body().getStatus()) {
                                parseResponseFormData(response.body());
                            } else {
                                Toast.makeText(getActivity(), response.body() != null ? response.body().getMessage() : getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                                getActivity().getSupportFragmentManager().popBackStack();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseRetroResponse<ArrayList<DealerName>>> call, Throwable t) {
                            // A network failure only shows a toast; the dialog stays open with
                            // whatever list it had.
                            pd.dismiss();
                            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            pd.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The result is applied only when the body carries a non-empty message; a blank message leaves
     * the dialog's list as it was.
     */
    private void parseResponseFormData(BaseRetroResponse<ArrayList<DealerName>> body) {
        if (body != null && !body.getMessage().isEmpty()) {
            try {

                // Stores the server's list itself; later searches and the empty-query reset both
                // read from this reference.
                dealerArrayList = body.getResult();
                dealerSearchAdapter = new DealerSearchAdapter(dealerArrayList);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                recyclerViewDealerSearch.setLayoutManager(layoutManager);
                recyclerViewDealerSearch.setAdapter(dealerSearchAdapter);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Case-insensitive substring match across outlet name, person, address, code and mobile, with
     * null fields treated as ""; for example the query "10" matches a dealer whose code is "D102".
     */
    private void performDealerSearch(String strSearchText, ArrayList<DealerName> dealerArrayList) {

        if (dealerArrayList != null) {
            dealerFilteredArrayList.clear();

            for (int i = 0; i < dealerArrayList.size(); i++) {
                String outletName = dealerArrayList.get(i).getFld_outlet_name() != null ? dealerArrayList.get(i).getFld_outlet_name().trim().toLowerCase() : "";
                String outletPerson = dealerArrayList.get(i).getFld_outlet_person() != null ? dealerArrayList.get(i).getFld_outlet_person().trim().toLowerCase() : "";
                String outletAddress = dealerArrayList.get(i).getFld_outlet_address() != null ? dealerArrayList.get(i).getFld_outlet_address().trim().toLowerCase() : "";
                String strCode = dealerArrayList.get(i).getFld_code() != null ? dealerArrayList.get(i).getFld_code().trim().toLowerCase() : "";
                String mobileNumber = dealerArrayList.get(i).getFld_outletper_mobile() != null ? dealerArrayList.get(i).getFld_outletper_mobile().trim().toLowerCase() : "";
                if (outletName.contains(strSearchText) || outletPerson.contains(strSearchText) || outletAddress.contains(strSearchText) || strCode.contains(strSearchText) || mobileNumber.contains(strSearchText)) {
                    dealerFilteredArrayList.add(dealerArrayList.get(i));
                }
            }
        }
        // Both branches install a new adapter over the shared filtered list; the empty branch also
        // shows a toast, so the user sees an empty list rather than the old matches.
        if (dealerFilteredArrayList.size() == 0) {
            Toast.makeText(getActivity(), "No Dealer Found..!", Toast.LENGTH_SHORT).show();
            dealerSearchAdapter = new DealerSearchAdapter(this.dealerFilteredArrayList);
            recyclerViewDealerSearch.setAdapter(dealerSearchAdapter);
            dealerSearchAdapter.notifyDataSetChanged();
        } else {
            dealerSearchAdapter = new DealerSearchAdapter(this.dealerFilteredArrayList);
            recyclerViewDealerSearch.setAdapter(dealerSearchAdapter);
            dealerSearchAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Reverse-geocodes to a single result and keeps its first address line; when nothing is found
     * or an IOException occurs, address keeps its earlier value, which is "" at first.
     */
    private void getGeoAddress(Context context, double longi, double latt) {
        Geocoder geocoder = null;
        List<Address> addresses = null;
        try {
            geocoder = new Geocoder(context, Locale.getDefault());
            addresses = geocoder.getFromLocation(latt, longi, 1);
            if (addresses != null && addresses.size() > 0)
                address = addresses.get(0).getAddressLine(0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both fine and coarse location must already be granted to skip the request; the answer comes
     * back later to the activity under request code 123.
     */
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Location permissions already granted.
        } else {
            // Ask for the location permissions.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 123);
        }
    }

    /**
     * Does nothing unless the flag is true; it rebuilds the preview from the FenleNor folder under
     * the app's external pictures directory, and decodeFile returns null for a missing file, which
     * leaves the image view blank.
     */
    @Override
    public void sendMessageToParent(boolean isFromChildFragment) {
        if (isFromChildFragment) {
            try {
                if (!ClassGlobal.SIGNATURE_IMAGE_NAME.equals("")) {
                    img_signature.setImageBitmap(BitmapFactory.decodeFile(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/FenleNor/" + ClassGlobal.SIGNATURE_IMAGE_NAME));
                    Log.e("TAG", "this Path: " + (getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + ClassGlobal.SIGNATURE_IMAGE_NAME));
                } else {
                    img_signature.setImageResource(R.mipmap.signature);
                }

            } catch (Exception e) {
                e.printStackTrace();
                img_signature.setImageResource(R.mipmap.signature);
            }
        }
    }

    /**
     * Sends an empty parameter map, adds one tab per returned category in server order, and then
     * loads the first category's products.
     */
    private void getCategoriesForStock() {
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setTitle(R.string.app_name);
        pd.setMessage("Wait while loading..!!");
        pd.setCancelable(false);
        pd.show();


        try {
            Map<String, String> param = new HashMap<>();


            MyRetrofit.getRetrofitAPI().getProductsForStock(param).enqueue(new Callback<BaseRetroResponse<ArrayList<Category>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<Category>>> call, Response<BaseRetroResponse<ArrayList<Category>>> response) {
                    pd.dismiss();

                    try {
                        if (response.body() != null && response.body().getStatus()) {

                            categoryArrayList = response.body().getResult();

                            for (int i = 0; i < categoryArrayList.size(); i++) {
                                // When the tab list is empty, TabLayout.addTab selects the new tab
                                // before any listener is set here, so the first category is loaded
                                // by the block after this loop and not by the listener.
                                tabLayout.addTab(tabLayout.newTab().setText(categoryArrayList.get(i).getFld_category_name()));

                                // Each setOnTabSelectedListener call replaces the one set before
                                // it, so a single listener ends up serving every tab.
                                tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                    @Override
                                    public void onTabSelected(TabLayout.Tab tab) {

                                        // Stores the tapped tab's category id, taken through its
                                        // string form, not the tab's index.
                                        selectedCategoryPosition = Integer.parseInt(String.valueOf(categoryArrayList.get(tab.getPosition()).getFld_category_id()));

                                        strCategoryId = String.valueOf(selectedCategoryPosition);
                                        List<TblStockProducts> list = tblStockProductsDao.queryBuilder().
                                                where(TblStockProductsDao.Properties.CategoryId.eq(strCategoryId))
                                                .list();
                                        // Any stored row for the category is enough to load from
                                        // the table here, so the server is asked only the first
                                        // time a category is opened.
                                        if (list != null && list.size() > 0) { // Data Available for particular category
                                            getLocalDatabaseStockProducts(Long.parseLong(strCategoryId));
                                        } else { // First time for specific category
                                            getProductStock();
                                        }
                                    }

                                    @Override
                                    public void onTabUnselected(TabLayout.Tab tab) {

                                    }

                                    @Override
                                    public void onTabReselected(TabLayout.Tab tab) {

                                    }
                                });
                            }

                            // The first category follows a stricter rule than the tab listener:
                            // stored rows are reused only if at least one has a non-null flag
                            // other than "0", so rows that were fetched but never edited are
                            // refreshed from the server.
                            if (categoryArrayList.size() > 0) {
                                strCategoryId = String.valueOf(categoryArrayList.get(0).getFld_category_id());
                                List<TblStockProducts> list = tblStockProductsDao.queryBuilder().
                                        where(TblStockProductsDao.Properties.CategoryId.eq(strCategoryId))
                                        .list();

                                if (list != null && list.size() > 0) {
                                    boolean containsValue = false;
                                    for (TblStockProducts dbStockProducts : list) {
                                        if (dbStockProducts.getIsStockInserted() != null && !dbStockProducts.getIsStockInserted().equals("0")) {
                                            containsValue = true;
                                        }
                                    }

                                    if (containsValue) {
                                        getLocalDatabaseStockProducts(Long.parseLong(strCategoryId));
                                    } else {
                                        getProductStock();
                                    }

                                } else { // No local data for this category yet
                                    getProductStock();
                                }
                            }

                        } else {
                            // A null body throws on this line and is caught below, where the
                            // message falls back to error_message.
                            String message = response.body().getMessage() != null && !response.body().getMessage().isEmpty() ? response.body().getMessage() : getResources().getString(R.string.error_message);
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        String message = response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty() ? response.body().getMessage() : getResources().getString(R.string.error_message);
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<Category>>> call, Throwable t) {
                    pd.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            pd.dismiss();
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the products and stock of one category for the chosen dealer; requestCategoryId
     * records which category this request belongs to.
     */
    private void getProductStock() {

        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading please wait.. !");
        progressDialog.show();
        Map<String, String> param = new HashMap<>();
        param.put("dealerId", strDealerId);
        param.put("categoryId", strCategoryId);
        final String requestCategoryId = strCategoryId;

        for (Map.Entry<String, String> entry : param.entrySet()) {
            Log.e("TAG", "Key : " + entry.getKey() + ":" + entry.getValue());
        }

        MyRetrofit.getRetrofitAPI().getProductStock(param).enqueue(new Callback<BaseRetroResponse<ArrayList<Product>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<Product>>> call, Response<BaseRetroResponse<ArrayList<Product>>> response) {
                progressDialog.dismiss();
                // If the user switched tabs while the request was in flight, strCategoryId has
                // moved on, and the late reply is dropped; otherwise it would be stored and shown
                // under the wrong category.
                if (!requestCategoryId.equals(strCategoryId)) return;
                ClassGlobal.hideKeyboard(getActivity());
                // Cleared here because insertProductsToLocalTable refills it with this category's
                // rows.
                stockProductsList.clear();

                try {
                    if (response.body() != null && response.body().getStatus()) {
                        insertProductsToLocalTable(response.body().getResult());
                    } else {
                        // Detaching the adapter on a false status empties the list on screen.
                        recyclerView.setAdapter(null);
                        recyclerAdapter.notifyDataSetChanged();
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<Product>>> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Deletes every row in the table, across all categories and dealers.
     */
    private void deletePreviousCategoryProducts() {
        tblStockProductsDao.deleteAll();
    }

    /**
     * Upserts the server products keyed on ProductDetailsId, then makes this category's stored
     * rows the adapter's source; a parse error in strCategoryId stops the loop, and the exception
     * is caught below.
     */
    private void insertProductsToLocalTable(ArrayList<Product> result) {
        try {
            for (int i = 0; i < result.size(); i++) {
                Product product = result.get(i);
                List<TblStockProducts> list = tblStockProductsDao.queryBuilder().
                        where(TblStockProductsDao.Properties.ProductDetailsId.eq(product.getFld_product_details_id()))
                        .list();
                if (list.size() == 0) {
                    // New rows take strCategoryId as their category and seed both opening and
                    // closing stock from the server's closing stock.
                    TblStockProducts tblStockProducts = new TblStockProducts();
                    tblStockProducts.setProductId((int) product.getFld_product_id());
                    tblStockProducts.setProductDetailsId(product.getFld_product_details_id());
                    tblStockProducts.setCategoryId(Integer.parseInt(strCategoryId));
                    // The display name is name, packing and unit joined by single spaces, for
                    // example "Seed 500 g".
                    tblStockProducts.setProductName(product.getFld_product_name() + " " + product.getFld_packing() + " " + product.getFld_unit());
                    tblStockProducts.setOpeningStock(product.getFld_closing_stock());
                    tblStockProducts.setClosingStock(product.getFld_closing_stock());
                    tblStockProducts.setClosingStockUnits(product.getFld_closing_stock_units());
                    tblStockProducts.setClosingStockCases(product.getFld_closing_stock_cases());
                    tblStockProducts.setUnitsPerCase(product.getFld_units_per_case());
                    tblStockProducts.setTotalDispatchQty(product.getFld_total_dispatch_qty());
                    tblStockProducts.setStockDate(product.getFld_stock_date());
                    tblStockProductsDao.insert(tblStockProducts);
                } else {
                    // Product already stored locally: refresh it with the latest stock values
                    TblStockProducts tblStockProducts = list.get(0);
                    tblStockProducts.setOpeningStock(product.getFld_closing_stock());
                    tblStockProducts.setClosingStock(product.getFld_closing_stock());
                    tblStockProducts.setClosingStockUnits(product.getFld_closing_stock_units());
                    tblStockProducts.setClosingStockCases(product.getFld_closing_stock_cases());
                    tblStockProducts.setUnitsPerCase(product.getFld_units_per_case());
                    tblStockProducts.setCategoryId(Integer.parseInt(strCategoryId));
                    tblStockProducts.setTotalDispatchQty(product.getFld_total_dispatch_qty());
                    tblStockProducts.setStockDate(product.getFld_stock_date());
                    tblStockProductsDao.update(tblStockProducts);
                }

                Log.d("Int", String.valueOf(product.getFld_product_name()));
            }

            // clear() empties the old list object; the assignment below then points the adapter's
            // source at the new query result.
            stockCompareProductsList.clear();
            List<TblStockProducts> list = tblStockProductsDao.queryBuilder().
                    where(TblStockProductsDao.Properties.CategoryId.eq(strCategoryId))
                    .list();
            stockCompareProductsList = list;

            // With no stored rows for this category, no refresh is requested.
            if (stockCompareProductsList != null && stockCompareProductsList.size() > 0) {
                stockProductsList.addAll(list);
                recyclerView.setAdapter(recyclerAdapter);
                recyclerAdapter.notifyDataSetChanged();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter shadows the strCategoryId field; stockProductsList ends up holding every row
     * in the table, and stockCompareProductsList only the rows of the given category.
     */
    private void getLocalDatabaseStockProducts(Long strCategoryId) {
        try {
            stockProductsList.clear();
            stockCompareProductsList.clear();
            List<TblStockProducts> list = tblStockProductsDao.queryBuilder()
                    .where(TblStockProductsDao.Properties.CategoryId.eq(strCategoryId))
                    .list();

            if (list != null && list.size() > 0) {
                stockProductsList = tblStockProductsDao.loadAll();
                for (int i = 0; i < stockProductsList.size(); i++) {
                    if (stockProductsList.get(i).getCategoryId() == Integer.parseInt(String.valueOf(strCategoryId))) {
                        stockCompareProductsList.add(stockProductsList.get(i));
                    }
                }
                recyclerView.setAdapter(recyclerAdapter);
                recyclerAdapter.notifyDataSetChanged();
            } else {
                stockProductsList = tblStockProductsDao.loadAll();
                recyclerView.setAdapter(recyclerAdapter);
                recyclerAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Works out the total as unitsPerCase × cases + units, so 12 per case with 3 cases and 5 units
     * gives 41.0; the row is saved right away, so values survive tab switches and become the input
     * to addStock.
     */
    private void setClosingStockTotal(TblStockProducts tblStockProducts, List<TblStockProducts> stockProductsList,
                                      EditText etClosingStockTotal, EditText etClosingStockCases, EditText etClosingStockUnits, int position) {
        try {
            float unitsPerCase = tblStockProducts.getUnitsPerCase();
            // An empty field counts as 0; text that is not a number throws NumberFormatException,
            // is caught below, and nothing is saved.
            float closingStockCases = TextUtils.isEmpty(etClosingStockCases.getText()) ? 0 : Float.parseFloat(etClosingStockCases.getText().toString());
            float closingStockUnits = TextUtils.isEmpty(etClosingStockUnits.getText()) ? 0 : Float.parseFloat(etClosingStockUnits.getText().toString());
            float stockTotal = (unitsPerCase * closingStockCases) + closingStockUnits;

            // Only when both fields are blank is the row flagged "0", which keeps it out of the
            // submission; any entry flags it "1".
            if (etClosingStockCases.getText().toString().trim().length() == 0 && etClosingStockUnits.getText().toString().trim().length() == 0) {
                tblStockProducts.setIsStockInserted("0");
                etClosingStockTotal.setText("");
            } else {
                tblStockProducts.setIsStockInserted("1");
                etClosingStockTotal.setText(String.valueOf(stockTotal));
            }

            stockCompareProductsList.get(position).setClosingStockUnits(stockTotal);

            tblStockProducts.setClosingStock(stockTotal);
            tblStockProducts.setClosingStockUnits(closingStockUnits);
            tblStockProducts.setClosingStockCases(closingStockCases);

            // Writing each edit to the table is what lets getLocalDatabaseStockProducts redisplay
            // entered values after the user leaves a tab and comes back.
            tblStockProductsDao.update(tblStockProducts);

            // Resets IsApiCalled after each edit; commit() writes synchronously on the UI thread.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("IsApiCalled", false);
            editor.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Reads the whole table, not only the current tab, so edited rows from every category of this
     * dealer go in one request; for example, with 10 stored rows of which 3 are flagged "1",
     * productsJson carries 3 objects.
     */
    private void addStock() {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading please wait.. !");

        Gson gsonPretty = new Gson();
        stockProductsList.clear();
        stockProductsList = tblStockProductsDao.loadAll();

        finalStockProductsList.clear();
        for (int i = 0; i < stockProductsList.size(); i++) {
            // A null or empty flag is skipped before the comparison, and the "1" match ignores
            // case.
            if (stockProductsList.get(i).getIsStockInserted() != null && !stockProductsList.get(i).getIsStockInserted().isEmpty()) {
                if (stockProductsList.get(i).getIsStockInserted().equalsIgnoreCase("1")) {
                    finalStockProductsList.add(stockProductsList.get(i));
                }
            }
        }

        JsonArray finalJsonArray = new JsonArray();
        if (finalStockProductsList != null && !finalStockProductsList.isEmpty()) {
            progressDialog.show();
            // The TypeToken gives Gson the generic List<TblStockProducts> type for toJsonTree.
            Type listType = new TypeToken<List<TblStockProducts>>() {
            }.getType();
            JsonArray jsonArray = gsonPretty.toJsonTree(finalStockProductsList, listType).getAsJsonArray();

            // Tries the location again if none was read in init; if it is still missing,
            // String.valueOf turns the null Double into the text "null".
            if (latitude == null || latitude == 0.0) {
                gpsTracker = new GPSTracker(getActivity());
                if (gpsTracker.canGetLocation()) {
                    latitude = gpsTracker.getNetworkLatitude();
                    longitude = gpsTracker.getNetworkLongitude();
                    getGeoAddress(getActivity(), longitude, latitude);
                }
            }

            Map<String, String> param = new HashMap<>();
            param.put("empId", userId);
            param.put("dealerId", strDealerId);
            param.put("categoryId", categoryId);
            param.put("productsJson", jsonArray.toString());
            param.put("stockDate", stockDate);
            param.put("latitude", String.valueOf(latitude));
            param.put("longitude", String.valueOf(longitude));
            param.put("geoAddress", address);
            // Only the signature's file name is sent, not the image data.
            param.put("digitalSignature", ClassGlobal.SIGNATURE_IMAGE_NAME);

            for (Map.Entry<String, String> entry : param.entrySet()) {
                Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
            }

            MyRetrofit.getRetrofitAPI().addStock(param).enqueue(new Callback<BaseRetroResponse<String>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                    progressDialog.dismiss();
                    try {
                        // On success the signature name is cleared and the table emptied, so the
                        // next stock entry starts from nothing, and then ActHome is started.
                        if (response.body() != null && response.body().getStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            ClassGlobal.SIGNATURE_IMAGE_NAME = "";
                            tblStockProductsDao.deleteAll();
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("IsApiCalled", false);
                            editor.commit();
                            startActivity(new Intent(getActivity(), ActHome.class));

                        } else if (response.body() != null && !response.body().getStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(getActivity(), "Please Add Stock For AtLeast One Item", Toast.LENGTH_SHORT).show();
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

    /**
     * Holds one dealer row: the text line and the layout whose tap selects the dealer.
     */
    private class DealerRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView tvDealerName;
        LinearLayout llSelectDealer;

        private DealerRecyclerViewHolder(@NonNull View itemView) {
            super(itemView);

            tvDealerName = itemView.findViewById(R.id.tvDealerName);
            llSelectDealer = itemView.findViewById(R.id.llSelectDealer);
        }
    }

    /**
     * Binds rows from stockCompareProductsList; each row's cases and units fields save through
     * setClosingStockTotal after a 500 ms pause in typing.
     */
    private class StockRecyclerAdapter extends RecyclerView.Adapter<StockViewHolder> {

        @NonNull
        @Override
        public StockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_add_stock, parent, false);
            return new StockViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final StockViewHolder holder, final int position) {
            // Each bind adds fresh watchers, so the previous ones are removed first; otherwise a
            // recycled field would collect one watcher per past bind, and the setText calls below
            // would schedule saves.
            final TblStockProducts stockProduct = stockCompareProductsList.get(position);
            if (holder.casesWatcher != null)
                holder.etClosingStockCases.removeTextChangedListener(holder.casesWatcher);
            if (holder.unitsWatcher != null)
                holder.etClosingStockUnits.removeTextChangedListener(holder.unitsWatcher);
            // Delayed save tasks compare against boundProduct to learn whether the holder still
            // shows the product they were made for.
            holder.boundProduct = stockProduct;

            holder.tvProductName.setText(stockProduct.getProductName());

            // A null flag marks a row never edited here, so only the opening-stock text is set,
            // from the closing stock; edited rows restore cases, units and total from the table.
            if (stockProduct.getIsStockInserted() == null) {
                holder.tvOpeningStock.setText(String.valueOf(stockProduct.getClosingStock()));
            } else {
                if (stockProduct.getClosingStockCases() != null)
                    holder.etClosingStockCases.setText(String.valueOf(stockProduct.getClosingStockCases()));
                if (stockProduct.getOpeningStock() != null)
                    holder.tvOpeningStock.setText(String.valueOf(stockProduct.getOpeningStock()));
                if (stockProduct.getClosingStockUnits() != null)
                    holder.etClosingStockUnits.setText(String.valueOf(stockProduct.getClosingStockUnits()));
                if (stockProduct.getClosingStock() != null)
                    holder.etClosingStockTotal.setText(String.valueOf(stockProduct.getClosingStock()));
                else
                    holder.etClosingStockTotal.setText("");
            }

            try {
                // The watcher is kept on the holder as it is added, so the next bind can remove
                // it.
                holder.etClosingStockCases.addTextChangedListener(holder.casesWatcher = new TextWatcher() {
                    private final long DELAY = 500;
                    // milliseconds
                    private Timer timer;

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Debounce: each change cancels the pending save and starts a new 500 ms
                        // timer, so typing "12" quickly leads to a single save of 12.
                        if (timer != null) timer.cancel();
                        final Timer current = new Timer();
                        timer = current;
                        current.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        // Cancelling the Timer once its task has fired ends that
                                        // Timer's background thread, which would otherwise stay
                                        // alive.
                                        current.cancel();
                                        try {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The holder may have been bound to another product
                                                    // during the 500 ms wait; returning here keeps one
                                                    // product's field values from being saved into
                                                    // another.
                                                    if (holder.boundProduct != stockProduct) return;
                                                    String openingStock = holder.tvOpeningStock.getText().toString().trim();
                                                    // position is the one captured at bind time, which
                                                    // setClosingStockTotal uses to index
                                                    // stockCompareProductsList.
                                                    setClosingStockTotal(stockProduct, stockProductsList, holder.etClosingStockTotal,
                                                            holder.etClosingStockCases, holder.etClosingStockUnits, position);
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                },
                                DELAY
                        );
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(final Editable s) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Same debounced save as the cases field, reacting to the units field.
                holder.etClosingStockUnits.addTextChangedListener(holder.unitsWatcher = new TextWatcher() {
                    private final long DELAY = 500;
                    // milliseconds
                    private Timer timer;

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (timer != null) timer.cancel();
                        final Timer current = new Timer();
                        timer = current;
                        current.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        current.cancel();
                                        try {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Same guard as the cases watcher, so a rebound
                                                    // holder's units are never written to the earlier
                                                    // product.
                                                    if (holder.boundProduct != stockProduct) return;
                                                    setClosingStockTotal(stockProduct, stockProductsList, holder.etClosingStockTotal,
                                                            holder.etClosingStockCases, holder.etClosingStockUnits, position);
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                },
                                DELAY
                        );
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(final Editable s) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            if (stockCompareProductsList != null)
                return stockCompareProductsList.size();
            else
                return 0;
        }

        @Override
        public long getItemId(int position) {
            // Item ids are simply positions, so they change whenever the list changes.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Giving every position its own view type means RecyclerView only reuses a holder for
            // the same position, since recycling pools are kept by type.
            return position;
        }
    }

    /**
     * Holds one stock row; the two watcher fields and boundProduct are kept here so
     * onBindViewHolder can detach old watchers and the delayed saves can check which product is
     * shown.
     */
    private static class StockViewHolder extends RecyclerView.ViewHolder {

        TextView tvProductName, tvPurchaseQty, tvOpeningStock;
        EditText etClosingStockCases, etClosingStockUnits, etClosingStockTotal;
        TextWatcher casesWatcher, unitsWatcher;
        TblStockProducts boundProduct;

        public StockViewHolder(@NonNull View itemView) {
            super(itemView);

            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvOpeningStock = itemView.findViewById(R.id.tvOpeningStock);
            etClosingStockCases = itemView.findViewById(R.id.etClosingStockCases);
            etClosingStockUnits = itemView.findViewById(R.id.etClosingStockUnits);
            etClosingStockTotal = itemView.findViewById(R.id.etClosingStockTotal);
        }
    }

    /**
     * Keeps a reference to the list it is given, which is either the full dealer list or the
     * shared filtered list that later searches change.
     */
    private class DealerSearchAdapter extends RecyclerView.Adapter<DealerRecyclerViewHolder> {
        ArrayList<DealerName> dealerNameArrayList;

        public DealerSearchAdapter(ArrayList<DealerName> dealerNameArrayList) {
            this.dealerNameArrayList = dealerNameArrayList;
        }

        @NonNull
        @Override
        public DealerRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_dealer_search, parent, false);
            return new DealerRecyclerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final DealerRecyclerViewHolder holder, final int position) {
            final DealerName dealerName = dealerNameArrayList.get(position);
            // Shows code, outlet name, mobile and address joined by "-->", leaving the code and
            // its arrow out when the code is empty.
            if (dealerName.getFld_code() != null && !dealerName.getFld_code().isEmpty()) {
                holder.tvDealerName.setText(dealerName.getFld_code() + "-->" + dealerName.getFld_outlet_name() + "-->" + dealerName.getFld_outletper_mobile() + "-->" + dealerName.getFld_outlet_address());
            } else {
                holder.tvDealerName.setText(dealerName.getFld_outlet_name() + "-->" + dealerName.getFld_outletper_mobile() + "-->" + dealerName.getFld_outlet_address());
            }

            holder.llSelectDealer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvDealerName.setVisibility(View.VISIBLE);
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                    // The header shows the outlet name with today's date in dd-MM-yyyy format.
                    tvDealerName.setText(dealerName.getFld_outlet_name() + " (" + simpleDateFormat.format(calendar.getTime()) + ")");

                    strDealerId = dealerName.getOutlet_id();

                    // Switching to a different dealer from the one stored wipes the whole table,
                    // so rows entered for the earlier dealer are not shown or submitted under the
                    // new one; the same dealer, or no stored dealer, keeps them.
                    if (
                            stockDealerSelected != null
                                    && !stockDealerSelected.isEmpty()
                                    && !stockDealerSelected.equals(strDealerId)) {
                        tblStockProductsDao.deleteAll();
                    }

                    // Saves the chosen dealer so a later visit can tell whether the stored rows
                    // belong to it.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("stockDealerSelected", strDealerId);
                    editor.commit();

                    popup_dialog.dismiss();
                    // Offline, the dialog still closes, but no categories or products are loaded.
                    if (cd.isConnectingToInternet()) {
                        getCategoriesForStock(); // Call get category
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            if (dealerNameArrayList != null)
                return dealerNameArrayList.size();
            else
                return 0;
        }
    }
    // ============== Dealer Search Adapter End ================ //

    // ============== Category Recycler Adapter Start ================ //
    private class CategoryRecyclerAdapter extends RecyclerView.Adapter<CategoryRecyclerViewHolder> {

        @NonNull
        @Override
        public CategoryRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_addproducts_category, parent, false);
            return new CategoryRecyclerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final CategoryRecyclerViewHolder holder, int position) {
            // Forces the label to wrap its text so tab widths follow the category names.
            final ViewGroup.LayoutParams layoutParams = holder.tvCategoryName.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.tvCategoryName.setLayoutParams(layoutParams);

            holder.tvCategoryName.setText(categoryArrayList.get(position).getFld_category_name().toUpperCase());
            // Highlights the item whose position equals selectedCategoryPosition.
            holder.ll_category.setBackground(position == selectedCategoryPosition ? getResources().getDrawable(R.drawable.selected_rounded_tab) :
                    getResources().getDrawable(R.drawable.deselected_rounded_tab));

            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click records the position and category id but does not load products or
                    // redraw the highlight.
                    selectedCategoryPosition = holder.getAdapterPosition();
                    strCategoryId = String.valueOf(categoryArrayList.get(selectedCategoryPosition).getFld_category_id());
                }
            });
        }

        @Override
        public int getItemCount() {
            if (categoryArrayList != null)
                return categoryArrayList.size();
            else
                return 0;
        }
    }

    /**
     * Keeps the row's root view so the whole item can take the click.
     */
    private static class CategoryRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView tvCategoryName;
        LinearLayout ll_category;
        View view;

        public CategoryRecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            tvCategoryName = itemView.findViewById(R.id.tvCategoryName);
            ll_category = itemView.findViewById(R.id.ll_category);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending dealer search so it does not run against a destroyed view; the
        // per-row save timers are separate and are not cancelled here.
        timer.cancel();
        super.onDestroyView();
    }
}
