/*
 * Pairs an outlet id with an outlet name, each filled by Gson from the key of the same name and
 * changeable through setters.
 */
package com.fenlenor.model;

import com.google.gson.annotations.SerializedName;

public class Dealer {

    @SerializedName("fld_outlet_id")
    String fld_outlet_id;


    @SerializedName("fld_outlet_name")
    String fld_outlet_name;

    public String getFld_outlet_id() {
        return fld_outlet_id;
    }

    public void setFld_outlet_id(String fld_outlet_id) {
        this.fld_outlet_id = fld_outlet_id;
    }

    public String getFld_outlet_name() {
        return fld_outlet_name;
    }

    public void setFld_outlet_name(String fld_outlet_name) {
        this.fld_outlet_name = fld_outlet_name;
    }

    /**
     * Returns the outlet name alone, so the id never appears in text output.
     */
    @Override
    public String toString() {
        return fld_outlet_name;
    }
}
