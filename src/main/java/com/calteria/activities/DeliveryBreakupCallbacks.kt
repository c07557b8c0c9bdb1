/*
 * A back press in the delivery breakup view only dismisses the activity's bottom sheet.
 */
package com.calteria.activities

import `in`.calteria.others.confirmorder.views.DeliveryBreakupView

class DeliveryBreakupCallbacks(private val activity: CheckoutActivity) : DeliveryBreakupView.Callbacks {
    override fun onBackPressed() {
        activity.dismissBottomSheet()
    }
}
