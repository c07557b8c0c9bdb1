/*
 * Checkout effect carrying a whole list of sampling cart items to insert in one go, alongside a
 * dzid and a nullable subtag.
 */
package `in`.calteria.checkout.components

import `in`.calteria.checkout.sampling.SamplingCartItem

internal data class BulkInsertSamplingItems(
    val dzid: String,
    val subtag: String?,
    val samplingItems: List<SamplingCartItem>,
) : CheckoutEffect
