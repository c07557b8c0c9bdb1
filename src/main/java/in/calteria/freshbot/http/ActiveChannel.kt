/*
 * Describes one channel that Moshi parses from JSON and that is parcelable for passing between
 * Android components.
 */
package `in`.calteria.freshbot.http

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActiveChannel(
        val id: String,
        val title: String,
        @Json(name = "button_text")val buttonText: String,
        @Json(name = "upload_type") var uploadType: Int? = null
) : Parcelable
