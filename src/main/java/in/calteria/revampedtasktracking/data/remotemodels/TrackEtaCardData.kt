/*
 * Parcelable payload of a track ETA card, parsed by Moshi from snake_case keys. Both ETA times,
 * the title, icon, delay message and absolute-time flag may be null, and isValid has a Kotlin
 * default of false.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcelable

import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
data class TrackEtaCardData(
    @Json(name = "type") val type: String,
    @Json(name = "is_valid") val isValid: Boolean = false,
    @Json(name = "task_reference_id") val taskId: String,
    @Json(name = "tentative_eta_ms") val tentativeEtaMs: Long?,
    @Json(name = "eta_epoch_ms") val etaEpochMs: Long?,
    @Json(name = "title") val title: SpanText?,
    @Json(name = "icon_url") val iconUrl: String?,
    @Json(name = "delay_message") val delayMessage: DelayMessage?,
    @Json(name = "show_absolute_time") val showAbsoluteTime: Boolean?
) : Parcelable
