/*
 * Describes one catalog product: its id, names in up to three languages, image path, contents,
 * dosage, descriptive text, category, MRP and a list of ProductDetails variants. It also keeps two
 * ints, a cart flag and a selected position, which both start at 0. The short constructor sets
 * only the id and name. The long one also sets path, contents, dosage, short details and the Hindi
 * and Marathi texts. Neither constructor sets category, technical details, MRP or the variant
 * list. toString returns the product name, so anything that prints the object shows that name.
 */
package com.fenlenor.model;

import java.util.ArrayList;

public class ProductMaster {

    /**
     * cart_flg starts at 0, and this class stores whatever int the caller sets without giving it a
     * meaning or a range.
     */
    public int getCart_flg() {
        return cart_flg;
    }

    public void setCart_flg(int cart_flg) {
        this.cart_flg = cart_flg;
    }

    String fld_category_id;
    String fld_category_name;
    /**
     * Kept as a long, while ProductDetails and ProductItem keep the product id as a String, so a
     * conversion is needed when matching them.
     */
    long fld_product_id;
    String fld_product_name;
    String fld_product_path;
    String fld_product_technical_details;
    /**
     * No constructor or setter assigns the MRP, so it reads 0.0 unless code in this package sets
     * the field.
     */
    float fld_product_mrp;
    String fld_product_contents;
    String fld_product_dosage;
    String fld_product_short_details;
    /**
     * Defaults to 0, and the setter accepts any int; this class does no range check against the
     * size of productDetails.
     */
    int selectedProductPosition=0;
    public int getSelectedProductPosition() {
        return selectedProductPosition;
    }

    public void setSelectedProductPosition(int selectedProductPosition) {
        this.selectedProductPosition = selectedProductPosition;
    }
    public String getFld_category_name() {
        return fld_category_name;
    }

    public void setFld_category_name(String fld_category_name) {
        this.fld_category_name = fld_category_name;
    }

    int cart_flg=0;

    public String getFld_category_id() {
        return fld_category_id;
    }

    public float getFld_product_mrp() {
        return fld_product_mrp;
    }

    /**
     * The getter returns this same list object, not a copy, so a caller that changes the list
     * changes this product; it is null until assigned.
     */
    ArrayList<ProductDetails> productDetails;

    public ArrayList<ProductDetails> getProductDetails() {
        return productDetails;
    }
    public String getFld_product_content_hindi() {
        return fld_product_content_hindi;
    }

    public void setFld_product_content_hindi(String fld_product_content_hindi) {
        this.fld_product_content_hindi = fld_product_content_hindi;
    }

    public String getFld_product_content_marathi() {
        return fld_product_content_marathi;
    }

    public void setFld_product_content_marathi(String fld_product_content_marathi) {
        this.fld_product_content_marathi = fld_product_content_marathi;
    }

    /**
     * The short constructor leaves these four localized fields null, and only the long constructor
     * fills them.
     */
    String fld_product_content_hindi;
    String fld_product_content_marathi;
    String fld_product_name_marathi;
    String fld_product_name_hindi;

    public ProductMaster(long fld_product_id, String fld_product_name) {
        this.fld_product_id = fld_product_id;
        this.fld_product_name = fld_product_name;
    }

    /**
     * Every argument after the id is a String, so order matters: path, contents, dosage, short
     * details, Hindi content, Marathi content, then Marathi name before Hindi name; swapped
     * arguments compile without error.
     */
    public ProductMaster(long fld_product_id, String fld_product_name, String fld_product_path, String fld_product_contents, String fld_product_dosage, String fld_product_short_details,String fld_product_content_hindi,String fld_product_content_marathi,String fld_product_name_marathi,String fld_product_name_hindi) {
        this.fld_product_id = fld_product_id;
        this.fld_product_name = fld_product_name;
        this.fld_product_path = fld_product_path;
        this.fld_product_contents = fld_product_contents;
        this.fld_product_dosage = fld_product_dosage;
        this.fld_product_short_details = fld_product_short_details;
        this.fld_product_content_hindi = fld_product_content_hindi;
        this.fld_product_content_marathi = fld_product_content_marathi;
        this.fld_product_name_marathi=fld_product_name_marathi;
        this.fld_product_name_hindi=fld_product_name_hindi;
    }

    @Override
    public String toString() {
        return fld_product_name;
    }

    public long getFld_product_id() {
        return fld_product_id;
    }

    public String getFld_product_name() {
        return fld_product_name;
    }

    public void setFld_product_id(long fld_product_id) {
        this.fld_product_id = fld_product_id;
    }

    public void setFld_product_name(String fld_product_name) {
        this.fld_product_name = fld_product_name;
    }

    public String getFld_product_path() {
        return fld_product_path;
    }

    public void setFld_product_path(String fld_product_path) {
        this.fld_product_path = fld_product_path;
    }

    public String getFld_product_technical_details() {
        return fld_product_technical_details;
    }

    public void setFld_product_technical_details(String fld_product_technical_details) {
        this.fld_product_technical_details = fld_product_technical_details;
    }

    public String getFld_product_contents() {
        return fld_product_contents;
    }

    public void setFld_product_contents(String fld_product_contents) {
        this.fld_product_contents = fld_product_contents;
    }

    public String getFld_product_dosage() {
        return fld_product_dosage;
    }

    public void setFld_product_dosage(String fld_product_dosage) {
        this.fld_product_dosage = fld_product_dosage;
    }

    public String getFld_product_short_details() {
        return fld_product_short_details;
    }

    public String getFld_product_name_marathi() {
        return fld_product_name_marathi;
    }

    public String getFld_product_name_hindi() {
        return fld_product_name_hindi;
    }
}
