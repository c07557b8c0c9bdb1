/*
 * Turns order-listing navigation requests into screen launches on the held Activity: order
 * details, the pillion looking-for-partner screen, support chat and task tracking. Each is keyed
 * by task id and handed to the target screen's static starter. Closing goes through the activity's
 * back handling.
 */
package `in`.calteria.revampedorderlisting.navigation

import android.app.Activity
import `in`.calteria.freshChat.FreshChatABDecider
import `in`.calteria.pillion.PillionActivity
import `in`.calteria.pillion.base.NeoAddress
import `in`.calteria.revampedorderdetails.activities.OrderDetailsActivity
import `in`.calteria.revampedorderdetails.model.OrderDetailsScreenData
import `in`.calteria.revampedtasktracking.TaskTrackingActivity

class OrderListingNavigation(private val activity: Activity) : OrderListingNavigator {

  override fun openOrderDetailsPage(taskId: String) {
    OrderDetailsActivity.startActivity(activity, OrderDetailsScreenData(taskId,
        "order_details_page_load"))
  }

  override fun openPillionPage(taskId: String, currentPickup: NeoAddress) {
    PillionActivity.showLookingForPartnerScreen(activity, taskId, currentPickup)
  }

  override fun openSupportPage(taskId: String) {
    FreshChatABDecider.openFreshConversations(taskId, activity)
  }

  override fun openTaskTrackingPage(
    taskId: String,
    source: String,
    funnelId: String
  ) {
    TaskTrackingActivity.startActivity(activity, taskId, source,
        funnelId)
  }

  override fun closeOrderListing() {
    // Uses back handling rather than finishing directly, so any back behaviour the activity
    // overrides still runs.
    activity.onBackPressed()
  }

}
