/*
 * Checkout event carrying a delivery request type string that may be null.
 */
package `in`.calteria.checkout.components

data class UpdateDeliveryRequestType(val deliveryRequestType: String?) : CheckoutEvent
