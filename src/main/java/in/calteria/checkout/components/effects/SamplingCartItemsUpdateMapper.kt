/*
 * Maps any Boolean result to a sampling-update event built with false, whatever the input value.
 */
package `in`.calteria.checkout.components.effects

import `in`.calteria.checkout.components.CheckoutEvent
import `in`.calteria.checkout.components.SamplingCartItemsUpdate

internal object SamplingCartItemsUpdateMapper : (Boolean) -> CheckoutEvent {
    override fun invoke(it: Boolean) = SamplingCartItemsUpdate(false)
}
