/*
 * Place coordinates, id, name and address text; every field is nullable.
 */
package `in`.calteria.googleApi.http

data class GooglePlaceDetailResponse(
    val lat: Double?,
    val lng: Double?,
    val id: String?,
    val name: String?,
    val address_text: String?
)
