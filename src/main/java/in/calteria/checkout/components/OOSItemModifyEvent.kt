/*
 * Wraps an OOSWarningData in a CheckoutEvent.
 */
package `in`.calteria.checkout.components

import `in`.core.checkout.model.OOSWarningData

data class OOSItemModifyEvent(val oosWarningData: OOSWarningData) : CheckoutEvent
