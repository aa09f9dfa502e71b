/*
 * A state with an id, a name and its districts, forming the top level of the state, district and
 * taluka nesting. toString shows the name.
 */
package com.fenlenor.model;

import java.util.ArrayList;

public class Model_Spinner_State {
    private String state_id, state_name;
    private ArrayList<Model_Spinner_District> districtsList;

    /**
     * Stores the given district list itself, so changes made to it later are visible through
     * getDistrictsList.
     */
    public Model_Spinner_State(String state_id, String state_name, ArrayList<Model_Spinner_District> districtsList) {
        this.state_id = state_id;
        this.state_name = state_name;
        this.districtsList = districtsList;
    }

    /**
     * This constructor leaves districtsList null, so callers must check getDistrictsList for null
     * before iterating.
     */
    public Model_Spinner_State(String state_id, String state_name) {
        this.state_id = state_id;
        this.state_name = state_name;
    }

    public String getState_id() {
        return state_id;
    }

    public String getState_name() {
        return state_name;
    }

    public ArrayList<Model_Spinner_District> getDistrictsList() {
        return districtsList;
    }

    @Override
    public String toString() {
        return state_name;
    }

}
