/*
 * Response model of a location with nullable fields and an optional timing banner.
 */
package `in`.calteria.googleApi.http.response

data class Location(
    val id:String?,
    val name:String?,
    val address_text:String?,
    val timing_data: TimingData?
)
