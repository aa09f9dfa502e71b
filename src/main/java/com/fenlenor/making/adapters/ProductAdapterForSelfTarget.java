/*
 * Collects a per-product amount and quantity for a self target, with a search filter over the
 * product list. Both values live in maps keyed by the product's index in the full list, not by its
 * row position, so entries survive filtering and recycling. Each bind removes the holder's old
 * text watchers before restoring the saved text, then attaches new watchers that write edits back
 * into the maps. getSubmittedDataAsJson later reads the same maps in full-list order.
 */
package com.fenlenor.making.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.R;
import com.fenlenor.model.ProductItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductAdapterForSelfTarget extends RecyclerView.Adapter<ProductAdapterForSelfTarget.ProductViewHolder> {
    /**
     * Amount typed in the "Amt" field, keyed by full-list index; a non-empty entry marks the row
     * green.
     */
    private HashMap<Integer, String> quantityMap = new HashMap<>();
    /**
     * Quantity typed in the second field, keyed by the same full-list index.
     */
    private HashMap<Integer, String> quantity = new HashMap<>();
    private Context context;
    private List<ProductItem> productList;
    /**
     * Holds the rows currently shown. It is a separate copy, so filter can clear and refill it
     * without touching productList.
     */
    private List<ProductItem> filteredList;

    public ProductAdapterForSelfTarget(Context context, List<ProductItem> productList) {
        this.context = context;
        this.productList = productList;
        this.filteredList = new ArrayList<>(productList);
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product_item, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        ProductItem item = filteredList.get(position);
        holder.tvProductName.setText(item.getFld_product_name());

        holder.etProductInput.setHint("Amt");

        // indexOf matches with equals, so equal items share the index of the first match.
        int actualIndex = productList.indexOf(item);

        // Clear old watchers
        if (holder.etProductInput.getTag() instanceof TextWatcher) {
            // Removing the previous row's watchers before setText stops the restored text from
            // being written into another product's entry.
            holder.etProductInput.removeTextChangedListener((TextWatcher) holder.etProductInput.getTag());
        }

        if (holder.etQtyInput.getTag() instanceof TextWatcher) {
            holder.etQtyInput.removeTextChangedListener((TextWatcher) holder.etQtyInput.getTag());
        }

        // Set existing values
        String productQty = quantityMap.get(actualIndex);
        // For example, a product at full-list index 4 still shows "250" after a search moves it to
        // row 0, because the lookup uses 4.
        holder.etProductInput.setText(productQty != null ? productQty : "");

        String actualQty = quantity.get(actualIndex);
        holder.etQtyInput.setText(actualQty != null ? actualQty : "");

        // Background handling
        if (!TextUtils.isEmpty(productQty)) {
            holder.cvProduct.setBackgroundResource(R.drawable.bg_green_border);
        } else {
            holder.cvProduct.setBackgroundResource(R.drawable.bg_default_border);
        }


        TextWatcher productWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence char1, int int2, int int3, int int4) {}
            public void onTextChanged(CharSequence char1, int int2, int int3, int int4) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the exact text "0" is refused; "00" or "0.5" are stored as typed.
                String text = editable.toString().trim();

                if (text.equals("0")) {
                    // ❌ DO NOT ALLOW 0
                    Toast.makeText(context, "0 is not allowed", Toast.LENGTH_SHORT).show();

                    // setText("") runs this watcher again with empty text, which just repeats the
                    // removal.
                    holder.etProductInput.setText(""); // reset field
                    quantityMap.remove(actualIndex);   // remove invalid value
                    holder.cvProduct.setBackgroundResource(R.drawable.bg_default_border);

                }
                else if (!text.isEmpty()) {
                    // ✅ Valid value
                    quantityMap.put(actualIndex, text);
                    holder.cvProduct.setBackgroundResource(R.drawable.bg_green_border);
                }
                else {
                    // ❌ Empty value
                    quantityMap.remove(actualIndex);
                    holder.cvProduct.setBackgroundResource(R.drawable.bg_default_border);
                }
            }
        };

        TextWatcher qtyWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence char1, int int2, int int3, int int4) {}
            public void onTextChanged(CharSequence char1, int int2, int int3, int int4) {}

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString().trim();

                if (text.equals("0")) {
                    Toast.makeText(context, "0 is not allowed", Toast.LENGTH_SHORT).show();
                    holder.etQtyInput.setText("");
                    quantity.remove(actualIndex);
                }
                else if (!text.isEmpty()) {
                    quantity.put(actualIndex, text);
                }
                else {
                    quantity.remove(actualIndex);
                }
                // The border follows the amount, as at bind.
                holder.cvProduct.setBackgroundResource(TextUtils.isEmpty(quantityMap.get(actualIndex)) ? R.drawable.bg_default_border : R.drawable.bg_green_border);
            }
        };

        // Attach listeners
        holder.etProductInput.addTextChangedListener(productWatcher);
        holder.etProductInput.setTag(productWatcher);

        holder.etQtyInput.addTextChangedListener(qtyWatcher);
        holder.etQtyInput.setTag(qtyWatcher);
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView tvProductName;
        EditText etProductInput,etQtyInput;
        CardView cvProduct;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            etProductInput = itemView.findViewById(R.id.etProductInput);
            etQtyInput = itemView.findViewById(R.id.etQtyInput);
            cvProduct=itemView.findViewById(R.id.cvProductName);
        }
    }

    /**
     * Rebuilds the visible rows from the full list each time. Matching is a case-insensitive
     * substring test, so "OIL" matches "Engine oil". An empty string restores every product, and a
     * null argument throws.
     */
    public void filter(String text) {
        filteredList.clear();
        if (text.isEmpty()) {
            filteredList.addAll(productList);
        } else {
            String filterPattern = text.toLowerCase();
            for (ProductItem item : productList) {
                if (item.getFld_product_name().toLowerCase().contains(filterPattern)) {
                    filteredList.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Walks the full list rather than the filtered one, so products hidden by the current search
     * are still submitted. Only products with a non-blank amount produce an object.
     */
    public JSONArray getSubmittedDataAsJson() {
        JSONArray submittedRows = new JSONArray();
        for (int i = 0; i < productList.size(); i++) {
            String productQty = quantityMap.get(i);
            String actualQty = quantity.get(i);

            if (productQty != null && !productQty.trim().isEmpty()) {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("product_id", productList.get(i).getFld_product_id());
                    obj.put("product_details_id", productList.get(i).getFld_product_details_id());
                    obj.put("product_name", productList.get(i).getFld_product_name());
                    obj.put("quantity", productQty);
                    // Android's org.json removes the key when the value is null, so a row with no
                    // quantity has no Actualqty field at all.
                    obj.put("Actualqty", actualQty);
                    submittedRows.put(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return submittedRows;
    }
}
