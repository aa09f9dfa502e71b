/*
 * Holds a single data source name string that can be read and replaced.
 */
package com.fenlenor.model;

public class DataSourceResponse {

    String fld_data_source_name;

    public String getFld_data_source_name() {
        return fld_data_source_name;
    }

    public void setFld_data_source_name(String fld_data_source_name) {
        this.fld_data_source_name = fld_data_source_name;
    }
}
