/*
 * Pairs a required skuId with an optional variantId.
 */
package app.sku

data class SkuJson(val variantId: String?,
                   val skuId: String)
