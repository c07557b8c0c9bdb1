/*
 * Bundles four string identifiers and a repeat-mode flag into one CheckoutEffect.
 */
package `in`.calteria.checkout.components

data class DecreaseSamplingQuantityEffect(
    val dzid: String,
    val subtag: String,
    val skuId: String,
    val offerId: String,
    val isInRepeatMode: Boolean
): CheckoutEffect
