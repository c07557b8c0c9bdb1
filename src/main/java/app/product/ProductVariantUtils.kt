/*
 * Answers stock and promotion questions about products. Two of the functions scan only the first
 * variant type of an item, and one counts across a list of items.
 */
@file:JvmName("ProductVariantUtils")

package app.product

import com.calteria.pojo.sku.ProductItem
import com.calteria.pojo.sku.isSelectedVariantInStock
import `in`.calteria.extensions.isNotNullAndNotEmpty

// Yields the string "null" when the first variant type or its variants are missing.
fun getUnavailableVariantCount(item: ProductItem?): String? {
    if (item == null || !item.hasVariants()) return null
    // Only variants whose availabilityStatus is exactly false are counted. For example, statuses
    // false, true and null give "1".
    return item.customizationData?.variantTypes?.getOrNull(0)?.variants?.count { it.availabilityStatus == false }.toString()
}

fun countOutOfStockItems(list: List<ProductItem>?): Int {
    // A null list gives 0.
    return list?.count { !it.isSelectedVariantInStock() } ?: 0
}

fun getFirstPromotionalVariantId(item: ProductItem?): String {
    val variants = item?.customizationData?.variantTypes?.getOrNull(0)?.variants ?: return ""
    for (v in variants) {
        if (v.variantBottomSheet?.promotionalLabel?.isNotNullAndNotEmpty() == true) {
            // The scan stops at the first labelled variant even when its id is null, and then
            // returns an empty string without checking later variants.
            return v.variantId ?: ""
        }
    }
    return ""
}
