package com.fenlenor.model;

/**
 * A month choice for the target spinners. monthName already carries the year ("March 2024"),
 * and the spinner shows it through toString. monthNo is 1-12, or 0 for the "SELECT MONTH" row.
 */
public class Months {

    String monthName;
    String year;
    int monthNo;

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getMonthNo() {
        return monthNo;
    }

    public void setMonthNo(int monthNo) {
        this.monthNo = monthNo;
    }

    @Override
    public String toString() {
        return monthName;
    }
}
