/*
 * Carries an optional task session, a list of event metadata entries and an optional source.
 */
package app.listing

import `in`.calteria.task.TaskSession

data class StoreListingAnalyticsExtra (
    val taskSession: TaskSession?,
    val eventMetaList: List<Any?>,
    val source: String?
)
