/*
 * Error payload that is either parsed from API error bodies or built locally, and can be parceled
 * on Android. The image_url and imageUrl spellings are kept as separate fields, and error can nest
 * another ErrorResponse.
 */
package `in`.calteria.base

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorResponse(
    @Json(name = "image_url") val image_url: String? = null,
    @Json(name = "imageUrl") val imageUrl: String? = null,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "retryable") val retryable: Boolean? = null,
    @Json(name = "reason") val reason: String? = null,
    @Json(name = "error") val error: ErrorResponse? = null
) : Parcelable
