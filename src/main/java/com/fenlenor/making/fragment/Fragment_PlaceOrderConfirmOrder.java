/*
 * Presents the cart rows stored in the local greenDAO table as an editable order review, lets the
 * user change quantities, delete rows and pick a scheme type, then submits the order to the
 * server. onCreateView calls init, which reads the user and order context from shared preferences
 * and the fragment arguments, binds the views, loads the cart through getProductsInCart and fills
 * the scheme spinner. Quantity edits in the adapter write the changed row back through the DAO and
 * rerun setGrandTotal, so grandQty and grandTotal follow the same list that placeOrder later
 * serializes. A successful submission empties the cart table and opens the home activity, while
 * "Add more" hands the same context back to the add-products fragment.
 */
package com.fenlenor.making.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.greendaodb.TblCartProducts;
import com.fenlenor.greendaodb.TblCartProductsDao;
import com.fenlenor.making.activity.ActHome;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.utils.App;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.MyRetrofit;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_PlaceOrderConfirmOrder extends Fragment {

    View rootView;
    /**
     * Snapshot of every cart row from loadAll. The adapter, the totals and the order payload all
     * read it. It stays null until getProductsInCart runs, which is why getItemCount checks for
     * null.
     */
    List<TblCartProducts> productArrayList;
    TblCartProductsDao tblCartProductsDao;

    RecyclerView recyclerView;
    TextView tvGrandTotal, tvDealername;
    Button btnPlaceOrder, btnAddmore;
    EditText etRemark;
    CheckBox cb_demo;

    /**
     * Sum of each row's case quantity, rebuilt from zero on every setGrandTotal call and sent as
     * totalQuantity.
     */
    int grandQty = 0;
    ProductRecyclerAdapter recyclerAdapter = new ProductRecyclerAdapter();

    /**
     * Sum of the row totals, sent as grandTotal. Like grandQty, it is only current after
     * setGrandTotal has run.
     */
    Double grandTotal = 0.0;
    /**
     * strOrderTypeId holds the "retailerId" argument and is sent as orderTypeId. When arguments
     * exist but a key is missing, Bundle.getString returns null and replaces the "" default.
     */
    String strEmpId, strOrderTypeId, strOrderType, strRemark = "",
            retailername = "", pricelistId = "", strType = "", farmerName = "", farmerId = "";

    Class_ConnectionDetector cd;

    Spinner spSchemeType;
    ArrayAdapter<String> arrayAdapterSchemeType;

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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.xml_placed_order, container, false);

        cd = new Class_ConnectionDetector(getActivity());
        init();

        return rootView;
    }

    private void init() {

        // The "Type" value decides row behaviour: "farmer" hides the demo checkbox, and "dealer"
        // switches the rows to per-case pricing. Any other value is handled like a farmer row.
        SharedPreferences preferences = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        strEmpId = preferences.getString("user_id", "");
        strOrderType = preferences.getString("orderType", "");
        Log.e("strOrderType", strOrderType);
        Log.e("Telecaller11", "Telecaller12");
        strType = preferences.getString("Type", "");

        // These keys match the ones replaceFragment writes, so the retailer, price list, farmer
        // and remark survive a trip to the add-products screen and back.
        Bundle bundle = getArguments();
        if (bundle != null) {

            strOrderTypeId = bundle.getString("retailerId");
            retailername = bundle.getString("retailername");
            pricelistId = bundle.getString("pricelistId");
            farmerName = bundle.getString("farmerName");
            farmerId = bundle.getString("farmerId");
            strRemark = bundle.getString("remark");
        }

        tblCartProductsDao = ((App) getActivity().getApplicationContext()).getDaoSession().getTblCartProductsDao();

        btnAddmore = rootView.findViewById(R.id.btnAddmore);
        tvDealername = rootView.findViewById(R.id.tvDealername);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        tvGrandTotal = rootView.findViewById(R.id.tvGrandTotal);
        spSchemeType = rootView.findViewById(R.id.spSchemeType);
        etRemark = rootView.findViewById(R.id.etRemark);
        cb_demo = rootView.findViewById(R.id.cb_dummy);

        btnPlaceOrder = rootView.findViewById(R.id.btnPlaceOrder);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerAdapter);

        // Restores a remark typed before the user left for "Add more".
        etRemark.setText(strRemark);
        tvDealername.setText(retailername);

        btnPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The remark is read at click time, so the submitted text is whatever the field
                // holds when the button is pressed.
                strRemark = etRemark.getText().toString().trim();
                // Position 0 of the spinner is the "Select Scheme Type *" prompt, so an order
                // needs at least one row and a real scheme before the confirm dialog appears.
                if (productArrayList.size() == 0) {
                    Toast.makeText(getActivity(), "Order should contain at least one product.!", Toast.LENGTH_SHORT).show();
                } else if (spSchemeType.getSelectedItemPosition() == 0) {
                    Toast.makeText(getActivity(), "Please Select Scheme Type", Toast.LENGTH_SHORT).show();
                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Place Order");
                    builder.setCancelable(false);
                    builder.setMessage("Are you sure you want to place this order ?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Without a connection, "Yes" only closes the dialog and nothing is
                            // sent.
                            if (cd.isConnectingToInternet()) {
                                placeOrder();
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        });

        if (strType.equals("farmer")) {
            cb_demo.setVisibility(View.GONE);
        } else {
            cb_demo.setVisibility(View.VISIBLE);
        }


        // Loading the cart can pop this fragment straight away when the table is empty.
        getProductsInCart();
        setSchemeType();

        btnAddmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragment();
            }
        });
    }

    /**
     * Passes "addmoreItem" = "Yes" together with the current context to the add-products fragment.
     * The pops are queued before the commit, so the whole back stack is cleared first and the new
     * replace transaction becomes its only entry.
     */
    private void replaceFragment() {

        strRemark = etRemark.getText().toString().trim();
        Bundle bundle = new Bundle();
        bundle.putString("addmoreItem", "Yes");
        bundle.putString("retailername", retailername);
        bundle.putString("retailerId", strOrderTypeId);
        bundle.putString("pricelistId", pricelistId);
        bundle.putString("farmerName", farmerName);
        bundle.putString("farmerId", farmerId);
        bundle.putString("remark", strRemark);
        Fragment_PlaceOrderAddProducts fragment_placeOrderAddProducts = new Fragment_PlaceOrderAddProducts();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragment_placeOrderAddProducts.setArguments(bundle);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment_placeOrderAddProducts);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentTransaction.addToBackStack(null);

        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.popBackStack();

        fragmentTransaction.commit();
    }

    /**
     * Reloads every cart row, recomputes the totals and redraws the list. It runs from init and
     * after each delete. An empty cart pops this screen, and any failure is only logged.
     */
    private void getProductsInCart() {
        try {
            productArrayList = tblCartProductsDao.loadAll();
            setGrandTotal();
            recyclerAdapter.notifyDataSetChanged();
            if (productArrayList.size() <= 0) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSchemeType() {
        // The same layout serves both the closed spinner and its dropdown rows.
        arrayAdapterSchemeType = new ArrayAdapter<String>(getActivity(), R.layout.spinner_dropdown);
        arrayAdapterSchemeType.setDropDownViewResource(R.layout.spinner_dropdown);

        // The label text itself is sent as schemeType, so renaming an entry changes the value the
        // server receives. Index 0 must stay the prompt because the place-order check rejects
        // position 0.
        arrayAdapterSchemeType.addAll("Select Scheme Type *");
        arrayAdapterSchemeType.addAll("Gold coupon");
        arrayAdapterSchemeType.addAll("Advance payment");
        arrayAdapterSchemeType.addAll("One month");
        arrayAdapterSchemeType.addAll("Two month");
        arrayAdapterSchemeType.addAll("Three month");
        arrayAdapterSchemeType.addAll("Other Prices");


        spSchemeType.setAdapter(arrayAdapterSchemeType);

    }

    /**
     * Rebuilds both totals from the current list. For example, rows with totals 120.0 and 30.5 and
     * case quantities 2 and 3 give grandTotal 150.5 and grandQty 5. For non-dealer rows the case
     * quantity holds plain units.
     */
    private void setGrandTotal() {
        try {
            grandQty = 0;
            Double totalValue = 0.0;
            for (int i = 0; i < productArrayList.size(); i++) {
                TblCartProducts tblCartProduct = productArrayList.get(i);
                totalValue = totalValue + tblCartProduct.getTotalAmount();
                grandQty = grandQty + tblCartProduct.getCaseQuantity();
            }
            grandTotal = totalValue;
            tvGrandTotal.setText(ClassGlobal.round(totalValue, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class ProductRecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_cart, viewGroup, false);
            return new RecyclerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, int i) {
            // Kept final so the watcher and the delete listener below refer to this row's product.
            final int position = i;

            final TblCartProducts product = productArrayList.get(position);

            holder.tvProductName.setText(String.format("%s (%s)", product.getProductName(), product.getPackingSize()));
            holder.tvRatePerProduct.setText(String.format(" Rs. %s", product.getMrp()));
            holder.tvProductTotalAmount.setText(ClassGlobal.round(product.getTotalAmount(), 2));
            // A recycled holder still carries the watcher of the product it showed before. Without
            // detaching it, the setText below would fire that watcher and write this quantity into
            // the earlier product.
            if (holder.qtyWatcher != null) {
                holder.tvQty.removeTextChangedListener(holder.qtyWatcher);
            }
            holder.tvQty.setText(String.valueOf(product.getCaseQuantity()));
            holder.tvUnitCase.setText(product.getUnitsPerCase() + "");


            // Shows the quantity stored in the row, which the watcher keeps equal to the unit
            // count after each edit.
            holder.tvTotalQty.setText(String.valueOf(product.getTotalQty()));
            holder.tvRate.setText(String.valueOf(product.getMrp()));

            if (strType.equals("dealer")) {
                holder.tvCase.setText("Case");
                holder.tvQty.setHint("Case");
            } else {
                holder.tvCase.setText("Qty");
                holder.tvQty.setHint("Qty");
            }

            // A fresh watcher is built for each bind and closes over this row's product and
            // holder, so edits always update the row currently shown.
            holder.qtyWatcher = new TextWatcher() {

                private Timer timer;
                private final long DELAY = 500; // Milliseconds

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(final CharSequence s, int start, int before, int count) {
                    handler.removeCallbacks(inputFinishChecker);
                }

                @Override
                public void afterTextChanged(final Editable s) {

                    // Recalculate the line once typing has paused
                    handler.postDelayed(() -> {

                        try {
                            // Clearing the field only shows a toast and leaves the stored row
                            // unchanged. toastShown is shared by every row, so one toast appears
                            // until some row receives a non-empty value again.
                            if (s.length() > 0) {
                                toastShown = false;
                                // Non-digit text makes parseInt throw; the catch below logs it and
                                // leaves the product untouched.
                                int qty = Integer.parseInt(s.toString());

                                float fl_ttlAmount = 0, fl_qty = 0;
                                // Dealer entries count cases. For example, rate 10, 2 cases and 12
                                // units per case give a total of 240.0 and a quantity of 24, while
                                // the case quantity is stored as 2.
                                if (strType.equals("dealer")) {
                                    fl_ttlAmount = product.getMrp() * qty * product.getUnitsPerCase();
                                    fl_qty = product.getUnitsPerCase() * qty;
                                    product.setCaseQuantity(qty);
                                    product.setTotalAmount(fl_ttlAmount);
                                    product.setQuantity(((int) fl_qty));

                                } else {
                                    // For farmers and other types the entry counts single units,
                                    // so rate 10 and qty 3 give 30.0 and a quantity of 3.
                                    fl_ttlAmount = product.getMrp() * qty;
                                    fl_qty = qty;
                                    product.setCaseQuantity(qty);
                                    product.setTotalAmount(fl_ttlAmount);
                                    product.setQuantity(((int) fl_qty));
                                }
                                holder.tvUnitCase.setText(String.valueOf(product.getUnitsPerCase()));
                                holder.tvProductTotalAmount.setText(ClassGlobal.round(product.getTotalAmount(), 2));
                                holder.tvTotalQty.setText(String.valueOf(product.getQuantity()));


                                // The row is saved first so a later getProductsInCart reload keeps
                                // the edit. The adapter is not notified because the row's views
                                // were already updated directly above.
                                tblCartProductsDao.update(product);
                                setGrandTotal();
                            } else {

                                if (!toastShown) {
                                    toastShown = true;
                                    Toast.makeText(getActivity(), "Please Enter Product Quantity", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, DELAY);
                }
            };
            holder.tvQty.addTextChangedListener(holder.qtyWatcher);

            // Deletes by the row's productDetailsId, then reloads through getProductsInCart.
            // Removing the last row therefore pops this screen.
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new android.app.AlertDialog.Builder(getActivity())
                            .setMessage("Are you sure you want to delete?")
                            .setCancelable(false)
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            try {
                                                tblCartProductsDao.deleteByKey(product.getProductDetailsId());
                                                getProductsInCart();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    })
                            .setNegativeButton("No",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                        }
                                    })
                            .show();
                }
            });
        }

        /**
         * Returns 0 until the cart has been loaded, so the list can attach before productArrayList
         * exists.
         */
        @Override
        public int getItemCount() {
            if (productArrayList != null) {
                return productArrayList.size();
            } else {
                return 0;
            }
        }
    }

    /**
     * Holds a row's views plus the watcher attached to its quantity field, which the next bind
     * detaches before reusing the row.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView tvProductName, tvQty, tvRatePerProduct, tvProductTotalAmount, tvUnitCase, tvTotalQty, tvRate, tvCase;
        ImageView imgAdd, imgMinus, imgDelete;
        TextWatcher qtyWatcher;


        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvRatePerProduct = itemView.findViewById(R.id.tvRatePerProduct);
            imgMinus = itemView.findViewById(R.id.imgMinus);
            tvQty = itemView.findViewById(R.id.tvQty);
            imgAdd = itemView.findViewById(R.id.imgAdd);
            tvProductTotalAmount = itemView.findViewById(R.id.tvProductTotalAmount);
            tvUnitCase = itemView.findViewById(R.id.tvUnitCase);
            tvTotalQty = itemView.findViewById(R.id.tvTotalQty);
            tvRate = itemView.findViewById(R.id.tvRate);
            tvCase = itemView.findViewById(R.id.tvCase);
        }
    }

    /**
     * Shared by all rows' watchers to avoid repeating the empty-quantity toast.
     */
    boolean toastShown = false;
    /**
     * Bound to the main looper, so the delayed quantity runnables run on the UI thread and can
     * update views.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    Runnable inputFinishChecker;
    int DELAY = 500;

    /**
     * Sends the whole cart as one request. The non-cancelable progress dialog is dismissed on
     * every exit: the response, the failure callback and the local catch.
     */
    private void placeOrder() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(R.string.app_name);
        progressDialog.setMessage("Wait while loading..!!");
        progressDialog.setCancelable(false);
        progressDialog.show();

        try {

            Gson gson = new Gson();
            Type listType = new TypeToken<List<TblCartProducts>>() {
            }.getType();
            // Serializes the DAO rows as a JSON array, so the server receives each row's edited
            // quantities and totals as they are stored.
            JsonArray jsonArrayProducts = gson.toJsonTree(productArrayList, listType).getAsJsonArray();

            // Values can be null, for example an argument that was never passed, and are sent as
            // they are.
            Map<String, String> map = new HashMap<>();
            map.put("empId", strEmpId);
            map.put("totalQuantity", String.valueOf(grandQty));
            map.put("grandTotal", String.valueOf(grandTotal));
            map.put("orderType", strOrderType);
            map.put("orderTypeId", strOrderTypeId);
            map.put("productJsonString", jsonArrayProducts.toString());
            map.put("schemeType", spSchemeType.getSelectedItem().toString());
            map.put("remark", strRemark);
            map.put("user_type", strType);
            map.put("farmerId", farmerId);
            map.put("multiplepriceId", pricelistId);
            // The box is hidden for farmers but still read, and it is "no" while unchecked.
            map.put("isDemoOrder", cb_demo.isChecked() ? "yes" : "no");
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Logs every request key and value before the call is made.
                Log.e("TAG", "Key : " + key + " : " + value);

            }


            // Retrofit's enqueue delivers these callbacks on the Android main thread, so the
            // toasts and dialog calls inside them run on the UI thread.
            MyRetrofit.getRetrofitAPI().placeOrder(map).enqueue(new Callback<BaseRetroResponse<String>>() {
                @Override
                public void onResponse(@NonNull Call<BaseRetroResponse<String>> call, @NonNull Response<BaseRetroResponse<String>> response) {
                    progressDialog.dismiss();
                    try {
                        // Success needs a body, a true status and the result "success". Only then
                        // is the cart cleared, before the home activity starts.
                        if (response.body() != null && response.body().getStatus() && response.body().getResult().equals("success")) {

                            clearCartProducts();
                            Intent it = new Intent(getActivity(), ActHome.class);
                            startActivity(it);

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            // Any other reply shows the server's message and leaves the cart
                            // intact for a retry.
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure while handling the reply shows the generic error instead.
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<BaseRetroResponse<String>> call, @NonNull Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empties the whole cart table. A failure is only logged, so the caller still moves on to the
     * home screen.
     */
    private void clearCartProducts() {
        try {
            tblCartProductsDao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
