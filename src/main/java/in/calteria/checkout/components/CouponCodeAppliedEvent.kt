/*
 * Checkout event pairing a request id with the applied coupon's id.
 */
package `in`.calteria.checkout.components

data class CouponCodeAppliedEvent(
    val requestId: String,
    val couponId: String
) : CheckoutEvent
