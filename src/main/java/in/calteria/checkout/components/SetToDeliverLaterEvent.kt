/*
 * Checkout event carrying the toDeliverLater flag; equality and copy depend only on it.
 */
package `in`.calteria.checkout.components

data class SetToDeliverLaterEvent constructor(val toDeliverLater: Boolean) : CheckoutEvent
