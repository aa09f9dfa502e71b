/*
 * Describes a farmer by id, name, address, mobile number and location (state, district, taluka and
 * village), each mapped by Gson from the key named in its annotation. State and taluka each have
 * two fields: one from the fld_ keys and one from stateName or talukaName. The class never copies
 * one into the other, so a reader must pick the field the source actually fills. Every field has a
 * getter and a setter.
 */
package com.fenlenor.model;

import com.google.gson.annotations.SerializedName;

public class FarmerName {


    @SerializedName("fld_state_name")
    String fld_state_name;

    @SerializedName("fld_dist_name")
    String fld_dist_name;

    @SerializedName("fld_village")
    String fld_village;

    @SerializedName("fld_farmer_id")
    String fld_farmer_id;

    @SerializedName("fld_farmer_name")
    String fld_farmer_name;

    @SerializedName("fld_address")
    String fld_address;

    @SerializedName("fld_taluka_name")
    String fld_taluka_name;

    @SerializedName("fld_mobile_no")
    String fld_mobile_no;

    /**
     * Separate from fld_state_name: if the JSON sends only one of the two keys, the other field
     * stays null.
     */
    @SerializedName("stateName")
    String stateName;

    /**
     * Paired with fld_taluka_name in the same way.
     */
    @SerializedName("talukaName")
    String talukaName;

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getTalukaName() {
        return talukaName;
    }

    public void setTalukaName(String talukaName) {
        this.talukaName = talukaName;
    }

    public String getFld_state_name() {
        return fld_state_name;
    }

    public void setFld_state_name(String fld_state_name) {
        this.fld_state_name = fld_state_name;
    }

    public String getFld_dist_name() {
        return fld_dist_name;
    }

    public void setFld_dist_name(String fld_dist_name) {
        this.fld_dist_name = fld_dist_name;
    }

    public String getFld_village() {
        return fld_village;
    }

    public void setFld_village(String fld_village) {
        this.fld_village = fld_village;
    }

    public String getFld_farmer_id() {
        return fld_farmer_id;
    }

    public void setFld_farmer_id(String fld_farmer_id) {
        this.fld_farmer_id = fld_farmer_id;
    }

    public String getFld_farmer_name() {
        return fld_farmer_name;
    }

    public void setFld_farmer_name(String fld_farmer_name) {
        this.fld_farmer_name = fld_farmer_name;
    }

    public String getFld_address() {
        return fld_address;
    }

    public void setFld_address(String fld_address) {
        this.fld_address = fld_address;
    }

    public String getFld_taluka_name() {
        return fld_taluka_name;
    }

    public void setFld_taluka_name(String fld_taluka_name) {
        this.fld_taluka_name = fld_taluka_name;
    }

    public String getFld_mobile_no() {
        return fld_mobile_no;
    }

    public void setFld_mobile_no(String fld_mobile_no) {
        this.fld_mobile_no = fld_mobile_no;
    }

    /**
     * Returns only the farmer name, so farmers who share a name look identical as text.
     */
    @Override
    public String toString() {
        return fld_farmer_name;
    }
}
