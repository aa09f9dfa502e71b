/*
 * Gson-mapped employee entry whose name and id are strings read from the JSON keys fld_adm_name
 * and fld_id; nothing here validates them or gives defaults.
 */
package com.fenlenor.model;

import com.google.gson.annotations.SerializedName;

public class ReportingEmployeeResponse {


    @SerializedName("fld_adm_name")
    String fld_adm_name;

    @SerializedName("fld_id")
    String fld_id;

    public String getFld_adm_name() {
        return fld_adm_name;
    }

    public void setFld_adm_name(String fld_adm_name) {
        this.fld_adm_name = fld_adm_name;
    }

    public String getFld_id() {
        return fld_id;
    }

    public void setFld_id(String fld_id) {
        this.fld_id = fld_id;
    }
}
