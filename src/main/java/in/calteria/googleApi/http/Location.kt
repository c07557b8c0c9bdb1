/*
 * One autocomplete entry: id, name, address text and optional timing details.
 */
package `in`.calteria.googleApi.http

data class Location(
    val id: String?,
    val name: String?,
    val address_text: String?,
    val timing_data: TimingData?
)
