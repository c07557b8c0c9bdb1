/*
 * Immutable TaskEvent pairing an OrderListing with a TrackInfo.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackInfo
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so both field types must be parcelable.
 */
@Parcelize
data class TaskDataComponentRefreshEvent(
    val order: OrderListing,
    val trackInfo: TrackInfo
) : TaskEvent
