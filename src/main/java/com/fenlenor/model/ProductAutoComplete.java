/*
 * Holds a product name and a string id for suggestion lists; toString yields the name, so display
 * shows it.
 */
package com.fenlenor.model;

public class ProductAutoComplete {
    String fld_product_name, fld_product_id;

    public String getFld_product_id() {
        return fld_product_id;
    }

    public String getFld_product_name() {
        return fld_product_name;
    }

    @Override
    public String toString() {
        return fld_product_name;
    }
}
