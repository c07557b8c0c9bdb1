/*
 * Moshi-mapped, parcelable model of a track ETA card that serves as both a home screen widget and
 * a component. Its JSON "type" is stored in viewTypeForBaseAdapter, while type() returns
 * TRACK_ETA_CARD regardless of that value.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcelable

import com.squareup.moshi.Json

import `in`.calteria.home.http.Component
import `in`.calteria.home.http.ComponentType
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrackEtaCard(
    @Json(name = "version") val version: Int,
    @Json(name = "data") val data: TrackEtaCardData,
    @Json(name = "id") val trackId: String,
    @Json(name = "disabled") override val disabled: Boolean? = false,
    @Json(name = "type") override var viewTypeForBaseAdapter: String?,
    override val styling: CustomStyling? = null
) : Parcelable, HomeScreenWidget, Component {

    // Not part of the parcel, equality or constructor
    @IgnoredOnParcel
    override val eventMeta: Map<String, String>? = null

    companion object {
        /**
         * The type string for this card, kept alongside the ComponentType.TRACK_ETA_CARD enum
         * value.
         */
        const val TYPE = "TRACK_ETA_CARD"
    }

    override fun type(): ComponentType = ComponentType.TRACK_ETA_CARD
    /**
     * When styling is absent, this returns a CustomStyling built from five nulls, so callers
     * always get a non-null value.
     */
    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)
}
