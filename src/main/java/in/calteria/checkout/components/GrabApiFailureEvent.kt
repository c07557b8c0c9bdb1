/*
 * Checkout event that reports a failed Grab API call; the throwable may be null.
 */
package `in`.calteria.checkout.components

data class GrabApiFailureEvent(val throwable: Throwable?) : CheckoutEvent
