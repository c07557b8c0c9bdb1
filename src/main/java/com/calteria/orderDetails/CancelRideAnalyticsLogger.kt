/*
 * Logs a CANCEL_RIDE analytics event for the given task tracking data. The event carries the
 * payment total, the pickup and drop address lines, and the partner ID and ride state given at
 * construction.
 */
package com.calteria.orderDetails

import com.calteria.pojo.TaskTrackingModel
import com.calteria.components.postorder.PostOrderPayment

internal class CancelRideAnalyticsLogger(private val activity: OrderDetailsActivity,
                                         private val partnerId: String,
                                         private val rideState: String): (TaskTrackingModel) -> Unit {
    override fun invoke(t: TaskTrackingModel) {
        val postOrderData = t.list.find { it is PostOrderPayment }
        // If the list has no PostOrderPayment entry, the null total becomes the string "null"
        // through toString.
        val totalAmount = (postOrderData as? PostOrderPayment)?.totalAmount.toString()

        activity.analytics.log("CANCEL_RIDE", "PPAP", mapOf(
            "Price" to totalAmount,
            "From_Address" to activity.taskData.pickup?.address_line,
            "To_Address" to activity.taskData.drop?.address_line,
            "Partner_ID" to partnerId,
            "Ride_State" to rideState))
    }
}
