package combo

import cart.StoreEffects
import com.calteria.pojo.sku.ProductItem

/**
 * Opens the combo bottom sheet for the given product.
 */
data class ComboBottomSheetEffect(
    val comboData: ProductItem
) : StoreEffects
