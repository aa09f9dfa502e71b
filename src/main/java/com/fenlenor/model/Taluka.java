/*
 * Gson-mapped taluka whose name and id are both strings read from fld_name and fld_taluka_id.
 * @Expose keeps both fields when Gson is limited to exposed fields. toString gives the name for
 * display, and getFldTalukaId gives the matching id.
 */
package com.fenlenor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Taluka {

    @SerializedName("fld_name")
    @Expose
    private String fldName;
    @SerializedName("fld_taluka_id")
    @Expose
    private String fldTalukaId;

    /**
     * 
     * @return
     *     The fldTalukaId
     */
    public String getFldTalukaId() {
        return fldTalukaId;
    }
    @Override
    public String toString(){
        return fldName;
    }
    /**
     * 
     * @param fldTalukaId
     *     The fld_taluka_id
     */
    public void setFldTalukaId(String fldTalukaId) {
        this.fldTalukaId = fldTalukaId;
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
