/*
 * Turns a clear-stale-cart effect into at most one home event by clearing the global cart database
 * when an observer subscribes.
 */
package `in`.calteria.homepage.components.effects

import `in`.calteria.globalCart.DatabaseResponseStatus
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.homepage.components.ClearStaleCartClickedEffect
import `in`.calteria.homepage.components.HomeEvent
import `in`.calteria.homepage.components.StaleCartClearedEvent
import io.reactivex.ObservableSource
import timber.log.Timber

internal class ClearStaleCartEffectHandler(private val globalCartDatabaseWrapper: GlobalCartDatabaseWrapper):(ClearStaleCartClickedEffect) -> ObservableSource<HomeEvent> {
    override fun invoke(effect: ClearStaleCartClickedEffect): ObservableSource<HomeEvent> {
        return ObservableSource<HomeEvent> {
            // clearDbData runs inside the subscribe callback, on the subscribing thread.
            // StaleCartClearedEvent is emitted only when the status is SUCCESS.
            if(globalCartDatabaseWrapper.clearDbData().status == DatabaseResponseStatus.SUCCESS) {
                it.onNext(StaleCartClearedEvent)
                it.onComplete()
            }
            else {
                // On any other status, no event is emitted. The stream just completes, so the home
                // state receives nothing.
                Timber.e("failed to clear cart db")
                it.onComplete()
            }
        }
    }
}
