/*
 * Builds an order for a farmer from three parts: a horizontal strip of product categories, the
 * products of the chosen category with a debounced name search, and a dealer picker. The cart
 * lives in a local greenDAO table keyed by product-details id. When the device is online, creation
 * loads the categories, takes the first category's id and then loads its products; non-dealer
 * users also get a dealer list, while a dealer user is fixed as the outlet. Each product row shows
 * the first pack size already in the cart, or else the first pack size with an add button. A
 * pack-size dialog inserts rows, and the plus and minus icons rewrite case counts and amounts in
 * the stored row, followed by a grand-total refresh. Confirm opens the confirm-order screen once
 * the table has rows and a dealer id is set.
 */
package com.fenlenor.making.fragment.telecaller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.greendaodb.telecaller.TelecallerTblCartProducts;
import com.fenlenor.greendaodb.telecaller.TelecallerTblCartProductsDao;
import com.fenlenor.making.fragment.Fragment_ImageDisplayZoom;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.DealerName;
import com.fenlenor.model.ProductCategory;
import com.fenlenor.model.ProductDetails;
import com.fenlenor.model.ProductMaster;
import com.fenlenor.utils.App;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.MyRetrofit;
import com.fenlenor.utils.SelectionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The inner adapters are non-static and read the fragment's fields directly (categoryArrayList,
 * selectedCategoryPosition, tblCartProductsDao, productDetailsArrayList), so reassigning one of
 * those fields changes what every adapter sees on its next bind or click.
 */
