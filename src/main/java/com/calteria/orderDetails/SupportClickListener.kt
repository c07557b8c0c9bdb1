/*
 * Handles a support click. The flag given at construction chooses between opening the task's
 * FreshChat conversations and navigating to tracking followed by an order-viewed event.
 */
package com.calteria.orderDetails

import android.view.View
import `in`.calteria.freshChat.FreshChatABDecider

/** Click listener */
internal class SupportClickListener(
    private val activity: OrderDetailsActivity,
    private val shouldOpenFreshChat: Boolean
): View.OnClickListener {
    override fun onClick(v: View?) {
        // When resume returns true for this task and its tag, the click does nothing more.
        if (activity.resume(activity, activity.taskIdOf, activity.taskDataOf.tag)) return

        if (shouldOpenFreshChat) {
            FreshChatABDecider.openFreshConversations(activity.taskIdOf, activity, activity.taskDataOf.userCreditScore, activity.taskDataOf.cityId)
        } else {
            activity.navigateToTracking()
            activity.trackOrderViewed()
        }
    }
}
