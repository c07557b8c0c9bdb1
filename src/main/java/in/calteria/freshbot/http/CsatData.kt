/*
 * Holds the Csat payload that Moshi reads from snake_case JSON keys through @Json. @Parcelize
 * generates the Parcelable code, so an instance can be placed in an Android Bundle or Intent
 * whole, including its nested star, positive-action and negative-action objects.
 */
package `in`.calteria.freshbot.http

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * uploadType is the only var and the only field with a default. It is null unless supplied, and
 * can be changed after parsing.
 */
@Parcelize
data class CsatData(
    val id: String,
    val heading: String,
    @Json(name = "reference_text") val referenceText: String,
    @Json(name = "positive_action_index") val positiveActionIndex: Int,
    @Json(name = "channel_id") val channelId: String,
    @Json(name = "submit_cta_text") val submitCtaText: String,
    @Json(name = "star_data") val starData: List<StarData>,
    @Json(name = "negative_action_data") val negativeActionData: NegativeActionData,
    @Json(name = "positive_action_data") val positiveActionData: PositiveActionData,
    @Json(name = "upload_type") var uploadType: Int? = null
) : Parcelable
