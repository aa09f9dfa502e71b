/*
 * Carries a category id and name that Gson maps from the keys of the same names. Unlike Category,
 * the id is kept as a String here.
 */
package com.fenlenor.model;

import com.google.gson.annotations.SerializedName;

public class CategorySearch {
    @SerializedName("fld_category_id")
    String fld_category_id;

    @SerializedName("fld_category_name")
    String fld_category_name;

    public String getFld_category_id() {
        return fld_category_id;
    }

    public void setFld_category_id(String fld_category_id) {
        this.fld_category_id = fld_category_id;
    }

    public String getFld_category_name() {
        return fld_category_name;
    }

    public void setFld_category_name(String fld_category_name) {
        this.fld_category_name = fld_category_name;
    }

    /**
     * Returns only the name, so text built from this object never shows the id.
     */
    @Override
    public String toString() {
        return fld_category_name;
    }
}
