/*
 * Forwards each call unchanged to TrackInfoDAO and adds no logic of its own. Reads and deletes go
 * by order id, while saves and updates pass the whole entity.
 */
package `in`.calteria.revampedtasktracking.data.datasource

import `in`.calteria.revampedtasktracking.data.dao.TrackInfoDAO
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackInfoEntity
import javax.inject.Inject

class TrackInfoLocalDS @Inject constructor(
    private val trackInfoDAO: TrackInfoDAO
) {
    /**
     * May return null when no row exists for the order id.
     */
    suspend fun getTrackInfo(orderId: String) = trackInfoDAO.getTrackInfo(orderId)

    suspend fun saveTrackInfo(trackInfoEntity: TrackInfoEntity) {
        trackInfoDAO.saveTrackInfo(trackInfoEntity)
    }

    suspend fun updateTrackInfo(trackInfoEntity: TrackInfoEntity) {
        trackInfoDAO.updateTrackInfo(trackInfoEntity)
    }

    suspend fun deleteTrackInfo(orderId: String) {
        trackInfoDAO.deleteTrackInfo(orderId)
    }
}
