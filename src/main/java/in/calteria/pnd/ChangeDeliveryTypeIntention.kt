/*
 * Intention carrying the delivery-type switch state as a checked flag.
 */
package `in`.calteria.pnd

data class ChangeDeliveryTypeIntention(
    val isChecked: Boolean
) : PnDIntention()
