// Part of the stand-in for the company backend, which cannot be had: login, user type, start-up data, notifications, location uploads.
package com.fenlenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

/**
 * Maps action names to handlers that answer from the shared Store: login matches a user row and,
 * for non-dealers, adds location settings and the last punch position; the other handlers return a
 * user's type, the newest "updated" stamps, reporting employees and notifications sorted newest
 * first, and save uploaded location or GPS points tagged with the user, transaction and receipt
 * time.
 */
final class UsersHandlers {
    private final Store st;

    UsersHandlers(Store st) {
        this.st = st;
    }

    void register(Map<String, Function<Req, JsonElement>> r) {
        r.put("user_login", this::login);
        r.put("getUserType", this::userType);
        r.put("getUpdatedDate", this::updatedDate);
        r.put("getMockLocationStatus", q -> Json.ok(Json.el(List.of(Json.obj("fld_mock_location_enable",
                Json.s(st.settings, "mock_location_enable")))), "Record Found"));
        r.put("getReportingEmployee", this::reportingEmployees);
        r.put("getNotificationList", this::notifications);
        r.put("getWhatsappMessage", q -> Json.ok(Store.arr(st.t("whatsapp")), "Record Found"));
        r.put("addLocationNew", q -> points("locations", q, q.s("strAllLocations")));
        r.put("addGpsInfo", q -> points("gps_info", q, q.s("strAllGpsInfo")));
    }

    /** Volley: status is a string; non-dealers also get the location settings Fragment_Login and App read with getInt/getDouble. */
    private JsonElement login(Req q) {
        String name = q.s("username"), pass = q.s("password");
        if (name.isEmpty() || pass.isEmpty()) return Json.obj("status", "error");
        JsonObject u = null;
        for (JsonObject x : st.t("users"))
            if (Json.s(x, "username").equalsIgnoreCase(name) && Json.s(x, "password").equals(pass)) u = x;
        if (u == null) return Json.obj("status", "invalid_user");
        if (!"1".equals(Json.s(u, "fld_status"))) return Json.obj("status", "deactive_user");
        u.addProperty("mobile_info", q.s("mobileInfo"));
        String id = Json.s(u, "fld_id"), type = Json.s(u, "fld_login_type");
        JsonObject res = Json.obj("status", "success", "user_id", id, "user_name", Json.s(u, "fld_adm_name"), "user_type", type);
        if (type.equals("Dealer")) return res;
        double[] last = lastPosition(u);
        JsonObject open = AttendanceHandlers.openTransaction(st, id);
        res.addProperty("minLocationRadius", st.setting("definedRadius", 500));
        res.addProperty("minLocationCheckCount", st.setting("minLocationCheckCount", 3));
        res.addProperty("lastLatitude", last[0]);
        res.addProperty("lastLongitude", last[1]);
        res.addProperty("locationTryTimeout", st.setting("locationTryTimeout", 30));
        res.addProperty("inPunch", String.valueOf(open != null && Json.s(open, "date").equals(Json.iso(Json.today()))));
        return res;
    }

    /** The last punch position of the user, else the home position of the seed. */
    private double[] lastPosition(JsonObject u) {
        double[] p = {Json.d(u, "lat"), Json.d(u, "lng")};
        for (JsonObject t : st.t("transactions"))
            if (Json.s(t, "user_id").equals(Json.s(u, "fld_id")) && Json.d(t, "latitude") != 0)
                p = new double[]{Json.d(t, "latitude"), Json.d(t, "longitude")};
        return p;
    }

    private JsonElement userType(Req q) {
        JsonObject u = st.user(q.s("user_id"));
        if (u == null) return Json.fail("No data found");
        return Json.ok(Json.el(List.of(Json.obj("fld_id", Json.s(u, "fld_id"), "fld_adm_name", Json.s(u, "fld_adm_name"),
                "fld_status", Json.s(u, "fld_status"), "fld_login_type", Json.s(u, "fld_login_type")))), "Record Found");
    }

    /** The newest "updated" stamp of the catalogue and of each gallery type; the app refetches whatever changed. */
    private JsonElement updatedDate(Req q) {
        JsonObject o = Json.obj("maxDateProduct", max(st.t("products"), null), "maxDateCertificates", max(st.t("gallery"), "CERTIFICATES"),
                "maxDateAudio", max(st.t("gallery"), "AUDIO"), "maxDateVideo", max(st.t("gallery"), "VIDEO"),
                "maxDateNews", max(st.t("gallery"), "NEWS"), "maxDateCropSchedule", max(st.t("gallery"), "CROPSCHEDULE"));
        return o;
    }

    private static String max(List<JsonObject> l, String galleryType) {
        String m = "";
        for (JsonObject o : l)
            if ((galleryType == null || galleryType.equals(Json.s(o, "fld_gallery_type"))) && Json.s(o, "updated").compareTo(m) > 0)
                m = Json.s(o, "updated");
        return m;
    }

    private JsonElement reportingEmployees(Req q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : st.t("users"))
            if (Json.s(u, "reporting_to").equals(q.s("empId")) && Json.has(Json.s(u, "fld_adm_name"), q.s("searchText")))
                l.add(Json.obj("fld_adm_name", Json.s(u, "fld_adm_name"), "fld_id", Json.s(u, "fld_id")));
        return Json.ok(Json.el(l), l.isEmpty() ? "Record Not Found" : "Record Found");
    }

    /** Volley: a bare array, newest first, for a logged-in user (isLogin "true"): an empty user_id means every user. */
    private JsonElement notifications(Req q) {
        JsonArray a = new JsonArray();
        if (!"true".equals(q.s("isLogin")) || st.user(q.s("userId")) == null) return a;
        List<JsonObject> l = new ArrayList<>(st.t("notifications"));
        l.sort((x, y) -> sentAt(y).compareTo(sentAt(x)));
        for (JsonObject n : l)
            if (Json.s(n, "user_id").isEmpty() || Json.s(n, "user_id").equals(q.s("userId")))
                a.add(Json.obj("fld_notification_id", Json.s(n, "fld_notification_id"), "fld_title", Json.s(n, "fld_title"),
                        "fld_message", Json.s(n, "fld_message"), "notificationDate", Json.dmy(Json.s(n, "date")),
                        "notificationTime", Json.s(n, "time")));
        return a;
    }

    /** "yyyy-MM-dd HH:mm" of a notification's date and its "hh:mm AM" time, for sorting. */
    private static String sentAt(JsonObject n) {
        return Json.s(n, "date") + " " + LocalTime.parse(Json.s(n, "time").toUpperCase(), DateTimeFormatter.ofPattern("hh:mm a", Locale.US));
    }

    /** Stores each uploaded point with the user and transaction; an empty list is refused (the app empties its table on success). */
    private JsonElement points(String table, Req q, String json) {
        List<JsonObject> l = Json.objects(Json.parseArray(json));
        if (st.user(q.s("userId")) == null) return Json.fail("User not found");
        if (l.isEmpty()) return Json.fail("No records to save");
        for (JsonObject p : l) {
            p.addProperty("user_id", q.s("userId"));
            p.addProperty("daily_tran_id", q.s("dailyTranId"));
            p.addProperty("received", Json.iso(Json.today()) + " " + Json.now());
            st.add(table, p);
        }
        return Json.ok("success", l.size() + " records saved");
    }
}
