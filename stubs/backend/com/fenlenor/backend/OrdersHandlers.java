// Part of the stand-in for the company backend, which cannot be had: dealer and telecaller-farmer orders and their history.
package com.fenlenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Orders arrive as the app's cart rows (productJsonString: TblCartProducts fields productDetailsId, caseQuantity,
 * quantity, totalAmount, mrp, ...). Status codes: 0 Pending, 1 Approved, 2 Dispatch, 3 Cancelled, 4 Partial
 * Dispatch (fld_dispatch_amount). Seeded orders list the same cart rows under "items".
 */
final class OrdersHandlers {
    private final Store st;

    OrdersHandlers(Store st) {
        this.st = st;
        completeSeeded(st);
    }

    static void completeSeeded(Store st) {
        for (JsonObject o : st.t("orders"))
            if (!o.has("orderDetails")) fill(st, o, Json.objects(o.getAsJsonArray("items")));
    }

    void register(Map<String, Function<Req, JsonElement>> r) {
        r.put("placeOrder", q -> place(q, q.s("orderTypeId"), q.s("farmerId")));
        r.put("teleCallerFarmerPlaceOrder", q -> place(q, q.s("orderTypeId"), q.s("farmerId")));
        r.put("getOrderList", this::orderList);
        r.put("getTelecallerFarmerOrderList", this::telecallerOrderList);
    }

    static double dispatchAmount(JsonObject o) {
        String s = Json.s(o, "fld_status");
        return s.equals("2") ? Json.d(o, "fld_grand_total") : s.equals("4") ? Json.d(o, "fld_dispatch_amount") : 0;
    }

    private JsonElement place(Req q, String outletId, String farmerId) {
        String emp = q.s("empId");
        if (st.user(emp) == null) return Json.fail("User not found");
        List<JsonObject> items = Json.objects(Json.parseArray(q.s("productJsonString")));
        if (items.isEmpty()) return Json.fail("Order should contain at least one product.!");
        if (st.find("outlets", "fld_outlet_id", outletId) == null && st.find("tc_farmers", "fld_telecaller_farmer_id", farmerId) == null)
            return Json.fail("Please select dealer");
        String id = st.nextId("orders", "fld_order_id", 1);
        JsonObject o = Json.obj("fld_order_id", id, "date", Json.iso(Json.today()), "fld_emp_id", emp, "fld_outlet_id", outletId,
                "fld_farmer_id", farmerId, "fld_status", "0", "fld_demo_type", AttendanceHandlers.first(q.s("isDemoOrder"), "no"),
                "fld_scheme_type", q.s("schemeType"), "fld_remark", q.s("remark"), "fld_order_type", q.s("orderType"),
                "fld_user_type", q.s("user_type"), "fld_pricing_id", q.s("multiplepriceId"), "fld_dispatch_amount", "0");
        fill(st, o, items);
        st.add("orders", o);
        return Json.ok("success", "Order " + Json.s(o, "fld_order_no") + " Placed Successfully");
    }

    /** Order number, detail rows, total cases and grand total from the cart rows. */
    private static void fill(Store st, JsonObject o, List<JsonObject> items) {
        String id = Json.s(o, "fld_order_id");
        o.addProperty("fld_order_no", "ORD" + Json.s(o, "date").replace("-", "").substring(0, 6) + String.format("%04d", Integer.parseInt(id)));
        JsonArray details = new JsonArray();
        double total = 0, cases = 0;
        boolean farmer = "farmer".equals(Json.s(o, "fld_user_type"));
        int n = 1;
        for (JsonObject it : items) {
            JsonObject[] pp = CatalogHandlers.packing(st, Json.num(Json.d(it, "productDetailsId")));
            // caseQuantity is what the user typed: cases of unitsPerCase for a dealer order, units for a farmer order
            // ("quantity" is only refreshed when a line is edited on the confirm screen).
            double cs = Json.d(it, "caseQuantity"), qty = farmer ? cs : cs * Math.max(1, Json.d(it, "unitsPerCase")), amt = Json.d(it, "totalAmount");
            if (amt <= 0) amt = Json.d(it, "mrp") * qty;
            total += amt;
            cases += cs;
            String path = pp == null ? Json.s(it, "productImage") : Json.s(pp[0], "fld_product_path").split(",")[0].trim();
            details.add(Json.obj("fld_details_id", id + String.format("%02d", n++), "fld_product_id", pp == null ? Json.num(Json.d(it, "productId")) : Json.s(pp[0], "fld_product_id"),
                    "fld_product_details_id", Json.num(Json.d(it, "productDetailsId")),
                    "fld_product_name", pp == null ? Json.s(it, "productName") : Json.s(pp[0], "fld_product_name"), "fld_product_path", path,
                    "fld_packing", pp == null ? Json.s(it, "packingSize") : Json.s(pp[1], "fld_packing"), "fld_unit", pp == null ? "" : Json.s(pp[1], "fld_unit"),
                    "fld_qty", Json.num(qty), "fld_product_qty", Json.num(qty), "fld_total_case_quantity", Json.num(cs),
                    "fld_rate", Json.money(Json.d(it, "mrp")), "fld_product_amt", Json.money(amt)));
        }
        o.add("orderDetails", details);
        o.addProperty("fld_total_qty", Json.num(cases));
        o.addProperty("fld_grand_total", Json.money(total));
        o.remove("items");
    }

