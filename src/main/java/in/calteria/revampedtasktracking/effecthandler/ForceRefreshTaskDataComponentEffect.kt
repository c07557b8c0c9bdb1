package `in`.calteria.revampedtasktracking.effecthandler

import app.ordertracking.OrderTrackingApiSource
import `in`.calteria.revampedorderlisting.viewmodel.OrderListingEffect
import kotlinx.coroutines.runBlocking
import pf.q_2

class ForceRefreshTaskDataComponentEffect(private val repo: OrderTrackingApiSource)
  : (OrderListingEffect.ForceRefreshTaskComponentEffect) -> q_2 {

  override fun invoke(effect: OrderListingEffect.ForceRefreshTaskComponentEffect): q_2 {
    // The refresh runs only inside the emitter callback, blocking whichever thread q_2 runs it on.
    return q_2 { emitter ->
      runBlocking {
        forceRefreshTaskDataComponentRunner(repo, effect, emitter)
      }
    }
  }
}
