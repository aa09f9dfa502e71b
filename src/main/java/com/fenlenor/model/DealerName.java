/*
 * Describes a dealer outlet with its contact person, mobile number, code, registration type,
 * address and state, mapped from JSON through Gson key names. There are no setters, so code in
 * this class never changes these values.
 */
package com.fenlenor.model;

import com.google.gson.annotations.SerializedName;

public class DealerName {

    @SerializedName("fld_outletper_mobile")
    String fld_outletper_mobile;
    @SerializedName("fld_outlet_name")
    String fld_outlet_name;
    @SerializedName("fld_outlet_person")
    String fld_outlet_person;
    @SerializedName("fld_code")
    String fld_code;
    @SerializedName("fld_registration_type")
    String fld_registration_type;
    @SerializedName("fld_outlet_address")
    String fld_outlet_address;
    @SerializedName("fld_outlet_state")
    String fld_outlet_state;
    /**
     * The JSON key fld_outlet_id lands in a field named outlet_id, which is read with
     * getOutlet_id.
     */
    @SerializedName("fld_outlet_id")
    String outlet_id;

    public String getFld_outletper_mobile() {
        return fld_outletper_mobile;
    }

    public String getFld_code() {
        return fld_code;
    }

    public String getFld_outlet_address() {
        return fld_outlet_address;
    }

    public String getFld_registration_type() {
        return fld_registration_type;
    }

    public String getFld_outlet_state() {
        return fld_outlet_state;
    }

    public String getOutlet_id() {
        return outlet_id;
    }

    public String getFld_outlet_person() {
        return fld_outlet_person;
    }

    public String getFld_outlet_name() {
        return fld_outlet_name;
    }

    /**
     * Joins name and person: name "Green Farm" and person "Owner" give "Green Farm ( Owner )". A
     * null person prints as the text null.
     */
    @Override
    public String toString() {
        return fld_outlet_name + " ( " + fld_outlet_person + " )";
    }
}
