package cart

import com.calteria.pojo.sku.ProductItem

/**
 * Asks to remove the sku's most recently updated cart line.
 */
data class RemoveProductEvent(
    val sku: ProductItem
) : StoreEvents
