/*
 * Describes one order's outstanding position: order number, id and date, plus the order amount,
 * dispatched amount and total paid. All are Strings with getters only.
 */
package com.fenlenor.model;

public class DealerOutstanding {

    String fld_order_no;
    String fld_order_id;
    String fld_order_date;
    String orderAmount;
    String dispatchAmount;
    /**
     * No balance field exists here, so any difference must be parsed and computed elsewhere.
     */
    String totalPaid;

    public String getDispatchAmount() {
        return dispatchAmount;
    }

    public String getTotalPaid() {
        return totalPaid;
    }

    public String getFld_order_id() {
        return fld_order_id;
    }

    public String getFld_order_no() {
        return fld_order_no;
    }

    public String getFld_order_date() {
        return fld_order_date;
    }

    public String getOrderAmount() {
        return orderAmount;
    }
}
