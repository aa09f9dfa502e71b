/*
 * Builds a local cart of product pack sizes for one order and then opens the confirm-order screen.
 * init reads the saved user settings and the fragment arguments, and starts the price-list,
 * category and dealer requests. Choosing a price list and tapping a category tab both end in
 * getProducts, which fills the products list and keeps any filter typed in the product box.
 * Tapping a product opens productsDialog, whose pack rows insert or delete TblCartProducts rows
 * keyed by product-details id and refresh the grand total. The cart table, strOutletId and
 * selectedPriceListId are the shared state that the confirm button checks before moving on.
 */
package com.fenlenor.making.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.greendaodb.TblCartProducts;
import com.fenlenor.greendaodb.TblCartProductsDao;
import com.fenlenor.model.BaseRetroResponse;
import com.fenlenor.model.DealerName;
import com.fenlenor.model.ModelPrice;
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
 * Holds its whole state in instance fields, which the inner adapters read and write directly
 * instead of passing values around. The cart lives in a database table, not in memory, so it
 * persists after this fragment is gone.
 */
public class Fragment_PlaceOrderAddProducts extends Fragment {
    /** Debounce timers of the text watchers, cancelled when the view goes. */
    private Timer timer = new Timer();

    View rootView;
    TableRow trPriceList;
    Context mContext;
    RecyclerView recyclerViewCategories;
    RecyclerView recyclerView;
    Button btnConfirmOrder;
    Spinner spPriceList;
    TextView tvGrandTotal, tvFarmerName;
    Class_ConnectionDetector cd;
    /**
     * Reads categoryArrayList straight from the fragment, so replacing that field and calling
     * notifyDataSetChanged is enough to redraw the tabs.
     */
    CategoryRecyclerAdapter categoryRecyclerAdapter = new CategoryRecyclerAdapter();
    ArrayList<ProductCategory> categoryArrayList = new ArrayList<>();
    /**
     * Index of the highlighted category tab. It starts at 0, which matches the first category that
     * getCategoriesForOrder loads automatically.
     */
    int selectedCategoryPosition = 0;
    /**
     * Static, so it holds the product dialog most recently built by productsDialog. onDestroyView
     * dismisses it and clears the field.
     */
    public static Dialog popup_dialog_products;
    AutoCompleteTextView productAutocomplete, dealerAutocomplete, atv_price_list;
    ProductsRecyclerAdapter recyclerAdapter;
    /**
     * Receives the matches from performSearch and is cleared at the start of each search.
     */
    ArrayList<ProductMaster> productFilteredArrayList = new ArrayList<>();
    String productName = "";
    String strUserId = "";
    String strOutletId = "";
    String strOutletName = "";
    String strUserType = "";
    String strUserName = "";
    String strCategoryId = "";
    String strOutletPersonName = "";
    ArrayList<ProductMaster> productMasterArrayList = new ArrayList<>();
    ArrayList<ProductDetails> productDetailsArrayList = new ArrayList<>();
    /**
     * Pricing id of the spinner's current item. getProducts sends it as multiple_type_id and the
     * confirm screen receives it. It stays "" until the spinner first reports a selection.
     */
    String selectedPriceListId = "";
    /**
     * Last accepted spinner position. Cancelling a price-list change moves the spinner back here.
     */
    int selectedPriceListPosition = 0;
    /**
     * Stops the "select checkbox first" toast from repeating while the quantity box of an
     * unchecked pack keeps changing.
     */
    private boolean toastShown = false;
    /**
     * Set to 1 when a quantity edit writes a cart row or the last pack of a product is unchecked,
     * and reset to 0 when a product row is tapped. The dialog's submit button refreshes the list
     * only when it is 1.
     */
    int ProductaddFlag = 0;
    /**
     * Position in the filtered product list of the product whose dialog was opened last. It
     * becomes -1 after any pack is unchecked.
     */
    int selectedposition=-1;
    /**
     * Set by the uncheck handler: it stays true only when none of the dialog product's packs has a
     * cart row left.
     */
    boolean allUnchecked=true;

    /**
     * Replaced on every product-row bind. A message with what == 0 makes the products adapter
     * redraw all rows.
     */
    Handler handlerFlag;
    TblCartProductsDao tblCartProductsDao;
    TextInputLayout tilPriceList;
    /**
     * Saved "Type" setting. "dealer" makes quantities mean cases, and "farmer" shows the farmer
     * name and may clear the cart at start.
     */
    String strplaceOrderType = "";
    /**
     * Price-list id passed in for add-more mode. The spinner is moved to the matching item once,
     * and then this is cleared.
     */
    String pricelistId = "";
    /**
     * Null when the argument is missing. "Yes" marks a return to add more items to the cart that
     * already exists.
     */
    String addmoreItem="";

