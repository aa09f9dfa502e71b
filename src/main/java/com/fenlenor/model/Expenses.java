/*
 * Holds one day's expense record: totals, approved and paid amounts, status, and the amounts under
 * each expense head. It also keeps the date, the travelling mode and the place visited. All
 * sixteen values are Strings with getters only, so this class never changes them, and every amount
 * must be parsed before any arithmetic.
 */
package com.fenlenor.model;

public class Expenses {

    String fld_daily_tot_paid;
    String fld_approve_amount;
    /**
     * Nothing checks that fld_daily_tot equals the sum of the per-head amounts, so values pass
     * through exactly as received.
     */
    String fld_daily_tot;
    String fld_paid_amount;
    String fld_status;
    String fld_travelling_expenses;
    String fld_local_convenience;
    String fld_daily_allowance;
    String fld_boarding_expenses;
    String fld_lodging_expenses;
    String fld_postage;
    String fld_internet_expenses;
    String fld_miscellaneous_expenses;
    /**
     * Stored as a plain String, so its format is whatever the source supplied.
     */
    String fld_expense_date;
    String fld_travelling_mode;
    String fld_visited_place;

    public String getFld_daily_tot_paid() {
        return fld_daily_tot_paid;
    }

    public String getFld_approve_amount() {
        return fld_approve_amount;
    }

    public String getFld_daily_tot() {
        return fld_daily_tot;
    }

    public String getFld_paid_amount() {
        return fld_paid_amount;
    }

    public String getFld_status() {
        return fld_status;
    }

    public String getFld_travelling_expenses() {
        return fld_travelling_expenses;
    }

    public String getFld_local_convenience() {
        return fld_local_convenience;
    }

    public String getFld_daily_allowance() {
        return fld_daily_allowance;
    }

    public String getFld_boarding_expenses() {
        return fld_boarding_expenses;
    }

    public String getFld_lodging_expenses() {
        return fld_lodging_expenses;
    }

    public String getFld_postage() {
        return fld_postage;
    }

    public String getFld_internet_expenses() {
        return fld_internet_expenses;
    }

    public String getFld_miscellaneous_expenses() {
        return fld_miscellaneous_expenses;
    }

    public String getFld_expense_date() {
        return fld_expense_date;
    }

    public String getFld_travelling_mode() {
        return fld_travelling_mode;
    }

    public String getFld_visited_place() {
        return fld_visited_place;
    }
}
