/*
 * Gson-mapped holder for one route string read from the JSON key fld_route; it stays null when
 * that key is absent.
 */
package com.fenlenor.model;

import com.google.gson.annotations.SerializedName;

public class RouteResponse {


    @SerializedName("fld_route")
    String fld_route;

    public String getFld_route() {
        return fld_route;
    }

    public void setFld_route(String fld_route) {
        this.fld_route = fld_route;
    }
}
