/*
 * Shows the product lines of one telecaller order, with the farmer name and order number taken
 * from the arguments. The lines are not fetched here: setOrderDetails must hand over the list
 * before the view is created, because init passes that list to the inner OrderAdapter. Each row
 * loads its product image with Picasso behind a progress indicator, and tapping an image opens a
 * zoomed image screen. The hosting activity's title view is hidden while this screen is set up.
 */
package com.fenlenor.making.fragment.telecaller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.making.fragment.Fragment_ImageDisplayZoom;
import com.fenlenor.model.TelecallerOrderDetailList;
import com.fenlenor.utils.Class_ConnectionDetector;

import java.util.ArrayList;

public class FragmentTelecallerOrderHistoryDetails extends Fragment {


    Context mContext;
    Class_ConnectionDetector cd;
    String farmerName, orderNo;
    TextView tvFarmerName, tvOrderBy, tvOrderNo;
    RecyclerView orderDetailsRecyclerview;
    ArrayList<TelecallerOrderDetailList> orderDetailListArrayList;
    OrderAdapter orderAdapter;
    View rootview;
    String orderBy;

    /**
     * Stores the reference as given; the adapter takes it in init, so a list set after the view
     * exists does not reach the rows.
     */
    public void setOrderDetails(ArrayList<TelecallerOrderDetailList> orderDetailListArrayList) {
        this.orderDetailListArrayList = orderDetailListArrayList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_telecaller_telecaller_order_history_details, container, false);
        mContext = inflater.getContext();
        init();
        return rootview;
    }

    private void init() {


        tvFarmerName=rootview.findViewById(R.id.tvFarmerName);
        tvOrderNo=rootview.findViewById(R.id.tvOrderNo);

        // Missing arguments leave both labels with their layout text.
        if (getArguments() != null) {
            farmerName = getArguments().getString("FarmerName", "");
            orderNo = getArguments().getString("OrderNo", "");
            tvFarmerName.setText(farmerName);
            tvOrderNo.setText(orderNo);
        }

        System.out.println("checkData===="+orderBy);
        System.out.println("checkData===="+orderNo);
        // tv_logo belongs to the hosting activity, so it is looked up through getActivity and
        // hidden for this screen.
        TextView tvTitle = getActivity().findViewById(R.id.tv_logo);
        tvTitle.setVisibility(View.GONE);
        tvTitle.setText("TELECALLER ORDER DETAILS");

        orderDetailsRecyclerview = (RecyclerView) rootview.findViewById(R.id.recyclerView);

        // orderDetailListArrayList may still be null here; getItemCount then reports no rows
        // instead of failing.
        orderAdapter = new OrderAdapter(mContext, orderDetailListArrayList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        orderDetailsRecyclerview.setLayoutManager(mLayoutManager);
        orderDetailsRecyclerview.setAdapter(orderAdapter);
        orderAdapter.notifyDataSetChanged();
    }


    @Override
    public void onResume() {
        // Paired with getOnPouseBackground in onPause, so the two calls bracket the time this
        // screen is in front.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

    /**
     * Binds each TelecallerOrderDetailList to a row of list_item_order_details, holding the list
     * it was given by reference.
     */
    public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderClass> {
        Context context;
        ArrayList<TelecallerOrderDetailList> orderDetailListArrayList;

        public OrderAdapter(Context context, ArrayList<TelecallerOrderDetailList> orderDetailListArrayList) {
            this.context = context;
            this.orderDetailListArrayList = orderDetailListArrayList;
        }

        @NonNull
        @Override
        public OrderClass onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_item_order_details, viewGroup, false);
            return new OrderClass(view);
        }

        @SuppressLint({"SetTextI18n"})
        @Override
        public void onBindViewHolder(@NonNull final OrderClass holder, @SuppressLint("RecyclerView") final int position) {


            // The image name is read once per bind and captured for the tap handler below.
            final String imgName = orderDetailListArrayList.get(position).getFld_product_path();
            // A null or empty name skips the network load and shows the placeholder with the
            // progress indicator hidden at once; both branches set the indicator's visibility for
            // the reused row.
            if (imgName != null && !imgName.equals("")) {
                // The URL is the global image base plus "products/" plus the file name, so a name
                // "a.png" gives IMAGE_URL followed by "products/a.png".
                String loadImagePath = ClassGlobal.IMAGE_URL + "products/" + imgName;
                try {
                    // show progress
                    holder.progressView.setVisibility(View.VISIBLE);
                    // load image
                    Picasso.with(getActivity())
                            .load(loadImagePath)
                            .fit()
                            .into(holder.productImage, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    holder.progressView.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError() {
                                    // hide progress
                                    holder.progressView.setVisibility(View.GONE);
                                    // A failed load falls back to the same placeholder used for an
                                    // empty name.
                                    holder.productImage.setImageResource(R.mipmap.noimage);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // if empty path
                holder.productImage.setImageResource(R.mipmap.noimage);
                holder.progressView.setVisibility(View.GONE);
            }

            holder.productImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the load check above, this test trims the name, so a blank-only name
                    // gets no zoom view. The zoom screen receives the full image URL.
                    if (imgName != null && imgName.trim().length() > 0) {
                        String imgPath = ClassGlobal.IMAGE_URL+"products/"+orderDetailListArrayList.get(position).getFld_product_path();
                        Bundle bundle = new Bundle();
                        bundle.putString("imagePath", imgPath);
                        Fragment_ImageDisplayZoom fragment_imageDisplayZoom = new Fragment_ImageDisplayZoom();
                        fragment_imageDisplayZoom.setArguments(bundle);

                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        // add rather than replace keeps this screen underneath, and the back stack
                        // entry lets Back remove only the zoom view.
                        transaction.add(R.id.content_frame, fragment_imageDisplayZoom);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                }
            });
            // Shows the name with packing and unit in brackets: name "Seed", packing "5" and unit
            // "kg" give "Seed [5 kg]".
            holder.tvProductName.setText(orderDetailListArrayList.get(position).getFld_product_name()+" ["+orderDetailListArrayList.get(position).getFld_packing()+" "+orderDetailListArrayList.get(position).getFld_unit()+"]");
            holder.tvProductQty.setText(orderDetailListArrayList.get(position).getFld_qty());
            holder.tvProductCaseQty.setText(orderDetailListArrayList.get(position).getFld_total_case_quantity());
            // Prefixes the rupee sign and appends "/-", so an amount of "250" shows as "₹ 250/-".
            holder.tvFinalAmt.setText("\u20B9 " + orderDetailListArrayList.get(position).getFld_product_amt() + "/-");

        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows, so the screen opens empty when setOrderDetails was
            // never called.
            if (orderDetailListArrayList != null) {
                return orderDetailListArrayList.size();
            } else {
                return 0;
            }
        }

        /**
         * Finds the row's views once when the holder is created, so each bind reuses them without
         * searching the layout again.
         */
        public class OrderClass extends RecyclerView.ViewHolder {

            ImageView productImage;
            TextView  tvProductName, tvProductQty,tvProductCaseQty, tvFinalAmt;
            ProgressBar progressView;


            public OrderClass(View v) {
                super(v);
                productImage = v.findViewById(R.id.productImg);
                tvProductName = v.findViewById(R.id.tvProductName);
                tvProductQty = v.findViewById(R.id.tvProductQty);
                tvProductCaseQty = v.findViewById(R.id.tvProductCaseQty);
                tvFinalAmt = v.findViewById(R.id.tvTotalAmt);
                progressView = v.findViewById(R.id.progressView);
            }
        }
    }
}
