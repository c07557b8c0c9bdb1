/*
 * CheckoutEffect data value holding one OrderListing, compared by value like any data class.
 */
package `in`.calteria.checkout.components

import `in`.calteria.revampedorderlisting.data.local.OrderListing

data class OpenTaskTrackingSuccessEffect(val order: OrderListing) : CheckoutEffect
