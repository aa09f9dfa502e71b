package com.fenlenor.model;

public class Model_Spinner_Dealer {
    private String fld_outlet_id, fld_outlet_name, fld_outlet_city, fld_outlet_person;

    /**
     * Arguments come in the order id, person, name, city, which differs from the field declaration
     * order, so callers must pass the person before the name.
     */
    public Model_Spinner_Dealer(String fld_outlet_id, String fld_outlet_person, String fld_outlet_name, String fld_outlet_city) {
        this.fld_outlet_id = fld_outlet_id;
        this.fld_outlet_person = fld_outlet_person;
        this.fld_outlet_name = fld_outlet_name;
        this.fld_outlet_city = fld_outlet_city;
    }

    public String getFld_outlet_id() {
        return fld_outlet_id;
    }

    public String getFld_outlet_person() {
        return fld_outlet_person;
    }

    public String getFld_outlet_name() {
        return fld_outlet_name;
    }

    public String getFld_outlet_city() {
        return fld_outlet_city;
    }

    @Override
    public String toString() {
        // fld_outlet_name must be non-null here. An empty name yields just the person; otherwise
        // person P and name N give "P (N)".
        if(fld_outlet_name.equals("")){
            return fld_outlet_person;
        }
        return fld_outlet_person + " (" + fld_outlet_name + ")";
    }
}
