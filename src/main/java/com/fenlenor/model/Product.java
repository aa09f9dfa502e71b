/*
 * Holds one product entry combining catalogue data such as name, code, category, packing, MRP and
 * NRV, stock figures, and target-versus-achievement values stored as strings. Quantity and
 * totalAmount are independent: setting quantity does not recompute the total, so a caller sets
 * both. Some getters expose fields under different names, so the getter name is not always the
 * field name.
 */
package com.fenlenor.model;

public class Product {

    /**
     * Only targetAmount, achievedAmount and achievedAmountPercentage start as empty strings; every
     * other String here starts null, so code that formats these values must handle both cases.
     */
    String achieved, achievedPercentage, target, targetAmount = "", achievedAmount = "", achievedAmountPercentage = "", fld_product_name,
            fld_product_path, fld_product_description, fld_strength, fld_category_id,
            fld_unit, fld_total_dispatch_qty, fld_stock_date,achievedQty;
    String targetQty;
    /**
     * Numeric fields default to 0 when never supplied, so a zero MRP or NRV looks the same as a
     * missing one.
     */
    float fld_product_mrp, fld_nrv;
    int quantity;
    /**
     * Not derived from quantity or a price; for instance quantity 3 at a unit price of 10 leaves
     * totalAmount at whatever was last set, 0 by default.
     */
    float totalAmount;
    /**
     * unitPrice is text, unlike the float MRP and NRV, so any arithmetic with it needs parsing
     * first.
     */
    String fld_packing, fld_product_code, unitPrice;
    int fld_product_details_id, fld_subcategory_id;

    /**
     * The product id is a long here, while ProductAutoComplete keeps its product id as a String.
     */
    long fld_product_id;
    /**
     * Closing stock in cases, in units, and units per case are stored separately; no method
     * derives one from another, so setting 25 units with 12 per case leaves the cases value
     * unchanged.
     */
    float fld_closing_stock, fld_units_per_case, fld_closing_stock_cases, fld_closing_stock_units;

    public String getTargetQty() {
        return targetQty;
    }

    public void setTargetQty(String targetQty) {
        this.targetQty = targetQty;
    }

    public String getAchievedQty() {
        return achievedQty;
    }

    public void setAchievedQty(String achievedQty) {
        this.achievedQty = achievedQty;
    }

    public String getAchievedQtyPercentage() {
        return achievedQtyPercentage;
    }

    public void setAchievedQtyPercentage(String achievedQtyPercentage) {
        this.achievedQtyPercentage = achievedQtyPercentage;
    }


    /**
     * Declared after its accessors but still an ordinary instance field, null until set.
     */
    String achievedQtyPercentage;

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getTarget() {
        return target;
    }

    public String getAchieved() {
        return achieved;
    }

    public String getAchievedPercentage() {
        return achievedPercentage;
    }

    public long getFld_product_id() {
        return fld_product_id;
    }

    public String getFld_product_name() {
        return fld_product_name;
    }

    public String getFld_product_code() {
        return fld_product_code;
    }

    public int getFld_subcategory_id() {
        return fld_subcategory_id;
    }

    /**
     * Returns fld_product_path; no field here is named image.
     */
    public String getFld_product_image() {
        return fld_product_path;
    }

    public String getFld_product_description() {
        return fld_product_description;
    }

    public String getFld_strength() {
        return fld_strength;
    }

    /**
     * Reads fld_product_mrp, so the getter name and field name differ.
     */
    public float getFld_mrp() {
        return fld_product_mrp;
    }

    public float getFld_nrv() {
        return fld_nrv;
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

    public String getFld_category_id() {
        return fld_category_id;
    }


    public float getFld_closing_stock() {
        return fld_closing_stock;
    }


    /**
     * Display text is the product name, null when the name was never filled.
     */
    @Override
    public String toString() {
        return fld_product_name;
    }

    public int getFld_product_details_id() {
        return fld_product_details_id;
    }

    public String getFld_unit() {
        return fld_unit;
    }

    public String getFld_packing() {
        return fld_packing;
    }

    public void setFld_closing_stock(float fld_closing_stock) {
        this.fld_closing_stock = fld_closing_stock;
    }

    public float getFld_units_per_case() {
        return fld_units_per_case;
    }

    public void setFld_units_per_case(float fld_units_per_case) {
        this.fld_units_per_case = fld_units_per_case;
    }

    public float getFld_closing_stock_cases() {
        return fld_closing_stock_cases;
    }

    public void setFld_closing_stock_cases(float fld_closing_stock_cases) {
        this.fld_closing_stock_cases = fld_closing_stock_cases;
    }

    public float getFld_closing_stock_units() {
        return fld_closing_stock_units;
    }

    public void setFld_closing_stock_units(float fld_closing_stock_units) {
        this.fld_closing_stock_units = fld_closing_stock_units;
    }

    public String getFld_total_dispatch_qty() {
        return fld_total_dispatch_qty;
    }

    public String getFld_stock_date() {
        return fld_stock_date;
    }



    /**
     * Returns an empty string rather than null until set, because of the field initializer.
     */
    public String getTargetAmount() {
        return targetAmount;
    }

    public void setTargetAmount(String targetAmount) {
        this.targetAmount = targetAmount;
    }

    public String getAchievedAmount() {
        return achievedAmount;
    }

    public void setAchievedAmount(String achievedAmount) {
        this.achievedAmount = achievedAmount;
    }

    public String getAchievedAmountPercentage() {
        return achievedAmountPercentage;
    }

    public void setAchievedAmountPercentage(String achievedAmountPercentage) {
        this.achievedAmountPercentage = achievedAmountPercentage;
    }
}
