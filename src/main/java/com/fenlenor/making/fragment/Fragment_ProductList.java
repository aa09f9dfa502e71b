/*
 * Lists the products of one crop in a RecyclerView, using a list handed in by setMyArrList_product
 * and a title from the "crop_name" argument. init shows the host activity's app bar and menu. It
 * then either binds CategoryAdapter to the list or, when the list is null or empty, shows a toast
 * and pops the back stack. Each row shows the product name and its first image, loaded by Picasso
 * with a spinner until it arrives. Tapping a row opens Fragment_ProductDetails with the same list
 * and the row's position, and that screen reads the product by index.
 */
package com.fenlenor.making.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.model.ProductCategory;
import com.fenlenor.model.ProductMaster;
import com.fenlenor.utils.Class_ConnectionDetector;

import java.util.ArrayList;

public class Fragment_ProductList extends Fragment {
    View rootview;
    RecyclerView rv_category;
    CategoryAdapter categoryArrayAdapter;
    ArrayList<ProductCategory> MyArrList_category_details;
    TextView tvCategoryName;
    Class_ConnectionDetector cd;
    /**
     * Shared by reference with the adapter and with every details screen opened from a row.
     */
    ArrayList<ProductMaster> productDetailsArrayList;

    ProgressDialog dialog;
    boolean isGetProduct = false;

    /**
     * Call this before the view is created. init treats a null list like an empty one.
     */
    public void setMyArrList_product(ArrayList<ProductMaster> myProductArrayList) {

        productDetailsArrayList = myProductArrayList;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootview = inflater.inflate(R.layout.xml_category, container, false);
        init();
        return rootview;
    }

    public void init() {
        Bundle Args = getArguments();

        // Without arguments the title is blank.
        String cropName = (Args != null) ? Args.getString("crop_name") : "";
        ((AppBarLayout) getActivity().findViewById(R.id.ll_appbar)).setVisibility(View.VISIBLE);

        SharedPreferences preferences = getActivity().getSharedPreferences("VIJAYA", Context.MODE_PRIVATE);
        // Defaults to true when the "VIJAYA" preferences have no "isGetProduct" entry.
        isGetProduct = preferences.getBoolean("isGetProduct", true);

        ((LinearLayout) getActivity().findViewById(R.id.ll_menu)).setVisibility(View.VISIBLE);
        MyArrList_category_details = new ArrayList<ProductCategory>();
        rv_category = (RecyclerView) rootview.findViewById(R.id.rv_category);

        tvCategoryName = (TextView) rootview.findViewById(R.id.tvCategoryName);
        tvCategoryName.setText(cropName);

        cd = new Class_ConnectionDetector(getActivity());

        // With a null or empty list, a message is shown and the back stack is popped, which returns to
        // the previous screen instead of showing a blank list.
        if (productDetailsArrayList != null && productDetailsArrayList.size() > 0) {
            // The RecyclerView's own size does not depend on how many rows it holds, so content
            // changes need no new layout pass of the list itself.
            rv_category.setHasFixedSize(true);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            categoryArrayAdapter = new CategoryAdapter(getActivity(), productDetailsArrayList);
            rv_category.setLayoutManager(mLayoutManager);
            rv_category.setItemAnimator(new DefaultItemAnimator());
            rv_category.setAdapter(categoryArrayAdapter);
        } else {
            Toast.makeText(getActivity(), "No Match Record Found", Toast.LENGTH_SHORT).show();
            getActivity().getSupportFragmentManager().popBackStack();
        }

    }

    @Override
    public void onResume() {
        // Same pairing as in Fragment_ProductDetails: resume and pause each call into ClassGlobal
        // before the framework's own handling.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }


    /**
     * Binds each ProductMaster to a list_item_category row. It is built with the fragment's
     * productDetailsArrayList, and getItemCount reads that field directly.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

        ArrayList<ProductMaster> productArrayList;
        Context mContext;

        public CategoryAdapter(Context context, ArrayList<ProductMaster> arryListData) {

            this.productArrayList = arryListData;
            this.mContext = context;
        }

        @Override
        public CategoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_category, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final CategoryAdapter.MyViewHolder holder, final int position) {

            String productName = productArrayList.get(position).getFld_product_name();

            String.valueOf(productArrayList.get(position).getFld_product_id());

            String productImage = productArrayList.get(position).getFld_product_path();

            //Replacing spaces with %20 char in image url
            String productImageUrl = productImage.replaceAll(" ", "%20");

            // The emptiness test uses the raw path. A blank or whitespace-only path falls to the
            // else branch and shows the noimage picture without making a request.
            if (productImage.trim().length() > 0) {

                String[] arrProductImages = productImageUrl.split(",");

                // Only the first comma-separated name is used for the thumbnail: "a b.jpg,c.jpg"
                // loads IMAGE_URL + "products/a%20b.jpg".
                String img_to_show = ClassGlobal.IMAGE_URL + "products/" + arrProductImages[0];
                try {
                    // Visibility is set on every bind because a recycled holder may still carry an
                    // earlier row's state, such as a hidden spinner.
                    holder.progressView.setVisibility(View.VISIBLE);
                    holder.iv_product.setVisibility(View.VISIBLE);
                    Picasso.with(this.mContext)
                            .load(img_to_show)
                            .into(holder.iv_product, new Callback() {
                                // The callback runs when loading ends. Both outcomes hide the
                                // spinner, and a failed load puts the noimage picture in place of
                                // the product image.
                                @Override
                                public void onSuccess() {
                                    holder.progressView.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError() {
                                    holder.progressView.setVisibility(View.GONE);
                                    holder.iv_product.setImageResource(R.mipmap.noimage);

                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {
                // Visibility is reset here too, since the holder may come from a row whose load
                // was still showing the spinner.
                holder.iv_product.setVisibility(View.VISIBLE);
                holder.progressView.setVisibility(View.GONE);
                holder.iv_product.setImageResource(R.mipmap.noimage);
            }


            holder.tvCategoryName.setText(productName);
            holder.llCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle b = new Bundle();

                    // The details screen reads this index into the same list it receives below,
                    // and pops itself if the index is past the end of that list.
                    b.putInt("position", position);

                    Fragment_ProductDetails cat = new Fragment_ProductDetails();
                    cat.setMyArrList_product_details(productDetailsArrayList);
                    cat.setArguments(b);

                    // Added over this list and put on the back stack, so Back from the details
                    // screen shows this list again without rebuilding it.
                    FragmentTransaction trans = getFragmentManager().beginTransaction();

                    trans.add(R.id.content_frame, cat);

                    trans.addToBackStack(null);

                    trans.commit();

                }
            });


        }

        @Override
        public int getItemCount() {

            // Guarded for null, although init attaches the adapter only when the list is
            // non-empty.
            if (productDetailsArrayList != null) {
                return productDetailsArrayList.size();
            } else {
                return 0;
            }
        }

        /**
         * Holds the views of one row, looked up once when the row is inflated, so binding does not
         * search the layout again.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tvCategoryName;
            ImageView iv_product;
            LinearLayout llCategory;
            ProgressBar progressView;

            MyViewHolder(View view) {
                super(view);
                tvCategoryName = (TextView) view.findViewById(R.id.tvCategoryName);
                iv_product = (ImageView) view.findViewById(R.id.iv_product);
                llCategory = (LinearLayout) view.findViewById(R.id.llCategory);
                progressView = (ProgressBar) view.findViewById(R.id.progressView);
            }
        }

    }

}
