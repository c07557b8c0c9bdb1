package `in`.calteria.checkout.components

/**
 * Effect dispatched to refresh the cart list.
 * @param type the kind of update.
 */
data class NotifyRVEffect(val type: String) : CheckoutEffect
