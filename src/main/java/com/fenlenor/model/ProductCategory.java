/*
 * Groups a list of products under a category id, name and path, all set once in the constructor
 * with no setters.
 */
package com.fenlenor.model;

import java.util.ArrayList;

public class ProductCategory {

    int fld_category_id;
    String fld_category_name, fld_category_path;
    private ArrayList<ProductMaster> product;

    public ProductCategory(int fld_category_id, String fld_category_name, String fld_category_path, ArrayList<ProductMaster> product) {
        this.fld_category_id = fld_category_id;
        this.fld_category_name = fld_category_name;
        this.fld_category_path = fld_category_path;
        // Stores the caller's list itself, not a copy; getProduct returns that same list, so edits
        // through either reference are shared.
        this.product = product;
    }

    public String getFld_category_name() {
        return fld_category_name;
    }

    public String getFld_category_path() {
        return fld_category_path;
    }

    public int getFld_category_id() {
        return fld_category_id;
    }

    public ArrayList<ProductMaster> getProduct() {
        return product;
    }


}
