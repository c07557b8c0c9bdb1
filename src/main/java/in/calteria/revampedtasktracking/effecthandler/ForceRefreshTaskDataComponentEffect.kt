/*
 * Wraps a force-refresh task component effect in an ObservableSource that, on each subscription,
 * runs forceRefreshTaskDataComponentRunner with the repository and effect, passing the subscriber
 * as its emitter.
 */
package `in`.calteria.revampedtasktracking.effecthandler

import app.ordertracking.OrderTrackingApiSource
import `in`.calteria.revampedorderlisting.viewmodel.OrderListingEffect
import kotlinx.coroutines.runBlocking
import io.reactivex.ObservableSource
import `in`.calteria.revampedtasktracking.viewmodel.TaskEvent

class ForceRefreshTaskDataComponentEffect(private val repo: OrderTrackingApiSource)
  : (OrderListingEffect.ForceRefreshTaskComponentEffect) -> ObservableSource<TaskEvent> {

  override fun invoke(effect: OrderListingEffect.ForceRefreshTaskComponentEffect): ObservableSource<TaskEvent> {
    // The refresh runs only inside the emitter callback, blocking whichever thread ObservableSource runs it on.
    return ObservableSource { emitter ->
      runBlocking {
        // runBlocking returns only after the runner has finished, so subscribing returns after
        // completion has been signalled.
        forceRefreshTaskDataComponentRunner(repo, effect, emitter)
      }
    }
  }
}
