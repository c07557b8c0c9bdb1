/*
 * Parcelable TaskEvent wrapping a single TrackEtaCard.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import `in`.calteria.revampedtasktracking.data.remotemodels.TrackEtaCard
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrackEtaCardComponentSuccessEvent(
    val trackEtaCard: TrackEtaCard
) : TaskEvent
