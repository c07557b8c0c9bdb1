/*
 * Implements TaskTrackingNavigator by turning each request into an action on the held Activity.
 * Those actions are starting the order-details or support chat screen, showing an SOS bottom sheet
 * or a toast, finishing the activity, or stopping the page-load error trace. No state is kept
 * beyond the activity and logger passed in, so each call acts at once.
 */
package `in`.calteria.revampedtasktracking.navigation

import android.app.Activity
import android.widget.Toast
import ui.cancellation.SosBottomSheet
import `in`.calteria.freshbot.FreshbotSourceType
import `in`.calteria.freshbot.FreshbotSupportType
import `in`.calteria.freshbot.ui.FreshbotChannelActivity
import `in`.calteria.revampedorderdetails.activities.OrderDetailsActivity
import `in`.calteria.revampedorderdetails.model.OrderDetailsScreenData
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.calteria.util.performance.PerformanceLogger

class TaskTrackingNavigation(private val activity: Activity, private val performanceLogger: PerformanceLogger) :
    TaskTrackingNavigator {
    override fun goToOrderDetailsActivity(taskId: String) {
        // The task id travels with a fixed page-load label inside OrderDetailsScreenData.
        OrderDetailsActivity.startActivity(
            activity,
            OrderDetailsScreenData(
                taskId,
                "order_details_page_load"
            )
        )
    }

    override fun goToSupportActivity(taskId: String) {
        FreshbotChannelActivity.startActivity(
            activity,
            taskId, FreshbotSupportType.Task,
            FreshbotSourceType.TrackOrderPageLoad.logStr
        )
    }

    override fun openSosBottomSheet(
        taskId: String,
        phoneNumber: String,
        iconUrl: String,
        source: String,
        orderListing: OrderListing
    ) {
        // No success callback is given, since sosCancelSucess is null, and the task id is passed
        // in as orderId.
        SosBottomSheet(
            activity = activity,
            phoneNumber = phoneNumber,
            orderId = taskId,
            orderInfo = orderListing,
            sosCancelSucess = null,
            currentScreen = source,
            iconUrl = iconUrl
        ).show()
    }

    override fun finish() {
        activity.finish()
    }

    override fun sosFailure() {
        // The message is fixed and nothing is retried here, so the user has to trigger the SOS
        // flow again.
        Toast.makeText(
            activity,
            "Couldn't get SOS details. Please try again.",
            Toast.LENGTH_LONG
        ).show()
    }

    override fun logErrorForPerformanceLogging() {
        // Ends the page-load trace as an error instead of leaving it running.
        performanceLogger.stopPageLoadErrorTracing()
    }
}
