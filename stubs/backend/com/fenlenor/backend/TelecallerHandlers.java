// Part of the stand-in for the company backend, which cannot be had: the telecaller's farmer calling list, follow-ups, closures and call log.
package com.fenlenor.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Farmers (tc_farmers) are assigned to a telecaller (fld_user_id). The calling list holds open farmers not yet
 * followed up; the follow-up list open farmers whose next follow-up date has come (or lies in the dates sent) and
 * who were not followed up since it was set; the missing list those whose date has passed without one.
 */
final class TelecallerHandlers {
    private static final int PAGE = 20;
    private final Store st;

    TelecallerHandlers(Store st) {
        this.st = st;
    }

    void register(Map<String, Function<Req, JsonElement>> r) {
        r.put("getdatasource", this::dataSources);
        r.put("getTeleCallerFarmerList", q -> list(q, f -> Json.s(f, "last_followup").isEmpty()
                && Json.between(Json.s(f, "created"), q.s("fromdate"), q.s("todate")), false));
        r.put("getFollowuplist", q -> list(q, f -> due(f) && (q.s("fromdate").isEmpty() && q.s("todate").isEmpty()
                ? !Json.date(Json.s(f, "next_date")).isAfter(Json.today()) : Json.between(Json.s(f, "next_date"), q.s("fromdate"), q.s("todate"))), true));
        r.put("getMissingFollowupList", q -> list(q, f -> due(f) && Json.date(Json.s(f, "next_date")).isBefore(Json.today()), true));
        r.put("getFollowupHistorylist", this::history);
        r.put("submitFollowup", this::followup);
        r.put("closeFollowup", this::close);
        r.put("submitCallingDetails", this::call);
        r.put("getCallCount", this::callCount);
    }

    /** An "All" entry first (no filter), then the sources of the seed. */
    private JsonElement dataSources(Req q) {
        List<JsonObject> l = new ArrayList<>();
        l.add(Json.obj("fld_data_source_name", "All"));
        l.addAll(st.t("data_sources"));
        return Json.ok(Json.el(l), "Record Found");
    }

    /** A follow-up date is set and no follow-up was made on or after it was due. */
    private static boolean due(JsonObject f) {
        String next = Json.s(f, "next_date");
        return Json.date(next) != null && Json.s(f, "last_followup").compareTo(next) < 0;
    }

    private JsonElement list(Req q, Predicate<JsonObject> rule, boolean followups) {
        String user = q.s("user_id"), source = q.s("data_source");
        if (st.user(user) == null) return Json.fail("User not found");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : st.t("tc_farmers"))
            if (Json.s(f, "fld_user_id").equals(user) && Json.s(f, "fld_status").equals("Open") && rule.test(f)
                    && Json.has(Json.s(f, "fld_telecaller_farmer_name") + " " + Json.s(f, "fld_mobile_number"), q.s("farmer_name"))
                    && (source.isEmpty() || source.equals("All") || source.equalsIgnoreCase(Json.s(f, "fld_data_source_name")))) l.add(f);
        l.sort(followups ? (a, b) -> Json.s(a, "next_date").compareTo(Json.s(b, "next_date")) : (a, b) -> Json.s(b, "created").compareTo(Json.s(a, "created")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : Json.page(l, q.i("startLimit", 0), PAGE)) rows.add(row(f, followups));
        return rows.isEmpty() ? Json.fail("No data found") : Json.ok(Json.el(rows), "Record Found");
    }

    /** The farmer with display dates; calling_time is the time of today's last call ("" when none). */
    private JsonObject row(JsonObject f, boolean followups) {
        JsonObject r = Json.copy(f);
        String id = Json.s(f, "fld_telecaller_farmer_id"), last = "";
        for (JsonObject c : st.t("calls"))
            if (Json.s(c, "telecaller_farmer_id").equals(id) && Json.s(c, "date").equals(Json.iso(Json.today())))
                last = Json.dmy(Json.s(c, "date")) + " " + Json.s(c, "time");
        r.addProperty("calling_time", last);
        r.addProperty("fld_created_date", Json.dmy(Json.s(f, followups && !Json.s(f, "last_followup").isEmpty() ? "last_followup" : "created")));
        r.addProperty("fld_next_followup_date", Json.dmy(Json.s(f, "next_date")));
        r.addProperty("fld_date_time", Json.dmy(Json.s(f, "last_followup")));
        return r;
    }

