/*
 * Describes one image choice: its URI text, file path, a check-status string and an int position,
 * exposed both as public fields and through getters and setters.
 */
package com.fenlenor.model;

public class Imageselector {

    public String strImageUri;
    public String strImagepath;
    public String Checkstatus;
    public int Position;

    public Imageselector() {

    }

    /**
     * Copies the four arguments into the fields in the same order. The no-argument constructor
     * instead leaves the strings null and Position at 0.
     */
    public Imageselector(String strimageUri, String strImagepath, String checkstatus, int Position) {

        this.strImageUri = strimageUri;
        this.strImagepath = strImagepath;
        this.Checkstatus = checkstatus;
        this.Position = Position;
    }

    public String getStrImageUri() {
        return strImageUri;
    }

    public void setStrImageUri(String strImageUri) {
        this.strImageUri = strImageUri;
    }

    public String getStrImagepath() {
        return strImagepath;
    }

    public void setStrImagepath(String strImagepath) {
        this.strImagepath = strImagepath;
    }

    public String getCheckstatus() {
        return Checkstatus;
    }

    public void setCheckstatus(String checkstatus) {
        Checkstatus = checkstatus;
    }

    public int getPosition() {
        return Position;
    }

    public void setPosition(int position) {
        Position = position;
    }
}
