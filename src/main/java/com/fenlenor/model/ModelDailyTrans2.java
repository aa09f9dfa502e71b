/*
 * Holds one daily in/out record and derives a Date for the punch. SerializedName maps JSON keys
 * such as fld_daily_tran_id onto camel-case fields, and an expense status is also kept. It carries
 * the same keys as InOutStatusResponse under different Java names.
 */
package com.fenlenor.model;

import com.google.gson.annotations.SerializedName;
import com.fenlenor.utils.DateTimeUtils;

import java.io.Serializable;
import java.util.Date;

public class ModelDailyTrans2 implements Serializable {

    @SerializedName("fld_daily_tran_id")
    private String fldDailyTranId;
    @SerializedName("fld_date")
    private String fldDate;
    @SerializedName("fld_time")
    private String fldTime;
    @SerializedName("fld_in_out_status")
    private String fldInOutStatus;
    @SerializedName("fld_starting_km")
    private String fldStartingKm;

    @SerializedName("fld_expense_status")
    private String fld_expense_status;

    public String getFld_expense_status() {
        return fld_expense_status;
    }

    public void setFld_expense_status(String fld_expense_status) {
        this.fld_expense_status = fld_expense_status;
    }

    public String getFldDailyTranId() {
        return fldDailyTranId;
    }

    public void setFldDailyTranId(String fldDailyTranId) {
        this.fldDailyTranId = fldDailyTranId;
    }

    public String getFldDate() {
        return fldDate;
    }

    public void setFldDate(String fldDate) {
        this.fldDate = fldDate;
    }

    public String getFldTime() {
        return fldTime;
    }

    public void setFldTime(String fldTime) {
        this.fldTime = fldTime;
    }

    public String getFldInOutStatus() {
        return fldInOutStatus;
    }

    public void setFldInOutStatus(String fldInOutStatus) {
        this.fldInOutStatus = fldInOutStatus;
    }

    public String getFldStartingKm() {
        return fldStartingKm;
    }

    public void setFldStartingKm(String fldStartingKm) {
        this.fldStartingKm = fldStartingKm;
    }

    /**
     * Builds "fldDate fldTime" with one space and parses it through DateTimeUtils with the pattern
     * "yyyy-MM-dd hh:mm:ss a". So the time must be on a 12-hour clock with an AM/PM marker. A null
     * part becomes the text "null".
     */
    public Date getInPunchTime() {
        return DateTimeUtils.getDateFromString("yyyy-MM-dd hh:mm:ss a", fldDate+" "+fldTime);
    }

}
