package `in`.calteria.checkout.components.effects

import cart.FetchCartItemsEvent
import `in`.calteria.checkout.components.CheckoutEvent

object OosItemsSuccessEvent : (Boolean) -> CheckoutEvent{
    /**
     * The boolean is ignored; a false result still triggers a refetch that calls the checkout API.
     */
    override fun invoke(it: Boolean): CheckoutEvent = FetchCartItemsEvent(callCheckoutApi = true)
}
