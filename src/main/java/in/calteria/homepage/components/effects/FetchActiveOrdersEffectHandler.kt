/*
 * Answers a fetch-active-orders effect by reading orders in active states from the local order
 * store and emitting a success or failure home event. On subscription, a coroutine is launched in
 * the given scope, and the Rx chain from fetchOrders is subscribed inside it.
 */
package `in`.calteria.homepage.components.effects

import `in`.calteria.homepage.components.ActiveOrdersFailureEvent
import `in`.calteria.homepage.components.ActiveOrdersSuccessEvent
import `in`.calteria.homepage.components.FetchActiveOrdersEffect
import `in`.calteria.homepage.components.HomeEvent
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.calteria.revampedorderlisting.data.local.OrderLocalDS
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import io.reactivex.ObservableSource

internal class FetchActiveOrdersEffectHandler(
  private val scope: CoroutineScope,
  private val orderLocalDS: OrderLocalDS
) : (FetchActiveOrdersEffect) -> ObservableSource<HomeEvent> {
  override fun invoke(effect: FetchActiveOrdersEffect): ObservableSource<HomeEvent> {
    /*
    * Fetching active orders from local as part of effect
    * */
    return ObservableSource<HomeEvent> { emitter ->
      scope.launch {
        // fetchOrders receives the active states and null as its second argument. map is used only
        // for its side effect of pushing events into the outer emitter, one event for each result
        // emitted.
        orderLocalDS
          .fetchOrders(OrderListing.getActiveStates(), null)
          .map {
            // An empty listing is reported as ActiveOrdersFailureEvent with a "No active orders"
            // throwable, not as a success with an empty list.
            if (it.listings.isNotEmpty())
              emitter.onNext(
                ActiveOrdersSuccessEvent(
                  it.listings
                )
              )
            else
              emitter.onNext(
                ActiveOrdersFailureEvent(Throwable("No active orders"))
              )
          }
          .doOnError(ActiveOrdersErrorLogger)
          .onErrorReturn {
            // An error is first logged by ActiveOrdersErrorLogger and then forwarded to the outer
            // emitter as ActiveOrdersFailureEvent.
            emitter.onNext(
              ActiveOrdersFailureEvent(it)
            )
          }
          .subscribe()
      }
    }
  }
}
