/*
 * Event carrying whether the delivery-type toggle is now checked.
 */
package `in`.calteria.revampedothers

data class DeliveryTypeChangeEvent(val isChecked: Boolean) : OthersEvent
