/*
 * Checkout event with a nullable SamplingCartItem list, so a null list differs from an empty one.
 */
package `in`.calteria.checkout.components

import `in`.calteria.checkout.sampling.SamplingCartItem

data class SamplingCartItemFetched constructor(
    val samplingItems: List<SamplingCartItem>?
) : CheckoutEvent
