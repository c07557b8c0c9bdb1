/*
 * Checkout event carrying one ActionType value from PayNowConfirmOrderData.
 */
package `in`.calteria.checkout.components

import `in`.core.checkout.model.PayNowConfirmOrderData

data class UpdateConfirmButtonAction(val actionType:PayNowConfirmOrderData.ActionType) : CheckoutEvent
