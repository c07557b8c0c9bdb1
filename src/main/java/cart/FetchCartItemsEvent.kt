/*
 * StoreEvents value whose fields all have defaults: FetchCartItemsEvent() alone sets
 * callCheckoutApi true and cancelAddItemAction false.
 */
package cart

data class FetchCartItemsEvent(
    val skuId: String? = null,
    val dzid: String? = null,
    val callCheckoutApi: Boolean = true,
    val cancelAddItemAction: Boolean = false,
) : StoreEvents
