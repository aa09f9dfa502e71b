/*
 * Pairs a numeric category id with its name, both set once through the constructor, plus a product
 * list that this class never fills.
 */
package com.fenlenor.model;

import java.util.ArrayList;

public class Category {
    int fld_category_id;
    String fld_category_name;
    /**
     * Stays null unless something outside the constructor assigns it.
     */
    ArrayList<Product> products;

    public Category(int fld_category_id, String fld_category_name) {
        this.fld_category_id = fld_category_id;
        this.fld_category_name = fld_category_name;
    }

    public int getFld_category_id() {
        return fld_category_id;
    }

    public String getFld_category_name() {
        return fld_category_name;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    @Override
    public String toString() {
        return fld_category_name;
    }
}
