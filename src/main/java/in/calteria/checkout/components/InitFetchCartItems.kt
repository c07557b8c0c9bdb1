/*
 * Checkout effect that holds a dzid string for the cart item fetch; subtag may be null.
 */
package `in`.calteria.checkout.components

data class InitFetchCartItems(
    val dzid: String,
    val subtag: String?,
) : CheckoutEffect
