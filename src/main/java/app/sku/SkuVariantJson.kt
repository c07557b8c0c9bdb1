/*
 * Holds price text, original price text and variant id, each of them nullable.
 */
package app.sku

data class SkuVariantJson(
        val priceText: String?,
        val originalPriceText: String?,
        val variantId: String?)
