/*
 * One parameter of a stage, linked to it through fld_stage_id, with a result string the caller can
 * set. The result starts as an empty string rather than null, so it can be read or appended to
 * before any setter call.
 */
package com.fenlenor.model;

public class StageParameter {

    String fld_stage_parameter_id;
    String fld_stage_id;
    String fld_parameter;
    String fld_result = "";

    public String getFld_result() {
        return fld_result;
    }

    public void setFld_result(String fld_result) {
        this.fld_result = fld_result;
    }

    public String getFld_stage_parameter_id() {
        return fld_stage_parameter_id;
    }

    public String getFld_stage_id() {
        return fld_stage_id;
    }

    public String getFld_parameter() {
        return fld_parameter;
    }
}
