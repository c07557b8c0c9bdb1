/*
 * Event carrying the task returned by a successful create call.
 */
package `in`.calteria.revampedothers

import `in`.calteria.revampedorderlisting.data.local.OrderListing

data class CreateTaskSuccessEvent(
    val task : OrderListing
) : OthersEvent
