package com.fenlenor.model;

import java.util.ArrayList;

/**
 * A selectable crop with an id, a name, a checked flag that starts false, and the list of its
 * varieties.
 */
public class ModelCrop {

    boolean isCropChecked = false;

    public boolean isCropChecked() {
        return isCropChecked;
    }

    public void setCropChecked(boolean cropChecked) {
        isCropChecked = cropChecked;
    }

    public String getStrCropId() {
        return strCropId;
    }

    public void setStrCropId(String strCropId) {
        this.strCropId = strCropId;
    }

    public String getStrCropName() {
        return strCropName;
    }

    public void setStrCropName(String strCropName) {
        this.strCropName = strCropName;
    }

    public ArrayList<ModelVariety> getVarietyList() {
        return varietyList;
    }

    public void setVarietyList(ArrayList<ModelVariety> varietyList) {
        this.varietyList = varietyList;
    }

    /**
     * varietyList stays null until setVarietyList is called. The getter returns the stored list
     * itself, so caller edits change this crop's varieties.
     */
    ArrayList<ModelVariety> varietyList;
    String strCropId;
    String strCropName;

    /**
     * Returns the crop name alone for any text display.
     */
    @Override
    public String toString() {
        return strCropName;
    }

}
