/*
 * Carries two integers, exp_status and allow_day, both 0 until they are set or filled.
 */
package com.fenlenor.model;

public class ExpenseDate {

    int exp_status;
    int allow_day;

    public int getExp_status() {
        return exp_status;
    }

    public void setExp_status(int exp_status) {
        this.exp_status = exp_status;
    }

    public int getAllow_day() {
        return allow_day;
    }

    public void setAllow_day(int allow_day) {
        this.allow_day = allow_day;
    }
}
