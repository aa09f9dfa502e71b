/*
 * Holds a farmer's contact, location, crop, product and dealer details, mapped to JSON keys
 * through Gson and passed as an Android Parcelable. writeToParcel writes all 23 strings in a fixed
 * order. The Parcel constructor reads them back in that same order, and CREATOR calls that
 * constructor when a parcel is rebuilt. The dealer id is the only field with a setter, and the
 * only constructor takes a Parcel.
 */
package com.fenlenor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FarmerDetails implements Parcelable {
    /**
     * Android looks up this static CREATOR by name to turn a parcel back into an object. newArray
     * returns an array of the given size with every slot null.
     */
    public static final Creator<FarmerDetails> CREATOR = new Creator<FarmerDetails>() {
        @Override
        public FarmerDetails createFromParcel(Parcel in) {
            return new FarmerDetails(in);
        }

        @Override
        public FarmerDetails[] newArray(int size) {
            return new FarmerDetails[size];
        }
    };
    @SerializedName("fld_farmer_name")
    String fld_farmer_name;
    @SerializedName("fld_email_id")
    String fld_email_id;
    @SerializedName("fld_address")
    String fld_address;
    @SerializedName("fld_mobile_no")
    String fld_mobile_no;
    @SerializedName("fld_mobile_no2")
    String fld_mobile_no2;
    @SerializedName("fld_category_id")
    String fld_category_id;
    @SerializedName("fld_category_name")
    String fld_category_name;
    /**
     * The state, district and taluka ids sit beside separate display names. Those names come from
     * differently styled keys: stateName and talukaName, but fld_dist_name.
     */
    @SerializedName("fld_state_id")
    String state_id;
    @SerializedName("fld_dist_id")
    String dist_id;
    @SerializedName("fld_taluka_id")
    String taluka_id;
    @SerializedName("stateName")
    String state_name;
    @SerializedName("fld_dist_name")
    String dist_name;
    @SerializedName("talukaName")
    String taluka_name;
    /**
     * The JSON key fld_city lands in village, which is read through getVillage.
     */
    @SerializedName("fld_city")
    String village;
    @SerializedName("fld_contact_person_name")
    String fld_contact_person_name;
    @SerializedName("fld_meeting_location")
    String fld_meeting_location;
    @SerializedName("fld_crop_id")
    String crop_id;
    @SerializedName("fld_acre")
    String acre;
    @SerializedName("fld_irrigation_id")
    String irrigation_id;
    @SerializedName("fld_current_product_used")
    String current_product_used;
    @SerializedName("fld_product_id")
    String product_id;
    /**
     * The farmer id arrives under the key fld_farmer_id but is read with getFarmerId.
     */
    @SerializedName("fld_farmer_id")
    String farmerId;
    @SerializedName("fld_dealer_id")
    String fld_dealer_id;


    /**
     * Each readString takes the next string in the parcel, so reads must match writeToParcel one
     * for one. Adding, removing or reordering a field on only one side shifts every later value
     * into the wrong field, for example putting the dealer id into farmerId. Null strings written
     * there come back as null.
     */
    protected FarmerDetails(Parcel in) {
        fld_farmer_name = in.readString();
        fld_email_id = in.readString();
        fld_address = in.readString();
        fld_mobile_no = in.readString();
        fld_mobile_no2 = in.readString();
        fld_category_id = in.readString();
        fld_category_name = in.readString();
        state_id = in.readString();
        dist_id = in.readString();
        taluka_id = in.readString();
        state_name = in.readString();
        dist_name = in.readString();
        taluka_name = in.readString();
        village = in.readString();
        fld_contact_person_name = in.readString();
        fld_meeting_location = in.readString();
        crop_id = in.readString();
        acre = in.readString();
        irrigation_id = in.readString();
        current_product_used = in.readString();
        product_id = in.readString();
        farmerId = in.readString();
        fld_dealer_id = in.readString();
    }

    public String getFld_contact_person_name() {
        return fld_contact_person_name;
    }

    public String getFld_meeting_location() {
        return fld_meeting_location;
    }

    public String getCrop_id() {
        return crop_id;
    }

    public String getAcre() {
        return acre;
    }

    public String getIrrigation_id() {
        return irrigation_id;
    }

    public String getCurrent_product_used() {
        return current_product_used;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getFarmerId() {
        return farmerId;
    }

    public String getVillage() {
        return village;
    }

    public String getFld_email_id() {
        return fld_email_id;
    }

    public String getFld_category_id() {
        return fld_category_id;
    }

    public String getState_id() {
        return state_id;
    }

    public String getDist_id() {
        return dist_id;
    }

    public String getTaluka_id() {
        return taluka_id;
    }

    public String getState_name() {
        return state_name;
    }

    public String getDist_name() {
        return dist_name;
    }

    public String getTaluka_name() {
        return taluka_name;
    }

    public String getFld_farmer_name() {
        return fld_farmer_name;
    }

    /**
     * Returns the same email field as getFld_email_id.
     */
    public String getFld_email() {
        return fld_email_id;
    }

    public String getFld_category_name() {
        return fld_category_name;
    }

    public String getFld_address() {
        return fld_address;
    }

    public String getFld_mobile_no2() {
        return fld_mobile_no2;
    }

    public String getFld_mobile_no() {
        return fld_mobile_no;
    }

    public String getFld_dealer_id() {
        return fld_dealer_id;
    }

    /**
     * Lets the dealer id be assigned after construction. It is the last value written to and read
     * from the parcel.
     */
    public void setFld_dealer_id(String fld_dealer_id) {
        this.fld_dealer_id = fld_dealer_id;
    }

    /**
     * Text output shows only the farmer name.
     */
    @Override
    public String toString() {
        return fld_farmer_name;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 23 fields in exactly the order the Parcel constructor reads them. The flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fld_farmer_name);
        dest.writeString(fld_email_id);
        dest.writeString(fld_address);
        dest.writeString(fld_mobile_no);
        dest.writeString(fld_mobile_no2);
        dest.writeString(fld_category_id);
        dest.writeString(fld_category_name);
        dest.writeString(state_id);
        dest.writeString(dist_id);
        dest.writeString(taluka_id);
        dest.writeString(state_name);
        dest.writeString(dist_name);
        dest.writeString(taluka_name);
        dest.writeString(village);
        dest.writeString(fld_contact_person_name);
        dest.writeString(fld_meeting_location);
        dest.writeString(crop_id);
        dest.writeString(acre);
        dest.writeString(irrigation_id);
        dest.writeString(current_product_used);
        dest.writeString(product_id);
        dest.writeString(farmerId);
        dest.writeString(fld_dealer_id);
    }
}
