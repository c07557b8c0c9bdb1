/*
 * Holds one delivery-price estimate as a tree of Serializable value objects whose fields Gson
 * fills from JSON, using the @SerializedName keys where they are given. An Estimate carries flat
 * display strings, flags and prices, plus two optional detail trees. Info holds pricing slabs and
 * a pricing estimate made of a total and line items. InfoNew holds ETA and charge text, delivery
 * and pickup addresses, and a pricing breakdown. Every type overrides equals and hashCode field by
 * field with null-safe checks, and each outer equals calls the nested ones, so two estimates
 * compare as deep values. Apart from storing values, the only logic is a "--" fallback in two
 * getters and the equality code.
 */
package com.calteria.pojo.createtask;

import com.calteria.pojo.NewUserDiscount;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Top of the tree. No method depends on another having been called first, and any field may be
 * null after parsing except the primitives, which default to 0, 0.0f or false.
 */
public class Estimate implements Serializable {

    /**
     * The two detail trees are independent and either may be absent. equals and hashCode treat a
     * null tree as a value of its own instead of failing, so two estimates that both lack InfoNew
     * can still compare equal.
     */
    private InfoNew infoNew;
    private Info info;
    private String text;
    private boolean isSurgeApplied;
    /**
     * A float price. equals compares it with Float.compare, so NaN counts as equal to NaN, while
     * 0.0f and -0.0f count as different.
     */
    private float price_value;
    /**
     * Read through getPrice_text, which turns null into "--". equals and hashCode read this field
     * directly, so an estimate holding null here is not equal to one holding "--", even though
     * both getters return the same text.
     */
    private String price_text;
    /**
     * The annotation binds this field to the JSON key price_text_v2. Unlike its neighbours it has
     * package access, so classes in this package can read it without the getter.
     */
    @SerializedName("price_text_v2")
    String priceTextV2;
    private String screenType;
    /**
     * Shares the "--" fallback and the raw-field equality rule described for price_text.
     */
    private String task_distance;
    private String eta;
    private String polyLine;
    private float original_price_value;
    private String original_price_text;
    private String calteriaXString;
    private String calteriaXDetailString;
    /**
     * The class has only the implicit no-argument constructor, so this initializer runs whenever
     * an instance is built that way. The flag then stays true until a setter or a parsed value
     * sets it false.
     */
    private boolean removeAddPayment = true;
    /**
     * These seven display fields are public and also have accessors. Writes through either path
     * land in the same field, and all seven take part in equals and hashCode.
     */
    public String etaToStoreText;
    public String etaToStoreTextColor;
    public String deliveryPriceText;
    public String deliveryPriceTextColor;
    public String calteriaXDisplayText;
    public String originalPriceDisplayText;
    public String calteriaXIconUrl;
    /**
     * Bound to the JSON key newUserDiscounting. It is the one field that neither equals nor
     * hashCode reads, so two estimates that differ only in their discount compare equal and hash
     * alike.
     */
    @SerializedName("newUserDiscounting")
    private NewUserDiscount newUserDiscount;

    public String getDeliveryPriceTextColor() {
        return deliveryPriceTextColor;
    }

    public String getCalteriaXString() {
        return calteriaXString;
    }

    public void setCalteriaXString(String calteriaXString) {
        this.calteriaXString = calteriaXString;
    }

    public void setEtaToStoreTextColor(String etaToStoreTextColor) {
        this.etaToStoreTextColor = etaToStoreTextColor;
    }

    public void setOriginalPriceDisplayText(String originalPriceDisplayText) {
        this.originalPriceDisplayText = originalPriceDisplayText;
    }

    public void setCalteriaXDisplayText(String calteriaXDisplayText) {
        this.calteriaXDisplayText = calteriaXDisplayText;
    }

    public String getCalteriaXDisplayText() {
        return calteriaXDisplayText;
    }

    public void setDeliveryPriceText(String deliveryPriceText) {
        this.deliveryPriceText = deliveryPriceText;
    }

