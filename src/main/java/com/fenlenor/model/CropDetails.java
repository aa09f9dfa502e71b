/*
 * Names a crop by id and name through the constructor. The acreage and the irrigation id are
 * attached later with setters.
 */
package com.fenlenor.model;

public class CropDetails {
    String fld_crop_id;
    String fld_crop_name;
    /**
     * Null until setAcer is called, and stored as a String, so any arithmetic on the area needs
     * parsing first.
     */
    String acer;
    String fld_irrigation_id;

    public String getFld_irrigation_id() {
        return fld_irrigation_id;
    }

    public void setFld_irrigation_id(String fld_irrigation_id) {
        this.fld_irrigation_id = fld_irrigation_id;
    }

    public String getAcer() {
        return acer;
    }

    public void setAcer(String acer) {
        this.acer = acer;
    }

    public CropDetails(String fld_crop_id, String fld_crop_name) {
        this.fld_crop_id = fld_crop_id;
        this.fld_crop_name = fld_crop_name;
    }

    public String getFld_crop_id() {
        return fld_crop_id;
    }

    public String getFld_crop_name() {
        return fld_crop_name;
    }

    /**
     * Returns only the crop name, without the id.
     */
    @Override
    public String toString() {
        return fld_crop_name;
    }
}
