package com.fenlenor.model;

/**
 * Same shape as IrrigationDetails: an id and an irrigation name set in the constructor, with
 * toString returning only the name for display.
 */
public class IrrigationType {

    String fld_id, fld_irrigation_name;

    public String getFld_id() {
        return fld_id;
    }

    public String getFld_irrigation_name() {
        return fld_irrigation_name;
    }

    @Override
    public String toString() {
        return fld_irrigation_name;
    }

    public IrrigationType(String fld_id, String fld_irrigation_name) {
        this.fld_id = fld_id;
        this.fld_irrigation_name = fld_irrigation_name;
    }
}
