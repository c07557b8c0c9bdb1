/*
 * Display text, image URL and background colour for a location's timing.
 */
package `in`.calteria.googleApi.http

data class TimingData(
    val title: String?,
    val subtitle: String?,
    val image_url: String?,
    val bg_color: String?
)
