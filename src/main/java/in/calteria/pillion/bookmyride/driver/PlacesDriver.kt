package `in`.calteria.pillion.bookmyride.driver

import `in`.calteria.pillion.base.AddressSuggestion
import `in`.calteria.pillion.base.NeoAddress
import `in`.calteria.pillion.base.NeoLocation
import io.reactivex.Single

/**
 * Place lookups for booking a ride. In GooglePlacesDriver, reverseGeoCode uses the first
 * suggestion from the same request as findNearby, and fetchAddress fails unless the details
 * include coordinates and address text.
 */
interface PlacesDriver {
    /**
     * A search query is sent to google servers and search results around location
     * specified in [bias] is returned
     *
     * @param keyword search string to fetch places
     * @param bias the location that should be used when searching for places
     * @return a list of auto complete predictions
     */
    fun search(keyword: String, bias: NeoLocation, force: Boolean = false):
            Single<List<AddressSuggestion>>

    /**
     * A detailed DTO for specific places should be returned when a placeId is passed
     *
     * @param placeId Unique identifier for fetching a specific place details from google places api
     * @return a detailed DTO about a specific location from google places api
     */
    fun fetchAddress(placeId: String): Single<NeoAddress>

    /**
     * A reverse geocode call to map a (lat,lng) to a place/address
     *
     * @param location the location of lat lng to reverse geocode
     * @return a reverse geocoded address which is approximated by lat/lng
     */
    fun reverseGeoCode(location: NeoLocation): Single<NeoAddress>

    /**
     * A list of nearby places of lat lng to bias to
     *
     * @param location the location of lat lng to bias to
     * @return a list of nearby places to location
     */
    fun findNearby(location: NeoLocation): Single<List<AddressSuggestion>>
}
