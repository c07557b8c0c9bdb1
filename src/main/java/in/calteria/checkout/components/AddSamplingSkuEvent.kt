/*
 * Checkout event carrying one sampling cart item, plus a flag telling whether repeat mode is
 * active.
 */
package `in`.calteria.checkout.components

import `in`.calteria.checkout.sampling.SamplingCartItem

internal data class AddSamplingSkuEvent(
    val samplingCartItem: SamplingCartItem,
    val isInRepeatMode: Boolean,
) : CheckoutEvent
