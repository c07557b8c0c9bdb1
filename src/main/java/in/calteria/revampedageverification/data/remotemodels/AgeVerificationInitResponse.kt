/*
 * Top-level body of the starting-page response, holding a numeric code, an error string and the
 * page data, and parcelable so it can travel in a Bundle.
 */
package `in`.calteria.revampedageverification.data.remotemodels

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class AgeVerificationInitResponse(
    @Json(name = "code") val code: Int,
    @Json(name = "data") val data: AgeVerificationPageResponse,
    @Json(name = "error") val error: String
) : Parcelable
