/*
 * Checkout event carrying an address and three flags, with requestId overriding BaseApiCallEvent's
 * member; equality covers all five fields.
 */
package `in`.calteria.checkout.components

import com.calteria.pojo.Addresses

data class UpdateDropAddress(
    val address: Addresses,
    val isUserSelectedAddress: Boolean,
    override val requestId: String,
    val callApi: Boolean,
    val isForceAddress: Boolean,
) : BaseApiCallEvent(), CheckoutEvent
