/*
 * Shows the product categories, loaded from the server or from a JSON response saved in shared
 * preferences. init reads the isGetProduct flag. When it is true and the device is online,
 * getCategoryProduct posts to the server. A response that parses into at least one category is
 * saved and clears the flag, so later visits parse the saved copy instead.
 * ParseJSON_category_product fills the category list that the adapter also uses. One category
 * opens Fragment_ProductDetails directly, several fill the RecyclerView, and none shows a toast
 * and pops the back stack. Tapping a row opens Fragment_ProductList with that category's products.
 */
package com.fenlenor.making.fragment;

import android.app.Activity;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.model.ProductCategory;
import com.fenlenor.model.ProductMaster;
import com.fenlenor.utils.Class_ConnectionDetector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_Category_Product extends Fragment {

    View rootview;

    //products
    ArrayList<ProductCategory> MyArrList_category_details;

    RecyclerView rv_category;

    CategoryAdapter categoryArrayAdapter;

    /**
     * True means the categories must be fetched from the server; it defaults to true when the key
     * is absent, so the first visit always asks the network.
     */
    boolean isGetProduct;

    /**
     * Raw JSON saved after the last successful fetch; an empty string makes the JSONArray
     * constructor throw, which ends in the "No Match" toast and a back-stack pop.
     */
    String products;

    Class_ConnectionDetector cd;

    ProgressDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.xml_category, container, false);

        init();


        return rootview;
    }

    public void init() {

        // The title, app bar, logo and menu views belong to the hosting activity, not this
        // fragment's layout, so this needs the fragment to be attached when init runs.
        TextView tv_logo = (TextView) getActivity().findViewById(R.id.tv_logo);

        tv_logo.setVisibility(View.GONE);

        tv_logo.setText("Products");


        // Same preferences file and keys that the response listener writes; they must stay in step
        // or the saved copy is never found.
        SharedPreferences sp_product = getActivity().getSharedPreferences("VIJAYA", Activity.MODE_PRIVATE);

        isGetProduct = sp_product.getBoolean("isGetProduct", true);

        ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);

        LinearLayout ll_logo = (LinearLayout) getActivity().findViewById(R.id.ll_logo);

        LinearLayout ll_menu = (LinearLayout) getActivity().findViewById(R.id.ll_menu);

        ll_menu.setVisibility(View.VISIBLE);

        ll_logo.setVisibility(View.VISIBLE);

        // A fresh list on every init; the parser clears and fills it, and the adapter holds this
        // same reference.
        MyArrList_category_details = new ArrayList<>();

        //recyclerview
        rv_category = (RecyclerView) rootview.findViewById(R.id.rv_category);

        cd = new Class_ConnectionDetector(getActivity());

        // When a fetch is due but the device is offline, nothing is loaded and no message is
        // shown, so the list stays empty.
        if (isGetProduct) {

            if (cd.isConnectingToInternet()) {

                //get category related to product
                getCategoryProduct();
            }


        } else {

            products = sp_product.getString("products", "");


            ParseJSON_category_product(products);
        }


    }

    /**
     * Posts with an empty parameter map and shows a modal dialog that both the success and the
     * error listener dismiss.
     */
    private void getCategoryProduct() {

        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        // Not cancelable, so the user cannot dismiss it while the request is in flight; only the
        // listeners close it.
        dialog.setCancelable(false);
        dialog.show();

        StringRequest request = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "get_category_product_details", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                dialog.dismiss();

                // Volley can deliver after the fragment is detached; parsing and the preferences
                // calls below need a live activity, so the dialog is closed first and then the
                // method stops.
                if (getActivity() == null) {
                    return;
                }

                // Parsing runs before the response is cached; caching and the flag change
                // happen only when the parse produced at least one category.
                ParseJSON_category_product(response);

                // Leaving isGetProduct true here means the next visit asks the server again.
                if (MyArrList_category_details.isEmpty()) {
                    return;
                }


                SharedPreferences sp_product = getActivity().getSharedPreferences("VIJAYA", Activity.MODE_PRIVATE);

                SharedPreferences.Editor e2 = sp_product.edit();

                e2.putString("products", response);

                e2.putBoolean("isGetProduct", false);

                // commit writes synchronously, so the flag and the saved copy are on disk before
                // this listener returns.
                e2.commit();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dialog.dismiss();

                if (getActivity() == null) {
                    return;
                }

                Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();


                return params;
            }
        };
        // With Volley's default retry count of one and backoff multiplier of 1, the first attempt
        // waits 25 s and the retry waits 25000 + 25000 × 1 = 50000 ms, so a failure can take about
        // 75 s.
        int socketTimeout = 25000;//25 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);

        // The app's one request queue.
        ClassGlobal.getRequestQueue(getActivity()).add(request);
    }

    /**
     * Expects a top-level array of category objects, each holding a "product" array. The list is
     * cleared only when the array is non-empty, so an empty array keeps the earlier contents. A
     * missing key or bad value midway is caught and leaves the categories parsed so far; for
     * example, a failure at index 2 leaves two entries.
     */
    private void ParseJSON_category_product(String json) {

        try {
            JSONArray jsonArray = new JSONArray(json);

            if (jsonArray.length() > 0) {

                MyArrList_category_details.clear();

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject e = jsonArray.getJSONObject(i);

                    JSONArray jsonArray2 = e.getJSONArray("product");

                    ArrayList<ProductMaster> MyArr = new ArrayList<ProductMaster>();

                    for (int j = 0; j < jsonArray2.length(); j++) {
                        // Product ids arrive as strings and go through Long.parseLong; a
                        // non-numeric id throws NumberFormatException, which the catch below
                        // absorbs, dropping this category and all later ones.
                        MyArr.add(new ProductMaster(Long.parseLong(jsonArray2.getJSONObject(j).getString("fld_product_id")), jsonArray2.getJSONObject(j).getString("fld_product_name"), jsonArray2.getJSONObject(j).getString("fld_product_path"), jsonArray2.getJSONObject(j).getString("fld_product_contents"), jsonArray2.getJSONObject(j).getString("fld_product_dosage"), jsonArray2.getJSONObject(j).getString("fld_product_short_details"), jsonArray2.getJSONObject(j).getString("fld_product_content_hindi"), jsonArray2.getJSONObject(j).getString("fld_product_content_marathi"), jsonArray2.getJSONObject(j).getString("fld_product_name_marathi"), jsonArray2.getJSONObject(j).getString("fld_product_name_hindi")));
                    }


                    MyArrList_category_details.add(new ProductCategory(e.getInt("fld_category_id"), e.getString("fld_category_name"), e.getString("fld_category_path"), MyArr));

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The list size picks the screen: 1 skips straight to details, 3 fills the RecyclerView,
        // and 0 leaves the screen.
        if (MyArrList_category_details.size() > 0) {

            // With a single category there is nothing to choose, so its products open at once.
            if (MyArrList_category_details.size() == 1) {

                int id = MyArrList_category_details.get(0).getFld_category_id();
                String product = MyArrList_category_details.get(0).getFld_category_name();

                ArrayList<ProductMaster> pro = MyArrList_category_details.get(0).getProduct();


                Bundle args = new Bundle();
                // The category id and name travel under the keys crop_id and crop_name, the same
                // keys the row click uses.
                args.putString("crop_id", String.valueOf(id));
                args.putString("crop_name", product);


                Fragment_ProductDetails myFragment = new Fragment_ProductDetails();

                myFragment.setMyArrList_product_details(pro);

                myFragment.setArguments(args);

                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                // add rather than replace keeps this fragment's view underneath in content_frame;
                // the back-stack entry lets Back remove the details screen.
                ft.add(R.id.content_frame, myFragment);
                ft.addToBackStack("Products");
                ft.commit();

            } else {

                // A new adapter is built on each parse and wraps the shared list.
                rv_category.setHasFixedSize(true);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                categoryArrayAdapter = new CategoryAdapter(getActivity(), MyArrList_category_details);
                rv_category.setLayoutManager(linearLayoutManager);
                rv_category.setItemAnimator(new DefaultItemAnimator());
                rv_category.setAdapter(categoryArrayAdapter);


            }


        } else {

            Toast.makeText(getActivity(), "No Match Record Found", Toast.LENGTH_SHORT).show();

            // Removes the top back-stack entry, which leaves this screen when it was opened
            // through a back-stacked transaction.
            getActivity().getSupportFragmentManager().popBackStack();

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


    //category adapter
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

        Context mContext;

        /**
         * The same list instance the fragment fills, not a copy, so item counts follow the
         * parser's changes.
         */
        ArrayList<ProductCategory> MyArrList_category_details;


        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvCategoryName;

            ImageView iv_product;

            LinearLayout llCategory;

            ProgressBar progressView;

            public MyViewHolder(View view) {
                super(view);

                tvCategoryName = (TextView) view.findViewById(R.id.tvCategoryName);

                iv_product = (ImageView) view.findViewById(R.id.iv_product);

                llCategory = (LinearLayout) view.findViewById(R.id.llCategory);

                progressView = (ProgressBar) view.findViewById(R.id.progressView);

            }


        }


        public CategoryAdapter(Context mContext, ArrayList<ProductCategory> MyArrList_category_details) {

            this.MyArrList_category_details = MyArrList_category_details;

            this.mContext = mContext;
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_category, parent, false);

            return new MyViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {


            // The values are captured as finals so that the click listener below keeps the
            // category of this position.
            final String fld_product_category = MyArrList_category_details.get(position).getFld_category_name();

            final int fld_crop_id = MyArrList_category_details.get(position).getFld_category_id();

            final String fld_category_path = MyArrList_category_details.get(position).getFld_category_path();

            final ArrayList<ProductMaster> productMasterArrayList = MyArrList_category_details.get(position).getProduct();

            // Only spaces are encoded, as %20; other URL-unsafe characters pass through unchanged.
            String ImagePath = fld_category_path.replaceAll(" ", "%20");


            // A blank or all-space path skips the network load and shows the placeholder.
            if (fld_category_path.trim().length() > 0) {

                String img_url = ClassGlobal.IMAGE_URL + "category/" + ImagePath;

                try {

                    // The spinner shows while Picasso loads; both callback branches hide it, and
                    // on failure the placeholder replaces the image.
                    holder.progressView.setVisibility(View.VISIBLE);
                    holder.iv_product.setVisibility(View.VISIBLE);


                    Picasso.with(mContext).load(img_url).into(holder.iv_product, new Callback() {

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
                // Holders are recycled, so the visibilities are set on both branches to clear
                // state left by an earlier row.
                holder.iv_product.setVisibility(View.VISIBLE);
                holder.progressView.setVisibility(View.GONE);
                holder.iv_product.setImageResource(R.mipmap.noimage);

            }


            holder.tvCategoryName.setText(fld_product_category);

            holder.llCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle args = new Bundle();
                    args.putString("crop_id", String.valueOf(fld_crop_id));
                    args.putString("crop_name", fld_product_category);

                    Fragment_ProductList myFragment = new Fragment_ProductList();

                    // The next fragment gets the product list object directly, not through the
                    // arguments Bundle.
                    myFragment.setMyArrList_product(productMasterArrayList);

                    myFragment.setArguments(args);

                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.add(R.id.content_frame, myFragment);
                    ft.addToBackStack(null);

                    ft.commit();
                }
            });
        }

        @Override
        public int getItemCount() {

            // Returns 0 rather than throwing when no list was given.
            if (MyArrList_category_details != null) {

                return MyArrList_category_details.size();

            } else {
                return 0;
            }
        }


    }
}
