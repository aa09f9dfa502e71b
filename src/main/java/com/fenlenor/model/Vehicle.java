/*
 * Holds the string values of one vehicle entry: vehicle, today's route, starting and closing
 * kilometre readings, the da and halt da values and several type ids. Some fields have setters and
 * others only getters. toString yields the vehicle type, so string conversion of the object shows
 * that text.
 */
package com.fenlenor.model;

public class Vehicle {
    String fld_vehicle;
    String fld_todays_route;
    /**
     * Kilometre readings are strings; callers parse them and must cope with null or non-numeric
     * text.
     */
    String fld_starting_km;
    String fld_closing_km;
    String fld_da_rate;
    public String getFld_da_rate() {
        return fld_da_rate;
    }

    public void setFld_da_rate(String fld_da_rate) {
        this.fld_da_rate = fld_da_rate;
    }

    String vehicle_type_id;

    public String getVehicle_type_id() {
        return vehicle_type_id;
    }

    public void setVehicle_type_id(String vehicle_type_id) {
        this.vehicle_type_id = vehicle_type_id;
    }

    public String getFld_todays_route() {
        return fld_todays_route;
    }

    public void setFld_todays_route(String fld_todays_route) {
        this.fld_todays_route = fld_todays_route;
    }

    public String getFld_vehicle() {
        return fld_vehicle;
    }

    public void setFld_vehicle(String fld_vehicle) {
        this.fld_vehicle = fld_vehicle;
    }

    public String getFld_starting_km() {
        return fld_starting_km;
    }

    public void setFld_starting_km(String fld_starting_km) {
        this.fld_starting_km = fld_starting_km;
    }

    public String getFld_closing_km() {
        return fld_closing_km;
    }

    public void setFld_closing_km(String fld_closing_km) {
        this.fld_closing_km = fld_closing_km;
    }



    String fld_vehicle_da;

    public String getFld_vehicle_da() {
        return fld_vehicle_da;
    }

    public void setFld_vehicle_da(String fld_vehicle_da) {
        this.fld_vehicle_da = fld_vehicle_da;
    }

    String fld_vehicle_haltda;

    public String getFld_vehicle_haltda() {
        return fld_vehicle_haltda;
    }

    public void setFld_vehicle_haltda(String fld_vehicle_haltda) {
        this.fld_vehicle_haltda = fld_vehicle_haltda;
    }

    /**
     * These five fields have getters only, so same-package code or reflection-based mapping fills
     * them.
     */
    String fld_vehicle_type_id;
    String fld_vehicle_type;
    String fld_opening_closing_km;
    String fld_vehicle_rate_admin;
    String fld_vehicle_type_id_admin;


    /**
     * Unlike the block above, this field has a setter, so it can be assigned after loading.
     */
    String travellingType;

    public String getTravellingType() {
        return travellingType;
    }

    public String getFld_vehicle_rate_admin() {
        return fld_vehicle_rate_admin;
    }

    public void setTravellingType(String travellingType) {
        this.travellingType = travellingType;
    }

    public String getFld_vehicle_type_id_admin() {
        return fld_vehicle_type_id_admin;
    }

    public String getFld_vehicle_type_id() {
        return fld_vehicle_type_id;
    }

    public String getFld_vehicle_type() {
        return fld_vehicle_type;
    }

    public String getFld_opening_closing_km() {
        return fld_opening_closing_km;
    }

    /**
     * Returns fld_vehicle_type unchanged, which is null when the type was never set; string
     * concatenation then shows the text null.
     */
    @Override
    public String toString() {
        return fld_vehicle_type;
    }
}
