// Part of the stand-in for the company backend, which cannot be had: payment collections, outstanding, self targets and target-vs-achievement reports.
package com.fenlenor.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Collections (status texts Pending / Approved / Cancelled) the app enters are stored Approved: approval is an office
 * task the app has no call for, and the collection target (which asks for Approved ones) counts what is entered; seeded
 * ones keep the status the office left. Achievements are computed from the store: sales from the user's non-cancelled orders of the
 * month, collections from the user's non-cancelled collections (narrowed to strStatus when sent), calls and
 * enquiries from the telecaller's call log and follow-ups. Targets come from users[].targets, or for sales from the
 * month's self targets when no sales target is assigned. Outstanding = dispatched order value less non-cancelled payments.
 */
final class CollectionsTargetsHandlers {
    private final Store st;

    CollectionsTargetsHandlers(Store st) {
        this.st = st;
    }

    void register(Map<String, Function<Req, JsonElement>> r) {
        r.put("submitPaymentDetails", this::submitPayment);
        r.put("getCollectionList", this::collectionList);
        r.put("getCollectionWiseTarget", this::collectionTarget);
        r.put("getDealerOutstanding", this::dealerOutstanding);
        r.put("getDealerwiseOutstanding", this::dealerwiseOutstanding);
        r.put("getEmployeeAchievementProductWise", this::productWise);
        r.put("submitSelfTarget", this::submitSelfTarget);
        r.put("getSelfTargetList", this::selfTargets);
        r.put("getLumsumTargetAchievement", q -> telecallerTarget(q, "lumpsum"));
        r.put("getCallingTargetAchievement", q -> telecallerTarget(q, "calls"));
        r.put("getEnquiryTargetAchievement", q -> telecallerTarget(q, "enquiry"));
    }

    private JsonElement submitPayment(Req q) {
        String user = q.s("userId"), mode = q.s("strPaymentMode");
        JsonObject outlet = st.find("outlets", "fld_outlet_id", q.s("dealerId"));
        double amount = Json.d(q.s("strAmount"));
        if (st.user(user) == null || outlet == null) return Json.fail("Please select dealer");
        if (amount <= 0 || mode.isEmpty() || mode.startsWith("Select")) return Json.fail("Please enter a valid amount and payment mode");
        String txn = q.s("strTransactionNo");
        st.add("collections", Json.obj("fld_pc_id", st.nextId("collections", "fld_pc_id", 1), "fld_pc_user_id", user,
                "fld_outlet_id", Json.s(outlet, "fld_outlet_id"), "date", Json.iso(Json.today()), "fld_pc_payment_mode", mode,
                "fld_pc_payment_amount", Json.money(amount), "fld_transaction_no", txn, "fld_pc_cheque_no", mode.equals("Cheque") ? txn : "",
                "fld_pc_cheque_date", q.s("strChequeDate"), "fld_pc_bank_name", q.s("strBankName"),
                "fld_pc_deposit_bank_name", q.s("strDepositBankName"), "fld_pc_branch_name", q.s("strDepositBrachName"),
                "fld_pc_rtgs_no", mode.equals("RTGS") ? txn : "", "fld_pc_neft_no", mode.equals("NEFT") ? txn : "",
                "fld_status", "Approved", "images", st.saveAll("collections", q)));
        return Json.ok("success", "Payment Details Submitted Successfully");
    }

