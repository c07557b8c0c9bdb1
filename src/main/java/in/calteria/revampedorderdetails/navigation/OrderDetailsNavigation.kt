/*
 * Implements the order-details navigator on an Activity: support opens the FreshChat FAQ for the
 * bound task id, tagged as a track-order page load, and finish closes the activity.
 */
package `in`.calteria.revampedorderdetails.navigation

import android.app.Activity
import `in`.calteria.freshChat.FreshChatABDecider
import `in`.calteria.freshbot.FreshbotSourceType
import `in`.calteria.revampedorderdetails.interfaces.OrderDetailsNavigator

class OrderDetailsNavigation(private val activity: Activity, private val taskId: String) :
    OrderDetailsNavigator {

    override fun openSupport() {
        FreshChatABDecider.showFreshChatFAQ(
            taskId, activity,
            FreshbotSourceType.TrackOrderPageLoad
        )
    }

    override fun finish() = activity.finish()
}
