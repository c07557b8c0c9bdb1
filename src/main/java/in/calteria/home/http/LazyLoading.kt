/*
 * Parcelable holder that maps the JSON fields "url" and "id" onto a target URL and reference id.
 */
package `in`.calteria.home.http

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class LazyLoading(
        @Json(name = "url") val targetUrl: String,
        @Json(name = "id")
        val reference_id: String
) : Parcelable
