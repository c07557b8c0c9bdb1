/*
 * Forwards each call straight to TrackEtaCardDAO, with no mapping, caching or checks of its own.
 * Reads and deletes are keyed by order id, and saves and updates take a whole entity.
 */
package `in`.calteria.revampedtasktracking.data.datasource

import `in`.calteria.revampedtasktracking.data.dao.TrackEtaCardDAO
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackEtaCardEntity
import javax.inject.Inject

class TrackEtaCardLocalDS @Inject constructor(
    private val trackEtaCardDAO: TrackEtaCardDAO
) {
    /**
     * The result may be null; TrackEtaCardRepository treats null as no stored card.
     */
    suspend fun getTrackEtaCard(orderId: String) = trackEtaCardDAO.getTrackEtaCard(orderId)

    suspend fun saveTrackEtaCard(trackEtaCardEntity: TrackEtaCardEntity) {
        trackEtaCardDAO.saveTrackEtaCard(trackEtaCardEntity)
    }

    suspend fun updateTrackEtaCard(trackEtaCardEntity: TrackEtaCardEntity) {
        trackEtaCardDAO.updateTrackEtaCard(trackEtaCardEntity)
    }

    suspend fun deleteTrackEtaCard(orderId: String) {
        trackEtaCardDAO.deleteTrackEtaCard(orderId)
    }
}
