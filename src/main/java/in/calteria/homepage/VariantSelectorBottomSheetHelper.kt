/*
 * Decides when the variant selector sheet is shown, gated by the config feature flag.
 * canShowCustomization checks the cart item's selected variant against that variant's limit.
 */
package `in`.calteria.homepage

import app.config2.ConfigPreferences2
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem

class VariantSelectorBottomSheetHelper(
    val configPreferences: ConfigPreferences2
) : IVariantSelectorHelper {
    override fun canShowCustomization(item: CartItem?): Boolean {
        if (item?.product?.customizationData?.variantTypes != null) {
            item.product?.customizationData?.variantTypes?.firstOrNull()?.variants?.forEach { variant ->
                val variantSelectedId = item.variants?.firstOrNull()?.variantId
                if (variant.variantId == variantSelectedId) {
                    // Example: limit 3 and count 4 give 3 <= 3, so the variant is maxed; count 3
                    // gives false. A null limit never maxes, and a null count counts as 0.
                    val isVariantMaxed =
                        (variant.limit?.value ?: Int.MAX_VALUE) <= ((item.count ?: 0) - 1)
                    if (isVariantMaxed) {
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun isEnabled() = configPreferences.isVariantSelectorFeatureFlag

    override fun isShowNewVariantBottomSheetV1(sku: ProductItem): Boolean {
        return isEnabled() && sku.getAddOnList().isNotEmpty()
    }
}
