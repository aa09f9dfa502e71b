/*
 * Gson-mapped state whose name and id are both strings. @Expose marks both fields, so they are
 * still read by a Gson instance set to handle only exposed fields. Callers show the name and use
 * getFldStateId for the id.
 */
package com.fenlenor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class State {

    @SerializedName("fld_name")
    @Expose
    private String fldName;
    @SerializedName("fld_state_id")
    @Expose
    private String fldStateId;

    /**
     * Returns only the name and leaves out the id; it returns null when fld_name was missing from
     * the JSON.
     */
    public String toString(){
        return fldName;
    }
    /**
     * 
     * @return
     *     The fldStateId
     */
    public String getFldStateId() {
        return fldStateId;
    }

    /**
     * 
     * @param fldStateId
     *     The fld_state_id
     */
    public void setFldStateId(String fldStateId) {
        this.fldStateId = fldStateId;
    }

    /**
     * 
     * @return
     *     The fldName
     */
    public String getFldName() {
        return fldName;
    }

    /**
     * 
     * @param fldName
     *     The fld_name
     */
    public void setFldName(String fldName) {
        this.fldName = fldName;
    }

}
