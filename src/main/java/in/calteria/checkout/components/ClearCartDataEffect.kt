/*
 * Checkout effect carrying two mode flags, a required dzid and an optional subtag, with
 * shouldFinish defaulting to false.
 */
package `in`.calteria.checkout.components

data class ClearCartDataEffect(
    val isSampling: Boolean,
    val isInRepeatMode: Boolean,
    val shouldFinish: Boolean = false,
    val dzid: String,
    val subtag: String?
) : CheckoutEffect
