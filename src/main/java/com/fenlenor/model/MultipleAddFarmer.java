/*
 * One farmer entry filled field by field through setters: id, name, mobile number, address,
 * village, taluka, acres, crop id, dealer id and retailer id. It is Serializable, and all ten
 * fields are Strings, so a whole instance can be written out with Java serialization.
 */
package com.fenlenor.model;

import java.io.Serializable;

public class MultipleAddFarmer implements Serializable {

    /**
     * Nothing here validates the values: acres stays text, and ids may be null or empty, so
     * consumers must check them. The fields are package-private, so classes in com.fenlenor.model
     * can bypass the setters.
     */
    String fld_farmer_id,fld_taluka_name, fld_acres, fld_retailer_id, fld_crop_id, fld_dealer_id, fld_village,
            fld_Address, fld_mobileno, fld_name;

    public String getFld_farmer_id() {
        return fld_farmer_id;
    }

    public void setFld_farmer_id(String fld_farmer_id) {
        this.fld_farmer_id = fld_farmer_id;
    }

    public String getFld_crop_id() {
        return fld_crop_id;
    }

    public void setFld_crop_id(String fld_crop_id) {
        this.fld_crop_id = fld_crop_id;
    }

    public String getFld_acres() {
        return fld_acres;
    }

    public void setFld_acres(String fld_acres) {
        this.fld_acres = fld_acres;
    }

    public String getFld_village() {
        return fld_village;
    }

    public void setFld_village(String fld_village) {
        this.fld_village = fld_village;
    }

    public String getFld_retailer_id() {
        return fld_retailer_id;
    }

    public void setFld_retailer_id(String fld_retailer_id) {
        this.fld_retailer_id = fld_retailer_id;
    }

    public String getFld_dealer_id() {
        return fld_dealer_id;
    }

    public void setFld_dealer_id(String fld_dealer_id) {
        this.fld_dealer_id = fld_dealer_id;
    }

    public String getFld_taluka_name() {
        return fld_taluka_name;
    }

    public void setFld_taluka_name(String fld_taluka_name) {
        this.fld_taluka_name = fld_taluka_name;
    }

    public String getFld_name() {
        return fld_name;
    }

    public void setFld_name(String fld_name) {
        this.fld_name = fld_name;
    }

    public String getFld_mobileno() {
        return fld_mobileno;
    }

    public void setFld_mobileno(String fld_mobileno) {
        this.fld_mobileno = fld_mobileno;
    }

    public String getFld_Address() {
        return fld_Address;
    }

    public void setFld_Address(String fld_Address) {
        this.fld_Address = fld_Address;
    }
}
