/*
 * Generic response envelope: a message, a boolean outcome, and a list of items of type model read
 * from the JSON key "result".
 */
package com.fenlenor.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GlobalRetroResponse<model> {

    String message;

    @SerializedName("result")
    public ArrayList<model> modelArrayList;

    boolean response;

    public String getMessage() {
        return message;
    }

    public boolean isResponse() {
        return response;
    }

    public ArrayList<model> getModelArrayList() {
        return modelArrayList;
    }
}
