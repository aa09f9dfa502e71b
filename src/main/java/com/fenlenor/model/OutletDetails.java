/*
 * Holds one outlet record as a flat set of strings that Gson maps from JSON keys through the field
 * annotations, and that Android can pass between components as a Parcelable. Every value,
 * including coordinates, dates, credit limit, radius and distance, is kept as text with no parsing
 * or checks, so any conversion or validation falls to the code that reads it. The Parcel
 * constructor and writeToParcel handle the same 44 fields in one fixed order, and CREATOR hands
 * incoming parcels to that constructor, so the two lists must always change together. Plain
 * getters and setters give direct access to each field.
 */
package com.fenlenor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The only declared constructor takes a Parcel and is protected, so outside this package and its
 * subclasses new instances come through CREATOR rather than through a plain constructor call.
 */
public class OutletDetails implements Parcelable {

    @Expose
    @SerializedName("fld_outlet_id")
    private String fldOutletId;

    @Expose
    @SerializedName("fld_outlet_name")
    private String fldOutletName;

    /**
     * Held as plain text like every other field, and included in both the JSON mapping and the
     * parcel written by writeToParcel.
     */
    @Expose
    @SerializedName("fld_outlet_password")
    private String fldOutletPassword;

    @Expose
    @SerializedName("fld_outlet_address")
    private String fldOutletAddress;

    @Expose
    @SerializedName("fld_outlet_person")
    private String fldOutletPerson;

    @Expose
    @SerializedName("fld_outletper_phone")
    private String fldOutletperPhone;

    @Expose
    @SerializedName("fld_pan_no")
    private String fldPanNo;

    @Expose
    @SerializedName("fld_dob")
    private String fldDob;

    /**
     * Dates such as birth, anniversary and follow-up are raw strings in whatever format the
     * payload uses; nothing here parses or compares them.
     */
    @Expose
    @SerializedName("fld_anniversary_date")
    private String fldAnniversaryDate;

    @Expose
    @SerializedName("fld_company_details")
    private String fldCompanyDetails;

    /**
     * Turnover and established year are text too, so a blank or non-numeric value passes through
     * unchanged until a caller tries to parse it.
     */
    @Expose
    @SerializedName("fld_turn_over")
    private String fldTurnOver;

    @Expose
    @SerializedName("fld_established_year")
    private String fldEstablishedYear;

    @Expose
    @SerializedName("fld_accountant_name")
    private String fldAccountantName;

    @Expose
    @SerializedName("fld_accountant_email")
    private String fldAccountantEmail;

    @Expose
    @SerializedName("fld_firm_type")
    private String fldFirmType;

    @Expose
    @SerializedName("fld_outletper_mobile")
    private String fldOutletperMobile;

    @Expose
    @SerializedName("fld_visit_type")
    private String fldVisitType;

    @Expose
    @SerializedName("fld_followup_date")
    private String fldFollowupDate;

    @Expose
    @SerializedName("fld_followup_type")
    private String fldFollowupType;

    @Expose
    @SerializedName("fld_outlet_mobile")
    private String fldOutletMobile;

    @Expose
    @SerializedName("fld_fertilizer_licence")
    private String fldFertilizerLicence;

    @Expose
    @SerializedName("fld_pesticides_licence")
    private String fldPesticidesLicence;

    @Expose
    @SerializedName("fld_seed_licence")
    private String fldSeedLicence;

    /**
     * Credit limit is a string; numeric use needs parsing that copes with null when the key was
     * absent and with blank text.
     */
    @Expose
    @SerializedName("fld_credit_limit")
    private String fldCreditLimit;

    @Expose
    @SerializedName("fld_gst_no")
    private String fldGstNo;

    @Expose
    @SerializedName("fld_outletper_email")
    private String fldOutletperEmail;

    @Expose
    @SerializedName("fld_remark")
    private String fldRemark;

