/*
 * CheckoutEvent pairing nullable QuickPayData with a user id string that cannot be null.
 */
package `in`.calteria.checkout.components

import `in`.core.checkout.model.QuickPayData

data class QuickPayButtonAction(val quickPayData:QuickPayData?,
                                val userId:String):CheckoutEvent
