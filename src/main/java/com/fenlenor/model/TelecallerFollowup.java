/*
 * Gson-mapped follow-up record with the same fields, JSON keys and highlight flag as
 * TeleCallerFarmer: farmer id, name, mobile number, location, crop, acreage, data source, status,
 * calling time, created date, date-time and next follow-up date. Every value is a string as sent,
 * so dates and acreage need parsing before comparison or arithmetic. The fields are public, so
 * reading a field directly and calling its getter give the same value.
 */
package com.fenlenor.model;

import com.google.gson.annotations.SerializedName;

public class TelecallerFollowup {

    public boolean isHighlighted() {
        return isHighlighted;
    }

    public void setHighlighted(boolean highlighted) {
        isHighlighted = highlighted;
    }

    public boolean isHighlighted=false;

    public String getFld_telecaller_farmer_id() {
        return fld_telecaller_farmer_id;
    }

    public void setFld_telecaller_farmer_id(String fld_telecaller_farmer_id) {
        this.fld_telecaller_farmer_id = fld_telecaller_farmer_id;
    }

    @SerializedName("fld_telecaller_farmer_id")
    public String fld_telecaller_farmer_id;
    public String getCalling_time() {
        return calling_time;
    }

    public void setCalling_time(String calling_time) {
        this.calling_time = calling_time;
    }

    @SerializedName("calling_time")
    public String calling_time;

    @SerializedName("fld_telecaller_farmer_name")
    public String farmerName;

    @SerializedName("fld_mobile_number")
    public String mobileNumber;

    @SerializedName("fld_state_name")
    public String fld_state_name;
    @SerializedName("fld_dist_name")
    public String districtName;

    @SerializedName("fld_taluka_name")
    public String talukaName;

    /**
     * The key string fld_headquater must match the JSON exactly; if it differs, headquarter stays
     * null without any error.
     */
    @SerializedName("fld_headquater")
    public String headquarter;

    @SerializedName("fld_created_date")
    public String fld_created_date;

    @SerializedName("fld_crop_name")
    public String cropName;

    @SerializedName("fld_total_acre")
    public String totalAcre;

    @SerializedName("fld_data_source_name")
    public String dataSourceName;

    @SerializedName("fld_status")
    public String status;

    @SerializedName("fld_date_time")
    public String dateTime;

    public String getFld_next_followup_date() {
        return fld_next_followup_date;
    }
    /**
     * The next follow-up date is kept as raw text, so ordering by date needs parsing, since string
     * order matches date order only for formats such as year-month-day.
     */
    @SerializedName("fld_next_followup_date")
    public String fld_next_followup_date;

    public void setFld_next_followup_date(String fld_next_followup_date) {
        this.fld_next_followup_date = fld_next_followup_date;
    }

    public String getFld_state_name() {
        return fld_state_name;
    }

    public void setFld_state_name(String fld_state_name) {
        this.fld_state_name = fld_state_name;
    }

    public String getFld_created_date() {
        return fld_created_date;
    }

    public void setFld_created_date(String fld_created_date) {
        this.fld_created_date = fld_created_date;
    }
}
