/*
 * Checkout event with a flag for whether the API call is batched; requestId overrides the member
 * declared by BaseApiCallEvent.
 */
package `in`.calteria.checkout.components

data class BatchingCallCheckoutApi(
    val isBatched: Boolean,
    override val requestId: String,
) : BaseApiCallEvent(), CheckoutEvent
