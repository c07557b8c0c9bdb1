/*
 * Holds an icon's image URLs, a styled title and a visibilityTimer, read from JSON keys named like
 * the properties and passed around as a Parcelable.
 */
package `in`.calteria.homepage.network.api

import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class IconConfig(
    @Json(name = "url")
    val url: String?,
    @Json(name = "fallbackImageUrl")
    val fallbackImageUrl: String?,
    @Json(name = "title")
    val title: SpanText,
    @Json(name = "visibilityTimer")
    val visibilityTimer: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
}
