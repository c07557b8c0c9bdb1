/*
 * Holds one address record with coordinates, a required address_line, optional address parts and
 * identifiers, and an is_save flag.
 */
package `in`.calteria.others.http

data class LocationDetails(
    val id: String?,
    val tag: String?,
    val lng: Double,
    val lat: Double,
    val apartment_address: String?,
    val street_address: String?,
    val address_line: String,
    val landmark: String?,
    val type: String?,
    val addedBy: String?,
    val placeId: String?,
    val geo_address: String?,
    val is_save: Boolean?
)
