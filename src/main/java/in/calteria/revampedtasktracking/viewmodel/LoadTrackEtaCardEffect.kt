/*
 * TaskEffect carrying a possibly null TrackEtaCard; the data class gives value equality and
 * copy().
 */
package `in`.calteria.revampedtasktracking.viewmodel

import androidx.annotation.Keep
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackEtaCard

@Keep
data class LoadTrackEtaCardEffect(
    val trackEtaCard: TrackEtaCard?
) : TaskEffect {}
