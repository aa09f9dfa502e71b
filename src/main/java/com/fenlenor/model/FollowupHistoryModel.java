/*
 * Holds one follow-up record as plain strings: remark, call time, next follow-up date, farmer name
 * and mobile, acreage, crop, creation date and location names. Every field is private and only
 * fld_adm_name has a setter, so the rest can be filled only from inside the class or by
 * reflection.
 */
package com.fenlenor.model;

public class FollowupHistoryModel {

    /**
     * Values such as fld_total_acre and the dates stay raw text, so a caller that needs a number
     * or a date must parse them and handle null or blank values itself.
     */
    private String fld_remark, calling_time, fld_next_followup_date, fld_telecaller_farmer_name,
            fld_mobile_number, fld_total_acre, fld_created_date, fld_crop_name, fld_adm_name, fld_taluka_name, fld_dist_name,
            fld_state_name, fld_user_id, fld_headquater, fld_telecaller_farmer_id;

    public String getFld_adm_name() {
        return fld_adm_name;
    }

    public void setFld_adm_name(String fld_adm_name) {
        this.fld_adm_name = fld_adm_name;
    }

    public String getFld_remark() {
        return fld_remark;
    }

    public String getCalling_time() {
        return calling_time;
    }

    public String getFld_next_followup_date() {
        return fld_next_followup_date;
    }

    public String getFld_telecaller_farmer_name() {
        return fld_telecaller_farmer_name;
    }

    public String getFld_mobile_number() {
        return fld_mobile_number;
    }

    public String getFld_created_date() {
        return fld_created_date;
    }

    public String getFld_crop_name() {
        return fld_crop_name;
    }

    public String getFld_total_acre() {
        return fld_total_acre;
    }

    public String getFld_dist_name() {
        return fld_dist_name;
    }

    public String getFld_state_name() {
        return fld_state_name;
    }

    public String getFld_headquater() {
        return fld_headquater;
    }

    public String getFld_taluka_name() {
        return fld_taluka_name;
    }
}
