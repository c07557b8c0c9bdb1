/*
 * On a ClearOldCartOnSyncApiEffect, looks up the active cart's task id through
 * HomeEffectHandler.getCurrentCartTaskId. If there is one, it fetches that order from
 * OrderLocalDS, and on a fetched value it clears the global cart database. A successful clear
 * emits FetchGlobalCartEvent, then FetchCartItemsEvent, then completes; any other status only
 * completes. Fetch errors are only logged through GlobalCartStaleLogger.
 */
package `in`.calteria.homepage.components.effects

import `in`.calteria.homepage.components.HomeEvent as Event
import cart.FetchCartItemsEvent
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.globalCart.DatabaseResponseStatus
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.homepage.components.ClearOldCartOnSyncApiEffect
import `in`.calteria.homepage.components.FetchGlobalCartEvent
import `in`.calteria.revampedorderlisting.data.local.OrderLocalDS
import io.reactivex.ObservableSource
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.subscribeBy

internal class ObserveGlobalCartEffectHandler(
  private val homeEffectHandler: HomeEffectHandler,
  private val globalCartDatabaseWrapper: GlobalCartDatabaseWrapper,
  private val orderLocalDS: OrderLocalDS,
):(ClearOldCartOnSyncApiEffect) -> ObservableSource<Event>{
  override fun invoke(effect: ClearOldCartOnSyncApiEffect): ObservableSource<Event> {
    return ObservableSource<Event> { emitter->
      val disposable = SerialDisposable()
      // Handing the SerialDisposable to the emitter means disposing the subscription also cancels
      // the order fetch stored in it.
      emitter.onSubscribe(disposable)
      val cartTaskId = homeEffectHandler.getCurrentCartTaskId(globalCartDatabaseWrapper)
      // A null or empty id, such as "" for a cart type other than PND, OTHERS or BUY, means no
      // fetch and no events.
      if (cartTaskId.isNotNullAndNotEmpty())
        // The trailing lambda is the value callback; the fetched order itself is ignored, and only
        // its arrival triggers the clear.
        disposable.set(orderLocalDS.fetchOrder(cartTaskId!!).subscribeBy(GlobalCartStaleLogger) {
         val status =  globalCartDatabaseWrapper.clearDbData().status
         // The global cart refresh event is emitted before the cart items event.
         if(status == DatabaseResponseStatus.SUCCESS){
           emitter.onNext(FetchGlobalCartEvent)
           emitter.onNext(FetchCartItemsEvent())
           emitter.onComplete()
         }else emitter.onComplete()
        })
    }
  }
}
