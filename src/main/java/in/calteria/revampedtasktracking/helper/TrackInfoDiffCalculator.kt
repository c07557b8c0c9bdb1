package `in`.calteria.revampedtasktracking.helper

import `in`.calteria.revampedtasktracking.data.remotemodels.TrackInfo

object TrackInfoDiffCalculator {

    fun isTrackInfoUpdated(oldTrackInfo: TrackInfo?, newTrackInfo: TrackInfo?): Boolean {
        // If either value is null this never counts as an update, including when the first
        // TrackInfo arrives. Only a strictly higher version counts; an equal or older version is
        // ignored.
        return if (newTrackInfo != null && oldTrackInfo != null) {
            newTrackInfo.version > oldTrackInfo.version
        } else {
            false
        }
    }
}
