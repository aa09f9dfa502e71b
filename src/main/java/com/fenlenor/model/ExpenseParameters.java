/*
 * Describes one expense head: its id, its name, an amount and an optional attached image given by
 * file name and Base64 text.
 */
package com.fenlenor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExpenseParameters {

    @Expose
    @SerializedName("fld_exp_id")
    private String fldExpId;
    @Expose
    @SerializedName("fld_exp_name")
    private String fldExpName;
    private double Amount;
    @SerializedName("fldImageName")
    @Expose
    private String fldImageName;

    private String fldImageBase64;

    public String getFldImageBase64() {
        return fldImageBase64;
    }

    public void setFldImageBase64(String fldImageBase64) {
        this.fldImageBase64 = fldImageBase64;
    }

    public String getFldImageName() {
        return fldImageName;
    }

    public void setFldImageName(String fldImageName) {
        this.fldImageName = fldImageName;
    }

    public String getFldExpId() {
        return fldExpId;
    }

    public void setFldExpId(String fldExpId) {
        this.fldExpId = fldExpId;
    }

    public String getFldExpName() {
        return fldExpName;
    }

    public void setFldExpName(String fldExpName) {
        this.fldExpName = fldExpName;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }
}
