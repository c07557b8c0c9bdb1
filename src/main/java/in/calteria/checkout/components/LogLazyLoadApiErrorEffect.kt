/*
 * Checkout effect that holds one Throwable to log, which may be null when no error is available.
 */
package `in`.calteria.checkout.components

data class LogLazyLoadApiErrorEffect(
    val error: Throwable?,
) : CheckoutEffect
