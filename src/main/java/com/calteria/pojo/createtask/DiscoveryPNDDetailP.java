/*
 * Holds an item list with a location kept in two forms. One is an untyped HashMap in location,
 * which is serialized. The other is a typed Addresses in address, which is transient. The two are
 * converted into each other by a Gson round trip through JSON: setAddressToLocation goes from
 * address to map, and getAddressObject rebuilds the address from the map on demand. The three
 * feature checks read boolean flags from a nested "skuData" map inside location. Editability flags
 * and validateList support the screens that edit the list.
 */
package com.calteria.pojo.createtask;

import androidx.core.util.Pair;
import android.text.TextUtils;

import com.calteria.pojo.Addresses;
import com.calteria.pojo.ContactForLocationRequest;
import com.calteria.pojo.Meta;
import com.calteria.pojo.TaskListItem;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoveryPNDDetailP implements Serializable {

    private List<TaskListItem> list;
    private HashMap location;
    /**
     * Cached typed view of location. Being transient, it is null after Java or Gson
     * deserialization until getAddressObject rebuilds it.
     */
    transient Addresses address;
    private Meta meta;
    private ContactForLocationRequest contactDetails = null;

    public DiscoveryPNDDetailP() {
    }

    /**
     * Converts the address into the location map first, then stores the list reference as given.
     */
    public DiscoveryPNDDetailP(Addresses address, ArrayList<TaskListItem> itemInfoArrayList) {
        setAddressToLocation(address);
        list = itemInfoArrayList;
    }

    /**
     * True only when location has a non-null "skuData" map whose "hasListingV3" entry is true. If
     * the key is present with a null value, unboxing throws NullPointerException; a non-Boolean
     * value throws ClassCastException.
     */
    public boolean isListingEnabled() {
        if (location == null || !location.containsKey("skuData")) {
            return false;
        }
        Map skuData = (Map) location.get("skuData");
        if (skuData == null) {
            return false;
        }
        return skuData.containsKey("hasListingV3") && (boolean) skuData.get("hasListingV3");
    }

    /**
     * Same lookup as isListingEnabled, applied to the "hasSuggestions" entry.
     */
    public boolean isSuggestionsEnabled() {
        if (location == null || !location.containsKey("skuData")) {
            return false;
        }
        Map skuData = (Map) location.get("skuData");
        if (skuData == null) {
            return false;
        }
        return skuData.containsKey("hasSuggestions") && (boolean) skuData.get("hasSuggestions");
    }

    /**
     * Same lookup as isListingEnabled, applied to the "hasAutoSuggest" entry.
     */
    public boolean isAutocompleteEnabled() {
        if (location == null || !location.containsKey("skuData")) {
            return false;
        }
        Map skuData = (Map) location.get("skuData");
        if (skuData == null) {
            return false;
        }
        return skuData.containsKey("hasAutoSuggest") && (boolean) skuData.get("hasAutoSuggest");
    }

    public ContactForLocationRequest getContactDetails() {
        return contactDetails;
    }

    private boolean addContactEditable = true;

    public void setContactDetails(ContactForLocationRequest contactDetails) {
        this.contactDetails = contactDetails;
    }

    public boolean isAddContactEditable() {
        return addContactEditable;
    }

    public void setAddContactEditable(boolean addContactEditable) {
        this.addContactEditable = addContactEditable;
    }

    public Addresses getAddress() {
        return address;
    }

    public void setAddress(Addresses address) {
        this.address = address;
    }

    public HashMap getLocation() {
        return location;
    }

    /**
     * Returns the cached address when there is one. Otherwise it turns location into JSON and
     * parses that as Addresses. A null location becomes "null" and parses back to null, so the
     * conversion is tried again on the next call. A JsonSyntaxException is printed and leaves
     * address null.
     */
    public Addresses getAddressObject() {
        if (address != null) return address;
        try {
            Gson gson = new Gson();
            address = gson.fromJson(gson.toJson(location), Addresses.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * A null address leaves both fields null, because Gson writes null as "null" and reads it back
     * as null. Otherwise the map Gson builds stores nested objects as maps and numbers as Double,
     * which is why skuData is read through a plain Map cast.
     */
    public void setAddressToLocation(Addresses address) {
        if (address == null) {
            location = null;
            address = null;
        }
        try {
            this.address = address;
            Gson gson = new Gson();
            location = gson.fromJson(gson.toJson(address), HashMap.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the map without touching the cached address, so getAddressObject keeps returning
     * any earlier cached object.
     */
    public void setLocation(HashMap location) {
        this.location = location;
    }

    public List<TaskListItem> getList() {
        return list;
    }

    public void setList(List<TaskListItem> list) {
        this.list = list;
    }


    /**
     * By default the list and the location can be edited and the task title cannot.
     */
    private Boolean listEditable = Boolean.TRUE;
    private Boolean locationEditable = Boolean.TRUE;
    private Boolean taskTitleEditable = Boolean.FALSE;

    /**
     * Checks only when isNewScreenFlow is true, and a "PICKUP" task always passes. A null or empty
     * list fails. A list of one item whose product is empty fails. Two items pass even if both
     * products are empty. Every failure uses the same message.
     */
    public Pair<Boolean, String> validateList(String taskType, boolean isNewScreenFlow) {
        if (isNewScreenFlow) {
            if (!TextUtils.isEmpty(taskType) && "PICKUP".equals(taskType)) {
                return new Pair<>(true,"");
            }
            if (list == null || list.size() == 0)
                return new Pair<>(false,"You forgot to add items to your list");

            if (list.size() == 1 && TextUtils.isEmpty(list.get(0).getProduct())) {
                return new Pair<>(false,"You forgot to add items to your list");
            } else {
                return new Pair<>(true,"");
            }
        }
        return new Pair<>(true,"");
    }

    public Boolean getListEditable() {
        return listEditable;
    }

    public void setListEditable(Boolean listEditable) {
        this.listEditable = listEditable;
    }

    public Boolean getLocationEditable() {
        return locationEditable;
    }

    public void setLocationEditable(Boolean locationEditable) {
        this.locationEditable = locationEditable;
    }

    /**
     * Returns a primitive, so a value set to null makes this getter throw NullPointerException on
     * unboxing.
     */
    public boolean getTaskTitleEditable() {
        return taskTitleEditable;
    }

    public void setTaskTitleEditable(Boolean taskTitleEditable) {
        this.taskTitleEditable = taskTitleEditable;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /**
     * Builds a new Meta from other through its constructor, or an empty Meta when other is null,
     * so meta is never null after this call.
     */
    public void cloneMetaFrom(Meta other) {
        if (other != null) {
            setMeta(new Meta(other));
        } else {
            setMeta(new Meta());
        }
    }
}
