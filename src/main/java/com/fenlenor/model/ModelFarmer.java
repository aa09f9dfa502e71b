package com.fenlenor.model;

/**
 * A farmer entry with id, name, address and mobile number. The id and the name have getters only,
 * named getStrFarmerId and getStrFarmerName.
 */
public class ModelFarmer {

    private String fld_farmer_id, fld_farmer_name, fld_address, fld_mobile_no;

    public String getFld_address() {
        return fld_address;
    }

    public void setFld_address(String fld_address) {
        this.fld_address = fld_address;
    }

    public String getFld_mobile_no() {
        return fld_mobile_no;
    }

    public void setFld_mobile_no(String fld_mobile_no) {
        this.fld_mobile_no = fld_mobile_no;
    }

    public String getStrFarmerId() {
        return fld_farmer_id;
    }

    public String getStrFarmerName() {
        return fld_farmer_name;
    }

    /**
     * Returns the name alone, so a text rendering shows the farmer name, or null if it was never
     * set.
     */
    @Override
    public String toString() {
        return fld_farmer_name;
    }
}
