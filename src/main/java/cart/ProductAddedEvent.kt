package cart

import `in`.core.SkuDetailsAction

/**
 * A tap that opens a sku's details page.
 */
data class ProductAddedEvent(
    val action: SkuDetailsAction
) : StoreEvents
