/*
 * Parcelable sticky alert with a styled title, custom styling, a tooltip duration and an icon
 * string, each field mapped by Moshi from its JSON key.
 */
package `in`.calteria.checkout.http

import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import kotlinx.parcelize.Parcelize

@Parcelize
data class BottomStickyAlert(
    @Json(name = "title") val title: SpanText,
    @Json(name = "styling") val styling: CustomStyling,
    @Json(name = "tool_tip_duration") val toolTipDuration: Long,
    @Json(name = "icon") val icon: String
) : Parcelable
