/*
 * Parcelable and Serializable media description whose JSON field names match its property names.
 */
package `in`.calteria.customPage.data

import android.os.Parcelable

import com.squareup.moshi.Json

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * Only url and type are non-null, and the JSON adapter rejects input that lacks either of them.
 */
@Parcelize
data class Media(@Json(name = "url") val url: String,
    @Json(name = "autoplayRotations") val autoplayRotations: Boolean?,
    @Json(name = "fallbackImageUrl") val fallbackImageUrl: String?,
    @Json(name = "isDefaultAudioEnabled") val isDefaultAudioEnabled: Boolean?,
    @Json(name = "type") val type: MediaType) : Serializable, Parcelable
