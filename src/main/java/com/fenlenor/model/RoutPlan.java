/*
 * Mutable holder for one route plan string, which stays null until setRoutPlan is called.
 */
package com.fenlenor.model;

public class RoutPlan {
    String routPlan;

    public RoutPlan() {
    }

    public String getRoutPlan() {
        return routPlan;
    }

    public void setRoutPlan(String routPlan) {
        this.routPlan = routPlan;
    }
}
