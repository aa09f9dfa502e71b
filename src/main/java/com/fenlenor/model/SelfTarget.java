/*
 * Gson-mapped self target for one user in a given month and year, with public fields renamed from
 * JSON keys. Its per-product lines are read from the capitalised key Details, and the case must
 * match.
 */
package com.fenlenor.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelfTarget {
    @SerializedName("fld_self_target_id")
    public String selfTargetId;

    @SerializedName("fld_user_id")
    public String userId;

    @SerializedName("fld_month")
    public String month;

    @SerializedName("fld_year")
    public String year;

    @SerializedName("Details")
    public List<SelfTargetDetail> details;
}