public class FragmentTelecallerFarmerPlaceOrderAddProducts extends Fragment {
    /** Debounce timers of the text watchers, cancelled when the view goes. */
    private Timer timer = new Timer();
    View rootView;
    RecyclerView recyclerView, recyclerViewCategories;
    CategoryRecyclerAdapter categoryRecyclerAdapter = new CategoryRecyclerAdapter();
    ArrayList<ProductCategory> categoryArrayList = new ArrayList<>();
    /**
     * Index of the highlighted category tab. It starts at 0, which matches the first category
     * whose id getCategoriesForOrder loads. Only a tab click changes it.
     */
    int selectedCategoryPosition = 0;
    Context mContext;
    /**
     * Result list of performSearch. The same instance is cleared and refilled on every search, so
     * any adapter built on it sees its contents change on the next search.
     */
    ArrayList<ProductMaster> productFilteredArrayList = new ArrayList<>();
    /**
     * Products adapter currently on recyclerView. It is not updated in place: every product load
     * and every search builds a new one and sets it on the list.
     */
    ProductsRecyclerAdapter recyclerAdapter;
    AutoCompleteTextView atv_price_list;
    Button btnConfirmOrder;
    TextView tvGrandTotal;
    TelecallerTblCartProductsDao tblCartProductsDao;
    /**
     * Latest trimmed search text. afterTextChanged writes it and the delayed task reads it when it
     * runs, so the search always uses the newest text, not the text at the time of scheduling.
     */
    String productName = "";
    /**
     * strOutletId holds the chosen dealer's outlet id, or the user's own id for a dealer user; an
     * empty value means no dealer is chosen, and Confirm refuses to proceed then. The other
     * strings come from preferences or from the picked dealer.
     */
    String strUserId = "", strOutletId = "", strOutletName = "", strUserType = "", strUserName = "", strCategoryId = "", strOutletPersonName = "";
    AutoCompleteTextView productAutocomplete;
    /**
     * Full product list of the current category, replaced wholesale by each getProducts response.
     * The search always filters this list, never the previous result.
     */
    ArrayList<ProductMaster> productMasterArrayList = new ArrayList<>();
    AutoCompleteTextView dealerAutocomplete;
    ArrayAdapter<DealerName> dealerNameArrayAdapter;
    TextInputLayout tilPriceList;
    /**
     * Static, so the dialog adapter can dismiss whichever pack-size dialog productsDialog created
     * last; each call to productsDialog replaces it.
     */
    public static Dialog popup_dialog_products;
    /**
     * Shared scratch reference to one product's pack-size list. Each product bind and each
     * selection click overwrites it, so it only points at the product last touched.
     */
    ArrayList<ProductDetails> productDetailsArrayList = new ArrayList<>();
    Class_ConnectionDetector cd;
    /**
     * Farmer passed in by the caller; both stay empty when no arguments arrive and are forwarded
     * unchanged to the confirm screen.
     */
    String farmerName = "", farmerId = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_telecaller_farmer_place_order_add_products, container, false);
        // Created before init because init asks it whether the device is online before making any
        // network call.
        cd = new Class_ConnectionDetector(getActivity());
        init();

        return rootView;
    }

    private void init() {
        // Arguments are optional. The keys are "FarmerName" and "FarmerId", and each defaults to
        // an empty string when the key is missing.
        if (getArguments() != null) {
            farmerName = getArguments().getString("FarmerName", "");
            farmerId = getArguments().getString("FarmerId", "");
        }
        // Missing preference values default to "0", so a user with no stored type falls into the
        // non-dealer branch below and gets the dealer list.
        SharedPreferences preferences = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        strUserId = preferences.getString("user_id", "0");
        strUserType = preferences.getString("user_type", "0");
        strUserName = preferences.getString("user_name", "0");

        // mContext comes from the inflated view and is what the category and product callbacks use
        // for their error toasts.
        mContext = rootView.getContext();
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerViewCategories = rootView.findViewById(R.id.recyclerViewCategories);
        tvGrandTotal = rootView.findViewById(R.id.tvGrandTotal);
        btnConfirmOrder = rootView.findViewById(R.id.btnConfirmOrder);
        productAutocomplete = rootView.findViewById(R.id.productAutocomplete);
        dealerAutocomplete = rootView.findViewById(R.id.dealerAutocomplete);
        // Cart DAO from the application's telecaller session. Rows already stored when the
        // fragment opens are shown as in the cart on each product row and count toward the grand
        // total.
        tblCartProductsDao = ((App) getActivity().getApplicationContext()).getDaoSessionTelecaller().getTblCartProductsDao();
        // When offline no request is made, so categories, products and dealers stay empty. The
        // listeners are still installed and the total is still computed from stored rows.
        if (cd.isConnectingToInternet()) {
            getCategoriesForOrder();
            // Exact, case-sensitive comparison: only the type "Dealer" skips the dealer list.
            if (!strUserType.equals("Dealer"))
                getDealerDetails("dealer");
            else {
                // A dealer user orders against their own id, so the field is filled and locked.
                // orderTypeId and orderType are written with commit, which writes synchronously,
                // so any screen that reads them later finds them already stored.
                strOutletId = strUserId;
                dealerAutocomplete.setText(strUserName);
                dealerAutocomplete.setFocusable(false);
                dealerAutocomplete.setClickable(false);
                SharedPreferences sp = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("orderTypeId", strOutletId);
                editor.putString("orderType", strUserType);
                editor.commit();
            }
        }
        //category recyclerview
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // Horizontal layout for the category tabs; the adapter already exists and reads
        // categoryArrayList once it is loaded.
        recyclerViewCategories.setLayoutManager(layoutManager);
        recyclerViewCategories.setAdapter(categoryRecyclerAdapter);
        //products recyclerview
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        //Product search, run after a short pause in typing
        productAutocomplete.addTextChangedListener(new TextWatcher() {
            // Pause in milliseconds after the last change before the search runs.
            private final long DELAY = 500;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the field hides the keyboard right away; the list itself is restored by
                // the delayed task.
                if (s.length() <= 0) {
                    ClassGlobal.hideKeyboard(getActivity());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                try {
                    productName = productAutocomplete.getText().toString().trim();
                    // A cancelled java.util.Timer cannot schedule again, so each change cancels
                    // the pending task and makes a new Timer. For example, typing "mix" quickly
                    // schedules three tasks, but only the last one survives to run 500 ms after
                    // the final key.
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    try {
                                        // TimerTask runs on the timer's background thread, and
                                        // views may only be touched on the UI thread, hence
                                        // runOnUiThread. If the fragment is detached,
                                        // getActivity() returns null and the resulting exception
                                        // is caught and logged.
                                        getActivity().runOnUiThread(new Runnable() {
                                            public void run() {
                                                // Search text is lowercased here and each product
                                                // name is lowercased in performSearch, so matching
                                                // ignores case.
                                                if (productName.length() > 0) {
                                                    performSearch(productName.trim().toLowerCase(), productMasterArrayList);
                                                } else {
                                                    // Empty search text shows the full category list
                                                    // again.
                                                    recyclerAdapter = new ProductsRecyclerAdapter(productMasterArrayList);
                                                    recyclerView.setAdapter(recyclerAdapter);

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
        dealerAutocomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    ClassGlobal.hideKeyboard(getActivity());
                    // getItem reads from the adapter's current, possibly filtered, list, so the
                    // position is the one in the dropdown the user saw.
                    DealerName item = dealerNameArrayAdapter.getItem(position);
                    if (item != null) {
                        // The id is set before setText below; the text watcher then sees non-empty
                        // text and keeps the id.
                        strOutletId = item.getOutlet_id();
                        strOutletName = item.getFld_outlet_name();
                        strOutletPersonName = item.getFld_outlet_person();
                        // The field shows the outlet name followed by the person's name in
                        // brackets.
                        dealerAutocomplete.setText(strOutletName + "( " + strOutletPersonName + " )");
                        tilPriceList.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dealerAutocomplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an empty field clears the chosen dealer; editing the text to something else
                // keeps the last picked id.
                if (s.length() <= 0) {
                    strOutletId = "";
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnConfirmOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loadAll counts every stored row, including rows added under other categories or
                // in earlier visits.
                if (tblCartProductsDao.loadAll().size() > 0 && !strOutletId.isEmpty()) {
                    // The confirm screen receives the dealer id and name plus the farmer values
                    // taken from this fragment's arguments.
                    Bundle bundle = new Bundle();
                    bundle.putString("retailerId", strOutletId);
                    bundle.putString("farmerId", farmerId);
                    bundle.putString("farmerName", farmerName);
                    bundle.putString("dealerName", strOutletName);
                    FragmentTelecallerPlaceOrderConfirmOrder fragmentConfirmOrder = new FragmentTelecallerPlaceOrderConfirmOrder();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentConfirmOrder.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // Replace with a back-stack entry: pressing back returns here and the view is
                    // created again, so init runs again and reloads categories and dealers.
                    fragmentTransaction.replace(R.id.content_frame, fragmentConfirmOrder);
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    fragmentTransaction.addToBackStack("");
                    fragmentTransaction.commit();
                } else {
                    // The dealer check comes first, so when both the dealer and the cart are
                    // missing only the dealer message appears.
                    if (strOutletId.isEmpty()) {
                        Toast.makeText(getActivity(), "Please select dealer", Toast.LENGTH_SHORT).show();
                    } else {
                        new AlertDialog.Builder(getActivity())
                                .setMessage("Yet No Products Added in Cart.!")
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setCancelable(false)
                                .setTitle(getResources().getString(R.string.app_name)).show();
                    }
                }
            }
        });
        // Shows the total of rows already stored before any change is made on this screen.
        setGrandTotal();

    }

    //GetDealerdetaild Api Call
    public void getDealerDetails(final String typeName) {
        // orderType is stored before the request, so it is set even when the request fails.
        SharedPreferences sp = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("orderType", typeName);
        editor.commit();

        // The non-cancelable dialog blocks the screen; each response, failure and exception path
        // dismisses it.
        ProgressDialog pDialog = new ProgressDialog(getActivity());
        pDialog.setTitle(R.string.app_name);
        pDialog.setMessage("Wait while loading..!!");
        pDialog.setCancelable(false);
        pDialog.show();
        try {
            // An empty searchText asks for the whole outlet list for this user and type.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("user_id", strUserId);
            map.put("userType", typeName);
            map.put("searchText", "");
            // Logs each request parameter under the "TAG" tag.
            for (Map.Entry entry : map.entrySet()) {
                Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
            }
            MyRetrofit.getRetrofitAPI().getTalukaWiseOutletForOrder(map).enqueue(new Callback<BaseRetroResponse<ArrayList<DealerName>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<DealerName>>> call, Response<BaseRetroResponse<ArrayList<DealerName>>> response) {
                    pDialog.dismiss();
                    // Only a body with status true fills the dropdown; a body with status false
                    // shows the server's message, and a missing body shows the generic error.
                    if (response.body() != null && response.body().getStatus() == true) {
                        parseResponseFormData(response.body(), typeName);
                    } else if (response.body() != null) {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<DealerName>>> call, Throwable t) {
                    pDialog.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            pDialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    //Fills the dealer dropdown from the response
    private void parseResponseFormData(BaseRetroResponse<ArrayList<DealerName>> body, String typeName) {
        // The dropdown is filled only when the message is non-empty, even if the status was true.
        if (body != null && !body.getMessage().isEmpty()) {
            try {
                // ArrayAdapter takes each dealer's display text, and the text its default filter
                // matches against, from DealerName.toString().
                dealerNameArrayAdapter = new ArrayAdapter<DealerName>(getActivity(), R.layout.spinner_dropdown);
                dealerNameArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                dealerNameArrayAdapter.addAll(body.getResult());
                dealerAutocomplete.setAdapter(dealerNameArrayAdapter);
                // The hint uses the type passed in, for example "Enter dealer name".
                dealerAutocomplete.setHint("Enter " + typeName + " name");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //Products PerForm Search
    private void performSearch(String strSearchText, ArrayList<ProductMaster> productArrayList) {
        if (productArrayList != null) {
            productFilteredArrayList.clear();
            // A name matches when its trimmed, lowercased form contains the search text anywhere.
            // For example, "mix" matches "Seed Mix 5kg" because the name becomes "seed mix 5kg". A
            // null name becomes an empty string and matches nothing, since the search text is
            // never empty here.
            for (int i = 0; i < productArrayList.size(); i++) {
                String strProductName = productArrayList.get(i).getFld_product_name() != null ? productArrayList.get(i).getFld_product_name().trim().toLowerCase() : "";
                if (strProductName.contains(strSearchText)) {
                    productFilteredArrayList.add(productArrayList.get(i));
                }
            }
        }
        // Both branches bind the result the same way; the empty case only adds a toast, so the
        // list is cleared rather than left showing the old results.
        if (productFilteredArrayList.size() == 0) {
            Toast.makeText(getActivity(), "No Products Found.!", Toast.LENGTH_SHORT).show();
            recyclerAdapter = new ProductsRecyclerAdapter(productFilteredArrayList);
            recyclerView.setAdapter(recyclerAdapter);
            // Repaints the category strip so its highlight follows selectedCategoryPosition after
            // a tab click.
            categoryRecyclerAdapter.notifyDataSetChanged();
        } else {
            recyclerAdapter = new ProductsRecyclerAdapter(productFilteredArrayList);
            recyclerView.setAdapter(recyclerAdapter);
            categoryRecyclerAdapter.notifyDataSetChanged();
        }
    }

// Api For Get Order Category List
    private void getCategoriesForOrder() {
        // Progress dialog
        ProgressDialog pDialog = new ProgressDialog(getActivity());
        pDialog.setTitle(R.string.app_name);
        pDialog.setMessage("Wait while loading..!!");
        pDialog.setCancelable(false);
        pDialog.show();
        try {
            // The category request sends no parameters.
            HashMap<String, String> param = new HashMap<String, String>();
            MyRetrofit.getRetrofitAPI().getCategoriesForOrder(param).enqueue(new Callback<BaseRetroResponse<ArrayList<ProductCategory>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<ProductCategory>>> call, Response<BaseRetroResponse<ArrayList<ProductCategory>>> response) {
                    pDialog.dismiss();
                    try {
                        if (response.body() != null && response.body().getStatus()) {
                            // The adapter reads this field on every bind, so replacing the list
                            // and notifying is enough to show the new tabs.
                            categoryArrayList = response.body().getResult();
                            if (categoryArrayList.size() > 0) {
                                categoryRecyclerAdapter.notifyDataSetChanged();
                                // The first category is loaded by default, which matches the
                                // initial selectedCategoryPosition of 0.
                                strCategoryId = String.valueOf(categoryArrayList.get(0).getFld_category_id());
                                // Products are requested only after categories arrive, because the
                                // request needs a category id; this shows a second progress dialog
                                // after the first has closed.
                                getProducts();
                            }
                        } else {
                            // A missing body or a false status both end up here, and the product
                            // list stays empty.
                            Toast.makeText(getActivity(), "Order Category Not Available", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<ProductCategory>>> call, Throwable t) {
                    pDialog.dismiss();
                    Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            pDialog.dismiss();
            Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }
// API Call Get Products Of The Selected Category
    private void getProducts() {
        // Progress dialog
        ProgressDialog pDialog = new ProgressDialog(getActivity());
        pDialog.setTitle(R.string.app_name);
        pDialog.setMessage("Wait while loading..!!");
        pDialog.setCancelable(false);
        pDialog.show();
        try {
            HashMap<String, String> param = new HashMap<String, String>();
            // Products are fetched by the id of the category currently selected.
            param.put("categoryId", strCategoryId);
            MyRetrofit.getRetrofitAPI().getProductDetailRatesForTelecallerFarmer(param).enqueue(new Callback<BaseRetroResponse<ArrayList<ProductMaster>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<ProductMaster>>> call, Response<BaseRetroResponse<ArrayList<ProductMaster>>> response) {
                    pDialog.dismiss();
                    // Any non-null body is used, whatever its status; only a missing body shows
                    // the error toast.
                    if (response.body() != null) {
                        productMasterArrayList = response.body().getResult();
                        // The current search text is applied again, so switching category keeps
                        // the filter. For example, with "mix" typed, a new category shows only its
                        // names containing "mix".
                        productName = productAutocomplete.getText().toString().trim();
                        if (productName.length() > 0 && productMasterArrayList.size() > 0) {
                            performSearch(productName.trim().toLowerCase(), productMasterArrayList);
                        } else {
                            recyclerAdapter = new ProductsRecyclerAdapter(productMasterArrayList);
                            recyclerView.setAdapter(recyclerAdapter);
                            // Notifying the strip here moves the highlight to the tab just
                            // clicked, because the click itself only changed
                            // selectedCategoryPosition.
                            categoryRecyclerAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Something went wrong.!", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<ProductMaster>>> call, Throwable t) {
                    pDialog.dismiss();
                    Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            pDialog.dismiss();
            Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

//GrandTotal
    private void setGrandTotal() {
        try {
            // The total is rebuilt from every stored row, not kept as a running sum. For example,
            // rows of 750 and 500 give 1250.
            List<TelecallerTblCartProducts> productDetailsList = tblCartProductsDao.loadAll();
            double grandTotal = 0;
            for (int i = 0; i < productDetailsList.size(); i++) {
                grandTotal = grandTotal + productDetailsList.get(i).getTotalAmount();
            }
            // The sum is passed to ClassGlobal.round with 2 as the second argument before it is
            // shown.
            tvGrandTotal.setText(ClassGlobal.round(grandTotal, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

// Products Dialog Show
    private void productsDialog(final ArrayList<ProductDetails> productList, String strProductName, final SelectionCallback selectionCallback) {
        // A fresh dialog every time; the static field lets the pack-size adapter dismiss this one
        // after a selection.
        popup_dialog_products = new Dialog(getActivity());
        popup_dialog_products.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup_dialog_products.setContentView(R.layout.dialog_products);
        popup_dialog_products.setCanceledOnTouchOutside(false); // not cancelled by touching outside
        final RecyclerView rvProducts = popup_dialog_products.findViewById(R.id.rvProducts);
        TextView tvProductName = popup_dialog_products.findViewById(R.id.tvProductName);
        try {
            // The close icon only dismisses the dialog; no selection callback runs.
            ImageView imgClose = popup_dialog_products.findViewById(R.id.imgClose);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup_dialog_products.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvProductName.setText(strProductName);
        ProductDetailsRecyclerViewAdapter productDetailsRecyclerViewAdapter = new ProductDetailsRecyclerViewAdapter(productList, selectionCallback);
        // An empty pack list gets no adapter, so the dialog shows only the product name.
        if (productList.size() > 0) {
            rvProducts.setHasFixedSize(true);
            rvProducts.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvProducts.setItemAnimator(new DefaultItemAnimator());
            rvProducts.setAdapter(productDetailsRecyclerViewAdapter);
        }
        popup_dialog_products.show();
    }

    @Override
    public void onResume() {
        // The ClassGlobal call is made before super.onResume and is paired with the one in
        // onPause.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

    /**
     * Holds the views of one product row: the image with its loading spinner, the selected pack's
     * weight and rate, the case count with its plus and minus icons, the total quantity, and the
     * add-to-cart button.
     */
    private class ProductsRecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView productImg, imgSubstract, imgAdd;
        TextView tvProductName, tvStrength, tvQty, tvProductAmount, tvSelectedProductWeight, tvSelectedProductRate, tvProductDescription, tvUnitCase, tvTotalQty;
        ProgressBar progressView;
        LinearLayout llQuantityAmount, llTotalQuantityAmount;
        Button btnAddToCart;
        TableRow trProductsSelection, trManageQuantity;

        public ProductsRecyclerViewHolder(View itemView) {
            super(itemView);
            productImg = itemView.findViewById(R.id.productImg);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvStrength = itemView.findViewById(R.id.tvStrength);
            imgSubstract = itemView.findViewById(R.id.imgSubstract);
            tvQty = itemView.findViewById(R.id.tvQty);
            imgAdd = itemView.findViewById(R.id.imgAdd);
            tvProductAmount = itemView.findViewById(R.id.tvProductAmount);
            llQuantityAmount = itemView.findViewById(R.id.llQuantityAmount);
            llTotalQuantityAmount = itemView.findViewById(R.id.llTotalQuantityAmount);
            progressView = itemView.findViewById(R.id.progressView);
            btnAddToCart = itemView.findViewById(R.id.btnAddToCart);
            trProductsSelection = itemView.findViewById(R.id.trProductsSelection);
            tvSelectedProductWeight = itemView.findViewById(R.id.tvSelectedProductWeight);
            tvSelectedProductRate = itemView.findViewById(R.id.tvSelectedProductRate);
            tvProductDescription = itemView.findViewById(R.id.tvProductDescription);
            trManageQuantity = itemView.findViewById(R.id.trManageQuantity);
            tvUnitCase = itemView.findViewById(R.id.tvUnitCase);
            tvTotalQty = itemView.findViewById(R.id.tvTotalQty);
        }
    }

    private class ProductsRecyclerAdapter extends RecyclerView.Adapter<ProductsRecyclerViewHolder> {
        /**
         * This list is the same instance the fragment passed in, so per-product state such as the
         * selected pack index is written onto the shared ProductMaster objects.
         */
        ArrayList<ProductMaster> productArrayList;

        public ProductsRecyclerAdapter(ArrayList<ProductMaster> productArrayList) {
            this.productArrayList = productArrayList;
        }

        @NonNull
        @Override
        public ProductsRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final ViewGroup itemView = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_telecaller_add_product, parent, false);
            return new ProductsRecyclerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final ProductsRecyclerViewHolder holder, final int position) {
            final ProductMaster productMaster = productArrayList.get(position);
            // Overwrites the fragment-wide pack list with this row's list; the selection callbacks
            // of trProductsSelection read it later.
            productDetailsArrayList = productArrayList.get(position).getProductDetails();
            holder.tvProductName.setText(productMaster.getFld_product_name());
            holder.tvProductDescription.setText(productMaster.getFld_product_short_details());
            if (productDetailsArrayList.size() > 0) {
                // Pack sizes are scanned in order. The first one found in the cart fills the row
                // with its stored counts and stops the scan; each pack not in the cart before that
                // resets the row to the first pack's add-to-cart state. If no pack is in the cart,
                // the row ends in the add-to-cart state.
                for (int i = 0; i < productDetailsArrayList.size(); i++) {
                    // Cart rows use the product-details id as their key, so one row exists per
                    // pack size.
                    TelecallerTblCartProducts tblCartProducts = tblCartProductsDao.load(productDetailsArrayList.get(i).getFld_product_details_id());
                    if (tblCartProducts != null) {
                        int dbCaseQuantity = tblCartProducts.getCaseQuantity();
                        int dbQuantity = tblCartProducts.getQuantity();
                        float amount = (tblCartProducts.getTotalAmount());
                        ProductDetails productDetails = productDetailsArrayList.get(i);
                        // Stored counts are copied into the model so the plus and minus icons
                        // start from the same numbers: case count into quantity, unit count into
                        // totalQuantity.
                        productDetailsArrayList.get(i).setQuantity(dbCaseQuantity);
                        productDetailsArrayList.get(i).setTotalAmount(amount);
                        productDetailsArrayList.get(i).setTotalQuantity(dbQuantity);

                        holder.tvQty.setText(String.valueOf(productDetails.getQuantity()));
                        holder.tvProductAmount.setText(ClassGlobal.round(productDetails.getTotalAmount(), 2));
                        holder.tvSelectedProductWeight.setText(String.format("%s %s", productDetails.getFld_packing(), productDetails.getFld_unit()));
                        holder.tvSelectedProductRate.setText(String.format(" %s", productDetails.getFld_rate_with_gst()));
                        holder.tvUnitCase.setText(productDetails.getFld_units_per_case());
                        holder.btnAddToCart.setVisibility(View.GONE);
                        holder.trManageQuantity.setVisibility(View.VISIBLE);
                        holder.tvProductAmount.setVisibility(View.GONE);
                        holder.llTotalQuantityAmount.setVisibility(View.VISIBLE);
                        holder.tvTotalQty.setText(String.valueOf(productDetails.getTotalQuantity()));
                        // Records which pack the row now shows; plus, minus and the dialog all act
                        // on this index.
                        productArrayList.get(position).setSelectedProductPosition(i);
                        break;

                    } else {
                        holder.btnAddToCart.setVisibility(View.VISIBLE);
                        holder.trManageQuantity.setVisibility(View.GONE);
                        holder.tvProductAmount.setVisibility(View.GONE);
                        holder.tvUnitCase.setText(productMaster.getProductDetails().get(0).getFld_units_per_case());
                        holder.llTotalQuantityAmount.setVisibility(View.GONE);
                        // The amount view is hidden here but still gets the first pack's rate.
                        holder.tvProductAmount.setText(ClassGlobal.round(productMaster.getProductDetails().get(0).getFld_rate_with_gst(), 2));
                        holder.tvSelectedProductWeight.setText(String.format("%s %s", productMaster.getProductDetails().get(0).getFld_packing(), productMaster.getProductDetails().get(0).getFld_unit()));
                        holder.tvSelectedProductRate.setText(String.format("(  %s )", productMaster.getProductDetails().get(0).getFld_rate_with_gst()));
                    }

                }
            }
            // The click listeners capture the position from this bind; a later rebind replaces
            // them with new ones.
            holder.productImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProductMaster productMaster = productArrayList.get(position);
                    Bundle bundle = new Bundle();
                    // The zoom screen gets a path relative to the image folder, the same
                    // "products/" prefix used for the thumbnail URL.
                    bundle.putString("imagePath", "products/" + productMaster.getFld_product_path());
                    Fragment_ImageDisplayZoom fragmentImageZoom = new Fragment_ImageDisplayZoom();
                    fragmentImageZoom.setArguments(bundle);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // add, not replace, keeps this list underneath, and the back-stack entry lets
                    // back close the zoom view.
                    fragmentTransaction.add(R.id.content_frame, fragmentImageZoom);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                }
            });
            String strProductImage = productMaster.getFld_product_path();
            // A null or empty path skips the network load and shows the placeholder at once.
            if (strProductImage != null && !strProductImage.equals("")) {
                String url = ClassGlobal.IMAGE_URL + "products/" + strProductImage;
                try {
                    //Show progress bar
                    holder.progressView.setVisibility(View.VISIBLE);
                    Picasso.with(getActivity()).load(url)
                            .into(holder.productImg, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    //Hide progress bar
                                    holder.progressView.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError() {
                                    //Hide progress bar
                                    holder.progressView.setVisibility(View.GONE);
                                    // On a failed load the placeholder replaces whatever image the
                                    // recycled holder showed before.
                                    holder.productImg.setImageResource(R.mipmap.noimage);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.productImg.setImageResource(R.mipmap.noimage);
                holder.progressView.setVisibility(View.GONE);
            }

            // Increase case quantity
            holder.imgAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductMaster productMaster = productArrayList.get(position);
                    // The pack acted on is the one recorded by bind or by the dialog.
                    ProductDetails productDetails = productArrayList.get(position).getProductDetails().get(productMaster.getSelectedProductPosition());

                    // The stored row is preferred as the starting count; the model's count is used
                    // only when the pack has no stored row.
                    TelecallerTblCartProducts tblCartProducts = tblCartProductsDao.load(productDetails.getFld_product_details_id());
                    int dbCaseQuantity = 0;
                    if (tblCartProducts != null) dbCaseQuantity = tblCartProducts.getCaseQuantity();
                    else dbCaseQuantity = productDetails.getQuantity();

                    int quantity = dbCaseQuantity + 1;
                    // Amount and units are recomputed from the case count, not incremented. For
                    // example, fld_qty "10", rate 25.0 and 2 stored cases give 3 cases, 10 × 25 ×
                    // 3 = 750, and 30 units.
                    float amount = (Integer.valueOf(productDetails.getFld_qty()) * productDetails.getFld_rate_with_gst()) * quantity;
                    float totalQuantity = (Integer.valueOf(productDetails.getFld_qty()) * quantity);
                    productDetails.setQuantity(quantity);
                    productDetails.setTotalAmount(amount);
                    productDetails.setTotalQuantity((int) totalQuantity);
                    holder.tvTotalQty.setText(String.valueOf(productDetails.getTotalQuantity()));
                    holder.tvQty.setText(String.valueOf(productDetails.getQuantity()));
                    holder.tvProductAmount.setText(ClassGlobal.round(productDetails.getTotalAmount(), 2));
                    try {
                        // Only an existing row is updated here; update never inserts a new row.
                        tblCartProducts.setCaseQuantity(quantity);
                        tblCartProducts.setTotalAmount(amount);
                        tblCartProducts.setQuantity((int) totalQuantity);
                        tblCartProductsDao.update(tblCartProducts);
                        setGrandTotal();
                    } catch (Exception l) {
                        l.printStackTrace();
                    }
                }
            });

            holder.imgSubstract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductMaster productMaster = productArrayList.get(position);
                    // The same selected pack as the plus icon, so both icons change the same
                    // stored row.
                    ProductDetails productDetails = productArrayList.get(position).getProductDetails().get(productMaster.getSelectedProductPosition());
                    TelecallerTblCartProducts tblCartProducts = tblCartProductsDao.load(productDetails.getFld_product_details_id());
                    int dbCaseQuantity = 0;
                    int dbQuantity = 0;
                    if (tblCartProducts != null) {
                        dbCaseQuantity = tblCartProducts.getCaseQuantity();
                        dbQuantity = tblCartProducts.getQuantity();

                    } else {
                        dbCaseQuantity = productDetails.getQuantity();
                        dbQuantity = productDetails.getTotalQuantity();

                    }

                    // The choice between removing and decrementing reads the model's case count,
                    // while the decrement below starts from the stored counts.
                    if (productDetails.getQuantity() == 1) {
                        productDetails.setQuantity(0);
                        productDetails.setTotalQuantity(0);
                        productDetails.setTotalAmount(0);
                        holder.btnAddToCart.setVisibility(View.VISIBLE);
                        holder.trManageQuantity.setVisibility(View.GONE);
                        holder.tvProductAmount.setVisibility(View.GONE);
                        holder.llTotalQuantityAmount.setVisibility(View.GONE);
                        try {
                            // The row is deleted first; the scan below then finds any other pack
                            // of this product still in the cart and shows that one instead.
                            tblCartProductsDao.deleteByKey(productDetails.getFld_product_details_id());
                            productDetailsArrayList = productArrayList.get(position).getProductDetails();
                            if (productDetailsArrayList.size() > 0) {
                                for (int i = 0; i < productDetailsArrayList.size(); i++) {
                                    TelecallerTblCartProducts tblCartProducts1 = tblCartProductsDao.load(productDetailsArrayList.get(i).getFld_product_details_id());
                                    if (tblCartProducts1 != null) {
                                        int dbCaseQuantity1 = tblCartProducts1.getCaseQuantity();
                                        int dbQuantity1 = tblCartProducts1.getQuantity();
                                        float dbAmount = (tblCartProducts1.getTotalAmount());
                                        // productDetails is reassigned to the remaining pack, so
                                        // the text updates after the branches show that pack's
                                        // counts.
                                        productDetails = productDetailsArrayList.get(i);
                                        productDetailsArrayList.get(i).setQuantity(dbCaseQuantity1);
                                        productDetailsArrayList.get(i).setTotalAmount(dbAmount);
                                        productDetailsArrayList.get(i).setTotalQuantity(dbQuantity1);
                                        holder.llTotalQuantityAmount.setVisibility(View.VISIBLE);

                                        holder.tvQty.setText(String.valueOf(productDetails.getQuantity()));
                                        holder.tvProductAmount.setText(ClassGlobal.round(productDetails.getTotalAmount(), 2));
                                        holder.tvUnitCase.setText(productDetails.getFld_units_per_case());
                                        holder.tvSelectedProductWeight.setText(String.format("%s %s", productDetails.getFld_packing(), productDetails.getFld_unit()));
                                        holder.tvSelectedProductRate.setText(String.format("( %s )", productDetails.getFld_rate_with_gst()));
                                        holder.btnAddToCart.setVisibility(View.GONE);
                                        holder.trManageQuantity.setVisibility(View.VISIBLE);
                                        holder.tvProductAmount.setVisibility(View.GONE);
                                        productArrayList.get(position).setSelectedProductPosition(i);
                                        break;
                                    } else {
                                        holder.btnAddToCart.setVisibility(View.VISIBLE);
                                        holder.trManageQuantity.setVisibility(View.GONE);
                                        holder.tvProductAmount.setVisibility(View.GONE);
                                        holder.tvSelectedProductWeight.setText(String.format("%s %s", productMaster.getProductDetails().get(0).getFld_packing(), productMaster.getProductDetails().get(0).getFld_unit()));
                                        holder.tvSelectedProductRate.setText(String.format("(  %s )", productMaster.getProductDetails().get(0).getFld_rate_with_gst()));
                                    }
                                }

                            }
                            setGrandTotal();
                        } catch (Exception lDelete) {
                            lDelete.printStackTrace();
                        }
                    } else {
                        // Units drop by one case worth and the amount is recomputed. For example,
                        // 3 cases, 30 stored units, fld_qty "10" and rate 25.0 give 2 cases, 20
                        // units and 10 × 2 × 25 = 500.
                        int quantity = dbCaseQuantity - 1;
                        int totalQuantity = dbQuantity - Integer.valueOf(productDetails.getFld_qty());
                        float amount = (Integer.valueOf(productDetails.getFld_qty()) * quantity) * productDetails.getFld_rate_with_gst();
                        productDetails.setQuantity(quantity);
                        productDetails.setTotalAmount(amount);
                        productDetails.setTotalQuantity(totalQuantity);

                        try {
                            // The stored row gets the model's new unit count, case count and
                            // amount.
                            tblCartProducts.setQuantity(productDetails.getTotalQuantity());
                            tblCartProducts.setCaseQuantity(productDetails.getQuantity());
                            tblCartProducts.setTotalAmount(productDetails.getTotalAmount());
                            tblCartProductsDao.update(tblCartProducts);
                            setGrandTotal();
                        } catch (Exception l) {
                            l.printStackTrace();
                        }
                    }
                    // Runs after both branches: it shows zeros after a removal, or the remaining
                    // pack's counts when the scan found one.
                    holder.tvTotalQty.setText(String.valueOf(productDetails.getTotalQuantity()));
                    holder.tvQty.setText(String.valueOf(productDetails.getQuantity()));
                    holder.tvProductAmount.setText(ClassGlobal.round(productDetails.getTotalAmount(), 2));
                }
            });
           // Product Selection Dialog
            holder.trProductsSelection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ProductMaster productMaster = productArrayList.get(position);
                    productDetailsArrayList = new ArrayList<>();
                    // The shared field is set to this product's packs just before the dialog
                    // opens, and the callback below reads it.
                    productDetailsArrayList = productArrayList.get(position).getProductDetails();
                    String productName = productMaster.getFld_product_name();
                    productsDialog(productDetailsArrayList, productName, new SelectionCallback() {
                        @Override
                        public void onItemSelected(int subCategoryPosition, int selectedProductPosition) {
                            holder.llQuantityAmount.setVisibility(View.VISIBLE);
                            holder.llTotalQuantityAmount.setVisibility(View.VISIBLE);
                            holder.btnAddToCart.setVisibility(View.GONE);
                            holder.trManageQuantity.setVisibility(View.VISIBLE);
                            holder.tvProductAmount.setVisibility(View.GONE);
                            // Saving the chosen index first lets later plus and minus clicks act
                            // on the pack picked here.
                            productArrayList.get(position).setSelectedProductPosition(selectedProductPosition);
                            // Reads the shared field, so it relies on that field still holding
                            // this product's packs when the selection happens.
                            ProductDetails productDetails = productDetailsArrayList.get(selectedProductPosition);
                            TelecallerTblCartProducts tblCartProducts = tblCartProductsDao.load(productDetails.getFld_product_details_id());
                            // A pack already in the cart shows its stored counts and is not
                            // changed.
                            if (tblCartProducts != null) {
                                holder.tvSelectedProductWeight.setText(String.format("%s %s", productDetails.getFld_packing(), productDetails.getFld_unit()));
                                holder.tvSelectedProductRate.setText(String.format("(  %s )", productDetails.getFld_rate_with_gst()));
                                holder.tvQty.setText(String.valueOf(tblCartProducts.getCaseQuantity()));
                                holder.tvProductAmount.setText(String.valueOf(tblCartProducts.getTotalAmount()));
                                holder.tvTotalQty.setText(String.valueOf(tblCartProducts.getQuantity()));
                                holder.tvUnitCase.setText(productDetails.getFld_units_per_case());
                            } else {
                                holder.tvSelectedProductWeight.setText(String.format("%s %s", productDetails.getFld_packing(), productDetails.getFld_unit()));
                                holder.tvSelectedProductRate.setText(String.format("( %s )", productDetails.getFld_rate_with_gst()));
                                // A new pack starts at one case, priced at rate × units per case.
                                // For example, rate 25.0 and "10" units per case give 250, and the
                                // stored row gets 1 case and 10 units.
                                productDetails.setQuantity(1);
                                productDetails.setTotalAmount(productDetails.getFld_rate_with_gst() * Integer.valueOf(productDetails.getFld_units_per_case()));
                                // The total-quantity view shows the pack's fld_qty text.
                                holder.tvTotalQty.setText(productDetails.getFld_qty());
                                holder.tvUnitCase.setText(productDetails.getFld_units_per_case());
                                holder.tvQty.setText(String.valueOf(productDetails.getQuantity()));
                                holder.tvProductAmount.setText(ClassGlobal.round(productDetails.getTotalAmount(), 2));
                                try {
                                    TelecallerTblCartProducts cartProducts = new TelecallerTblCartProducts();
                                    cartProducts.setProductDetailsId(productDetails.getFld_product_details_id());
                                    cartProducts.setProductId(productMaster.getFld_product_id());
                                    cartProducts.setMrp(productDetails.getFld_rate_with_gst());
                                    cartProducts.setCaseQuantity(1);
                                    cartProducts.setQuantity(Integer.valueOf(productDetails.getFld_units_per_case()));
                                    cartProducts.setUnitsPerCase(Integer.valueOf(productDetails.getFld_units_per_case()));
                                    cartProducts.setTotalAmount(productDetails.getFld_rate_with_gst() * Integer.valueOf(productDetails.getFld_units_per_case()));
                                    cartProducts.setPackingSize(String.format("%s %s", productDetails.getFld_packing(), productDetails.getFld_unit()));
                                    cartProducts.setProductName(productMaster.getFld_product_name());
                                    cartProducts.setCategoryId(Integer.valueOf(productMaster.getFld_category_id()));
                                    cartProducts.setProductImage(productMaster.getFld_product_path());
                                    cartProducts.setProductDescription(productMaster.getFld_product_short_details());
                                    // insertOrReplace keys on the product-details id, so a stored
                                    // row for the same pack is overwritten rather than duplicated.
                                    tblCartProductsDao.insertOrReplace(cartProducts);
                                    setGrandTotal();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onItemDeSelected(int subCategoryPosition, int selectedProductPosition) {
                            // Unchecking a pack in the dialog rebinds every product row from the
                            // cart table.
                            notifyDataSetChanged();
                        }

                    });
                }
            });
           // BtnAddToCart Button
            holder.btnAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ProductMaster productMaster = productArrayList.get(position);
                    productDetailsArrayList = new ArrayList<>();
                    // Unlike the selection path, the callback below reads the pack from
                    // productMaster's own list, not from the shared field.
                    productDetailsArrayList = productArrayList.get(position).getProductDetails();
                    String productName = productMaster.getFld_product_name();
                    productsDialog(productDetailsArrayList, productName, new SelectionCallback() {
                        @Override
                        public void onItemSelected(int subCategoryPosition, int selectedProductPosition) {
                            holder.btnAddToCart.setVisibility(View.GONE);
                            holder.trManageQuantity.setVisibility(View.VISIBLE);
                            holder.tvProductAmount.setVisibility(View.GONE);
                            holder.llTotalQuantityAmount.setVisibility(View.VISIBLE);
                            productArrayList.get(position).setSelectedProductPosition(selectedProductPosition);
                            ProductDetails productDetails = productMaster.getProductDetails().get(selectedProductPosition);
                            // Always starts at one case; if the pack was already stored,
                            // insertOrReplace resets that row to one case.
                            productDetails.setQuantity(1);
                            productDetails.setTotalQuantity(Integer.parseInt(productDetails.getFld_units_per_case()));
                            productDetails.setTotalAmount(productDetails.getFld_rate_with_gst() * Integer.valueOf(productDetails.getFld_units_per_case()));
                            holder.tvUnitCase.setText(productDetails.getFld_units_per_case());
                            holder.tvQty.setText(String.valueOf(productDetails.getQuantity()));
                            holder.tvProductAmount.setText(ClassGlobal.round(productDetails.getTotalAmount(), 2));
                            // The total-quantity view shows fld_qty, while the stored unit count
                            // is units per case.
                            holder.tvTotalQty.setText(productDetails.getFld_qty());
                            holder.tvSelectedProductWeight.setText(String.format("%s %s", productDetails.getFld_packing(), productDetails.getFld_unit()));
                            holder.tvSelectedProductRate.setText(String.format("( %s )", productDetails.getFld_rate_with_gst()));

                            try {
                                TelecallerTblCartProducts tblCartProducts = new TelecallerTblCartProducts();
                                tblCartProducts.setProductDetailsId(productDetails.getFld_product_details_id());
                                tblCartProducts.setProductId(productMaster.getFld_product_id());
                                tblCartProducts.setMrp(productDetails.getFld_rate_with_gst());
                                tblCartProducts.setCaseQuantity(1);
                                tblCartProducts.setUnitsPerCase(Integer.valueOf(productDetails.getFld_units_per_case()));
                                tblCartProducts.setTotalAmount(productDetails.getFld_rate_with_gst() * Integer.valueOf(productDetails.getFld_units_per_case()));
                                tblCartProducts.setPackingSize(String.format("%s %s", productDetails.getFld_packing(), productDetails.getFld_unit()));
                                tblCartProducts.setQuantity(Integer.valueOf(productDetails.getFld_units_per_case()));
                                tblCartProducts.setProductName(productMaster.getFld_product_name());
                                tblCartProducts.setCategoryId(Integer.valueOf(productMaster.getFld_category_id()));
                                tblCartProducts.setProductImage(productMaster.getFld_product_path());
                                tblCartProducts.setProductDescription(productMaster.getFld_product_short_details());
                                tblCartProductsDao.insertOrReplace(tblCartProducts);
                                setGrandTotal();
                            } catch (Exception epro) {
                                epro.printStackTrace();
                            }

                        }

                        @Override
                        public void onItemDeSelected(int subCategoryPosition, int selectedProductPosition) {
                            // Same as the selection path: unchecking rebinds all product rows.
                            notifyDataSetChanged();
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            return productArrayList != null ? productArrayList.size() : 0;
        }
    }


    /**
     * Holds the name text and background container of one category tab.
     */
    private class CategoryRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView tvCategoryName;
        LinearLayout ll_category;
        View view;

        public CategoryRecyclerViewHolder(View view) {
            super(view);
            this.view = view;
            tvCategoryName = view.findViewById(R.id.tvCategoryName);
            ll_category = view.findViewById(R.id.ll_category);
        }
    }

    private class CategoryRecyclerAdapter extends RecyclerView.Adapter<CategoryRecyclerViewHolder> {

        @NonNull
        @Override
        public CategoryRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewGroup itemview = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_telecaller_addproducts_category, parent, false);
            return new CategoryRecyclerViewHolder(itemview);
        }

        @Override
        public void onBindViewHolder(@NonNull final CategoryRecyclerViewHolder holder, int position) {
            // Each tab is as wide as its name.
            ViewGroup.LayoutParams params = holder.tvCategoryName.getLayoutParams();
            params.width = (ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.tvCategoryName.setLayoutParams(params);
            holder.tvCategoryName.setText(categoryArrayList.get(position).getFld_category_name().toUpperCase());
            // The highlight follows selectedCategoryPosition but only repaints when the adapter is
            // notified, which the product response does.
            holder.ll_category.setBackground(position == selectedCategoryPosition ? getResources().getDrawable(R.drawable.selected_rounded_tab) : getResources().getDrawable(R.drawable.deselected_rounded_tab));
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the index stays correct after
                    // the list changes.
                    selectedCategoryPosition = holder.getAdapterPosition();
                    strCategoryId = String.valueOf(categoryArrayList.get(selectedCategoryPosition).getFld_category_id());
                    getProducts();
                }
            });

        }

        @Override
        public int getItemCount() {
            return categoryArrayList != null ? categoryArrayList.size() : 0;
        }
    }

    public class ProductDetailsRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView tv_product_name, tv_weight, tv_rate, tv_mrp;
        CheckBox checkProduct;
        View view;

        public ProductDetailsRecyclerViewHolder(View itemView) {
            super(itemView);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_weight = itemView.findViewById(R.id.tv_weight);
            tv_rate = itemView.findViewById(R.id.tv_rate);
            tv_mrp = itemView.findViewById(R.id.tv_mrp);
            checkProduct = itemView.findViewById(R.id.checkProduct);
            view = itemView;
        }
    }

    /**
     * Lists a product's pack sizes in the dialog; checking a pack or tapping its row reports the
     * pick through the callback, and unchecking deletes its stored row.
     */
    public class ProductDetailsRecyclerViewAdapter extends RecyclerView.Adapter<ProductDetailsRecyclerViewHolder> {
        ArrayList<ProductDetails> productList;
        SelectionCallback selectionCallback;

        public ProductDetailsRecyclerViewAdapter(ArrayList<ProductDetails> productList, SelectionCallback selectionCallback) {
            this.productList = productList;
            this.selectionCallback = selectionCallback;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so a holder is only reused for the same
            // position and its listener never ends up on another row.
            return position;
        }

        @Override
        public int getItemCount() {
            return productList != null ? productList.size() : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull final ProductDetailsRecyclerViewHolder holder, final int position) {
            holder.tv_weight.setText(String.format("%s %s", productList.get(position).getFld_packing(), productList.get(position).getFld_unit()));
            // The rate with GST and the MRP are both shown with a rupee sign.
            holder.tv_rate.setText(String.format("₹ %s", productList.get(position).getFld_rate_with_gst()));
            holder.tv_mrp.setText(String.format("₹ %s", productList.get(position).getFld_mrp()));
            try {
                // The box is checked when the pack has a stored row.
                TelecallerTblCartProducts tblCartProducts = tblCartProductsDao.load(productList.get(position).getFld_product_details_id());
                holder.checkProduct.setChecked(tblCartProducts != null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                holder.checkProduct.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // Checking reports the pick with 0 as the first argument and closes
                            // the dialog through the static field.
                            selectionCallback.onItemSelected(0, position);
                            popup_dialog_products.dismiss();
                        } else {
                            // Unchecking deletes the stored row and refreshes the total before the
                            // callback rebinds the product rows.
                            tblCartProductsDao.deleteByKey(productList.get(position).getFld_product_details_id());
                            setGrandTotal();
                            selectionCallback.onItemDeSelected(0, position);
                            popup_dialog_products.dismiss();
                        }
                    }
                });

                TelecallerTblCartProducts tblCartProducts = tblCartProductsDao.load(productList.get(position).getFld_product_details_id());
                // The box already has this value from above, so this normally changes nothing and
                // does not fire the listener just installed.
                holder.checkProduct.setChecked(tblCartProducts != null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row tap reports the pick even when the box is already checked: the
                    // selection path then shows stored counts, and the add-to-cart path resets the
                    // pack to one case.
                    selectionCallback.onItemSelected(0, position);
                    popup_dialog_products.dismiss();
                }
            });
        }

        @NonNull
        @Override
        public ProductDetailsRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final ViewGroup itemView = (ViewGroup) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.spinner_custom_dropdown, parent, false);
            return new ProductDetailsRecyclerViewHolder(itemView);
        }
    }

    @Override
    public void onDestroyView() {
        // afterTextChanged creates a new Timer on each change, so typing after a new view is
        // created replaces this cancelled one.
        timer.cancel();
        super.onDestroyView();
    }
}
