/*
 * Gives the content URI of the location table and builds the ContentValues for a whole row of it.
 * The overload taking ContactDetails turns the contact into JSON with Gson and calls the String
 * overload, so both write the same 25 columns. Callers pass the result to the content provider for
 * an insert or update.
 */
package contracts

import android.content.ContentValues
import android.net.Uri
import com.calteria.pojo.ContactDetails
import com.google.gson.Gson

/**
 * The saved and used locations kept by the app's content provider (table CalteriaLocation).
 */
object AddressContract {

    /**
     * The URI is the provider authority with the table name as its path, as for the other
     * contracts.
     */
    @JvmField
    val CONTENT_URI: Uri = providerUri("CalteriaLocation")

    /**
     * saved_location of a location the user has not saved, or has removed from the saved ones.
     */
    const val SAVED_LOCATION_OFF = 0

    /**
     * A whole location row. contactDetails is the attached contact as JSON, or null for none.
     */
    @JvmStatic
    fun createContentValues(
        addressId: String?,
        addressLine: String?,
        city: String?,
        state: String?,
        pincode: String?,
        country: String?,
        landmark: String?,
        tagName: String?,
        latitude: String?,
        longitude: String?,
        createdTime: Long,
        origin: String?,
        messageId: String?,
        apartmentAddress: String?,
        streetAddress: String?,
        savedLocation: Int,
        contactDetails: String?,
        buildingName: String?,
        locationInstructions: String?,
        userEditedAddress: String?,
        completeAddress: String?,
        completeInstructions: String?,
        floorNumber: String?,
        areaId: Int,
        cityId: Int
    ): ContentValues = ContentValues().apply {
        // Each key must match the table's column name exactly, prefixes and suffixes included. A
        // null String argument is stored as SQL NULL rather than skipped, so an update with these
        // values clears that column.
        put("address_id", addressId)
        put("address_line", addressLine)
        put("city", city)
        put("state", state)
        put("pincode", pincode)
        put("country", country)
        put("landmark", landmark)
        put("tag_name", tagName)
        // Latitude and longitude are stored as the text the caller passed in. They are not parsed
        // or checked here.
        put("latitude", latitude)
        put("longitude", longitude)
        // The creation time is stored as a Long, exactly as the caller passed it.
        put("created_time_in_epoc", createdTime)
        put("origin", origin)
        put("message_id", messageId)
        put("apartment_address", apartmentAddress)
        put("street_address", streetAddress)
        // A value of SAVED_LOCATION_OFF (0) marks a location the user has not saved or has removed
        // from the saved ones.
        put("saved_location", savedLocation)
        // This column holds the contact's JSON. The ContactDetails overload passes null here when
        // it gets no contact.
        put("contact_attached", contactDetails)
        put("column_building_name", buildingName)
        put("column_location_instructions", locationInstructions)
        put("column_user_edited_address", userEditedAddress)
        put("column_complete_address_new_flow", completeAddress)
        put("column_complete_instructions_new_flow", completeInstructions)
        put("floor_number", floorNumber)
        // The area and city ids are plain Ints, so every row gets a value for them, and null is
        // never written.
        put("area_id", areaId)
        put("city_id", cityId)
    }

    /**
     * As above, with the contact stored as its JSON.
     */
    @JvmStatic
    fun createContentValues(
        addressId: String?,
        addressLine: String?,
        city: String?,
        state: String?,
        pincode: String?,
        country: String?,
        landmark: String?,
        tagName: String?,
        latitude: String?,
        longitude: String?,
        createdTime: Long,
        origin: String?,
        messageId: String?,
        apartmentAddress: String?,
        streetAddress: String?,
        savedLocation: Int,
        contactDetails: ContactDetails?,
        buildingName: String?,
        locationInstructions: String?,
        userEditedAddress: String?,
        completeAddress: String?,
        completeInstructions: String?,
        floorNumber: String?,
        areaId: Int,
        cityId: Int
    ): ContentValues = createContentValues(
        addressId, addressLine, city, state, pincode, country, landmark, tagName, latitude,
        longitude, createdTime, origin, messageId, apartmentAddress, streetAddress, savedLocation,
        contactDetails?.let { Gson().toJson(it) }, buildingName, locationInstructions,
        userEditedAddress, completeAddress, completeInstructions, floorNumber, areaId, cityId
    )
}
