/*
 * Getters only, with no setters or constructor, so the package-private fields are written from
 * outside the class. Any field that is never written stays null.
 */
package com.fenlenor.model;

/**
 * One plot observation from getObservationDetails. All values are Strings as received.
 */
public class Observation {

    String fld_adm_name;
    String fld_visit_date;
    String fld_stage_name;
    String fld_remark;
    String fld_plot_status;

    public String getFld_adm_name() {
        return fld_adm_name;
    }

    public String getFld_visit_date() {
        return fld_visit_date;
    }

    public String getFld_stage_name() {
        return fld_stage_name;
    }

    public String getFld_remark() {
        return fld_remark;
    }

    public String getFld_plot_status() {
        return fld_plot_status;
    }
}
