/*
 * Turns a FetchIsCartOriginMarketPlaceEffect into a one-shot observable that emits the
 * marketplace-origin flag from GlobalCartDatabaseWrapper as an UpdateIsCartOriginMarketPlaceEvent
 * and then completes.
 */
package `in`.calteria.homepage.components.effects

import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.homepage.components.FetchIsCartOriginMarketPlaceEffect
import `in`.calteria.homepage.components.UpdateIsCartOriginMarketPlaceEvent
import io.reactivex.ObservableSource

class CartOriginMarketPlaceMapper(private val globalCartDatabaseWrapper: GlobalCartDatabaseWrapper) :
    Function1<FetchIsCartOriginMarketPlaceEffect, ObservableSource<in Any>> {
    override fun invoke(it: FetchIsCartOriginMarketPlaceEffect): ObservableSource<Any> {
        // Inside this lambda, it is the subscribing observer, not the effect; the flag is read
        // again on every subscription, not when invoke runs.
        return ObservableSource {
            it.onNext(UpdateIsCartOriginMarketPlaceEvent(globalCartDatabaseWrapper.getIsCartFromMarketPlaceValue()))
            it.onComplete()
        }
    }
}
