/*
 * Pairs a ProductItem with a list position as StoreEffects; the position is -1 when none is given.
 */
package cart

import com.calteria.pojo.sku.ProductItem

data class ShowVariantSelectorBottomSheetEffect(
    val sku: ProductItem,
    val itemPosition : Int = -1
) : StoreEffects
