/*
 * Extension that records a subscription under its subscriber in RxBus, so RxBus.unregister can
 * dispose it later.
 */
package `in`.calteria.app_navigation

import io.reactivex.disposables.Disposable

fun Disposable.registerInBus(subscriber: Any) {
    RxBus.register(subscriber, this)
}
