/*
 * Sets a TextView's text for a product's customization state, and leaves the text unchanged when
 * customization is not available. A positive variantsSize picks the plural "added" string;
 * otherwise the count of available variants or the plain customizable label is shown.
 */
package com.calteria.utils

import com.calteria.user.R
import android.widget.TextView
import com.calteria.pojo.sku.ProductItem

fun TextView.bindCustomizationText(
    item: ProductItem,
    variantsSize: Int
) {
    if (item.isCustomizationAvailable()) {
        val text: String = if (variantsSize > 0) {
            // For variantsSize 3, the plural form for quantity 3 is chosen and then formatted with
            // 3.
            String.format(
                context.resources.getQuantityString(
                    R.plurals.customization_added,
                    variantsSize
                ), variantsSize
            )
        } else {
            if (item.hasMoreVariants()) {
                String.format(
                    context.getString(R.string.variants_available_text),
                    item.getVariantCount()
                )
            } else {
                context.getString(R.string.customizable)
            }
        }
        this.text = text
    }
}
