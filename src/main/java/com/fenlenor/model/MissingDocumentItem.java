package com.fenlenor.model;

/**
 * Holds an id, an image value and an image name. Only the id has a setter; the other two are
 * read-only here.
 */
public class MissingDocumentItem {

    private String fld_id, fld_image, fld_image_name;

    public String getFld_id() {
        return fld_id;
    }

    public void setFld_id(String fld_id) {
        this.fld_id = fld_id;
    }

    public String getFld_image_name() {
        return fld_image_name;
    }

    public String getFld_image() {
        return fld_image;
    }
}
