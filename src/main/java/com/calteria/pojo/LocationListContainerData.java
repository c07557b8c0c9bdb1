/*
 * Represents one place entry with address parts, coordinates, labels and an optional message.
 * getObjectFromJson builds it from an org.json object, and getAddressObj turns it into an
 * Addresses object. Parsing fills only keys that are present, so missing ones keep Java defaults:
 * null strings, 0 for id and 0.0 for the coordinates. getAddressToShow and getTitle pick the first
 * non-empty field from a fixed preference order, giving null when all are empty.
 */
package com.calteria.pojo;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class LocationListContainerData implements Serializable {
    private String address_line;
    private String apartment_address;
    private String displayAddress;
    private String displayName;
    private String eta;
    /**
     * Stays 0 when the JSON id is absent or not an Integer, and getAddressObj then passes "0" on.
     */
    private int    id;
    private String imgSrc;
    /**
     * Never read from JSON; only setIs_save changes it, so parsed entries keep false.
     */
    private boolean is_save;
    private double lat;
    private String leftLabel;
    private double lng;
    private String locationType;
    /**
     * Package-private, unlike the other fields, so other classes in this package can read or
     * replace it directly.
     */
    MessageData message;
    private String rightLabel;
    private String score;
    private String street_address;
    private String stringified_address;
    private String tag;

    /**
     * Copies the address fields of data into a new Addresses; data must not be null, since the
     * first getter call on it would throw NullPointerException. eta, the labels, score,
     * locationType, stringified_address and message are not carried over.
     */
    public static Addresses getAddressObj(LocationListContainerData data) {
        Addresses adrs = new Addresses();
        // String concatenation turns the numbers into text, e.g. lat 12.97 becomes "12.97" and an
        // unset lng becomes "0.0".
        adrs.setLat("" + data.getLat());
        adrs.setLng("" + data.getLng());
        adrs.setAddress_line(data.getAddress_line());
        adrs.setStreet_address(data.getStreet_address());
        adrs.setId("" + data.getId());
        adrs.setApartment_address(data.getApartment_address());
        // displayAddress fills both the full-address text and the display address of the result.
        adrs.setFull_address_text(data.getDisplayAddress());
        adrs.setImgSrc(data.getImgSrc());
        adrs.setTag(data.getTag());
        adrs.setDisplayName(data.getDisplayName());
        adrs.setDisplayAddress(data.getDisplayAddress());
        adrs.setIs_save(data.is_save());
        return adrs;
    }

    /**
     * Returns a new object for any input, never null: a null jsonObject gives an all-default
     * instance, and keys are read one by one in the order below. If a read throws, for example
     * getDouble on a lat value like "north", the outer catch prints the trace and returns the
     * object with only the keys read before that failure.
     */
    public static LocationListContainerData getObjectFromJson(JSONObject jsonObject) {
        LocationListContainerData obj = new LocationListContainerData();
        try {
            if (jsonObject != null) {
                if (jsonObject.has("tag")) {
                    obj.setTag(jsonObject.getString("tag"));
                }
                if (jsonObject.has("displayName")) {
                    obj.setDisplayName(jsonObject.getString("displayName"));
                }
                if (jsonObject.has("displayAddress")) {
                    obj.setDisplayAddress(jsonObject.getString("displayAddress"));
                }
                // The instanceof check means only integer JSON values are taken; an id sent as the
                // string "5" is skipped and id stays 0.
                if (jsonObject.has("id") && jsonObject.get("id") instanceof Integer) {
                    obj.setId(jsonObject.getInt("id"));
                }
                if (jsonObject.has("apartment_address")) {
                    obj.setApartment_address(jsonObject.getString("apartment_address"));
                }
                if (jsonObject.has("address_line")) {
                    obj.setAddress_line(jsonObject.getString("address_line"));
                }
                // Reads displayAddress a second time with the same key, which sets the same value
                // again.
                if (jsonObject.has("displayAddress")) {
                    obj.setDisplayAddress(jsonObject.getString("displayAddress"));
                }
                if (jsonObject.has("street_address")) {
                    obj.setStreet_address(jsonObject.getString("street_address"));
                }
                if (jsonObject.has("lat")) {
                    obj.setLat(jsonObject.getDouble("lat"));
                }
                if (jsonObject.has("lng")) {
                    obj.setLng(jsonObject.getDouble("lng"));
                }
                if (jsonObject.has("stringified_address")) {
                    obj.setStringified_address(jsonObject.getString("stringified_address"));
                }
                if (jsonObject.has("leftLabel")) {
                    obj.setLeftLabel(jsonObject.getString("leftLabel"));
                }
                if (jsonObject.has("rightLabel")) {
                    obj.setRightLabel(jsonObject.getString("rightLabel"));
                }
                if (jsonObject.has("score")) {
                    obj.setScore(jsonObject.getString("score"));
                }
                if (jsonObject.has("imgSrc")) {
                    obj.setImgSrc(jsonObject.getString("imgSrc"));
                }
                // A message value that is not a JSON object makes getJSONObject throw into the
                // outer catch; since message is the last key read, every other field is already
                // filled by then.
                if (jsonObject.has("message")) {
                    JSONObject jObj = jsonObject.getJSONObject("message");
                    MessageData mMessage = null;
                    if (jObj != null) {
                        try {
                            mMessage = new MessageData();
                            if (jObj.has("type")) {
                                mMessage.setType(jObj.getString("type"));
                            }
                            if (jObj.has("event")) {
                                mMessage.setEvent(jObj.getString("event"));
                            }
                            if (jObj.has("content")) {
                                mMessage.setContent(jObj.getString("content"));
                            }
                            if (jObj.has("extraData")) {
                                // extraData must be a JSON object; it is stored as its JSON text,
                                // not as a parsed object.
                                mMessage.setExtraData(jObj.getJSONObject("extraData").toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        obj.setMessage(mMessage);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a displayAddress of "" falls through to
     * address_line, and with both empty the result is null.
     */
    public String getAddressToShow() {
        if (!TextUtils.isEmpty(this.displayAddress)) {
            return this.displayAddress;
        } else if (!TextUtils.isEmpty(this.address_line)) {
            return this.address_line;
        } else {
            return null;
        }
    }

    /**
     * Preference order is displayName, tag, apartment_address, then street_address; e.g.
     * displayName "" and tag "Home" returns "Home", and null comes back only when all four are
     * empty.
     */
    public String getTitle() {
        if (!TextUtils.isEmpty(this.displayName)) {
            return this.displayName;
        } else if (!TextUtils.isEmpty(this.tag)) {
            return this.tag;
        } else if (!TextUtils.isEmpty(this.apartment_address)) {
            return this.apartment_address;
        } else if (TextUtils.isEmpty(this.street_address)) {
            return null;
        } else {
            return this.street_address;
        }
    }

    public String getAddress_line() {
        return this.address_line;
    }

    public String getApartment_address() {
        return this.apartment_address;
    }

    public String getDisplayAddress() {
        return this.displayAddress;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getEta() {
        return this.eta;
    }

    public int getId() {
        return this.id;
    }

    public String getImgSrc() {
        return this.imgSrc;
    }

    public double getLat() {
        return this.lat;
    }

    public String getLeftLabel() {
        return this.leftLabel;
    }

    public double getLng() {
        return this.lng;
    }

    public String getLocationType() {
        return this.locationType;
    }

    public MessageData getMessage() {
        return this.message;
    }

    public String getRightLabel() {
        return this.rightLabel;
    }

    public String getScore() {
        return this.score;
    }

    public String getStreet_address() {
        return this.street_address;
    }

    public String getStringified_address() {
        return this.stringified_address;
    }

    public String getTag() {
        return this.tag;
    }

    public boolean is_save() {
        return this.is_save;
    }

    public void setAddress_line(String address_line) {
        this.address_line = address_line;
    }

    public void setApartment_address(String apartment_address) {
        this.apartment_address = apartment_address;
    }

    public void setDisplayAddress(String displayAddress) {
        this.displayAddress = displayAddress;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public void setIs_save(boolean is_save) {
        this.is_save = is_save;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLeftLabel(String leftLabel) {
        this.leftLabel = leftLabel;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public void setMessage(MessageData message) {
        this.message = message;
    }

    public void setRightLabel(String rightLabel) {
        this.rightLabel = rightLabel;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStreet_address(String street_address) {
        this.street_address = street_address;
    }

    public void setStringified_address(String stringified_address) {
        this.stringified_address = stringified_address;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
