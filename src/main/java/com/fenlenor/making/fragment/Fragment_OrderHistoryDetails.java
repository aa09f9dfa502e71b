/*
 * Shows the line items of one order. The dealer name and order number come from the fragment
 * arguments, while the item list is handed in through setOrderDetails before the fragment is
 * shown. onCreateView inflates the layout, and init fills the header, hides the activity title and
 * binds the list to the inner adapter. The adapter draws one row per item, loads each product
 * picture with Picasso from the shared image base URL, and opens a zoom fragment when a picture
 * with a non-blank path is tapped.
 */
package com.fenlenor.making.fragment;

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

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.model.OrderDetailList;
import com.fenlenor.utils.Class_ConnectionDetector;

import java.util.ArrayList;

public class Fragment_OrderHistoryDetails extends Fragment {
    RecyclerView orderDetailsRecyclerview;
    OrderAdapter orderAdapter;
    /**
     * This is the same list object the caller passes in. It is read only when init builds the
     * adapter, so setOrderDetails must run before onCreateView. A null list gives an empty screen,
     * because getItemCount returns 0 for null.
     */
    ArrayList<OrderDetailList> orderDetailListArrayList;
    Context mContext;
    Class_ConnectionDetector cd;
    View rootview;
    TextView tvDealerName, tvOrderNo, tvOrderBy;
    String dealerName, orderNo, orderBy;

    /**
     * Stores the reference without copying it. The list fragment calls this after setArguments and
     * before committing the transaction.
     */
    public void setOrderDetails(ArrayList<OrderDetailList> orderDetailLists)
    {
        orderDetailListArrayList=orderDetailLists;

    }

