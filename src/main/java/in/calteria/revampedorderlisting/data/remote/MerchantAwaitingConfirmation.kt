/*
 * Holds a Moshi-read flag and optional URL, parcelable so it can be passed between Android
 * components.
 */
package `in`.calteria.revampedorderlisting.data.remote

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class MerchantAwaitingConfirmation(
    @Json(name = "url") val url: String?,
    @Json(name = "show") val show: Boolean
) : Parcelable
