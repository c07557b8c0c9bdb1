/*
 * Parcelable channel entry with the button_text key mapped through @Json.
 */
package `in`.calteria.freshbot.http

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * As in CsatData, uploadType is a mutable nullable field that defaults to null.
 */
@Parcelize
data class InactiveChannel(
    val id: String,
    val title: String,
    val subtitle: String,
    @Json(name = "button_text") val buttonText: String,
    @Json(name = "upload_type") var uploadType: Int? = null
) : Parcelable
