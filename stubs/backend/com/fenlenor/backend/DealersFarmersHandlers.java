// Part of the stand-in for the company backend, which cannot be had: dealer (outlet) and farmer registration, lists, documents, remarks, enquiries.
package com.fenlenor.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

final class DealersFarmersHandlers {
    static final String[] DOCS = {"Aadhar Card", "PAN Card", "PDC Cheque", "Deposit Cheque", "GST Certificate", "Dealer Form"};
    private static final Map<String, String> OUTLET = new LinkedHashMap<>(), NEW_FARMER = new LinkedHashMap<>(), FARMER = new LinkedHashMap<>();

    static {
        String[] o = {"outlet_name", "fld_outlet_name", "contact_person", "fld_outlet_person", "gst_no", "fld_gst_no", "mobile_no", "fld_outletper_mobile",
                "mobile_no2", "fld_outlet_mobile", "email_id", "fld_outletper_email", "pesticides_licence", "fld_pesticides_licence",
                "address", "fld_outlet_address", "state", "fld_outlet_state", "district", "fld_outlet_district", "taluka", "fld_outlet_taluka",
                "city", "fld_outlet_city", "remark", "fld_remark", "latitude", "fld_latitude", "longitude", "fld_longitude", "geoAddress", "fld_geo_address",
                "dateOfBirth", "fld_dob", "dateOfAnniversary", "fld_anniversary_date", "adhaarCardNo", "fld_adhaar_no", "chequeNo", "fld_cheque_no",
                "registration_type", "fld_outlet_type", "dateOfEstablishment", "fld_established_year", "mobile_info", "fld_mobile_info", "mobile_imei", "fld_mobile_imei"};
        // add_farmer_details sends these under their stored names (fld_...), update_farmer_details under the plain ones
        String[] own = {"farmer_name", "address", "category_id", "mobile_no", "mobile_no2", "email_id", "village"};
        String[] f = {"state", "fld_state_id", "district", "fld_dist_id", "taluka", "fld_taluka_id",
                "selectedCropId", "fld_crop_id", "selectedAcers", "fld_acre", "selectedProductId", "fld_product_id", "selectedIrrigationId", "fld_irrigation_id",
                "currentProductUsed", "fld_current_product_used", "contactPersonName", "fld_contact_person_name", "meetingLocation", "fld_meeting_location",
                "dealerId", "fld_dealer_id", "latitude", "fld_latitude", "longitude", "fld_longitude", "geoAddress", "fld_geo_address", "fld_total_acre", "fld_total_acre"};
        for (int i = 0; i < o.length; i += 2) OUTLET.put(o[i], o[i + 1]);
        for (int i = 0; i < f.length; i += 2) {
            NEW_FARMER.put(f[i], f[i + 1]);
            FARMER.put(f[i], f[i + 1]);
        }
        for (String k : own) {
            NEW_FARMER.put("fld_" + k, "fld_" + k);
            FARMER.put(k, "fld_" + k);
        }
    }

    private final Store st;

    DealersFarmersHandlers(Store st) {
        this.st = st;
    }

    void register(Map<String, Function<Req, JsonElement>> r) {
        r.put("pin_location", this::addOutlet);
        r.put("update_pin_location", this::updateOutlet);
        r.put("getNearByOutlets_new", this::nearBy);
        r.put("getNearByOutlets", this::nearBy);
        r.put("getTalukaWiseOutletForOrder", this::outletsForOrder);
        r.put("getNearByOutletsOfFarmer", this::outletsOfFarmer);
        r.put("getMissingDocumentList", this::documents);
        r.put("submitDocument", this::submitDocument);
        r.put("remark_list", q -> remarks("outlet", q.s("outlet_id")));
        r.put("farmer_remark_list", q -> remarks("farmer", q.s("farmer_id")));
        r.put("add_remark", q -> addRemark(q, "outlet", q.s("outlet_id")));
        r.put("add_remark_farmer", q -> addRemark(q, "farmer", q.s("farmer_id")));
        r.put("add_farmer_details", this::addFarmer);
        r.put("update_farmer_details", this::updateFarmer);
        r.put("getFarmerDetails", this::farmerDetails);
        r.put("getFarmerList", this::farmerList);
        r.put("getFarmerListNew", this::farmerList);
        r.put("submit_enquiry_details", this::enquiry);
    }