    public Fragment_OrderHistoryDetails() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.xml_order_details_history, container, false);
        // The adapter inflates every row with this context.
        mContext = inflater.getContext();
        init();


        return rootview;
    }

    private void init() {
        tvDealerName = rootview.findViewById(R.id.tvDealerName);
        tvOrderNo = rootview.findViewById(R.id.tvOrderNo);
        // The keys "DealerName" and "OrderNo" match the ones the list fragment puts in the bundle.
        // Without arguments, both labels keep their layout text.
        if (getArguments() != null) {
            dealerName = getArguments().getString("DealerName","");
            orderNo = getArguments().getString("OrderNo","");
            tvDealerName.setText(dealerName);
            tvOrderNo.setText(orderNo);
        }

        // The title view belongs to the host activity, not to this layout. It is hidden, so the
        // text set next does not show while it stays gone.
        TextView tvTitle1 = getActivity().findViewById(R.id.tv_logo);
        tvTitle1.setVisibility(View.GONE);
        tvTitle1.setText("ORDER DETAILS");



        orderDetailsRecyclerview = rootview.findViewById(R.id.recyclerView);


            // The adapter is built once, over whatever list setOrderDetails stored, and is given a
            // vertical LinearLayoutManager.
            orderAdapter = new OrderAdapter(mContext, orderDetailListArrayList);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity()); // Layout Manager
            orderDetailsRecyclerview.setLayoutManager(mLayoutManager);
            orderDetailsRecyclerview.setAdapter(orderAdapter);
            orderAdapter.notifyDataSetChanged(); // Notify the adapter

    }

    @Override
    public void onResume() {
        // The shared ClassGlobal hooks run on every resume and pause, before the superclass call.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }

    /**
     * Binds each OrderDetailList to a row of list_item_order: the picture, the name with packing
     * and unit, the quantity, the case quantity and the amount.
     */
    public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderClass>
    {
        Context context;
        ArrayList<OrderDetailList> orderDetailListArrayList;

        public OrderAdapter(Context context, ArrayList<OrderDetailList> orderDetailListArrayList) {
            this.context = context;
            this.orderDetailListArrayList = orderDetailListArrayList;
        }

        @NonNull
        @Override
        public OrderClass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_item_order, parent, false);
            OrderClass orderClass = new OrderClass(view);
            return orderClass;
        }

        @Override
        public void onBindViewHolder(@NonNull final OrderClass holder, final int position) {
            // The path is read once per bind and captured by the click listener below. A null or
            // empty path skips loading and shows the placeholder.
            final String imgName = orderDetailListArrayList.get(position).getFld_product_path();
            if (imgName != null && !imgName.equals("")) {
                // The URL is the global image base, then "products/", then the stored path. For
                // example, the path "a.jpg" gives IMAGE_URL + "products/a.jpg".
                String imageURl = ClassGlobal.IMAGE_URL+"products/"+imgName;
                try {

                    // The spinner stays visible until Picasso calls back. fit() scales the picture
                    // to the ImageView's measured size. On error, the spinner hides and the
                    // placeholder replaces the picture.
                    holder.progressView.setVisibility(View.VISIBLE);
                    Picasso.with(getActivity()).load(imageURl)
                            .fit()
                            .into(holder.productImage, new Callback() {
                                @Override
                                public void onSuccess() {
                                    holder.progressView.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError() {
                                    holder.progressView.setVisibility(View.GONE);
                                    holder.productImage.setImageResource(R.mipmap.noimage);
                                }

                            });



                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                // Both views are set here as well, because a recycled holder may still show the
                // previous row's picture or spinner.
                holder.productImage.setImageResource(R.mipmap.noimage);
                holder.progressView.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind, so a recycled holder opens only its current
            // row's picture. A path made only of spaces is still loaded above but does not open
            // the zoom view.
            holder.productImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a non-blank path opens the zoom view, which loads the full image URL.
                    if(imgName != null && imgName.trim().length()>0) {
                        String imageURl = ClassGlobal.IMAGE_URL+"products/"+orderDetailListArrayList.get(position).getFld_product_path();
                        Bundle bundle = new Bundle();
                        // The zoom fragment reads the full URL under "imagePath". It is added over
                        // content_frame with a back-stack entry, so Back removes it and shows this
                        // list again.
                        bundle.putString("imagePath",imageURl);
                        Fragment_ImageDisplayZoom fragment_imageDisplayZoom = new Fragment_ImageDisplayZoom();
                        fragment_imageDisplayZoom.setArguments(bundle);
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.add(R.id.content_frame,fragment_imageDisplayZoom );
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }
                }
            });

            // Joins the product name, packing and unit. For example, name "Oil", packing "500" and
            // unit "ml" give "Oil [500 ml]".
            holder.tvProductName.setText(orderDetailListArrayList.get(position).getFld_product_name()+" ["+orderDetailListArrayList.get(position).getFld_packing()+" "+orderDetailListArrayList.get(position).getFld_unit()+"]");
            holder.tvProductQty.setText(orderDetailListArrayList.get(position).getFld_qty());
            holder.tvProductCaseQty.setText(orderDetailListArrayList.get(position).getFld_total_case_quantity());
            // Wraps the amount as "₹ " + amount + "/-", so 250 shows as "₹ 250/-".
            holder.tvFinalAmt.setText("₹ "+orderDetailListArrayList.get(position).getFld_product_amt()+"/-");

        }


        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so the screen stays empty if setOrderDetails was
            // never called.
            if(orderDetailListArrayList!=null)
                return orderDetailListArrayList.size();
            else
                return 0;
        }

        public class OrderClass extends RecyclerView.ViewHolder
        {
            ImageView productImage;
            TextView tvProductName , tvProductQty, tvProductCaseQty;
            TextView tvFinalAmt;

            ProgressBar progressView;

            /**
             * Looks up each row view once per holder, so every later bind reuses them.
             */
            public OrderClass(@NonNull View itemView) {
                super(itemView);
                productImage = itemView.findViewById(R.id.productImg);
                tvProductName = itemView.findViewById(R.id.tvProductName);
                tvProductQty = itemView.findViewById(R.id.tvProductQty);
                tvProductCaseQty = itemView.findViewById(R.id.tvProductCaseQty);
                tvFinalAmt = itemView.findViewById(R.id.tvTotalAmt);
                progressView = itemView.findViewById(R.id.progressView);
            }
        }
    }
}
