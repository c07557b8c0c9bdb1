/*
 * Checkout effect that carries the single SamplingCartItem whose quantity is to increase.
 */
package `in`.calteria.checkout.components

import `in`.calteria.checkout.sampling.SamplingCartItem

data class IncreaseSamplingQuantityEffect(val samplingCartItem: SamplingCartItem) : CheckoutEffect
