/*
 * Holds a product, count, position and optional analytics string map as a StoreEffects value; no
 * field has a default.
 */
package cart

import com.calteria.pojo.sku.ProductItem

data class SkuDetailsPageOpenEffect(
    val sku: ProductItem,
    val count: Int,
    val itemPosition: Int,
    val analyticsEventMeta: Map<String, String>?,
) : StoreEffects
