/*
 * On click, opens the FreshChat conversations for the current task, passing the activity, the
 * task's user credit score and its city ID.
 */
package com.calteria.orderDetails

import android.view.View
import `in`.calteria.freshChat.FreshChatABDecider

internal class FreshChatClickListener(private val activity: OrderDetailsActivity): View.OnClickListener {
    override fun onClick(view: View) {
        FreshChatABDecider.openFreshConversations(activity.taskId, activity, activity.taskData.userCreditScore, activity.taskData.cityId)
    }
}
