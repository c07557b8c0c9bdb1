/*
 * Store event with new cart items, a sku id, a dzid and a checkout flag.
 */
package cart

data class CartItemsUpdatedEvent(
    val items: List<Any>,
    val skuId: String?,
    val dzid: String?,
    val callCheckoutApi: Boolean
) : StoreEvents
