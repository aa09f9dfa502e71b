/*
 * Read-only pair of message text and link, filled by Gson from the fld_message and fld_link keys.
 */
package com.fenlenor.model;

import com.google.gson.annotations.SerializedName;

public class WhatsappMessageLink {


    @SerializedName("fld_message")
    private String fldMessage;
    @SerializedName("fld_link")
    private String fldLink;

    public String getFldMessage() {
        return fldMessage;
    }

    public String getFldLink() {
        return fldLink;
    }
}
