/*
 * Carries one plot record of farmer, crop, variety, dates, status, stage and contact details, all
 * as strings. With only the default constructor every field starts null; address, mobile number,
 * crop stage, demo date and plot status have setters, while the other fields are read-only outside
 * this package.
 */
package com.fenlenor.model;

public class PlotDetails {

    /**
     * These fields are package-private, so same-package classes or a reflection-based mapper can
     * fill the ones that lack setters; dates stay unparsed text.
     */
    String fld_farmer_id,fld_plot_id,fld_crop_id,fld_mobile_no,fld_demo_given_date,
            fld_plot_status,fld_farmer_name,fld_crop_name,fld_variety_name;
    String fld_crop_stage;
    String fld_cultivation_date;
    String fld_address;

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


    public String getFld_crop_stage() {
        return fld_crop_stage;
    }

    public void setFld_crop_stage(String fld_crop_stage) {
        this.fld_crop_stage = fld_crop_stage;
    }

    public String getFld_demo_given_date() {
        return fld_demo_given_date;
    }

    public void setFld_demo_given_date(String fld_demo_given_date) {
        this.fld_demo_given_date = fld_demo_given_date;
    }

    public String getFld_plot_status() {
        return fld_plot_status;
    }

    public void setFld_plot_status(String fld_plot_status) {
        this.fld_plot_status = fld_plot_status;
    }



    /**
     * Read-only accessors like this return null until the field has been filled from outside the
     * class.
     */
    public String getFld_plot_id() {
        return fld_plot_id;
    }

    public String getFld_variety_name() {
        return fld_variety_name;
    }

    public String getFld_crop_name() {
        return fld_crop_name;
    }

    public String getFld_farmer_name() {
        return fld_farmer_name;
    }

    public String getFld_cultivation_date() {
        return fld_cultivation_date;
    }

    public String getFld_farmer_id() {
        return fld_farmer_id;
    }

    public String getFld_crop_id() {
        return fld_crop_id;
    }
}
