/*
 * Holds one delivery address as plain fields, filled by Gson from JSON, by a content-provider row,
 * or from a parcel. It turns those fields into display titles, comma-joined address lines,
 * coordinates, contact objects and request payloads. Each composed line chains the non-empty
 * parts, each followed by ", ", and ends with the user-edited line or else address_line.
 * writeToParcel and the Parcel constructor must list the fields in the same order, and deepCopy
 * depends on that round trip. The transient eta and staleCartUiModel are skipped by Gson and by
 * Java serialization, but the parcel still carries staleCartUiModel.
 */
package com.calteria.pojo;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calteria.pojo.createtask.PlaceData;
import com.calteria.utils.StringUtils;
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.SavedAddressUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import contracts.AddressContract;
import logging.CrashlyticsLogger;

import in.calteria.homepage.network.api.HomeScreenResponse;
import in.calteria.location.uimodel.LocationStaleCartUiModel;
import in.calteria.others.AddressFloorNumberHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable lets the address travel in Java object streams, and Parcelable lets it travel in
 * Android bundles. equals compares every field, while hashCode hashes a leading subset of them.
 */
public class Addresses implements Serializable, Parcelable {
    private String pin;
    private String tag;
    private String state;
    private String lng;
    private String address_line;
    private String full_address_text;
    private String apartment_address;
    private String stringified_address;
    private String street_address;
    private String landmark;
    private String lat;
    private String country;
    private String city;
    private boolean is_save;
    /**
     * Gson fills this from the JSON key "id", or from "address_id" when that key appears instead.
     * getArrayIds writes it back out under "address_id".
     */
    @SerializedName(value = "id",
            alternate = "address_id")
    private String id;
    private String geo_address;
    private String imgSrc;
    private String displayName;
    private String displayAddress;
    private String locationType;
    private String serviceabilityType;
    private String leftLabel;
    private String rightLabel;
    private String bgColor;
    private String textColor;
    private String type;
    private PlaceData data;
    private Serviceability serviceability;
    private String addedBy;
    private boolean outSideBangalore;
    private String placeId;
    private String dzid;
    private String bgImageUrl;
    /**
     * Transient, so Gson and Java serialization skip it. It is also never written to the parcel,
     * so any copy from deepCopy or a parcel has it null.
     */
    private transient String eta;
    /**
     * Gson builds objects through the no-arg constructor, so this flag and visible stay true when
     * the JSON leaves them out.
     */
    private boolean autoSuggest = true;
    private HomeScreenResponse.ToolTipData tooltipData;
    private boolean visible = true;
    private String samplingBgColor;
    private String samplingImageUrl;
    private String phone_number;
    private String contact_name;
    private String zone;
    private int cityId;
    private int areaId;
    private String buildingName;
    private String locationInstructions;
    private String user_edited_address;
    private String complete_address;
    private String complete_instructions;
    /**
     * A Boolean object, so it can be null when the JSON has no value for it.
     * getNeedMoreAddressDetails passes that null straight on to callers.
     */
    private Boolean need_more_address_details;

    /**
     * Read from and written to JSON under the key "floor_number". Display lines format it through
     * getFormattedFloorNumber.
     */
    @SerializedName("floor_number")
    private String floorNumber;

    /**
     * Transient for Gson and Java serialization, but written to and read from the parcel.
     * getArrayIds sets serviceability_flag 0 whenever this model is present.
     */
    private transient LocationStaleCartUiModel staleCartUiModel;

    public Addresses() {

    }

  /**
   * The saved address with the same id, read again from the saved-address table, so edits made
   * since this copy was taken show. The address itself comes back when it has no id or no saved
   * row matches.
   */
  public static Addresses updateLocationFromDb(Context context, Addresses address) {
    if (address == null || TextUtils.isEmpty(address.getId())) {
      return address;
    }
    Addresses saved = null;
    // The selection takes only rows flagged saved whose tag and apartment are not the literal text
    // 'null' and whose apartment is not empty. The id is bound as a query argument, not spliced
    // into the SQL.
    Cursor cursor = context.getContentResolver().query(AddressContract.CONTENT_URI, null,
            "saved_location = '1' AND tag_name != 'null' AND apartment_address != 'null' AND apartment_address != '' AND address_id = ?",
            new String[]{address.getId()}, null);
    if (cursor != null) {
      // When several rows share the id, only the first one is turned into an address.
      if (cursor.moveToFirst()) {
        saved = SavedAddressUtils.addressFromCursor(cursor);
      }
      // The cursor is closed whether or not a row was found.
      cursor.close();
    }
    return saved != null ? saved : address;
  }

