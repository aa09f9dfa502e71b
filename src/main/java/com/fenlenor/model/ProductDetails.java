/*
 * Holds one pack or price variant of a product. It stores packing, unit, GST percentage, rates and
 * MRP as read-only values, plus quantity, total amount and total quantity, which callers set and
 * read. Most pricing values are strings, so the caller must parse them before doing arithmetic;
 * only the GST-inclusive rate is a float. The constructor sets just the product id and name, and
 * every other field keeps its Java default (null, 0 or 0.0) until a setter or code in this package
 * assigns it.
 */
package com.fenlenor.model;

public class ProductDetails {

    /**
     * These fields are package-private and have no setters, so code outside this package can only
     * read them through the getters.
     */
    long fld_product_details_id;
    String fld_qty;
    String fld_packing;
    String fld_unit_id;
    String fld_gst_per;
    String fld_basic_rate;

    /**
     * A float, unlike the string rates around it, so its getter returns a number that needs no
     * parsing.
     */
    float fld_rate_with_gst;

    String fld_mrp;
    String fld_unit;
    String fld_units_per_case;
    String fld_price;
    public String getFld_price() {
        return fld_price;
    }

    public void setFld_price(String fld_price) {
        this.fld_price = fld_price;
    }
    /**
     * quantity, totalAmount and totalQuantity are independent: setQuantity(3) leaves totalAmount
     * unchanged, so the caller has to keep the three consistent.
     */
    int quantity;
    float totalAmount;
    int totalQuantity;

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    /**
     * This is the only constructor, so Java supplies no no-argument one, and every instance starts
     * with an id and a name.
     */
    public ProductDetails(String fld_product_id, String fld_product_name) {
        this.fld_product_id = fld_product_id;
        this.fld_product_name = fld_product_name;
    }

    String fld_product_id;
    String fld_product_name;

    public String getFld_product_id() {
        return fld_product_id;
    }

    public void setFld_product_id(String fld_product_id) {
        this.fld_product_id = fld_product_id;
    }

    public String getFld_product_name() {
        return fld_product_name;
    }

    public void setFld_product_name(String fld_product_name) {
        this.fld_product_name = fld_product_name;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getFld_unit() {
        return fld_unit;
    }

    public long getFld_product_details_id() {
        return fld_product_details_id;
    }

    public String getFld_qty() {
        return fld_qty;
    }

    public String getFld_packing() {
        return fld_packing;
    }

    public String getFld_unit_id() {
        return fld_unit_id;
    }

    public String getFld_gst_per() {
        return fld_gst_per;
    }

    public String getFld_basic_rate() {
        return fld_basic_rate;
    }

    public float getFld_rate_with_gst() {
        return fld_rate_with_gst;
    }

    public String getFld_mrp() {
        return fld_mrp;
    }

    public String getFld_units_per_case() {
        return fld_units_per_case;
    }
}
