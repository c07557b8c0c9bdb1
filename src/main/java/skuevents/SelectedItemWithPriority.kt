package skuevents

import com.calteria.pojo.sku.AddOn
import com.calteria.pojo.sku.ProductItem

/**
 * The variant a product card shows as selected after its cart changed, by priority: the cart's
 * variant while it is available, then the product's default variant, then its first available
 * variant; with none available the cart's variant is kept.
 */
fun getSelectedItemWithPriority(productItem: ProductItem, selectedCartVariant: AddOn): AddOn {
    if (selectedCartVariant.availabilityStatus == true) return selectedCartVariant
    val variants = productItem.customizationData?.variantTypes?.firstOrNull()?.variants.orEmpty()
    return variants.firstOrNull { it.defaultSelected == true && it.availabilityStatus == true }
        ?: variants.firstOrNull { it.availabilityStatus == true }
        ?: selectedCartVariant
}
