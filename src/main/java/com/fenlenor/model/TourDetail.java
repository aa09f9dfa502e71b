/*
 * Holds one dated route entry of a tour plan, mapped by Gson from the fld_ JSON keys, plus a
 * boolean flag kept beside the mapped data; every field has a getter and a setter.
 */
package com.fenlenor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TourDetail {
    @SerializedName("fld_tour_plan_det_id")
    @Expose
    private String fldTourPlanDetId;
    @SerializedName("fld_tour_plan_id")
    @Expose
    private String fldTourPlanId;
    @SerializedName("fld_date")
    @Expose
    private String fldDate;
    @SerializedName("fld_route")
    @Expose
    private String fldRoute;

    /**
     * Carries no Expose or SerializedName annotation, so whether Gson reads or writes it depends
     * on how the Gson instance is configured; it starts false and only the setter changes it.
     */
    boolean isEnableTourDescription=false;


    public boolean isEnableTourDescription(){
        return isEnableTourDescription;
    }

    public void setEnableTourDescription(boolean enableTourDescription){
        this.isEnableTourDescription=enableTourDescription;
    }


    public String getFldTourPlanDetId() {
        return fldTourPlanDetId;
    }

    public void setFldTourPlanDetId(String fldTourPlanDetId) {
        this.fldTourPlanDetId = fldTourPlanDetId;
    }

    public String getFldTourPlanId() {
        return fldTourPlanId;
    }

    public void setFldTourPlanId(String fldTourPlanId) {
        this.fldTourPlanId = fldTourPlanId;
    }

    public String getFldDate() {
        return fldDate;
    }

    public void setFldDate(String fldDate) {
        this.fldDate = fldDate;
    }

    public String getFldRoute() {
        return fldRoute;
    }

    public void setFldRoute(String fldRoute) {
        this.fldRoute = fldRoute;
    }



}
