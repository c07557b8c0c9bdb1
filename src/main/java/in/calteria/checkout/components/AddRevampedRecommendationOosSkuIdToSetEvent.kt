/*
 * Checkout event carrying one SKU id, named for adding it to the revamped-recommendation Oos set.
 */
package `in`.calteria.checkout.components

internal data class AddRevampedRecommendationOosSkuIdToSetEvent(
    val skuId: String,
) : CheckoutEvent