    /**
     * Latitude and longitude arrive as strings; a caller computing a distance must parse both and
     * handle null, since either one missing from the JSON leaves the field null.
     */
    @Expose
    @SerializedName("fld_latitude")
    private String fldLatitude;

    @Expose
    @SerializedName("fld_longitude")
    private String fldLongitude;

    @Expose
    @SerializedName("fld_geo_address")
    private String fldGeoAddress;

    @Expose
    @SerializedName("fld_outlet_state")
    private String fldOutletState;

    @Expose
    @SerializedName("fld_outlet_district")
    private String fldOutletDistrict;

    @Expose
    @SerializedName("fld_outlet_taluka")
    private String fldOutletTaluka;

    @Expose
    @SerializedName("fld_outlet_city")
    private String fldOutletCity;

    @Expose
    @SerializedName("fld_mobile_info")
    private String fldMobileInfo;

    @Expose
    @SerializedName("fld_mobile_imei")
    private String fldMobileImei;

    @Expose
    @SerializedName("fld_status")
    private String fldStatus;

    /**
     * The Java name and the JSON key differ here: getFldDistName and setFldDistName read and write
     * the value carried under the fld_created_by key.
     */
    @Expose
    @SerializedName("fld_created_by")
    private String fldDistName;

    @Expose
    @SerializedName("fld_name")
    private String fldName;

    /**
     * Unlike the fld_ keys, these two use camelCase keys, so the payload must use exactly these
     * spellings; both are strings and no unit is fixed by this class.
     */
    @Expose
    @SerializedName("definedRadius")
    private String definedRadius;

    @Expose
    @SerializedName("outletDistance")
    private String outletDistance;

    /**
     * These three fields use the JSON key spelling as their Java names, which is why their
     * accessors are named getFld_adhaar_no, getFld_cheque_no and getFld_outlet_type.
     */
    @Expose
    @SerializedName("fld_adhaar_no")
    private String fld_adhaar_no;

    @Expose
    @SerializedName("fld_cheque_no")
    private String fld_cheque_no;

    @Expose
    @SerializedName("fld_outlet_type")
    private String fld_outlet_type;

    /**
     * Accessors do no copying, trimming or null checks; a getter returns null for any key absent
     * from the parsed JSON or never set since the object was built.
     */
    public String getFldOutletId() {
        return fldOutletId;
    }

    /**
     * Setters accept null, and a null survives a parcel round trip because writeString and
     * readString both carry null.
     */
    public void setFldOutletId(String fldOutletId) {
        this.fldOutletId = fldOutletId;
    }

    public String getFldOutletName() {
        return fldOutletName;
    }

    public void setFldOutletName(String fldOutletName) {
        this.fldOutletName = fldOutletName;
    }

    public String getFldOutletPassword() {
        return fldOutletPassword;
    }

    public void setFldOutletPassword(String fldOutletPassword) {
        this.fldOutletPassword = fldOutletPassword;
    }

    public String getFldOutletAddress() {
        return fldOutletAddress;
    }

    public void setFldOutletAddress(String fldOutletAddress) {
        this.fldOutletAddress = fldOutletAddress;
    }

    public String getFldOutletPerson() {
        return fldOutletPerson;
    }

    public void setFldOutletPerson(String fldOutletPerson) {
        this.fldOutletPerson = fldOutletPerson;
    }

    public String getFldOutletperPhone() {
        return fldOutletperPhone;
    }

    public void setFldOutletperPhone(String fldOutletperPhone) {
        this.fldOutletperPhone = fldOutletperPhone;
    }

    public String getFldPanNo() {
        return fldPanNo;
    }

    public void setFldPanNo(String fldPanNo) {
        this.fldPanNo = fldPanNo;
    }

    public String getFldDob() {
        return fldDob;
    }

    public void setFldDob(String fldDob) {
        this.fldDob = fldDob;
    }

    public String getFldAnniversaryDate() {
        return fldAnniversaryDate;
    }

