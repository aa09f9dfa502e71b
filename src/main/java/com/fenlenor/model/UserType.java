/*
 * Gson-mapped record of an id, name, status and login type, each a public string bound to the JSON
 * key of the same name, with plain getters and setters.
 */
package com.fenlenor.model;

import com.google.gson.annotations.SerializedName;

public class UserType {


    /**
     * Public fields let callers skip the accessors; both paths read and write the same value.
     */
    @SerializedName("fld_id")
    public String fld_id;
    @SerializedName("fld_adm_name")
    public String fld_adm_name;
    @SerializedName("fld_status")
    public String fld_status;
    @SerializedName("fld_login_type")
    public String fld_login_type;

    public String getFld_id() {
        return fld_id;
    }

    public void setFld_id(String fld_id) {
        this.fld_id = fld_id;
    }

    public String getFld_adm_name() {
        return fld_adm_name;
    }

    public void setFld_adm_name(String fld_adm_name) {
        this.fld_adm_name = fld_adm_name;
    }

    public String getFld_status() {
        return fld_status;
    }

    public void setFld_status(String fld_status) {
        this.fld_status = fld_status;
    }

    public String getFld_login_type() {
        return fld_login_type;
    }

    public void setFld_login_type(String fld_login_type) {
        this.fld_login_type = fld_login_type;
    }


}
