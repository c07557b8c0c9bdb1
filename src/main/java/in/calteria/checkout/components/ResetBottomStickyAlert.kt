/*
 * Checkout event holding showBottomStickyAlert; two instances are equal exactly when their flags
 * match.
 */
package `in`.calteria.checkout.components

data class ResetBottomStickyAlert constructor(
    val showBottomStickyAlert: Boolean
) : CheckoutEvent
