// Part of the stand-in for the company backend, which cannot be had: products, rates, price lists, stock, crops, areas and gallery.
package com.fenlenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class CatalogHandlers {
    private static final String[] VOLLEY_PRODUCT_KEYS = {"fld_product_id", "fld_product_name", "fld_product_path", "fld_product_contents",
            "fld_product_dosage", "fld_product_short_details", "fld_product_content_hindi", "fld_product_content_marathi",
            "fld_product_name_marathi", "fld_product_name_hindi"};
    private final Store st;

    CatalogHandlers(Store st) {
        this.st = st;
    }

    void register(Map<String, Function<Req, JsonElement>> r) {
        r.put("get_category_product_details", q -> categoriesWithProducts());
        r.put("getCategoriesForOrder", q -> Json.ok(categories(true), "Record Found"));
        r.put("getProductsForStock", q -> Json.ok(categories(false), "Record Found"));
        r.put("getCategory", q -> Json.ok(select("categories", q.s("searchText"), "fld_category_name",
                "fld_category_id", "fld_category_name"), "Record Found"));
        r.put("getProductDetailRatesNew", q -> rates(q.s("categoryId"), q.s("multiple_type_id")));
        r.put("getProductDetailRates", q -> rates(q.s("categoryId"), q.s("multiple_type_id")));
        r.put("getProductDetailRatesForTelecallerFarmer", q -> rates(q.s("categoryId"), farmerPriceList()));
        r.put("getMultiplePriceList", this::priceLists);
        r.put("getProductsForSearch", q -> Json.ok(select("products", q.s("searchText"), "fld_product_name",
                "fld_product_id", "fld_product_name"), "Record Found"));
        r.put("getProductListForTarget", q -> productsForTarget());
        r.put("getProductStock", this::productStock);
        r.put("addStock", this::addStock);
        r.put("getCropDetails", q -> Json.ok(select("crops", "", "fld_crop_name", "fld_crop_id", "fld_crop_name"), "Record Found"));
        r.put("getCropsAndVariety", q -> cropsAndVarieties());
        r.put("getStageDetails", q -> Json.ok(Store.arr(st.t("stages")), "Record Found"));
        r.put("getIrrigationTypeDetails", q -> Json.ok(Store.arr(st.t("irrigation")), "Record Found"));
        r.put("getCropAndIrigationDetails", q -> Json.obj("cropDetailsData", select("crops", "", "fld_crop_name", "fld_crop_id", "fld_crop_name"),
                "irrigationDetailsData", Store.arr(st.t("irrigation")),
                "productDetailsData", select("products", "", "fld_product_name", "fld_product_id", "fld_product_name")));
        r.put("get_person_category", q -> Store.arr(st.t("person_categories")));
        r.put("get_state", this::states);
        r.put("get_state_new", q -> Json.ok(states(q), "Record Found"));
        r.put("get_district", q -> Json.ok(districts(q.s("stateId")), "Record Found"));
        r.put("get_district_new", q -> Json.ok(districts(q.s("stateId")), "Record Found"));
        r.put("get_taluka", q -> Json.ok(talukas(q.s("districtId")), "Record Found"));
        r.put("get_district_taluka", this::districtsWithTalukas);
        r.put("getGalleryDetails", this::gallery);
    }

    /** Volley bare array of categories, each with its products under "product" (all ten keys the parser reads). */
    private JsonElement categoriesWithProducts() {
        JsonArray a = new JsonArray();
        for (JsonObject c : st.t("categories")) {
            JsonArray prods = new JsonArray();
            for (JsonObject p : products(Json.s(c, "fld_category_id"))) {
                JsonObject o = new JsonObject();
                for (String k : VOLLEY_PRODUCT_KEYS) o.addProperty(k, Json.s(p, k));
                prods.add(o);
            }
            a.add(Json.obj("fld_category_id", (int) Json.d(c, "fld_category_id"), "fld_category_name", Json.s(c, "fld_category_name"),
                    "fld_category_path", Json.s(c, "fld_category_path"), "product", prods));
        }
        return a;
    }

    private JsonArray categories(boolean withProducts) {
        JsonArray a = new JsonArray();
        for (JsonObject c : st.t("categories")) {
            JsonObject o = Json.obj("fld_category_id", (int) Json.d(c, "fld_category_id"), "fld_category_name", Json.s(c, "fld_category_name"),
                    "fld_category_path", Json.s(c, "fld_category_path"));
            if (withProducts) {
                JsonArray prods = new JsonArray();
                for (JsonObject p : products(Json.s(c, "fld_category_id"))) prods.add(master(p, ""));
                o.add("product", prods);
            }
            a.add(o);
        }
        return a;
    }

    private List<JsonObject> products(String categoryId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : st.t("products"))
            if (categoryId.isEmpty() || categoryId.equals("0") || categoryId.equals(Json.s(p, "fld_category_id"))) l.add(p);
        return l;
    }

    /** Product with its packings priced from one price list (ProductMaster / ProductDetails keys). */
    private JsonObject master(JsonObject p, String priceListId) {
        JsonObject c = st.find("categories", "fld_category_id", Json.s(p, "fld_category_id"));
        JsonObject o = Json.obj("fld_category_id", Json.s(p, "fld_category_id"), "fld_category_name", Json.s(c, "fld_category_name"),
                "fld_product_id", (long) Json.d(p, "fld_product_id"));
        for (String k : VOLLEY_PRODUCT_KEYS) if (!k.equals("fld_product_id")) o.addProperty(k, Json.s(p, k));
        o.addProperty("fld_product_technical_details", Json.s(p, "fld_product_technical_details"));
        JsonArray details = new JsonArray();
        double mrp = 0;
        for (JsonObject pk : Json.objects(p.getAsJsonArray("packings"))) {
            double price = price(pk, priceListId), gst = Json.d(pk, "fld_gst_per");
            mrp = Math.max(mrp, Json.d(pk, "fld_mrp"));
            details.add(Json.obj("fld_product_details_id", (long) Json.d(pk, "fld_product_details_id"), "fld_product_id", Json.s(p, "fld_product_id"),
                    "fld_product_name", Json.s(p, "fld_product_name"), "fld_qty", Json.s(pk, "fld_units_per_case"),
                    "fld_packing", Json.s(pk, "fld_packing"), "fld_unit", Json.s(pk, "fld_unit"), "fld_unit_id", Json.s(pk, "fld_unit"),
                    "fld_gst_per", Json.s(pk, "fld_gst_per"), "fld_basic_rate", Json.money(price / (1 + gst / 100)),
                    "fld_rate_with_gst", price, "fld_mrp", Json.s(pk, "fld_mrp"), "fld_units_per_case", Json.s(pk, "fld_units_per_case"),
                    "fld_price", Json.money(price)));
        }
        o.addProperty("fld_product_mrp", mrp);
        o.add("productDetails", details);
        return o;
    }

    /** The packing's rate in the price list, else in the default list of the settings. */
    private double price(JsonObject pk, String priceListId) {
        JsonObject rates = pk.getAsJsonObject("rates");
        String id = rates.has(priceListId) ? priceListId : Json.s(st.settings, "default_price_list");
        return rates.has(id) ? rates.get(id).getAsDouble() : Json.d(pk, "fld_mrp");
    }

    private String farmerPriceList() {
        for (JsonObject l : st.t("price_lists")) if ("farmer".equalsIgnoreCase(Json.s(l, "type"))) return Json.s(l, "fld_pricing_id");
        return "";
    }

    private JsonElement rates(String categoryId, String priceListId) {
        JsonArray a = new JsonArray();
        for (JsonObject p : products(categoryId)) a.add(master(p, priceListId));
        return Json.ok(a, a.size() == 0 ? "Record Not Found" : "Record Found");
    }

    /** A "Select Price List" row (id "0") first, then the lists for the order type (dealer / farmer). */
    private JsonElement priceLists(Req q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : st.t("price_lists"))
            if (q.s("type").isEmpty() || q.s("type").equalsIgnoreCase(Json.s(p, "type")))
                l.add(Json.obj("fld_pricing_id", Json.s(p, "fld_pricing_id"), "fld_price_name", Json.s(p, "fld_price_name")));
        return Json.ok(withPlaceholder(Json.obj("fld_pricing_id", "0", "fld_price_name", "Select Price List"), Json.el(l).getAsJsonArray()), "Record Found");
    }

    private JsonElement productsForTarget() {
        JsonArray a = new JsonArray();
        for (JsonObject p : st.t("products"))
            for (JsonObject pk : Json.objects(p.getAsJsonArray("packings")))
                a.add(Json.obj("fld_product_details_id", Json.s(pk, "fld_product_details_id"), "fld_product_id", Json.s(p, "fld_product_id"),
                        "fld_product_name", packingName(p, pk)));
        return Json.ok(a, "Record Found");
    }

    static String packingName(JsonObject p, JsonObject pk) {
        return Json.s(p, "fld_product_name") + " (" + Json.s(pk, "fld_packing") + " " + Json.s(pk, "fld_unit") + ")";
    }

    /** Product and packing records of a packing id, or null. */
    static JsonObject[] packing(Store st, String detailsId) {
        for (JsonObject p : st.t("products"))
            for (JsonObject pk : Json.objects(p.getAsJsonArray("packings")))
                if (Json.s(pk, "fld_product_details_id").equals(detailsId)) return new JsonObject[]{p, pk};
        return null;
    }

    /** One row per packing: the dealer's last closing stock and the quantity dispatched to the dealer in orders. */
    private JsonElement productStock(Req q) {
        String dealer = q.s("dealerId");
        if (st.find("outlets", "fld_outlet_id", dealer) == null) return Json.fail("Dealer not found");
        JsonArray a = new JsonArray();
        for (JsonObject p : products(q.s("categoryId")))
            for (JsonObject pk : Json.objects(p.getAsJsonArray("packings"))) {
                String pid = Json.s(pk, "fld_product_details_id");
                JsonObject last = null;
                for (JsonObject s : st.t("stock")) if (Json.s(s, "dealer_id").equals(dealer) && Json.s(s, "productDetailsId").equals(pid)) last = s;
                double dispatched = 0;
                for (JsonObject o : st.t("orders"))
                    if (Json.s(o, "fld_outlet_id").equals(dealer) && OrdersHandlers.dispatchAmount(o) > 0)
                        for (JsonObject d : Json.objects(o.getAsJsonArray("orderDetails")))
                            if (Json.s(d, "fld_product_details_id").equals(pid)) dispatched += Json.d(d, "fld_qty");
                a.add(Json.obj("fld_product_id", (long) Json.d(p, "fld_product_id"), "fld_product_details_id", (int) Json.d(pk, "fld_product_details_id"),
                        "fld_category_id", Json.s(p, "fld_category_id"), "fld_product_name", Json.s(p, "fld_product_name"),
                        "fld_packing", Json.s(pk, "fld_packing"), "fld_unit", Json.s(pk, "fld_unit"),
                        "fld_units_per_case", Json.d(pk, "fld_units_per_case"), "fld_closing_stock", Json.d(last, "closingStock"),
                        "fld_closing_stock_units", Json.d(last, "closingStockUnits"), "fld_closing_stock_cases", Json.d(last, "closingStockCases"),
                        "fld_total_dispatch_qty", Json.num(dispatched), "fld_stock_date", Json.dmy(Json.s(last, "date"))));
            }
        return Json.ok(a, "Record Found");
    }

    /** Keeps each row of productsJson the user marked (isStockInserted "1") as the dealer's closing stock of today. */
    private JsonElement addStock(Req q) {
        String dealer = q.s("dealerId");
        if (st.find("outlets", "fld_outlet_id", dealer) == null) return Json.fail("Dealer not found");
        int n = 0;
        for (JsonObject row : Json.objects(Json.parseArray(q.s("productsJson")))) {
            if (row.has("isStockInserted") && !"1".equals(Json.s(row, "isStockInserted"))) continue;
            JsonObject s = Json.copy(row);
            s.addProperty("dealer_id", dealer);
            s.addProperty("emp_id", q.s("empId"));
            s.addProperty("date", Json.date(q.s("stockDate")) != null ? Json.iso(Json.date(q.s("stockDate"))) : Json.iso(Json.today()));
            s.addProperty("latitude", q.s("latitude"));
            s.addProperty("longitude", q.s("longitude"));
            s.addProperty("geoAddress", q.s("geoAddress"));
            s.addProperty("digitalSignature", q.s("digitalSignature"));
            st.add("stock", s);
            n++;
        }
        return n == 0 ? Json.fail("Please Add Stock For AtLeast One Item") : Json.ok("success", "Stock Added Successfully (" + n + " items)");
    }

    private JsonElement cropsAndVarieties() {
        JsonArray a = new JsonArray();
        for (JsonObject c : st.t("crops")) {
            JsonArray v = new JsonArray();
            for (JsonObject x : Json.objects(c.getAsJsonArray("varieties")))
                v.add(Json.obj("strVarietyId", Json.s(x, "id"), "strVarietyName", Json.s(x, "name"), "isVarietySelected", false));
            a.add(Json.obj("strCropId", Json.s(c, "fld_crop_id"), "strCropName", Json.s(c, "fld_crop_name"), "isCropChecked", false, "varietyList", v));
        }
        return Json.ok(a, "Record Found");
    }

    /** States of the user's area (users.state_ids, comma list; all when unset) as {fld_state_id, fld_name}. */
    private JsonArray states(Req q) {
        String area = Json.s(st.user(q.s("user_id")), "state_ids");
        JsonArray a = new JsonArray();
        for (JsonObject s : st.t("states"))
            if (area.isEmpty() || ("," + area + ",").contains("," + Json.s(s, "fld_state_id") + ","))
                a.add(Json.obj("fld_state_id", Json.s(s, "fld_state_id"), "fld_name", Json.s(s, "fld_name")));
        return a;
    }

    private JsonArray districts(String stateId) {
        JsonArray a = new JsonArray();
        for (JsonObject d : st.t("districts"))
            if (stateId.isEmpty() || stateId.equals(Json.s(d, "fld_state_id")))
                a.add(Json.obj("fld_dist_id", Json.s(d, "fld_dist_id"), "fld_dist_name", Json.s(d, "fld_dist_name")));
        return a;
    }

    private JsonArray talukas(String distId) {
        JsonArray a = new JsonArray();
        for (JsonObject t : st.t("talukas"))
            if (distId.isEmpty() || distId.equals(Json.s(t, "fld_dist_id")))
                a.add(Json.obj("fld_taluka_id", Json.s(t, "fld_taluka_id"), "fld_name", Json.s(t, "fld_name")));
        return a;
    }

    /** Volley bare array: districts of the state, each with its talukas. */
    private JsonElement districtsWithTalukas(Req q) {
        JsonArray a = districts(q.s("state_id"));
        for (JsonElement d : a) d.getAsJsonObject().add("taluka", talukas(Json.s(d.getAsJsonObject(), "fld_dist_id")));
        return a;
    }

    /** Volley bare array of one gallery type: news, certificate, audio, video, cropSchedule. */
    private JsonElement gallery(Req q) {
        String type = q.s("type").toUpperCase().replace("CERTIFICATE", "CERTIFICATES").replace("CERTIFICATESS", "CERTIFICATES");
        JsonArray a = new JsonArray();
        for (JsonObject g : st.t("gallery"))
            if (Json.s(g, "fld_gallery_type").equals(type))
                a.add(Json.obj("fld_gallery_id", Json.s(g, "fld_gallery_id"), "fld_gallery_path", Json.s(g, "fld_gallery_path"),
                        "fld_gallery_title", Json.s(g, "fld_gallery_title"), "fld_gallery_description", Json.s(g, "fld_gallery_description"),
                        "fld_gallery_type", type));
        return a;
    }

    /** Records of a table whose field contains the search text, reduced to two keys. */
    private JsonArray select(String table, String search, String field, String idKey, String nameKey) {
        JsonArray a = new JsonArray();
        for (JsonObject o : st.t(table))
            if (Json.has(Json.s(o, field), search)) a.add(Json.obj(idKey, Json.s(o, idKey), nameKey, Json.s(o, nameKey)));
        return a;
    }

    private static JsonArray withPlaceholder(JsonObject first, JsonArray rest) {
        JsonArray a = new JsonArray();
        a.add(first);
        a.addAll(rest);
        return a;
    }
}
