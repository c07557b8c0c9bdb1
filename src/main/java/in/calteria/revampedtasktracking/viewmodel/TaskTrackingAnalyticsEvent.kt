/*
 * Parcelable TaskEvent with an event name and a nullable data map of nullable strings.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import kotlinx.parcelize.Parcelize

@Parcelize
data class TaskTrackingAnalyticsEvent(
    val eventName: String,
    val eventData: Map<String, String?>?
) : TaskEvent
