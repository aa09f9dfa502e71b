/*
 * Holds a district id and name mapped from fld_dist_id and fld_dist_name. @Expose keeps both
 * fields included even when Gson is built to skip fields that lack it.
 */
package com.fenlenor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class District {

    @Expose
    @SerializedName("fld_dist_id")
    private String fldDistId;
    @Expose
    @SerializedName("fld_dist_name")
    private String fldDistName;

    /**
     * Returns the name alone, without the id.
     */
    @Override
    public String toString() {
        return fldDistName;
    }

    public String getFldDistId() {
        return fldDistId;
    }

    public void setFldDistId(String fldDistId) {
        this.fldDistId = fldDistId;
    }

    public String getFldDistName() {
        return fldDistName;
    }

    public void setFldDistName(String fldDistName) {
        this.fldDistName = fldDistName;
    }
}
