/*
 * Plain holder for one notification's title, message, date and time, each kept as a String exactly
 * as set. The id has a setter but no getter, so it can be stored here but not read back through
 * this class. The other four fields each have a getter and a setter, and nothing here parses or
 * checks a value.
 */
package com.fenlenor.model;

/**
 * One row of getNotificationList, filled by hand from the JSON keys fld_notification_id,
 * fld_title, fld_message, notificationDate and notificationTime.
 */
public class Notifications {

    String fld_notification_id;
    String fld_title;
    String fld_message;
    String notificationDate;
    String notificationTime;

    public void setFld_notification_id(String fld_notification_id) {
        this.fld_notification_id = fld_notification_id;
    }

    public String getFld_title() {
        return fld_title;
    }

    public void setFld_title(String fld_title) {
        this.fld_title = fld_title;
    }

    public String getFld_message() {
        return fld_message;
    }

    public void setFld_message(String fld_message) {
        this.fld_message = fld_message;
    }

    public String getNotificationDate() {
        return notificationDate;
    }

    public void setNotificationDate(String notificationDate) {
        this.notificationDate = notificationDate;
    }

    public String getNotificationTime() {
        return notificationTime;
    }

    public void setNotificationTime(String notificationTime) {
        this.notificationTime = notificationTime;
    }
}
