/*
 * Holds a background colour and a text colour mapped by Moshi from "background_color" and
 * "text_color", and is parcelled by Parcelize. The companion gives default colour strings.
 */
package `in`.calteria.home.http

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoreTextSpan(@Json(name = "background_color") val textBackgroundColor: String?,
                         @Json(name = "text_color") val textColor: String) : Parcelable {
    companion object {
        const val DEFAULT_TEXT_BACKGROUND_COLOR = "#00000000"
        const val DEFAULT_TEXT_COLOR = "#000000"
    }

    fun textBackgroundColor(): String? = textBackgroundColor
    fun textColor(): String = textColor
}
