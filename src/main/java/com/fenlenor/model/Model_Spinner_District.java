/*
 * A district with an id, a name and its talukas, forming the middle level of the state, district
 * and taluka nesting. toString shows the name.
 */
package com.fenlenor.model;

import java.util.ArrayList;

public class Model_Spinner_District {
    private String district_id, district_name;
    private ArrayList<Model_Spinner_Taluka> talukaList;

    /**
     * The taluka list is stored as given, not copied, so later changes to it show through
     * getTalukaList.
     */
    public Model_Spinner_District(String district_id, String district_name, ArrayList<Model_Spinner_Taluka> talukaList) {
        this.district_id = district_id;
        this.district_name = district_name;
        this.talukaList = talukaList;
    }

    public ArrayList<Model_Spinner_Taluka> getTalukaList() {
        return talukaList;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    @Override
    public String toString() {
        return district_name;
    }

}
