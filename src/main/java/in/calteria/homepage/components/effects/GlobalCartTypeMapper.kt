/*
 * Maps a FetchGlobalCartEffect to an observable that asks GlobalCartDatabaseWrapper for the
 * current cart type and turns whichever callback fires into one UpdateGlobalCartTypeEvent. The
 * event carries a CartType value and a flag that is true for BUY, OTHERS and PND carts and false
 * for EMPTY and NONE.
 */
package `in`.calteria.homepage.components.effects

import `in`.calteria.globalCart.CartType
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.globalCart.GlobalCartTypeCallback
import `in`.calteria.homepage.components.FetchGlobalCartEffect
import `in`.calteria.homepage.components.UpdateGlobalCartTypeEvent
import io.reactivex.ObservableSource

class GlobalCartTypeMapper(private val globalCartDatabaseWrapper: GlobalCartDatabaseWrapper) :
    Function1<FetchGlobalCartEffect, ObservableSource<in Any>> {

    override fun invoke(p1: FetchGlobalCartEffect): ObservableSource<Any> {
        return ObservableSource {
            // The lookup starts only when the observable is subscribed, and each callback pushes
            // its event straight onto that subscriber whenever the wrapper invokes it.
            globalCartDatabaseWrapper.getCurrentGlobalCartType(object :
                GlobalCartTypeCallback {
                override fun onBuyCart(dzid: String, storeName: String) {
                    it.onNext(
                        UpdateGlobalCartTypeEvent(
                            CartType.BUY.value,
                            true
                        )
                    )
                }

                // A lookup failure becomes a NONE event with false, so downstream receives an
                // ordinary event rather than an Rx error.
                override fun onError(error: Throwable) {
                    it.onNext(UpdateGlobalCartTypeEvent(CartType.NONE.value, false))
                }

                override fun onNoGlobalCart() {
                    it.onNext(UpdateGlobalCartTypeEvent(CartType.EMPTY.value, false))
                }

                override fun onOthersCart() {
                    it.onNext(
                        UpdateGlobalCartTypeEvent(
                            CartType.OTHERS.value,
                            true
                        )
                    )
                }

                override fun onPndCart() {
                    it.onNext(UpdateGlobalCartTypeEvent(CartType.PND.value, true))
                }
            })
        }
    }
}
