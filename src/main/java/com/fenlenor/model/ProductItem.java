/*
 * Plain holder for a product's details id, product id and name, all strings, each with an
 * unchecked getter and setter; unlike ProductMaster, the product id here is a String.
 */
package com.fenlenor.model;

public class ProductItem {

    private String fld_product_details_id;
    private String fld_product_name;
    private String fld_product_id;

    public String getFld_product_details_id() {
        return fld_product_details_id;
    }

    public void setFld_product_details_id(String fld_product_details_id) {
        this.fld_product_details_id = fld_product_details_id;
    }

    public String getFld_product_name() {
        return fld_product_name;
    }

    public void setFld_product_name(String fld_product_name) {
        this.fld_product_name = fld_product_name;
    }

    public String getFld_product_id() {
        return fld_product_id;
    }

    public void setFld_product_id(String fld_product_id) {
        this.fld_product_id = fld_product_id;
    }
}
