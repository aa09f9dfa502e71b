/*
 * Read-only order line with product id, name, image path, quantity, amount, unit, packing and
 * total case quantity, all as strings. Two pairs of getters read the same field:
 * getFld_order_details_id and getFld_details_id both return fld_details_id, and getFld_qty and
 * getFld_product_qty both return fld_product_qty.
 */
package com.fenlenor.model;

public class TelecallerOrderDetailList {

    public String getFld_order_details_id() {
        return fld_details_id;
    }

    public String getFld_product_id() {
        return fld_product_id;
    }

    String fld_details_id;
    String fld_product_id;
    String fld_product_qty;
    String fld_product_amt;

    public String getFld_qty() {
        return fld_product_qty;
    }

    public String getFld_product_amt() {
        return fld_product_amt;
    }

    public String getFld_product_name() {
        return fld_product_name;
    }

    public String getFld_product_path() {
        return fld_product_path;
    }

    public String getFld_total_case_quantity() {
        return fld_total_case_quantity;
    }

    String fld_product_name;
    String fld_product_path;
    String fld_unit;
    String fld_packing;
    String fld_total_case_quantity;

    public String getFld_details_id() {
        return fld_details_id;
    }

    public String getFld_product_qty() {
        return fld_product_qty;
    }

    public String getFld_unit() {
        return fld_unit;
    }

    public String getFld_packing() {
        return fld_packing;
    }

}