    private JsonElement history(Req q) {
        JsonObject f = st.find("tc_farmers", "fld_telecaller_farmer_id", q.s("telecaller_farmer_id"));
        if (f == null) return Json.fail("Farmer not found");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject h : st.t("followups"))
            if (Json.s(h, "telecaller_farmer_id").equals(Json.s(f, "fld_telecaller_farmer_id"))) {
                JsonObject r = row(f, true);
                r.addProperty("fld_created_date", Json.dmy(Json.s(h, "date")) + " " + Json.s(h, "time"));
                r.addProperty("fld_adm_name", st.userName(Json.s(h, "user_id")));
                r.addProperty("fld_remark", Json.s(h, "remark"));
                r.addProperty("fld_next_followup_date", Json.dmy(Json.s(h, "next_date")));
                r.addProperty("fld_user_id", Json.s(h, "user_id"));
                l.add(0, r);
            }
        return Json.ok(Json.el(l), l.isEmpty() ? "No History Found" : "Record Found");
    }

    /** Multipart text: next_followup_date (dd/MM/yyyy or ""), remark, openClose (Open/Close), enquiry_status, vijaya_agro_farmer. */
    private JsonElement followup(Req q) {
        JsonObject f = st.find("tc_farmers", "fld_telecaller_farmer_id", q.s("telecaller_farmer_id"));
        if (f == null || st.user(q.s("user_id")) == null) return Json.fail("Farmer not found");
        if (q.s("remark").isEmpty()) return Json.fail("Remark is required");
        String next = Json.iso(Json.date(q.s("next_followup_date")));
        boolean close = q.s("openClose").equalsIgnoreCase("Close");
        if (!close && next.isEmpty()) return Json.fail("Please Select Next Follow up date");
        st.add("followups", Json.obj("id", st.nextId("followups", "id", 1), "user_id", q.s("user_id"), "telecaller_farmer_id", Json.s(f, "fld_telecaller_farmer_id"),
                "date", Json.iso(Json.today()), "time", Json.now(), "remark", q.s("remark"), "next_date", next, "openClose", q.s("openClose"),
                "enquiry_status", q.s("enquiry_status"), "vijaya_agro_farmer", q.s("vijaya_agro_farmer"), "follow_up_flag", q.s("follow_up_flag")));
        f.addProperty("last_followup", Json.iso(Json.today()));
        f.addProperty("next_date", close ? "" : next);
        f.addProperty("fld_status", close ? "Close" : "Open");
        return Json.ok("success", "Record Inserted Successfully!");
    }

    private JsonElement close(Req q) {
        JsonObject f = st.find("tc_farmers", "fld_telecaller_farmer_id", q.s("telecaller_farmer_id"));
        if (f == null || st.user(q.s("user_id")) == null) return Json.fail("Farmer not found");
        st.add("followups", Json.obj("id", st.nextId("followups", "id", 1), "user_id", q.s("user_id"), "telecaller_farmer_id", Json.s(f, "fld_telecaller_farmer_id"),
                "date", Json.iso(Json.today()), "time", Json.now(), "remark", "Closed: " + q.s("reason"), "next_date", "", "openClose", "Close"));
        f.addProperty("fld_status", "Close");
        f.addProperty("close_reason", q.s("reason"));
        f.addProperty("next_date", "");
        return Json.ok("success", "Farmer Closed Successfully!");
    }

    private JsonElement call(Req q) {
        if (st.user(q.s("user_id")) == null) return Json.fail("User not found");
        st.add("calls", Json.obj("user_id", q.s("user_id"), "telecaller_farmer_id", q.s("telecaller_farmer_id"), "mobile_no", q.s("mobile_no"),
                "date", Json.iso(Json.today()), "time", Json.now()));
        return Json.ok("success", "Call Logged");
    }

    /** total_count: the user's calls today; open_count: the user's open farmers. */
    private JsonElement callCount(Req q) {
        String user = q.s("user_id");
        if (st.user(user) == null) return Json.fail("User not found");
        int calls = 0, open = 0;
        for (JsonObject c : st.t("calls")) if (Json.s(c, "user_id").equals(user) && Json.s(c, "date").equals(Json.iso(Json.today()))) calls++;
        for (JsonObject f : st.t("tc_farmers")) if (Json.s(f, "fld_user_id").equals(user) && Json.s(f, "fld_status").equals("Open")) open++;
        return Json.ok(Json.obj("total_count", calls, "open_count", open), "Record Found");
    }
}
