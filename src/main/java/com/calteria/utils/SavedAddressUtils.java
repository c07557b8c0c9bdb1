/*
 * Works with locally stored addresses through the app's content provider and with the server's
 * delete-address API. deleteAddress2 asks the server to delete an address. On success, or when the
 * server reports AddressNotFound, it calls clearSavedLocation before answering through
 * AddressDeleteListener, and clearSavedLocation unmarks or deletes the local row depending on
 * whether a location-task row refers to it. addressFromCursor maps one row into Addresses,
 * querySavedAddresses returns the rows treated as saved, and loadAddressImage draws a letter
 * placeholder before loading an address image.
 */
package com.calteria.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.widget.ImageView;

import app.images.ImageLoadRequest;
import com.calteria.activities.ChatApplication;
import com.calteria.network.API;
import com.calteria.pojo.Addresses;
import com.calteria.pojo.ContactDetails;
import com.calteria.pojo.UpdateProfileResponse;
import com.google.gson.Gson;

import drawables.LetterDrawableFactory;

import in.calteria.errors.ServerErrorResponse;

import logging.CrashlyticsLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import contracts.AddressContract;
import contracts.LocationTaskContract;

public abstract class SavedAddressUtils {
    /**
     * Tag for the Crashlytics log lines written here.
     */
    public static final String TAG = "com.calteria.utils.w0";

    /**
     * Finds the first matching row's _ID and asks whether any location-task row uses it as
     * location_id. If one does, the address stays for that task but loses its saved flag and tag;
     * if none does, the address rows are deleted. Both the update and the delete apply to every
     * row matching addressId, and an unknown addressId changes nothing.
     */
    public static void clearSavedLocation(final String addressId) {
        // A null addressId becomes the text "null" here, so it matches only rows holding that
        // text.
        String[] addressArgs = new String[]{String.valueOf(addressId)};
        Cursor cursorAddress = ChatApplication.getInstance().getContentResolver().query(
                AddressContract.CONTENT_URI,
                new String[]{BaseColumns._ID},
                "address_id like ?", addressArgs, null);
        if (cursorAddress != null) {
            if (cursorAddress.moveToFirst()) {
                String locationId = cursorAddress.getString(0);
                Cursor cursorLocationTask = ChatApplication.getInstance().getContentResolver().query(
                        LocationTaskContract.CONTENT_URI,
                        new String[]{"task_id"},
                        "location_id like ?", new String[]{String.valueOf(locationId)}, null);
                // Only whether a row exists matters; task_id is never read.
                if (cursorLocationTask != null && cursorLocationTask.moveToFirst()) {
                    ContentValues values = new ContentValues();
                    values.put("saved_location", AddressContract.SAVED_LOCATION_OFF);
                    values.put("tag_name", "");
                    int updatedCount = ChatApplication.getInstance().getContentResolver().update(AddressContract.CONTENT_URI, values, "address_id like ?", addressArgs);
                    CrashlyticsLogger.infoTagged(TAG, "Location for addressId " + addressId + ", removed as saved location. db update count :" + updatedCount);
                } else {
                    ChatApplication.getInstance().getContentResolver().delete(
                            AddressContract.CONTENT_URI,
                            "address_id like ?", addressArgs);
                }
                if (cursorLocationTask != null)
                    cursorLocationTask.close();
            }
        }
        if (cursorAddress != null)
            cursorAddress.close();
    }

