// Part of the stand-in for the company backend, which cannot be had: in/out punches, location pins, vehicles and route plans.
package com.fenlenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

/**
 * A punch-in opens a daily transaction; the out-punch (in_out_status "2", also the forced one with date/time
 * of an earlier day) closes it; "3" adds a location pin to the open one. Replies carry "success-&lt;id&gt;".
 */
final class AttendanceHandlers {
    private final Store st;

    AttendanceHandlers(Store st) {
        this.st = st;
    }

    void register(Map<String, Function<Req, JsonElement>> r) {
        r.put("add_in_out_details", this::inOut);
        r.put("getLastTransactionInOutStatus", this::status);
        r.put("getVehicleType", this::vehicles);
        r.put("addMonthlyRoutePlan", this::addRoutePlan);
        r.put("getMonthlyRoutePlan", this::monthlyPlan);
        r.put("getDailyRoutePlan", this::dailyPlan);
        r.put("getRouteplan", this::routes);
    }

    static JsonObject openTransaction(Store st, String userId) {
        JsonObject open = null;
        for (JsonObject t : st.t("transactions"))
            if (Json.s(t, "user_id").equals(userId) && Json.s(t, "out_date").isEmpty()) open = t;
        return open;
    }

    /** The user's latest transaction started on the date, or null. */
    static JsonObject transactionOn(Store st, String userId, LocalDate day) {
        JsonObject found = null;
        for (JsonObject t : st.t("transactions"))
            if (Json.s(t, "user_id").equals(userId) && Json.s(t, "date").equals(Json.iso(day))) found = t;
        return found;
    }

    private JsonElement inOut(Req q) {
        String user = q.s("user_id"), status = q.s("in_out_status");
        if (st.user(user) == null) return Json.fail("User not found");
        JsonObject open = openTransaction(st, user);
        JsonObject params = new JsonObject();
        q.p.forEach(params::addProperty);
        switch (status) {
            case "1": {
                if (open != null) return Json.fail("You are already punched in since " + Json.dmy(Json.s(open, "date")));
                // date/time as on the forced out-punch; the app sends neither, so a punch is today, now.
                LocalDate day = Json.date(q.s("date"));
                if (day == null) day = Json.today();
                String route = q.s("route").isEmpty() ? routeFor(st, user, day) : q.s("route");
                JsonObject t = st.add("transactions", Json.obj("fld_daily_tran_id", st.nextId("transactions", "fld_daily_tran_id", 5001),
                        "user_id", user, "date", Json.iso(day), "in_time", q.s("time").isEmpty() ? Json.now() : q.s("time"),
                        "starting_km", first(q.s("strStartingClosingKmAmount"), "0"),
                        "vehicle_id", first(q.s("strVehicleTypeId"), "0"), "route", route,
                        "latitude", q.s("latitude"), "longitude", q.s("longitude"), "geoAddress", q.s("geoAddress"),
                        "in_params", params, "in_files", st.saveAll("punch", q), "out_date", "", "pins", new JsonArray()));
                return Json.ok("success-" + Json.s(t, "fld_daily_tran_id"), "Punched In Successfully");
            }
            case "2": {
                if (open == null) return Json.fail("No open in-punch found");
                LocalDate day = Json.date(q.s("date"));
                open.addProperty("out_date", Json.iso(day == null ? Json.today() : day));
                open.addProperty("out_time", q.s("time").isEmpty() ? Json.now() : q.s("time"));
                open.addProperty("closing_km", first(q.s("strStartingClosingKmAmount"), "0"));
                open.addProperty("isRouteFollow", q.s("isRouteFollow"));
                if (!q.s("route").isEmpty()) open.addProperty("route", q.s("route"));
                if (!q.s("strVehicleTypeId").isEmpty()) open.addProperty("vehicle_id", q.s("strVehicleTypeId"));
                open.addProperty("remark", q.s("pinRemark"));
                open.add("out_params", params);
                open.add("out_files", st.saveAll("punch", q));
                boolean forced = "true".equals(q.s("isForceOutPunch"));
                return Json.ok("success-" + Json.s(open, "fld_daily_tran_id"), forced ? "Last Punched Out Successfully" : "Punched Out Successfully");
            }
            case "3": {
                if (open == null || !Json.s(open, "date").equals(Json.iso(Json.today()))) return Json.fail("You have not punched in today");
                open.getAsJsonArray("pins").add(Json.obj("date", Json.iso(Json.today()), "time", Json.now(), "latitude", q.s("latitude"),
                        "longitude", q.s("longitude"), "geoAddress", q.s("geoAddress"), "remark", q.s("pinRemark"), "files", st.saveAll("punch", q)));
                return Json.ok("success-" + Json.s(open, "fld_daily_tran_id"), "Location Pinned Successfully");
            }
            default:
                return Json.fail("Invalid in_out_status");
        }
    }

