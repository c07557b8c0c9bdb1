/*
 * Serializable holder for one option card: description, merchant name and address, message, option
 * and order ids, pricing fields, provider, status, images, a discount and a pricing breakup list.
 * Each getter returns the stored reference as is and each setter stores its argument as given,
 * with no checks or copies, so images and new_pricing_breakup are shared with whoever holds them.
 * new_pricing_breakup has a getter but no setter, and the nested KeyValue type has getters only,
 * so nothing in this file fills that list or its entries. Both nested types are Serializable so
 * that serializing a card can reach them.
 */
package com.calteria.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public final class OptionCardData implements Serializable {

    private String description;
    /**
     * Nested DunzoxDiscount holding a price string and a text string; null on a new card until
     * setCalteria_discount is called.
     */
    private DunzoxDiscount calteria_discount;
    /**
     * This amount, product_amount and total_amount are kept as strings, so no parsing, rounding or
     * format check happens in this class.
     */
    private String calteria_service_amount;
    private String[] images;
    private String merchant_address;
    private String merchant_name;
    private String message;
    /**
     * Null on a new instance, since neither the constructor nor any setter assigns it; the list
     * returned by getNew_pricing_breakup is this same object, so edits made through it change this
     * card.
     */
    private ArrayList<KeyValue> new_pricing_breakup;
    private String option_id;
    private String orderId;
    /**
     * Boxed Double, so it can be null; assigning getPrice_text() to a primitive double then throws
     * NullPointerException.
     */
    private Double price_text;
    private String price_type;
    private String price_unit;
    private String product_amount;
    private String provider;
    private String status;
    private String total_amount;


    /**
     * Leaves every field null, as no field has an initializer.
     */
    public OptionCardData() {
    }

    @NotNull
    @Override
    public String toString() {
        // Leaves out calteria_discount and new_pricing_breakup. Arrays.toString prints each image
        // entry, or "null" when images is unset; other unset fields also print as "null".
        return new StringBuilder().append("OptionCardData(description=").append(this.description).append(", calteria_service_amount=").append(this.calteria_service_amount).append(", merchant_address=").append(this.merchant_address).append(", merchant_name=").append(this.merchant_name).append(", message=").append(this.message).append(", option_id=").append(this.option_id).append(", orderId=").append(this.orderId).append(", price_type=").append(this.price_type).append(", price_text=").append(this.price_text).append(", product_amount=").append(this.product_amount).append(", provider=").append(this.provider).append(", total_amount=").append(this.total_amount).append(", status=").append(this.status).append(", images=").append(Arrays.toString(this.images)).append(", price_unit=").append(this.price_unit).append(" )").toString();
    }

    public final String getDescription() {
        return this.description;
    }

    public final DunzoxDiscount getCalteria_discount() {
        return this.calteria_discount;
    }

    public final String getCalteria_service_amount() {
        return this.calteria_service_amount;
    }

    public final String[] getImages() {
        return this.images;
    }

    public final String getMerchant_address() {
        return this.merchant_address;
    }

    public final String getMerchant_name() {
        return this.merchant_name;
    }

    public final String getMessage() {
        return this.message;
    }

    public final ArrayList<KeyValue> getNew_pricing_breakup() {
        return this.new_pricing_breakup;
    }

    public final String getOption_id() {
        return this.option_id;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final Double getPrice_text() {
        return this.price_text;
    }

    public final String getPrice_type() {
        return this.price_type;
    }

    public final String getPrice_unit() {
        return this.price_unit;
    }

    public final String getProduct_amount() {
        return this.product_amount;
    }

    public final String getProvider() {
        return this.provider;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTotal_amount() {
        return this.total_amount;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setCalteria_discount(DunzoxDiscount calteria_discount) {
        this.calteria_discount = calteria_discount;
    }

    public final void setCalteria_service_amount(String calteria_service_amount) {
        this.calteria_service_amount = calteria_service_amount;
    }

    /**
     * Keeps the caller's array itself, so later writes to its elements show through getImages and
     * toString.
     */
    public final void setImages(String[] images) {
        this.images = images;
    }

    public final void setMerchant_address(String merchant_address) {
        this.merchant_address = merchant_address;
    }

    public final void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setOption_id(String option_id) {
        this.option_id = option_id;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final void setPrice_text(Double price_text) {
        this.price_text = price_text;
    }

    public final void setPrice_type(String price_type) {
        this.price_type = price_type;
    }

    public final void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public final void setProduct_amount(String product_amount) {
        this.product_amount = product_amount;
    }

    public final void setProvider(String provider) {
        this.provider = provider;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    /**
     * Must stay Serializable: OptionCardData keeps one in a non-transient field, and Java
     * serialization throws NotSerializableException when such a field holds a non-serializable
     * value.
     */
    public static final class DunzoxDiscount implements Serializable {

        private String price;
        private String text;


        public DunzoxDiscount() {
        }

        public final String getPrice() {
            return this.price;
        }

        public final String getText() {
            return this.text;
        }

        public final void setPrice(String price) {
            this.price = price;
        }

        public final void setText(String text) {
            this.text = text;
        }

    }

    /**
     * No constructor is declared, so Java supplies a public no-argument one; with no setters
     * either, key and value are null on any instance made that way.
     */
    public static final class KeyValue implements Serializable {

        private String key;
        private String value;

        public final String getKey() {
            return this.key;
        }

        public final String getValue() {
            return this.value;
        }

    }

}
