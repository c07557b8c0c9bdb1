/*
 * Payload of an address save, with Gson field names. Equality and hashing use only the location id
 * and the address list.
 */
package `in`.calteria.location.http

import com.calteria.pojo.Addresses
import com.google.gson.annotations.SerializedName

data class Data(
        @SerializedName("location_id")
        val locationId: String,
        @SerializedName("save_address")
        val saveAddress: Boolean = false,
        @SerializedName("deleted_location_id")
        val deletedLocationId: String? = null, val addresses: List<Addresses>?
) {

    // Only the location id and the address list take part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Subclasses never compare equal to a Data instance.
        if (javaClass != other?.javaClass) return false

        other as Data

        if (locationId != other.locationId) return false
        // A null address list matches only another null list. Otherwise the two lists are compared
        // element by element.
        if (addresses != null) {
            if (other.addresses == null) return false
            if (addresses != other.addresses) return false
        } else if (other.addresses != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same two fields that equals compares, so equal objects always hash alike.
        var result = locationId.hashCode()
        result = 31 * result + (addresses?.hashCode() ?: 0)
        return result
    }
}
