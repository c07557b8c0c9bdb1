/*
 * Checkout event carrying a single nullable responseQuickPayPaymentMethod string, compared by
 * value.
 */
package `in`.calteria.checkout.components

data class SetPrevAndCurrentQuickPaymentMethodEvent constructor(
    val responseQuickPayPaymentMethod: String?
) : CheckoutEvent
