package `in`.calteria.homepage.components.effects

import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.homepage.components.FetchIsCartOriginMarketPlaceEffect
import `in`.calteria.homepage.components.UpdateIsCartOriginMarketPlaceEvent
import pf.q_2

class CartOriginMarketPlaceMapper(private val globalCartDatabaseWrapper: GlobalCartDatabaseWrapper) :
    Function1<FetchIsCartOriginMarketPlaceEffect, q_2<in Any>> {
    override fun invoke(it: FetchIsCartOriginMarketPlaceEffect): q_2<Any> {
        return q_2 {
            // Reads the wrapper's current value and emits exactly one update event, then
            // completes.
            it.onNext(UpdateIsCartOriginMarketPlaceEvent(globalCartDatabaseWrapper.getIsCartFromMarketPlaceValue()))
            it.onComplete()
        }
    }
}
