/*
 * Checkout event reporting a failed API call; the error is nullable, so handlers cannot assume a
 * cause exists.
 */
package `in`.calteria.checkout.components

data class ApiFailureEvent(
    val error: Throwable?,
) : CheckoutEvent
