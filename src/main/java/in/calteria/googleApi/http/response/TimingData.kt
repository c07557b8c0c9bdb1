/*
 * Nullable display fields for the timing banner held by a Location.
 */
package `in`.calteria.googleApi.http.response

data class TimingData(
    val title:String?,
    val subtitle:String?,
    val image_url:String?,
    val bg_color:String?
)
