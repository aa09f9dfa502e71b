/*
 * Shows the telecaller cart stored in the local greenDAO table, lets the user change case counts
 * or remove products, keeps a running grand total, and submits the order with a chosen scheme type
 * and remark. init reads the employee id and order type from shared preferences, and the retailer,
 * farmer and dealer from the fragment arguments. It then loads the cart and fills the scheme
 * spinner. Adapter edits change the loaded entity objects in place, write them back through the
 * DAO and call setGrandTotal. That method refreshes the grandTotal and grandQty fields that
 * placeOrder later sends. On a successful response the cart table is emptied and the home activity
 * is started.
 */
package com.fenlenor.making.fragment.telecaller;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.greendaodb.telecaller.TelecallerTblCartProducts;
import com.fenlenor.greendaodb.telecaller.TelecallerTblCartProductsDao;
import com.fenlenor.making.activity.ActHome;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.utils.App;
import com.fenlenor.utils.Class_ConnectionDetector;
import com.fenlenor.utils.MyRetrofit;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentTelecallerPlaceOrderConfirmOrder extends Fragment
{

    View rootView;
    RecyclerView recyclerView;
    TextView tvGrandTotal;

    /**
     * Sum of case quantities across the cart. It is rebuilt from zero by setGrandTotal and sent as
     * totalQuantity.
     */
    int grandQty = 0;
    /**
     * Created with the fragment so it can be attached before productArrayList is loaded;
     * getItemCount reports 0 while the list is still null.
     */
    ProductRecyclerAdapter recyclerAdapter = new ProductRecyclerAdapter();

    /**
     * Snapshot from loadAll. The adapter binds these same entity objects, so edits change them in
     * place and are then persisted through the DAO.
     */
    List<TelecallerTblCartProducts> productArrayList;
    TelecallerTblCartProductsDao tblCartProductsDao;

    Class_ConnectionDetector cd;

    Button btnPlaceOrder;

    /**
     * strOrderTypeId is filled from the "retailerId" argument and is sent as orderTypeId.
     */
    String strEmpId, strOrderType, strOrderTypeId;

    Spinner spSchemeType;
    EditText etRemark;
    TextView tvDealer, tvFarmer;

    Double grandTotal = 0.0;

    /**
     * farmerId starts as an empty string and is overwritten only when arguments are present,
     * taking whatever the bundle holds for that key.
     */
    String farmerId = "", farmerName, dealerName, strRemark;

    ArrayAdapter<String> arrayAdapterSchemeType;



    public FragmentTelecallerPlaceOrderConfirmOrder()
    {
        // Required empty public constructor
    }


    /**
     * The connection detector is created before init because the place-order confirmation dialog
     * that init sets up reads it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_telecaller_place_order_confirm_order, container, false);
        cd = new Class_ConnectionDetector(getActivity());
        init();

        Log.e("Telecaller11", "Telecaller11");

        return rootView;
    }


    private void init()
    {
        // Employee id and order type come from the app's private preferences and default to empty
        // strings when absent.
        SharedPreferences sp = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        strEmpId = sp.getString("user_id", "");
        strOrderType = sp.getString("orderType", "");


        Bundle bundle = getArguments();

        if (bundle != null)
        {
            strOrderTypeId = bundle.getString("retailerId");
            farmerId = bundle.getString("farmerId");
            farmerName = bundle.getString("farmerName");
            dealerName = bundle.getString("dealerName");
        }



        // The DAO must be set before getProductsInCart runs, since loading, updating and deleting
        // cart rows all go through it.
        tblCartProductsDao = ((App)getActivity().getApplicationContext()).getDaoSessionTelecaller().getTblCartProductsDao();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        tvGrandTotal = (TextView)rootView.findViewById(R.id.tvGrandTotal);
        spSchemeType = (Spinner)rootView.findViewById(R.id.spSchemeType);
        etRemark = (EditText)rootView.findViewById(R.id.etRemark);
        tvDealer = (TextView)rootView.findViewById(R.id.tvDealer);
        tvFarmer = (TextView)rootView.findViewById(R.id.tvFarmer);


        tvDealer.setText(dealerName);
        tvFarmer.setText(farmerName);

        btnPlaceOrder = (Button)rootView.findViewById(R.id.btnPlaceOrder);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerAdapter);


        btnPlaceOrder.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                strRemark = etRemark.getText().toString().trim();

                // Checks run in order: an empty cart first, then the spinner placeholder, and only
                // then the confirmation dialog.
                if (productArrayList.size() == 0)
                {
                    Toast.makeText(getActivity(), "Order should contain at least one product.!", Toast.LENGTH_SHORT).show();
                    return;
                }
                else if(spSchemeType.getSelectedItem().toString().equals("Select Scheme Type *"))
                {
                    // Reached when the selection still equals the placeholder added first in
                    // setSchemeType; the two literals must stay identical for this check to work.
                    Toast.makeText(getActivity(),"Please select Scheme type..!",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Telecaller Place Order");
                    // Not cancelable, so the dialog closes only through Yes or Cancel.
                    builder.setCancelable(false);
                    builder.setMessage("Are you sure you want to place this order ?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // placeOrder runs only when the detector reports a connection;
                            // otherwise the Yes tap just closes the dialog without sending
                            // anything.
                            if (cd.isConnectingToInternet())
                            {
                                placeOrder();
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        });


        // Runs after the views are bound, because setGrandTotal writes to tvGrandTotal and the
        // adapter refresh needs the attached RecyclerView.
        getProductsInCart();
        setSchemeType();
    }





    /**
     * Reloads the whole cart table, recomputes the totals and refreshes the list. It also runs
     * after each deletion, so the rows and the grand total always match the table afterwards.
     */
    private void getProductsInCart() {

        try {
            productArrayList = tblCartProductsDao.loadAll();
            setGrandTotal();
            recyclerAdapter.notifyDataSetChanged();

            //Pop Back if product list size is 0
            if (productArrayList.size() <= 0) {
                // Leaves this screen when the cart is empty, including right after the last
                // product is deleted or decremented to zero.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    private class ProductRecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolder>
    {

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
        {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_telecaller_item_cart, viewGroup, false);
            return new RecyclerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final RecyclerViewHolder holder, final int position)
        {
            // The handlers below capture this object, so each tap changes the same instance that
            // setGrandTotal later sums.
            final TelecallerTblCartProducts product = productArrayList.get(position);

            // Product name followed by its packing size in parentheses.
            holder.tvProductName.setText(String.format("%s (%s)", product.getProductName(), product.getPackingSize()));

            holder.tvRatePerProduct.setText(String.format(" Rs. %s", product.getMrp()));

            holder.tvProductTotalAmount.setText(ClassGlobal.round(product.getTotalAmount(),2));


            holder.tvQty.setText(String.valueOf(product.getCaseQuantity()));
            holder.tvUnitCase.setText("" + product.getUnitsPerCase());
            holder.tvTotalQty.setText(String.valueOf(product.getQuantity()));



            holder.imgAdd.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    int pQty = product.getCaseQuantity();

                    int newQty = pQty + 1;
                    // Uses the units per case. For example, with case quantity 2 becoming 3, mrp 10
                    // and 5 units per case, newAmt is 3 * 10 * 5 = 150 and qty is 3 * 5 = 15.
                    float newAmt = newQty * product.getMrp() * Integer.valueOf(product.getUnitsPerCase());


                    float qty = newQty* Integer.valueOf(product.getUnitsPerCase());


                    // Entity fields are updated before the labels so the labels read the new
                    // values; the try block sets them again and persists the row.
                    product.setCaseQuantity(newQty);
                    product.setTotalAmount( newAmt);
                    product.setQuantity( (int)qty);


                    holder.tvQty.setText(String.valueOf(newQty));
                    holder.tvUnitCase.setText("" + product.getUnitsPerCase());
                    holder.tvProductTotalAmount.setText(ClassGlobal.round(product.getTotalAmount(),2));
                    holder.tvTotalQty.setText(String.valueOf(product.getQuantity()));



                    try {
                        product.setCaseQuantity(newQty);
                        product.setTotalAmount( newAmt);
                        product.setQuantity( (int)qty);

                        // After the row is written back, setGrandTotal sums over the same list
                        // objects, so the grand total reflects the change without a reload.
                        tblCartProductsDao.update(product);
                        setGrandTotal();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


            // Minus works like plus but subtracts one case's units from the stored quantity rather
            // than recomputing it. For example, 3 cases with 5 units per case, mrp 10 and quantity
            // 15 become 2 cases, quantity 10 and amount 2 * 10 * 5 = 100.
            holder.imgMinus.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    int qty = product.getCaseQuantity();

                    int totalQty = product.getQuantity();

                    int newQty = qty - 1;
                    int newTotalQty = totalQty - Integer.valueOf(product.getUnitsPerCase());

                    float newAmt = newQty * product.getMrp() * Integer.valueOf(product.getUnitsPerCase());



                    product.setCaseQuantity(newQty);
                    product.setTotalAmount(newAmt);
                    product.setQuantity(newTotalQty);




                    holder.tvQty.setText(String.valueOf(product.getCaseQuantity()));
                    holder.tvProductTotalAmount.setText(ClassGlobal.round(product.getTotalAmount(),2));
                    holder.tvTotalQty.setText(""+product.getQuantity());


                    // At zero cases the row is deleted by its productDetailsId key and the cart
                    // reloaded, which drops the item from the list and may pop the fragment.
                    if (newQty == 0)
                    {

                        try {
                            tblCartProductsDao.deleteByKey(product.getProductDetailsId());
                            getProductsInCart();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {

                        try {
                            product.setQuantity(newTotalQty);
                            product.setCaseQuantity(newQty);
                            product.setTotalAmount(newAmt);
                            tblCartProductsDao.update(product);
                            setGrandTotal();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }
            });





            // Deletion asks for confirmation first. Yes removes the row by key and reloads the
            // cart; No only closes the dialog.
            holder.imgDelete.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {

                    new android.app.AlertDialog.Builder(getActivity())
                            .setMessage("Are you sure you want to delete?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id)
                                {
                                    try {
                                        tblCartProductsDao.deleteByKey(product.getProductDetailsId());
                                        getProductsInCart();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            }).show();
                }
            });


        }

        @Override
        public int getItemCount() {
            // The null check covers the time before getProductsInCart has assigned the list.
            if (productArrayList != null) {
                return productArrayList.size();
            }
            return 0;
        }

    }



    /**
     * Holds the row's views, looked up once per inflated item layout so that binding only sets
     * text and listeners.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView tvProductName, tvRatePerProduct, tvQty, tvProductTotalAmount, tvUnitCase, tvTotalQty;
        ImageView imgDelete, imgAdd, imgMinus;


        public RecyclerViewHolder(View itemView) {
            super(itemView);


            imgDelete = (ImageView) itemView.findViewById(R.id.imgDelete);
            tvProductName = (TextView) itemView.findViewById(R.id.tvProductName);
            tvRatePerProduct = (TextView) itemView.findViewById(R.id.tvRatePerProduct);
            imgMinus = (ImageView) itemView.findViewById(R.id.imgMinus);
            tvQty = (TextView) itemView.findViewById(R.id.tvQty);
            imgAdd = (ImageView) itemView.findViewById(R.id.imgAdd);
            tvProductTotalAmount = (TextView) itemView.findViewById(R.id.tvProductTotalAmount);

            tvUnitCase = (TextView) itemView.findViewById(R.id.tvUnitCase);
            tvTotalQty = (TextView) itemView.findViewById(R.id.tvTotalQty);

        }
    }




    /**
     * Position 0 holds the placeholder that the place-order check rejects, and the six scheme
     * options follow it. The selected item's text itself is what placeOrder sends as schemeType.
     */
    private void setSchemeType()
    {
        arrayAdapterSchemeType = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown);
        arrayAdapterSchemeType.setDropDownViewResource(R.layout.spinner_dropdown);
        arrayAdapterSchemeType.addAll(new String[]{"Select Scheme Type *"});
        arrayAdapterSchemeType.addAll(new String[]{"Gold coupon"});
        arrayAdapterSchemeType.addAll(new String[]{"Advance payment"});
        arrayAdapterSchemeType.addAll(new String[]{"One month"});
        arrayAdapterSchemeType.addAll(new String[]{"Two month"});
        arrayAdapterSchemeType.addAll(new String[]{"Three month"});
        arrayAdapterSchemeType.addAll(new String[]{"Other Prices"});
        spSchemeType.setAdapter(arrayAdapterSchemeType);
    }




    /**
     * Adds up totalAmount and caseQuantity over the loaded list. For example, two products with
     * amounts 150 and 100 and with 3 and 2 cases give total 250 and grandQty 5. grandQty is reset
     * first so repeated calls do not accumulate. If an exception is caught, grandTotal and the
     * label keep their earlier values.
     */
    private void setGrandTotal() {

        double total = 0;

        try {
            grandQty = 0;
            for (int i = 0; i < productArrayList.size(); i++) {
                TelecallerTblCartProducts product = productArrayList.get(i);
                total = total + product.getTotalAmount();
                grandQty = grandQty + product.getCaseQuantity();
            }

            // Kept in a field so that placeOrder sends the same figure shown in tvGrandTotal.
            grandTotal = total;
            tvGrandTotal.setText(ClassGlobal.round(total, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }




    /**
     * The progress dialog is shown before anything else and dismissed on every path: a response, a
     * network failure, or an exception while building the request.
     */
    private void placeOrder()
    {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try
        {
            Gson gson = new Gson();
            Type type = new TypeToken<List<TelecallerTblCartProducts>>() {}.getType();
            // The whole entity list is serialized by Gson into a JSON array, whose text is sent as
            // the productJsonString parameter.
            JsonArray jsonArray = gson.toJsonTree(productArrayList , type).getAsJsonArray();

            System.out.println("jsonArray====="+jsonArray.toString());

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("empId", strEmpId);
            params.put("farmerId", farmerId);
            // Both totals come from the latest setGrandTotal call, which runs after every quantity
            // change and every reload.
            params.put("totalQuantity", String.valueOf(grandQty));
            params.put("grandTotal", String.valueOf(grandTotal));
            params.put("orderType", strOrderType);
            params.put("orderTypeId", strOrderTypeId);
            params.put("productJsonString", jsonArray.toString());
            params.put("schemeType", spSchemeType.getSelectedItem().toString());
            // strRemark was read from the remark field in the button handler just before the
            // confirmation dialog opened.
            params.put("remark", strRemark);


            for (Map.Entry<String, String> entry : params.entrySet())
            {
                Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
            }

            // The call is enqueued asynchronously, so placeOrder returns at once and the result
            // arrives in one of the two callbacks below.
            Call<BaseRetroResponse<String>> call = MyRetrofit.getRetrofitAPI().placeOrderForTelecaller(params);
            call.enqueue(new Callback<BaseRetroResponse<String>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                    dialog.dismiss();
                    try {
                        // Success needs a non-null body, a true status and a result equal to
                        // "success"; anything else shows the server's message instead.
                        if (response.body() != null && response.body().getStatus() && response.body().getResult().equals("success"))
                        {

                            // The cart is cleared before navigating, so the home screen starts
                            // with an empty cart table.
                            clearCartProducts();

                            Intent intent = new Intent(getActivity(), ActHome.class);
                            startActivity(intent);

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // An exception thrown while handling the response is reported with the
                        // generic error message.
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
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
     * Empties the whole cart table; productArrayList itself is not reloaded here.
     */
    private void clearCartProducts() {
        try {
            tblCartProductsDao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    @Override
    public void onResume() {
        // The ClassGlobal hook runs with the activity before the superclass resume, and onPause
        // calls the matching hook before the superclass pause.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }


}
