/*
 * Reverse-geocoded place with coordinates, address parts and names; every field is nullable except
 * serviceability_type.
 */
package `in`.calteria.googleApi.http

data class GoogleReverseGeocodeResponse(
    val lat: Double?,
    val lng: Double?,
    val id: String?,
    val address_text: String?,
    val name: String?,
    val area: String?,
    val city: String?,
    val state: String?,
    val country: String?,
    val postal_code: String?,
    val location_name: String?,
    val serviceability_type: String
)
