/*
 * Checkout event bundling nullable sampling items with requestId and callApi; equality compares
 * all three values.
 */
package `in`.calteria.checkout.components

import `in`.calteria.checkout.sampling.SamplingCartItem

data class SamplingItemsFetched constructor(
    val samplingItems: List<SamplingCartItem>?,
    val requestId: String,
    val callApi: Boolean
) : CheckoutEvent
