package com.calteria.utils

/**
 * Models of the cart details sent with cart analytics events. Their fields go out under their
 * snake_case names.
 */
object CartAnalyticsModels {

  /**
   * The cart at the moment the user opens it: offer amount, the first three selected variant ids,
   * the number of variants out of stock, the filter the cart was opened from, quantity and line
   * count, the extra sku and variant data, the items out of stock and the amount for the offer.
   */
  data class CartInfo(
    val offer_amount: String? = null,
    val first_variant_id: String? = null,
    val second_variant_id: String? = null,
    val third_variant_id: String? = null,
    val maxed_out_items: String? = null,
    val cart_filter: String? = null,
    val quantity: String? = null,
    val items_count: String? = null,
    val extra_sku_data: String? = null,
    val variant_data: String? = null,
    val out_of_stock_items: String? = null,
    val total_amount: Int? = null
  )
}
