/*
 * Carries a whole list of SamplingCartItem entries as a single CheckoutEffect.
 */
package `in`.calteria.checkout.components

import `in`.calteria.checkout.sampling.SamplingCartItem

data class DeleteAllSamplingEffect(val listOfSampling: List<SamplingCartItem>): CheckoutEffect