    public void setFldAnniversaryDate(String fldAnniversaryDate) {
        this.fldAnniversaryDate = fldAnniversaryDate;
    }

    public String getFldCompanyDetails() {
        return fldCompanyDetails;
    }

    public void setFldCompanyDetails(String fldCompanyDetails) {
        this.fldCompanyDetails = fldCompanyDetails;
    }

    public String getFldTurnOver() {
        return fldTurnOver;
    }

    public void setFldTurnOver(String fldTurnOver) {
        this.fldTurnOver = fldTurnOver;
    }

    public String getFldEstablishedYear() {
        return fldEstablishedYear;
    }

    public void setFldEstablishedYear(String fldEstablishedYear) {
        this.fldEstablishedYear = fldEstablishedYear;
    }

    public String getFldAccountantName() {
        return fldAccountantName;
    }

    public void setFldAccountantName(String fldAccountantName) {
        this.fldAccountantName = fldAccountantName;
    }

    public String getFldAccountantEmail() {
        return fldAccountantEmail;
    }

    public void setFldAccountantEmail(String fldAccountantEmail) {
        this.fldAccountantEmail = fldAccountantEmail;
    }

    public String getFldFirmType() {
        return fldFirmType;
    }

    public void setFldFirmType(String fldFirmType) {
        this.fldFirmType = fldFirmType;
    }

    public String getFldOutletperMobile() {
        return fldOutletperMobile;
    }

    public void setFldOutletperMobile(String fldOutletperMobile) {
        this.fldOutletperMobile = fldOutletperMobile;
    }

    public String getFldVisitType() {
        return fldVisitType;
    }

    public void setFldVisitType(String fldVisitType) {
        this.fldVisitType = fldVisitType;
    }

    public String getFldFollowupDate() {
        return fldFollowupDate;
    }

    public void setFldFollowupDate(String fldFollowupDate) {
        this.fldFollowupDate = fldFollowupDate;
    }

    public String getFldFollowupType() {
        return fldFollowupType;
    }

    public void setFldFollowupType(String fldFollowupType) {
        this.fldFollowupType = fldFollowupType;
    }

    public String getFldOutletMobile() {
        return fldOutletMobile;
    }

    public void setFldOutletMobile(String fldOutletMobile) {
        this.fldOutletMobile = fldOutletMobile;
    }

    public String getFldFertilizerLicence() {
        return fldFertilizerLicence;
    }

    public void setFldFertilizerLicence(String fldFertilizerLicence) {
        this.fldFertilizerLicence = fldFertilizerLicence;
    }

    public String getFldPesticidesLicence() {
        return fldPesticidesLicence;
    }

    public void setFldPesticidesLicence(String fldPesticidesLicence) {
        this.fldPesticidesLicence = fldPesticidesLicence;
    }

    public String getFldSeedLicence() {
        return fldSeedLicence;
    }

    public void setFldSeedLicence(String fldSeedLicence) {
        this.fldSeedLicence = fldSeedLicence;
    }

    public String getFldCreditLimit() {
        return fldCreditLimit;
    }

    public void setFldCreditLimit(String fldCreditLimit) {
        this.fldCreditLimit = fldCreditLimit;
    }

    public String getFldGstNo() {
        return fldGstNo;
    }

    public void setFldGstNo(String fldGstNo) {
        this.fldGstNo = fldGstNo;
    }

    public String getFldOutletperEmail() {
        return fldOutletperEmail;
    }

    public void setFldOutletperEmail(String fldOutletperEmail) {
        this.fldOutletperEmail = fldOutletperEmail;
    }

    public String getFldRemark() {
        return fldRemark;
    }

    public void setFldRemark(String fldRemark) {
        this.fldRemark = fldRemark;
    }

    public String getFldLatitude() {
        return fldLatitude;
    }

    public void setFldLatitude(String fldLatitude) {
        this.fldLatitude = fldLatitude;
    }

    public String getFldLongitude() {
        return fldLongitude;
    }

