package cart

import `in`.core.SkuCustomizationAction

/**
 * A customization request that passed the global cart check.
 */
data class SkuActionCartEvent(
    val action: SkuCustomizationAction
) : StoreEvents
