/*
 * One product line of a self target, mapped by Gson; the target quantity and target value both
 * arrive as strings and must be parsed before arithmetic.
 */
package com.fenlenor.model;

import com.google.gson.annotations.SerializedName;

public class SelfTargetDetail {
    @SerializedName("fld_self_target_detail_id")
    public String detailId;

    @SerializedName("fld_product_name")
    public String productName;

    @SerializedName("fld_target_qty")
    public String targetQty;

    @SerializedName("fld_target")
    public String target;
}
