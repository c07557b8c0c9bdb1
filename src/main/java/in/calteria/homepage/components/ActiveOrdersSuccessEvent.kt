/*
 * Home event carrying order listings from a successful active-orders load.
 */
package `in`.calteria.homepage.components

import `in`.calteria.revampedorderlisting.data.local.OrderListing

data class ActiveOrdersSuccessEvent(val list: List<OrderListing>) : HomeEvent
