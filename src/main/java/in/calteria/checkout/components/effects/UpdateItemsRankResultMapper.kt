/*
 * Maps the combined rank-update result to the next checkout event. The effect's nextAction and
 * openPaymentsPage are carried into whichever event is chosen.
 */
package `in`.calteria.checkout.components.effects

import cart.UpdateItemsRankEffect
import `in`.calteria.checkout.components.CartItemsRankUpdatedEvent
import `in`.calteria.checkout.components.CheckoutEvent
import `in`.calteria.checkout.components.HandleCheckoutApiSuccessEvent

internal class UpdateItemsRankResultMapper(
    private val effect: UpdateItemsRankEffect
) : (Boolean) -> CheckoutEvent by({
    /**
     * true yields CartItemsRankUpdatedEvent, and false yields HandleCheckoutApiSuccessEvent.
     */
    when (it) {
        true -> CartItemsRankUpdatedEvent(effect.nextAction, effect.openPaymentsPage)
        else -> HandleCheckoutApiSuccessEvent(effect.nextAction, effect.openPaymentsPage)
    }
})