    public String getDeliveryPriceText() {
        return deliveryPriceText;
    }

    public void setDeliveryPriceTextColor(String deliveryPriceTextColor) {
        this.deliveryPriceTextColor = deliveryPriceTextColor;
    }

    public String getEtaToStoreText() {
        return etaToStoreText;
    }

    public void setEtaToStoreText(String etaToStoreText) {
        this.etaToStoreText = etaToStoreText;
    }

    public String getEtaToStoreTextColor() {
        return etaToStoreTextColor;
    }

    /**
     * The field and this getter share the name isSurgeApplied, while the setter is
     * setSurgeApplied. Under Gson's default naming the JSON key is the field name, isSurgeApplied.
     */
    public boolean isSurgeApplied() {
        return isSurgeApplied;
    }

    public void setSurgeApplied(boolean surgeApplied) {
        isSurgeApplied = surgeApplied;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getOriginalPriceDisplayText() {
        return originalPriceDisplayText;
    }

    public InfoNew getInfoNew() {
        return infoNew;
    }

    public void setInfoNew(InfoNew infoNew) {
        this.infoNew = infoNew;
    }

    public String getPriceTextV2() {
        return priceTextV2;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public String getPolyLine() {
        return polyLine;
    }

    public void setRemoveAddPayment(boolean removeAddPayment) {
        this.removeAddPayment = removeAddPayment;
    }

    public boolean isRemoveAddPayment() {
        return removeAddPayment;
    }

    public void setPriceTextV2(String priceTextV2) {
        this.priceTextV2 = priceTextV2;
    }

    public void setPolyLine(String polyLine) {
        this.polyLine = polyLine;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }

    public String getEta() {
        return eta;
    }

    public void setPrice_text(String price_text) {
        this.price_text = price_text;
    }

    /**
     * Never returns null: an unset distance yields "--", so callers can display it directly. An
     * empty string is not replaced and comes back as is.
     */
    public String getTask_distance() {
        if (task_distance == null) {
            return "--";
        }

        return task_distance;
    }

    /**
     * Storing null here is allowed and brings back the "--" fallback on the next read.
     */
    public void setTask_distance(String task_distance) {
        this.task_distance = task_distance;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getOriginal_price_value() {
        return original_price_value;
    }

    public void setOriginal_price_value(float original_price_value) {
        this.original_price_value = original_price_value;
    }

    public void setOriginal_price_text(String original_price_text) {
        this.original_price_text = original_price_text;
    }

    public String getOriginal_price_text() {
        return original_price_text;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public float getPrice_value() {
        return price_value;
    }

    public void setPrice_value(float price_value) {
        this.price_value = price_value;
    }


    /**
     * Same fallback as getTask_distance, so setPrice_text(null) still reads back as "--".
     */
    public String getPrice_text() {
        if (price_text == null) {
            return "--";
        }

        return price_text;
    }

    public void setCalteriaXIconUrl(String calteriaXIconUrl) {
        this.calteriaXIconUrl = calteriaXIconUrl;
    }

    public String getCalteriaXIconUrl() {
        return calteriaXIconUrl;
    }

    public void setCalteriaXDetailString(String calteriaXDetailString) {
        this.calteriaXDetailString = calteriaXDetailString;
    }

    public String getCalteriaXDetailString() {
        return calteriaXDetailString;
    }

    public NewUserDiscount getNewUserDiscount() {
        return newUserDiscount;
    }

    public void setNewUserDiscount(NewUserDiscount newUserDiscount) {
        this.newUserDiscount = newUserDiscount;
    }

    /**
     * Pairs a slab list with a price estimate. Its equals delegates to each part's equals, so its
     * comparison is exactly as deep as those two types make it.
     */
    public static class Info implements Serializable {
        private PricingSlabs pricingSlabs;

        private PricingEstimate pricingEstimate;

        public PricingSlabs getPricingSlabs() {
            return pricingSlabs;
        }

        public void setPricingSlabs(PricingSlabs pricingSlabs) {
            this.pricingSlabs = pricingSlabs;
        }

        public PricingEstimate getPricingEstimate() {
            return pricingEstimate;
        }

        public void setPricingEstimate(PricingEstimate pricingEstimate) {
            this.pricingEstimate = pricingEstimate;
        }

        /**
         * A titled list of slab rows. getData hands out the stored list itself, not a copy, so
         * editing that list changes this object's equals and hashCode results.
         */
        public static class PricingSlabs implements Serializable {
            private String title;

            private List<Data> data;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<Data> getData() {
                return data;
            }

            public void setData(List<Data> data) {
                this.data = data;
            }

            /**
             * One slab row: a label, a whole-number price and whether this row is the chosen slab.
             */
            public static class Data implements Serializable {
                private String text;
                private int price;
                private boolean selected;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public int getPrice() {
                    return price;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                /**
                 * Uses a get prefix for a boolean, where the other boolean accessors in this tree
                 * use is.
                 */
                public boolean getSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }


                /**
                 * Checks the two primitives before the string, so the cheaper tests decide most
                 * mismatches. The order does not change the result.
                 */
                @Override
                public boolean equals(Object o) {
                    if (this == o) return true;
                    if (!(o instanceof Data)) return false;

                    Data data = (Data) o;

                    if (getPrice() != data.getPrice()) return false;
                    if (selected != data.selected) return false;
                    return getText() != null ? getText().equals(data.getText()) : data.getText() == null;
                }

                @Override
                public int hashCode() {
                    // For example, text null, price 10 and selected true give 0, then 31*0+10 =
                    // 10, then 31*10+1 = 311.
                    int result = getText() != null ? getText().hashCode() : 0;
                    result = 31 * result + getPrice();
                    result = 31 * result + (selected ? 1 : 0);
                    return result;
                }
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof PricingSlabs)) return false;

                PricingSlabs pricingSlabs = (PricingSlabs) o;

                // List.equals compares size and then elements pairwise in order using Data.equals.
                // The same rows in a different order therefore make two slab lists unequal.
                if (getTitle() != null ? !getTitle().equals(pricingSlabs.getTitle()) : pricingSlabs.getTitle() != null)
                    return false;
                return getData() != null ? getData().equals(pricingSlabs.getData()) : pricingSlabs.getData() == null;
            }

            @Override
            public int hashCode() {
                // List.hashCode is built from the element hashCodes in order, which keeps it
                // consistent with the order-sensitive equals above.
                int result = getTitle() != null ? getTitle().hashCode() : 0;
                result = 31 * result + (getData() != null ? getData().hashCode() : 0);
                return result;
            }
        }

        /**
         * A titled price estimate: one Total plus a list of line items.
         */
        public static class PricingEstimate implements Serializable {
            private Total total;

            private String title;

            private List<Data> data;

            public Total getTotal() {
                return total;
            }

            public void setTotal(Total total) {
                this.total = total;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<Data> getData() {
                return data;
            }

            public void setData(List<Data> data) {
                this.data = data;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof PricingEstimate)) return false;

                PricingEstimate that = (PricingEstimate) o;

                // Total is compared first, then title, then the line-item list. Any mismatch
                // returns false at once.
                if (getTotal() != null ? !getTotal().equals(that.getTotal()) : that.getTotal() != null)
                    return false;
                if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null)
                    return false;
                return getData() != null ? getData().equals(that.getData()) : that.getData() == null;
            }

            @Override
            public int hashCode() {
                int result = getTotal() != null ? getTotal().hashCode() : 0;
                result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
                result = 31 * result + (getData() != null ? getData().hashCode() : 0);
                return result;
            }

            /**
             * The final amount with its display text. The price is an int here, while the prices
             * on Estimate are floats.
             */
            public static class Total implements Serializable {
                private int price;
                private String text;

                public int getPrice() {
                    return price;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                @Override
                public boolean equals(Object o) {
                    if (this == o) return true;
                    if (!(o instanceof Total)) return false;

                    Total total = (Total) o;

                    if (getPrice() != total.getPrice()) return false;
                    return getText() != null ? getText().equals(total.getText()) : total.getText() == null;
                }

                @Override
                public int hashCode() {
                    // For example, text "A" (hashCode 65) and price 50 give 31*65+50 = 2065, and a
                    // null text with price 50 gives 50.
                    int result = getText() != null ? getText().hashCode() : 0;
                    result = 31 * result + getPrice();
                    return result;
                }
            }

            /**
             * One line item with two text columns and an int price.
             */
            public static class Data implements Serializable {
                private String text1;
                private String text2;
                private int price;

                public String getText1() {
                    return text1;
                }

                public void setText1(String text1) {
                    this.text1 = text1;
                }

                public String getText2() {
                    return text2;
                }

                public void setText2(String text2) {
                    this.text2 = text2;
                }

                public int getPrice() {
                    return price;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                @Override
                public boolean equals(Object o) {
                    if (this == o) return true;
                    if (!(o instanceof Data)) return false;

                    Data data = (Data) o;

                    if (getPrice() != data.getPrice()) return false;
                    // Checks text2 before text1. Only the order of work differs; the result is the
                    // same.
                    if (getText2() != null ? !getText2().equals(data.getText2()) : data.getText2() != null)
                        return false;
                    return getText1() != null ? getText1().equals(data.getText1()) : data.getText1() == null;
                }

                @Override
                public int hashCode() {
                    // Mixes text2, then price, then text1. Swapping the two texts between objects
                    // generally changes the hash, matching equals, which also treats them as
                    // distinct fields.
                    int result = getText2() != null ? getText2().hashCode() : 0;
                    result = 31 * result + getPrice();
                    result = 31 * result + (getText1() != null ? getText1().hashCode() : 0);
                    return result;
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Info)) return false;

            Info info = (Info) o;

            if (getPricingSlabs() != null ? !getPricingSlabs().equals(info.getPricingSlabs()) : info.getPricingSlabs() != null)
                return false;
            return getPricingEstimate() != null ? getPricingEstimate().equals(info.getPricingEstimate()) : info.getPricingEstimate() == null;
        }

        @Override
        public int hashCode() {
            int result = getPricingSlabs() != null ? getPricingSlabs().hashCode() : 0;
            result = 31 * result + (getPricingEstimate() != null ? getPricingEstimate().hashCode() : 0);
            return result;
        }
    }

    /**
     * The detail tree for the newer layout. Its two address lists and its breakdown may each be
     * null independently of the string fields.
     */
    public static class InfoNew implements Serializable {

        private String eta;
        private String calteriaCharges;
        private String surgeText;
        private String title;
        /**
         * Both address lists are returned and stored by reference, and their order matters to
         * equals because List.equals is positional.
         */
        private List<DeliveryDetails> deliveryDetails;
        private List<PickupDetails> pickupDetails;
        private PricingBreakdown pricingBreakdown;

        public PricingBreakdown getPricingBreakdown() {
            return pricingBreakdown;
        }

        public void setPricingBreakdown(PricingBreakdown pricingBreakdown) {
            this.pricingBreakdown = pricingBreakdown;
        }

        public List<DeliveryDetails> getDeliveryDetails() {
            return deliveryDetails;
        }

        public void setDeliveryDetails(List<DeliveryDetails> deliveryDetails) {
            this.deliveryDetails = deliveryDetails;
        }

        public List<PickupDetails> getPickupDetails() {
            return pickupDetails;
        }

        public void setPickupDetails(List<PickupDetails> pickupDetails) {
            this.pickupDetails = pickupDetails;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getEta() {
            return eta;
        }

        public void setEta(String eta) {
            this.eta = eta;
        }

        public String getCalteriaCharges() {
            return calteriaCharges;
        }

        public void setCalteriaCharges(String calteriaCharges) {
            this.calteriaCharges = calteriaCharges;
        }

        public String getSurgeText() {
            return surgeText;
        }

        public void setSurgeText(String surgeText) {
            this.surgeText = surgeText;
        }

        /**
         * A drop-off address with free-text lines and coordinates. The coordinates are kept as
         * strings, not numbers.
         */
        public static class DeliveryDetails implements Serializable {

            /**
             * Sets only the coordinates; address_line, instruction and apartment_address stay null
             * until their setters run.
             */
            public DeliveryDetails(String lat, String lng) {
                this.lat = lat;
                this.lng = lng;
            }

            private String address_line;
            private String instruction;
            private String lat;
            private String lng;
            private String apartment_address;

            /**
             * Needed because the two-argument constructor removes the implicit default one. It
             * leaves all five fields null.
             */
            public DeliveryDetails() {
            }

            public String getAddress_line() {
                return address_line;
            }

            public void setAddress_line(String address_line) {
                this.address_line = address_line;
            }

            public String getInstruction() {
                return instruction;
            }

            public void setInstruction(String instruction) {
                this.instruction = instruction;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public String getApartment_address() {
                return apartment_address;
            }

            public void setApartment_address(String apartment_address) {
                this.apartment_address = apartment_address;
            }

            /**
             * Coordinates are compared as text, so "12.5" and "12.50" make two otherwise identical
             * addresses unequal.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof DeliveryDetails)) return false;

                DeliveryDetails data = (DeliveryDetails) o;

                if (getAddress_line() != null ? !getAddress_line().equals(data.getAddress_line()) : data.getAddress_line() != null)
                    return false;
                if (getApartment_address() != null ? !getApartment_address().equals(data.getApartment_address()) : data.getApartment_address() != null)
                    return false;
                if (getInstruction() != null ? !getInstruction().equals(data.getInstruction()) : data.getInstruction() != null)
                    return false;
                if (getLat() != null ? !getLat().equals(data.getLat()) : data.getLat() != null)
                    return false;
                return getLng() != null ? getLng().equals(data.getLng()) : data.getLng() == null;
            }

            @Override
            public int hashCode() {
                // Uses the same five fields as equals, so equal addresses always produce equal
                // hashes.
                int result = getAddress_line() != null ? getAddress_line().hashCode() : 0;
                result = 31 * result + (getApartment_address() != null ? getApartment_address().hashCode() : 0);
                result = 31 * result + (getInstruction() != null ? getInstruction().hashCode() : 0);
                result = 31 * result + (getLat() != null ? getLat().hashCode() : 0);
                result = 31 * result + (getLng() != null ? getLng().hashCode() : 0);
                return result;
            }
        }

        /**
         * A pickup address, shaped like DeliveryDetails but with street_address in place of
         * apartment_address.
         */
        public static class PickupDetails implements Serializable {

            private String address_line;
            private String instruction;
            private String lat;
            private String lng;
            private String street_address;

            /**
             * Like the delivery constructor, it fills only lat and lng and leaves the three text
             * fields null.
             */
            public PickupDetails(String lat, String lng) {
                this.lat = lat;
                this.lng = lng;
            }

            public PickupDetails() {
            }

            public String getAddress_line() {
                return address_line;
            }

            public void setAddress_line(String address_line) {
                this.address_line = address_line;
            }

            public String getInstruction() {
                return instruction;
            }

            public void setInstruction(String instruction) {
                this.instruction = instruction;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof PickupDetails)) return false;

                PickupDetails data = (PickupDetails) o;

                if (getAddress_line() != null ? !getAddress_line().equals(data.getAddress_line()) : data.getAddress_line() != null)
                    return false;
                if (getInstruction() != null ? !getInstruction().equals(data.getInstruction()) : data.getInstruction() != null)
                    return false;
                if (getLat() != null ? !getLat().equals(data.getLat()) : data.getLat() != null)
                    return false;
                if (getLng() != null ? !getLng().equals(data.getLng()) : data.getLng() != null)
                    return false;
                // street_address is compared last, through a getter declared further down; Java
                // allows the forward reference.
                return getStreet_address() != null ? getStreet_address().equals(data.getStreet_address()) : data.getStreet_address() == null;
            }

            @Override
            public int hashCode() {
                int result = getAddress_line() != null ? getAddress_line().hashCode() : 0;
                result = 31 * result + (getInstruction() != null ? getInstruction().hashCode() : 0);
                result = 31 * result + (getLat() != null ? getLat().hashCode() : 0);
                result = 31 * result + (getLng() != null ? getLng().hashCode() : 0);
                result = 31 * result + (getStreet_address() != null ? getStreet_address().hashCode() : 0);
                return result;
            }

            public String getStreet_address() {
                return street_address;
            }

            public void setStreet_address(String street_address) {
                this.street_address = street_address;
            }
        }

        /**
         * Wraps only a list of breakdown rows, so all of its identity comes from that list.
         */
        public static class PricingBreakdown implements Serializable {

            private List<Data> data;

            public List<Data> getData() {
                return data;
            }

            public void setData(List<Data> data) {
                this.data = data;
            }

            /**
             * One breakdown row: two text columns, an optional sub-text and a type.
             */
            public static class Data implements Serializable {

                private String text2;
                private String text1;
                private String subText;
                private String type;

                /**
                 * Kept because the three-argument constructor below removes the implicit
                 * no-argument one.
                 */
                public Data() {
                }

                @Override
                public boolean equals(Object o) {
                    if (this == o) return true;
                    if (!(o instanceof Data)) return false;

                    Data data = (Data) o;

                    if (getText2() != null ? !getText2().equals(data.getText2()) : data.getText2() != null)
                        return false;
                    if (getText1() != null ? !getText1().equals(data.getText1()) : data.getText1() != null)
                        return false;
                    if (getSubText() != null ? !getSubText().equals(data.getSubText()) : data.getSubText() != null)
                        return false;
                    return getType() != null ? getType().equals(data.getType()) : data.getType() == null;
                }

                @Override
                public int hashCode() {
                    int result = getText2() != null ? getText2().hashCode() : 0;
                    result = 31 * result + (getText1() != null ? getText1().hashCode() : 0);
                    result = 31 * result + (getSubText() != null ? getSubText().hashCode() : 0);
                    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
                    return result;
                }

                /**
                 * Takes text2 before text1, the reverse of their numbering, so callers must pass
                 * arguments in that order. type stays null until setType is called.
                 */
                public Data(String text2, String text1, String subText) {
                    this.text2 = text2;
                    this.text1 = text1;
                    this.subText = subText;
                }

                public String getSubText() {
                    return subText;
                }

                public void setSubText(String subText) {
                    this.subText = subText;
                }

                public String getText1() {
                    return text1;
                }

                public void setText1(String text1) {
                    this.text1 = text1;
                }

                public String getText2() {
                    return text2;
                }

                public void setText2(String value) {
                    this.text2 = value;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof PricingBreakdown)) return false;

                PricingBreakdown data = (PricingBreakdown) o;

                // Equal only when both lists are null or both hold equal rows in the same order.
                return getData() != null ? getData().equals(data.getData()) : data.getData() == null;
            }

            @Override
            public int hashCode() {
                // A null list hashes to 0, while an empty list hashes to 1 under List.hashCode.
                // This matches equals, which treats null and empty as different.
                return getData() != null ? getData().hashCode() : 0;
            }


        }

        /**
         * Compares all seven fields, including the nested breakdown and both address lists. Each
         * of those comparisons uses the equals of its own type.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof InfoNew)) return false;

            InfoNew infoNew = (InfoNew) o;

            if (getCalteriaCharges() != null ? !getCalteriaCharges().equals(infoNew.getCalteriaCharges()) : infoNew.getCalteriaCharges() != null)
                return false;
            if (getEta() != null ? !getEta().equals(infoNew.getEta()) : infoNew.getEta() != null)
                return false;
            if (getSurgeText() != null ? !getSurgeText().equals(infoNew.getSurgeText()) : infoNew.getSurgeText() != null)
                return false;
            if (getPricingBreakdown() != null ? !getPricingBreakdown().equals(infoNew.getPricingBreakdown()) : infoNew.getPricingBreakdown() != null)
                return false;
            if (getTitle() != null ? !getTitle().equals(infoNew.getTitle()) : infoNew.getTitle() != null)
                return false;
            if (getDeliveryDetails() != null ? !getDeliveryDetails().equals(infoNew.getDeliveryDetails()) : infoNew.getDeliveryDetails() != null)
                return false;
            return getPickupDetails() != null ? getPickupDetails().equals(infoNew.getPickupDetails()) : infoNew.getPickupDetails() == null;
        }

        @Override
        public int hashCode() {
            // Uses the same seven fields as equals, so equal InfoNew objects hash alike.
            int result = getCalteriaCharges() != null ? getCalteriaCharges().hashCode() : 0;
            result = 31 * result + (getEta() != null ? getEta().hashCode() : 0);
            result = 31 * result + (getSurgeText() != null ? getSurgeText().hashCode() : 0);
            result = 31 * result + (getPricingBreakdown() != null ? getPricingBreakdown().hashCode() : 0);
            result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
            result = 31 * result + (getDeliveryDetails() != null ? getDeliveryDetails().hashCode() : 0);
            result = 31 * result + (getPickupDetails() != null ? getPickupDetails().hashCode() : 0);
            return result;
        }
    }

    /**
     * The instanceof test also returns false for a null argument, so no separate null check is
     * needed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Estimate)) return false;

        Estimate estimate = (Estimate) o;

        // The two float prices go through Float.compare rather than ==, which is what makes NaN
        // equal to itself here.
        if (Float.compare(estimate.getPrice_value(), getPrice_value()) != 0) return false;
        if (Float.compare(estimate.getOriginal_price_value(), getOriginal_price_value()) != 0)
            return false;
        // Both booleans are compared before any object field, so a flag mismatch exits before the
        // deep Info and InfoNew comparisons run.
        if (removeAddPayment != estimate.removeAddPayment) return false;
        if (isSurgeApplied != estimate.isSurgeApplied) return false;
        if (getInfo() != null ? !getInfo().equals(estimate.getInfo()) : estimate.getInfo() != null)
            return false;
        if (price_text != null ? !price_text.equals(estimate.price_text) : estimate.price_text != null)
            return false;
        if (getText() != null ? !getText().equals(estimate.getText()) : estimate.getText() != null)
            return false;
        if (getScreenType() != null ? !getScreenType().equals(estimate.getScreenType()) : estimate.getScreenType() != null)
            return false;
        if (getInfoNew() != null ? !getInfoNew().equals(estimate.getInfoNew()) : estimate.getInfoNew() != null)
            return false;
        if (task_distance != null ? !task_distance.equals(estimate.task_distance) : estimate.task_distance != null)
            return false;
        if (getEta() != null ? !getEta().equals(estimate.getEta()) : estimate.getEta() != null)
            return false;
        if (getPolyLine() != null ? !getPolyLine().equals(estimate.getPolyLine()) : estimate.getPolyLine() != null)
            return false;
        if (getOriginal_price_text() != null ? !getOriginal_price_text().equals(estimate.getOriginal_price_text()) : estimate.getOriginal_price_text() != null)
            return false;
        if (getCalteriaXString() != null ? !getCalteriaXString().equals(estimate.getCalteriaXString()) : estimate.getCalteriaXString() != null)
            return false;
        if (calteriaXIconUrl != null ? !calteriaXIconUrl.equals(estimate.calteriaXIconUrl) : estimate.calteriaXIconUrl != null)
            return false;
        if (getCalteriaXDetailString() != null ? !getCalteriaXDetailString().equals(estimate.getCalteriaXDetailString()) : estimate.getCalteriaXDetailString() != null)
            return false;
        if (etaToStoreText != null ? !etaToStoreText.equals(estimate.etaToStoreText) : estimate.etaToStoreText != null)
            return false;
        if (etaToStoreTextColor != null ? !etaToStoreTextColor.equals(estimate.etaToStoreTextColor) : estimate.etaToStoreTextColor != null)
            return false;
        if (deliveryPriceText != null ? !deliveryPriceText.equals(estimate.deliveryPriceText) : estimate.deliveryPriceText != null)
            return false;
        if (deliveryPriceTextColor != null ? !deliveryPriceTextColor.equals(estimate.deliveryPriceTextColor) : estimate.deliveryPriceTextColor != null)
            return false;
        if (calteriaXDisplayText != null ? !calteriaXDisplayText.equals(estimate.calteriaXDisplayText) : estimate.calteriaXDisplayText != null)
            return false;
        if (originalPriceDisplayText != null ? !originalPriceDisplayText.equals(estimate.originalPriceDisplayText) : estimate.originalPriceDisplayText != null)
            return false;
        return priceTextV2 != null ? priceTextV2.equals(estimate.priceTextV2) : estimate.priceTextV2 == null;
    }

    @Override
    public int hashCode() {
        // Combines the same 23 fields that equals reads, in a different order. Any field added to
        // or removed from equals must be added to or removed from this method too.
        int result = getInfo() != null ? getInfo().hashCode() : 0;
        // -0.0f == +0.0f holds, so both zeros contribute 0. Any other value, NaN included, goes
        // through Float.floatToIntBits; for example 1.0f contributes 1065353216. floatToIntBits
        // folds every NaN into one value, agreeing with Float.compare.
        result = 31 * result + (getPrice_value() != +0.0f ? Float.floatToIntBits(getPrice_value()) : 0);
        result = 31 * result + (price_text != null ? price_text.hashCode() : 0);
        result = 31 * result + (getText() != null ? getText().hashCode() : 0);
        result = 31 * result + (getScreenType() != null ? getScreenType().hashCode() : 0);
        result = 31 * result + (getInfoNew() != null ? getInfoNew().hashCode() : 0);
        result = 31 * result + (task_distance != null ? task_distance.hashCode() : 0);
        result = 31 * result + (getEta() != null ? getEta().hashCode() : 0);
        result = 31 * result + (getPolyLine() != null ? getPolyLine().hashCode() : 0);
        // Same zero rule as price_value. 0.0f and -0.0f are unequal under equals yet share a hash,
        // which hashCode's contract allows.
        result = 31 * result + (getOriginal_price_value() != +0.0f ? Float.floatToIntBits(getOriginal_price_value()) : 0);
        result = 31 * result + (getOriginal_price_text() != null ? getOriginal_price_text().hashCode() : 0);
        result = 31 * result + (getCalteriaXString() != null ? getCalteriaXString().hashCode() : 0);
        result = 31 * result + (calteriaXIconUrl != null ? calteriaXIconUrl.hashCode() : 0);
        result = 31 * result + (getCalteriaXDetailString() != null ? getCalteriaXDetailString().hashCode() : 0);
        result = 31 * result + (removeAddPayment ? 1 : 0);
        result = 31 * result + (etaToStoreText != null ? etaToStoreText.hashCode() : 0);
        result = 31 * result + (etaToStoreTextColor != null ? etaToStoreTextColor.hashCode() : 0);
        result = 31 * result + (deliveryPriceText != null ? deliveryPriceText.hashCode() : 0);
        result = 31 * result + (deliveryPriceTextColor != null ? deliveryPriceTextColor.hashCode() : 0);
        result = 31 * result + (calteriaXDisplayText != null ? calteriaXDisplayText.hashCode() : 0);
        result = 31 * result + (originalPriceDisplayText != null ? originalPriceDisplayText.hashCode() : 0);
        result = 31 * result + (priceTextV2 != null ? priceTextV2.hashCode() : 0);
        result = 31 * result + (isSurgeApplied ? 1 : 0);
        return result;
    }
}