    public void setFldLongitude(String fldLongitude) {
        this.fldLongitude = fldLongitude;
    }

    public String getFldGeoAddress() {
        return fldGeoAddress;
    }

    public void setFldGeoAddress(String fldGeoAddress) {
        this.fldGeoAddress = fldGeoAddress;
    }

    public String getFldOutletState() {
        return fldOutletState;
    }

    public void setFldOutletState(String fldOutletState) {
        this.fldOutletState = fldOutletState;
    }

    public String getFldOutletDistrict() {
        return fldOutletDistrict;
    }

    public void setFldOutletDistrict(String fldOutletDistrict) {
        this.fldOutletDistrict = fldOutletDistrict;
    }

    public String getFldOutletTaluka() {
        return fldOutletTaluka;
    }

    public void setFldOutletTaluka(String fldOutletTaluka) {
        this.fldOutletTaluka = fldOutletTaluka;
    }

    public String getFldOutletCity() {
        return fldOutletCity;
    }

    public void setFldOutletCity(String fldOutletCity) {
        this.fldOutletCity = fldOutletCity;
    }

    public String getFldMobileInfo() {
        return fldMobileInfo;
    }

    public void setFldMobileInfo(String fldMobileInfo) {
        this.fldMobileInfo = fldMobileInfo;
    }

    public String getFldMobileImei() {
        return fldMobileImei;
    }

    public void setFldMobileImei(String fldMobileImei) {
        this.fldMobileImei = fldMobileImei;
    }

    public String getFldStatus() {
        return fldStatus;
    }

    public void setFldStatus(String fldStatus) {
        this.fldStatus = fldStatus;
    }

    public String getFldDistName() {
        return fldDistName;
    }

    public void setFldDistName(String fldDistName) {
        this.fldDistName = fldDistName;
    }

    public String getFldName() {
        return fldName;
    }

    public void setFldName(String fldName) {
        this.fldName = fldName;
    }

    public String getDefinedRadius() {
        return definedRadius;
    }

    public void setDefinedRadius(String definedRadius) {
        this.definedRadius = definedRadius;
    }

    public String getOutletDistance() {
        return outletDistance;
    }

    public void setOutletDistance(String outletDistance) {
        this.outletDistance = outletDistance;
    }

    public String getFld_adhaar_no() {
        return fld_adhaar_no;
    }

    public void setFld_adhaar_no(String fld_adhaar_no) {
        this.fld_adhaar_no = fld_adhaar_no;
    }

    public String getFld_cheque_no() {
        return fld_cheque_no;
    }

    public void setFld_cheque_no(String fld_cheque_no) {
        this.fld_cheque_no = fld_cheque_no;
    }

    public String getFld_outlet_type() {
        return fld_outlet_type;
    }

