/*
 * Immutable TaskEvent holding an OrderListing and optional Runner details.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.calteria.revampedorderlisting.model.Runner
import kotlinx.parcelize.Parcelize

/**
 * runnerDetails may be null, while orderListing is always required.
 */
@Parcelize
data class TaskDataComponentSuccessEvent(
    val orderListing: OrderListing,
    val runnerDetails: Runner?
) : TaskEvent
