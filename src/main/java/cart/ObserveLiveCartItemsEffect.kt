package cart

/**
 * ObserveLiveCartItemsEffect() watches the whole cart and calls the checkout API on each change,
 * with null ids.
 */
data class ObserveLiveCartItemsEffect(
    val skuId: String? = null,
    val dzid: String? = null,
    val callCheckoutApi: Boolean = true
) : StoreEffects
