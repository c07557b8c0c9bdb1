/*
 * Converts between TrackEtaCard models and stored entities with TrackingJsonMapper, and leaves
 * storage to TrackEtaCardLocalDS. Reads map the stored entity to a model. Writes map the model to
 * an entity and do nothing when the mapper returns null.
 */
package `in`.calteria.revampedtasktracking.data.datasource

import app.tracking.TrackingJsonMapper
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackEtaCard
import javax.inject.Inject

class TrackEtaCardRepository @Inject constructor(
    private val trackEtaCardLocalDS: TrackEtaCardLocalDS
) {

    suspend fun getTrackEtaCard(orderId: String) =
        trackEtaCardLocalDS.getTrackEtaCard(orderId)?.let {
            TrackingJsonMapper.instance.toTrackEtaCard(it)
        }

    /**
     * Returns -1 when nothing is stored, so callers can compare versions without a null check.
     */
    suspend fun getTrackEtaCardVersion(orderId: String) =
        trackEtaCardLocalDS.getTrackEtaCard(orderId)?.version ?: -1

    suspend fun saveTrackEtaCard(trackEtaCard: TrackEtaCard) {
        // A null mapping result skips the save and raises no error, so the caller gets no sign
        // that nothing was written.
        TrackingJsonMapper.instance.toTrackEtaCardEntity(trackEtaCard)?.let {
            trackEtaCardLocalDS.saveTrackEtaCard(it)
        }
    }

    suspend fun updateTrackEtaCard(trackEtaCard: TrackEtaCard) {
        TrackingJsonMapper.instance.toTrackEtaCardEntity(trackEtaCard)?.let {
            trackEtaCardLocalDS.updateTrackEtaCard(it)
        }
    }

    suspend fun deleteTrackEtaCard(orderId: String) {
        trackEtaCardLocalDS.deleteTrackEtaCard(orderId)
    }
}
