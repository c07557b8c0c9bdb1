/*
 * Checkout event carrying the showBottomSheet flag; equality and copy depend only on it.
 */
package `in`.calteria.checkout.components

data class ResetBottomAlert constructor(val showBottomSheet: Boolean) : CheckoutEvent
