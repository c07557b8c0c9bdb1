/*
 * Holds one freebie SKU's id, title, unit price text and quantity, each nullable.
 */
package `in`.calteria.checkout.util

data class FreebieSkuIdJsonData(
    val skuId: String?,
    val title: String?,
    val unitPriceText: String?,
    val quantity: String?
)
