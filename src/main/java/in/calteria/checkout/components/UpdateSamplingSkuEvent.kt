/*
 * Carries one SamplingCartItem as a CheckoutEvent, the same item type that
 * UpdateSamplingQuantityEffect carries as an effect.
 */
package `in`.calteria.checkout.components

import `in`.calteria.checkout.sampling.SamplingCartItem

data class UpdateSamplingSkuEvent(val samplingCartItem: SamplingCartItem) : CheckoutEvent
