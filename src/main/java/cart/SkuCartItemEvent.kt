package cart

import `in`.calteria.globalCart.skuCart.SkuCartItem

/**
 * Carries the sku cart stored in the global cart, or null when there is none, so the model can
 * take over its cart context.
 */
data class SkuCartItemEvent(
    val skuCartItem: SkuCartItem?
) : StoreEvents
