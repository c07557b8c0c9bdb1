package `in`.calteria.checkout.components

/**
 * Effects for adding more details to an address on checkout
 *
 * @property addressId Id of the address
 * @property directlyShowEditScreen Bool to specify whether the edit screen should be shown directly
 * @property isFromVerifyFlow Bool to specify if this comes from the verify flow
 */
data class AddMoreDetailsEffect(
    val addressId: String,
    val directlyShowEditScreen: Boolean,
    val isFromVerifyFlow: Boolean
): CheckoutEffect
