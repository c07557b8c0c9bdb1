/*
 * Effect carrying a tracking status, which may be null.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import `in`.calteria.revampedtasktracking.data.remotemodels.TrackingStatus

data class ShowGIFEffect(val trackingStatus: TrackingStatus?): TaskEffect
