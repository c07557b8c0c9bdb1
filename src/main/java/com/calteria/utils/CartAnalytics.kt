package com.calteria.utils

/**
 * Cart details sent with cart analytics events. Analytics sends each field under its snake_case
 * name.
 */
object CartAnalytics {

  /**
   * The cart when the user continues from a store: offer amount, the first three selected variant
   * ids, the number of variants out of stock, the cart state, item count and amount, the extra
   * item data (at list price and for the out-of-stock items), the out-of-stock item count and the
   * amount for the order-value offer.
   */
  data class ContinueEventData(
    val offerAmount: String? = null,
    val variantId1: String? = null,
    val variantId2: String? = null,
    val variantId3: String? = null,
    val variantOosCount: String? = null,
    val cartState: String? = null,
    val itemCount: String? = null,
    val cartAmount: String? = null,
    val itemExtraData: String? = null,
    val oosItemExtraData: String? = null,
    val oosItemCount: String? = null,
    val udfThreshold: Int? = null
  )
}
