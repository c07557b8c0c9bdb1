/*
 * Pairs a Slot, which may be null, with a request id as a CheckoutEvent.
 */
package `in`.calteria.checkout.components

import `in`.calteria.checkout.delayeddelivery.model.Slot

data class DelayedDeliverySlotSelectedEvent(
    val selectedSlot: Slot?,
    val requestId: String
): CheckoutEvent
