package cart

import `in`.core.SkuDetailsAction

/**
 * A tap that opens a sku's details page.
 */
data class OpenSkuDetailsEvent(
    val action: SkuDetailsAction
) : StoreEvents
