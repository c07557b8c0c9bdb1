/*
 * Checkout event carrying a tip option that may be null, plus the requestId that BaseApiCallEvent
 * requires.
 */
package `in`.calteria.checkout.components

import `in`.calteria.checkout.pojo.SelectedTipOption

data class TippingCallCheckoutApi(
    val selectedTipOption: SelectedTipOption?,
    override val requestId: String
) : BaseApiCallEvent(), CheckoutEvent