  /**
   * Returns null, not an empty array, for a null or empty list. Each address becomes a JSON object
   * turned to text and added as a string element, so the array holds strings, not nested objects.
   * For example, id "a1" with no stale-cart model gives the element
   * {"address_id":"a1","serviceability_flag":1}.
   */
  public static JsonArray getArrayIds(List<Addresses> addressesArrayList) {
    if (addressesArrayList != null && !addressesArrayList.isEmpty()) {
            JsonArray jsonArray = new JsonArray();
            for (Addresses address : addressesArrayList) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Android's JSONObject drops the key when the value is null, so an address
                    // without an id yields an object without address_id.
                    jsonObject.put("address_id", address.id);
                    jsonObject.put("serviceability_flag", address.staleCartUiModel == null ? 1 : 0);
                    jsonArray.add(String.valueOf(jsonObject));
                } catch (JSONException e) {
                    CrashlyticsLogger.recordError(e);
                }
            }
            return jsonArray;
        }
      return null;
    }

    /**
     * Whatever AddressFloorNumberHelper returns, followed by ", ". Returns an empty string when
     * the helper gives null or empty, so no stray separator appears.
     */
    private String getFormattedFloorNumber(String floorNumber) {
        String floorNumberString = AddressFloorNumberHelper.INSTANCE.getFloorNumber(floorNumber);
      if (!TextUtils.isEmpty(floorNumberString)) {
        return floorNumberString + ", ";
      }
      return "";
    }

    /**
     * A non-empty user edit wins over the geocoded address_line. This is always the last part of
     * every composed line, so it carries no trailing comma.
     */
    private String getNewAddressLine() {
      if (user_edited_address == null || user_edited_address.isEmpty()) {
            return address_line;
        }
        return user_edited_address;
    }

    /**
     * Drops null, empty and a lone "-". Any other text gets ", " appended, so "Flat 4" becomes
     * "Flat 4, " and "-" becomes "".
     */
    private String getValidText(String text) {
      if (!TextUtils.isEmpty(text) && !"-".equals(text)) {
            return text + ", ";
        }
        return "";
    }

  /**
   * Empties the address for reuse. Most strings become "", while contact, building, instructions
   * and user edit become null. zone, dzid, cityId, areaId, tooltipData, the sampling and
   * background fields, complete_instructions, need_more_address_details, autoSuggest and visible
   * keep their values.
   */
  public void clearAddress() {
        this.pin = "";
        this.tag = "";
        this.state = "";
        this.lng = "";
        // Empty coordinates make getLat and getLng report "0" afterwards, so getLatLngObject gives
        // 0,0 rather than null.
        this.lat = "";
        this.address_line = "";
        this.landmark = "";
        this.country = "";
        this.city = "";
        this.apartment_address = "";
        this.stringified_address = "";
        this.street_address = "";
        this.full_address_text = "";
        this.serviceabilityType = "";
        this.is_save = false;
        this.id = "";
        this.geo_address = "";
        this.imgSrc = "";
        this.displayName = "";
        this.displayAddress = "";
        this.locationType = "";
        this.leftLabel = "";
        this.rightLabel = "";
        this.bgColor = "";
        this.textColor = "";
        this.type = "";
        this.data = null;
        this.serviceability = null;
        this.addedBy = "";
        this.outSideBangalore = false;
        this.placeId = "";
        this.eta = "";
        // Setting both contact fields to null, not "", makes getContactDetails and
        // getContactForLocationRequest return null after a clear.
        this.contact_name = null;
        this.phone_number = null;
      this.buildingName = null;
      this.locationInstructions = null;
        this.user_edited_address = null;
        this.complete_address = "";
        this.floorNumber = "";
        this.staleCartUiModel = null;
   }

  /**
   * Returns null when there is no stringified text. When the text is present but does not parse as
   * a JSON object, it returns an empty JSONObject instead, so a non-null result may still hold no
   * keys.
   */
  public JSONObject convertStringifiedAddress() {
    if (TextUtils.isEmpty(getStringified_address())) {
            return null;
        }
        JSONObject extraDetails = null;
        try {
            extraDetails = new JSONObject(getStringified_address());
        } catch (Exception e) {
            e.printStackTrace();
            extraDetails = new JSONObject();
        }

        return extraDetails;
    }

  /**
   * Booleans and ints compare with ==, and every other field compares with Objects.equals. This
   * includes the transient eta and staleCartUiModel and the nested PlaceData, Serviceability and
   * tooltip objects, which use their own equals.
   */
  @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
    if (!(object instanceof Addresses)) {
            return false;
        }
        Addresses addresses = (Addresses) object;
    return is_save == addresses.is_save && outSideBangalore == addresses.outSideBangalore
        && autoSuggest == addresses.autoSuggest && visible == addresses.visible
        && cityId == addresses.cityId && areaId == addresses.areaId
        && Objects.equals(pin, addresses.pin) && Objects.equals(tag, addresses.tag)
        && Objects.equals(state, addresses.state) && Objects.equals(lng, addresses.lng)
        && Objects.equals(address_line, addresses.address_line) && Objects
        .equals(full_address_text, addresses.full_address_text) && Objects
        .equals(apartment_address, addresses.apartment_address) && Objects
        .equals(stringified_address, addresses.stringified_address) && Objects
        .equals(street_address, addresses.street_address) && Objects
        .equals(landmark, addresses.landmark) && Objects.equals(lat, addresses.lat)
        && Objects.equals(country, addresses.country) && Objects
        .equals(city, addresses.city) && Objects.equals(id, addresses.id)
        && Objects.equals(geo_address, addresses.geo_address) && Objects
        .equals(imgSrc, addresses.imgSrc) && Objects
        .equals(displayName, addresses.displayName) && Objects
        .equals(displayAddress, addresses.displayAddress) && Objects
        .equals(locationType, addresses.locationType) && Objects
        .equals(serviceabilityType, addresses.serviceabilityType) && Objects
        .equals(leftLabel, addresses.leftLabel) && Objects
        .equals(rightLabel, addresses.rightLabel) && Objects
        .equals(bgColor, addresses.bgColor) && Objects
        .equals(textColor, addresses.textColor) && Objects.equals(type, addresses.type)
        && Objects.equals(data, addresses.data) && Objects
        .equals(serviceability, addresses.serviceability) && Objects
        .equals(addedBy, addresses.addedBy) && Objects.equals(placeId, addresses.placeId)
        && Objects.equals(dzid, addresses.dzid) && Objects
        .equals(bgImageUrl, addresses.bgImageUrl) && Objects.equals(eta, addresses.eta)
        && Objects.equals(tooltipData, addresses.tooltipData) && Objects
        .equals(samplingBgColor, addresses.samplingBgColor) && Objects
        .equals(samplingImageUrl, addresses.samplingImageUrl) && Objects
        .equals(phone_number, addresses.phone_number) && Objects
        .equals(contact_name, addresses.contact_name) && Objects
        .equals(zone, addresses.zone) && Objects.equals(buildingName, addresses.buildingName)
        && Objects.equals(locationInstructions, addresses.locationInstructions)
        && Objects.equals(user_edited_address, addresses.user_edited_address)
        && Objects.equals(complete_address, addresses.complete_address) && Objects
        .equals(complete_instructions, addresses.complete_instructions) && Objects
        .equals(need_more_address_details, addresses.need_more_address_details)
        && Objects.equals(floorNumber, addresses.floorNumber) && Objects
        .equals(staleCartUiModel, addresses.staleCartUiModel);
  }

  /**
   * Order is apartment, floor, building, landmark, then the edited or plain line. For apartment
   * "Flat 4", building "-", landmark "Near Park", no user edit and address_line "MG Road", the
   * result is "Flat 4, " + the floor part + "Near Park, MG Road".
   */
  public String getAddressLineWithFloorNumber() {
    return getValidText(apartment_address) + getFormattedFloorNumber(floorNumber)
        + getValidText(buildingName) + getValidText(landmark)
        + getNewAddressLine();
  }

  /**
   * Returns null only when both phone and name are null. With one of them set, the other passes
   * through as null, and the third argument is always "".
   */
  public ContactDetails getContactDetails() {
    if (phone_number == null && contact_name == null) {
      return null;
    } else {
      return new ContactDetails(phone_number, contact_name, "");
    }
  }

  /**
   * Follows the same both-null rule as getContactDetails. Either setter may receive null when only
   * one contact field is set.
   */
  public ContactForLocationRequest getContactForLocationRequest() {
    if (phone_number == null && contact_name == null) {
      return null;
    }
    ContactForLocationRequest contactForLocationRequest = new ContactForLocationRequest();
    contactForLocationRequest.setName(contact_name);
    contactForLocationRequest.setPhoneNo(phone_number);
    return contactForLocationRequest;
  }

  /**
   * Joins address_line and city with a space, so "MG Road" and "Pune" give "MG Road Pune". With
   * only a city it gives " Pune", with a leading space, and with neither it gives "". Any
   * exception is printed and the text built so far is returned.
   */
  public String getFullAddress() {
    String address = "";
    try {
      if (!CalteriaUtils.isNullOrEmpty(getAddress_line())) {
        address = getAddress_line();
      }
      if (!CalteriaUtils.isNullOrEmpty(getCity())) {
        address += " " + getCity();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return address;
  }

  /**
   * The same chain as getAddressLineWithFloorNumber without the floor part.
   */
  public String getFullAddressLine() {
    return getValidText(apartment_address) + getValidText(buildingName) + getValidText(landmark)
        + getNewAddressLine();
  }

  /**
   * Keeps the floor part but leaves out the landmark, unlike getFullAddressLine.
   */
  public String getFullAddressLineWithoutInstructions() {
    return getValidText(apartment_address) + getFormattedFloorNumber(floorNumber)
        + getValidText(buildingName) + getNewAddressLine();
  }

  public String getLat() {
    // Null or empty becomes "0", so the Double.parseDouble callers never see null. Any other text,
    // numeric or not, is returned unchanged.
    return (lat != null && !lat.isEmpty()) ? lat : "0";
  }

  /**
   * Returns null when either coordinate fails to parse. Missing coordinates do not make it null,
   * because getLat and getLng turn them into "0", which gives 0,0.
   */
  public LatLng getLatLngObject() {
    LatLng latLng = null;
    try {
        double lat = Double.parseDouble(getLat());
        double lng = Double.parseDouble(getLng());
        latLng  = new LatLng(lat, lng);
    } catch (Exception e) {
        e.printStackTrace();
    }

    return latLng;
  }

  public String getLng() {
    return (lng != null && !lng.isEmpty()) ? lng : "0";
  }

  /**
   * Uses the raw fields, not getLat and getLng, so empty strings pass through unchanged. Returns
   * null when either field is null.
   */
  public Location getLocation() {
        Location location = new Location();
    if (lat != null && lng != null) {
        location.lat = lat;
        location.lng = lng;
        return location;
    }
    return null;
  }

  /**
   * Goes through JSON and back into an untyped map. Transient fields and null fields are left out,
   * nested objects become nested maps, and Gson reads untyped numbers as Double, so cityId 5 comes
   * back as 5.0.
   */
  public HashMap<String, Object> getLocationHaspMap() {
    try {
      Gson gson = new Gson();
      return gson.fromJson(gson.toJson(this), HashMap.class);
    } catch (JsonSyntaxException ex) {
      CrashlyticsLogger.warnWithThrowable(ex.getMessage(), ex);
    }
    return null;
  }

  public android.location.Location getLocationObject() {
    // The provider name is empty. When parsing fails, latitude and longitude stay at the new
    // Location's 0,0, so the result is never null.
    android.location.Location location = new android.location.Location("");
    try {
      double lat = Double.parseDouble(getLat());
      double lng = Double.parseDouble(getLng());
      location.setLatitude(lat);
      location.setLongitude(lng);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return location;
  }

  /**
   * Takes the first non-empty value among displayName, tag, apartment_address, street_address and
   * zone. When all of them are empty, it returns zone as it stands, which may be null or "".
   */
  public String getOnlyTitleOrLocality() {
      String title = displayName;
    if (TextUtils.isEmpty(title)) {
        title = tag;
    }
    if (TextUtils.isEmpty(title)) {
        title = apartment_address;
    }
    if (TextUtils.isEmpty(title)) {
        title = street_address;
    }
    if (TextUtils.isEmpty(title)) {
        title = zone;
    }
    return title;
  }

  /**
   * Falls back to address_line only when displayAddress is null or empty.
   */
  public String getSubTitleToDisplay() {
    String subTitleToDisplay = displayAddress;
    if (TextUtils.isEmpty(subTitleToDisplay)) {
      subTitleToDisplay = address_line;
    }
    return subTitleToDisplay;
  }

  /**
   * Same fallback as getOnlyTitleOrLocality, but the tag goes through StringUtils.capitalize, zone
   * is not used, and the fixed text at the end means the result is never empty.
   */
  public String getTitleToDisplay() {
    String titleToDisplay = displayName;
    if (TextUtils.isEmpty(titleToDisplay)) {
        titleToDisplay = StringUtils.capitalize(tag);
    }
    if (TextUtils.isEmpty(titleToDisplay)) {
        titleToDisplay = apartment_address;
    }
    if (TextUtils.isEmpty(titleToDisplay)) {
        titleToDisplay = street_address;
    }
    if (TextUtils.isEmpty(titleToDisplay)) {
        titleToDisplay = "Current Location";
    }
    return titleToDisplay;
  }

  /**
   * Only displayName or tag get their first character upper-cased, so "home" becomes "Home" and
   * "h" becomes "H". The apartment and address_line fallbacks are returned unchanged.
   */
  public String getTitleToDisplayOrAddressLine() {
      String title = displayName;
    if (TextUtils.isEmpty(title)) {
        title = tag;
    }
    if (!TextUtils.isEmpty(title)) {
        if (title.length() > 1) {
          title = title.substring(0, 1).toUpperCase() + title.substring(1);
        } else {
          title = title.toUpperCase();
        }
    }
    if (TextUtils.isEmpty(title)) {
        title = apartment_address;
    }
    if (TextUtils.isEmpty(title)) {
        title = address_line;
    }
    return title;
  }

  /**
   * Hashes only the fields through locationInstructions. Every field it uses is also in equals, so
   * equal objects still get equal hashes.
   */
  @Override
    public int hashCode() {
        return Objects
            .hash(pin, tag, state, lng, address_line, full_address_text, apartment_address,
                stringified_address, street_address, landmark, lat, country, city, is_save, id,
                geo_address, imgSrc, displayName, displayAddress, locationType, serviceabilityType,
                leftLabel, rightLabel, bgColor, textColor, type, data, serviceability, addedBy,
                outSideBangalore, placeId, dzid, bgImageUrl, eta, autoSuggest, tooltipData, visible,
                samplingBgColor, samplingImageUrl, phone_number, contact_name, zone, cityId,
                areaId, buildingName, locationInstructions);
    }

    /**
     * A null contact clears both fields. Otherwise both are overwritten, even with null values
     * taken from the contact.
     */
    public void setContactDetails(ContactDetails contact) {
        if (contact == null) {
        setPhone_number(null);
        setContact_name(null);
    } else {
        setPhone_number(contact.getPhoneNo());
        setContact_name(contact.getName());
    }
    }

  /**
   * Unlike setContactDetails, only non-null values overwrite. A null request, or a null name or
   * phone inside it, leaves the current values in place.
   */
  public void setContactDetailsViaContactForLocationRequest(
      ContactForLocationRequest contactForLocationRequest) {
    if (contactForLocationRequest != null) {
      if (contactForLocationRequest.getName() != null) {
        contact_name = contactForLocationRequest.getName();
      }
      if (contactForLocationRequest.getPhoneNo() != null) {
        phone_number = contactForLocationRequest.getPhoneNo();
      }

    }
  }

  /**
   * Field order here must match Addresses(Parcel) slot for slot, or every later field reads wrong
   * data. Each boolean is written as one byte. eta is not written at all.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.pin);
    dest.writeString(this.tag);
    dest.writeString(this.state);
    dest.writeString(this.lng);
    dest.writeString(this.address_line);
    dest.writeString(this.full_address_text);
    dest.writeString(this.apartment_address);
    dest.writeString(this.stringified_address);
    dest.writeString(this.street_address);
    dest.writeString(this.landmark);
    dest.writeString(this.lat);
    dest.writeString(this.country);
    dest.writeString(this.city);
    dest.writeByte(this.is_save ? (byte) 1 : (byte) 0);
    dest.writeString(this.id);
    dest.writeString(this.geo_address);
    dest.writeString(this.imgSrc);
    dest.writeString(this.displayName);
    dest.writeString(this.displayAddress);
    dest.writeString(this.locationType);
    dest.writeString(this.serviceabilityType);
    dest.writeString(this.leftLabel);
    dest.writeString(this.rightLabel);
    dest.writeString(this.bgColor);
    dest.writeString(this.textColor);
    dest.writeString(this.type);
    dest.writeParcelable(this.data, flags);
    dest.writeParcelable(this.serviceability, flags);
    dest.writeString(this.addedBy);
    dest.writeByte(this.outSideBangalore ? (byte) 1 : (byte) 0);
    dest.writeString(this.placeId);
    dest.writeString(this.dzid);
    dest.writeString(this.bgImageUrl);
    dest.writeByte(this.autoSuggest ? (byte) 1 : (byte) 0);
    dest.writeParcelable(this.tooltipData, flags);
    dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
    dest.writeString(this.samplingBgColor);
    dest.writeString(this.samplingImageUrl);
    dest.writeString(this.phone_number);
    dest.writeString(this.contact_name);
    dest.writeInt(this.cityId);
    dest.writeInt(this.areaId);
    dest.writeString(this.buildingName);
    dest.writeString(this.locationInstructions);
    dest.writeString(this.user_edited_address);
    dest.writeString(this.complete_address);
    dest.writeString(this.complete_instructions);
    // Null and false are both written as 0, so the reader cannot tell them apart.
    dest.writeByte(
        (byte) (this.need_more_address_details != null && this.need_more_address_details
            ? 1
            : 0));
    dest.writeString(this.floorNumber);
    dest.writeString(this.zone);
    dest.writeParcelable(this.staleCartUiModel, flags);
  }

  /**
   * Reads in exactly the order writeToParcel wrote. Each nested parcelable is read with its own
   * class's loader.
   */
  public Addresses(Parcel in) {
    this.pin = in.readString();
    this.tag = in.readString();
    this.state = in.readString();
    this.lng = in.readString();
    this.address_line = in.readString();
    this.full_address_text = in.readString();
    this.apartment_address = in.readString();
    this.stringified_address = in.readString();
    this.street_address = in.readString();
    this.landmark = in.readString();
    this.lat = in.readString();
    this.country = in.readString();
    this.city = in.readString();
    this.is_save = in.readByte() != 0;
    this.id = in.readString();
    this.geo_address = in.readString();
    this.imgSrc = in.readString();
    this.displayName = in.readString();
    this.displayAddress = in.readString();
    this.locationType = in.readString();
    this.serviceabilityType = in.readString();
    this.leftLabel = in.readString();
    this.rightLabel = in.readString();
    this.bgColor = in.readString();
    this.textColor = in.readString();
    this.type = in.readString();
    this.data = in.readParcelable(PlaceData.class.getClassLoader());
    this.serviceability = in.readParcelable(Serviceability.class.getClassLoader());
    this.addedBy = in.readString();
    this.outSideBangalore = in.readByte() != 0;
    this.placeId = in.readString();
    this.dzid = in.readString();
    this.bgImageUrl = in.readString();
    this.autoSuggest = in.readByte() != 0;
    this.tooltipData = in.readParcelable(HomeScreenResponse.ToolTipData.class.getClassLoader());
    this.visible = in.readByte() != 0;
    this.samplingBgColor = in.readString();
    this.samplingImageUrl = in.readString();
    this.phone_number = in.readString();
    this.contact_name = in.readString();
    this.cityId = in.readInt();
    this.areaId = in.readInt();
    this.buildingName = in.readString();
    this.locationInstructions = in.readString();
    this.user_edited_address = in.readString();
    this.complete_address = in.readString();
    this.complete_instructions = in.readString();
    // Always a non-null Boolean after this constructor, whatever was written.
    this.need_more_address_details = in.readByte() != 0;
    this.floorNumber = in.readString();
    this.zone = in.readString();
    this.staleCartUiModel = in.readParcelable(LocationStaleCartUiModel.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Android finds a Parcelable's CREATOR through this public static field named CREATOR.
   * createFromParcel hands off to the Parcel constructor.
   */
  public static final Creator<Addresses> CREATOR =
      new Creator<Addresses>() {
        @Override
        public Addresses createFromParcel(Parcel in) {
          return new Addresses(in);
        }

        @Override
        public Addresses[] newArray(int size) {
          return new Addresses[size];
        }
      };

  /**
   * A copy that shares no objects with this one, made by writing this address to a parcel and
   * reading it back (so a null need_more_address_details comes back false, as from any parcel).
   */
  public Addresses deepCopy() {
    Parcel parcel = Parcel.obtain();
    try {
      // Flags 0 marks this as a plain copy, not a return value.
      writeToParcel(parcel, 0);
      // Rewinds the parcel to the start, since writing left the position at the end and the
      // constructor would otherwise read nothing.
      parcel.setDataPosition(0);
      return new Addresses(parcel);
    } finally {
      // Returns the parcel to the pool even when reading throws.
      parcel.recycle();
    }
  }

  public String getAddedBy() {
    return this.addedBy;
  }

  public String getAddress_line() {
    return this.address_line;
  }

  public String getApartment_address() {
    return this.apartment_address;
  }

  public int getAreaId() {
    return this.areaId;
  }

  public String getBgColor() {
    return this.bgColor;
  }

  public String getBgImageUrl() {
    return this.bgImageUrl;
  }

  public String getBuildingName() {
    return this.buildingName;
  }

  public String getCity() {
    return this.city;
  }

  public int getCityId() {
    return this.cityId;
  }

  public String getCompleteAddress() {
    return this.complete_address;
  }

  public String getCompleteInstructions() {
    return this.complete_instructions;
  }

  public String getContact_name() {
    return this.contact_name;
  }

  public String getCountry() {
    return this.country;
  }

  public PlaceData getData() {
    return this.data;
  }

  public String getDisplayAddress() {
    return this.displayAddress;
  }

  public String getDisplayName() {
    return this.displayName;
  }

  public String getDzid() {
    return this.dzid;
  }

  /**
   * This address as a store of the suggested stores' list: its name and address line, the address
   * as the store's "location", selected or not.
   */
  public com.calteria.pojo.checkout.SuggestedStore getStoreObject(boolean selected) {
    com.calteria.pojo.checkout.SuggestedStore store = new com.calteria.pojo.checkout.SuggestedStore();
    store.setDisplayName(getDisplayName());
    store.setDisplayAddress(getAddress_line());
    Meta meta = new Meta();
    // The address object itself is stored under "location" in the store's meta.
    meta.put("location", this);
    store.setMeta(meta);
    store.setSelected(selected);
    return store;
  }

  public String getEta() {
    return this.eta;
  }

  public String getFloorNumber() {
    return this.floorNumber;
  }

  public String getFull_address_text() {
    return this.full_address_text;
  }

  public String getGeo_address() {
    return this.geo_address;
  }

  public String getId() {
    return this.id;
  }

  public String getImgSrc() {
    return this.imgSrc;
  }

  public String getLandmark() {
    return this.landmark;
  }

  public String getLeftLabel() {
    return this.leftLabel;
  }

  public String getLocationInstructions() {
    return this.locationInstructions;
  }

  public String getLocationType() {
    return this.locationType;
  }

  /**
   * May return null. A parcelled or deep-copied address returns false instead.
   */
  public Boolean getNeedMoreAddressDetails() {
    return this.need_more_address_details;
  }

  public String getPhone_number() {
    return this.phone_number;
  }

  public String getPin() {
    return this.pin;
  }

  public String getPlaceId() {
    return this.placeId;
  }

  public String getRightLabel() {
    return this.rightLabel;
  }

  public String getSamplingBgColor() {
    return this.samplingBgColor;
  }

  public String getSamplingImageUrl() {
    return this.samplingImageUrl;
  }

  public Serviceability getServiceability() {
    return this.serviceability;
  }

  public String getServiceabilityType() {
    return this.serviceabilityType;
  }

  public LocationStaleCartUiModel getStaleCartUiModel() {
    return this.staleCartUiModel;
  }

  public String getState() {
    return this.state;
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

  public String getTextColor() {
    return this.textColor;
  }

  public HomeScreenResponse.ToolTipData getTooltipData() {
    return this.tooltipData;
  }

  public String getType() {
    return this.type;
  }

  public String getUser_edited_address() {
    return this.user_edited_address;
  }

  public boolean isAutoSuggest() {
    return this.autoSuggest;
  }

  public boolean isOutSideBangalore() {
    return this.outSideBangalore;
  }

  public boolean isVisible() {
    return this.visible;
  }

  public boolean is_save() {
    return this.is_save;
  }

  public void setAddedBy(String addedBy) {
    this.addedBy = addedBy;
  }

  public void setAddress_line(String address_line) {
    this.address_line = address_line;
  }

  public void setApartment_address(String apartment_address) {
    this.apartment_address = apartment_address;
  }

  public void setAreaId(int areaId) {
    this.areaId = areaId;
  }

  public void setAutoSuggest(boolean autoSuggest) {
    this.autoSuggest = autoSuggest;
  }

  public void setBgColor(String bgColor) {
    this.bgColor = bgColor;
  }

  public void setBgImageUrl(String bgImageUrl) {
    this.bgImageUrl = bgImageUrl;
  }

  public void setBuildingName(String buildingName) {
    this.buildingName = buildingName;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setCityId(int cityId) {
    this.cityId = cityId;
  }

  public void setCompleteAddress(String completeAddress) {
    this.complete_address = completeAddress;
  }

  public void setCompleteInstructions(String completeInstructions) {
    this.complete_instructions = completeInstructions;
  }

  public void setContact_name(String contact_name) {
    this.contact_name = contact_name;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setData(PlaceData data) {
    this.data = data;
  }

  public void setDisplayAddress(String displayAddress) {
    this.displayAddress = displayAddress;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public void setDzid(String dzid) {
    this.dzid = dzid;
  }

  /**
   * The value does not survive parcelling or deepCopy, because eta is transient and left out of
   * writeToParcel.
   */
  public void setEta(String eta) {
    this.eta = eta;
  }

  /**
   * getFormattedFloorNumber reads this value when it builds the composed address lines.
   */
  public void setFloorNumber(String floorNumber) {
    this.floorNumber = floorNumber;
  }

  public void setFull_address_text(String full_address_text) {
    this.full_address_text = full_address_text;
  }

  public void setGeo_address(String geo_address) {
    this.geo_address = geo_address;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setImgSrc(String imgSrc) {
    this.imgSrc = imgSrc;
  }

  public void setIs_save(boolean is_save) {
    this.is_save = is_save;
  }

  public void setLandmark(String landmark) {
    this.landmark = landmark;
  }

  /**
   * Passing null or "" makes getLat report "0".
   */
  public void setLat(String lat) {
    this.lat = lat;
  }

  public void setLeftLabel(String leftLabel) {
    this.leftLabel = leftLabel;
  }

  public void setLng(String lng) {
    this.lng = lng;
  }

  public void setLocationInstructions(String locationInstructions) {
    this.locationInstructions = locationInstructions;
  }

  public void setLocationType(String locationType) {
    this.locationType = locationType;
  }

  public void setNeedMoreAddressDetails(Boolean needMoreAddressDetails) {
    this.need_more_address_details = needMoreAddressDetails;
  }

  public void setOutSideBangalore(boolean outSideBangalore) {
    this.outSideBangalore = outSideBangalore;
  }

  public void setPhone_number(String phone_number) {
    this.phone_number = phone_number;
  }

  public void setPin(String pin) {
    this.pin = pin;
  }

  public void setPlaceId(String placeId) {
    this.placeId = placeId;
  }

  public void setRightLabel(String rightLabel) {
    this.rightLabel = rightLabel;
  }

  public void setSamplingBgColor(String samplingBgColor) {
    this.samplingBgColor = samplingBgColor;
  }

  public void setSamplingImageUrl(String samplingImageUrl) {
    this.samplingImageUrl = samplingImageUrl;
  }

  public void setServiceability(Serviceability serviceability) {
    this.serviceability = serviceability;
  }

  public void setServiceabilityType(String serviceabilityType) {
    this.serviceabilityType = serviceabilityType;
  }

  /**
   * Setting this makes getArrayIds send serviceability_flag 0 for this address. It also takes part
   * in equals.
   */
  public void setStaleCartUiModel(
      LocationStaleCartUiModel staleCartUiModel) {
    this.staleCartUiModel = staleCartUiModel;
  }

  public void setState(String state) {
    this.state = state;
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

  public void setTextColor(String textColor) {
    this.textColor = textColor;
  }

  public void setTooltipData(HomeScreenResponse.ToolTipData tooltipData) {
    this.tooltipData = tooltipData;
  }

  public void setType(String type) {
    this.type = type;
  }

  /**
   * A non-empty value replaces address_line at the end of every composed address line.
   */
  public void setUser_edited_address(String user_edited_address) {
    this.user_edited_address = user_edited_address;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  @Override
  @NonNull
  public String toString() {
    // Builds name=value text for logs. The earlier strings are quoted and the later ones are not,
    // and complete_address, complete_instructions and need_more_address_details appear under
    // camel-case labels.
    return "Addresses{" +
        "pin='" + pin + '\'' +
        ", tag='" + tag + '\'' +
        ", state='" + state + '\'' +
        ", lng='" + lng + '\'' +
        ", address_line='" + address_line + '\'' +
        ", full_address_text='" + full_address_text + '\'' +
        ", apartment_address='" + apartment_address + '\'' +
        ", stringified_address='" + stringified_address + '\'' +
        ", street_address='" + street_address + '\'' +
        ", landmark='" + landmark + '\'' +
        ", lat='" + lat + '\'' +
        ", country='" + country + '\'' +
        ", city='" + city + '\'' +
        ", is_save=" + is_save +
        ", id='" + id + '\'' +
        ", geo_address='" + geo_address + '\'' +
        ", imgSrc='" + imgSrc + '\'' +
        ", displayName='" + displayName + '\'' +
        ", displayAddress='" + displayAddress + '\'' +
        ", locationType='" + locationType + '\'' +
        ", serviceabilityType='" + serviceabilityType + '\'' +
        ", leftLabel='" + leftLabel + '\'' +
        ", rightLabel='" + rightLabel + '\'' +
        ", bgColor='" + bgColor + '\'' +
        ", textColor='" + textColor + '\'' +
        ", type='" + type + '\'' +
        ", data=" + data +
        ", serviceability=" + serviceability +
        ", addedBy='" + addedBy + '\'' +
        ", outSideBangalore=" + outSideBangalore +
        ", placeId='" + placeId + '\'' +
        ", dzid='" + dzid + '\'' +
        ", bgImageUrl='" + bgImageUrl + '\'' +
        ", eta='" + eta + '\'' +
        ", autoSuggest=" + autoSuggest +
        ", tooltipData=" + tooltipData +
        ", visible=" + visible +
        ", samplingBgColor='" + samplingBgColor + '\'' +
        ", samplingImageUrl='" + samplingImageUrl + '\'' +
        ", phone_number='" + phone_number + '\'' +
        ", contact_name='" + contact_name + '\'' +
        ", zone='" + zone + '\'' +
        ", cityId=" + cityId +
        ", areaId=" + areaId +
        ", buildingName=" + buildingName +
        ", locationInstructions=" + locationInstructions +
        ", user_edited_address=" + user_edited_address +
        ", completeAddress=" + complete_address +
        ", completeInstructions=" + complete_instructions +
        ", needMoreAddressDetails=" + need_more_address_details +
        ", floorNumber=" + floorNumber +
        '}';
  }
}
