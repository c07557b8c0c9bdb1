/*
 * Wraps an OrderListing as a list row, with changeable search text and a separator flag.
 */
package `in`.calteria.revampedorderlisting.model

import `in`.calteria.revampedorderlisting.data.local.OrderListing

data class OrderItem(
    var searchedText: String?,
    val listing: OrderListing,
    val showSeparator: Boolean
) : OrderListingItem()
