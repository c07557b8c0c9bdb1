package com.calteria.activities

import com.calteria.utils.Analytics
import com.calteria.views.DeleteCouponCodeConfirmationView

class DeleteCouponCallbacks(private val activity: CheckoutActivity) : DeleteCouponCodeConfirmationView.Callbacks {
    /**
     * Clears the applied value, turns isRefreshNeeded off and refreshes checkout.
     */
    override fun removeCoupon() {
        activity.screenData?.let { screenData ->
            screenData.taskSession?.let {
                Analytics.Companion.trackCouponRemoved(activity.deliveryInstructions, activity.screenData?.source, null)
            }
        }

        activity.deliveryInstructions = ""
        activity.isRefreshNeeded = false
        activity.refreshCheckout()

        activity.dismissBottomSheet()
    }

    /**
     * Cancelling only closes the sheet and reports the unchanged value.
     */
    override fun dismiss() {
        activity.dismissBottomSheet()
        activity.screenData?.let { screenData ->

            screenData.taskSession?.let {
                Analytics.Companion.trackCouponRemovalCancelled(activity.deliveryInstructions, activity.screenData?.source, null)
            }
        }
    }
}
