package com.fenlenor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One month's tour plan: plan id, month and year, the list of TourDetail entries, and day, date
 * and route strings with getters and setters.
 */
public class MonthlyPlan {
    @SerializedName("fld_tour_plan_id")
    @Expose
    private String fldTourPlanId;
    String fld_date="";
    String fld_route="";
    String fld_day="";


    @SerializedName("fld_month")
    @Expose
    private String fldMonth;
    @SerializedName("fld_year")
    @Expose
    private String fldYear;
    /**
     * Null until JSON or setTourDetails supplies a list, so callers must check it before
     * iterating.
     */
    @SerializedName("tourDetails")
    @Expose
    private ArrayList<TourDetail> tourDetails = null;

    public String getFldTourPlanId() {
        return fldTourPlanId;
    }

    public void setFldTourPlanId(String fldTourPlanId) {
        this.fldTourPlanId = fldTourPlanId;
    }

    public String getFldMonth() {
        return fldMonth;
    }

    public void setFldMonth(String fldMonth) {
        this.fldMonth = fldMonth;
    }

    public String getFldYear() {
        return fldYear;
    }

    public void setFldYear(String fldYear) {
        this.fldYear = fldYear;
    }

    public ArrayList<TourDetail> getTourDetails() {
        return tourDetails;
    }

    public void setTourDetails(ArrayList<TourDetail> tourDetails) {
        this.tourDetails = tourDetails;
    }

    public String getFld_date() {
        return fld_date;
    }

    public void setFld_date(String fld_date) {
        this.fld_date = fld_date;
    }

    public String getFld_route() {
        return fld_route;
    }

    public void setFld_route(String fld_route) {
        this.fld_route = fld_route;
    }

    public String getFld_day() {
        return fld_day;
    }

    public void setFld_day(String fld_day) {
        this.fld_day = fld_day;
    }
}