    private List<JsonObject> collections(String user, int month, int year, String status) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : st.t("collections"))
            if ((Json.s(c, "fld_pc_user_id").equals(user) || Json.s(c, "fld_outlet_id").equals(user)) && Json.inMonth(Json.s(c, "date"), month, year)
                    && (status.isEmpty() ? !Json.s(c, "fld_status").equals("Cancelled") : Json.s(c, "fld_status").equalsIgnoreCase(status)))
                l.add(c);
        return l;
    }

    /** The month's collections of the status, newest first, then one row whose fld_pc_payment_amount is the total; none is false. */
    private JsonElement collectionList(Req q) {
        int month = (int) Json.d(q.s("strMonth"));
        List<JsonObject> l = new ArrayList<>();
        double total = 0;
        for (JsonObject c : collections(q.s("userId"), month, Json.yearForMonth(month, q.s("strYear")), q.s("strStatus"))) {
            JsonObject r = Json.copy(c);
            r.addProperty("fld_pc_payment_date", Json.dmy(Json.s(c, "date")));
            r.addProperty("fld_pc_cheque_date", Json.date(Json.s(c, "fld_pc_cheque_date")) == null ? Json.s(c, "fld_pc_cheque_date") : Json.dmy(Json.s(c, "fld_pc_cheque_date")));
            r.addProperty("fld_outlet_name", Json.s(st.find("outlets", "fld_outlet_id", Json.s(c, "fld_outlet_id")), "fld_outlet_name"));
            r.addProperty("fld_grand_total", Json.s(c, "fld_pc_payment_amount"));
            total += Json.d(c, "fld_pc_payment_amount");
            l.add(0, r);
        }
        if (l.isEmpty()) return Json.fail("No Collection found.!");
        l.add(Json.obj("fld_pc_payment_amount", Json.money(total), "fld_grand_total", Json.money(total), "fld_status", "", "fld_outlet_name", "Total"));
        return Json.ok(Json.el(l), "Record Found");
    }

    private double target(String user, String key) {
        JsonObject t = st.user(user) == null ? null : st.user(user).getAsJsonObject("targets");
        return Json.d(t, key);
    }

    private JsonElement collectionTarget(Req q) {
        String emp = AttendanceHandlers.first(q.s("empId"), q.s("userId"));
        int month = (int) Json.d(q.s("strMonth"));
        if (st.user(emp) == null) return Json.fail("User not found");
        double target = target(emp, "collection"), done = 0;
        for (JsonObject c : collections(emp, month, Json.yearForMonth(month, q.s("strYear")), q.s("strStatus"))) done += Json.d(c, "fld_pc_payment_amount");
        return Json.ok(Json.obj("assignedCollectionTarget", target, "TotalCollection", done, "pendingTarget", Math.max(0, target - done),
                "percentage", Json.pct(done, target)), "Record Found");
    }

    private double paid(String dealer) {
        double p = 0;
        for (JsonObject c : st.t("collections"))
            if (Json.s(c, "fld_outlet_id").equals(dealer) && !Json.s(c, "fld_status").equals("Cancelled")) p += Json.d(c, "fld_pc_payment_amount");
        return p;
    }

    /** Per order of the dealer (oldest first): amount, dispatched value, and payments applied oldest order first. */
    private JsonElement dealerOutstanding(Req q) {
        String dealer = q.s("dealerId");
        if (st.find("outlets", "fld_outlet_id", dealer) == null) return Json.fail("Dealer not found");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : st.t("orders"))
            if (Json.s(o, "fld_outlet_id").equals(dealer) && !Json.s(o, "fld_status").equals("3")) orders.add(o);
        orders.sort((a, b) -> Json.s(a, "date").compareTo(Json.s(b, "date")));
        double left = paid(dealer);
        List<JsonObject> l = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            JsonObject o = orders.get(i);
            double dispatch = OrdersHandlers.dispatchAmount(o), applied = i == orders.size() - 1 ? left : Math.min(left, dispatch);
            left -= applied;
            l.add(Json.obj("fld_order_no", Json.s(o, "fld_order_no"), "fld_order_id", Json.s(o, "fld_order_id"), "fld_order_date", Json.dmy(Json.s(o, "date")),
                    "orderAmount", Json.s(o, "fld_grand_total"), "dispatchAmount", Json.money(dispatch), "totalPaid", Json.money(applied)));
        }
        return Json.ok(Json.el(l), l.isEmpty() ? "No Outstanding's Available.!" : "Record Found");
    }

    /** Per dealer of the employee's team with dispatches or payments: dispatched value and payments. */
    private JsonElement dealerwiseOutstanding(Req q) {
        String emp = q.s("empId");
        if (st.user(emp) == null) return Json.fail("User not found");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.t("outlets")) {
            String id = Json.s(o, "fld_outlet_id");
            JsonObject owner = st.user(Json.s(o, "emp_id"));
            if (!Json.s(o, "emp_id").equals(emp) && !Json.s(owner, "reporting_to").equals(emp)) continue;
            double dispatch = 0, paid = paid(id);
            for (JsonObject ord : st.t("orders")) if (Json.s(ord, "fld_outlet_id").equals(id)) dispatch += OrdersHandlers.dispatchAmount(ord);
            if (dispatch > 0 || paid > 0)
                l.add(Json.obj("fld_dealer_id", id, "fld_outlet_name", Json.s(o, "fld_outlet_name"), "dispatchAmount", Json.money(dispatch), "totalPaid", Json.money(paid)));
        }
        return Json.ok(Json.el(l), l.isEmpty() ? "No Outstanding's Available.!" : "Record Found");
    }

    private List<JsonObject> orders(String emp, int month, int year) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.t("orders"))
            if (Json.s(o, "fld_emp_id").equals(emp) && !Json.s(o, "fld_status").equals("3") && Json.inMonth(Json.s(o, "date"), month, year)) l.add(o);
        return l;
    }

    private JsonObject selfTarget(String user, int month, int year) {
        for (JsonObject t : st.t("self_targets"))
            if (Json.s(t, "fld_user_id").equals(user) && (int) Json.d(t, "fld_month") == month && (int) Json.d(t, "fld_year") == year) return t;
        return null;
    }

    /**
     * Sales target vs orders of the month, collection target vs collections, and per packing: the self target
     * (amount, quantity in cases) against ordered value and cases. Without an assigned sales target the self targets sum up to it.
     */
    private JsonElement productWise(Req q) {
        String emp = AttendanceHandlers.first(q.s("empId"), q.s("user_id"));
        int month = (int) Json.d(q.s("monthNo"));
        int year = Json.yearForMonth(month, q.s("targetForYear"));
        if (st.user(emp) == null) return Json.fail("User not found");
        Map<String, double[]> rows = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        JsonObject self = selfTarget(emp, month, year);
        double selfTotal = 0, sale = 0, collected = 0;
        if (self != null)
            for (JsonObject d : Json.objects(self.getAsJsonArray("Details"))) {
                double[] r = rows.computeIfAbsent(Json.s(d, "product_details_id"), k -> new double[4]);
                r[0] += Json.d(d, "fld_target");
                r[1] += Json.d(d, "fld_target_qty");
                selfTotal += Json.d(d, "fld_target");
                names.put(Json.s(d, "product_details_id"), Json.s(d, "fld_product_name"));
            }
        for (JsonObject o : orders(emp, month, year)) {
            sale += Json.d(o, "fld_grand_total");
            for (JsonObject d : Json.objects(o.getAsJsonArray("orderDetails"))) {
                double[] r = rows.computeIfAbsent(Json.s(d, "fld_product_details_id"), k -> new double[4]);
                r[2] += Json.d(d, "fld_product_amt");
                r[3] += Json.d(d, "fld_total_case_quantity");
                JsonObject[] pp = CatalogHandlers.packing(st, Json.s(d, "fld_product_details_id"));
                names.putIfAbsent(Json.s(d, "fld_product_details_id"), pp == null ? Json.s(d, "fld_product_name") : CatalogHandlers.packingName(pp[0], pp[1]));
            }
        }
        for (JsonObject c : collections(emp, month, year, "")) collected += Json.d(c, "fld_pc_payment_amount");
        List<JsonObject> details = new ArrayList<>();
        for (Map.Entry<String, double[]> e : rows.entrySet()) {
            double[] r = e.getValue();
            details.add(Json.obj("fld_product_name", names.get(e.getKey()), "target", Json.money(r[0]), "achieved", Json.money(r[2]),
                    "achievedPercentage", Json.money(Json.pct(r[2], r[0])), "targetAmount", Json.money(r[0]), "achievedAmount", Json.money(r[2]),
                    "achievedAmountPercentage", Json.money(Json.pct(r[2], r[0])), "targetQty", Json.num(r[1]), "achievedQty", Json.num(r[3]),
                    "achievedQtyPercentage", Json.money(Json.pct(r[3], r[1]))));
        }
        double assigned = target(emp, "sales");
        return Json.ok(Json.obj("target", assigned > 0 ? assigned : selfTotal, "achievedSale", sale,
                "targetCollection", target(emp, "collection"), "achievedCollection", collected, "details", details), "Record Found");
    }

    /** productJsonString rows {product_id, product_details_id, product_name, quantity (the amount), Actualqty (cases)}; replaces the month's target. */
    private JsonElement submitSelfTarget(Req q) {
        String user = q.s("userId");
        int month = (int) Json.d(q.s("month")), year = (int) Json.d(q.s("year"));
        if (st.user(user) == null || month < 1 || month > 12 || year < 2000) return Json.fail("Please select month and year");
        List<JsonObject> details = new ArrayList<>();
        JsonObject old = selfTarget(user, month, year);
        String id = old != null ? Json.s(old, "fld_self_target_id") : st.nextId("self_targets", "fld_self_target_id", 1);
        for (JsonObject it : Json.objects(Json.parseArray(q.s("productJsonString"))))
            if (Json.d(it, "quantity") > 0 || Json.d(it, "Actualqty") > 0)
                details.add(Json.obj("fld_self_target_detail_id", id + String.format("%03d", details.size() + 1),
                        "product_id", Json.s(it, "product_id"), "product_details_id", Json.s(it, "product_details_id"),
                        "fld_product_name", Json.s(it, "product_name"), "fld_target", Json.money(Json.d(it, "quantity")),
                        "fld_target_qty", Json.num(Json.d(it, "Actualqty"))));
        if (details.isEmpty()) return Json.fail("Please enter at least one product quantity");
        if (old != null) st.t("self_targets").remove(old);
        st.add("self_targets", Json.obj("fld_self_target_id", id, "fld_user_id", user, "fld_month", String.valueOf(month),
                "fld_year", String.valueOf(year), "Details", details));
        return Json.ok("success", "Self Target Submitted Successfully");
    }

    private JsonElement selfTargets(Req q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : st.t("self_targets")) if (Json.s(t, "fld_user_id").equals(q.s("userId"))) l.add(t);
        l.sort((a, b) -> Double.compare(Json.d(b, "fld_year") * 12 + Json.d(b, "fld_month"), Json.d(a, "fld_year") * 12 + Json.d(a, "fld_month")));
        return Json.ok(Json.el(l), l.isEmpty() ? "No Self Target Found" : "Record Found");
    }

    /** lumpsum: value of the telecaller's farmer orders; calls: calls logged; enquiry: follow-ups marked as enquiry. */
    private JsonElement telecallerTarget(Req q, String kind) {
        String emp = q.s("empId");
        int month = (int) Json.d(q.s("monthNo"));
        int year = Json.yearForMonth(month, q.s("targetForYear"));
        if (st.user(emp) == null) return Json.fail("User not found");
        double done = 0;
        if (kind.equals("lumpsum")) {
            for (JsonObject o : orders(emp, month, year)) if (!Json.s(o, "fld_farmer_id").isEmpty()) done += Json.d(o, "fld_grand_total");
        } else if (kind.equals("calls")) {
            for (JsonObject c : st.t("calls")) if (Json.s(c, "user_id").equals(emp) && Json.inMonth(Json.s(c, "date"), month, year)) done++;
        } else {
            for (JsonObject f : st.t("followups"))
                if (Json.s(f, "user_id").equals(emp) && Json.inMonth(Json.s(f, "date"), month, year) && Json.s(f, "enquiry_status").equalsIgnoreCase("yes")) done++;
        }
        double target = target(emp, kind);
        return Json.ok(Json.obj("target", Json.num(target), "achievedSale", Json.num(done), "pendingTarget", Json.num(Math.max(0, target - done)),
                "percentage", Json.money(Json.pct(done, target)), "details", new JsonObject()), "Record Found");
    }
}
