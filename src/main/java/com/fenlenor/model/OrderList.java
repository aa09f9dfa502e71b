/*
 * Order record whose getters return the stored values as they are, with no conversion of the
 * status or demo codes. getOrderDetails returns the list itself, so any change made through it
 * changes this order. The list is null when no details were filled in.
 */
package com.fenlenor.model;

import java.util.ArrayList;

/**
 * One order from getOrderList. fld_status is "0" pending, "1" approved, "2" dispatch,
 * "3" cancelled or "4" partial dispatch; fld_demo_type is "yes" for a demo order.
 */
public class OrderList {
    String fld_order_no;
    String fld_order_date;
    String fld_outlet_name;
    String fld_total_qty;
    String fld_grand_total;
    String fld_demo_type;
    String fld_status;
    ArrayList<OrderDetailList> orderDetails;

    public String getFld_order_no() {
        return fld_order_no;
    }

    public String getFld_order_date() {
        return fld_order_date;
    }

    public String getFld_outlet_name() {
        return fld_outlet_name;
    }

    public String getFld_total_qty() {
        return fld_total_qty;
    }

    public String getFld_grand_total() {
        return fld_grand_total;
    }

    public String getFld_demo_type() {
        return fld_demo_type;
    }

    public String getFld_status() {
        return fld_status;
    }

    public ArrayList<OrderDetailList> getOrderDetails() {
        return orderDetails;
    }
}
