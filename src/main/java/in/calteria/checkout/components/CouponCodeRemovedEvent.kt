/*
 * Checkout event holding only the request id for a coupon removal.
 */
package `in`.calteria.checkout.components

data class CouponCodeRemovedEvent(
    val requestId: String
) : CheckoutEvent