    String strfarmerName="";
    String strfarmerId="";
    String remark="";
    ArrayAdapter<DealerName> dealerNameArrayAdapter;
    /**
     * Set to 1 when the user touches the spinner, and reset to 0 after a change is confirmed or
     * cancelled. Selections made while it is 1 are treated as the user's own.
     */
    int flagtouch=0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // cd is created before init because init asks it about connectivity before any request is
        // made.
        rootView = inflater.inflate(R.layout.xml_add_products, container, false);
        cd = new Class_ConnectionDetector(getActivity());
        init();
        return rootView;
    }

    private void init() {
        // Missing settings fall back to "0". A user type of "0" is not "Dealer", so that user gets
        // the dealer list.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        strUserId = sharedPreferences.getString("user_id", "0");
        strUserType = sharedPreferences.getString("user_type", "0");
        strUserName = sharedPreferences.getString("user_name", "0");
        strplaceOrderType = sharedPreferences.getString("Type", "0");

        //recieve farmer detail value
        Bundle bundle = getArguments();
        // Bundle.getString returns null for a missing key, which is why addmoreItem, pricelistId
        // and strOutletId are null-checked below.
        if (bundle != null) {
            strfarmerId = bundle.getString("farmerId");
            strfarmerName = bundle.getString("farmerName");
            strOutletId = bundle.getString("retailerId");
            strOutletName = bundle.getString("retailername");
            pricelistId = bundle.getString("pricelistId");
            addmoreItem = bundle.getString("addmoreItem");
            remark = bundle.getString("remark");
            System.out.println("farmerId===" + strfarmerId);
        }

        // Later code calls equals and isEmpty on strOutletId, so a missing retailer id becomes ""
        // here.
        if(strOutletId == null) {
            strOutletId = "";
        }

        // Runs before the views are looked up. Retrofit delivers the callback later on the main
        // thread, after init has returned, so spPriceList is assigned by then. This request is
        // made even when offline.
        fetchPriceList_API();

        mContext = rootView.getContext();
        tvFarmerName = rootView.findViewById(R.id.tvFarmerName);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        spPriceList = rootView.findViewById(R.id.spPriceList);
        trPriceList = rootView.findViewById(R.id.trPriceList);
        recyclerViewCategories = rootView.findViewById(R.id.recyclerViewCategories);
        tvGrandTotal = rootView.findViewById(R.id.tvGrandTotal);
        btnConfirmOrder = rootView.findViewById(R.id.btnConfirmOrder);
        productAutocomplete = rootView.findViewById(R.id.productAutocomplete);
        dealerAutocomplete = rootView.findViewById(R.id.dealerAutocomplete);
        // The cart DAO comes from the application's session, so rows written here remain for the
        // confirm screen and for later add-more visits.
        tblCartProductsDao = ((App) getActivity().getApplicationContext()).getDaoSession().getTblCartProductsDao();

            // Offline, neither categories nor dealers are requested, so the lists stay empty and
            // no outlet can be chosen.
            if (cd.isConnectingToInternet()) {
                getCategoriesForOrder();
                Log.e("strUserType", strUserType);
                // Other user types pick a dealer from the fetched list. A dealer user is their own
                // outlet: the field is filled with their name and locked.
                if (!strUserType.equals("Dealer")) {
                    getDealerDetails("dealer");
                } else {
                    strOutletId = strUserId;
                    dealerAutocomplete.setText(strUserName);
                    dealerAutocomplete.setFocusable(false);
                    dealerAutocomplete.setClickable(false);
                    SharedPreferences sharedPreferencess = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferencess.edit();
                    // Writes the user's own id and type for dealer users, in the same keys that
                    // getDealerDetails writes for the other types.
                    editor.putString("orderTypeId", strOutletId);
                    editor.putString("orderType", strUserType);
                    editor.commit();


                }
        }

        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewCategories.setLayoutManager(horizontalLayoutManager);
        recyclerViewCategories.setAdapter(categoryRecyclerAdapter);

        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(verticalLayoutManager);


        // A farmer order opened without addmoreItem is a new order, so every cart row is deleted
        // first. With addmoreItem the existing cart is kept.
        if( strplaceOrderType.equals("farmer") && addmoreItem==null) {
            tblCartProductsDao.deleteAll();

            tvFarmerName.setVisibility(View.VISIBLE);
            tvFarmerName.setText("Order Of - " + "(Farmer Name : " + strfarmerName + ")");

        } else if( strplaceOrderType.equals("farmer") && addmoreItem!=null) {

            tvFarmerName.setVisibility(View.VISIBLE);
            tvFarmerName.setText("Order Of - " + "(Farmer Name : " + strfarmerName + ")");

        }else  {
            tvFarmerName.setVisibility(View.GONE);
        }

        // In add-more mode the dealer box shows the outlet passed in. Its id is already set, so
        // confirm works without choosing the dealer again.
        if(addmoreItem != null && addmoreItem.equals("Yes")) {
            if (!strOutletId.equals("")) {
                dealerAutocomplete.setText(strOutletName);
            }
        }

        // Filters the product list 500 ms after typing pauses, so a quick burst of keys runs the
        // filter only once.
        productAutocomplete.addTextChangedListener(new TextWatcher() {
            private final long DELAY = 500;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only the empty case acts: clearing the box hides the keyboard.
                if (s.length() > 0) {

                } else {
                    ClassGlobal.hideKeyboard(getActivity());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    productName = productAutocomplete.getText().toString().trim();
                    // A cancelled Timer cannot schedule again, so each keystroke cancels the old
                    // one and creates a new one. For example, typing "ure" quickly filters once,
                    // with "ure", 500 ms after the last key.
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    try {
                                        // The TimerTask runs on the timer's own thread, and the
                                        // adapter must be changed on the UI thread, so the work is
                                        // posted there.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (recyclerAdapter != null) {
                                                    // s is the live Editable, so the filter uses
                                                    // whatever text the box holds when the task runs.
                                                    // The null check covers typing before the first
                                                    // product response has built an adapter.
                                                    recyclerAdapter.filter(s.toString());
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

        // Choosing a dealer stores the outlet id, name and contact person. The confirm button and
        // the arguments it builds read these fields.
        dealerAutocomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    ClassGlobal.hideKeyboard(getActivity());

                    DealerName selectedDealer = dealerNameArrayAdapter.getItem(position);
                    if (selectedDealer != null) {
                        strOutletId = selectedDealer.getOutlet_id();
                        strOutletName = selectedDealer.getFld_outlet_name();
                        strOutletPersonName = selectedDealer.getFld_outlet_person();

                        // Replaces the box text with "Name( Person )". That text is not empty, so
                        // the text watcher below keeps strOutletId.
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
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.length() > 0) {

                } else {
                    // Clearing the dealer box clears the chosen outlet, which makes confirm show
                    // "Please select dealer".
                    strOutletId = "";
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        btnConfirmOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm needs at least one cart row and a chosen outlet. The price list is
                // checked only in the failure branch below.
                if (tblCartProductsDao.loadAll().size() > 0 && !strOutletId.isEmpty()) {
                    // Passes the chosen outlet, price list, farmer and remark to the confirm
                    // screen. The cart itself is passed through the database table.
                    Bundle bundle = new Bundle();
                    bundle.putString("retailerId", strOutletId);
                    bundle.putString("retailername", strOutletName);
                    bundle.putString("pricelistId", selectedPriceListId);
                    bundle.putString("farmerName", strfarmerName);
                    bundle.putString("farmerId", strfarmerId);
                    bundle.putString("remark", remark);



                    Fragment_PlaceOrderConfirmOrder confirmOrder = new Fragment_PlaceOrderConfirmOrder();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    confirmOrder.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.content_frame, confirmOrder);
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    // Added to the back stack, so Back returns to this screen and the cart is
                    // still there.
                    fragmentTransaction.addToBackStack("");
                    fragmentTransaction.commit();
                } else {
                    Log.e("pricelistId", selectedPriceListId);
                    // Checks run in order: a missing dealer first, then a price list of "0" or "",
                    // then the empty cart. For example, an outlet set, price id "3" and no rows
                    // shows the alert.
                    if (strOutletId.isEmpty()) {
                        Toast.makeText(getActivity(), "Please select dealer", Toast.LENGTH_SHORT).show();
                    } else if (selectedPriceListId.equals("0") || selectedPriceListId.equals("")) {
                        Toast.makeText(getActivity(), "Please select price", Toast.LENGTH_SHORT).show();
                    } else {
                        new AlertDialog.Builder(getActivity())
                                .setMessage("Yet No Products Added in Cart.!")
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setCancelable(false)
                                .setTitle(getResources().getString(R.string.app_name))
                                .show();
                    }
                }
            }
        });

        // Shows the total of rows already in the cart right away, which matters when returning in
        // add-more mode.
        setGrandTotal();
    }

    //getting dealer name
    public void getDealerDetails(final String typeName) {

        // Saves the requested type as orderType before the request, so it is stored even if the
        // request fails.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("orderType", typeName);
        editor.commit();

        // Not cancellable, so the screen is blocked until a callback or the catch dismisses it.
        // Each path dismisses it.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {

            // Asks for the outlets of this user and type with an empty searchText. The dropdown
            // then filters this list locally.
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", strUserId);
            map.put("userType", typeName);
            map.put("searchText", "");

            MyRetrofit.getRetrofitAPI().getTalukaWiseOutletForOrder(map).enqueue(new Callback<BaseRetroResponse<ArrayList<DealerName>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<DealerName>>> call, Response<BaseRetroResponse<ArrayList<DealerName>>> response) {
                    dialog.dismiss();
                    // A body with status true fills the dropdown. A body with status false shows
                    // the server's message. No body at all shows the generic error.
                    if (response.body() != null && response.body().getStatus()) {

                        parseResponseFormData(response.body(), typeName);

                    } else if (response.body() != null) {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<DealerName>>> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    private void parseResponseFormData(BaseRetroResponse<ArrayList<DealerName>> body, String typeName) {

        // The adapter is built only when the response carries a non-empty message. The result list
        // alone does not decide this.
        if (body != null && !body.getMessage().isEmpty()) {

            try {
                // Each call builds a new adapter that replaces the old one. The item-click
                // listener reads the chosen dealer from this field.
                dealerNameArrayAdapter =  new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown);
                dealerNameArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                dealerNameArrayAdapter.addAll(body.getResult());
                dealerAutocomplete.setAdapter(dealerNameArrayAdapter);
                // For example, typeName "dealer" gives the hint "Enter dealer name".
                dealerAutocomplete.setHint("Enter " + typeName + " name");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

private class ProductsRecyclerAdapter extends RecyclerView.Adapter<ProductsRecyclerViewHolder> {
    /**
     * Holds the list passed in by the caller. Click and bind positions always index filteredList,
     * never this list.
     */
    ArrayList<ProductMaster> productArrayList ;
    ArrayList<ProductMaster> filteredList ;// Filtered list for search results

    public ProductsRecyclerAdapter(ArrayList<ProductMaster> productArrayList) {
        this.productArrayList = productArrayList;
        // A separate copy, so filter can clear and refill it without changing the source list.
        this.filteredList = new ArrayList<>(productArrayList);// Initialize filtered list with full data
    }

    @Override
    public ProductsRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_add_product_new, parent, false);
        return new ProductsRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductsRecyclerViewHolder holder, final int position) {

        ProductMaster productMaster = filteredList.get(position);
        // Overwrites the fragment-wide productDetailsArrayList with the packs of whichever row was
        // bound last.
        productDetailsArrayList = filteredList.get(position).getProductDetails();
        holder.tvProductName.setText(productMaster.getFld_product_name());
        holder.tvsrno.setText(String.valueOf(position + 1));
        holder.tvType.setText(productMaster.getFld_category_name());
        holder.ImgcartProduct.setVisibility(View.GONE);

        // After a change in a product's dialog, that product's row gets cart_flg set to 1 before
        // the icon is chosen.
        if (selectedposition == position && ProductaddFlag == 1 && allUnchecked == true) {
            productMaster.setCart_flg(1);
        }

        if(productMaster.getCart_flg()==1){
            holder.ImgcartProduct.setVisibility(View.VISIBLE);
        }else{
            holder.ImgcartProduct.setVisibility(View.GONE);
        }

        // When the product has any packs, the icon depends only on whether the first pack's id has
        // a cart row, and this overrides the flag check above.
        if (productMaster.getProductDetails().size() > 0) {
            ProductDetails objectProducts = productMaster.getProductDetails().get(0);
            TblCartProducts objCartProducts = tblCartProductsDao.load(objectProducts.getFld_product_details_id());
            if (objCartProducts != null) {
                holder.ImgcartProduct.setVisibility(View.VISIBLE);
            } else {
                holder.ImgcartProduct.setVisibility(View.GONE);
            }
        }

        // The handler's callback calls notifyDataSetChanged on this adapter. It is built on the
        // main thread, so messages sent to it are handled there.
        handlerFlag = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (msg.what == 0) {
                    notifyDataSetChanged();
                }
                // Returning false tells Handler the callback did not fully handle the message.
                return false;
            }
        });


        holder.linearProductsSelection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the bind-time position held by this listener. It is stored so
                    // the next bind can find the product whose dialog was opened.
                    selectedposition = position;

                    // Reset on every open, so the submit button refreshes the list only if
                    // something changed in this dialog.
                    ProductaddFlag = 0;

                    ProductMaster productMaster = filteredList.get(position);
                    productDetailsArrayList = new ArrayList<>();
                    productDetailsArrayList = filteredList.get(position).getProductDetails();
                    String strProductName = filteredList.get(position).getFld_product_name();
                    Log.e("strProductName", strProductName);
                    // The callback's deselect hook redraws the product list so the cart icon can
                    // disappear. Its select hook does nothing.
                    productsDialog(productMaster, productDetailsArrayList, strProductName, new SelectionCallback() {
                        @Override
                        public void onItemSelected(int subCategoryPosition, int selectedProductPosition) {

                        }

                        @Override
                        public void onItemDeSelected(int subCategoryPosition, int selectedProductPosition) {
                            notifyDataSetChanged();
                        }
                    });

                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns the size of the filtered list, so only matching products get rows.
            return filteredList != null ? filteredList.size() : 2;
        }

        // Filter method for search functionality
        public void filter(String query) {
            // Matching ignores case and looks for the query anywhere in the name. For example,
            // "UREA " becomes "urea" and matches "Neem Urea". An empty query restores every
            // product.
            query = query.toLowerCase().trim();
            filteredList.clear();
            if (query.isEmpty()) {
                filteredList.addAll(productArrayList);
            } else {
                for (ProductMaster item : productArrayList) {
                    if (item.getFld_product_name().toLowerCase().contains(query)) {
                        filteredList.add(item);
                    }
                }
            }
            // Redraws every row, because positions and row numbers change after filtering.
            notifyDataSetChanged();

        }
    }

    private class ProductsRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView tvProductName, tvType;
        ImageView ImgcartProduct;
        TextView tvsrno;
        LinearLayout linearProductsSelection;

        public ProductsRecyclerViewHolder(View itemView) {
            super(itemView);
            ImgcartProduct = itemView.findViewById(R.id.ImgcartProduct);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvsrno = itemView.findViewById(R.id.tvsrno);
            tvType = itemView.findViewById(R.id.tvType);
            linearProductsSelection = itemView.findViewById(R.id.linearProductsSelection);
        }
    }

    private class CategoryRecyclerAdapter extends RecyclerView.Adapter<CategoryRecyclerViewHolder> {

        @Override
        public CategoryRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_addproducts_category, parent, false);
            return new CategoryRecyclerViewHolder(layoutView);
        }

        @Override
        public void onBindViewHolder(final CategoryRecyclerViewHolder holder, final int position) {

            // Sets the tab to wrap content, so long category names are not cut to a fixed width.
            ViewGroup.LayoutParams layoutParams = holder.tvCategoryName.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.tvCategoryName.setLayoutParams(layoutParams);
            holder.tvCategoryName.setText(categoryArrayList.get(position).getFld_category_name().toUpperCase());

            // Only the tab at selectedCategoryPosition uses the selected background. Tabs redraw
            // when getProducts' response notifies this adapter.
            holder.ll_category.setBackground(position == selectedCategoryPosition ? getResources().getDrawable(R.drawable.selected_rounded_tab) :
                    getResources().getDrawable(R.drawable.deselected_rounded_tab));

            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than bind time, so the tab tapped is
                    // the one whose products are fetched.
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

    private class CategoryRecyclerViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvCategoryName;
        LinearLayout ll_category;

        public CategoryRecyclerViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            tvCategoryName = itemView.findViewById(R.id.tvCategoryName);
            ll_category = itemView.findViewById(R.id.ll_category);
        }
    }

    /**
     * strSearchText must already be trimmed and lower-cased, as getProducts() passes it. Products
     * with a null name never match a non-empty search. Results go into productFilteredArrayList,
     * and the new adapter shows them over the full category list.
     */
    private void performSearch(String strSearchText, ArrayList<ProductMaster> productArrayList) {

        // A null list skips the loop and leaves the previous matches in productFilteredArrayList.
        if (productArrayList != null) {
            productFilteredArrayList.clear();
            for (int i = 0; i < productArrayList.size(); i++) {
                String strProductName = productArrayList.get(i).getFld_product_name() != null ? productArrayList.get(i).getFld_product_name().trim().toLowerCase() : "";
                if (strProductName.contains(strSearchText)) {
                    productFilteredArrayList.add(productArrayList.get(i));
                }
            }
        }

        // Both branches build the adapter the same way. Only the empty case also shows the toast.
        if (productFilteredArrayList.size() == 0) {
            Toast.makeText(getActivity(), "No Products Found.!", Toast.LENGTH_SHORT).show();
            recyclerAdapter = new ProductsRecyclerAdapter(productArrayList);
            // Keeps only products that also appear in the matches. For example, 10 products with 2
            // matches show 2 rows, but the adapter's full list still has 10, so clearing the box
            // later restores all of them.
            recyclerAdapter.filteredList.retainAll(productFilteredArrayList);
            recyclerView.setAdapter(recyclerAdapter);
            categoryRecyclerAdapter.notifyDataSetChanged();
        } else {
            recyclerAdapter = new ProductsRecyclerAdapter(productArrayList);
            recyclerAdapter.filteredList.retainAll(productFilteredArrayList);
            recyclerView.setAdapter(recyclerAdapter);
            categoryRecyclerAdapter.notifyDataSetChanged();
        }
    }

    private void getCategoriesForOrder() {
        // Called once from init when online. The first category's products load as soon as
        // categories arrive.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {

            // Sends no parameters, so the same category list comes back for every user.
            HashMap<String, String> map = new HashMap<>();

            MyRetrofit.getRetrofitAPI().getCategoriesForOrder(map).enqueue(new Callback<BaseRetroResponse<ArrayList<ProductCategory>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<ProductCategory>>> call, Response<BaseRetroResponse<ArrayList<ProductCategory>>> response) {
                    dialog.dismiss();
                    try {
                        if (response.body() != null && response.body().getStatus()) {
                            // Replaces the field itself. The tab adapter reads this field, so
                            // notifyDataSetChanged shows the new tabs.
                            categoryArrayList = response.body().getResult();
                            // An empty list loads no products and shows no message.
                            if (categoryArrayList.size() > 0) {
                                categoryRecyclerAdapter.notifyDataSetChanged();
                                // Selects the first category to match selectedCategoryPosition's
                                // starting value of 0.
                                strCategoryId = String.valueOf(categoryArrayList.get(0).getFld_category_id());
                                getProducts();
                            }
                        } else {
                            Toast.makeText(getActivity(), "Order Category Not Available", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // mContext is set in init before any callback can run, so it is ready by
                        // the time this toast is shown.
                        Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<ProductCategory>>> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            dialog.dismiss();
            Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    private void getProducts() {
        // Called on the first category load, on each tab tap and on price-list selections. Each
        // call makes its own request and shows its own progress dialog.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {

            HashMap<String, String> map = new HashMap<>();
            map.put("categoryId", strCategoryId);
            // An empty price id is sent as-is when this runs before the spinner has reported a
            // selection.
            map.put("multiple_type_id", selectedPriceListId);

            for (Map.Entry<String, String> entry : map.entrySet()) {
                Log.e("TAG", "Key : " + entry.getKey() + " : " + entry.getValue());
            }

            MyRetrofit.getRetrofitAPI().getProductDetailRatesNew(map).enqueue(new Callback<BaseRetroResponse<ArrayList<ProductMaster>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<ProductMaster>>> call, Response<BaseRetroResponse<ArrayList<ProductMaster>>> response) {
                    dialog.dismiss();
                    // Any response with a body is used, even when its status is false. Only a
                    // missing body shows the error.
                    if (response.body() != null) {
                        productMasterArrayList = response.body().getResult();
                        // Reads the product box again so a filter typed earlier still applies to
                        // the newly loaded category.
                        productName = productAutocomplete.getText().toString().trim();
                        if (productName.length() > 0 && productMasterArrayList.size() > 0) {
                            performSearch(productName.trim().toLowerCase(), productMasterArrayList);
                        } else {
                            // No filter text, or no products: the full list is shown, and the tabs
                            // redraw to move the highlight.
                            recyclerAdapter = new ProductsRecyclerAdapter(productMasterArrayList);
                            recyclerView.setAdapter(recyclerAdapter);
                            categoryRecyclerAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Something went wrong.!", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<ProductMaster>>> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            dialog.dismiss();
            Toast.makeText(mContext, R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    private void setGrandTotal() {
        try {
            // Adds up totalAmount over every cart row, whatever its category. An empty cart gives
            // 0.0.
            List<TblCartProducts> tblCartProductlist = tblCartProductsDao.loadAll();
            double dblGrandTotal = 0.0;
            for (int i = 0; i < tblCartProductlist.size(); i++) {
                dblGrandTotal += tblCartProductlist.get(i).getTotalAmount();
            }
            // ClassGlobal.round is given the sum and 2, and its result becomes the total shown.
            tvGrandTotal.setText(ClassGlobal.round(dblGrandTotal, 2));
        } catch (Exception e) {
            // A failure here leaves the previously shown total unchanged.
            e.printStackTrace();
        }
    }
    private void productsDialog(ProductMaster productMaster, ArrayList<ProductDetails> productDetailsArrayList, String strProductName, SelectionCallback selectionCallback) {
        // Builds a new dialog on every call and keeps it in the static field that onDestroyView
        // clears.
        popup_dialog_products = new Dialog(getActivity());

        popup_dialog_products.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup_dialog_products.setContentView(R.layout.dialog_products);
        // Touching outside does not close it. It closes only through the close icon or submit.
        popup_dialog_products.setCanceledOnTouchOutside(false);
        Window window = popup_dialog_products.getWindow();

        if (window != null) {
            // Full width, with a transparent window so the layout's own background shows.
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView tvHeadercase = popup_dialog_products.findViewById(R.id.tvHeadercase);
        Button btnSubmit = popup_dialog_products.findViewById(R.id.btnSubmit);
        RecyclerView rvProducts = popup_dialog_products.findViewById(R.id.rvProducts);
        TextView tvProductName = popup_dialog_products.findViewById(R.id.tvProductName);

        try {
            ImageView imgClose=popup_dialog_products.findViewById(R.id.imgClose);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup_dialog_products.dismiss();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        // The header says "Case" only for dealer orders, matching the quantity hint on each row.
        if(strplaceOrderType.equals("dealer")) {
            tvHeadercase.setText("Case");
        }else{
            tvHeadercase.setText("Qty");
        }

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("test :---"+ProductaddFlag);
                // Refreshes the product list only when something in this dialog changed the cart.
                // handlerFlag is the handler of the last bound product row.
                if(ProductaddFlag==1) {
                    handlerFlag.sendEmptyMessage(0);
                }
                popup_dialog_products.dismiss();
            }
        });

        tvProductName.setText(strProductName);

        // The adapter is attached only when the product has packs. Otherwise the dialog shows its
        // header with no rows.
        ProductDetailsRecyclerViewAdapter adapter = new ProductDetailsRecyclerViewAdapter(productMaster, productDetailsArrayList, selectionCallback);
        if (productDetailsArrayList.size() > 0) {
            rvProducts.setHasFixedSize(true);
            rvProducts.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvProducts.setItemAnimator(new DefaultItemAnimator());
            rvProducts.setAdapter(adapter);
        }
        popup_dialog_products.show();
    }

    // adapter
    public class ProductDetailsRecyclerViewAdapter extends RecyclerView.Adapter<ProductDetailsRecyclerViewHolder> {
        /**
         * The packs of one product, each with its own price, units per case and cart row.
         */
        ArrayList<ProductDetails> productList;
        SelectionCallback selectionCallback;
        /**
         * Product whose name, id, category and description go into each cart row, and whose cart
         * flag is cleared when no packs remain.
         */
        ProductMaster product;

        public ProductDetailsRecyclerViewAdapter(ProductMaster productMaster,ArrayList<ProductDetails> productList, SelectionCallback selectionCallback) {
            this.productList = productList;
            this.selectionCallback = selectionCallback;
            this.product=productMaster;
        }

        @Override
        public int getItemCount() {
            return productList != null ? productList.size() : 0;
        }

        @Override
        public void onBindViewHolder(ProductDetailsRecyclerViewHolder holder, final int position) {
            ProductDetails obj = productList.get(position);
            holder.tv_weight.setText(String.format("%s %s", productList.get(position).getFld_packing(), productList.get(position).getFld_unit()));
            // Shows the price with a rupee sign, for example "₹ 12.5".
            holder.tv_rate.setText(String.format("\u20B9 %s", productList.get(position).getFld_price()));
            holder.tv_Unitcase.setText(productList.get(position).getFld_units_per_case());

            try {
                // The cart is keyed by product-details id, so an existing row means this pack is
                // in the cart.
                TblCartProducts objCartProducts = tblCartProductsDao.load(productList.get(position).getFld_product_details_id()); //primary key
                holder.checkProduct.setChecked(objCartProducts != null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(strplaceOrderType.equals("dealer")) {
                holder.et_Qty.setHint("Case");
            }else{
                holder.et_Qty.setHint("Qty");

            }
            // Restores the saved case quantity into the box. Setting the text fires the quantity
            // watcher once, which rewrites the same row after 500 ms.
            TblCartProducts objRepositoryForQt = tblCartProductsDao.load(obj.getFld_product_details_id());
            if (objRepositoryForQt != null) {
                holder.checkProduct.setChecked(true);
                holder.et_Qty.setText(String.valueOf(objRepositoryForQt.getCaseQuantity())); // displaying existing qty
            }

            try { //Product Dialog Checkbox codeing
                holder.checkProduct.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // isPressed is true only for a real tap, so setChecked calls during
                        // binding never delete cart rows.
                        if (holder.checkProduct.isPressed()) {
                            if (isChecked) {
                                // Checking a pack only calls the select hook. No cart row exists
                                // until a quantity is typed.
                                selectionCallback.onItemSelected(0, position);
                            } else {
                                selectedposition = -1;
                                // Setting "0" fires the watcher, which sets toastShown to false.
                                // The next line sets it back to true before the 500 ms task runs,
                                // so no toast appears for this unchecked row.
                                holder.et_Qty.setText("0");
                                toastShown = true;
                                // Deletes only this pack's row. The grand total is recomputed
                                // right after.
                                tblCartProductsDao.deleteByKey(productList.get(position).getFld_product_details_id());
                                setGrandTotal();
                                selectionCallback.onItemDeSelected(0, position);
                                allUnchecked = true;

                                // Any remaining cart row among this product's packs means the
                                // product still counts as in the cart.
                                for (ProductDetails productDetails : productList) {
                                    if (tblCartProductsDao.load(productDetails.getFld_product_details_id()) != null) {
                                        allUnchecked = false;
                                        break;
                                    }
                                }

                                // With no packs left, the product's cart flag is cleared and the
                                // list is redrawn at once so its icon disappears.
                                if (allUnchecked) {
                                    product.setCart_flg(0);
                                    ProductaddFlag = 1;
                                    handlerFlag.sendEmptyMessage(0);
                                }
                            }
                        }
                    }
                });

                // Applies the saved checked state after the listener is attached. isPressed is
                // false here, so the listener ignores this call.
                TblCartProducts objCartProducts = tblCartProductsDao.load(productList.get(position).getFld_product_details_id()); //primary key
                holder.checkProduct.setChecked(objCartProducts != null);

            } catch (Exception e) {
                e.printStackTrace();
            }

            //Quantity Codeing
            holder.et_Qty.addTextChangedListener(new TextWatcher() {

                // Each keystroke cancels the pending timer and starts a new 500 ms one, so the
                // cart is written once after typing pauses. The timer runs on its own thread,
                // hence runOnUiThread before touching the views. Each timer is cancelled once its
                // task has run, so its thread ends.
                private Timer timer;
                // Debounce delay in milliseconds before the typed quantity is saved to the cart.
                private final long DELAY = 500;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // Any non-empty text allows the "select checkbox first" toast to show
                        // again.
                        if (s.length() > 0) {
                            toastShown = false;
                        }

                        if (timer != null) timer.cancel();
                        final Timer current = new Timer();
                        timer = current;
                        current.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        current.cancel();
                                        try {
                                            getActivity().runOnUiThread(() -> {
                                                        try {
                                                            // Only a checked pack is saved. The check is made
                                                            // when the task runs, not when the key was pressed.
                                                            if (holder.checkProduct.isChecked()) {
                                                                toastShown = false;
                                                                ProductaddFlag = 1;
                                                                // For dealer orders the quantity means cases. For
                                                                // example, price "12.5", quantity "4" and 10 units
                                                                // per case give a total of 12.5 × 4 × 10 = 500.0 and
                                                                // a total quantity of 40.
                                                                if (strplaceOrderType.equals("dealer")) {
                                                                    TblCartProducts tblCartProducts = new TblCartProducts();
                                                                    tblCartProducts.setProductDetailsId(obj.getFld_product_details_id());
                                                                    tblCartProducts.setProductId(product.getFld_product_id());
                                                                    tblCartProducts.setMrp(Float.valueOf(obj.getFld_price()));
                                                                    // A non-numeric quantity makes this
                                                                    // Integer.valueOf throw. The catch below swallows
                                                                    // it, so that edit writes or replaces no cart row.
                                                                    tblCartProducts.setCaseQuantity(holder.et_Qty.getText().toString().trim().isEmpty() ? 0 : Integer.valueOf(holder.et_Qty.getText().toString().trim()));
                                                                    // The quantity field holds units per case, in this
                                                                    // branch and the farmer branch alike.
                                                                    tblCartProducts.setQuantity(Integer.valueOf(obj.getFld_units_per_case()));
                                                                    tblCartProducts.setUnitsPerCase(Integer.valueOf(obj.getFld_units_per_case()));
                                                                    String strQty = holder.et_Qty.getText().toString().trim();
                                                                    int dealerquantity = 0;
                                                                    try {
                                                                        dealerquantity = Integer.parseInt(strQty.isEmpty() ? "0" : strQty);
                                                                    } catch (NumberFormatException ignored) {
                                                                    }
                                                                    float fldUnitsPerCase = Float.parseFloat(obj.getFld_units_per_case());
                                                                    float totalAmount = (float) (Double.parseDouble(obj.getFld_price()) * dealerquantity * fldUnitsPerCase);
                                                                    tblCartProducts.setTotalAmount(totalAmount);
                                                                    tblCartProducts.setPackingSize(String.format("%s %s", obj.getFld_packing(), obj.getFld_unit()));
                                                                    tblCartProducts.setProductName(product.getFld_product_name());
                                                                    tblCartProducts.setCategoryId(Integer.valueOf(product.getFld_category_id()));
                                                                    tblCartProducts.setProductImage("");
                                                                    tblCartProducts.setTotalQty(dealerquantity * Integer.parseInt(obj.getFld_units_per_case()));
                                                                    tblCartProducts.setProductDescription(product.getFld_product_short_details());

                                                                    // Keyed by product-details id, so each edit replaces
                                                                    // the pack's one row instead of adding another.
                                                                    tblCartProductsDao.insertOrReplace(tblCartProducts);
                                                                    setGrandTotal();
                                                                } else {
                                                                    TblCartProducts tblCartProducts = new TblCartProducts();
                                                                    tblCartProducts.setProductDetailsId(obj.getFld_product_details_id());
                                                                    tblCartProducts.setProductId(product.getFld_product_id());
                                                                    tblCartProducts.setMrp(Float.valueOf(obj.getFld_price()));
                                                                    tblCartProducts.setCaseQuantity(holder.et_Qty.getText().toString().trim().isEmpty() ? 0 : Integer.valueOf(holder.et_Qty.getText().toString().trim()));
                                                                    tblCartProducts.setQuantity(Integer.valueOf(obj.getFld_units_per_case()));
                                                                    tblCartProducts.setUnitsPerCase(Integer.valueOf(obj.getFld_units_per_case()));
                                                                    String strQty = holder.et_Qty.getText().toString().trim();
                                                                    int quantity = 0;
                                                                    try {
                                                                        quantity = Integer.parseInt(strQty.isEmpty() ? "0" : strQty);
                                                                    } catch (NumberFormatException ignored) {
                                                                    }

                                                                    float totalAmount = (float) (Double.parseDouble(obj.getFld_price()) * quantity);
                                                                    tblCartProducts.setTotalAmount(totalAmount);
                                                                    tblCartProducts.setPackingSize(String.format("%s %s", obj.getFld_packing(), obj.getFld_unit()));
                                                                    tblCartProducts.setProductName(product.getFld_product_name());
                                                                    tblCartProducts.setCategoryId(Integer.valueOf(product.getFld_category_id()));
                                                                    tblCartProducts.setProductImage("");
                                                                    tblCartProducts.setTotalQty(quantity);
                                                                    tblCartProducts.setProductDescription(product.getFld_product_short_details());

                                                                    tblCartProductsDao.insertOrReplace(tblCartProducts);
                                                                    setGrandTotal();
                                                                }
                                                            } else {
                                                                // On an unchecked pack the first edit clears the box
                                                                // and shows the toast once. Clearing fires the
                                                                // watcher with empty text, which leaves toastShown
                                                                // true, so the next run stays quiet.
                                                                if (!toastShown) {
                                                                    toastShown = true;
                                                                    holder.et_Qty.setText("");
                                                                    Toast.makeText(getActivity(), "Please select product checkbox first", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                            );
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

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // Gives each position its own view type, so RecyclerView reuses a holder only for the
            // same row. The listeners added at each bind therefore always refer to that row's
            // pack.
            return position;
        }

        @Override
        public ProductDetailsRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each pack row uses the spinner_custom_dropdown layout.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_custom_dropdown, parent, false);
            return new ProductDetailsRecyclerViewHolder(itemView);
        }
    }
    // view Holder
    public class ProductDetailsRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView tv_product_name, tv_weight, tv_Unitcase, tv_rate;
        EditText et_Qty;
        CheckBox checkProduct;
        View view;
        public ProductDetailsRecyclerViewHolder(View itemView) {
            super(itemView);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_weight = itemView.findViewById(R.id.tv_weight);
            tv_Unitcase = itemView.findViewById(R.id.tv_Unitcase);
            tv_rate = itemView.findViewById(R.id.tv_rate);
            et_Qty = itemView.findViewById(R.id.et_Qty);
            checkProduct = itemView.findViewById(R.id.checkProduct);
            view = itemView;
        }
    }

    @Override
    public void onResume() {
        // Hands the activity to ClassGlobal before the normal resume.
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
        // Cancels only the product-box timer. The quantity timers cancel themselves once their
        // task has run.
        timer.cancel();
        // Closes an open product dialog and clears the static field, so nothing still points at a
        // dialog from this view.
        if (popup_dialog_products != null) {
            popup_dialog_products.dismiss();
            popup_dialog_products = null;
        }
        super.onDestroyView();
    }

    private void fetchPriceList_API() {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        dialog.show();

        HashMap<String, String> map = new HashMap<>();
        // Asks for the price lists of the saved order type.
        map.put("type", strplaceOrderType);
        System.out.println("type :"+strplaceOrderType);
        MyRetrofit.getRetrofitAPI().getPriceList(map).enqueue(new Callback<BaseRetroResponse<ArrayList<ModelPrice>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<ModelPrice>>> call, Response<BaseRetroResponse<ArrayList<ModelPrice>>> response) {
                dialog.dismiss();

                if (response.body() != null && response.body().getStatus()) {
                    ArrayList<ModelPrice> priceList = response.body().getResult();  // Keep a reference

                    // Names are shown in the spinner. Each position matches the same index in
                    // priceList, which supplies the pricing id.
                    ArrayList<String> priceNameList = new ArrayList<>();  // Only price names
                    for (ModelPrice price : priceList) {
                        priceNameList.add(price.getFld_price_name());
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                            android.R.layout.simple_spinner_item, priceNameList);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spPriceList.setAdapter(adapter);

                    spPriceList.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Marks the next selection as the user's own. Returning false lets the
                            // spinner still handle the touch and open.
                            flagtouch=1;
                            return false;
                        }
                    });

                    spPriceList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            String selectedPriceName = priceNameList.get(position);
                            selectedPriceListId = priceList.get(position).getFld_pricing_id();

                           // In add-more mode the spinner moves once to the incoming list.
                           // Clearing pricelistId stops later selections from jumping back, and
                           // the move fires this method again.
                           if(addmoreItem!=null && addmoreItem.equals("Yes")) {
                               for (int i = 0; i < priceList.size(); i++) {
                                   String fld_pricing_id = priceList.get(i).getFld_pricing_id();
                                   if (pricelistId.equals(fld_pricing_id)) {
                                       spPriceList.setSelection(i); // Selects matching item
                                       pricelistId = "";
                                       break; // Stop loop once found
                                   }
                               }
                           }
                            // With an empty cart, products reload for whatever list is selected,
                            // including id "0".
                            if(tblCartProductsDao.loadAll().size() == 0) {
                                if (!selectedPriceListId.equals("0" )) {
                                    getProducts();
                                } else {
                                    getProducts();
                                }
                            } else if (addmoreItem!=null && addmoreItem.equals("Yes") && flagtouch == 0 && !selectedPriceListId.equals("0")) {

                                        getProducts();

                            }
                            // A user-made change with items already in the cart must be confirmed,
                            // because Yes deletes every cart row before products are reloaded for
                            // the new list. Cancel keeps the cart and returns the spinner to the previous list.
                            if (!selectedPriceListId.equals("0")  && tblCartProductsDao.loadAll().size() > 0 && flagtouch == 1) {
                                new android.app.AlertDialog.Builder(getActivity())
                                        .setTitle("Confirm Price List Change")
                                        .setMessage("Changing the price list will remove all previous added items from the cart. Are you sure you want to continue?")
                                        .setCancelable(false)
                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                tblCartProductsDao.deleteAll();
                                                setGrandTotal();
                                                // Remembers the accepted position so a later Cancel
                                                // can return to it.
                                                selectedPriceListPosition = position;
                                                // Resets the touch flag so later selections made by
                                                // the code do not ask again.
                                                flagtouch=0;

                                                if (!selectedPriceListId.equals("0")) {
                                                    getProducts();
                                                }
                                            }
                                        })
                                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The flag is reset before moving the spinner back.
                                                // That move fires onItemSelected again, which then
                                                // takes the non-prompting path and records the old
                                                // position.
                                                flagtouch=0;
                                                spPriceList.setSelection(selectedPriceListPosition);
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            } else {
                                // Records each selection that did not need confirming as the
                                // position Cancel returns to.
                                selectedPriceListPosition = position;
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } else {
                    // getContext is null once the fragment is detached, so the toast is skipped
                    // when the response arrives late.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "No data found", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<ModelPrice>>> call, Throwable t) {
                dialog.dismiss();
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
