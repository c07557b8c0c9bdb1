/*
 * Stores in the shared reference the runner fetched for the order's runnerId, or null, without
 * calling the repository, when the order has no runnerId.
 */
package `in`.calteria.revampedtasktracking.effecthandler

import app.ordertracking.OrderTrackingApiSource
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.calteria.revampedorderlisting.model.Runner
import kotlin.jvm.internal.Ref

internal suspend fun markTaskAsCancelledRunner(
    runner: Ref.ObjectRef<Runner?>,
    activeOrder: OrderListing,
    repo: OrderTrackingApiSource
) {
  runner.element = activeOrder.runnerId?.let {
    repo.getRunner(it)
  }
}