    /** The user and the users reporting to the user. */
    private Set<String> team(String userId) {
        Set<String> s = new HashSet<>();
        s.add(userId);
        for (JsonObject u : st.t("users")) if (Json.s(u, "reporting_to").equals(userId)) s.add(Json.s(u, "fld_id"));
        return s;
    }

    /** Outlets a user works with: a dealer login its own outlet, a telecaller all, an employee those of the team. */
    private List<JsonObject> outletsFor(String userId) {
        JsonObject u = st.user(userId);
        String type = Json.s(u, "fld_login_type");
        Set<String> team = team(userId);
        List<JsonObject> l = new ArrayList<>();
        if (u != null)
            for (JsonObject o : st.t("outlets"))
                if (type.equals("Dealer") ? Json.s(o, "fld_outlet_id").equals(userId)
                        : type.equals("Telecaller") || team.contains(Json.s(o, "emp_id"))) l.add(o);
        return l;
    }

    /** A reply row: the outlet record plus names of its state and district and its code and registration type. */
    private JsonObject outletRow(JsonObject o) {
        JsonObject r = Json.copy(o);
        r.addProperty("fld_name", Json.s(st.find("states", "fld_state_id", Json.s(o, "fld_outlet_state")), "fld_name"));
        r.addProperty("fld_dist_name", Json.s(st.find("districts", "fld_dist_id", Json.s(o, "fld_outlet_district")), "fld_dist_name"));
        r.addProperty("fld_code", AttendanceHandlers.first(Json.s(o, "fld_code"), "D" + Json.s(o, "fld_outlet_id")));
        r.addProperty("fld_registration_type", Json.s(o, "fld_outlet_type"));
        return r;
    }

    private void applyFields(JsonObject rec, Req q, Map<String, String> map) {
        for (Map.Entry<String, String> e : map.entrySet()) {
            String v = q.p.get(e.getKey());
            if (v == null) continue;
            v = v.trim();
            if (e.getValue().equals("fld_crop_id") || e.getValue().equals("fld_acre")) v = String.join(", ", v.split("\\s*,\\s*"));
            rec.addProperty(e.getValue(), v);
        }
    }

    private String tranId(String user) {
        JsonObject t = AttendanceHandlers.openTransaction(st, user);
        return t == null ? "0" : Json.s(t, "fld_daily_tran_id");
    }

    /** Multipart dealer registration: 31 text parts and image1[]..image6[] (the six documents); the app reads only update_status. */
    private JsonElement addOutlet(Req q) {
        String user = q.s("user_id");
        if (st.user(user) == null) return Json.fail("User not found");
        if (q.s("outlet_name").isEmpty() || q.s("mobile_no").isEmpty()) return Json.fail("Dealer name and mobile number are required");
        for (JsonObject o : st.t("outlets"))
            if (Json.s(o, "fld_outletper_mobile").equals(q.s("mobile_no"))) {
                JsonObject res = Json.fail("Dealer already exists");
                res.addProperty("update_status", "already_exists_dealer-" + Json.s(o, "fld_outlet_id"));
                return res;
            }
        JsonObject o = Json.obj("fld_outlet_id", st.nextId("outlets", "fld_outlet_id", 201), "emp_id", user, "fld_created_by", user,
                "fld_status", "1", "fld_created_date", Json.iso(Json.today()));
        applyFields(o, q, OUTLET);
        for (int i = 1; i <= 6; i++) {
            List<String> names = new ArrayList<>();
            for (Req.Upload u : q.files("image" + i)) names.add(st.save("Documents", u.filename, u.data));
            o.addProperty("fld_image_" + i, String.join(",", names));
        }
        st.add("outlets", o);
        JsonObject res = Json.ok(Json.s(o, "fld_outlet_id"), "Record Inserted Successfully");
        res.addProperty("update_status", "success-" + tranId(user));
        return res;
    }

