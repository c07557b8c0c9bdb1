/*
 * Maps TrackInfo models to and from stored entities through TrackingJsonMapper and delegates
 * storage to TrackInfoLocalDS. Reads yield null when nothing is stored. Writes are dropped without
 * notice if the mapper returns null.
 */
package `in`.calteria.revampedtasktracking.data.datasource

import app.tracking.TrackingJsonMapper
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackInfo
import javax.inject.Inject

class TrackInfoRepository @Inject constructor(
    private val trackInfoLocalDS: TrackInfoLocalDS
) {

    suspend fun getTrackInfo(orderId: String) =
        trackInfoLocalDS.getTrackInfo(orderId)?.let {
            TrackingJsonMapper.instance.toTrackInfo(it)
        }

    /**
     * Gives -1 when no info is stored for the order, so that any stored version can be compared
     * against it.
     */
    suspend fun getTrackInfoVersion(orderId: String) =
        trackInfoLocalDS.getTrackInfo(orderId)?.version ?: -1

    suspend fun saveTrackInfo(trackInfo: TrackInfo) {
        TrackingJsonMapper.instance.toTrackInfoEntity(trackInfo)?.let {
            trackInfoLocalDS.saveTrackInfo(it)
        }
    }

    suspend fun updateTrackInfo(trackInfo: TrackInfo) {
        TrackingJsonMapper.instance.toTrackInfoEntity(trackInfo)?.let {
            trackInfoLocalDS.updateTrackInfo(it)
        }
    }

    suspend fun deleteTrackInfo(orderId: String) {
        trackInfoLocalDS.deleteTrackInfo(orderId)
    }
}
