/*
 * Carries one SamplingCartItem as a CheckoutEffect, compared by value as a data class.
 */
package `in`.calteria.checkout.components

import `in`.calteria.checkout.sampling.SamplingCartItem

data class UpdateSamplingQuantityEffect(val samplingCartItem: SamplingCartItem) : CheckoutEffect
