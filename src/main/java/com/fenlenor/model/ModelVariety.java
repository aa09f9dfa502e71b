package com.fenlenor.model;

/**
 * A selectable crop variety with an id, a name and a selected flag that starts false. ModelCrop
 * keeps a list of these.
 */
public class ModelVariety {

    boolean isVarietySelected = false;

    public boolean isVarietySelected() {
        return isVarietySelected;
    }

    public void setVarietySelected(boolean varietySelected) {
        isVarietySelected = varietySelected;
    }

    public String getStrVarietyId() {
        return strVarietyId;
    }

    public void setStrVarietyId(String strVarietyId) {
        this.strVarietyId = strVarietyId;
    }

    public String getStrVarietyName() {
        return strVarietyName;
    }

    public void setStrVarietyName(String strVarietyName) {
        this.strVarietyName = strVarietyName;
    }

    String strVarietyId;
    String strVarietyName;

    /**
     * Shows only the variety name when the object is rendered as text.
     */
    @Override
    public String toString() {
        return strVarietyName;
    }

}
