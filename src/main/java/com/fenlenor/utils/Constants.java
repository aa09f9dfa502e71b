/*
 * Holds shared constant values: preference and bundle keys, string menu identifiers, and small
 * integer codes for leave status, result checks and selection types. Nothing is computed here.
 * Callers compare against these values, so changing one changes every place that reads or writes
 * it.
 */
package com.fenlenor.utils;

import java.util.Arrays;
import java.util.List;

public class Constants {

    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";

    /**
     * Menu identifiers are strings, so compare them with equals. The numbers are not contiguous,
     * and ABOUT_US and ABOUTUS hold different values.
     */
    public static final String HOME = "1";
    public static final String PRODUCTS = "2";
    public static final String GALLERY = "3";
    public static final String SOCIAL = "4";
    public static final String NOTIFICATION = "5";
    public static final String ABOUT_US = "6";
    public static final String ABOUTUS = "22";
    public static final String CONTACT_US = "7";
    public static final String DEALER_VISIT = "10";
    public static final String FARMER_VISIT = "11";
    public static final String ADD_EXPENSE = "14";
    public static final String COMPLAINT_FORM = "16";
    public static final String COMPLAINT_LIST = "17";
    public static final String FIELD_VISIT_FORM = "18";
    public static final String FARMER_DISCUSSION_MEETING = "20";
    public static final String JEEP_COMP_FORM = "23";
    public static final String ROUTE = "24";
    public static final String CROP = "26";
    public static final String SHARE_LOCATION = "28";
    public static final String USERGUIDE = "32";
    public static final String INPUNCH = "33";
    public static final String ADD_LEAVE = "34";
    public static final String LEAVE_LIST = "35";
    public static final String DISTRIBUTOR_VISIT = "36";

    public static final String  IS_MOCK_LOC_ALERT_SHOWN = "is_mock_loc_alert_shown";

    /**
     * Holds the identifiers 2 to 7, that is PRODUCTS through CONTACT_US. Arrays.asList gives a
     * fixed-size list, so add or remove throws UnsupportedOperationException.
     */
    public static final List<String> defaultList =Arrays.asList("2","3","4","5","6","7");

    public static final String KEY_TYPE = "type";
    public static final String KEY_IS_PREV_FOLLOWUPS = "isPrevFollowups";
    public static final String KEY_ENQUIRY_ID = "enquiryId";
    public static final String LIST_MENU_ITEMS = "LIST_MENU_ITEMS";

    public static final String LOCATION = "location";

    public static final int TYPE_FROM_DATE = 1;
    public static final int TYPE_TO_DATE = 2;

    public static final String LOCATION_UPDATE="location_update";

    public static final int LEAVE = 3;
    public static final int NOT_WORKED = 4;

    /**
     * The values 0 to 2 form one set of result codes and must stay distinct from each other.
     */
    public static final int ALLOWED = 0;
    public static final int ALREADY_EXIST = 1;
    public static final int ONLY_IN_PUNCHED = 2;

    /**
     * These fields are static but not final, so they are not compile-time constants and cannot
     * serve as switch case labels. DEALER and FARMER share the numbers 1 and 2 with OrderFor.
     */
    public static class SelectionType {

        public static int DEALER = 1;
        public static int FARMER = 2;
        public static int ENQUIRY = 3;
    }

    public static class OrderFor {

        public static int DEALER = 1;
        public static int FARMER = 2;
    }

    public static class ENQUIRY_TYPE {
        public static String Cold = "Cold";
        public static String Hot = "Hot";
        public static String Warm = "Warm";
    }


}
