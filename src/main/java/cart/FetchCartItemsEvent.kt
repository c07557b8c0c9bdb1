package cart

/**
 * FetchCartItemsEvent() gives callCheckoutApi true and cancelAddItemAction false, with null ids.
 */
data class FetchCartItemsEvent(
    val skudId: String? = null,
    val dzid: String? = null,
    val callCheckoutApi: Boolean = true,
    val cancelAddItemAction: Boolean = false,
) : StoreEvents
