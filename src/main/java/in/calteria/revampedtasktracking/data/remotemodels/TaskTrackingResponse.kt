/*
 * Models the parsed task tracking payload: widgets, layout version, tracking and ETA data, event
 * metadata and a UI validity flag.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.HomeScreenWidget
import kotlinx.parcelize.Parcelize

/**
 * Only widgets, version and is_valid are declared non-null; the other three fields may be null.
 */
@Parcelize
data class TaskTrackingResponse (
    @Json(name = "event_meta") val eventMeta: Map<String,String>?,
    @Json(name = "version") val layoutVersion: Int,
    @Json(name = "widgets") val widgets: List<HomeScreenWidget>,
    @Json(name = "track_info") val trackInfo: TrackInfo?,
    @Json(name = "track_eta_card") val trackEtaCard: TrackEtaCard?,
    @Json(name = "is_valid") val isUIValid: Boolean
): Parcelable
