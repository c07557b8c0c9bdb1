/*
 * When the delivery breakup view reports a back press, this dismisses the order details bottom
 * sheet.
 */
package com.calteria.orderDetails

import `in`.calteria.others.confirmorder.views.DeliveryBreakupView

internal class BreakupBackCallback(private val activity: OrderDetailsActivity): DeliveryBreakupView.Callbacks {
    override fun onBackPressed() {
        activity.dismissBottomSheet()
    }
}