    /** Volley edit of a dealer. */
    private JsonElement updateOutlet(Req q) {
        JsonObject o = st.find("outlets", "fld_outlet_id", q.s("outlet_id"));
        if (o == null || st.user(q.s("user_id")) == null) return Json.obj("status", "error");
        applyFields(o, q, OUTLET);
        return Json.obj("status", "success");
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    private double distance(JsonObject o, Req q) {
        double lat = Json.d(q.s("latitude")), lng = Json.d(q.s("longitude"));
        return lat == 0 && lng == 0 ? 0 : metres(lat, lng, Json.d(o, "fld_latitude"), Json.d(o, "fld_longitude"));
    }

    /**
     * Dealers of the user nearest first, 25 a page from startLimit, with outletDistance and definedRadius in metres.
     * document_type 1..6 keeps dealers missing that document (the app also sends that index as searchText, ignored then).
     */
    private JsonElement nearBy(Req q) {
        int doc = q.i("document_type", 0);
        String search = doc > 0 && q.s("searchText").equals(String.valueOf(doc)) ? "" : q.s("searchText");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : outletsFor(q.s("user_id")))
            if ((doc < 1 || doc > 6 || Json.s(o, "fld_image_" + doc).isEmpty()) && matches(o, search)) l.add(o);
        l.sort((a, b) -> Double.compare(distance(a, q), distance(b, q)));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : Json.page(l, q.i("startLimit", 0), 25)) {
            JsonObject r = outletRow(o);
            r.addProperty("outletDistance", Json.money(distance(o, q)));
            r.addProperty("definedRadius", String.valueOf(st.setting("definedRadius", 500)));
            rows.add(r);
        }
        return Json.ok(Json.el(rows), rows.isEmpty() ? "No Match Record Found" : "Record Found");
    }

    private static boolean matches(JsonObject o, String search) {
        return Json.has(Json.s(o, "fld_outlet_name") + " " + Json.s(o, "fld_outlet_person") + " " + Json.s(o, "fld_outletper_mobile")
                + " " + Json.s(o, "fld_outlet_address") + " " + Json.s(o, "fld_code"), search);
    }

    /** Dealers for orders, stock, collections and visits; the message is never empty (the screens need one). */
    private JsonElement outletsForOrder(Req q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : outletsFor(q.s("user_id"))) if (matches(o, q.s("searchText"))) l.add(outletRow(o));
        l.sort((a, b) -> Json.s(a, "fld_outlet_name").compareToIgnoreCase(Json.s(b, "fld_outlet_name")));
        l = q.s("startLimit").isEmpty() ? l : Json.page(l, q.i("startLimit", 0), 25);
        return Json.ok(Json.el(l), l.isEmpty() ? "No Dealer Found" : "Record Found");
    }

    /** A "Select Dealer" row first (the farmer form rejects position 0), then all dealers nearest first. */
    private JsonElement outletsOfFarmer(Req q) {
        List<JsonObject> l = new ArrayList<>(st.t("outlets"));
        l.sort((a, b) -> Double.compare(distance(a, q), distance(b, q)));
        List<JsonObject> rows = new ArrayList<>();
        rows.add(Json.obj("fld_outlet_id", "0", "fld_outlet_name", "Select Dealer"));
        for (JsonObject o : l) rows.add(Json.obj("fld_outlet_id", Json.s(o, "fld_outlet_id"), "fld_outlet_name", Json.s(o, "fld_outlet_name")));
        return Json.ok(Json.el(rows), "Record Found");
    }

    /** The six documents of a dealer; fld_image holds the uploaded file names (served under uploads/Documents/). */
    private JsonElement documents(Req q) {
        JsonObject o = st.find("outlets", "fld_outlet_id", q.s("dealerId"));
        if (o == null) return Json.fail("No data found");
        List<JsonObject> l = new ArrayList<>();
        for (int i = 1; i <= 6; i++)
            l.add(Json.obj("fld_id", "fld_image_" + i, "fld_image", Json.s(o, "fld_image_" + i), "fld_image_name", DOCS[i - 1]));
        return Json.ok(Json.el(l), "Record Found");
    }

    private JsonElement submitDocument(Req q) {
        JsonObject o = st.find("outlets", "fld_outlet_id", q.s("dealer_id"));
        String field = q.s("image_name");
        if (o == null || !field.matches("fld_image_[1-6]")) return Json.fail("Invalid dealer or document");
        List<Req.Upload> files = q.files("documentUpload");
        if (files.isEmpty()) return Json.fail("Please select a document to upload");
        List<String> names = new ArrayList<>();
        if (!Json.s(o, field).isEmpty()) names.add(Json.s(o, field));
        for (Req.Upload u : files) names.add(st.save("Documents", u.filename, u.data));
        o.addProperty(field, String.join(",", names));
        return Json.ok("success", DOCS[field.charAt(field.length() - 1) - '1'] + " Uploaded Successfully");
    }

    /** Volley: {status:"success", data:[...]} or {status:"no_records"}. */
    private JsonElement remarks(String type, String targetId) {
        List<JsonObject> l = new ArrayList<>();
        String name = type.equals("outlet") ? Json.s(st.find("outlets", "fld_outlet_id", targetId), "fld_outlet_name")
                : Json.s(st.find("farmers", "fld_farmer_id", targetId), "fld_farmer_name");
        for (JsonObject r : st.t("remarks"))
            if (Json.s(r, "type").equals(type) && Json.s(r, "target_id").equals(targetId))
                l.add(0, Json.obj("fld_adm_name", st.userName(Json.s(r, "user_id")), "fld_outlet_name", name, "fld_farmer_name", name,
                        "fld_date", Json.s(r, "date"), "fld_time", Json.s(r, "time"), "fld_remark", Json.s(r, "remark")));
        return l.isEmpty() ? Json.obj("status", "no_records") : Json.obj("status", "success", "data", l);
    }

    private JsonElement addRemark(Req q, String type, String targetId) {
        boolean known = type.equals("outlet") ? st.find("outlets", "fld_outlet_id", targetId) != null : st.find("farmers", "fld_farmer_id", targetId) != null;
        if (!known || st.user(q.s("user_id")) == null || q.s("remark").isEmpty()) return Json.obj("status", "error");
        st.add("remarks", Json.obj("type", type, "target_id", targetId, "user_id", q.s("user_id"), "remark", q.s("remark"),
                "date", Json.iso(Json.today()), "time", Json.now(), "latitude", q.s("latitude"), "longitude", q.s("longitude"), "geoAddress", q.s("geoAddress")));
        return Json.obj("status", "success-" + tranId(q.s("user_id")));
    }

    /** Volley: success-&lt;dailyTranId&gt;, already_exists_farmer (same name and mobile) or already_exists_mobile_no. */
    private JsonElement addFarmer(Req q) {
        String user = q.s("user_id"), mobile = q.s("fld_mobile_no");
        if (st.user(user) == null || q.s("fld_farmer_name").isEmpty() || mobile.isEmpty()) return Json.obj("status", "error");
        for (JsonObject f : st.t("farmers"))
            if (Json.s(f, "fld_mobile_no").equals(mobile))
                return Json.obj("status", Json.s(f, "fld_farmer_name").equalsIgnoreCase(q.s("fld_farmer_name")) ? "already_exists_farmer" : "already_exists_mobile_no");
        JsonObject f = Json.obj("fld_farmer_id", st.nextId("farmers", "fld_farmer_id", 301), "fld_created_by", user, "fld_created_date", Json.iso(Json.today()));
        applyFields(f, q, NEW_FARMER);
        st.add("farmers", f);
        if (!q.s("remark").isEmpty())
            st.add("remarks", Json.obj("type", "farmer", "target_id", Json.s(f, "fld_farmer_id"), "user_id", user, "remark", q.s("remark"),
                    "date", Json.iso(Json.today()), "time", Json.now()));
        return Json.obj("status", "success-" + tranId(user));
    }

    private JsonElement updateFarmer(Req q) {
        JsonObject f = st.find("farmers", "fld_farmer_id", q.s("farmerID"));
        if (f == null || st.user(q.s("user_id")) == null) return Json.obj("status", "error");
        applyFields(f, q, FARMER);
        return Json.obj("status", "success");
    }

    /** A reply row: the farmer record plus the names the FarmerDetails/FarmerName/ModelFarmer models read. */
    JsonObject farmerRow(JsonObject f) {
        JsonObject r = Json.copy(f);
        String state = Json.s(st.find("states", "fld_state_id", Json.s(f, "fld_state_id")), "fld_name");
        String dist = Json.s(st.find("districts", "fld_dist_id", Json.s(f, "fld_dist_id")), "fld_dist_name");
        String taluka = Json.s(st.find("talukas", "fld_taluka_id", Json.s(f, "fld_taluka_id")), "fld_name");
        r.addProperty("fld_category_name", Json.s(st.find("person_categories", "fld_category_id", Json.s(f, "fld_category_id")), "fld_category_name"));
        r.addProperty("stateName", state);
        r.addProperty("fld_state_name", state);
        r.addProperty("fld_dist_name", dist);
        r.addProperty("talukaName", taluka);
        r.addProperty("fld_taluka_name", taluka);
        r.addProperty("fld_city", Json.s(f, "fld_village"));
        return r;
    }

    /** Farmers of the user's team (a telecaller sees all), by name or mobile, 25 a page when startLimit is sent. */
    private JsonElement farmerDetails(Req q) {
        JsonObject u = st.user(q.s("user_id"));
        if (u == null) return Json.fail("User not found");
        Set<String> team = team(q.s("user_id"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : st.t("farmers"))
            if ((Json.s(u, "fld_login_type").equals("Telecaller") || team.contains(Json.s(f, "fld_created_by")))
                    && Json.has(Json.s(f, "fld_farmer_name") + " " + Json.s(f, "fld_mobile_no"), q.s("searchText"))) l.add(farmerRow(f));
        l.sort((a, b) -> Json.s(a, "fld_farmer_name").compareToIgnoreCase(Json.s(b, "fld_farmer_name")));
        if (!q.s("startLimit").isEmpty()) l = Json.page(l, q.i("startLimit", 0), 25);
        return Json.ok(Json.el(l), l.isEmpty() ? "Record Not Found" : "Record Found");
    }

    /** All farmers whose name contains farmerName; false when none. */
    private JsonElement farmerList(Req q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : st.t("farmers"))
            if (Json.has(Json.s(f, "fld_farmer_name"), q.s("farmerName"))) l.add(farmerRow(f));
        return l.isEmpty() ? Json.fail("Farmer Not Available") : Json.ok(Json.el(l), "Record Found");
    }

    private JsonElement enquiry(Req q) {
        if (q.s("full_name").isEmpty() || q.s("mobile_no").isEmpty()) return Json.obj("status", "error");
        JsonObject e = Json.obj("id", st.nextId("enquiries", "id", 1), "date", Json.iso(Json.today()), "time", Json.now());
        q.p.forEach(e::addProperty);
        st.add("enquiries", e);
        return Json.obj("status", "success");
    }
}
