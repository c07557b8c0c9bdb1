/*
 * Store event whose defaults call checkout but do not refresh cart items.
 */
package cart

data class RefreshCartItemsEvent(
    val skuId: String? = null,
    val dzid: String? = null,
    val callCheckoutApi: Boolean = true,
    val refreshCartItems: Boolean = false,
) : StoreEvents
