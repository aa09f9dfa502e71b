/*
 * Read-only stage with an id and a name; toString returns the name, so printing the object gives
 * the stage name rather than the id.
 */
package com.fenlenor.model;

public class Stage {
    String fld_stage_id;
    String fld_stage_name;

    public String getFld_stage_id() {
        return fld_stage_id;
    }

    public String getFld_stage_name() {
        return fld_stage_name;
    }

    @Override
    public String toString() {
        return fld_stage_name;
    }
}
