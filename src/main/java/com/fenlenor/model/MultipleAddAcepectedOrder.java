/*
 * One order line built up through setters. Season, crop, class, variety and packing are each
 * stored as both a display value and an id, and there is also a quantity. Every field has a plain
 * getter and setter with no checks.
 */
package com.fenlenor.model;

public class MultipleAddAcepectedOrder {

    /**
     * Each pair, such as fld_crop and fld_crop_Id, is set separately, so nothing keeps a name in
     * step with its id. fld_qty is text and must be parsed by whatever totals it. The fields are
     * package-private, so code in the same package can write them directly and skip the setters.
     */
    String fld_season_Id, fld_class_Id, fld_season, fld_crop,fld_crop_Id, fld_class, fld_variety,fld_variety_Id, fld_packing_Id,fld_packing, fld_qty;

    public String getFld_season_Id() {
        return fld_season_Id;
    }

    public void setFld_season_Id(String fld_season_Id) {
        this.fld_season_Id = fld_season_Id;
    }

    public String getFld_crop_Id() {
        return fld_crop_Id;
    }

    public void setFld_crop_Id(String fld_crop_Id) {
        this.fld_crop_Id = fld_crop_Id;
    }

    public String getFld_class_Id() {
        return fld_class_Id;
    }

    public void setFld_class_Id(String fld_class_Id) {
        this.fld_class_Id = fld_class_Id;
    }

    public String getFld_variety_Id() {
        return fld_variety_Id;
    }

    public void setFld_variety_Id(String fld_variety_Id) {
        this.fld_variety_Id = fld_variety_Id;
    }

    public String getFld_packing_Id() {
        return fld_packing_Id;
    }

    public void setFld_packing_Id(String fld_packing_Id) {
        this.fld_packing_Id = fld_packing_Id;
    }

    public String getFld_season() {
        return fld_season;
    }

    public void setFld_season(String fld_season) {
        this.fld_season = fld_season;
    }

    public String getFld_crop() {
        return fld_crop;
    }

    public void setFld_crop(String fld_crop) {
        this.fld_crop = fld_crop;
    }

    public String getFld_class() {
        return fld_class;
    }

    public void setFld_class(String fld_class) {
        this.fld_class = fld_class;
    }

    public String getFld_variety() {
        return fld_variety;
    }

    public void setFld_variety(String fld_variety) {
        this.fld_variety = fld_variety;
    }

    public String getFld_packing() {
        return fld_packing;
    }

    public void setFld_packing(String fld_packing) {
        this.fld_packing = fld_packing;
    }

    public String getFld_qty() {
        return fld_qty;
    }

    public void setFld_qty(String fld_qty) {
        this.fld_qty = fld_qty;
    }
}