    /** A reply row: the stored order plus display date and the names of dealer, employee and farmer. */
    private JsonObject row(JsonObject o) {
        JsonObject r = Json.copy(o), outlet = st.find("outlets", "fld_outlet_id", Json.s(o, "fld_outlet_id"));
        JsonObject farmer = st.find("tc_farmers", "fld_telecaller_farmer_id", Json.s(o, "fld_farmer_id"));
        r.addProperty("fld_order_date", Json.dmy(Json.s(o, "date")));
        r.addProperty("fld_outlet_name", Json.s(outlet, "fld_outlet_name"));
        r.addProperty("fld_adm_name", st.userName(Json.s(o, "fld_emp_id")));
        r.addProperty("fld_telecaller_farmer_name", Json.s(farmer, "fld_telecaller_farmer_name"));
        r.addProperty("fld_mobile_number", farmer != null ? Json.s(farmer, "fld_mobile_number") : Json.s(outlet, "fld_outletper_mobile"));
        r.addProperty("fld_address", farmer != null ? String.join(", ", Json.s(farmer, "fld_taluka_name"), Json.s(farmer, "fld_dist_name"))
                : Json.s(outlet, "fld_outlet_address"));
        return r;
    }

    private List<JsonObject> newestFirst(List<JsonObject> l) {
        l.sort((a, b) -> Json.s(b, "date").compareTo(Json.s(a, "date")) != 0 ? Json.s(b, "date").compareTo(Json.s(a, "date"))
                : Double.compare(Json.d(b, "fld_order_id"), Json.d(a, "fld_order_id")));
        return l;
    }

    /** Orders the user placed, or (for a dealer login) placed for the dealer; filtered by status and dd-MM-yyyy dates. */
    private JsonElement orderList(Req q) {
        String emp = q.s("empId"), status = q.s("status");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.t("orders"))
            if ((Json.s(o, "fld_emp_id").equals(emp) || Json.s(o, "fld_outlet_id").equals(emp))
                    && (status.isEmpty() || status.equals(Json.s(o, "fld_status"))) && Json.between(Json.s(o, "date"), q.s("fromdate"), q.s("todate")))
                l.add(row(o));
        return Json.ok(Json.el(newestFirst(l)), l.isEmpty() ? "No Orders found.!" : "Record Found");
    }

    private JsonElement telecallerOrderList(Req q) {
        String emp = q.s("empId"), status = q.s("status");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.t("orders")) {
            if (!Json.s(o, "fld_emp_id").equals(emp) || Json.s(o, "fld_farmer_id").isEmpty()) continue;
            JsonObject r = row(o);
            if ((status.isEmpty() || status.equals(Json.s(o, "fld_status"))) && Json.between(Json.s(o, "date"), q.s("fromdate"), q.s("todate"))
                    && Json.has(Json.s(r, "fld_telecaller_farmer_name"), q.s("farmer_name"))) l.add(r);
        }
        return Json.ok(Json.el(newestFirst(l)), l.isEmpty() ? "No Orders found.!" : "Record Found");
    }
}
