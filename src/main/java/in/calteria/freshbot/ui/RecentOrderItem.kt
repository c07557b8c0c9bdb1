package `in`.calteria.freshbot.ui

import `in`.calteria.freshbot.http.AmountDetails

/**
 * Row for one of the user's recent orders; createdOn is the order's creation time in epoch
 * milliseconds.
 */
data class RecentOrderItem(
    val icon: String,
    val title: String,
    val state: String,
    val amountDetails: AmountDetails,
    val createdOn: Long,
    val taskId: String
) : ChannelItem()
