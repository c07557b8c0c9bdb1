package `in`.calteria.checkout.components.effects

import `in`.calteria.checkout.components.CheckoutEvent
import `in`.calteria.checkout.components.SamplingCartItemsUpdate

object SamplingCartItemsUpdateMapper : (Boolean) -> CheckoutEvent {
    /**
     * Always reports true, whatever boolean the update returned.
     */
    override fun invoke(it: Boolean): CheckoutEvent = SamplingCartItemsUpdate(true)
}
