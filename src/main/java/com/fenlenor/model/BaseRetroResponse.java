/*
 * Wraps a reply in a status flag, a message and a payload whose type is the parameter model. Only
 * update_status has a setter, so the other three are never assigned by code in this class.
 */
package com.fenlenor.model;

public class BaseRetroResponse<model> {

    private String update_status;
    private boolean status;
    private String message;
    private model result;

    public String getUpdate_status() {
        return update_status;
    }

    public void setUpdate_status(String update_status) {
        this.update_status = update_status;
    }

    public String getMessage() {
        return message;
    }

    public boolean getStatus() {
        return status;
    }

    public model getResult() {
        return result;
    }
}
