/*
 * Finds the runner for an order by blocking until the IO-dispatched lookup job finishes, then
 * pairs the order with the runner it found, or null.
 */
package `in`.calteria.revampedtasktracking.effecthandler

import app.ordertracking.OrderTrackingApiSource
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.calteria.revampedorderlisting.model.Runner
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

class MarkTaskAsCancelledMapper(
    private val repo: OrderTrackingApiSource
) : (OrderListing) -> Pair<OrderListing, Runner?> {

  override fun invoke(order: OrderListing): Pair<OrderListing, Runner?> {
    val runner: Ref.ObjectRef<Runner?> = Ref.ObjectRef()
    runBlocking {
      // The join is needed before runner.element is read; without it the element could still be
      // unset and null.
      markTaskAsCancelledLauncher(runner, order, repo).join()
    }
    return Pair(order, runner.element)
  }
}
