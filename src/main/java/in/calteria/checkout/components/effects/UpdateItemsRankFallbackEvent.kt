/*
 * Maps any error from the item-rank update to a HandleCheckoutApiSuccessEvent that carries the
 * effect's nextAction and openPaymentsPage; the throwable itself is ignored.
 */
package `in`.calteria.checkout.components.effects

import cart.UpdateItemsRankEffect
import `in`.calteria.checkout.components.CheckoutEvent
import `in`.calteria.checkout.components.HandleCheckoutApiSuccessEvent

class UpdateItemsRankFallbackEvent(
    val effect: UpdateItemsRankEffect
) : (Throwable) -> CheckoutEvent {
    override fun invoke(it: Throwable): CheckoutEvent = HandleCheckoutApiSuccessEvent(
        nextAction = effect.nextAction,
        openPaymentsPage = effect.openPaymentsPage
    )
}
