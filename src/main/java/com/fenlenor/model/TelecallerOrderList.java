/*
 * Carries one telecaller order as strings plus its list of TelecallerOrderDetailList lines, read
 * through getters. Only the farmer-name field has a setter. The other fields are package-private
 * and there is no constructor, so same-package code or reflection-based mapping such as Gson fills
 * them.
 */
package com.fenlenor.model;

import java.util.ArrayList;

public class TelecallerOrderList {
    String fld_order_no;
    String fld_order_id;
    String fld_order_date;
    String fld_emp_id;
    /**
     * Quantity and grand total are kept as text, so callers parse them and must handle null or
     * non-numeric values.
     */
    String fld_total_qty;
    String fld_grand_total;
    String fld_adm_name;
    String fld_address;
    ArrayList<TelecallerOrderDetailList> orderDetails;
    String fld_status;
    String fld_mobile_number;

    String fld_telecaller_farmer_name;

    public String getFld_telecaller_farmer_name() {
        return fld_telecaller_farmer_name;
    }

    public void setFld_telecaller_farmer_name(String fld_telecaller_farmer_name) {
        this.fld_telecaller_farmer_name = fld_telecaller_farmer_name;
    }

    public String getFld_order_no() {
        return fld_order_no;
    }

    public String getFld_order_id() {
        return fld_order_id;
    }

    public String getFld_order_date() {
        return fld_order_date;
    }

    public String getFld_emp_id() {
        return fld_emp_id;
    }

    public String getFld_total_qty() {
        return fld_total_qty;
    }

    public String getFld_grand_total() {
        return fld_grand_total;
    }

    public String getFld_adm_name() {
        return fld_adm_name;
    }

    public String getFld_address() {
        return fld_address;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this order; it is null
     * until something assigns it.
     */
    public ArrayList<TelecallerOrderDetailList> getOrderDetails() {
        return orderDetails;
    }

    public String getFld_status() {
        return fld_status;
    }

    public String getFld_mobile_number() {
        return fld_mobile_number;
    }
}
