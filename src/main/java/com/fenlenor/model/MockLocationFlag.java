package com.fenlenor.model;

/**
 * Wraps one string flag, fld_mock_location_enable, with a getter and a setter; its values are not
 * checked here.
 */
public class MockLocationFlag {

    String fld_mock_location_enable;

    public String getFld_mock_location_enable() {
        return fld_mock_location_enable;
    }

    public void setFld_mock_location_enable(String fld_mock_location_enable) {
        this.fld_mock_location_enable = fld_mock_location_enable;
    }
}
