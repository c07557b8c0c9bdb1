package `in`.calteria.checkout.components

/**
 * Events for saying that the user is adding more details for address
 *
 * @property addressId Id of the address
 * @property directlyShowEditScreen Bool to specify whether the edit screen should be shown directly
 * @property isFromVerifyFlow Bool to specify if this comes from the verify flow
 */
data class AddMoreDetailsEvent(
    val addressId: String,
    val directlyShowEditScreen: Boolean,
    val isFromVerifyFlow: Boolean
): CheckoutEvent
