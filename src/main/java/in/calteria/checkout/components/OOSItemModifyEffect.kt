/*
 * Checkout effect that wraps a single OOSWarningData value and compares equal by that value alone.
 */
package `in`.calteria.checkout.components

import `in`.core.checkout.model.OOSWarningData

data class OOSItemModifyEffect(val oosWarningData: OOSWarningData) : CheckoutEffect
