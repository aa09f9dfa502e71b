/*
 * Lets a user enter closing stock for the product rows saved in the local greenDAO table, then
 * sends them to the server with the dealer, category, date and device location. init loads the
 * rows into stockProductsList and shows them in a RecyclerView with a cases field and a units
 * field. A debounced text watcher on each field recomputes that row's total in the same list. On
 * submit, addStock turns the list into JSON and posts it through Retrofit. On success it clears
 * the local table and opens the home activity.
 */
package com.fenlenor.making.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.greendaodb.TblStockProducts;
import com.fenlenor.greendaodb.TblStockProductsDao;
import com.fenlenor.making.activity.ActHome;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.utils.App;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.GPSTracker;
import com.fenlenor.utils.MyRetrofit;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_SubmitStock extends Fragment {
    View rootView;
    /**
     * The one list shared by the adapter, setClosingStockTotal and addStock. Totals typed into
     * rows are written into these objects, so addStock sends exactly what the screen computed.
     */
    List<TblStockProducts> stockProductsList;
    TblStockProductsDao tblStockProductsDao;
    StockRecyclerAdapter recyclerAdapter = new StockRecyclerAdapter();
    RecyclerView recyclerView;
    Button btnSubmitStock;
    Class_ConnectionDetector cd;
    /**
     * The ids start as empty strings. The bundle read in init can still replace them with null
     * when a key is missing, because Bundle.getString returns null for an absent key.
     */
    String empId = "", dealerId = "", categoryId = "", stockDate = "", address = "";
    private GPSTracker gpsTracker;
    /**
     * These are boxed so addStock can tell "never read" (null) apart from a real coordinate.
     */
    Double latitude, longitude;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.xml_submit_stock, container, false);

        init();
        return rootView;
    }

    /**
     * Runs once from onCreateView after rootView is inflated, because every findViewById below
     * reads from rootView.
     */
    private void init() {
        stockProductsList = new ArrayList<>();
        // The permission request returns without waiting for the user, so on first launch the
        // location read just below can still fail.
        checkPermission();

        gpsTracker = new GPSTracker(getActivity());
        // Location is read here, and again by addStock if it is still missing. If it cannot be
        // read, latitude and longitude stay null, and addStock then sends the text "null" for both.
        if (gpsTracker.canGetLocation()) {
            latitude = gpsTracker.getNetworkLatitude();
            longitude = gpsTracker.getNetworkLongitude();
            getGeoAddress(getActivity(), longitude, latitude);
        }

        recyclerView = rootView.findViewById(R.id.recyclerView);
        btnSubmitStock = rootView.findViewById(R.id.btnSubmitStock);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerAdapter);

        // The cast requires the application object to be App. The DAO is kept for both the initial
        // load and the deleteAll after a successful upload.
        tblStockProductsDao = ((App) getActivity().getApplicationContext()).getDaoSession().getTblStockProductsDao();

        cd = new Class_ConnectionDetector(getActivity());

        // The logged-in employee id saved under "user_id", or an empty string if none is stored.
        empId = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE).getString("user_id", "");

        Bundle bundle = getArguments();
        if (bundle != null) {
            dealerId = bundle.getString("dealerId");
            categoryId = bundle.getString("categoryId");
            stockDate = bundle.getString("stockDate");
        }

        // The adapter is already attached, but getItemCount and onBindViewHolder read the
        // stockProductsList field on every call, so they see the list that loadAll assigns here.
        getStockProducts();

        // An empty list only shows a toast. When there is no connection, the click does nothing
        // and no message is shown.
        btnSubmitStock.setOnClickListener(v -> {
            if (stockProductsList != null && !stockProductsList.isEmpty()) {
                if (cd.isConnectingToInternet())
                    addStock();
            } else
                Toast.makeText(getActivity(), "Please Add Stock For At least One Item", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * If loadAll throws, stockProductsList keeps the empty list created at the start of init, and
     * the screen shows no rows.
     */
    private void getStockProducts() {
        try {
            stockProductsList = tblStockProductsDao.loadAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameters take longitude first, but getFromLocation is given latitude first. Both
     * callers pass (longitude, latitude), so the order lines up.
     */
    private void getGeoAddress(Context context, double longitude, double latitude) {
        String address_line;
        Geocoder geocoder;
        List<Address> addresses = null;

        try {
            geocoder = new Geocoder(context, Locale.getDefault());
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            // Only the first line of the first match is kept. With no match, or on an IOException,
            // the address field keeps its previous value (initially an empty string).
            if (addresses != null && addresses.size() > 0) {
                address_line = addresses.get(0).getAddressLine(0);
                address = address_line;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds one row per stored product. Each row's watchers capture that row's product and
     * position the first time the row is bound.
     */
    private class StockRecyclerAdapter extends RecyclerView.Adapter<StockViewHolder> {

        @NonNull
        @Override
        public StockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflatedView;
            inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_add_stock, parent, false);
            return new StockViewHolder(inflatedView);
        }

        @Override
        public void onBindViewHolder(@NonNull StockViewHolder holder, int position) {
            TblStockProducts stockProduct = stockProductsList.get(position);

            holder.tvProductName.setText(stockProduct.getProductName());
            // The opening-stock label shows getClosingStockUnits, which is the same field
            // setClosingStockTotal overwrites.
            holder.tvOpeningStock.setText(String.valueOf(stockProduct.getClosingStockUnits()));

            if (stockProduct.getClosingStock() != null) {
                holder.etClosingStockTotal.setText(String.valueOf(stockProduct.getClosingStock()));
            } else {
                holder.etClosingStockTotal.setText("");
            }

            // A holder is only bound to one position, because getItemViewType gives every position
            // its own type. So watchers added once keep pointing at the right row, and adding them
            // again would stack duplicate listeners.
            if (holder.watchersAdded) return;
            holder.watchersAdded = true;

            //OnTextChangeListener
            try {
                holder.etClosingStockCases.addTextChangedListener(new TextWatcher() {

                    private Timer timer;
                    private final long DELAY = 500;

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Debounce: each keystroke cancels the pending timer and starts a new 500
                        // ms one. Typing "1" then "2" within 500 ms gives a single recompute, 500
                        // ms after the "2".
                        if (timer != null) timer.cancel();
                        timer = new Timer();
                        final Timer current = timer;
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        // Cancelling the fired timer ends its background thread.
                                        // Each keystroke creates a new Timer, so otherwise a
                                        // thread would stay alive per keystroke.
                                        current.cancel();
                                        try {
                                            // TimerTask runs off the main thread, so the EditText
                                            // update is posted to the UI thread. If the fragment
                                            // is detached, getActivity() is null, and the
                                            // resulting exception is caught and only printed.
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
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
                    public void afterTextChanged(Editable s) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Same debounced recompute as the cases field, so a change in either field updates
                // the total.
                holder.etClosingStockUnits.addTextChangedListener(new TextWatcher() {

                    private Timer timer;
                    private final long DELAY = 500;

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (timer != null) timer.cancel();
                        timer = new Timer();
                        final Timer current = timer;
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        current.cancel();
                                        try {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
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
                    public void afterTextChanged(Editable s) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 before any list exists.
            if (stockProductsList != null)
                return stockProductsList.size();
            else
                return 0;
        }

        /**
         * Returns the adapter position as the id.
         */
        @Override
        public long getItemId(int id) {
            return id;
        }

        /**
         * Returning the position makes each row its own view type, so RecyclerView never reuses a
         * holder for a different position. The one-time watchers in onBindViewHolder depend on
         * this.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    private class StockViewHolder extends RecyclerView.ViewHolder {
        TextView tvProductName, tvOpeningStock;
        EditText etClosingStockTotal, etClosingStockCases, etClosingStockUnits;
        /**
         * Set on the first bind so later binds skip adding the text watchers.
         */
        boolean watchersAdded;

        public StockViewHolder(View itemView) {
            super(itemView);

            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvOpeningStock = itemView.findViewById(R.id.tvOpeningStock);
            etClosingStockCases = itemView.findViewById(R.id.etClosingStockCases);
            etClosingStockUnits = itemView.findViewById(R.id.etClosingStockUnits);
            etClosingStockTotal = itemView.findViewById(R.id.etClosingStockTotal);
        }
    }

    /**
     * Total = unitsPerCase × cases + units, with an empty field counted as 0. Example: 12 per
     * case, cases "3", units "5" gives 36 + 5 = 41.0. The total field shows "41.0", and the row at
     * position stores 41.0.
     */
    private void setClosingStockTotal(TblStockProducts stockProduct, List<TblStockProducts> stockProductsList,
                                      EditText etClosingStockTotal, EditText etClosingStockCases, EditText etClosingStockUnits,
                                      int position) {
        // Text that is not a number makes parseFloat throw. The catch then leaves both the total
        // field and the list unchanged.
        try {
            float closingStockTotal = (stockProduct.getUnitsPerCase() *
                    (!TextUtils.isEmpty(etClosingStockCases.getText()) ? Float.parseFloat(etClosingStockCases.getText().toString()) : 0) +
                    (!TextUtils.isEmpty(etClosingStockUnits.getText()) ? Float.parseFloat(etClosingStockUnits.getText().toString()) : 0));
            etClosingStockTotal.setText(String.valueOf(closingStockTotal));
            stockProductsList.get(position).setClosingStockUnits(closingStockTotal);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for both fine and coarse location, with request code 123, if either one is missing.
     */
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    123);
        }
    }

    /**
     * Shows a progress dialog, makes sure a location has been tried, builds the form fields and
     * posts them asynchronously. The dialog is dismissed in every callback path.
     */
    private void addStock() {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading please wait.. !");
        progressDialog.show();

        Gson gson = new Gson();
        Type listType = new TypeToken<List<TblStockProducts>>() {
        }.getType();
        // The TypeToken keeps the element type, so Gson serializes every TblStockProducts field,
        // including the closing-stock values set while typing.
        JsonArray jsonArray = gson.toJsonTree(stockProductsList, listType).getAsJsonArray();

        // A null or 0.0 latitude is treated as not yet read, so the location and address lookup is
        // tried once more before sending. Null is checked first, so the comparison with 0.0 never
        // unboxes a null.
        if (latitude == null || latitude == 0.0) {
            gpsTracker = new GPSTracker(getActivity());
            if (gpsTracker.canGetLocation()) {
                latitude = gpsTracker.getNetworkLatitude();
                longitude = gpsTracker.getNetworkLongitude();
                getGeoAddress(getActivity(), longitude, latitude);
            }
        }

        // Form fields sent with the request, with productsJson carrying the whole product list as
        // one JSON array string.
        Map<String, String> data = new HashMap<>();
        data.put("empId", empId);
        data.put("dealerId", dealerId);
        data.put("categoryId", categoryId);
        data.put("productsJson", jsonArray.toString());
        data.put("stockDate", stockDate);
        data.put("latitude", String.valueOf(latitude));
        data.put("longitude", String.valueOf(longitude));
        data.put("geoAddress", address);

        MyRetrofit.getRetrofitAPI().addStock(data).enqueue(new Callback<BaseRetroResponse<String>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                progressDialog.dismiss();
                try {
                    // A body is only treated as success when its status is true. A body with
                    // status false shows the server's message, and a null body shows the generic
                    // error.
                    if (response.body() != null && response.body().getStatus()) {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        // The local rows are removed only after the server confirms, so a failed
                        // or rejected upload keeps the entered stock for another try.
                        tblStockProductsDao.deleteAll();
                        startActivity(new Intent(getActivity(), ActHome.class));
                    } else if (response.body() != null && !response.body().getStatus()) {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                // Covers network or conversion failures. The dialog is closed and the generic
                // error string is shown.
                progressDialog.dismiss();
                Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        // Calls getOnResumeBackground on every resume and getOnPouseBackground on every pause,
        // each before the superclass call.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
