/*
 * Button data from the server, holding a color string and label text, and parcelable so it can be
 * passed along with screen content.
 */
package `in`.calteria.revampedageverification.data.remotemodels

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Button(
    @Json(name = "color") val color: String,
    @Json(name = "text") val text: String
) : Parcelable
