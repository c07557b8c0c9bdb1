/*
 * Models one entry of a grouped address list: a type tag plus either saved addresses, a place
 * prediction or neither, with one companion factory for each of these shapes.
 */
package `in`.calteria.others

import com.calteria.pojo.Addresses
import `in`.calteria.location.LocationPrediction

data class AddressGroup(
    val type: Type,
    val addresses: Addresses? = null,
    val searchAddress: LocationPrediction? = null,
) {
    /**
     * Two title kinds and three location kinds; the factories accept any kind with any payload and
     * do not check that they match.
     */
    enum class Type {
        SAVED_TITLE_TYPE,
        RECENT_TITLE_TYPE,
        SAVED_LOCATION_TYPE,
        SEARCHED_LOCATION_TYPE,
        RECENT_LOCATION_TYPE
    }

    companion object {
        fun emptyAddressGroup(type: Type) = AddressGroup(type)
        fun withAddresses(type: Type, addresses: Addresses) = AddressGroup(type, addresses)
        fun withPlaceAutoComplete(
            type: Type,
            searchAddress: LocationPrediction
        ): AddressGroup {
            return AddressGroup(type, searchAddress = searchAddress)
        }
    }
}
