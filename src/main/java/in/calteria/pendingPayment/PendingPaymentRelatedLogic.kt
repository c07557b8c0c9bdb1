/*
 * Mobius update function for pending-payment events that leaves the model as it is and only turns
 * events into effects. A pending payment request becomes the fetch effect, and a show event
 * becomes the effect that opens the page with its response. Failures and unknown events produce no
 * effect.
 */
package `in`.calteria.pendingPayment

import com.spotify.mobius.Effects.effects
import com.spotify.mobius.Next
import com.spotify.mobius.Next.dispatch
import com.spotify.mobius.Next.noChange
import com.spotify.mobius.Update
import logging.AppLogger as Log

class PendingPaymentRelatedLogic<T> : Update<T, PendingPaymentRelatedEvent, PendingPaymentRelatedEffect> {

    override fun update(
        t: T,
        event: PendingPaymentRelatedEvent
    ): Next<T, PendingPaymentRelatedEffect> {

        return when (event) {
            PendingPaymentEvent.INSTANCE -> {
                dispatch(
                    effects(
                        // Emits pending payments API call
                        PreviousTaskPendingPaymentEffect.INSTANCE as PendingPaymentRelatedEffect
                    )
                )
            }
            is ShowPendingPaymentEvent -> {
                dispatch(
                    effects(
                        // Open Pending Payment page
                        OpenPreviousPendingPaymentEffect(
                            event.pendingPaymentsResponse
                        )
                    )
                )
            }
            is PendingPaymentAPIFailureEvent -> {
                // A failure yields no effect here, so this loop shows nothing for it.
                noChange()
            }
            else -> {
                // Any other event type is logged and otherwise ignored.
                Log.e("Event not defined in PendingPaymentRelatedEvent - $event")
                noChange()

            }
        }
    }
}
