/*
 * CheckoutEvent data value holding one OrderListing, so equality compares that order.
 */
package `in`.calteria.checkout.components

import `in`.calteria.revampedorderlisting.data.local.OrderListing

data class OpenTaskTrackingSuccess(val order:OrderListing):CheckoutEvent
