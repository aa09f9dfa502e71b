/*
 * Pairs a category id with its name, both fixed at construction, and renders as that name wherever
 * toString supplies display text.
 */
package com.fenlenor.model;

public class PersonCategory {

    String fld_category_id;
    String fld_category_name;

    public String getFld_category_id() {
        return fld_category_id;
    }

    public String getFld_category_name() {
        return fld_category_name;
    }

    @Override
    public String toString() {
        return fld_category_name;
    }

    public PersonCategory(String fld_category_id, String fld_category_name) {
        this.fld_category_id = fld_category_id;
        this.fld_category_name = fld_category_name;
    }


}
