package com.fenlenor.model;

import com.google.gson.annotations.SerializedName;

/**
 * One product line of an OrderList. The quantity arrives as "fld_qty" (or "fld_product_qty",
 * the key the telecaller order details use).
 */
public class OrderDetailList {

    String fld_product_name;
    String fld_product_path;
    String fld_packing;
    String fld_unit;
    @SerializedName(value = "fld_qty", alternate = {"fld_product_qty"})
    String fld_qty;
    String fld_total_case_quantity;
    String fld_product_amt;

    public String getFld_product_name() {
        return fld_product_name;
    }

    public String getFld_product_path() {
        return fld_product_path;
    }

    public String getFld_packing() {
        return fld_packing;
    }

    public String getFld_unit() {
        return fld_unit;
    }

    public String getFld_qty() {
        return fld_qty;
    }

    public String getFld_total_case_quantity() {
        return fld_total_case_quantity;
    }

    public String getFld_product_amt() {
        return fld_product_amt;
    }
}
