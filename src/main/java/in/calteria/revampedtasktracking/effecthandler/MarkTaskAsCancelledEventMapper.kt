/*
 * Turns a cancelled order and its optional runner into the cancellation event, first logging a
 * cancel-ride analytics entry when the order is a pillion task.
 */
package `in`.calteria.revampedtasktracking.effecthandler

import com.calteria.utils.Analytics
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.calteria.revampedorderlisting.model.Runner
import `in`.calteria.revampedtasktracking.viewmodel.TaskCancelledLocalUpdatedEvent

object MarkTaskAsCancelledEventMapper : (Pair<OrderListing, Runner?>) -> TaskCancelledLocalUpdatedEvent {
  override fun invoke(pair: Pair<OrderListing, Runner?>): TaskCancelledLocalUpdatedEvent {
    val activeOrder = pair.first
    val runner = pair.second
    // Non-pillion orders skip analytics. The first pickup address line, last drop address line,
    // total amount and runner fields are each passed as null when absent.
    if (activeOrder.isPillionTask) {
      Analytics.logCancelRide(
          activeOrder.pickupLocations.firstOrNull()?.addressLine,
          activeOrder.dropLocations.lastOrNull()?.addressLine,
          activeOrder.invoice.totalAmount?.toString(),
          runner?.id,
          runner?.state)
    }
    return TaskCancelledLocalUpdatedEvent
  }
}