    public void setFld_outlet_type(String fld_outlet_type) {
        this.fld_outlet_type = fld_outlet_type;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; parcel strings carry no
     * names, only positions, so if one write were removed, for example fldOutletName, the name
     * field would receive the password string and every later field would take its neighbour's
     * value.
     */
    protected OutletDetails(Parcel in) {
        // A null written by writeString comes back as null here, so absent values stay absent
        // instead of turning into empty strings.
        fldOutletId = in.readString();
        fldOutletName = in.readString();
        fldOutletPassword = in.readString();
        fldOutletAddress = in.readString();
        fldOutletPerson = in.readString();
        fldOutletperPhone = in.readString();
        fldPanNo = in.readString();
        fldDob = in.readString();
        fldAnniversaryDate = in.readString();
        fldCompanyDetails = in.readString();
        fldTurnOver = in.readString();
        fldEstablishedYear = in.readString();
        fldAccountantName = in.readString();
        fldAccountantEmail = in.readString();
        fldFirmType = in.readString();
        fldOutletperMobile = in.readString();
        fldVisitType = in.readString();
        fldFollowupDate = in.readString();
        fldFollowupType = in.readString();
        fldOutletMobile = in.readString();
        fldFertilizerLicence = in.readString();
        fldPesticidesLicence = in.readString();
        fldSeedLicence = in.readString();
        fldCreditLimit = in.readString();
        fldGstNo = in.readString();
        fldOutletperEmail = in.readString();
        fldRemark = in.readString();
        fldLatitude = in.readString();
        fldLongitude = in.readString();
        fldGeoAddress = in.readString();
        fldOutletState = in.readString();
        fldOutletDistrict = in.readString();
        fldOutletTaluka = in.readString();
        fldOutletCity = in.readString();
        fldMobileInfo = in.readString();
        fldMobileImei = in.readString();
        fldStatus = in.readString();
        fldDistName = in.readString();
        fldName = in.readString();
        definedRadius = in.readString();
        outletDistance = in.readString();
        fld_adhaar_no = in.readString();
        fld_cheque_no = in.readString();
        // New fields belong after this read and after the matching write at the end of
        // writeToParcel, keeping both lists aligned position by position.
        fld_outlet_type = in.readString();
    }

    /**
     * The flags argument is never consulted; the output depends only on the field values, written
     * as 44 strings in declaration order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This first write pairs with the first read in the Parcel constructor; each later line
        // pairs with the read at the same position.
        dest.writeString(fldOutletId);
        dest.writeString(fldOutletName);
        dest.writeString(fldOutletPassword);
        dest.writeString(fldOutletAddress);
        dest.writeString(fldOutletPerson);
        dest.writeString(fldOutletperPhone);
        dest.writeString(fldPanNo);
        dest.writeString(fldDob);
        dest.writeString(fldAnniversaryDate);
        dest.writeString(fldCompanyDetails);
        dest.writeString(fldTurnOver);
        dest.writeString(fldEstablishedYear);
        dest.writeString(fldAccountantName);
        dest.writeString(fldAccountantEmail);
        dest.writeString(fldFirmType);
        dest.writeString(fldOutletperMobile);
        dest.writeString(fldVisitType);
        dest.writeString(fldFollowupDate);
        dest.writeString(fldFollowupType);
        dest.writeString(fldOutletMobile);
        dest.writeString(fldFertilizerLicence);
        dest.writeString(fldPesticidesLicence);
        dest.writeString(fldSeedLicence);
        dest.writeString(fldCreditLimit);
        dest.writeString(fldGstNo);
        dest.writeString(fldOutletperEmail);
        dest.writeString(fldRemark);
        dest.writeString(fldLatitude);
        dest.writeString(fldLongitude);
        dest.writeString(fldGeoAddress);
        dest.writeString(fldOutletState);
        dest.writeString(fldOutletDistrict);
        dest.writeString(fldOutletTaluka);
        dest.writeString(fldOutletCity);
        dest.writeString(fldMobileInfo);
        dest.writeString(fldMobileImei);
        dest.writeString(fldStatus);
        dest.writeString(fldDistName);
        dest.writeString(fldName);
        dest.writeString(definedRadius);
        dest.writeString(outletDistance);
        dest.writeString(fld_adhaar_no);
        dest.writeString(fld_cheque_no);
        // Last of the 44 writes, matching the final readString in the constructor.
        dest.writeString(fld_outlet_type);
    }

    /**
     * Returning 0 states that the parcel holds no file descriptors, which holds here because only
     * strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Android finds this through a public static field named exactly CREATOR when it rebuilds the
     * object from a parcel, so renaming it or making it non-static breaks unparceling.
     */
    public static final Parcelable.Creator<OutletDetails> CREATOR = new Creator<OutletDetails>() {
        @Override
        public OutletDetails createFromParcel(Parcel source) {
            // Delegates to the protected constructor, reachable here because this anonymous class
            // is nested inside OutletDetails.
            return new OutletDetails(source);
        }

        @Override
        public OutletDetails[] newArray(int size) {
            // Returns an array of nulls of the requested length for the caller to fill.
            return new OutletDetails[size];
        }
    };

}