    /** "1" punched in today, "2" an earlier day left open (the record is that in-punch), "0" may punch in. */
    private JsonElement status(Req q) {
        String user = q.s("userId");
        if (st.user(user) == null) return Json.fail("User not found");
        JsonObject t = openTransaction(st, user), last = null;
        String code;
        if (t != null) code = Json.s(t, "date").equals(Json.iso(Json.today())) ? "1" : "2";
        else {
            code = "0";
            for (JsonObject x : st.t("transactions")) if (Json.s(x, "user_id").equals(user)) last = x;
            t = last;
        }
        String date = t == null ? Json.iso(Json.today()) : Json.s(t, "date");
        boolean expense = ExpensesHandlers.expenseOn(st, user, date) != null;
        JsonObject o = Json.obj("fld_daily_tran_id", t == null ? "0" : Json.s(t, "fld_daily_tran_id"), "fld_date", date,
                "fld_time", t == null ? Json.now() : Json.s(t, "in_time"), "fld_in_out_status", code,
                "fld_starting_km", t == null ? "0" : first(Json.s(t, "starting_km"), "0"), "fld_expense_status", expense ? "1" : "0");
        return Json.ok(Json.el(List.of(o)), "Record Found");
    }

    /**
     * A "Select Vehicle Type" row first (the spinner treats position 0 as none), then the vehicles. Every row
     * carries the day's punch: vehicle_type_id chosen at the in-punch, its opening/closing km and route.
     */
    private JsonElement vehicles(Req q) {
        String user = q.s("userId");
        JsonObject u = st.user(user);
        if (u == null) return Json.fail("User not found");
        LocalDate day = Json.date(q.s("lastDate"));
        if (day == null) day = Json.today();
        JsonObject t = transactionOn(st, user, day);
        JsonObject des = st.find("designations", "fld_designation_id", Json.s(u, "designation_id"));
        String route = t != null && !Json.s(t, "route").isEmpty() ? Json.s(t, "route") : routeFor(st, user, day);
        List<JsonObject> rows = new ArrayList<>();
        rows.add(Json.obj("fld_vehicle_type_id", "0", "fld_vehicle_type", "Select Vehicle Type", "fld_opening_closing_km", "0",
                "fld_vehicle_rate_admin", "0", "fld_vehicle_da", "0", "fld_vehicle_haltda", "0", "travellingType", ""));
        for (JsonObject v : st.t("vehicles")) rows.add(Json.copy(v));
        for (JsonObject r : rows) {
            String id = Json.s(r, "fld_vehicle_type_id");
            r.addProperty("fld_vehicle", Json.s(r, "fld_vehicle_type"));
            r.addProperty("fld_vehicle_type_id_admin", !id.equals("0") && id.equals(Json.s(u, "admin_vehicle_id")) ? id : "0");
            r.addProperty("vehicle_type_id", t == null ? "0" : first(Json.s(t, "vehicle_id"), "0"));
            r.addProperty("fld_starting_km", t == null ? "0" : first(Json.s(t, "starting_km"), "0"));
            r.addProperty("fld_closing_km", t == null ? "0" : first(Json.s(t, "closing_km"), "0"));
            r.addProperty("fld_todays_route", route);
            r.addProperty("fld_da_rate", first(Json.s(des, "fld_da"), "0"));
        }
        return Json.ok(Json.el(rows), "Record Found");
    }

    static JsonObject plan(Store st, String emp, int month, int year) {
        for (JsonObject p : st.t("route_plans"))
            if (Json.s(p, "emp_id").equals(emp) && (int) Json.d(p, "fld_month") == month && (int) Json.d(p, "fld_year") == year) return p;
        return null;
    }

    static String routeFor(Store st, String emp, LocalDate day) {
        JsonObject p = plan(st, emp, day.getMonthValue(), day.getYear());
        if (p != null)
            for (JsonObject d : Json.objects(p.getAsJsonArray("tourDetails")))
                if (Json.s(d, "fld_date").equals(day.format(Json.DMY))) return Json.s(d, "fld_route");
        return "";
    }

