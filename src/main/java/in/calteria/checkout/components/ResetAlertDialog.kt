/*
 * Checkout event carrying one showDialogAlert flag; instances with equal flags compare equal.
 */
package `in`.calteria.checkout.components

data class ResetAlertDialog constructor(val showDialogAlert: Boolean) : CheckoutEvent
