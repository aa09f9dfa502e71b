/*
 * Gson-mapped summary of a target against the achieved sale, with the pending target and
 * percentage, all kept as strings exactly as received, plus a nested Details object. Nothing here
 * computes pendingTarget or percentage from target and achievedSale, so they are only as
 * consistent as the JSON that supplied them. The explicit no-argument constructor creates an
 * instance whose fields stay null until Gson or a setter fills them.
 */
package com.fenlenor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TargetAchievementAmountWiseMonthly {
    public TargetAchievementAmountWiseMonthly() {
    }
    /**
     * These are strings, not numbers, so a value such as "1200.50" must be parsed before it can be
     * summed or compared.
     */
    @SerializedName("target")
    @Expose
    private String target;
    @SerializedName("achievedSale")
    @Expose
    private String achievedSale;
    @SerializedName("pendingTarget")
    @Expose
    private String pendingTarget;
    @SerializedName("percentage")
    @Expose
    private String percentage;

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    /**
     * Nested object read from the JSON key details; it stays null when that key is absent.
     */
    @SerializedName("details")
    @Expose
    private Details details;
    /**
     * 
     * @return
     *     The target
     */
    public String getTarget() {
        return target;
    }

    /**
     * 
     * @param target
     *     The target
     */
    public void setTarget(String target) {
        this.target = target;
    }
    /**
     * 
     * @return
     *     The achievedSale
     */
    public String getAchievedSale() {
        return achievedSale;
    }

    /**
     * 
     * @param achievedSale
     *     The achievedSale
     */
    public void setAchievedSale(String achievedSale) {
        this.achievedSale = achievedSale;
    }

    /**
     * 
     * @return
     *     The pendingTarget
     */
    public String getPendingTarget() {
        return pendingTarget;
    }

    /**
     * 
     * @param pendingTarget
     *     The pendingTarget
     */
    public void setPendingTarget(String pendingTarget) {
        this.pendingTarget = pendingTarget;
    }

    /**
     * 
     * @return
     *     The details
     */
    public Details getDetails() {
        return details;
    }

    /**
     * 
     * @param details
     *     The details
     */
    public void setDetails(Details details) {
        this.details = details;
    }
}
