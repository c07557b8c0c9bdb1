/*
 * Top-level response where support_page_data is required and csat_data is null when not supplied,
 * so callers must check it.
 */
package `in`.calteria.freshbot.http

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class FreshbotResponse(
    @Json(name = "support_page_data") val supportPageData: SupportPageData,
    @Json(name = "csat_data") val csatData: CsatData? = null
) : Parcelable