    /**
     * Reads the cursor's current row, so the caller must position it first. Every listed column
     * must be in the projection, or getColumnIndexOrThrow throws IllegalArgumentException.
     */
    public static Addresses addressFromCursor(Cursor cursor) {
        final Addresses saveAdd = new Addresses();
        saveAdd.setLat(cursor.getString(cursor.getColumnIndexOrThrow("latitude")));
        saveAdd.setLng(cursor.getString(cursor.getColumnIndexOrThrow("longitude")));
        saveAdd.setApartment_address(cursor.getString(cursor.getColumnIndexOrThrow("apartment_address")));
        saveAdd.setLandmark(cursor.getString(cursor.getColumnIndexOrThrow("landmark")));
        saveAdd.setBuildingName(cursor.getString(cursor.getColumnIndexOrThrow("column_building_name")));
        saveAdd.setLocationInstructions(cursor.getString(cursor.getColumnIndexOrThrow("column_location_instructions")));
        saveAdd.setStreet_address(cursor.getString(cursor.getColumnIndexOrThrow("street_address")));
        saveAdd.setId(cursor.getString(cursor.getColumnIndexOrThrow("address_id")));
        saveAdd.setCity(cursor.getString(cursor.getColumnIndexOrThrow("city")));
        saveAdd.setCountry(cursor.getString(cursor.getColumnIndexOrThrow("country")));
        saveAdd.setTag(cursor.getString(cursor.getColumnIndexOrThrow("tag_name")));
        saveAdd.setAddress_line(cursor.getString(cursor.getColumnIndexOrThrow("address_line")));
        saveAdd.setUser_edited_address(cursor.getString(cursor.getColumnIndexOrThrow("column_user_edited_address")));
        saveAdd.setState(cursor.getString(cursor.getColumnIndexOrThrow("state")));
        saveAdd.setPin(cursor.getString(cursor.getColumnIndexOrThrow("pincode")));
        // Only the integer 1 counts as saved; any other value gives false.
        saveAdd.setIs_save(cursor.getInt(cursor.getColumnIndexOrThrow("saved_location")) == 1);
        final String contactJson = cursor.getString(cursor.getColumnIndexOrThrow("contact_attached"));
        // A null or empty contact_attached leaves contact details unset; otherwise Gson parses it,
        // and malformed JSON throws JsonSyntaxException to the caller.
        if (contactJson != null && !contactJson.isEmpty()) {
            ContactDetails contactJsonObject = new Gson().fromJson(contactJson, ContactDetails.class);
            saveAdd.setContactDetails(contactJsonObject);
        }
        saveAdd.setCompleteAddress(cursor.getString(cursor.getColumnIndexOrThrow("column_complete_address_new_flow")));
        saveAdd.setCompleteInstructions(cursor.getString(cursor.getColumnIndexOrThrow("column_complete_instructions_new_flow")));
        saveAdd.setFloorNumber(cursor.getString(cursor.getColumnIndexOrThrow("floor_number")));
        saveAdd.setCityId(cursor.getInt(cursor.getColumnIndexOrThrow("city_id")));
        saveAdd.setAreaId(cursor.getInt(cursor.getColumnIndexOrThrow("area_id")));
        return saveAdd;
    }

    /**
     * True when at least one row's address_id matches; a null cursor gives false. More than one
     * match is only logged at debug level.
     */
    public static boolean locationExists(String addressId) {
        boolean locationExists = false;
        Cursor cursorAddress = ChatApplication.getInstance().getContentResolver().query(
                AddressContract.CONTENT_URI,
                new String[]{BaseColumns._ID},
                "address_id like ?", new String[]{addressId}, null);
        if (cursorAddress != null) {
            locationExists = cursorAddress.getCount() > 0;
            if(cursorAddress.getCount() > 1 ) {
                CrashlyticsLogger.debugTagged(TAG, "isLocationExistForId: locations for id " + addressId + " in DB are " + cursorAddress.getCount());
            }
            cursorAddress.close();
        }
        return locationExists;
    }

