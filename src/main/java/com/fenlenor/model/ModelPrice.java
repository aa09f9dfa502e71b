package com.fenlenor.model;

/**
 * Read-only pair of a price name and a pricing id: both fields are private, with getters only.
 */
public class ModelPrice {

    private String fld_price_name;

    private String fld_pricing_id;

    public String getFld_pricing_id() {
        return fld_pricing_id;
    }

    public String getFld_price_name() {
        return fld_price_name;
    }
}
