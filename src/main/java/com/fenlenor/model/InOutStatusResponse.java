/*
 * Holds one daily in/out record read from JSON keys of the same names, and derives a Date for the
 * punch from its date and time strings. Instances are Serializable, and every field is a String.
 */
package com.fenlenor.model;

import com.google.gson.annotations.SerializedName;
import com.fenlenor.utils.DateTimeUtils;

import java.io.Serializable;
import java.util.Date;

public class InOutStatusResponse implements Serializable {
    @SerializedName("fld_daily_tran_id")
    String fld_daily_tran_id;

    @SerializedName("fld_date")
    String fld_date;

    @SerializedName("fld_time")
    String fld_time;

    @SerializedName("fld_in_out_status")
    String fld_in_out_status;

    @SerializedName("fld_starting_km")
    String fld_starting_km;

    @SerializedName("fld_expense_status")
    String fld_expense_status;

    public String getFld_daily_tran_id() {
        return fld_daily_tran_id;
    }

    public void setFld_daily_tran_id(String fld_daily_tran_id) {
        this.fld_daily_tran_id = fld_daily_tran_id;
    }

    public String getFld_date() {
        return fld_date;
    }

    public void setFld_date(String fld_date) {
        this.fld_date = fld_date;
    }

    public String getFld_time() {
        return fld_time;
    }

    public void setFld_time(String fld_time) {
        this.fld_time = fld_time;
    }

    public String getFld_in_out_status() {
        return fld_in_out_status;
    }

    public void setFld_in_out_status(String fld_in_out_status) {
        this.fld_in_out_status = fld_in_out_status;
    }

    public String getFld_starting_km() {
        return fld_starting_km;
    }

    public void setFld_starting_km(String fld_starting_km) {
        this.fld_starting_km = fld_starting_km;
    }


    public String getFld_expense_status() {
        return fld_expense_status;
    }

    public void setFld_expense_status(String fld_expense_status) {
        this.fld_expense_status = fld_expense_status;
    }

    /**
     * Joins fld_date, one space and fld_time, then asks DateTimeUtils to read the result with the
     * pattern "yyyy-MM-dd hh:mm:ss a". So fld_time must use a 12-hour clock with an AM/PM marker.
     * If either field is null, the joined text contains the word "null" in its place.
     */
    public Date getInPunchTime() {
        return DateTimeUtils.getDateFromString("yyyy-MM-dd hh:mm:ss a", fld_date+" "+fld_time);
    }
}