    /**
     * routePlanJson rows: live ones carry fld_tour_plan_det_id, template ones fld_date (dd-MM-yyyy). A new plan
     * gets one detail per day of the month, so later reads always list the whole month.
     */
    private JsonElement addRoutePlan(Req q) {
        String emp = q.s("empId");
        int month = (int) Json.d(q.s("monthNumber")), year = (int) Json.d(q.s("year"));
        if (st.user(emp) == null || month < 1 || month > 12 || year < 2000) return Json.fail("Invalid employee, month or year");
        List<JsonObject> rows = Json.objects(Json.parseArray(q.s("routePlanJson")));
        boolean any = false;
        for (JsonObject r : rows) any |= !Json.s(r, "fld_route").trim().isEmpty();
        if (!any) return Json.fail("Monthly Plan is Not Added");
        JsonObject p = plan(st, emp, month, year);
        if (p == null) {
            String id = st.nextId("route_plans", "fld_tour_plan_id", 1);
            JsonArray days = new JsonArray();
            for (LocalDate d = LocalDate.of(year, month, 1); d.getMonthValue() == month; d = d.plusDays(1)) {
                days.add(Json.obj("fld_tour_plan_det_id", id + String.format("%02d", d.getDayOfMonth()), "fld_tour_plan_id", id, "fld_date", d.format(Json.DMY),
                        "fld_route", "", "fld_day", d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH)));
            }
            p = st.add("route_plans", Json.obj("fld_tour_plan_id", id, "emp_id", emp, "fld_month", String.format("%02d", month),
                    "fld_year", String.valueOf(year), "fld_date", "", "fld_route", "", "fld_day", "", "tourDetails", days));
        }
        for (JsonObject r : rows)
            for (JsonObject d : Json.objects(p.getAsJsonArray("tourDetails")))
                if (Json.s(d, "fld_tour_plan_det_id").equals(Json.s(r, "fld_tour_plan_det_id"))
                        || Json.s(d, "fld_date").equals(Json.dmy(Json.s(r, "fld_date"))))
                    d.addProperty("fld_route", Json.s(r, "fld_route").trim());
        return Json.ok("success", "Monthly Route Plan Saved Successfully");
    }

    /** The month's plan; no plan is status false (the screen then shows its own template). */
    private JsonElement monthlyPlan(Req q) {
        int month = (int) Json.d(q.s("month"));
        JsonObject p = plan(st, q.s("empId"), month, Json.yearForMonth(month, q.s("year")));
        return p == null ? Json.fail("No Route Plan Found") : Json.ok(Json.el(List.of(p)), "Record Found");
    }

    /** The plan with only the day's detail; false when the day has no route (the app then asks for a plan). */
    private JsonElement dailyPlan(Req q) {
        LocalDate day = Json.date(q.s("date"));
        if (day == null) day = Json.today();
        JsonObject p = plan(st, q.s("empId"), day.getMonthValue(), day.getYear());
        if (p == null) return Json.fail("No Route Plan Found");
        for (JsonObject d : Json.objects(p.getAsJsonArray("tourDetails")))
            if (Json.s(d, "fld_date").equals(day.format(Json.DMY)) && !Json.s(d, "fld_route").isEmpty()) {
                JsonObject o = Json.copy(p);
                o.add("tourDetails", Json.el(List.of(d)));
                o.addProperty("fld_date", Json.s(d, "fld_date"));
                o.addProperty("fld_route", Json.s(d, "fld_route"));
                o.addProperty("fld_day", Json.s(d, "fld_day"));
                return Json.ok(Json.el(List.of(o)), "Record Found");
            }
        return Json.fail("No Route Plan Found For Today");
    }

    /** The distinct routes of the user's plan for the month of the given date (today when none). */
    private JsonElement routes(Req q) {
        LocalDate day = Json.date(q.s("date"));
        if (day == null) day = Json.today();
        JsonObject p = plan(st, q.s("empId"), day.getMonthValue(), day.getYear());
        List<String> seen = new ArrayList<>();
        JsonArray a = new JsonArray();
        if (p != null)
            for (JsonObject d : Json.objects(p.getAsJsonArray("tourDetails"))) {
                String r = Json.s(d, "fld_route");
                if (!r.isEmpty() && !seen.contains(r)) {
                    seen.add(r);
                    a.add(Json.obj("fld_route", r));
                }
            }
        return Json.ok(a, a.size() == 0 ? "Record Not Found" : "Record Found");
    }

    static String first(String v, String def) {
        return v == null || v.isEmpty() ? def : v;
    }
}
