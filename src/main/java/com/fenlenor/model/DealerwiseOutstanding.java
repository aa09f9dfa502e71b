/*
 * Per-dealer record of dispatched amount and total paid, with the dealer id and outlet name. All
 * are read-only Strings, and no balance is derived.
 */
package com.fenlenor.model;

public class DealerwiseOutstanding {

    String fld_dealer_id ;
    String fld_outlet_name ;
    String dispatchAmount ;
    String totalPaid ;

    public String getDispatchAmount() {
        return dispatchAmount;
    }

    public String getTotalPaid() {
        return totalPaid;
    }

    public String getFld_dealer_id() {
        return fld_dealer_id;
    }

    public String getFld_outlet_name() {
        return fld_outlet_name;
    }
}
