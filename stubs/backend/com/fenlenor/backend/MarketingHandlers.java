// Part of the stand-in for the company backend, which cannot be had: field visits, farmer calls, trial plots, observations, meetings, dealer activities.
package com.fenlenor.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Submissions (field visits, plots, observations, meetings, dealer activities) are kept whole: every received field
 * plus the stored file names per part, once the fields each form always sends are there. Lists read them back under
 * the keys the app sends.
 */
final class MarketingHandlers {
    private final Store st;

    MarketingHandlers(Store st) {
        this.st = st;
    }

    void register(Map<String, Function<Req, JsonElement>> r) {
        r.put("add_field_visit_details", q -> submit(q, "field_visits", "Field Visit Submitted Successfully", "mobileNo"));
        r.put("insertFieldVisitForm", q -> submit(q, "field_visits", "Field Visit Submitted Successfully", "farmerId", "mobileNo"));
        r.put("addFarmerCall", this::farmerCall);
        r.put("submitPlotsDetails", q -> submit(q, "plots", "Plot Details Submitted Successfully", "farmerId", "cropId"));
        r.put("getPlotDetails", this::plots);
        r.put("submitObservationsDetails", q -> st.find("plots", "record_id", q.s("plotId")) == null ? Json.fail("Plot not found")
                : submit(q, "observations", "Observation Submitted Successfully", "plotId", "stageId", "plotStatus"));
        r.put("getObservationDetails", this::observations);
        r.put("submitFarmerMeetingDetails", q -> Json.parseArray(q.s("farmerJsonString")).size() == 0 ? Json.fail("Please add at least one farmer")
                : submit(q, "farmer_meetings", "Farmer Meeting Submitted Successfully", "meetingType", "districtId", "cropIds"));
        r.put("submitDealerDistributor", q -> submit(q, "dealer_activities", "Details Submitted Successfully", "dealerId", "talukaId", "cropIds"));
    }

    /** Stores every field and file of the request with id, user and date; the fields named in required must be present. */
    private JsonElement submit(Req q, String table, String message, String... required) {
        JsonObject rec = new JsonObject();
        q.p.forEach(rec::addProperty);
        String user = q.s("userId");
        if (st.user(user) == null) return Json.fail("User not found");
        for (String k : required) if (q.s(k).isEmpty()) return Json.fail("Missing " + k);
        String id = st.nextId(table, "record_id", 1);
        rec.addProperty("record_id", id);
        rec.addProperty("record_user", user);
        rec.addProperty("record_date", Json.iso(Json.today()));
        rec.addProperty("record_time", Json.now());
        rec.add("record_files", st.saveAll(table, q));
        st.add(table, rec);
        return Json.ok("success-" + id, message);
    }

    /** Existing farmer (strSelectedFarmerId) or a new one (strRegistrationType "New"), which is registered if the mobile is new. */
    private JsonElement farmerCall(Req q) {
        String emp = q.s("empId"), farmerId = q.s("strSelectedFarmerId");
        if (st.user(emp) == null) return Json.fail("User not found");
        if (q.s("spFarmerCallType").isEmpty() || q.s("spFarmerCallType").startsWith("Select")) return Json.fail("Select Farmer Call Type");
        if (farmerId.isEmpty()) {
            if (q.s("strFarmerName").isEmpty() || q.s("strMobileNo").length() < 10) return Json.fail("Please Enter Farmer Name and Mobile No");
            JsonObject f = st.find("farmers", "fld_mobile_no", q.s("strMobileNo"));
            if (f == null)
                f = st.add("farmers", Json.obj("fld_farmer_id", st.nextId("farmers", "fld_farmer_id", 301), "fld_farmer_name", q.s("strFarmerName"),
                        "fld_mobile_no", q.s("strMobileNo"), "fld_address", q.s("strAddress"), "fld_created_by", emp, "fld_created_date", Json.iso(Json.today())));
            farmerId = Json.s(f, "fld_farmer_id");
        } else if (st.find("farmers", "fld_farmer_id", farmerId) == null) return Json.fail("Farmer not found");
        st.add("farmer_calls", Json.obj("id", st.nextId("farmer_calls", "id", 1), "emp_id", emp, "farmer_id", farmerId,
                "call_type", q.s("spFarmerCallType"), "registration_type", q.s("strRegistrationType"), "date", Json.iso(Json.today()), "time", Json.now()));
        return Json.ok("success", "Farmer Call Added Successfully");
    }

    /** Stored plots of the user, narrowed by farmerId and cropId ("" or "0" = any), as PlotDetails rows. */
    private JsonElement plots(Req q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : st.t("plots")) {
            String farmerId = Json.s(p, "farmerId"), cropId = Json.s(p, "cropId");
            if (!Json.s(p, "record_user").equals(q.s("userId"))) continue;
            if (!q.s("farmerId").isEmpty() && !q.s("farmerId").equals(farmerId)) continue;
            if (!q.s("cropId").isEmpty() && !q.s("cropId").equals("0") && !q.s("cropId").equals(cropId)) continue;
            JsonObject farmer = st.find("farmers", "fld_farmer_id", farmerId), crop = st.find("crops", "fld_crop_id", cropId);
            String status = "Open";
            for (JsonObject o : st.t("observations"))
                if (Json.s(o, "plotId").equals(Json.s(p, "record_id")) && !Json.s(o, "plotStatus").isEmpty()) status = Json.s(o, "plotStatus");
            l.add(Json.obj("fld_plot_id", Json.s(p, "record_id"), "fld_farmer_id", farmerId, "fld_crop_id", cropId,
                    "fld_farmer_name", Json.s(farmer, "fld_farmer_name"),
                    "fld_mobile_no", farmer == null ? Json.s(p, "mobileNo") : Json.s(farmer, "fld_mobile_no"),
                    "fld_address", AttendanceHandlers.first(Json.s(p, "address"), Json.s(farmer, "fld_address")),
                    "fld_crop_name", Json.s(crop, "fld_crop_name"), "fld_variety_name", Json.s(p, "varietyName"),
                    "fld_demo_given_date", Json.s(p, "demoGivenDate"), "fld_cultivation_date", Json.s(p, "cultivationDate"),
                    "fld_crop_stage", Json.s(p, "cropStage"), "fld_plot_status", status));
        }
        return Json.ok(Json.el(l), l.isEmpty() ? "No Plot Found" : "Record Found");
    }

    /** Stored observations of the plot (and farmer when sent), newest first, as Observation rows. */
    private JsonElement observations(Req q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.t("observations")) {
            if (!Json.s(o, "plotId").equals(q.s("plotId"))) continue;
            if (!q.s("farmerId").isEmpty() && !Json.s(o, "farmerId").isEmpty() && !Json.s(o, "farmerId").equals(q.s("farmerId"))) continue;
            JsonObject stage = st.find("stages", "fld_stage_id", Json.s(o, "stageId"));
            String date = AttendanceHandlers.first(Json.s(o, "visitDate"), Json.s(o, "record_date"));
            l.add(0, Json.obj("fld_observation_id", Json.s(o, "record_id"), "fld_adm_name", st.userName(Json.s(o, "record_user")),
                    "fld_visit_date", Json.date(date) == null ? date : Json.dmy(date),
                    "fld_stage_name", stage == null ? Json.s(o, "stageName") : Json.s(stage, "fld_stage_name"),
                    "fld_remark", Json.s(o, "remark"), "fld_plot_status", AttendanceHandlers.first(Json.s(o, "plotStatus"), "Open")));
        }
        return Json.ok(Json.el(l), l.isEmpty() ? "Observation Not Available!" : "Record Found");
    }
}
