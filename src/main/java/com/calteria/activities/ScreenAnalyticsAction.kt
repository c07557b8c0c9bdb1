/*
 * Closes the bottom sheet and, when a task session exists, logs the sheet close with the
 * activity's cart summary and screen source.
 */
package com.calteria.activities

import com.calteria.utils.Analytics

class ScreenAnalyticsAction(private val activity: CheckoutActivity) : () -> Unit {
    override fun invoke() {
        activity.dismissBottomSheet()
        // No event is sent when screenData or its taskSession is null, but the sheet is still
        // dismissed.
        if (activity.screenData?.taskSession != null) {
            val cartSummary = activity.cartSummary

            Analytics.Companion.trackSheetClosed(cartSummary, activity.screenData?.source, null)
        }
    }
}
