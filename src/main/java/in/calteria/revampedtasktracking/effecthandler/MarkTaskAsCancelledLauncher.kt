/*
 * Starts markTaskAsCancelledRunner in a new coroutine scope on the IO dispatcher and returns its
 * Job, so a caller can join it before reading the filled runner reference.
 */
package `in`.calteria.revampedtasktracking.effecthandler

import app.ordertracking.OrderTrackingApiSource
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.calteria.revampedorderlisting.model.Runner
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun markTaskAsCancelledLauncher(
    runner: Ref.ObjectRef<Runner?>,
    activeOrder: OrderListing,
    repo: OrderTrackingApiSource
) = CoroutineScope(Dispatchers.IO).launch {
  markTaskAsCancelledRunner(runner, activeOrder, repo)
}
