/*
 * TaskEffect with an event name and a nullable map whose values may also be null.
 */
package `in`.calteria.revampedtasktracking.viewmodel

data class TaskTrackingAnalyticsEffect(
    val eventName: String,
    val eventMeta: Map<String, String?>?
) : TaskEffect
