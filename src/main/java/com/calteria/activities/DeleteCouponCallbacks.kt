/*
 * Handles the delete-coupon confirmation sheet. Removing a coupon resets the coupon state on the
 * activity and refreshes checkout, while cancelling only closes the sheet. Both paths log an
 * analytics event when a task session exists.
 */
package com.calteria.activities

import com.calteria.utils.Analytics
import com.calteria.views.DeleteCouponCodeConfirmationView

class DeleteCouponCallbacks(private val activity: CheckoutActivity) : DeleteCouponCodeConfirmationView.Callbacks {
    /**
     * Clears the applied coupon code, marks it not applied and refreshes checkout.
     */
    override fun removeCoupon() {
        // The event runs only when screenData and its taskSession are both non-null. It reads
        // couponCode before that code is cleared below.
        activity.screenData?.let { screenData ->
            screenData.taskSession?.let {
                Analytics.Companion.trackCouponRemoved(activity.couponCode, activity.screenData?.source, null)
            }
        }

        activity.couponCode = ""
        activity.couponApplied = false
        // Refresh runs after the reset, so it sees an empty code and couponApplied set to false.
        activity.refresh()

        activity.dismissBottomSheet()
    }

    override fun dismiss() {
        activity.dismissBottomSheet()
        // The cancel event reports the coupon code, which this path leaves unchanged.
        activity.screenData?.let { screenData ->

            screenData.taskSession?.let {
                Analytics.Companion.trackCouponRemovalCancelled(activity.couponCode, activity.screenData?.source, null)
            }
        }
    }
}
