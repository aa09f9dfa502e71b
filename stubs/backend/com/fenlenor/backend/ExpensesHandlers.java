// Part of the stand-in for the company backend, which cannot be had: daily expense entry, its date status, DA and the expense list.
package com.fenlenor.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class ExpensesHandlers {
    private final Store st;

    ExpensesHandlers(Store st) {
        this.st = st;
    }

    void register(Map<String, Function<Req, JsonElement>> r) {
        r.put("getExpensesStatus", this::dateStatus);
        r.put("getExpenseParameters", q -> Json.ok(Store.arr(st.t("expense_parameters")), "Record Found"));
        r.put("getDaAmount", this::da);
        r.put("add_expense_details", this::add);
        r.put("getExpenses", this::list);
    }

    static JsonObject expenseOn(Store st, String user, String isoDate) {
        for (JsonObject e : st.t("expenses"))
            if (Json.s(e, "user_id").equals(user) && Json.s(e, "date").equals(isoDate)) return e;
        return null;
    }

    /** exp_status: 1 already filed, 3 no in-punch that day, 2 still punched in (out-punch first), 0 the form. */
    private JsonElement dateStatus(Req q) {
        String user = q.s("user_id");
        LocalDate day = Json.date(q.s("expenses_date"));
        if (st.user(user) == null || day == null) return Json.fail("Invalid user or date");
        JsonObject t = AttendanceHandlers.transactionOn(st, user, day);
        int status = expenseOn(st, user, Json.iso(day)) != null ? 1 : t == null ? 3 : Json.s(t, "out_date").isEmpty() ? 2 : 0;
        return Json.ok(Json.obj("exp_status", status, "allow_day", st.setting("allow_day", 3)), "Record Found");
    }

    private JsonElement da(Req q) {
        JsonObject u = st.user(q.s("userId"));
        JsonObject d = st.find("designations", "fld_designation_id", Json.s(u, "designation_id"));
        return d == null ? Json.fail("DA not assigned") : Json.ok(Json.el(List.of(d)), "Record Found");
    }

    /**
     * expenseJson repeats a fld_exp_id once per image (and once more when none matched): the amount is taken once per
     * id and every non-empty base64 fldImageName is saved as a JPEG under uploads/expenses/. Legacy pictures[] parts too.
     */
    private JsonElement add(Req q) {
        String user = q.s("user_id");
        LocalDate day = Json.date(q.s("expenses_date"));
        if (st.user(user) == null || day == null) return Json.fail("Invalid user or date");
        if (expenseOn(st, user, Json.iso(day)) != null) return Json.fail("Expense already submitted for " + day.format(Json.DMY));
        Map<String, Double> amounts = new LinkedHashMap<>();
        Map<String, List<String>> images = new LinkedHashMap<>();
        for (JsonObject it : Json.objects(Json.parseArray(q.s("expenseJson")))) {
            String id = Json.s(it, "fld_exp_id");
            amounts.putIfAbsent(id, Json.d(it, "Amount"));
            images.putIfAbsent(id, new ArrayList<>());
            String b64 = Json.s(it, "fldImageName");
            if (!b64.isEmpty()) {
                try {
                    images.get(id).add(st.save("expenses", user + "_" + day + "_" + id + ".jpg", Base64.getMimeDecoder().decode(b64)));
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
        JsonObject e = Json.obj("fld_expense_id", st.nextId("expenses", "fld_expense_id", 1), "user_id", user, "date", Json.iso(day),
                "fld_visited_place", q.s("visited_place"), "fld_travelling_mode", q.s("travaling_mode"),
                "fld_status", "0", "fld_paid_amount", "0", "fld_approve_amount", "0", "fld_daily_tot_paid", "0",
                "fld_daily_allowance", Json.money(Json.d(q.s("daAmount"))), "da_type", q.s("daType"), "journy_to", q.s("journy_to"),
                "starting_km", q.s("starting_kilometer"), "closing_km", q.s("closing_kilometer"), "total_km", q.s("total_kilometer"),
                "remark", q.s("remark"), "items", Json.el(amounts), "images", Json.el(images), "files", st.saveAll("expenses", q));
        double sum = Json.d(q.s("daAmount"));
        for (JsonObject p : st.t("expense_parameters")) {
            double a = amounts.getOrDefault(Json.s(p, "fld_exp_id"), 0.0);
            if (Json.s(p, "fld_exp_id").equals("1") && a == 0) a = Json.d(q.s("travaling_amount"));
            sum += a;
            String col = Json.s(p, "column");
            if (!col.isEmpty()) e.addProperty(col, Json.money(Json.d(e, col) + a));
        }
        sum += Json.d(q.s("other_expenses"));
        double total = Json.d(q.s("total_amount"));
        e.addProperty("fld_daily_tot", Json.money(total > 0 ? total : sum));
        st.add("expenses", e);
        return Json.ok("success", "Expense Submitted Successfully");
    }

    /** GlobalRetroResponse {message, result, response}: the user's expenses between dd-MM-yyyy dates, newest first, 15 a page. */
    private JsonElement list(Req q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : st.t("expenses"))
            if (Json.s(e, "user_id").equals(q.s("userId")) && Json.between(Json.s(e, "date"), q.s("fromDate"), q.s("toDate"))) {
                JsonObject r = Json.copy(e);
                r.addProperty("fld_expense_date", Json.dmy(Json.s(e, "date")));
                l.add(r);
            }
        l.sort((a, b) -> Json.s(b, "date").compareTo(Json.s(a, "date")));
        l = Json.page(l, q.i("startLimit", 0), 15);
        return Json.obj("status", !l.isEmpty(), "message", l.isEmpty() ? "Record Not Found" : "Record Found", "result", l, "response", !l.isEmpty());
    }
}
