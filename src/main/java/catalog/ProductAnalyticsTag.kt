package catalog

import com.calteria.pojo.sku.ProductItem

/**
 * The product's tag as its item analytics carry it: the item_special_tag of its event meta, or
 * null when the product or the tag is missing.
 */
fun productAnalyticsTag(product: ProductItem?): String? = product?.eventMeta?.get("item_special_tag")