    /**
     * A blank name falls back to "N", so the placeholder always has a letter; for example, " home
     * " is trimmed and upper-cased to HOME, which draws H on backgroundColor. The letter drawable
     * is set before the request for imgUrl starts, and any exception is printed and swallowed.
     */
    public static void loadAddressImage(ImageView imageView, String locationName, String imgUrl, int backgroundColor) {
        try {
            if (StringUtils.isBlankString(locationName)) {
                locationName = "N";
            }
            locationName = locationName.trim().toUpperCase();
            String initial = locationName.charAt(0) + "";
            Drawable letterDrawable = LetterDrawableFactory.getInstance().createDrawable(initial, backgroundColor);
            imageView.setImageDrawable(letterDrawable);
            new ImageLoadRequest.ImageRequestBuilder(imageView, imgUrl).loadWithState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface AddressDeleteListener {
        void onResult(boolean success, String message);
    }

    /**
     * Runs asynchronously and answers through callback. A successful HTTP answer with body code
     * "200" clears the local row and reports success with shortAddress in the message. Any other
     * code, or an empty body, reports failure and leaves the local row alone.
     */
    public static void deleteAddress2(final String addressId, final String shortAddress, final AddressDeleteListener callback) {
        Call<UpdateProfileResponse> call = API.getInstanceWithContext(ChatApplication.getInstance()).getUserApi().deleteAddress(addressId);
        call.enqueue(new Callback<UpdateProfileResponse>() {
            @Override
            public void onResponse(Call<UpdateProfileResponse> call, Response<UpdateProfileResponse> response) {
                if (response.isSuccessful()) {
                    UpdateProfileResponse resObj = response.body();
                    if (resObj != null) {
                        if ("200".equalsIgnoreCase(resObj.getCode())) {
                            SavedAddressUtils.clearSavedLocation(addressId);
                            callback.onResult(true, shortAddress + " Deleted Successfully");
                        } else {
                            callback.onResult(false, "Unable to delete");
                        }
                    } else {
                        callback.onResult(false, "Unable to delete");
                    }
                } else {
                    // An error answer whose error type is AddressNotFound counts as deleted, so
                    // the local copy is cleared and success is reported. Any other type, an error
                    // body Gson cannot map, or a read failure reports false with the HTTP code.
                    try {
                        // An absent error body becomes "", which Gson maps to null, so the check
                        // below reports the status code.
                        String rawErrorJson = response.errorBody() != null ? response.errorBody().string() : "";
                        ServerErrorResponse errorResponse = new Gson().fromJson(rawErrorJson, ServerErrorResponse.class);
                        if (errorResponse != null && errorResponse.getError() != null) {
                            String errorCode = errorResponse.getError().getType();
                            if (errorCode != null && errorCode.equals("AddressNotFound")) {
                                SavedAddressUtils.clearSavedLocation(addressId);
                                callback.onResult(true, shortAddress + " Deleted Successfully");
                            } else {
                                callback.onResult(false, "Unable to delete, status code :" + response.code());
                            }
                        } else {
                            callback.onResult(false, "Unable to delete, status code :" + response.code());
                        }
                    } catch (Exception e) {
                        callback.onResult(false, "Unable to delete, status code :" + response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateProfileResponse> call, Throwable error) {
                // Falls back to a fixed message when the throwable has no message or an empty one.
                String errorMsg = error.getMessage() != null && !TextUtils.isEmpty(error.getMessage()) ? error.getMessage() : "Unable to delete Location. ";
                CrashlyticsLogger.debugTagged(getTag(), errorMsg);
                callback.onResult(false, errorMsg);
            }
        });
    }


    public static String getTag() {
        return TAG;
    }

    /**
     * Returns every column of rows marked saved. It excludes rows whose tag_name or
     * apartment_address is the text 'null' or whose apartment_address is empty; rows with SQL NULL
     * in those columns are excluded too, since != with NULL is never true. The caller owns the
     * cursor and must close it.
     */
    public static Cursor querySavedAddresses() {
        return ChatApplication.getInstance().getContentResolver().query(
                AddressContract.CONTENT_URI,
                null,
                "saved_location = '1' AND tag_name != 'null' AND apartment_address != 'null' AND apartment_address != ''",
                null, null);
    }
}
